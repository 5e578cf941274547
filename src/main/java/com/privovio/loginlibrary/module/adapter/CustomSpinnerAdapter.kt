package com.privovio.loginlibrary.module.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The country-code spinner's adapter: each code with its flag at the start of its text, in the
 * closed spinner and in its list.
 */
class CustomSpinnerAdapter(
    context: Context,
    layoutResourceID: Int,
    textviewResourceId: Int,
    objects: Array<String>,
    private val drawable: List<Drawable>
) : ArrayAdapter<String>(context, layoutResourceID, textviewResourceId, objects) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withFlag(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withFlag(super.getDropDownView(position, convertView, parent), position)

    private fun withFlag(view: View, position: Int): View {
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(drawable.getOrNull(position), null, null, null)
        return view
    }
}
