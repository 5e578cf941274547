/*
 * Wraps a CustomGroup2Service so callers can search stocks, read, create, update and delete custom
 * stock groups, and read or save the user's group ordering. Each operation switches to the IO
 * dispatcher and builds a bearer header from manager.accessToken at the moment of the call. It
 * then calls the service and decodes the reply with gson through checkResponseBody or
 * handleNoContent. Raw documents are mapped into domain types, and exceptions are returned as a
 * failed Result through runCatching instead of being thrown. The single-language search overloads
 * forward to the list-of-languages overloads, which do the actual work.
 */
package com.privovio.backend2.customgroup2.service

import androidx.annotation.VisibleForTesting
import com.privovio.backend2.base.extension.asRequestHeader
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.service.api.createcustomgroup.CreateCustomGroupResponseBody
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.Document
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.RawStock
import com.privovio.backend2.customgroup2.service.api.data.RequestMarketType
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration
import com.privovio.backend2.customgroup2.service.api.data.UserConfigurationDocument
import com.privovio.backend2.customgroup2.service.api.getcustomgroup.Documents
import com.privovio.backend2.customgroup2.service.api.searchstocks.SearchStocksRequestBody
import com.privovio.backend2.customgroup2.service.api.searchstocksbymarkettype.SearchStocksByMarketTypeRequestBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to DefaultDispatcherProvider and can be replaced, for example in tests,
 * to control which thread the IO work runs on.
 */
