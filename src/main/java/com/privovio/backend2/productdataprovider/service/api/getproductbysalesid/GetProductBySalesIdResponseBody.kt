/*
 * Gson shape of the product-by-sale answer, nested as data, saleInfo, productInformation, then
 * authorInfoSet. No field has @SerializedName, so each property name must equal its JSON key, and
 * a rename breaks parsing silently. Every level is nullable and must be null-checked.
 */
package com.privovio.backend2.productdataprovider.service.api.getproductbysalesid

/**
 * {"data":{"saleInfo":{...}}}, the fields the query selects.
 */
data class GetProductBySalesIdResponseBody(val data: Data?) {
    /**
     * Null when the answer has no data object.
     */
    data class Data(val saleInfo: SaleInfo?)

    data class SaleInfo(
        val name: String?,
        val price: Double?,
        val itemPrice: Double?,
        val productId: Long?,
        val productInformation: ProductInformation?
    )

    data class ProductInformation(
        val name: String?,
        val shortDesc: String?,
        val authorInfoSet: List<AuthorInfo>?
    )

    /**
     * authorInfoSet may be null or empty, so reading its first entry needs a guard.
     */
    data class AuthorInfo(val authorName: String?)
}
