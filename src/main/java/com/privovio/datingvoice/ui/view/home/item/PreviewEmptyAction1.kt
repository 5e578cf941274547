/*
 * Callback taking no arguments whose invocation has no effect.
 */
package com.privovio.datingvoice.ui.view.home.item

internal class PreviewEmptyAction1 : () -> Unit {
  override fun invoke() {
    // Do nothing
  }
}
