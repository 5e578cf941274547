package com.privovio.loginlibrary.view.password

import android.os.Bundle

import com.privovio.loginlibrary.R

/**
 * a view model which finish password won't do anything.
 */
internal class NoOperationPasswordViewModel : PasswordViewModel() {

    /**
     * Ignores the bundle, so setBundle may be called with any bundle or not at all.
     */
    override fun setBundle(bundle: Bundle) {
        // Do nothing.
    }

    /**
     * Never emits to finishPasswordEvent, so observers get no success or failure from this view
     * model.
     */
    override fun finishPassword(password: String, confirmPassword: String) {
        // Do nothing.
    }

    override val nextStepButtonText: Int
        get() = R.string.loginlibrary_registry_next_step_button_text
}
