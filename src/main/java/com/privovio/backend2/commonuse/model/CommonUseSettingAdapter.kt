/*
 * Declares the contract that supplies the backend domain string to callers.
 */
package com.privovio.backend2.commonuse.model

interface CommonUseSettingAdapter {
    val domain: String
}
