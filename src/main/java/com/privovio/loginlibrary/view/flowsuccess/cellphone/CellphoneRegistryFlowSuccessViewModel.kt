/*
 * Holds the cellphone and password from the registry flow's arguments bundle and passes itself to
 * the login module's cellphone-registry login. setBundle has to run first, since the fields start
 * empty and absent bundle values become empty too.
 */
package com.privovio.loginlibrary.view.flowsuccess.cellphone

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.view.arguments.CellphoneRegistryBundleHandler
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import kotlinx.coroutines.launch

class CellphoneRegistryFlowSuccessViewModel : FlowSuccessViewModel() {

    private val bundleHandler = CellphoneRegistryBundleHandler()

    var cellphone = ""

    var password = ""

    override fun setBundle(bundle: Bundle) {
        cellphone = bundleHandler.getCellphone(bundle).orEmpty()
        password = bundleHandler.getPassword(bundle).orEmpty()
    }

    override fun loginBy(loginModule: LoginModule) {
        viewModelScope.launch {
            loginModule.loginByCellphoneRegistry(this@CellphoneRegistryFlowSuccessViewModel)
        }
    }

    /**
     * String resource ids shown on the success screen and its complete button.
     */
    override val flowSuccessText: Int = R.string.loginlibrary_registry_success_text

    override val completeButtonText: Int = R.string.loginlibrary_start_using_app
}
