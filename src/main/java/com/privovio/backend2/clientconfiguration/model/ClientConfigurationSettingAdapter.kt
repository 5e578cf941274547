/*
 * Contract exposing the single domain string used for client configuration requests.
 */
package com.privovio.backend2.clientconfiguration.model

interface ClientConfigurationSettingAdapter {
    val domain:String
}
