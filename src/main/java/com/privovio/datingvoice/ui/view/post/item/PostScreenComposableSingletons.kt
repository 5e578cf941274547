/*
 * Holds two reusable composable lambdas for a post screen: a 10 dp vertical gap and a reply label.
 */
package com.privovio.datingvoice.ui.view.post.item

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.view.shareItem.NormalText

/**
 * The LazyItemScope receiver means it can only be used inside a lazy list item.
 */
internal val lambda1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Shows R.string.reply as NormalText at font size 16 in the neutralNeutral300 theme color.
 */
internal val lambda2: @Composable () -> Unit = {
    NormalText(
        text = getString(R.string.reply),
        textColor = neutralNeutral300,
        fontSize = 16
    )
}
