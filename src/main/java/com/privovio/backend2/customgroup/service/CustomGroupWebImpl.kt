/*
 * Runs each custom stock group operation of CustomGroupService as a suspend call on the IO context
 * from the injected DispatcherProvider, and turns its outcome into a Kotlin Result. Before each
 * call the bearer authorization, member GUID and app id are read from the shared
 * GlobalBackend2Manager. Most methods then pass the response through one chain: checkIsSuccessful,
 * requireBody, checkIWithError with that endpoint's error wrapper type, and toRealResponse.
 * Anything thrown inside the try block, whether from reading the manager, the service call or that
 * chain, is returned as Result.failure rather than thrown to the caller. Stock search is the
 * exception: it sends a request body and checks the response with checkResponseBody and the
 * injected Gson.
 */
package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroup
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroupWithError
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup.service.api.deletecustomgroup.DeleteCustomGroupCompleteWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.CustomGroupWithOrderWithError
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.SingleGroupWithOrder
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndList
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndListWithError
import com.privovio.backend2.customgroup.service.api.getcustomlist.CustomListWithError
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksResponseBody
import com.privovio.backend2.customgroup.service.api.updatecustomgroupname.UpdateCustomGroupNameCompleteWithError
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderComplete
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderCompleteWithError
import com.privovio.backend2.customgroup.service.api.updatecustomlist.UpdateCustomListCompleteWithError
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Implementation for [CustomGroupWeb].
 * @property manager Global setting manager.
 * @property service CustomGroup web service api.
 */
