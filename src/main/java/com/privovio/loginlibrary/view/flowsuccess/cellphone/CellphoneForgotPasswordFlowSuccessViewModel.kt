/*
 * Reads a cellphone number and password from the forgot-password arguments bundle, then hands this
 * ViewModel to the login module, which reads those fields to log in. Call setBundle before
 * loginBy; otherwise both fields stay empty, as do values missing from the bundle.
 */
package com.privovio.loginlibrary.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.CellphoneForgotPasswordBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class CellphoneForgotPasswordFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler = CellphoneForgotPasswordBundleHandler()

    var cellphone = ""

    var password = ""

    override fun setBundle(bundle: Bundle) {
        cellphone = bundleHandler.getCellphone(bundle).orEmpty()
        password = bundleHandler.getPassword(bundle).orEmpty()
    }

    override fun loginBy(loginModule: LoginModule) {
        // Launched in viewModelScope, so clearing the ViewModel cancels a login still running.
        viewModelScope.launch {
            loginModule.loginByCellphoneForgotPassword(this@CellphoneForgotPasswordFlowSuccessViewModel)
        }
    }

    override val flowSuccessText: Int = R.string.loginlibrary_reset_password_success_text

    override val completeButtonText: Int = R.string.loginlibrary_start_using_app

}
