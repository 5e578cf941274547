/*
 * Wraps each PortalService endpoint in a suspend function that returns a Result instead of
 * throwing. Every call switches to the IO dispatcher and builds a request body from the manager's
 * appId. Seven of the twelve calls also send the member GUID from the identity token. Each request
 * goes to the caller-supplied url with a bearer header made from the manager's access token.
 * Single-object responses run through checkIsSuccessful, requireBody, checkIWithError and
 * toRealResponse, while the two list endpoints parse the body with Gson themselves; runCatching
 * turns anything thrown along the way into a failed Result.
 */
package com.privovio.backend2.portal.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.portal.service.api.ForecastValue
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatus
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusRequestBody
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatusWithError
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoRequestBody
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfoWithError
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfo
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfoWithError
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfo
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoRequestBody
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfoWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAddition
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAdditionWithError
import com.privovio.backend2.portal.service.api.getadditionalinfo.GetAdditionRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformance
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceRequestBody
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformanceWithError
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistoryRequestBody
import com.privovio.backend2.portal.service.api.getranking.GetRanking
import com.privovio.backend2.portal.service.api.getranking.GetRankingRequestBody
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignal
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignalWithError
import com.privovio.backend2.portal.service.api.getsignals.GetSignalRequestBody
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTarget
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTargetWithError
import com.privovio.backend2.portal.service.api.gettarget.GetTargetRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivity
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityRequestBody
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivityWithError
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.withContext

/**
 * The manager's accessToken, appId and identityToken are read at the moment of each call rather
 * than stored here, so a token change between calls is picked up by the next request. The
 * dispatcher defaults to DefaultDispatcherProvider and can be replaced by another
 * DispatcherProvider. Only the two list endpoints use gson.
 */
