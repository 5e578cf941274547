/*
 * An abstract BaseButtonDialog preset that fixes the system_update_note and current_update
 * resources, passes the caller's description sixth, and makes buttonRightClick do nothing.
 */
package com.privovio.datingvoice.ui.view.launch.status

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

abstract class NeedUpdateButtonDialog(
    description: String
) : BaseButtonDialog(
    R.string.system_update_note,
    null,
    R.string.current_update,
    null,
    null,
    description
) {
    override fun buttonRightClick() {
    }
}