class CustomGroup2WebImpl(
    override val manager: GlobalBackend2Manager,
    @VisibleForTesting val gson: Gson,
    @VisibleForTesting val service: CustomGroup2Service,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : CustomGroup2Web {
    /**
     * Wraps the single language in a one-element list and forwards to the list overload, so both
     * entry points share one request and mapping path.
     */
    override suspend fun searchStocksV2(
        keyword: String,
        language: Language,
        domain: String,
        url: String
    ): Result<List<StockV2>> = searchStocksV2(
        keyword = keyword,
        languages = listOf(language),
        domain = domain,
        url = url
    )

    /**
     * Null entries in the decoded list are dropped. A stock gets a MarketTypeV2 only when both
     * marketType and type are present, so a stock with marketType set but type null ends up with
     * marketType = null rather than failing.
     */
    override suspend fun searchStocksV2(
        keyword: String,
        languages: List<Language>,
        domain: String,
        url: String
    ): Result<List<StockV2>> = withContext(context = dispatcher.io()) {
        // Any exception thrown while building the header, calling the service, decoding or running
        // MarketTypeV2.valueOf becomes Result.failure.
        kotlin.runCatching {
            val requestBody = SearchStocksRequestBody(keyword = keyword)
            service.searchStocks(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                ),
                language = languages.asRequestHeader(),
                body = requestBody
            ).checkResponseBody<List<RawStock?>>(gson = gson)
                .filterNotNull()
                .map { rawStock ->
                    StockV2(
                        id = rawStock.id,
                        name = rawStock.name,
                        marketType = if (rawStock.marketType != null && rawStock.type != null) MarketTypeV2.valueOf(
                            type = rawStock.marketType,
                            subType = rawStock.type
                        ) else null
                    )
                }
        }
    }

    /**
     * Forwards to the list overload with the single language wrapped in a list, keeping the
     * market-type filter unchanged.
     */
    override suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        language: Language,
        marketTypes: List<MarketTypeV2>,
        domain: String,
        url: String
    ): Result<List<StockV2>> = searchStocksByMarketTypesV2(
        keyword = keyword,
        languages = listOf(language),
        marketTypes = marketTypes,
        domain = domain,
        url = url
    )

    override suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketTypeV2>,
        domain: String,
        url: String
    ): Result<List<StockV2>> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            // Market types are grouped by type into one RequestMarketType each, listing their
            // subtypes. For example, [A/x, A/y, B/z] becomes [A:[x, y], B:[z]]. groupBy keeps
            // groups in order of first appearance, and duplicate entries keep their repeated
            // subtypes.
            val requestBody =
                SearchStocksByMarketTypeRequestBody(keyword = keyword, marketTypes = marketTypes
                    .groupBy {
                        it.type
                    }
                    .map {
                        RequestMarketType(
                            type = it.key,
                            subTypes = it.value.map { stock ->
                                stock.subType
                            }
                        )
                    })
            // The response is mapped exactly as in searchStocksV2: null stocks are dropped, and
            // the market type is set only when both raw fields are non-null.
            service.searchStocksByMarketType(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                ),
                language = languages.asRequestHeader(),
                body = requestBody
            ).checkResponseBody<List<RawStock?>>(gson = gson)
                .filterNotNull()
                .map { rawStock ->
                    StockV2(
                        id = rawStock.id,
                        name = rawStock.name,
                        marketType = if (rawStock.marketType != null && rawStock.type != null) MarketTypeV2.valueOf(
                            type = rawStock.marketType,
                            subType = rawStock.type
                        ) else null
                    )
                }
        }
    }

    override suspend fun getCustomGroup(
        marketType: DocMarketType,
        domain: String,
        url: String
    ): Result<List<CustomGroup>> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            // These filters are joined with commas into a single query string, for example
            // "type:StockGroup,marketType:" followed by marketType.value.
            val queryData = listOf(
                "type:StockGroup",
                "marketType:${marketType.value}",
            )
            // If the decoded Documents has no documents list, the result is an empty list. A
            // document with a null id is skipped rather than failing the whole call.
            service.getCustomGroup(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                ),
                query = queryData.joinToString(separator = ",")
            )
                .checkResponseBody<Documents>(gson = gson)
                .documents
                ?.mapNotNull { document ->
                    CustomGroup(
                        id = document.id ?: return@mapNotNull null,
                        name = document.displayName,
                        marketType = document.marketType?.let {
                            // An absent marketType stays null. A present one is converted through
                            // DocMarketType.fromValue, whose handling of unknown values decides
                            // whether the call fails.
                            DocMarketType.fromValue(it)
                        },
                        stocks = document.stocks
                    )
                }.orEmpty()
        }
    }

    override suspend fun getCustomGroup(
        id: String,
        domain: String,
        url: String
    ): Result<CustomGroup> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            // Inside run, the bare id resolves to this function's id parameter, because a
            // parameter takes precedence over a member of the implicit receiver. The name, market
            // type and stocks come from the decoded Document.
            service.getCustomGroupBy(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                )
            ).checkResponseBody<Document>(gson = gson)
                .run {
                    CustomGroup(
                        id = id,
                        name = displayName,
                        marketType = marketType?.let {
                            DocMarketType.fromValue(it)
                        },
                        stocks = stocks
                    )
                }
        }
    }

    override suspend fun updateCustomGroup(
        newGroup: CustomGroup,
        domain: String,
        url: String
    ): Result<Unit> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            // The outgoing document carries the group's id so the service can identify the record.
            // A null market type is sent as null rather than being omitted from the model.
            val document = Document(
                id = newGroup.id,
                displayName = newGroup.name,
                marketType = newGroup.marketType?.value,
                stocks = newGroup.stocks
            )
            val response = service.updateCustomGroup(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                ),
                body = document
            )
            // The call succeeds only if handleNoContent returns without throwing. Anything it
            // throws becomes Result.failure.
            response.handleNoContent(gson = gson)
        }
    }

    override suspend fun createCustomGroup(
        displayName: String,
        marketType: DocMarketType,
        domain: String,
        url: String
    ): Result<CustomGroup> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            // No id is set on a new document, and it starts with no stocks.
            val document = Document(
                displayName = displayName,
                marketType = marketType.value,
                stocks = emptyList()
            )
            // The returned CustomGroup is built from the caller's inputs plus the id from the
            // response, not from a server copy of the group. A missing id raises
            // IllegalStateException, which runCatching turns into a failure.
            service.createCustomGroup(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                ),
                body = document
            ).checkResponseBody<CreateCustomGroupResponseBody>(
                gson = gson
            )
                .id
                ?.let { id ->
                    CustomGroup(
                        id = id,
                        name = displayName,
                        marketType = marketType,
                        stocks = emptyList()
                    )
                } ?: throw IllegalStateException("id return is null")
        }
    }

    override suspend fun deleteCustomGroup(
        id: String,
        domain: String,
        url: String
    ): Result<Unit> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            // This request is built from the url and authorization header alone.
            val response = service.deleteCustomGroup(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                )
            )
            // As with update, success depends only on handleNoContent finishing without an
            // exception.
            response.handleNoContent(gson = gson)
        }
    }

    override suspend fun getUserConfiguration(
        domain: String,
        url: String
    ): Result<UserConfiguration> = withContext(context = dispatcher.io()) {
        kotlin.runCatching {
            service.getUserConfiguration(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                )
            ).checkResponseBody<UserConfigurationDocument>(gson = gson)
                .run {
                    // Only documentOrders is carried over from the decoded configuration document.
                    UserConfiguration(documentOrders = documentOrders)
                }
        }
    }

    override suspend fun updateConfiguration(
        customGroups: List<CustomGroup>,
        domain: String,
        url: String
    ): Result<Unit> = withContext(context = dispatcher.io()) {
        // For groups [g1, g2, g3], the map is {g1=1, g2=2, g3=3}. If two groups share an id, toMap
        // keeps the later position for that id.
        kotlin.runCatching {
            // Orders are 1-based positions in the given list
            val document = UserConfigurationDocument(
                documentOrders = customGroups
                    .mapIndexed { index, customGroup ->
                        customGroup.id to index + 1
                    }
                    .toMap()
            )
            // The full order map is sent in one request, replacing whatever ordering the caller's
            // list implies, and the outcome is checked by handleNoContent.
            val response = service.updateUserConfiguration(
                url = url,
                authorization = createAuthorizationBearer(
                    accessToken = manager.accessToken
                ),
                body = document
            )
            response.handleNoContent(gson = gson)
        }
    }
}
