/*
 * Holds four nullable user fields: frontEndId, gender, imgurl and userName.
 */
package com.privovio.datingvoice.model.service.response

data class ResponseUser(
    val frontEndId: String?,
    val gender: Int?,
    val imgurl: String?,
    val userName: String?
)
