/*
 * Hands client information to the repository to be stored and returns its Result unchanged;
 * UploadApiReportUseCase refuses to send logs while the stored information is still empty.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

class CreateClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {

    /**
     * Replaces the client information sent with every report.
     */
    suspend operator fun invoke(clientInformation: ClientInformation): Result<Unit> =
        clientInformationRepository.createClientInformation(clientInformation)
}
