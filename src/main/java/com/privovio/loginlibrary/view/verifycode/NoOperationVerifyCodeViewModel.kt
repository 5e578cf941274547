/*
 * Fills every abstract member of VerifyCodeViewModel with an inert value: both request methods
 * return without emitting any event, both text resources point at an empty string, and there is no
 * back-to-login event.
 */
package com.privovio.loginlibrary.view.verifycode

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.variable.event.english.Click

/**
 * 沒有任何操作的驗證碼頁面 viewmodel
 */
class NoOperationVerifyCodeViewModel : VerifyCodeViewModel() {
    override fun confirmVerifyCode(code: String) {
        //do nothing
    }

    override fun getVerifyCode() {
        //do nothing
    }

    override val receiveInputTemplate: Int
        get() = R.string.loginlibrary_empty_string

    /**
     * An empty array leaves nothing to substitute into the empty template.
     */
    override val receiveInputArgs: Array<Any>
        get() = arrayOf()

    override val verifyCodeHint: Int
        get() = R.string.loginlibrary_empty_string

    override val backToLoginEvent: Click?
        get() = null
}
