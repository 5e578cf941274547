/*
 * Draws the localized what_news string as medium text in NeutralNeutral300 at size 18, held in an
 * object so one shared lambda can call it.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.runtime.Composable
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.ui.theme.NeutralNeutral300
import com.privovio.datingvoice.ui.view.shareItem.MediumText

internal object PublishPostScreenLambda1 {
  @Composable
  operator fun invoke() {
    MediumText(text = getString(R.string.what_news), textColor = NeutralNeutral300, fontSize = 18)
  }
}
