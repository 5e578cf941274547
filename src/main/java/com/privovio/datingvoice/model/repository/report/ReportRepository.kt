/*
 * Declares a suspending call that reports a comment by front-end id and returns a Result.
 */
package com.privovio.datingvoice.model.repository.report

import com.privovio.datingvoice.model.service.request.RequestReport

interface ReportRepository {

    suspend fun reportComment(
        frontEndId: String,
        requestReport: RequestReport
    ) : Result<Unit>

}
