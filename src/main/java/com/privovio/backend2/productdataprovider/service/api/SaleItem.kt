/*
 * Non-null pairing of one product with one of its sales.
 */
package com.privovio.backend2.productdataprovider.service.api

data class SaleItem(
    val productId: Long,
    val productName: String,
    val saleId: Long,
    val saleName: String,
    val isShow: Boolean
)
