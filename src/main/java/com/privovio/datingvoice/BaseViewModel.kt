package com.privovio.datingvoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.datingvoice.model.mvi.UiEffect
import com.privovio.datingvoice.model.mvi.UiEvent
import com.privovio.datingvoice.model.mvi.UiState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * MVI base: each event is handled in its own coroutine, started in order, so an event sent while
 * another one waits (ShowLoading during a fetch) is handled at once; [handleEvent] returns the next
 * state, or null to keep the current one. Effects are one-off and delivered once.
 */
abstract class BaseViewModel<S : UiState, E : UiEvent, F : UiEffect> : ViewModel() {

    abstract fun initState(): S

    abstract suspend fun handleEvent(event: E, state: S): S?

    // Lazy, so initState() may read the subclass's constructor properties.
    private val state by lazy { MutableStateFlow(initState()) }
    val uiState: StateFlow<S> get() = state

    private val events = Channel<E>(Channel.UNLIMITED)
    private val effects = Channel<F>(Channel.UNLIMITED)
    val uiEffect: Flow<F> = effects.receiveAsFlow()

    init {
        viewModelScope.launch {
            for (event in events) {
                launch { handleEvent(event, state.value)?.let { state.value = it } }
            }
        }
    }

    fun sendEvent(event: E) {
        events.trySend(event)
    }

    fun sendEffect(effect: F) {
        effects.trySend(effect)
    }
}
