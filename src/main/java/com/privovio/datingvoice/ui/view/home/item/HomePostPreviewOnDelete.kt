/*
 * Accepts a post and does nothing, giving an inert delete callback.
 */
package com.privovio.datingvoice.ui.view.home.item

import com.privovio.datingvoice.ui.view.home.model.HomePost

internal object HomePostPreviewOnDelete : (HomePost) -> Unit {
    override fun invoke(post: HomePost) {}
}
