package com.privovio.loginlibrary.view.visitbind.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository

/**
 * Holds the code read from an SMS (through the user-consent API) for the code page to fill in.
 */
class SmsViewModel(private val bindCellphoneRepository: BindCellphoneRepository) : ViewModel() {

    private val _smsCode = MutableLiveData<String?>()
    val smsCode: LiveData<String?> = _smsCode

    fun receiveSmsCode(code: String) {
        _smsCode.value = code
    }
}
