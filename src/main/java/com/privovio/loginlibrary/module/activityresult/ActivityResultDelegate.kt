package com.privovio.loginlibrary.module.activityresult

import android.content.Intent

/**
 * Takes the activity results that a page forwards; true when the result was its own.
 */
interface ActivityResultDelegate {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
