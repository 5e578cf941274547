/*
 * Holds read-only account details: contact email, cellphone, Facebook mail and link,
 * linked-account and unverified-email flags, and registration time.
 */
package com.privovio.loginlibrary.module.variable

class AccountInfo(
    val contactEmail: String,
    /**
     * 連動帳號
     *
     * LineMail
     *
     * FaceBookMail
     *
     * AppleId
     */
    val hasBindingAccount: Boolean,
    /**
     * 未確認的信箱
     */
    val hasUnverifiedContactEmail: Boolean,
    val fbMail: String,
    val fbUrl: String,
    val cellphone: String,
    /**
     * 註冊時間
     */
    val registerTime: Long
)
