package com.privovio.data_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

/**
 * Keeps the client information in memory for the life of the process.
 */
class ClientInformationRepositoryImpl private constructor() : ClientInformationRepository {

    @Volatile
    private var clientInformation: ClientInformation = ClientInformation.EMPTY

    override suspend fun createClientInformation(clientInformation: ClientInformation): Result<Unit> {
        this.clientInformation = clientInformation
        return Result.success(Unit)
    }

    override suspend fun getClientInformation(): Result<ClientInformation> =
        Result.success(clientInformation)

    companion object {
        val INSTANCE = ClientInformationRepositoryImpl()
    }
}