internal class PortalWebImpl(
    override val manager: GlobalBackend2Manager,
    private val gson: Gson,
    private val service: PortalService,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : PortalWeb {

    /**
     * Fetches the member's target data; here the member GUID goes into the body field memberId,
     * unlike the memberGuid field used by most other requests.
     */
    override suspend fun getTarget(
        domain: String,
        url: String
    ): Result<CmPortalTarget> {
        // Runs the blocking part on the IO dispatcher; the Result is handed back on the caller's
        // context once the block finishes.
        return withContext(dispatcher.io()) {
            // Covers the whole request, including header creation and every response check, so a
            // network error, a failed check or a conversion error becomes Result.failure rather
            // than propagating.
            runCatching {
                // Each argument is built fresh, so the bearer header always carries the access
                // token current at this moment.
                val response = service.getTarget(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetTargetRequestBody(
                        appId = manager.appId,
                        memberId = manager.identityToken.memberGuid
                    )
                )
                // The chain order matters: the success check runs before the body is taken, and
                // the body must exist before checkIWithError can read it as
                // CmPortalTargetWithError and toRealResponse can unwrap it.
                response.checkIsSuccessful().requireBody().checkIWithError<CmPortalTargetWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Same request-and-check sequence as getTarget, with the member GUID sent as memberGuid and
     * the body checked against CmPortalSignalWithError.
     */
    override suspend fun getSignals(
        domain: String,
        url: String
    ): Result<CmPortalSignal> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getSignals(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetSignalRequestBody(
                        appId = manager.appId,
                        memberGuid = manager.identityToken.memberGuid
                    )
                )
                response.checkIsSuccessful().requireBody().checkIWithError<CmPortalSignalWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * The caller's settingId is passed into the request body unchanged, alongside appId and the
     * member GUID.
     */
    override suspend fun getAdditionalInfo(
        settingId: Int,
        domain: String,
        url: String
    ): Result<CmPortalAddition> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getAdditionalInfo(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetAdditionRequestBody(
                        appId = manager.appId,
                        memberGuid = manager.identityToken.memberGuid,
                        settingId = settingId
                    )
                )
                response.checkIsSuccessful().requireBody().checkIWithError<CmPortalAdditionWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Only appId goes into the body; no member identity is sent for this endpoint, though the
     * bearer header is still attached.
     */
    override suspend fun getActivitiesBaseInfo(
        domain: String,
        url: String
    ): Result<GetActivitiesBaseInfo> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getActivitiesBaseInfo(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetActivitiesBaseInfoRequestBody(appId = manager.appId)
                )
                response.checkIsSuccessful().requireBody()
                    .checkIWithError<GetActivitiesBaseInfoWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * The caller's commKey is sent with appId; the response is validated as
     * GetActivityNowInfoWithError before conversion.
     */
    override suspend fun getActivityNowInfo(
        commKey: String,
        domain: String,
        url: String
    ): Result<GetActivityNowInfo> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getActivityNowInfo(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetActivityNowInfoRequestBody(appId = manager.appId, commKey = commKey)
                )
                response.checkIsSuccessful().requireBody()
                    .checkIWithError<GetActivityNowInfoWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * The queried member comes from the caller's queryGuid, sent as queryMemberId, instead of from
     * the identity token.
     */
    override suspend fun getMemberPerformance(
        commKey: String,
        queryGuid: String,
        domain: String,
        url: String
    ): Result<GetMemberPerformance> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getMemberPerformance(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetMemberPerformanceRequestBody(
                        appId = manager.appId,
                        commKey = commKey,
                        queryMemberId = queryGuid
                    )
                )
                response.checkIsSuccessful().requireBody()
                    .checkIWithError<GetMemberPerformanceWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * fetchCount and skipCount are copied into the body as given, with no range check here, so
     * zero or negative values reach the server unchanged.
     */
    override suspend fun getRanking(
        commKey: String,
        fetchCount: Int,
        skipCount: Int,
        domain: String,
        url: String
    ): Result<List<GetRanking>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getRanking(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetRankingRequestBody(
                        appId = manager.appId,
                        commKey = commKey,
                        fetchCount = fetchCount,
                        skipCount = skipCount
                    )
                )
                // The body is handled as a raw JSON element because a success returns a bare
                // array, which the checkIWithError path used by the other calls does not handle.
                val element = response.checkIsSuccessful().requireBody()
                // A JSON array carries the data; any other body is read as an error.
                if (element.isJsonArray) {
                    // Only the array conversion is guarded, so a JsonSyntaxException from it is
                    // replaced by a ServerException with a fixed message.
                    try {
                        // The anonymous TypeToken subclass keeps the GetRanking element type at
                        // runtime, letting Gson build typed list items rather than generic maps.
                        val getRankingList =
                            gson.fromJson<List<GetRanking>>(
                                element,
                                object : TypeToken<List<GetRanking>>() {}.type
                            )
                        // The labelled return exits only the runCatching lambda, so the parsed
                        // list becomes the Result.success value.
                        return@runCatching getRankingList
                    } catch (e: JsonSyntaxException) {
                        // List::class.simpleName evaluates to "List", so the message reads "Parse
                        // List failure, check the response data type." with code -1.
                        throw ServerException(
                            code = -1,
                            message = "Parse ${List::class.simpleName} failure, check the response data type."
                        )
                    }
                }

                // Reached only for a non-array body, which is read as CMoneyError; if that
                // conversion fails too, the exception is still caught by runCatching.
                gson.fromJson<CMoneyError>(
                    element,
                    object : TypeToken<CMoneyError>() {}.type
                ).let {
                    // Always throws, so the block never completes normally on this path. A body of
                    // {} has a null detail and yields ServerException(code = -1, message = "").
                    throw ServerException(
                        code = it.detail?.code ?: -1,
                        message = it.detail?.message ?: ""
                    )
                }
            }
        }
    }

    /**
     * Follows the same array-or-error handling as getRanking, adding the caller's queryGuid to the
     * paging values in the body.
     */
    override suspend fun getPersonActivityHistory(
        commKey: String,
        fetchCount: Int,
        skipCount: Int,
        queryGuid: String,
        domain: String,
        url: String
    ): Result<List<GetPersonActivityHistory>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.getPersonActivityHistory(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    GetPersonActivityHistoryRequestBody(
                        appId = manager.appId,
                        commKey = commKey,
                        fetchCount = fetchCount,
                        queryGuid = queryGuid,
                        skipCount = skipCount
                    )
                )
                // A JSON array is the success shape here too; anything else falls through to the
                // CMoneyError branch below.
                val element = response.checkIsSuccessful().requireBody()
                // A JSON array carries the data; any other body is read as an error.
                if (element.isJsonArray) {
                    try {
                        // The TypeToken keeps the GetPersonActivityHistory element type so each
                        // list item is built as that class.
                        val getPersonActivityHistoryList =
                            gson.fromJson<List<GetPersonActivityHistory>>(
                                element,
                                object : TypeToken<List<GetPersonActivityHistory>>() {}.type
                            )
                        // Leaves only the runCatching lambda, wrapping the list in Result.success.
                        return@runCatching getPersonActivityHistoryList
                    } catch (e: JsonSyntaxException) {
                        // Same fixed code -1 and "Parse List failure" message as the ranking list.
                        throw ServerException(
                            code = -1,
                            message = "Parse ${List::class.simpleName} failure, check the response data type."
                        )
                    }
                }

                // A non-array body is read as CMoneyError, and a failure of this conversion is
                // captured by runCatching.
                gson.fromJson<CMoneyError>(
                    element,
                    object : TypeToken<CMoneyError>() {}.type
                ).let {
                    // Always throws: a missing detail falls back to code -1 and an empty message.
                    throw ServerException(
                        code = it.detail?.code ?: -1,
                        message = it.detail?.message ?: ""
                    )
                }
            }
        }
    }

    /**
     * Sends the caller's commKey with appId and the identity token's member GUID; the response is
     * checked as AskMemberForecastStatusWithError.
     */
    override suspend fun askMemberForecastStatus(
        commKey: String,
        domain: String,
        url: String
    ): Result<AskMemberForecastStatus> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.askMemberForecastStatus(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    AskMemberForecastStatusRequestBody(
                        appId = manager.appId,
                        commKey = commKey,
                        memberGuid = manager.identityToken.memberGuid
                    )
                )
                response.checkIsSuccessful().requireBody()
                    .checkIWithError<AskMemberForecastStatusWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * Same body fields as askMemberForecastStatus, with the response checked as
     * AskMemberLastForecastInfoWithError instead.
     */
    override suspend fun askMemberLastForecastInfo(
        commKey: String,
        domain: String,
        url: String
    ): Result<AskMemberLastForecastInfo> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.askMemberLastForecastInfo(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    AskMemberLastForecastInfoRequestBody(
                        appId = manager.appId,
                        commKey = commKey,
                        memberGuid = manager.identityToken.memberGuid
                    )
                )
                response.checkIsSuccessful().requireBody()
                    .checkIWithError<AskMemberLastForecastInfoWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * The caller's forecastValue is placed in the body as given, together with commKey, appId and
     * the member GUID from the identity token.
     */
    override suspend fun joinActivity(
        commKey: String,
        forecastValue: ForecastValue,
        domain: String,
        url: String
    ): Result<JoinActivity> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.joinActivity(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    JoinActivityRequestBody(
                        appId = manager.appId,
                        commKey = commKey,
                        forecastValue = forecastValue,
                        memberGuid = manager.identityToken.memberGuid
                    )
                )
                response.checkIsSuccessful().requireBody().checkIWithError<JoinActivityWithError>()
                    .toRealResponse()
            }
        }
    }

    /**
     * The member GUID is sent under the body field guid, and no commKey is included.
     */
    override suspend fun askAllMemberLastForecastInfo(
        domain: String,
        url: String
    ): Result<AskAllMemberLastForecastInfo> {
        return withContext(dispatcher.io()) {
            runCatching {
                val response = service.askAllMemberLastForecastInfo(
                    url = url,
                    token = manager.accessToken.createAuthorizationBearer(),
                    AskAllMemberLastForecastInfoRequestBody(
                        appId = manager.appId,
                        guid = manager.identityToken.memberGuid
                    )
                )
                response.checkIsSuccessful().requireBody()
                    .checkIWithError<AskAllMemberLastForecastInfoWithError>()
                    .toRealResponse()
            }
        }
    }
}
