package com.privovio.loginlibrary.module.variable

/**
 *
 * @property expireTime Will remove after 2024/01/30
 */
data class Authorization(
    //授權是否過期
    val isExpired: Boolean,
    //授權到期時間
    @Deprecated(message = "New Api not available to provide this, get it by call Authorization/{Type}/{SubjectId} when you real need it. Will remove after 2024/01/30")
    val expireTime: Long = 0
)
