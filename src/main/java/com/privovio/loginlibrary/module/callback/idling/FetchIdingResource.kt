/*
 * Espresso idling resource driven by fetch callbacks: beginFetching marks it busy, doneFetching
 * marks it idle and notifies the callback Espresso registered.
 */
package com.privovio.loginlibrary.module.callback.idling

import androidx.test.espresso.IdlingResource

class FetchIdingResource : IdlingResource, FetcherListener {


    private var resourceCallback: IdlingResource.ResourceCallback? = null

    private var idle = true


    override fun getName(): String {
        return "FetchIdingResource"
    }

    override fun doneFetching() {
        idle = true
        // Null until Espresso registers, so an early doneFetching only flips the flag.
        resourceCallback?.onTransitionToIdle()
    }

    override fun beginFetching() {
        idle = false
    }

    override fun isIdleNow(): Boolean {
        return idle
    }

    override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {
        resourceCallback = callback
    }
}
