/*
 * Gson shape of the sale items for a subject, nested as data, productInfoSet and saleInfoSet.
 * Property names double as JSON keys because no @SerializedName is given.
 */
package com.privovio.backend2.productdataprovider.service.api.getsalesitembysubjectid

/**
 * {"data":{"productInfoSet":[{...}]}}, the fields the query selects.
 */
data class GetSalesItemBySubjectIdResponseBody(val data: Data?) {
    data class Data(val productInfoSet: List<ProductInfo>?)

    /**
     * saleInfoSet has nullable elements as well as being nullable itself, so both the list and
     * each entry need checks.
     */
    data class ProductInfo(
        val id: Long?,
        val name: String?,
        val saleInfoSet: List<SaleInfo?>?
    )

    data class SaleInfo(
        val id: Long?,
        val name: String?,
        val isShow: Boolean?
    )
}
