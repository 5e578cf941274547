package com.privovio.datingvoice.ui.view.publishPost.model

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.warningRed200
import com.privovio.datingvoice.ui.view.shareItem.BaseButtonDialog

/**
 * 確認是否取消發文對話框
 */
internal abstract class CancelPublishButtonDialog(
) : BaseButtonDialog(
    title = R.string.confirm_left_publish,
    description = null,
    buttonLeftText = R.string.cancel,
    buttonRightText = R.string.leave,
    buttonLeftColor = warningRed200,
    buttonRightColor = neutralNeutral300,
)
