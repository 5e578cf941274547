/*
 * Exposes the base domain string that Emily stock requests build on.
 */
package com.privovio.backend2.emilystock.model

interface EmilyStockSettingAdapter {
    val domain: String
}
