/*
 * Drives the email forgot-password verification step. getVerifyCode asks the request use case to
 * send a code to the account, and confirmVerifyCode checks the entered code with the verify use
 * case. Each call launches a coroutine in viewModelScope and reports its outcome through the
 * inherited event holders. On any failure it raises the shared failure flag before setting the
 * failure event. A confirmed code yields a success event whose bundle is built from the account
 * and the typed code.
 */
package com.privovio.loginlibrary.view.verifycode.email

import androidx.lifecycle.viewModelScope

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent

import kotlinx.coroutines.launch

/**
 * 使用 email 忘記密碼, 驗證 validation code
 * 建立密碼
 *
 * @property bundleHandler navigation bundle 操作
 * @property verifyCodeSuccess navigation verify code success action
 * @property backToLoginEvent Back and navigate to login.
 * @param verifyEmailCodeForgotPasswordUseCase verify forgot password email code.
 * @param requestEmailVerifyCodeForgotPasswordUseCase resend verify code
 */
class EmailForgotPasswordVerifyCodeViewModel(
    private val verifyEmailCodeForgotPasswordUseCase: VerifyEmailCodeForgotPasswordUseCase,
    private val requestEmailVerifyCodeForgotPasswordUseCase: RequestEmailVerifyCodeForgotPasswordUseCase
) : VerifyCodeViewModel() {
    /**
     * Builds the navigation bundle handed to the next page when the code is confirmed.
     */
    private val bundleHandler = EmailForgotPasswordBundleHandler()
    override val verifyCodeSuccess = VerifyCodeSuccess.fromEmailForForgotPassword()
    override val backToLoginEvent = Click.backToLoginFromEmailForForgotPassword()

    override val receiveInputTemplate: Int get() {
        return R.string.loginlibrary_verify_email_text
    }

    /**
     * Computed on every read, so the formatted text always uses the current inherited account
     * value.
     */
    override val receiveInputArgs: Array<Any> get() {
        return arrayOf(account)
    }

    override val verifyCodeHint: Int get() {
        return R.string.loginlibrary_verify_code_edit_hint_email
    }

    override fun getVerifyCode() {
        // Reads account once before launching, so the request uses the value current at call time
        // even if it changes while suspended.
        val account = account
        viewModelScope.launch {
            val result = requestEmailVerifyCodeForgotPasswordUseCase(account)
            result.onSuccess {
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
            }.onFailure {
                // The flag is set before the event so observers of the event already see it
                // raised.
                _hasRequestFailed.value = true
                // The throwable is dropped here; every request failure is reported as
                // SERVER_ERROR.
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
            }
        }
    }

    override fun confirmVerifyCode(code: String) {
        // Captured once, so the verify call and the success bundle both use the same email.
        val account = account
        viewModelScope.launch {
            val result = verifyEmailCodeForgotPasswordUseCase(
                code = code,
                email = account
            )
            result.onSuccess {
                // The bundle is built from the code the user typed, not from any value the use
                // case returns.
                mutableConfirmVerifyCodeEvent.value =
                    ConfirmVerifyCodeEvent.Success(bundleHandler.createPasswordBundle(account, code))
            }.onFailure {
                _hasRequestFailed.value = true
                // Unlike getVerifyCode, the original throwable is forwarded unchanged rather than
                // mapped to an EventCode.
                mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(it)
            }
        }
    }
}
