/*
 * Wraps each notification endpoint of the notification service in a suspend call. Every call
 * switches to the IO dispatcher and builds credentials fresh from the shared manager: a bearer
 * from the access token, the app id and, for most calls, the member GUID from the identity token.
 * It then sends them with the caller's url and passes the raw response to one of two response
 * extensions. Any exception from reading credentials, the network call or response handling comes
 * back as a failed Result instead of being thrown.
 */
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.notification2.service.api.deletemonitor.DeleteMonitorRequestBody
import com.privovio.backend2.notification2.service.api.getbranchfcm.BranchSettingRequestBody
import com.privovio.backend2.notification2.service.api.getclubfcm.ClubFcmSettingResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.GetNotifyAllResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.formatCustomParameter
import com.privovio.backend2.notification2.service.api.getmainfcm.GetMainFCMResponseBody
import com.privovio.backend2.notification2.service.api.getmonitor.GetMonitorResponseBody
import com.privovio.backend2.notification2.service.api.getmonitorhistory.GetMonitorHistoryResponseBody
import com.privovio.backend2.notification2.service.api.getmroptionlist.GetMrOptionListResponseBody
import com.privovio.backend2.notification2.service.api.insertmonitor.InsertMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updateMonitor.UpdateMonitorRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcm.UpdateBranchFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.PushSetting
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.UpdateBranchFcmListRequestBody
import com.privovio.backend2.notification2.service.api.updateclubfcm.UpdateClubFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemainfcm.UpdateMainFcmRequestBody
import com.privovio.backend2.notification2.service.api.updatemonitorpushnotification.UpdateMonitorPushNotificationRequestBody
import com.privovio.backend2.notification2.service.api.updatemroptionlist.UpdateMrOptionConditionRequestBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own, so calls can run concurrently. All per-call identity comes
 * from the injected manager at call time, so a token swapped in the manager between two calls is
 * picked up by the second one. The dispatcher defaults to the shared provider; passing another
 * provider changes where every request runs.
 */
