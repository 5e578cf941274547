package com.privovio.loginlibrary.view.registery.email.data

/**
 * Posted on emailEvent: InputLength for non-empty input, FormatError on rejected format.
 */
sealed class EmailEvent {

    /**
     * email 輸入情況
     *
     * @property canSendVerifyCode 是否可以從事發送驗證碼．若 email 不為空則為 true．否則為 false
     */
    data class InputLength(
        val canSendVerifyCode: Boolean
    ) : EmailEvent()

    /**
     * email 格式有誤
     */
    object FormatError : EmailEvent()
}
