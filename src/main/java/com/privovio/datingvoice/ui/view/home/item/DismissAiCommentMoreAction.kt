package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomeEvent

/**
 * Home dismiss ai comment more action
 * @property sendEvent Function1<HomeEvent, Unit>
 * @constructor
 */
class DismissAiCommentMoreAction(
    private val sendEvent: (HomeEvent) -> Unit,
) : ()-> Unit {
    /**
     * Only sends DismissAiCommentMoreDialog; the dialog is closed by whatever handles the event.
     */
    override fun invoke() {
        sendEvent(
            HomeEvent.DismissAiCommentMoreDialog,
        )
    }
}
