package com.privovio.backend2.productdataprovider.service.api

/**
 * A sale of a product, with the product's first author.
 */
data class Product(
    val saleName: String,
    val price: Double,
    val itemPrice: Double,
    val productId: Long,
    val authorName: String,
    val productName: String,
    val productShortDesc: String
)
