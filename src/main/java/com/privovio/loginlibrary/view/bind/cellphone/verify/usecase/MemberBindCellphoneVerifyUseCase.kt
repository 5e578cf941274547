/*
 * Binds a cellphone by verifying an SMS code, resends codes and streams a one-second count down. A
 * successful link updates the profile cache. A successful resend emits on a shared flow that
 * restarts the timer in getViewState. All work runs on the injected dispatcher.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify.usecase

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyCountDownState
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyResendState
import com.privovio.loginlibrary.view.bind.cellphone.verify.data.VerifyViewState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class MemberBindCellphoneVerifyUseCase(
    private val getSmsCodeUseCase: GetSmsCodeUseCase,
    private val web: ProfileWeb,
    private val memberProfileCache: MemberProfileCache,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    companion object {

        /**
         * Evaluates to 300000 ms. Each count down starts from this value.
         */
        val COUNT_DOWN_TIME_MAX = TimeUnit.SECONDS.toMillis(300)

        /**
         * Evaluates to 120000 ms. This is how long the first part of each count down blocks
         * resending.
         */
        private val RESEND_COUNT_DOWN_MAX = TimeUnit.SECONDS.toMillis(120)

        private val COUNT_DOWN_INTERVAL = TimeUnit.SECONDS.toMillis(1)
    }

    /**
     * It has no replay or buffer, so a restart emitted while nothing collects getViewState is
     * dropped.
     */
    private val reStartSharedFlow = MutableSharedFlow<Unit>()

    suspend fun verify(code: String, cellphone: String): Result<Unit> =
        withContext(dispatcher) {
            // A failed result is returned unchanged, and the cache is left as it was.
            val result = web.linkPhone(code, cellphone)
            if (result.isSuccess) {
                memberProfileCache.update(MemberProfileCache.Update.BindCellphone(cellphone))
            }
            result
        }

    suspend fun resend(cellphone: String): Result<Unit> = withContext(dispatcher) {
        // map only runs on success, so a failed SMS request leaves the running count down
        // untouched.
        getSmsCodeUseCase.invoke(cellphone).map {
            reStartSharedFlow.emit(Unit)
        }
    }

    // Each restart (and the first collection) begins a new count down, cancelling the previous one.
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getViewState(): Flow<VerifyViewState> = reStartSharedFlow.onStart { emit(Unit) }
        .flatMapLatest {
            flow {
                var elapsed = 0L
                // elapsed goes 0, 1000, … 300000, so each run emits 301 states, ending with
                // lastTime 0.
                while (elapsed <= COUNT_DOWN_TIME_MAX) {
                    // At elapsed 30000 the wait is 90000. From 120000 on, it clamps to 0 and
                    // canSend becomes true.
                    val resendWaitingTime = (RESEND_COUNT_DOWN_MAX - elapsed).coerceAtLeast(0L)
                    emit(
                        VerifyViewState(
                            countDownState = VerifyCountDownState(lastTime = COUNT_DOWN_TIME_MAX - elapsed),
                            resendState = VerifyResendState(
                                canSend = resendWaitingTime == 0L,
                                canSendWaitingTime = resendWaitingTime
                            )
                        )
                    )
                    // Stops right after the zero state, so no extra delay follows it.
                    if (elapsed == COUNT_DOWN_TIME_MAX) {
                        break
                    }
                    delay(COUNT_DOWN_INTERVAL)
                    elapsed += COUNT_DOWN_INTERVAL
                }
            }
        }
        .flowOn(dispatcher)
}
