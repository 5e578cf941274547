/*
 * Drives the member's code page for one cellphone. A single collector copies the use case's view
 * states into viewState, while verify and resend each publish their Result once as an event. Both
 * pass the cellphone fixed at construction.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyViewState
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The member's code page for [cellphone]: the count down, resending and checking the code.
 */
class MemberBindCellphoneVerifyViewModel(
    private val cellphone: String,
    private val memberBindCellphoneVerifyUseCase: MemberBindCellphoneVerifyUseCase
) : ViewModel() {

    private val _viewState = MutableLiveData<VerifyViewState>()
    val viewState: LiveData<VerifyViewState> = _viewState

    private val _verifyEvent = MutableEvent<Result<Unit>>()
    val verifyEvent: Event<Result<Unit>> = _verifyEvent

    private val _resendEvent = MutableEvent<Result<Unit>>()
    val resendEvent: Event<Result<Unit>> = _resendEvent

    private var countDownJob: Job? = null

    fun countDown() {
        // Guard so repeated calls start only one collector; countDownJob is never cleared here, so
        // later calls return at once.
        if (countDownJob != null) return
        countDownJob = viewModelScope.launch {
            memberBindCellphoneVerifyUseCase.getViewState().collect { _viewState.value = it }
        }
    }

    fun verify(code: String) {
        // Each call launches its own request, so quick repeated taps can each publish a result.
        viewModelScope.launch { _verifyEvent.value = memberBindCellphoneVerifyUseCase.verify(code, cellphone) }
    }

    fun resend() {
        viewModelScope.launch { _resendEvent.value = memberBindCellphoneVerifyUseCase.resend(cellphone) }
    }
}
