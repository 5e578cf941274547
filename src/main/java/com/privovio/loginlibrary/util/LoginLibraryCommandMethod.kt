/*
 * Helpers that pages call with a context or activity that may be null. The keyboard and toolbar
 * helpers do nothing when that target is missing. closeUnCloseCustomDialogFragment needs a real
 * FragmentManager.
 */
package com.privovio.loginlibrary.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.tools_android.extension.hideKeyBoard

/**
 * Keyboard, toolbar and dialog helpers the pages share.
 */
object LoginLibraryCommandMethod {

    /**
     * Only an Activity context can hide the keyboard here; any other Context, or null, is ignored.
     */
    fun closeKeyBoard(context: Context?) {
        (context as? Activity)?.hideKeyBoard()
    }

    fun showKeyBoard(context: Context?, view: View) {
        context ?: return
        // Focus comes first, because showSoftInput works on the focused view and may be ignored
        // for an unfocused one.
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setToolbar(
        title: String,
        activity: AppCompatActivity?,
        toolbar: Toolbar?,
        toolbarTitle: TextView,
        displayHomeAndUpEnabled: Boolean = true
    ) {
        activity?.setToolbar(title, toolbar, toolbarTitle, displayHomeAndUpEnabled)
    }

    /**
     * Closes the custom dialogs still shown, so a new one does not stack on them.
     */
    fun closeUnCloseCustomDialogFragment(manager: FragmentManager) {
        // dismissAllowingStateLoss also works after state is saved. Only this manager's direct
        // fragments are checked, not nested ones.
        manager.fragments.filterIsInstance<CustomDialogFragment>().forEach(DialogFragment::dismissAllowingStateLoss)
    }
}
