/*
 * An abstract BaseButtonDialog preset that passes current_update, later and current_update
 * resources with the description last, and does not override buttonRightClick.
 */
package com.privovio.datingvoice.ui.view.launch.status

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

abstract class SuggestUpdatedButtonDialog(
    description: String
) : BaseButtonDialog(
    R.string.current_update,
    null,
    R.string.later,
    R.string.current_update,
    null,
    description
)
