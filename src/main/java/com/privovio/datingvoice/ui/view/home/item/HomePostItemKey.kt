package com.privovio.datingvoice.ui.view.home.item

/**
 * lazy column items 中 key 參數
 */
internal class HomePostItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {

    /**
     * Throws when index is outside items; keys must be unique across the list.
     */
    override fun invoke(index: Int): Any? = key.invoke(items[index])
}
