package com.privovio.loginlibrary.extension

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed

internal fun AppCompatActivity.setToolbar(
    title: String,
    toolbar: Toolbar?,
    titleTextView: TextView,
    displayHomeAndUpEnabled: Boolean = true
) {
    titleTextView.text = title
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(displayHomeAndUpEnabled)
    // Cleared after setSupportActionBar so the action bar's own title stays empty and only
    // titleTextView shows the title.
    toolbar?.title = ""
}

/**
 * Does nothing when the activity does not implement IHandleDealBackPressed.
 */
internal fun FragmentActivity.setBackPressedFlag(canDoIt: Boolean) {
    (this as? IHandleDealBackPressed)?.setBackPressedFlag(canDoIt)
}

/**
 * Change fragment.
 *
 * @param fromFragment The fragment where from, can do nothing when change like BottomTab.
 * @param targetFragment The fragment where to.
 * @param enumTag The fragment tag.
 * @param containId The fragment will be placed.
 * @param isNeedSetToBackStack Can do BackStack or not.
 */
fun FragmentActivity.changeFragment(
    fromFragment: Fragment?,
    targetFragment: Fragment,
    enumTag: String,
    containId: Int = R.id.container_fragmentContainerView,
    isNeedSetToBackStack: Boolean = true
) {
    val supportFragmentManager = this.supportFragmentManager
    val ft = supportFragmentManager.beginTransaction()
    // Hidden in the same transaction as the add or show, so both happen in one commit.
    fromFragment?.let { ft.hide(it) }
    /**
     * If haven't this fragment will open this one,
     * if had opened this fragment all ready will show fragment.
     */
    if (supportFragmentManager.findFragmentByTag(enumTag) == null) {
        ft.add(containId, targetFragment, enumTag)
        ft.setTransactionToBackStackAndCommit(isNeedSetToBackStack)
    } else {
        ft.show(targetFragment)
        ft.setTransactionToBackStackAndCommit(isNeedSetToBackStack)
    }
}

/**
 * Replace Fragment a new one.
 *
 * @param targetFragment The fragment will replace new one.
 * @param enumTag The fragment tag.
 * @param containId The fragment was place.
 * @param isNeedSetToBackStack Can do back stack or not.
 *
 * If [isNeedSetToBackStack] is true, when this Fragment is the last one,
 * and press back take the second fragment.
 * else if not set back stack just open the last fragment when press
 * back will be rid off activity.
 */
internal fun AppCompatActivity.replaceFragment(
    targetFragment: Fragment,
    enumTag: String,
    containId: Int = R.id.container_fragmentContainerView,
    isNeedSetToBackStack: Boolean = true
) {
    val supportFragmentManager = this.supportFragmentManager
    // Queued before the new transaction, so the top back-stack entry is dropped and the
    // replacement takes its place; with the back stack enabled, depth stays the same. Does nothing
    // when the back stack is empty.
    supportFragmentManager.popBackStack()
    val ft = supportFragmentManager.beginTransaction()
    ft.replace(containId, targetFragment, enumTag)
    ft.setTransactionToBackStackAndCommit(isNeedSetToBackStack)
}

private fun FragmentTransaction.setTransactionToBackStackAndCommit(
    isNeedSetToBackStack: Boolean,
    name: String? = null
) {
    if (isNeedSetToBackStack) {
        addToBackStack(name)
    }
    // Asynchronous commit; calling it after the activity's state is saved throws
    // IllegalStateException.
    commit()
}
