/*
 * Requests a password-reset code by SMS or email and reports the outcome. Both entry points go
 * through request, which lets only one run at a time: it flips requestState to REQUESTING, runs
 * the use case, turns its Result into a success or failure event, then sets IDLE before firing the
 * event. cancelRequest cancels the running job and resets the state so a new request can start.
 * Failures are mapped to an EventCode by toEventCode.
 */
package com.privovio.loginlibrary.view.forgotpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.exception.EmailFormatException
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.forgotpassword.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.forgotpassword.data.RequestVerifyCodeState
import java.net.UnknownHostException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The forgot-password page: asks backend2 for a reset code by SMS or email, one request at a time.
 */
class ForgotPasswordViewModel(
    private val requestCellphoneVerifyCodeForgotPasswordUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase,
    private val requestEmailVerifyCodeForgotPasswordUseCase: RequestEmailVerifyCodeForgotPasswordUseCase
) : ViewModel() {

    /**
     * Starts as IDLE, so the first request passes the guard in request.
     */
    private val _requestState = MutableLiveData(RequestVerifyCodeState.IDLE)
    val requestState: LiveData<RequestVerifyCodeState> = _requestState

    private val _getVerifyCodeEvent = MutableEvent<GetVerifyCodeEvent>()
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent> = _getVerifyCodeEvent

    private var requestJob: Job? = null

    /**
     * On success the event carries the account exactly as passed in.
     */
    fun getSmsVerifyCode(account: String) = request {
        requestCellphoneVerifyCodeForgotPasswordUseCase(account).fold(
            { GetVerifyCodeEvent.CellphoneSuccess(account) },
            { GetVerifyCodeEvent.CellphoneFailure(it.toEventCode()) }
        )
    }

    fun getEmailVerifyCode(account: String) = request {
        requestEmailVerifyCodeForgotPasswordUseCase(account).fold(
            { GetVerifyCodeEvent.EmailSuccess(account) },
            { GetVerifyCodeEvent.EmailFailure(it.toEventCode()) }
        )
    }

    /**
     * Drops the request under way, as when the user switches tabs.
     */
    fun cancelRequest() {
        // When the block is cancelled at a suspension point, the lines after block() in request do
        // not run, so no state change or event comes from it.
        requestJob?.cancel()
        requestJob = null
        // Reset here because a cancelled job will not reach its own reset to IDLE.
        _requestState.value = RequestVerifyCodeState.IDLE
    }

    private fun request(block: suspend () -> GetVerifyCodeEvent) {
        // A call made while another is running is dropped, not queued.
        if (_requestState.value == RequestVerifyCodeState.REQUESTING) return
        _requestState.value = RequestVerifyCodeState.REQUESTING
        requestJob = viewModelScope.launch {
            val event = block()
            // IDLE is set before the event fires, so an observer of the event already sees the
            // button state as free.
            _requestState.value = RequestVerifyCodeState.IDLE
            _getVerifyCodeEvent.value = event
        }
    }

    /**
     * Format exceptions from either channel give WRONG_FORMAT; a ServerException gives
     * WRONG_ACCOUNT_OR_PASSWORD; no DNS resolution gives NETWORK_ERROR; anything else gives
     * SERVER_ERROR.
     */
    private fun Throwable.toEventCode(): EventCode = when (this) {
        is CellPhoneFormatException, is EmailFormatException -> EventCode.WRONG_FORMAT
        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
        is UnknownHostException -> EventCode.NETWORK_ERROR
        else -> EventCode.SERVER_ERROR
    }
}
