/*
 * Converts the guest into a member with the SMS code, password and number. On success it publishes
 * true paired with the string the repository returns; on failure it publishes an EventCode.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException
import kotlinx.coroutines.launch

/**
 * The guest's password page: turns the guest into the member of the cellphone.
 */
class RegisterCellphonePasswordViewModel(private val bindCellphoneRepository: BindCellphoneRepository) : ViewModel() {

    private val _error = MutableLiveData<EventCode?>()
    val error: LiveData<EventCode?> = _error

    /** true and the blurred number once the guest is a member. */
    private val _registerSuccess = MutableLiveData<Pair<Boolean, String>?>()
    val registerSuccess: LiveData<Pair<Boolean, String>?> = _registerSuccess

    fun convertGuestBySms(smsCode: String, password: String, countryCode: String, mobileNumber: String) {
        viewModelScope.launch {
            // All four arguments go to the repository unchanged; this model does no checking of
            // them.
            bindCellphoneRepository.convertGuestBySms(smsCode, password, countryCode, mobileNumber)
                .onSuccess { _registerSuccess.value = true to it }
                .onFailure {
                    // Only an UnknownHostException counts as a network error; every other failure
                    // is reported as SERVER_ERROR.
                    _error.value = if (it is UnknownHostException) EventCode.NETWORK_ERROR else EventCode.SERVER_ERROR
                }
        }
    }
}
