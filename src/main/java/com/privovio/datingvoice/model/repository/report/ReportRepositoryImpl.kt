/*
 * Implements comment reporting by calling the social service on the IO dispatcher and turning the
 * outcome into a Result of Unit.
 */
package com.privovio.datingvoice.model.repository.report

import com.privovio.datingvoice.ext.handleNoContent
import com.privovio.datingvoice.model.service.SocialAiService
import com.privovio.datingvoice.model.service.request.RequestReport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportRepositoryImpl(
    private val socialAiService: SocialAiService
) : ReportRepository {

    override suspend fun reportComment(frontEndId: String, requestReport: RequestReport): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            // The service response goes through handleNoContent, and reaching the next line counts
            // as success.
            socialAiService.reportComment(frontEndId, requestReport).handleNoContent()
            Result.success(Unit)
        } catch (error: Throwable) {
            // Anything thrown by the call or by handleNoContent is returned as a failed Result
            // carrying that error.
            Result.failure(error)
        }
    }
}
