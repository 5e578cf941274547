package com.privovio.datingvoice.ui.view.home.item

/**
 * lazy column items 中 contentType 參數
 */
internal object HomePostNoContentType : (Any?) -> Nothing? {
    /**
     * Returns null for every item, so all rows share one content type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