class CustomGroupWebImpl(override val manager: GlobalBackend2Manager,
    private val gson: Gson,
    private val service: CustomGroupService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : CustomGroupWeb {

    /**
     * 取得自選股清單(含順序)。
     *
     * @return Result<List<SingleGroupWithOrder>>
     */
    override suspend fun getCustomGroupListIncludeOrder(
        groupType: CustomGroupType,
        domain: String,
        url: String
    ): Result<List<SingleGroupWithOrder>> {
        // withContext moves the whole request, including reading the manager, onto the provider's
        // io() context; passing a different DispatcherProvider to the constructor changes where
        // every method here runs.
        return withContext(dispatcher.io()) {
            try {
                // The credentials are read inside the try block, so a failure while reading the
                // manager's tokens comes back as Result.failure, the same as a network error.
                val authorization = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId
                // The group type is sent to the service as its name string, so the server sees the
                // same text that the name property returns.
                val name = groupType.name

                val response = service.getCustomGroupWithOrder(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    name = name
                )
                // The order of checks matters: the HTTP status is checked before a body is
                // required, and the error wrapper is checked before toRealResponse unwraps it. A
                // null group field becomes an empty list, so callers cannot tell a missing field
                // from a user with no groups.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<CustomGroupWithOrderWithError>()
                        .toRealResponse()
                        .group ?: emptyList<SingleGroupWithOrder>()
                )
            } catch (e: Throwable) {
                Result.failure<List<SingleGroupWithOrder>>(e)
            }
        }
    }

    /**
     * 取得自選股資料
     *
     * @return Result<List<String>>
     */
    override suspend fun getCustomGroupContent(
        docNo: Int,
        domain: String,
        url: String
    ): Result<List<String>> {
        // This method needs only docNo to pick the group, so unlike its neighbours it sends no
        // group type name.
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                val response = service.getCustomGroupContent(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    docNo = docNo
                )
                // If the stocks field is null the result is an empty list, so callers get
                // Result.success with no items rather than a failure.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<CustomListWithError>()
                        .toRealResponse()
                        .stocks ?: emptyList<String>()
                )
            } catch (e: Throwable) {
                Result.failure<List<String>>(e)
            }
        }
    }

    /**
     * 取得自選股及順序資料
     *
     * @return Result<CustomGroupWithOrderAndList>
     */
    override suspend fun getCustomGroupListIncludeOrderAndContent(
        groupType: CustomGroupType,
        domain: String,
        url: String
    ): Result<CustomGroupWithOrderAndList> {
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId
                val name = groupType.name

                val response = service.getCustomGroupWithOrderAndList(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    name = name
                )
                // The unwrapped CustomGroupWithOrderAndList is returned as it is, with no
                // defaulting of null fields, unlike the two list getters above.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<CustomGroupWithOrderAndListWithError>()
                        .toRealResponse()
                )
            } catch (e: Throwable) {
                Result.failure<CustomGroupWithOrderAndList>(e)
            }
        }
    }

    /**
     * 更新自選股資料
     *
     * @return Result<Boolean>
     */
    override suspend fun updateCustomGroupNameAndContent(
        groupType: CustomGroupType,
        docNo: Int,
        docName: String,
        list: List<String>,
        domain: String,
        url: String
    ): Result<Boolean> {
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId
                val memberGuid = manager.identityToken.memberGuid
                val name = groupType.name
                // The list is flattened into one string before the call. For example, ["2330",
                // "2317"] becomes "2330;2317", and an empty list becomes an empty string.
                val stockList = list.toStockList()

                val response = service.updateCustomList(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    name = name,
                    docNo = docNo,
                    docName = docName,
                    stockList = stockList
                )
                // A null isSuccess becomes false. Result.success(false) then means the server
                // answered without an error but did not confirm the update, while Result.failure
                // means a check or the call itself threw.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<UpdateCustomListCompleteWithError>()
                        .toRealResponse()
                        .isSuccess ?: false
                )
            } catch (e: Throwable) {
                Result.failure<Boolean>(e)
            }
        }
    }

    /**
     * 新增自選股分類
     *
     * @return Result<NewCustomGroup>
     */
    override suspend fun addCustomGroup(
        groupType: CustomGroupType,
        docName: String,
        domain: String,
        url: String
    ): Result<NewCustomGroup> {
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId
                val memberGuid = manager.identityToken.memberGuid
                val name = groupType.name

                // Only the display name and group type are sent; the returned NewCustomGroup is
                // handed back whole after the error wrapper check.
                val response = service.addCustomGroup(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    name = name,
                    docName = docName
                )
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<NewCustomGroupWithError>()
                        .toRealResponse()
                )
            } catch (e: Throwable) {
                Result.failure<NewCustomGroup>(e)
            }
        }
    }

    /**
     * 取消自選股分類
     *
     * @return Result<Boolean>
     */
    override suspend fun deleteCustomGroup(
        docNo: Int,
        domain: String,
        url: String
    ): Result<Boolean> {
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId
                val memberGuid = manager.identityToken.memberGuid

                // Deletion is by docNo alone, so no group type name is read or sent for this call.
                val response = service.deleteCustomGroup(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    docNo = docNo
                )
                // As with the update above, a missing isSuccess flag is reported as
                // Result.success(false), not as a failure.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<DeleteCustomGroupCompleteWithError>()
                        .toRealResponse()
                        .isSuccess ?: false
                )
            } catch (e: Throwable) {
                Result.failure<Boolean>(e)
            }
        }
    }

    /**
     * 更改自選股名稱
     *
     * @return Result<Boolean>
     */
    override suspend fun renameCustomGroup(
        groupType: CustomGroupType,
        docNo: Int,
        newDocName: String,
        domain: String,
        url: String
    ): Result<Boolean> {
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId
                val memberGuid = manager.identityToken.memberGuid
                val name = groupType.name

                // Both the old docNo and the new display name are sent; the group type name goes
                // along with them.
                val response = service.updateCustomGroupName(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    name = name,
                    docNo = docNo,
                    newDocName = newDocName
                )
                // The rename flag falls back to false when absent, so callers must check the
                // Boolean value and not only whether the Result is a success.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<UpdateCustomGroupNameCompleteWithError>()
                        .toRealResponse()
                        .isSuccess ?: false
                )
            } catch (e: Throwable) {
                Result.failure<Boolean>(e)
            }
        }
    }


    /**
     * 修改自選股分類順序
     *
     * @return Result<UpdateCustomGroupOrderComplete>
     */
    override suspend fun updateCustomGroupOrder(
        groupType: CustomGroupType,
        docNoList: List<Int>,
        domain: String,
        url: String
    ): Result<UpdateCustomGroupOrderComplete> {
        return withContext(dispatcher.io()) {
            // The order payload is built before any credentials are read. For example, docNoList
            // [12, 7, 30] becomes the map {12=1, 7=2, 30=3}, which Gson writes with string keys as
            // {"12":1,"7":2,"30":3}. With duplicates, toMap keeps the first key position but the
            // last value, so [5, 8, 5] becomes {"5":3,"8":2}. An empty list becomes "{}".
            try {
                // Maps each docNo to its 1-based position in the list
                val json = docNoList
                    .mapIndexed { index, docNo -> docNo to index + 1 }
                    .toMap()
                    .let { gson.toJson(it) }
                    .orEmpty()

                val authorization = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId
                val memberGuid = manager.identityToken.memberGuid
                val name = groupType.name

                val response = service.updateCustomGroupOrder(
                    url = url,
                    authorization = authorization,
                    memberGuid = memberGuid,
                    appId = appId,
                    name = name,
                    json = json
                )
                // The whole UpdateCustomGroupOrderComplete is returned, with no Boolean
                // defaulting, so callers read its fields directly.
                Result.success(
                    response.checkIsSuccessful()
                        .requireBody()
                        .checkIWithError<UpdateCustomGroupOrderCompleteWithError>()
                        .toRealResponse()
                )
            } catch (e: Throwable) {
                Result.failure<UpdateCustomGroupOrderComplete>(e)
            }
        }
    }


    /**
     * 搜尋股票
     *
     * @return Result<SearchStocksResponseBody>
     */
    override suspend fun searchStocks(
        keyword: String,
        domain: String,
        url: String
    ): Result<SearchStocksResponseBody> {
        return withContext(dispatcher.io()) {
            try {
                val authorization = manager.accessToken.createAuthorizationBearer()
                // For search, app id and member GUID travel inside the request body rather than as
                // separate service arguments; only the authorization header is passed on its own.
                val requestBody = SearchStocksRequestBody(
                    appId = manager.appId,
                    memberGuid = manager.identityToken.memberGuid,
                    keyword = keyword
                )

                val response = service.searchStocks(
                    url = url,
                    authorization = authorization,
                    requestBody = requestBody
                )

                // This call uses checkResponseBody with the injected Gson instead of the four-step
                // chain the other methods use, so it has no endpoint-specific error wrapper type.
                Result.success(response.checkResponseBody(gson))
            } catch (e: Throwable) {
                Result.failure<SearchStocksResponseBody>(e)
            }
        }
    }

    /**
     * 將股票清單轉成指定的字串格式
     *
     * @return String
     */
    private fun List<String>.toStockList(): String {
        // The entries are joined with ";" and not escaped or trimmed. For example, ["A", "B", "C"]
        // gives "A;B;C", and a single-item list gives that item alone with no separator.
        return this.joinToString(";")
    }
}
