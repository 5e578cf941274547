/*
 * Requests a binding code for the guest's number. The loading flag wraps the repository call. A
 * success publishes the returned VerifyData for the code page; a failure publishes an EventCode.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * The guest's cellphone page: sends the binding code to the typed number.
 */
class RegisterCellphoneViewModel(
    private val bindCellphoneRepository: BindCellphoneRepository,
    private val loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager
) : ViewModel() {

    /** Events, so a page shown again from the back stack is not sent on to the code page twice. */
    private val _verifyData = MutableEvent<VerifyData?>()
    /**
     * Exposed only as LiveData, so observers cannot post values.
     */
    val verifyData: LiveData<VerifyData?> = _verifyData

    private val _isLoading = MutableLiveData<Boolean?>()
    val isLoading: LiveData<Boolean?> = _isLoading

    private val _error = MutableEvent<EventCode?>()
    val error: LiveData<EventCode?> = _error

    fun nextStep(countryCode: String, unFormatPhone: String) {
        viewModelScope.launch {
            // Set before the call and cleared after it on both paths, so the spinner always stops
            // once the repository returns.
            _isLoading.value = true
            bindCellphoneRepository.requestVerifyCode(countryCode, unFormatPhone)
                .onSuccess { _verifyData.value = it }
                .onFailure {
                    // Only an UnknownHostException becomes NETWORK_ERROR; any other failure
                    // becomes SERVER_ERROR.
                    _error.value = if (it is UnknownHostException) EventCode.NETWORK_ERROR else EventCode.SERVER_ERROR
                }
            _isLoading.value = false
        }
    }
}
