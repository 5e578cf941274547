/*
 * Pairs an activity's result code with the intent it returned, if any.
 */
package com.privovio.loginlibrary.module.activityresult

import android.content.Intent

data class ActivityResult(val resultCode: Int, val data: Intent?)
