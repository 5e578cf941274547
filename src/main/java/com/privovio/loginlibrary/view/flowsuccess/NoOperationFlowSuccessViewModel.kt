package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule

/**
 * The success page of no flow: default texts and no login.
 */
class NoOperationFlowSuccessViewModel : FlowSuccessViewModel() {
    override fun setBundle(bundle: Bundle) {}

    override fun loginBy(loginModule: LoginModule) {}

    override val flowSuccessText: Int = R.string.loginlibrary_flow_success_default

    override val completeButtonText: Int = R.string.loginlibrary_start_using_app
}
