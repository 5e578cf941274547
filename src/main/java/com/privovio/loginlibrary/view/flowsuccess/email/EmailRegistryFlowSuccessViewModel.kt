/*
 * Keeps the email and password carried in the registry flow's arguments bundle and passes itself
 * to the login module for email-registry login. Until setBundle runs, or when the bundle lacks a
 * value, the corresponding field is an empty string.
 */
package com.privovio.loginlibrary.view.flowsuccess.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.EmailRegistryBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class EmailRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler = EmailRegistryBundleHandler()

    var email = ""

    var password = ""

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle).orEmpty()
        password = bundleHandler.getPassword(bundle).orEmpty()
    }

    override fun loginBy(loginModule: LoginModule) {
        viewModelScope.launch {
            loginModule.loginByEmailRegistry(this@EmailRegistryFlowSuccessViewModel)
        }
    }

    /**
     * Resource ids for the registry success message and the button label.
     */
    override val flowSuccessText: Int = R.string.loginlibrary_registry_success_text

    override val completeButtonText: Int = R.string.loginlibrary_start_using_app

}
