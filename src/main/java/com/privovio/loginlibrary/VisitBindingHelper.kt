package com.privovio.loginlibrary

import android.content.Intent

/**
 * The result that the guest-binding activity hands its host: the cellphone now bound.
 */
object VisitBindingHelper {
    const val EXTRA_CELLPHONE = "visit_bind_success_cellphone"

    fun createSuccessDataIntent(cellphone: String): Intent = Intent().putExtra(EXTRA_CELLPHONE, cellphone)
}
