/*
 * Creates an account for a cellphone number. setBundle stores the cellphone and registration code
 * from the incoming bundle, and finishPassword sends them with both typed passwords to the sign-up
 * use case in viewModelScope. A successful result emits a Success event carrying a sign-up bundle
 * of cellphone and password. Any other result emits a Failure event with the result's exception.
 * setBundle has to be called first, since both fields start empty.
 */
package com.privovio.loginlibrary.view.password.cellphone

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.loginlibrary.module.variable.event.english.Register
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent

import kotlinx.coroutines.launch

/**
 * request to create an account for cellphone.
 */
internal class CellphoneRegistryPasswordViewModel(
    private val manager: GlobalBackend2Manager,
    private val finishCellphoneSignUpUseCase: FinishCellphoneSignUpUseCase
) : PasswordViewModel() {

    private var cellphone = ""
    private var registrationCode = ""

    /**
     * Use to deserialize bundle and create cellphone registry bundle.
     */
    private val bundleHandler = CellphoneRegistryBundleHandler()

    override fun setBundle(bundle: Bundle) {
        // A missing value becomes an empty string through orEmpty, and that empty string is passed
        // on to the sign-up request.
        cellphone = bundleHandler.getCellphone(bundle).orEmpty()
        registrationCode = bundleHandler.getRegistrationCode(bundle).orEmpty()
    }

    override fun finishPassword(password: String, confirmPassword: String) {
        // The cellphone is copied before launch, while registrationCode is read inside the
        // coroutine when it runs.
        val infoCellphone = cellphone
        viewModelScope.launch {
            val result = finishCellphoneSignUpUseCase(
                password = password,
                confirmPassword = confirmPassword,
                registrationCode = registrationCode,
                infoCellphone = infoCellphone
            )
            if (result.isSuccess) {
                // The sign-up bundle passes the cellphone and chosen password on to the next step.
                val successBundle = bundleHandler.createSignUpBundle(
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
     * Overrides the base default of null with a mobile registration event, reading the identity
     * token on every access rather than once.
     */
    override val loginEvent: LoginEvent
        get() = Register.successByMobile(
            memberId = MemberId(manager.getIdentityToken().memberId),
            guid = Guid(manager.getIdentityToken().memberGuid)
        )

    /**
     * Label shown on the next step button in the registry flow.
     */
    @StringRes
    override val nextStepButtonText: Int = R.string.loginlibrary_registry
}
