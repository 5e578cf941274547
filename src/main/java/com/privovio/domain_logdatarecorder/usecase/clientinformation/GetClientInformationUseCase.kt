/*
 * Reads the stored client information unchanged from the repository; UploadApiReportUseCase checks
 * it and fails the upload when it is still empty.
 */
package com.privovio.domain_logdatarecorder.usecase.clientinformation

import com.privovio.domain_logdatarecorder.data.information.ClientInformation
import com.privovio.domain_logdatarecorder.repository.ClientInformationRepository

class GetClientInformationUseCase(
    private val clientInformationRepository: ClientInformationRepository
) {
    suspend operator fun invoke(): Result<ClientInformation> =
        clientInformationRepository.getClientInformation()
}
