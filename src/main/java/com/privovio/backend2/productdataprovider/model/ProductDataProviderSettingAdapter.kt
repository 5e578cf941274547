/*
 * Exposes the domain string that the product data requests put in front of their GraphQL path.
 */
package com.privovio.backend2.productdataprovider.model

interface ProductDataProviderSettingAdapter {
    val domain: String
}
