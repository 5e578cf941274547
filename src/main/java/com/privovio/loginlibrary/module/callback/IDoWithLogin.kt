/*
 * Declares what a login flow needs from its screen: showing and closing a loading state, a dialog
 * for an event code and action, starting intents, and its activity, which may be null.
 */
package com.privovio.loginlibrary.module.callback

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode

/**
 * The screen a login flow reports to.
 */
interface IDoWithLogin {
    fun startLoading()
    fun closeLoading()
    fun showCustomDialog(eventCode: EventCode, apiAction: ApiAction)
    fun startActivityIntent(intent: Intent)
    fun getActivity(): FragmentActivity?
}
