/*
 * Declares the two product lookups and fills in their endpoint by default. domain is read from the
 * manager's setting adapter at each call. url appends ProductDataProvider/graphql with no
 * separator, so a domain of "abc/" gives "abc/ProductDataProvider/graphql". Implementations
 * receive the already-resolved values.
 */
package com.privovio.backend2.productdataprovider.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.productdataprovider.service.api.Product
import com.privovio.backend2.productdataprovider.service.api.SaleItem

internal interface ProductDataProviderWeb {

    val manager: GlobalBackend2Manager

    suspend fun getProductBySalesId(
        id: Long,
        domain: String = manager.productDataProviderSettingAdapter.domain,
        url: String = "${domain}ProductDataProvider/graphql"
    ): Result<Product>

    suspend fun getSalesItemBySubjectId(
        subjectId: Long,
        domain: String = manager.productDataProviderSettingAdapter.domain,
        url: String = "${domain}ProductDataProvider/graphql"
    ): Result<List<SaleItem>>
}
