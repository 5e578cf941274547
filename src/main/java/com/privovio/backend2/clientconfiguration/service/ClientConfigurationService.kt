/*
 * Retrofit declaration of the configuration call: a POST carrying the key list as body, returning
 * the raw Response.
 */
package com.privovio.backend2.clientconfiguration.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.clientconfiguration.service.api.ClientConfigResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ClientConfigurationService {

    @RecordApi
    @POST
    suspend fun getConfig(
        @Url url: String,
        @Body keys: List<String>
    ): Response<ClientConfigResponseBody>
}
