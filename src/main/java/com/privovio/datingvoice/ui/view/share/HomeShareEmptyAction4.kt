/*
 * Takes no arguments and does nothing, serving as an empty action.
 */
package com.privovio.datingvoice.ui.view.share

internal object HomeShareEmptyAction4 : () -> Unit {
    override fun invoke() = Unit
}
