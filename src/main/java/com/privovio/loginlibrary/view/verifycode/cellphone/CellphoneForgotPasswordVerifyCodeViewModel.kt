/*
 * Runs the forgot-password code flow for a cellphone account: getVerifyCode asks the request use
 * case to send a code to account, and confirmVerifyCode passes the entered code and account to the
 * verify use case. Each call launches a coroutine in viewModelScope, turns the returned Result
 * into a Success or Failure event, and assigns it to the base class's mutable event. When
 * confirmation succeeds, the cellphone and code are packed into a bundle for the password step. On
 * any failure hasRequestFailed becomes true.
 */
package com.privovio.loginlibrary.view.verifycode.cellphone

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

/**
 * 手機忘記密碼驗證頁面 viewModel
 *
 */
class CellphoneForgotPasswordVerifyCodeViewModel(
    private val verifyCellphoneCodeForgotPasswordUseCase: VerifyCellphoneCodeForgotPasswordUseCase,
    private val requestCellphoneVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase
) : VerifyCodeViewModel() {
    private val bundleHandler = CellphoneForgotPasswordBundleHandler()

    override val giveUpEventCode: EventCode = EventCode.GIVE_UP_VERIFY

    override val verifyCodeSuccess: VerifyCodeSuccess = VerifyCodeSuccess.fromMobileForForgotPassword()

    override val backToLoginEvent: Click = Click.backToLoginFromMobileForForgotPassword()

    override fun confirmVerifyCode(code: String) {
        // Copying account before launching makes the request use the value at call time, even if
        // account changes while the coroutine waits.
        val cellphone = account
        viewModelScope.launch {
            val result = verifyCellphoneCodeForgotPasswordUseCase(code, cellphone)

            // run makes the exception the receiver, so null means the Result succeeded; the value
            // of the if expression is the event handed to let.
            result.exceptionOrNull().run {
                if (this == null) {
                    // The bundle gets the code the user typed, not a value taken from the use case
                    // result.
                    val bundle = bundleHandler.createPasswordBundle(cellphone, code)
                    ConfirmVerifyCodeEvent.Success(bundle)
                } else {
                    // Set directly because viewModelScope resumes on the main dispatcher, where
                    // LiveData values may be assigned.
                    _hasRequestFailed.value = true
                    ConfirmVerifyCodeEvent.Failure(this)
                }
            }.let { confirmVerifyCodeEvent ->
                mutableConfirmVerifyCodeEvent.value = confirmVerifyCodeEvent
            }
        }
    }

    override fun getVerifyCode() {
        val cellphone = account
        viewModelScope.launch {
            val result = requestCellphoneVerifyCodeForgotPasswordUseCase(cellphone)
            result.exceptionOrNull().run {
                if (this == null) {
                    GetVerifyCodeEvent.Success
                } else {
                    _hasRequestFailed.value = true
                    // The exception is dropped, so every failure is reported as SERVER_ERROR.
                    GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
                }
            }.let { getVerifyCodeEvent ->
                mutableGetVerifyCodeEvent.value = getVerifyCodeEvent
            }
        }
    }

    @get:StringRes
    override val receiveInputTemplate: Int
        get() = R.string.loginlibrary_verify_cellphone_text
    /**
     * Adds the country prefix and strips leading zeros, e.g. account "0912345678" gives the args
     * "+886" and "912345678".
     */
    override val receiveInputArgs: Array<Any>
        get() = arrayOf("+886", account.trimStart('0'))

    @get:StringRes
    override val verifyCodeHint: Int
        get() = R.string.loginlibrary_verify_code_editInfo_textView
}
