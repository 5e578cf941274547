package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.event.UserEvent

// Handler for the home screen preview with posts; ignores every event.
object PreviewHasPostUserEventHandler : (UserEvent) -> Unit {
    /**
     * As an object implementing the function type, this one shared instance works wherever a
     * (UserEvent) -> Unit lambda is expected.
     */
    override fun invoke(it: UserEvent) {

    }
}
