/*
 * Backs the email registration screen: it checks that an email was typed, asks a use case to send
 * a verification code, and runs Google sign-in. Results arrive asynchronously from viewModelScope
 * and are published on emailEvent, getVerifyCodeEvent and googleSignInEvent rather than returned.
 * Google sign-in depends on the host forwarding activity results through onActivityResult to the
 * same use case that started the login.
 */
package com.privovio.loginlibrary.view.registery.email

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.registery.email.data.EmailEvent
import com.privovio.loginlibrary.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.email.data.GoogleSignInEvent
import kotlinx.coroutines.launch

internal class RegistryEmailViewModel constructor(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val requestEmailVerifyCodeUseCase: RequestEmailVerifyCodeUseCase
) : ViewModel(), ActivityResultDelegate {

    private val _isLoading = MutableEvent<Boolean>()
    val isLoading: Event<Boolean> = _isLoading

    /**
     * Plain LiveData, so a newly attached observer receives the latest email state; both
     * InputLength and FormatError land here.
     */
    private val _emailEvent = MutableLiveData<EmailEvent>()
    val emailEvent: LiveData<EmailEvent> = _emailEvent

    private val _getVerifyCodeEvent = MutableEvent<GetVerifyCodeEvent>()
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> = _getVerifyCodeEvent

    private val _googleSignInEvent = MutableEvent<GoogleSignInEvent>()
    val googleSignInEvent: Event<GoogleSignInEvent> = _googleSignInEvent

    /**
     * 檢查 email 是否有輸入
     */
    fun checkEmailFormat(email: String) {
        // Only emptiness is checked here; the request use case reports format problems as
        // EmailFormatException. An empty string posts nothing, so emailEvent keeps its previous
        // value.
        val canSendVerifyCode = email.isNotEmpty()
        if (canSendVerifyCode) {
            val event = EmailEvent.InputLength(canSendVerifyCode = canSendVerifyCode)
            _emailEvent.value = event
        }
    }

    /**
     * 要求寄送驗證碼
     */
    fun requestVerifyCode(email: String) {
        viewModelScope.launch {
            // Loading covers only the suspending request and is cleared before the result is
            // inspected, on success or failure.
            _isLoading.value = true
            val result = requestEmailVerifyCodeUseCase(email = email)
            _isLoading.value = false
            // handleVerifyCodeError returns Unit, which is non-null, so the elvis branch runs only
            // when there is no exception.
            result.exceptionOrNull()
                ?.let { handleVerifyCodeError(it) }
                ?: let {
                    val event = GetVerifyCodeEvent.Success(email)
                    _getVerifyCodeEvent.value = event
                }
        }
    }

    private fun handleVerifyCodeError(error: Throwable) {
        // A format error goes to emailEvent for the input field; any other failure becomes
        // GetVerifyCodeEvent.Failure.
        if (error is EmailFormatException) {
            _emailEvent.value = EmailEvent.FormatError
        } else {
            val event = GetVerifyCodeEvent.Failure(error) as GetVerifyCodeEvent
            _getVerifyCodeEvent.value = event
        }
    }

    fun googleSignIn(fragment: Fragment) {
        // isLoading is not toggled for sign-in.
        viewModelScope.launch {
            val result = googleSignInUseCase.login(fragment, false)
            result.exceptionOrNull()
                ?.let {
                    val event = GoogleSignInEvent.Failure(it) as GoogleSignInEvent
                    _googleSignInEvent.value = event
                }
                ?: let {
                    // Reached only on success, where the result value is cast to the ID token
                    // string.
                    val idToken = result.getOrNull() as String
                    val event = GoogleSignInEvent.Success(idToken) as GoogleSignInEvent
                    _googleSignInEvent.value = event

                }
        }
    }

    /**
     * Hands the activity result to the sign-in use case and returns its answer unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }
}
