package com.privovio.loginlibrary.view.password

import android.os.Bundle

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent

/**
 * View Model handle the password input.
 */
abstract class PasswordViewModel : ViewModel() {

    /**
     * Subclasses post finish results here. It is created on first access, by either a subclass or
     * an observer.
     */
    protected val mutableFinishPasswordEvent: MutableEvent<FinishPasswordEvent> by lazy {
        MutableEvent<FinishPasswordEvent>()
    }
    /**
     * The same object, typed as Event so callers see only the read-only type.
     */
    val finishPasswordEvent: Event<FinishPasswordEvent>
        get() = mutableFinishPasswordEvent

    /**
     * call before other function is called.
     */
    abstract fun setBundle(bundle: Bundle)

    /**
     * Create a submit password event.
     *
     * @param password first input password
     * @param confirmPassword second input password after first input.
     */
    abstract fun finishPassword(password: String, confirmPassword: String)

    /**
     * Content for the next step button.
     *
     * @return The string resource id. It will show after confirm password.
     */
    @get:StringRes
    abstract val nextStepButtonText: Int

    /**
     * event will send when password finish.
     *
     * @return null means no need to send any event when password finish.
     */
    open val loginEvent: LoginEvent? = null
}
