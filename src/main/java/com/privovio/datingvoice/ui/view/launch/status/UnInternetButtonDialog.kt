/*
 * An abstract BaseButtonDialog preset with no arguments that fixes the un_internet and retry
 * resources and makes buttonRightClick a no-op.
 */
package com.privovio.datingvoice.ui.view.launch.status

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

abstract class UnInternetButtonDialog : BaseButtonDialog(
    R.string.un_internet,
    null,
    R.string.retry,
    null,
    null,
    null
) {
    override fun buttonRightClick() {
    }
}
