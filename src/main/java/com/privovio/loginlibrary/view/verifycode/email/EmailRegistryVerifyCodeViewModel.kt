/*
 * Drives the email registration verification step. getVerifyCode asks the request use case to send
 * a code, and confirmVerifyCode submits the entered code through the registration-code use case.
 * Both launch in viewModelScope and report through the inherited event holders, setting the shared
 * failure flag before any failure event. The flow matches the forgot-password variant. The
 * difference is that the success bundle carries the value returned by the use case rather than the
 * typed code.
 */
package com.privovio.loginlibrary.view.verifycode.email

import androidx.lifecycle.viewModelScope

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.EmailRegistryBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent

import kotlinx.coroutines.launch

/**
 * 使用 email 註冊, 驗證 validation code
 * 建立密碼
 *
 * @property bundleHandler create navigation bundle.
 * @property verifyCodeSuccess navigation verify code success action.
 * @property backToLoginEvent Back and navigate to login.
 * @param getEmailRegistrationCodeUseCase confirm verify code.
 * @param requestEmailVerifyCodeUseCase resend verify code.
 */
class EmailRegistryVerifyCodeViewModel(
    private val getEmailRegistrationCodeUseCase: GetEmailRegistrationCodeUseCase,
    private val requestEmailVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
) : VerifyCodeViewModel() {

    /**
     * Builds the password-creation bundle passed on with the success event.
     */
    private val bundleHandler = EmailRegistryBundleHandler()
    override val verifyCodeSuccess = VerifyCodeSuccess.fromEmailForRegistry()
    override val backToLoginEvent = Click.backToLoginFromEmailForRegistry()

    override val receiveInputTemplate: Int get() {
        return R.string.loginlibrary_verify_email_text
    }

    /**
     * Computed on every read, so it follows the current inherited account value.
     */
    override val receiveInputArgs: Array<Any> get() {
        return arrayOf(account)
    }

    override val verifyCodeHint: Int get() {
        return R.string.loginlibrary_verify_code_edit_hint_email
    }

    override fun getVerifyCode() {
        // Read once so the coroutine sends the request for the account current at call time.
        val account = account
        viewModelScope.launch {
            val result = requestEmailVerifyCodeUseCase(account)
            result.onSuccess {
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Success
            }.onFailure {
                _hasRequestFailed.value = true
                // Request errors lose their throwable and always map to SERVER_ERROR.
                mutableGetVerifyCodeEvent.value = GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
            }
        }
    }

    override fun confirmVerifyCode(code: String) {
        // Captured once so the registration call and the bundle share the same email.
        val account = account
        viewModelScope.launch {
            getEmailRegistrationCodeUseCase(code = code, email = account)
                .onSuccess {
                    // it is the use case's success value, not the typed code, so the next page
                    // receives whatever the registration-code call returned.
                    mutableConfirmVerifyCodeEvent.value =
                        ConfirmVerifyCodeEvent.Success(
                            bundleHandler.createPasswordBundle(account, it)
                        )
                }
                .onFailure {
                    _hasRequestFailed.value = true
                    // The failure flag is raised first, then the throwable is forwarded as is.
                    mutableConfirmVerifyCodeEvent.value = ConfirmVerifyCodeEvent.Failure(it)
                }
        }
    }
}
