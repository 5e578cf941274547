package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.backend2.identityprovider.service.api.istokenlatest.IsTokenLatestResponseBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface IdentityProviderService {

    /**
     * 取得權杖; a null field is left out of the form.
     *
     * @param grantType "password", "token" (a third party's token) or "refresh_token"
     * @param loginMethod "email", "cellphone", "facebook", "google" or "firebase_anonymous"
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getToken(
        @Url url: String,
        @Field("client_id") appId: Int,
        @Field("grant_type") grantType: String,
        @Field("login_method") loginMethod: String? = null,
        @Field("account") account: String? = null,
        @Field("password") password: String? = null,
        @Field("token") token: String? = null,
        @Field("refresh_token") refreshToken: String? = null
    ): Response<GetTokenResponseBody>

    /**
     * 撤銷 refresh token
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun revokeToken(
        @Url url: String,
        @Field("client_id") appId: Int,
        @Field("token") refreshToken: String
    ): Response<Void>

    /**
     * 檢查 access token 是否為最新
     */
    @RecordApi
    @GET
    suspend fun isTokenLatest(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<IsTokenLatestResponseBody>
}
