/*
 * Key function that yields null for whatever item it is given.
 */
package com.privovio.datingvoice.ui.view.home.item

class NullItemKey : (Any) -> Any? {
  override fun invoke(p1: Any): Nothing? = null
}
