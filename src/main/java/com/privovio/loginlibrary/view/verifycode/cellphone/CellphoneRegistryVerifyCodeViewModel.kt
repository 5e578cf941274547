/*
 * Runs the registration code flow for a cellphone account, built like the forgot-password view
 * model but with different use cases and tracking data. getVerifyCode asks the request use case to
 * send a code to account, and confirmVerifyCode sends the entered code and account to the
 * registration-code use case. Each coroutine maps the Result to a Success or Failure event, sets
 * hasRequestFailed on failure, and then publishes the event.
 */
package com.privovio.loginlibrary.view.verifycode.cellphone

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent
import kotlinx.coroutines.launch

/**
 * 手機註冊驗證頁面 viewModel
 *
 */
class CellphoneRegistryVerifyCodeViewModel(
    private val getCellphoneRegistrationCodeUseCase: GetCellphoneRegistrationCodeUseCase,
    private val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : VerifyCodeViewModel() {

    private val cellphoneRegistryBundleHandler = CellphoneRegistryBundleHandler()

    override val giveUpEventCode: EventCode = EventCode.GIVE_UP_REGISTRY_VERIFY

    override val verifyCodeSuccess: VerifyCodeSuccess = VerifyCodeSuccess.fromMobileForRegistry()

    override val backToLoginEvent: Click = Click.backToLoginFromMobileForRegistry()

    override fun confirmVerifyCode(code: String) {
        // Captured before launch so a later change to account does not affect this request.
        val cellphone = account
        viewModelScope.launch {
            val result = getCellphoneRegistrationCodeUseCase(code, cellphone)
            val event = result.exceptionOrNull().run {
                if (this == null) {
                    // The bundle carries the string returned by the use case, not the typed code;
                    // a successful but null result becomes an empty string through orEmpty.
                    val verifyCode = result.getOrNull().orEmpty()
                    val bundle = cellphoneRegistryBundleHandler
                        .createPasswordBundle(cellphone, verifyCode)
                    ConfirmVerifyCodeEvent.Success(bundle)
                } else {
                    // Safe to assign here because viewModelScope resumes on the main dispatcher,
                    // as LiveData.setValue requires.
                    _hasRequestFailed.value = true
                    ConfirmVerifyCodeEvent.Failure(this)
                }
            }
            mutableConfirmVerifyCodeEvent.value = event
        }
    }

    override fun getVerifyCode() {
        val cellphone = account
        viewModelScope.launch {
            val result = requestCellphoneVerifyCodeUseCase(cellphone)
            val event = result.exceptionOrNull().run {
                if (this == null) {
                    GetVerifyCodeEvent.Success
                } else {
                    _hasRequestFailed.value = true
                    // Whatever the exception was, the failure is reported as SERVER_ERROR.
                    GetVerifyCodeEvent.Failure(EventCode.SERVER_ERROR)
                }
            }
            mutableGetVerifyCodeEvent.value = event
        }
    }

    @get:StringRes
    override val receiveInputTemplate: Int
        get() = R.string.loginlibrary_verify_cellphone_text
    override val receiveInputArgs: Array<Any>
        get() = arrayOf("+886", account.trimStart('0'))

    @get:StringRes
    override val verifyCodeHint: Int
        get() = R.string.loginlibrary_verify_code_editInfo_textView
}
