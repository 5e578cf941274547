/*
 * Runs the cellphone verify-code request and Google sign-in on viewModelScope and reports each
 * outcome as a Success or Failure event for the screen to observe. The onSuccess and onFailure
 * branches of each use-case call write to the matching MutableEvent, which is exposed read-only as
 * Event. Google sign-in finishes through an activity result, so onActivityResult forwards the
 * result to the same use-case instance that started the login.
 */
package com.privovio.loginlibrary.view.registery.cellphone

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.activityresult.ActivityResultDelegate
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent
import kotlinx.coroutines.launch

class RegistryCellphoneViewModel(
    private val googleSignInUseCase: GoogleSignInUseCase,
    private val requestCellphoneVerifyCodeUseCase: RequestCellphoneVerifyCodeUseCase
) : ViewModel(), ActivityResultDelegate {

    /**
     * The private mutable event is written only inside this class; observers get the read-only
     * view declared below.
     */
    private val _getVerifyCodeEvent = MutableEvent<GetVerifyCodeEvent>()
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> = _getVerifyCodeEvent

    private val _googleSignInEvent = MutableEvent<GoogleSignInEvent>()
    val googleSignInEvent: Event<GoogleSignInEvent> = _googleSignInEvent

    fun requestVerifyCode(
        cellphone: String
    ) {
        viewModelScope.launch {
            // The cellphone is copied into the success event so that the observer knows which
            // number the code was requested for.
            requestCellphoneVerifyCodeUseCase(cellphone).onSuccess {
                _getVerifyCodeEvent.setValue(
                    GetVerifyCodeEvent.Success(cellphone)
                )
            }.onFailure {
                _getVerifyCodeEvent.setValue(
                    GetVerifyCodeEvent.Failure(
                        it
                    )
                )
            }
        }
    }

    fun googleSignIn(fragment: Fragment) {
        viewModelScope.launch {
            // On success the use case yields the ID token, which is wrapped unchanged in the
            // success event.
            googleSignInUseCase.login(fragment, false).onSuccess { idToken ->
                _googleSignInEvent.setValue(
                    GoogleSignInEvent.Success(idToken)
                )
            }.onFailure {
                _googleSignInEvent.setValue(
                    GoogleSignInEvent.Failure(it)
                )
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // The use case's Boolean is returned unchanged, so the caller learns whether this result
        // was claimed.
        return googleSignInUseCase.onActivityResult(requestCode, resultCode, data)
    }
}
