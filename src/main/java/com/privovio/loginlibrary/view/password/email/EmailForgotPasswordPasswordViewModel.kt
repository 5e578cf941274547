/*
 * Resets the password of an email account in the forgot-password flow and reports the outcome as a
 * FinishPasswordEvent. Call setBundle first to load the email and verification code.
 * finishPassword then sends them, with both password entries, to the reset use case in the view
 * model's scope. On success it publishes a bundle with the email and new password. On failure it
 * publishes the exception.
 */
package com.privovio.loginlibrary.view.password.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.ResetPasswordSuccess
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent
import kotlinx.coroutines.launch

class EmailForgotPasswordPasswordViewModel(
    private val manager: GlobalBackend2Manager,
    private val resetEmailPasswordUseCase: ResetEmailPasswordUseCase
) : PasswordViewModel() {

    private val bundleHandler = EmailForgotPasswordBundleHandler()

    /**
     * Filled by setBundle. These stay empty until then, and they also stay empty when the bundle
     * lacks the entry.
     */
    private var email: String = ""
    private var verifyCode: String = ""

    override val nextStepButtonText: Int
        get() = R.string.loginlibrary_reset_password

    /**
     * Built on each read from the manager's current identity token, so it carries the member id
     * and guid as they are at the moment of access.
     */
    override val loginEvent: LoginEvent? get() {
        return ResetPasswordSuccess.fromEmailAndAccount(
            memberId = MemberId(manager.identityToken.memberId),
            guid = Guid(manager.identityToken.memberGuid)
        )
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle).orEmpty()
        verifyCode = bundleHandler.getVerifyCode(bundle).orEmpty()
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // Captured before launching so that the reset request and the success bundle use the same
        // email.
        val requestEmail = email
        viewModelScope.launch {
            resetEmailPasswordUseCase(
                newPassword = password,
                confirmNewPassword = confirmPassword,
                verifyCode = verifyCode,
                email = requestEmail
            ).onSuccess {
                mutableFinishPasswordEvent.value =
                    FinishPasswordEvent.Success(
                        bundleHandler.createFlowSuccessBundle(
                            email = requestEmail,
                            password = password
                        )
                    )
            }.onFailure {
                mutableFinishPasswordEvent.value =
                    FinishPasswordEvent.Failure(exception = it)
            }
        }
    }

}
