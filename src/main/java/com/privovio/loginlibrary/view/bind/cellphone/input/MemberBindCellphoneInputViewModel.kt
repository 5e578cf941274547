/*
 * Strips every non-digit from the typed number, asks the SMS use case for a binding code, and
 * publishes the outcome once as an InputResponse event.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.bind.cellphone.input.data.InputResponse
import kotlinx.coroutines.launch

/**
 * The member's cellphone input: asks for the binding code of the typed number.
 */
class MemberBindCellphoneInputViewModel(private val getSmsCodeUseCase: GetSmsCodeUseCase) : ViewModel() {

    private val _getSmsResponse = MutableEvent<InputResponse>()
    val getSmsResponse: Event<InputResponse> = _getSmsResponse

    fun getSms(cellphone: String) {
        // Removes each run of non-digits, so "+886 912-345" becomes "886912345"; that digit string
        // is both sent and carried in Success.
        val digits = cellphone.replace("\\D+".toRegex(), "")
        viewModelScope.launch {
            _getSmsResponse.value = getSmsCodeUseCase(digits).fold(
                { InputResponse.Success(digits) },
                { InputResponse.Failed(it) }
            )
        }
    }
}
