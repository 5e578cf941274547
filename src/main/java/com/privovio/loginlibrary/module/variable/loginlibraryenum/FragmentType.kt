/*
 * Maps each page of the main activity to the TAG of its fragment class and to a factory for that
 * fragment. Callers use tag to find a page already added and fragment to build one.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.view.first.FirstUseFragment
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordFragment
import com.privovio.loginlibrary.view.login.LoginFragment
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment

/**
 * The pages of the main activity: each with its fragment tag and a new instance on every read.
 */
enum class FragmentType(val tag: String) {
    FIRST_USE(FirstUseFragment.TAG),
    LOGIN(LoginFragment.TAG),
    REGISTRY_CELLPHONE(RegistryCellphoneFragment.TAG),
    REGISTRY_EMAIL(RegistryEmailFragment.TAG),
    FORGOTPASSWORD(ForgotPasswordFragment.TAG);

    /**
     * A getter, not a stored value: each read calls newInstance again, so two reads give two
     * different fragments. Keep the one you add if you need it later.
     */
    val fragment: Fragment
        get() = when (this) {
            FIRST_USE -> FirstUseFragment.newInstance()
            LOGIN -> LoginFragment.newInstance()
            REGISTRY_CELLPHONE -> RegistryCellphoneFragment.newInstance()
            REGISTRY_EMAIL -> RegistryEmailFragment.newInstance()
            FORGOTPASSWORD -> ForgotPasswordFragment.newInstance()
        }
}
