/*
 * Exposes the backend domain setting to the ocean module.
 */
package com.privovio.backend2.ocean.model

interface OceanSettingAdapter {

    /**
     * 域名
     */
    val domain: String
}
