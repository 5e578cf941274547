package com.privovio.backend2.cellphone.service.api.getaccountinfo

data class AccountInfo(
    /**
     * 聯絡信箱
     */
    val contactEmail: String?,
    /**
     * 是否已綁定帳號
     */
    val hasBindingAccount: Boolean?,
    /**
     * 是否有未驗證的聯絡信箱
     */
    val hasUnverifiedContactEmail: Boolean?,
    /**
     * Facebook 信箱
     */
    val fbMail: String?,
    /**
     * Facebook 頁面
     */
    val fbUrl: String?,
    /**
     * 手機號碼
     */
    val cellphone: String?,
    /**
     * 註冊時間 (epoch seconds)
     */
    val registerTime: Long?
)
