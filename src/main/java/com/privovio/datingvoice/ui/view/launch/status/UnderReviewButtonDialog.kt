/*
 * An abstract BaseButtonDialog preset that passes R.string.confirm third and the caller's
 * description fifth, with buttonRightClick overridden as a no-op.
 */
package com.privovio.datingvoice.ui.view.launch.status

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

abstract class UnderReviewButtonDialog(
    description: String
) : BaseButtonDialog(
    null,
    null,
    R.string.confirm,
    null,
    description,
    null
) {
    override fun buttonRightClick() {
    }
}
