/*
 * Retrofit endpoint that posts a GraphQL query. @Url makes each call supply its full address, and
 * the token goes in the Authorization header. It returns the raw Response<ResponseBody>, so the
 * caller checks and parses the body itself.
 */
package com.privovio.backend2.productdataprovider.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.productdataprovider.service.api.GraphQLQuery
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ProductDataProviderService {

    @RecordApi
    @POST
    suspend fun query(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body query: GraphQLQuery
    ): Response<ResponseBody>
}
