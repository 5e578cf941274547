/*
 * Callback with no arguments that does nothing when it is invoked.
 */
package com.privovio.datingvoice.ui.view.home.item

internal class PreviewEmptyAction4 : () -> Unit {
  override fun invoke() {
    // Do nothing
  }
}
