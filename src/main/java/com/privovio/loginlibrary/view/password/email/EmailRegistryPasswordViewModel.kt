/*
 * Completes an email sign-up by setting the account password and reports the outcome as a
 * FinishPasswordEvent. Call setBundle first to load the email and registration code from the
 * arguments. finishPassword passes them, with both password entries, to the sign-up use case
 * inside the view model's scope. On success it emits a sign-up bundle with the email and chosen
 * password. On failure it emits the exception.
 */
package com.privovio.loginlibrary.view.password.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.module.variable.event.english.Register
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.EmailRegistryBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent
import kotlinx.coroutines.launch

class EmailRegistryPasswordViewModel(
    private val manager: GlobalBackend2Manager,
    private val finishEmailSignUpUseCase: FinishEmailSignUpUseCase,
) : PasswordViewModel() {
    private val bundleHandler = EmailRegistryBundleHandler()
    private var email: String = ""
    /**
     * Stays empty until setBundle runs, and also when the bundle has no registration code.
     */
    private var registrationCode: String = ""

    override val nextStepButtonText: Int
        get() = R.string.loginlibrary_registry

    /**
     * Reads the manager's identity token on every access, so the event reports the member id and
     * guid current at that moment.
     */
    override val loginEvent: LoginEvent? get() {
        return Register.successByEmail(
            memberId = MemberId(manager.identityToken.memberId),
            guid = Guid(manager.identityToken.memberGuid)
        )
    }

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle).orEmpty()
        registrationCode = bundleHandler.getRegistrationCode(bundle).orEmpty()
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // Snapshot of the email taken before launching, so the sign-up call and the success bundle
        // agree on it.
        val requestEmail = email
        viewModelScope.launch {
            finishEmailSignUpUseCase(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = registrationCode,
                email = requestEmail
            ).onSuccess {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Success(
                    bundleHandler.createSignUpBundle(
                        email = requestEmail,
                        password = password
                    )
                )
            }.onFailure {
                mutableFinishPasswordEvent.value = FinishPasswordEvent.Failure(
                    exception = it
                )
            }
        }
    }
}
