/*
 * Handles the guest's code page. verifyCode checks the code and, on success, sets isVerifySuccess
 * true. reSendGetVerifyCode asks for a new code and, on success, publishes the VerifyData given at
 * construction. Failures on either path go to error through the same mapping.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * The guest's code page: checks the code and sends a new one, whose timing [verifyData] gives.
 */
class VerifyViewModel(
    private val bindCellphoneRepository: BindCellphoneRepository,
    private val verifyData: VerifyData
) : ViewModel() {

    private val _isVerifySuccess = MutableLiveData<Boolean?>()
    val isVerifySuccess: LiveData<Boolean?> = _isVerifySuccess

    private val _showVerifyData = MutableLiveData<VerifyData>()
    val showVerifyData: LiveData<VerifyData> = _showVerifyData

    private val _error = MutableLiveData<EventCode?>()
    val error: LiveData<EventCode?> = _error

    fun verifyCode(countryCode: String, cellphone: String, verifyCode: String) {
        viewModelScope.launch {
            // Country code, number and code go to the repository unchanged.
            bindCellphoneRepository.checkVerifyCode(countryCode, cellphone, verifyCode)
                .onSuccess { _isVerifySuccess.value = true }
                .onFailure { _error.value = it.toEventCode() }
        }
    }

    fun reSendGetVerifyCode(countryCode: String, cellphone: String) {
        viewModelScope.launch {
            // The result's payload is ignored; showVerifyData always receives the constructor's
            // verifyData.
            bindCellphoneRepository.requestVerifyCode(countryCode, cellphone)
                .onSuccess { _showVerifyData.value = verifyData }
                .onFailure { _error.value = it.toEventCode() }
        }
    }

    /**
     * Only an UnknownHostException counts as NETWORK_ERROR; every other failure is reported as
     * SERVER_ERROR.
     */
    private fun Throwable.toEventCode(): EventCode = when (this) {
        is UnknownHostException -> EventCode.NETWORK_ERROR
        else -> EventCode.SERVER_ERROR
    }
}
