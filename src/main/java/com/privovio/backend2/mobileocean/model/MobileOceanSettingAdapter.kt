/*
 * Contract that exposes a domain value for the mobile ocean backend.
 */
package com.privovio.backend2.mobileocean.model

interface MobileOceanSettingAdapter {

    val domain: String
}
