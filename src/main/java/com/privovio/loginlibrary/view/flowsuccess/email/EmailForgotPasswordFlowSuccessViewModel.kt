/*
 * Takes an email and password from the forgot-password arguments bundle and gives this ViewModel
 * to the login module, which logs in with those values. The fields start as empty strings and stay
 * empty for missing bundle entries, so setBundle must precede loginBy.
 */
package com.privovio.loginlibrary.view.flowsuccess.email

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.EmailForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class EmailForgotPasswordFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler = EmailForgotPasswordBundleHandler()

    var email = ""

    var password = ""

    override fun setBundle(bundle: Bundle) {
        email = bundleHandler.getEmail(bundle).orEmpty()
        password = bundleHandler.getPassword(bundle).orEmpty()
    }

    override fun loginBy(loginModule: LoginModule) {
        // The coroutine is bound to viewModelScope and ends when the ViewModel is cleared.
        viewModelScope.launch {
            loginModule.loginByEmailForgotPassword(this@EmailForgotPasswordFlowSuccessViewModel)
        }
    }

    override val flowSuccessText: Int = R.string.loginlibrary_reset_password_success_text

    override val completeButtonText: Int = R.string.loginlibrary_start_using_app

}
