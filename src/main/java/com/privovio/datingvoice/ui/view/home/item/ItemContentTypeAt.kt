/*
 * Turns a per-item content-type function into an index lookup, throwing when the index falls
 * outside items.
 */
package com.privovio.datingvoice.ui.view.home.item

class ItemContentTypeAt(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? = contentType(items[p1])
}
