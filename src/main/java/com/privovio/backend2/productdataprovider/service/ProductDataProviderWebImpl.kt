/*
 * Fetches product and sale data from a GraphQL endpoint on the IO dispatcher and maps it into
 * Product or SaleItem results. Each method builds a bearer token from the manager's access token
 * and posts a query with a variables object through ProductDataProviderService. It then passes the
 * response through checkResponseBody and parses the remaining body with Gson into a typed response
 * before converting its nullable fields. Anything thrown by the network call, the body check or
 * parsing is returned as Result.failure instead of propagating.
 */
package com.privovio.backend2.productdataprovider.service

import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.productdataprovider.service.api.GraphQLQuery
import com.privovio.backend2.productdataprovider.service.api.Product
import com.privovio.backend2.productdataprovider.service.api.SaleItem
import com.privovio.backend2.productdataprovider.service.api.getproductbysalesid.GetProductBySalesIdResponseBody
import com.privovio.backend2.productdataprovider.service.api.getsalesitembysubjectid.GetSalesItemBySubjectIdResponseBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.withContext

/**
 * dispatcher defaults to DefaultDispatcherProvider and can be replaced to choose where the work
 * runs.
 */
internal class ProductDataProviderWebImpl(
    override val manager: GlobalBackend2Manager,
    private val gson: Gson,
    private val service: ProductDataProviderService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : ProductDataProviderWeb {

    override suspend fun getProductBySalesId(id: Long, domain: String, url: String): Result<Product> =
        withContext(dispatcher.io()) {
            try {
                // Built on every call, so whatever access token the manager currently holds is the
                // one sent.
                val token = manager.accessToken.createAuthorizationBearer()
                // The id goes in a GraphQL variable named id, which matches the $id parameter of
                // the query text. The ${'$'} escape writes a literal dollar sign into the Kotlin
                // raw string.
                val productBySalesIdVariables: JsonObject = JsonObject().apply {
                    addProperty("id", id)
                }

                val response = service
                    .query(
                        url = url,
                        authorization = token,
                        GraphQLQuery(
                            query = """
                                query (${'$'}id: Long!) {
                                    saleInfo(id: ${'$'}id) {
                                        name
                                        price
                                        itemPrice
                                        productId
                                        productInformation {
                                            name
                                            shortDesc
                                            authorInfoSet {
                                                authorName
                                                memberId
                                                account
                                            }
                                        }
                                    }
                                }
                            """.trimIndent(),
                            variables = productBySalesIdVariables
                        )
                    )
                    .checkResponseBody(gson)

                // Stays null when the checked body is null or when data or saleInfo is missing.
                // Any of these leads to the failure below.
                var product: Product? = null
                // convert response body
                response?.string()?.let { bodyString ->
                    val responseBody = gson.fromJson(
                        bodyString,
                        GetProductBySalesIdResponseBody::class.java
                    )
                    // Missing scalar fields become empty strings or zero instead of failing.
                    // authorName comes only from the first entry of authorInfoSet, so authors A
                    // and B give A, and an empty or absent set gives "".
                    product = responseBody.data?.saleInfo?.let { saleInfo ->
                        Product(
                            saleName = saleInfo.name ?: "",
                            price = saleInfo.price ?: 0.0,
                            itemPrice = saleInfo.itemPrice ?: 0.0,
                            productId = saleInfo.productId ?: 0,
                            authorName = saleInfo.productInformation?.authorInfoSet?.getOrNull(0)?.authorName ?: "",
                            productName = saleInfo.productInformation?.name ?: "",
                            productShortDesc = saleInfo.productInformation?.shortDesc ?: ""
                        )
                    }
                }
                // A missing product is reported as an IllegalArgumentException failure, never as a
                // success. The !! below relies on this null check, because a var assigned inside a
                // lambda does not get smart-cast.
                return@withContext if (product == null) {
                    Result.failure(IllegalArgumentException("找不到符合的商品"))
                } else {
                    Result.success(product!!)
                }
            } catch (e: Throwable) {
                return@withContext Result.failure(e)
            }
        }

    override suspend fun getSalesItemBySubjectId(
        subjectId: Long,
        domain: String,
        url: String
    ): Result<List<SaleItem>> = withContext(dispatcher.io()) {
        try {
            val token = manager.accessToken.createAuthorizationBearer()
            // subjectId is sent under the variable name author, which the query passes as the
            // author argument of productInfoSet.
            val variableForGetSalesItemBySubjectId = JsonObject().apply {
                addProperty("author", subjectId)
            }
            val response = service
                .query(
                    url = url,
                    authorization = token,
                    GraphQLQuery(
                        query = """
                            query(${'$'}author:Int) {
                                productInfoSet(author:${'$'}author) {
                                    id
                                    name
                                    status
                                    logoPath
                                    saleInfoSet {
                                        id,
                                        name,
                                        isShow,
                                        rank
                                    }
                                }
                            }
                        """.trimIndent(),
                        variables = variableForGetSalesItemBySubjectId
                    )
                )
                .checkResponseBody(gson)

            // Stays empty when the body is null or no product comes back. Unlike
            // getProductBySalesId, those cases end in a success with an empty list.
            var saleItems: List<SaleItem> = emptyList()

            // convert response body
            response?.string()?.let { body ->
                val responseBody = gson.fromJson(
                    body,
                    GetSalesItemBySubjectIdResponseBody::class.java
                )
                // Only the first product in productInfoSet is read; any further products and their
                // sales are ignored.
                val item = responseBody.data?.productInfoSet?.getOrNull(index = 0)
                if (responseBody.data != null && item != null) {
                    val saleInfoSet = item.saleInfoSet ?: listOf()
                    val response = arrayListOf<SaleItem>()
                    for (saleInfo in saleInfoSet) {
                        // Each continue drops the current sale when a needed field is null,
                        // including a null saleInfo entry. item.id and item.name belong to the
                        // product, so a null there skips every sale and leaves an empty list. With
                        // three sales where one lacks isShow, two SaleItems come back. status,
                        // logoPath and rank are requested but not copied.
                        val newSaleItem = SaleItem(
                            productId = item.id ?: continue,
                            productName = item.name ?: continue,
                            saleId = saleInfo?.id ?: continue,
                            saleName = saleInfo.name ?: continue,
                            isShow = saleInfo.isShow ?: continue
                        )
                        response.add(newSaleItem)
                    }
                    saleItems = response
                }
            }
            // Success is returned even when no sale survived the filtering above.
            return@withContext Result.success(saleItems)
        } catch (e: Throwable) {
            return@withContext Result.failure(e)
        }
    }
}
