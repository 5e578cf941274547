/*
 * Accepts a post and does nothing, giving a no-op click callback.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomePost

internal object HomePostPreviewOnClick : (HomePost) -> Unit {
    override fun invoke(post: HomePost) {}
}
