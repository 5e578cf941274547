package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.privovio.loginlibrary.module.LoginModule

/**
 * The last page of a registration or reset: its texts, the arguments it got, and the login it
 * starts.
 */
abstract class FlowSuccessViewModel : ViewModel() {
    abstract fun setBundle(bundle: Bundle)

    abstract fun loginBy(loginModule: LoginModule)

    @get:StringRes
    abstract val flowSuccessText: Int

    @get:StringRes
    abstract val completeButtonText: Int
}
