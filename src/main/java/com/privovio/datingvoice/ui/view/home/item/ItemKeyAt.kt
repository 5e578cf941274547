/*
 * Maps an index to the key computed from the item at that index.
 */
package com.privovio.datingvoice.ui.view.home.item

class ItemKeyAt(private val key: (Any?) -> (Any?), private val items: List<Any?>) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? = key(items[p1])
}
