/*
 * Retrofit interface for the member-profile endpoints. Every method is a suspending POST whose
 * full address, Authorization header and JSON body all come from the caller, so ProfileWebImpl
 * decides where each request goes and which token it carries. Link calls expect no body back,
 * isPhoneExist returns a typed body that also carries error data, and the two GraphQL calls return
 * the raw body for later parsing.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.profile.service.api.getmyusergraphqlinfo.GetMyUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.getusergraphqlinfo.GetUserGraphQLInfoRequestBody
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistRequest
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistResponseWithError
import com.privovio.backend2.profile.service.api.linkcontactemail.LinkContactEmailRequestBody
import com.privovio.backend2.profile.service.api.linkemail.LinkEmailRequestBody
import com.privovio.backend2.profile.service.api.linkfacebook.LinkFacebookRequestBody
import com.privovio.backend2.profile.service.api.linkphone.LinkPhoneRequestBody
import com.privovio.backend2.profile.service.api.linkpocketaccount.LinkPocketAccountRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ProfileService {

    @RecordApi
    @POST
    suspend fun linkPhone(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: LinkPhoneRequestBody
    ): Response<Void>

    @RecordApi
    @POST
    suspend fun linkEmail(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: LinkEmailRequestBody
    ): Response<Void>

    @RecordApi
    @POST
    suspend fun linkContactEmail(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: LinkContactEmailRequestBody
    ): Response<Void>

    @RecordApi
    @POST
    suspend fun linkFacebook(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: LinkFacebookRequestBody
    ): Response<Void>

    /**
     * Its request body is built by the aliased extension that ProfileWebImpl calls, not by
     * ProfileWebImpl itself.
     */
    @RecordApi
    @POST
    suspend fun linkPocketAccount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: LinkPocketAccountRequestBody
    ): Response<Void>

    /**
     * ProfileWebImpl reads this response through checkIWithError and then toRealResponse, so the
     * type must stay an error-carrying wrapper.
     */
    @RecordApi
    @POST
    suspend fun isPhoneExist(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: IsPhoneExistRequest
    ): Response<IsPhoneExistResponseWithError>

    /**
     * @return the member's profile as a JSON object
     */
    @RecordApi
    @POST
    suspend fun getMyUserGraphQlInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetMyUserGraphQLInfoRequestBody
    ): Response<ResponseBody>

    /**
     * @return the members' profiles as a JSON array
     */
    @RecordApi
    @POST
    suspend fun getUserGraphQLInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetUserGraphQLInfoRequestBody
    ): Response<ResponseBody>
}
