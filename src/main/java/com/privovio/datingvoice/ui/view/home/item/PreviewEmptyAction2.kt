/*
 * Callback taking no arguments; invoking it changes nothing at all.
 */
package com.privovio.datingvoice.ui.view.home.item

internal class PreviewEmptyAction2 : () -> Unit {
  override fun invoke() {
    // Do nothing
  }
}
