/*
 * Keeps MainState, which starts with a null payload, and swaps in the payload carried by each
 * SetPayload event.
 */
package com.privovio.datingvoice

/**
 * Main viewModel
 */
class MainViewModel : BaseViewModel<MainState, MainEvent, MainEffect>() {

    // <editor-fold desc="Initial">

    override fun initState(): MainState = MainState(payload = null)

    // </editor-fold>

    override suspend fun handleEvent(event: MainEvent, state: MainState): MainState {
        // MainEvent is sealed, so this when is exhaustive without an else branch.
        return when (event) {

            is MainEvent.SetPayload -> {
                state.copy(
                    payload = event.payload
                )
            }
        }
    }
}
