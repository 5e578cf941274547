package com.privovio.datingvoice.model.service.request

/**
 * Every field is non-null, so each update must supply all of them.
 */
data class RequestUser(
    val frontEndId: String, //頻端 Id（必填）
    val fcmToken: String, //手機推播服務 token (FCM 用)
    val gender: Int,//性別
    val imgurl: String, //用戶大頭照網址
    val userName: String //用戶名稱
)
