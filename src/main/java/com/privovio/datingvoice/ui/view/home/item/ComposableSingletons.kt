/*
 * Keeps composable lambdas as singleton object fields, so each lambda instance is created once and
 * shared by every caller instead of being rebuilt. One object holds a full-width divider in the
 * neutral color. The two others hold, for a comment list and a post list, an empty-state pair of
 * texts at size 22 in the same neutral color, plus a lambda that draws nothing.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.NormalText

/**
 * The divider fills the full width and uses neutralNeutral300, the same color as the empty-state
 * texts below.
 */
@Suppress("ktlint")
object `ComposableSingletons$HomeScreenKt` {

    /**
     * Full-width divider in the neutral color.
     */
    internal val lambda_1: @Composable () -> Unit = {
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = neutralNeutral300
        )
    }
}

/**
 * Lambda_1 has LazyItemScope as its receiver, so it can only be invoked as content of a lazy list
 * item; its title text is emitted before the publish_first_post line.
 */
@Suppress("ktlint")
object `ComposableSingletons$LikeCommentGroupItem` {

    /**
     * Empty-state texts of the collected comments list.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        MediumText(
            id = R.string.collect_comment,
            textColor = neutralNeutral300,
            fontSize = 22
        )
        NormalText(
            id = R.string.publish_first_post,
            textColor = neutralNeutral300,
            fontSize = 22
        )
    }

    /**
     * Invoking this lambda emits no UI; it shares the LazyItemScope receiver type of lambda_1.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    }
}

/**
 * Matches the comment group object except that the title uses here_empty instead of
 * collect_comment; the publish_first_post line is the same.
 */
@Suppress("ktlint")
object `ComposableSingletons$HomePostGroupItem` {

    /**
     * Empty-state texts of the post list.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        MediumText(
            id = R.string.here_empty,
            textColor = neutralNeutral300,
            fontSize = 22
        )
        NormalText(
            id = R.string.publish_first_post,
            textColor = neutralNeutral300,
            fontSize = 22
        )
    }

    /**
     * Like lambda_2 of the comment group, this lambda draws nothing when invoked.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    }
}
