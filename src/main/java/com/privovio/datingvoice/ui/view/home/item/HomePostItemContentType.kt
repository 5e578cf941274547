package com.privovio.datingvoice.ui.view.home.item

/**
 * lazy column items 中 content type 參數
 */
internal class HomePostItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Reads items at the lazy list's index; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
