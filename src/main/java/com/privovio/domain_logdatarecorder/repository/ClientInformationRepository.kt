/*
 * Stores the client information that reports carry and reads it back, as ClientInformation.EMPTY
 * until some has been stored.
 */
package com.privovio.domain_logdatarecorder.repository

import com.privovio.domain_logdatarecorder.data.information.ClientInformation

interface ClientInformationRepository {

    suspend fun createClientInformation(clientInformation: ClientInformation): Result<Unit>

    /**
     * ClientInformation.EMPTY until createClientInformation is called.
     */
    suspend fun getClientInformation(): Result<ClientInformation>
}
