package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent

// Handler for the home screen preview without posts; ignores every event.
object PreviewNoPostHomeEventHandler : (HomeEvent) -> Unit {
    /**
     * As an object implementing the function type, this one shared instance works wherever a
     * (HomeEvent) -> Unit lambda is expected.
     */
    override fun invoke(it: HomeEvent) {

    }
}
