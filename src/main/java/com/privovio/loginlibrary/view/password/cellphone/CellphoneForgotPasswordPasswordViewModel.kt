/*
 * Resets the password of a cellphone account. setBundle stores the cellphone and verification code
 * from the incoming bundle, and finishPassword then sends them with both typed passwords to the
 * reset use case inside viewModelScope. A successful result publishes a Success event holding a
 * bundle built from the cellphone and the new password. Any other result publishes a Failure event
 * with the result's exception. setBundle must run first, because both fields start as empty
 * strings and would otherwise be sent as they are.
 */
package com.privovio.loginlibrary.view.password.cellphone

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.ResetPasswordSuccess
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent

import kotlinx.coroutines.launch

/**
 * It is responsible for resetting a password for cellphone.
 */
internal class CellphoneForgotPasswordPasswordViewModel(
    private val manager: GlobalBackend2Manager,
    private val resetCellphonePasswordUseCase: ResetCellphonePasswordUseCase
) : PasswordViewModel() {

    private var cellphone = ""
    private var verifyCode = ""

    /**
     * Use to deserialize bundle and create CellphoneForgotPassword bundle.
     */
    private val bundleHandler = CellphoneForgotPasswordBundleHandler()

    /**
     * Built again on each read from the manager's current identity token, so the member id and
     * guid match whatever token is held at that moment, not at construction.
     */
    override val loginEvent: LoginEvent?
        get() {
            val memberId = MemberId(manager.getIdentityToken().memberId)
            val guid = Guid(manager.getIdentityToken().memberGuid)
            return ResetPasswordSuccess.fromMobileAndAccount(memberId = memberId, guid = guid)
        }

    override fun setBundle(bundle: Bundle) {
        // orEmpty turns a missing bundle value into an empty string, so a bundle without these
        // keys sends empty strings to the use case rather than failing here.
        cellphone = bundleHandler.getCellphone(bundle).orEmpty()
        verifyCode = bundleHandler.getVerifyCode(bundle).orEmpty()
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // The cellphone is copied before launch so the request and the success bundle use the same
        // value even if setBundle runs again while the coroutine waits.
        val infoCellphone = cellphone
        viewModelScope.launch {
            val result = resetCellphonePasswordUseCase(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = verifyCode,
                infoCellphone = infoCellphone
            )
            if (result.isSuccess) {
                // The next step receives the new password together with the cellphone through this
                // bundle.
                val successBundle = bundleHandler.createFlowSuccessBundle(
                    cellphone = infoCellphone,
                    password = password
                )
                mutableFinishPasswordEvent.setValue(FinishPasswordEvent.Success(successBundle))
            } else {
                mutableFinishPasswordEvent.setValue(
                    FinishPasswordEvent.Failure(
                        result.exceptionOrNull()!!
                    )
                )
            }
        }
    }

    /**
     * Label shown on the next step button after the password is confirmed in this reset flow.
     */
    @StringRes
    override val nextStepButtonText: Int = R.string.loginlibrary_reset_password
}
