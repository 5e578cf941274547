/*
 * Defines the two home tabs, each pairing a label string resource with an event key.
 */
package com.privovio.datingvoice.ui.view.home.model

import com.privovio.datingvoice.R

enum class HomeTab(
    val textId: Int,
    val event: String
) {
    Post(R.string.home_post, "post"),
    LikeComment(R.string.home_like, "like")
}
