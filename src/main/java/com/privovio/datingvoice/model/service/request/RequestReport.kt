/*
 * Body for reportComment; the reporter's frontEndId is sent separately as a query parameter.
 */
package com.privovio.datingvoice.model.service.request

data class RequestReport(
    val contentId: String,
    val reportReason: Int,
    val reportedUserFrontEndId: String
)
