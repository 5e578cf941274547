/*
 * Retrofit interface for custom groups: eight form-encoded POSTs and one JSON POST, each to a
 * caller-supplied URL with an Authorization header. Every form call sends memberGuid as Guid and
 * appId as AppId; the parameter name goes out as Type, and a single group is chosen by DocNo.
 * Passing a different action sends the same fields to another server method. Reply types such as
 * CustomListWithError extend CMoneyError and implement IWithError, whose toRealResponse reduces
 * them to plain models.
 */
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroupWithError
import com.privovio.backend2.customgroup.service.api.deletecustomgroup.DeleteCustomGroupCompleteWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.CustomGroupWithOrderWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndListWithError
import com.privovio.backend2.customgroup.service.api.getcustomlist.CustomListWithError
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksResponseBody
import com.privovio.backend2.customgroup.service.api.updatecustomgroupname.UpdateCustomGroupNameCompleteWithError
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderCompleteWithError
import com.privovio.backend2.customgroup.service.api.updatecustomlist.UpdateCustomListCompleteWithError
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * CustomGroup.ashx takes form posts: one url for several methods, told apart by the Action each
 * method names as its default. searchStocks posts JSON.
 */
interface CustomGroupService {

    /**
     * Lists the groups of one Type in order; the decoded Group list is null if the key is missing.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getCustomGroupWithOrder(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("Type") name: String,
        @Field("Action") action: String = "GetCustomGroupWithOrder"
    ): Response<CustomGroupWithOrderWithError>

    /**
     * Reads one group's stocks by DocNo; no Type field is sent.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getCustomGroupContent(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("DocNo") docNo: Int,
        @Field("Action") action: String = "GetCustomList"
    ): Response<CustomListWithError>

    /**
     * Sends the same fields as getCustomGroupWithOrder, but its reply type declares no fields
     * beyond CMoneyError.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getCustomGroupWithOrderAndList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("Type") name: String,
        @Field("Action") action: String = "GetCustomGroupWithOrderAndList"
    ): Response<CustomGroupWithOrderAndListWithError>

    /**
     * Sends DocNo, DocName and the whole StockList as one string field, so the caller joins the
     * list before the call.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun updateCustomList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("Type") name: String,
        @Field("DocNo") docNo: Int,
        @Field("DocName") docName: String,
        @Field("StockList") stockList: String,
        @Field("Action") action: String = "UpdateCustomList"
    ): Response<UpdateCustomListCompleteWithError>

    /**
     * Creates a group from Type and DocName only; no DocNo is sent.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun addCustomGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("Type") name: String,
        @Field("DocName") docName: String,
        @Field("Action") action: String = "AddCustomGroup"
    ): Response<NewCustomGroupWithError>

    /**
     * Deletes by DocNo without Type; a null IsSuccess means the key was absent, not that the
     * delete failed.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun deleteCustomGroup(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("DocNo") docNo: Int,
        @Field("Action") action: String = "DeleteCustomGroup"
    ): Response<DeleteCustomGroupCompleteWithError>

    /**
     * The new name goes under the DocName key, the same key that addCustomGroup uses.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun updateCustomGroupName(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("Type") name: String,
        @Field("DocNo") docNo: Int,
        @Field("DocName") newDocName: String,
        @Field("Action") action: String = "UpdateCustomGroupName"
    ): Response<UpdateCustomGroupNameCompleteWithError>

    /**
     * The whole order goes as one string in the Json field, so the caller serializes it first; the
     * reply declares no fields.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun updateCustomGroupOrder(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Guid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("Type") name: String,
        @Field("Json") json: String,
        @Field("Action") action: String = "UpdateCustomGroupOrder"
    ): Response<UpdateCustomGroupOrderCompleteWithError>

    /**
     * This call is not form-encoded: SearchStocksRequestBody is written as the body with the keys
     * AppId, MemberGuid and Keyword, and no Action is sent.
     */
    @RecordApi
    @POST
    suspend fun searchStocks(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body requestBody: SearchStocksRequestBody
    ): Response<SearchStocksResponseBody>
}
