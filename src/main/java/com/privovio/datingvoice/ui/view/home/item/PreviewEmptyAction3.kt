/*
 * A no-argument callback that returns without doing any work.
 */
package com.privovio.datingvoice.ui.view.home.item

internal class PreviewEmptyAction3 : () -> Unit {
  override fun invoke() {
    // Do nothing
  }
}
