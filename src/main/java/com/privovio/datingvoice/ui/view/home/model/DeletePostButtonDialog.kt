/*
 * Preconfigures the shared two-button dialog to confirm deleting a post, with a cancel button on
 * the left and a red delete button on the right.
 */
package com.privovio.datingvoice.ui.view.home.model

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.warningRed200
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

/**
 * The two positional nulls fill, by position, the parameters between the button texts and the
 * right button color.
 */
abstract class DeletePostButtonDialog : BaseButtonDialog(
    title = R.string.confirm_delete,
    description = R.string.all_comment_will_delete,
    buttonLeftText = R.string.cancel,
    buttonRightText = R.string.delete,
    null,
    null,
    buttonRightColor = warningRed200,
)
