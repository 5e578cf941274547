/*
 * Connects the login screen to its use cases and reports outcomes through one-shot events. Google
 * sign-in runs in viewModelScope, passes the fragment to GoogleSignInUseCase and emits Success
 * with the token or Failure with the error. The host also forwards activity results to
 * onActivityResult, which hands them to the same use case. The two login checks ask
 * CheckInputUseCase and emit either a direct-login or a captcha event that keeps the typed
 * credentials. The remaining helpers read the stored account or call small use cases, and turn any
 * failed Result into an empty string.
 */
package com.privovio.loginlibrary.view.login

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.usecase.login.account.GetNewInputUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetSafeAccountUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.login.data.CheckInputEvent
import com.privovio.loginlibrary.view.login.data.GoogleSignInEvent
import kotlinx.coroutines.launch

class LoginViewModel (
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val checkInputUseCase: CheckInputUseCase,
    private val getSafeAccountUseCase: GetSafeAccountUseCase,
    private val getNewInputUseCase: GetNewInputUseCase,
    private val sharedPreferenceManager: LoginLibrarySharedPreferenceManager
): ViewModel(), ActivityResultDelegate {

    private val _googleSignInEvent = MutableEvent<GoogleSignInEvent>()
    /**
     * Same object as the mutable event, cast so callers can observe it but cannot set values.
     */
    val googleSignInEvent = _googleSignInEvent as Event<GoogleSignInEvent>

    private val _checkInputEvent = MutableEvent<CheckInputEvent>()
    val checkInputEvent = _checkInputEvent as Event<CheckInputEvent>

    fun googleSignIn(fragment: Fragment) {
        viewModelScope.launch {
            googleSignInUseCase.login(fragment, false).let { result ->
                result.exceptionOrNull().let {
                    if (it == null) {
                        _googleSignInEvent.value = GoogleSignInEvent.Success(result.getOrThrow())
                    }
                    else {
                        _googleSignInEvent.value = GoogleSignInEvent.Failure(it)
                    }
                }
            }
        }
    }

    fun canLoginWithEmail(account: String, password: String) {
        viewModelScope.launch {
            val canDo = checkInputUseCase.canDo(account, password)
            // Only a true result allows a direct login, and every other result asks for a captcha.
            // Both events keep the account and password so the observer can continue without
            // asking for input again.
            _checkInputEvent.value = when(canDo) {
                true -> CheckInputEvent.CanDo.Email(account, password)
                else -> CheckInputEvent.CaptchaCheck.Email(account, password)
            }
        }
    }

    fun canLoginWithCellphone(account: String, password: String) {
        viewModelScope.launch {
            val canDo = checkInputUseCase.canDo(account, password)
            _checkInputEvent.value = when(canDo) {
                true -> CheckInputEvent.CanDo.Cellphone(account, password)
                else -> CheckInputEvent.CaptchaCheck.Cellphone(account, password)
            }
        }
    }

    fun getUserAccount(): String = sharedPreferenceManager.userAccount

    /**
     * A failed Result from the use case becomes "" rather than an exception.
     */
    fun getSafeAccount(account: String): String = getSafeAccountUseCase(account).getOrNull()?: ""

    /**
     * Same as the overload above, but it uses the account saved in shared preferences.
     */
    fun getSafeAccount(): String = getSafeAccountUseCase(sharedPreferenceManager.userAccount).getOrNull()?: ""

    /**
     * If the use case fails, the caller gets "" instead of partial input.
     */
    fun getOnlyNewInput(beforeInput: String, newInput: String): String = getNewInputUseCase(beforeInput, newInput).getOrNull()?: ""

    /**
     * Returns the use case's own boolean, so the caller learns whether the Google sign-in flow
     * consumed this result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }

}