internal class Notification2WebImpl(
    override val manager: GlobalBackend2Manager,
    private val gson: Gson,
    private val service: Notification2Service,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : Notification2Web {

    /**
     * Fetches the notify-all history and then reshapes each entry's custom parameter with gson
     * into the type described by parameterClass. T only ties that Class argument to the call; the
     * returned list is always GetNotifyAllResponseBody, whatever T is.
     */
    override suspend fun <T> getHistoryNotifyAll(
        parameterClass: Class<T>,
        domain: String,
        url: String
    ): Result<List<GetNotifyAllResponseBody>> {
        // Moves the network and parsing work off the caller's thread onto the provider's IO
        // dispatcher; the caller suspends until it returns.
        return withContext(dispatcher.io()) {
            // Wraps the whole block, credential reads included, so a failure at any step becomes
            // Result.failure and nothing partial is returned.
            runCatching {
                // The bearer is rebuilt from the current access token on every call rather than
                // cached, so each request uses whatever token the manager holds at that moment.
                val bearer = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId

                // The order matters: checkResponseBody runs first and its output feeds
                // formatCustomParameter. This request sends only the app id, not the member GUID.
                service.getHistoryNotifyAll(
                    url,
                    bearer,
                    appId
                ).checkResponseBody(gson).formatCustomParameter(
                    gson,
                    parameterClass
                )
            }
        }
    }

    /**
     * Reads the member's branch push settings. The member GUID and app id go to the service as
     * separate arguments next to the bearer.
     */
    override suspend fun getBranchFcm(
        domain: String,
        url: String
    ): Result<List<BranchSettingRequestBody>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                // Reading identityToken here, inside runCatching, means a missing or unusable
                // identity token surfaces as a failed Result, not a crash.
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                service.getBranchFcm(
                    url,
                    bearer,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Turns one branch push setting on or off. The setting is chosen by pushSettingId and
     * isNeedPush is the new state; the caller's identity is added to the body rather than taken as
     * parameters.
     */
    override suspend fun updateBranchFcm(
        pushSettingId: Int,
        isNeedPush: Boolean,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                // Identity travels in the JSON body here, unlike the read calls, which pass
                // memberGuid and appId as separate service arguments.
                service.updateBranchFcm(
                    url,
                    bearer,
                    UpdateBranchFcmRequestBody(
                        isNeedPush = isNeedPush,
                        pushSettingId = pushSettingId,
                        appId = appId,
                        memberGuid = memberGuid
                    )
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Sends several branch push settings in one request; the list is passed through as given, with
     * no filtering or de-duplication here. For example, two PushSetting entries yield one body
     * holding both.
     */
    override suspend fun updateBranchFcmMultipleSettings(
        pushSettings: List<PushSetting>,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                // Uses handleNoContent instead of checkResponseBody; the Unit result means there
                // is no body for callers to read on success.
                service.updateBranchFcmMultipleSettings(
                    url,
                    bearer,
                    UpdateBranchFcmListRequestBody(
                        pushSettings = pushSettings,
                        appId = appId,
                        memberGuid = memberGuid
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Reads push settings scoped to one club. The clubId is sent along with the member GUID and
     * app id, and a list of per-club settings comes back.
     */
    override suspend fun getClubFcm(
        clubId: Long,
        domain: String,
        url: String
    ): Result<List<ClubFcmSettingResponseBody>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                service.getClubFcm(
                    url,
                    bearer,
                    clubId,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Sets the push setting type for one club. The Int is sent unchanged, so its range and meaning
     * are set by the server, not checked here.
     */
    override suspend fun updateClubFcm(
        pushSettingType: Int,
        clubId: Long,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                // Checked with checkResponseBody like the other FCM updates, even though the
                // Result carries Unit.
                service.updateClubFcm(
                    url,
                    bearer,
                    UpdateClubFcmRequestBody(
                        pushSettingType = pushSettingType,
                        clubId = clubId,
                        appId = appId,
                        memberGuid = memberGuid
                    )
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Reads the member's main push setting as a single object rather than a list.
     */
    override suspend fun getMainFcm(
        domain: String,
        url: String
    ): Result<GetMainFCMResponseBody> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                service.getMainFcm(
                    url,
                    bearer,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Turns the main push setting on or off for the current member and app with a single
     * isNeedPush flag.
     */
    override suspend fun updateMainFcm(
        isNeedPush: Boolean,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                service.updateMainFcm(
                    url,
                    bearer,
                    UpdateMainFcmRequestBody(
                        isNeedPush = isNeedPush,
                        appId = appId,
                        memberGuid = memberGuid
                    )
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Lists the member's price monitors. It reads the same three credentials as the other reads,
     * only fetched in a different order, which has no effect on the request.
     */
    override suspend fun getMonitorList(
        domain: String,
        url: String
    ): Result<List<GetMonitorResponseBody>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val memberGuid = manager.identityToken.memberGuid
                val bearer = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId

                service.getMonitorList(
                    url,
                    bearer,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Creates a price monitor for the item named by commonKey under strategyId. The single
     * monitorPrice is wrapped in a nested Condition object inside the body.
     */
    override suspend fun insertMonitor(
        commonKey: String,
        strategyId: Int,
        monitorPrice: Double,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()

                // memberGuid and appId are read while the body is built, still inside runCatching,
                // so a failed read also ends as Result.failure. The response goes through
                // handleNoContent.
                service.insertMonitor(
                    url,
                    bearer,
                    InsertMonitorRequestBody(
                        commonKey = commonKey,
                        strategyId = strategyId,
                        condition = InsertMonitorRequestBody.Condition(
                            monitorPrice = monitorPrice
                        ),
                        memberGuid = manager.identityToken.memberGuid,
                        appId = manager.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Changes an existing monitor, found by conditionId, to a new strategy and price. Apart from
     * that id, the body has the same shape as the insert body.
     */
    override suspend fun updateMonitor(
        conditionId: Long,
        strategyId: Int,
        monitorPrice: Double,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()

                // The body is passed by the named requestBody argument; the url and bearer are
                // positional, as in the other calls.
                service.updateMonitor(
                    url,
                    bearer,
                    requestBody = UpdateMonitorRequestBody(
                        conditionId = conditionId,
                        strategyId = strategyId,
                        condition = UpdateMonitorRequestBody.Condition(
                            monitorPrice = monitorPrice
                        ),
                        memberGuid = manager.identityToken.memberGuid,
                        appId = manager.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Removes the monitor identified by conditionId. The member and app are sent with it, so the
     * request names both the condition and its owner.
     */
    override suspend fun deleteMonitor(
        conditionId: Long,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()

                // The identity fields are read at call time, as in insert and update, and the
                // response goes through handleNoContent.
                service.deleteMonitor(
                    url,
                    bearer,
                    requestBody = DeleteMonitorRequestBody(
                        conditionId = conditionId,
                        memberGuid = manager.identityToken.memberGuid,
                        appId = manager.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Lists past monitor events. Same credentials and response check as getMonitorList, but it
     * calls a separate service method and returns a separate response type.
     */
    override suspend fun getMonitorHistoryList(
        domain: String,
        url: String
    ): Result<List<GetMonitorHistoryResponseBody>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val memberGuid = manager.identityToken.memberGuid
                val bearer = manager.accessToken.createAuthorizationBearer()
                val appId = manager.appId

                service.getMonitorHistoryList(
                    url,
                    bearer,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Switches push alerts on or off for a single monitor condition, without touching its price or
     * strategy.
     */
    override suspend fun updateMonitorPushNotification(
        conditionId: Long,
        isNeedPush: Boolean,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()

                service.updateMonitorPushNotification(
                    url,
                    bearer,
                    requestBody = UpdateMonitorPushNotificationRequestBody(
                        conditionId = conditionId,
                        isNeedPush = isNeedPush,
                        memberGuid = manager.identityToken.memberGuid,
                        appId = manager.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }

    /**
     * Returns option-type conditions from getMrOptionOptionConditionList. It shares
     * GetMrOptionListResponseBody with the spot-goods call below, so callers tell the lists apart
     * only by which method they called.
     */
    override suspend fun getMrOptionOptionList(
        domain: String,
        url: String
    ): Result<List<GetMrOptionListResponseBody>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                service.getMrOptionOptionConditionList(
                    url,
                    bearer,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Same as the previous method except for the service method it calls; the credentials and
     * response check are the same.
     */
    override suspend fun getMrOptionSpotGoodsList(
        domain: String,
        url: String
    ): Result<List<GetMrOptionListResponseBody>> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()
                val memberGuid = manager.identityToken.memberGuid
                val appId = manager.appId

                service.getMrOptionSpotGoodsConditionList(
                    url,
                    bearer,
                    memberGuid,
                    appId
                ).checkResponseBody(gson)
            }
        }
    }

    /**
     * Sends the whole list of conditions in one update; the list is forwarded as given.
     */
    override suspend fun updateMrOptionList(
        conditions: List<UpdateMrOptionConditionRequestBody.Condition>,
        domain: String,
        url: String
    ): Result<Unit> {
        return withContext(dispatcher.io()) {
            runCatching {
                val bearer = manager.accessToken.createAuthorizationBearer()

                // The body carries only the conditions and the app id; no member GUID is read or
                // sent in this call, unlike every other update here.
                service.updateMrOptionConditionList(
                    url,
                    bearer,
                    requestBody = UpdateMrOptionConditionRequestBody(
                        conditions = conditions,
                        appId = manager.appId
                    )
                ).handleNoContent(gson)
            }
        }
    }
}
