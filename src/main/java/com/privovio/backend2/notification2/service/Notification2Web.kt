/*
 * Public API for push settings, price monitors and MrOption conditions, with every method
 * returning a Result. Each method takes only business values plus domain and url. The bearer
 * header, memberGuid and appId that Notification2Service needs are absent from these signatures,
 * so an implementation has to supply them itself.
 */
package com.privovio.backend2.notification2.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.notification2.service.api.getbranchfcm.BranchSettingRequestBody
import com.privovio.backend2.notification2.service.api.getclubfcm.ClubFcmSettingResponseBody
import com.privovio.backend2.notification2.service.api.gethistorynotifyall.GetNotifyAllResponseBody
import com.privovio.backend2.notification2.service.api.getmainfcm.GetMainFCMResponseBody
import com.privovio.backend2.notification2.service.api.getmonitor.GetMonitorResponseBody
import com.privovio.backend2.notification2.service.api.getmonitorhistory.GetMonitorHistoryResponseBody
import com.privovio.backend2.notification2.service.api.getmroptionlist.GetMrOptionListResponseBody
import com.privovio.backend2.notification2.service.api.updatebranchfcmlistrequestbody.PushSetting
import com.privovio.backend2.notification2.service.api.updatemroptionlist.UpdateMrOptionConditionRequestBody

/**
 * 推播設定與到價監測. The default domain is the manager's domainUrl, read at each call; it must end
 * with "/". Passing url makes domain unused.
 */
interface Notification2Web {
    /**
     * Kotlin overrides cannot restate default arguments, so the defaults below apply even when a
     * method is called through the implementing type.
     */
    val manager: GlobalBackend2Manager

    /**
     * 歷史推播, each entry's custom parameter decoded into [parameterClass]
     */
    suspend fun <T> getHistoryNotifyAll(
        parameterClass: Class<T>,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/History/All"
    ): Result<List<GetNotifyAllResponseBody>>

    /**
     * 分類推播設定
     */
    suspend fun getBranchFcm(
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/BranchFcm"
    ): Result<List<BranchSettingRequestBody>>

    /**
     * Uses the same url as getBranchFcm; the write is told apart by HTTP method, and pushSettingId
     * matches the field of that name in getBranchFcm results.
     */
    suspend fun updateBranchFcm(
        pushSettingId: Int,
        isNeedPush: Boolean,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/BranchFcm"
    ): Result<Unit>

    /**
     * Batch form of updateBranchFcm on its own List path; each PushSetting pairs a pushSettingId
     * with its isNeedPush.
     */
    suspend fun updateBranchFcmMultipleSettings(
        pushSettings: List<PushSetting>,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/BranchFcm/List"
    ): Result<Unit>

    /**
     * 社團推播設定
     */
    suspend fun getClubFcm(
        clubId: Long,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/ClubFcm"
    ): Result<List<ClubFcmSettingResponseBody>>

    /**
     * pushSettingType is passed through as a bare Int; getClubFcm returns the stored value in
     * ClubFcmSettingResponseBody.pushSettingType.
     */
    suspend fun updateClubFcm(
        pushSettingType: Int,
        clubId: Long,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/ClubFcm"
    ): Result<Unit>

    /**
     * 推播總開關
     */
    suspend fun getMainFcm(
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/MainFcm"
    ): Result<GetMainFCMResponseBody>

    /**
     * Writes the same IsNeedPush value that getMainFcm reads back, on the same path.
     */
    suspend fun updateMainFcm(
        isNeedPush: Boolean,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/MainFcm"
    ): Result<Unit>

    /**
     * 到價監測
     */
    suspend fun getMonitorList(
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/Monitor"
    ): Result<List<GetMonitorResponseBody>>

    /**
     * Creates a monitor; commonKey travels under the JSON key CommKey, and monitorPrice is nested
     * inside Condition.
     */
    suspend fun insertMonitor(
        commonKey: String,
        strategyId: Int,
        monitorPrice: Double,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/Monitor"
    ): Result<Unit>

    /**
     * conditionId selects an existing monitor from getMonitorList; strategyId and monitorPrice can
     * change here, but commonKey cannot.
     */
    suspend fun updateMonitor(
        conditionId: Long,
        strategyId: Int,
        monitorPrice: Double,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/Monitor"
    ): Result<Unit>

    /**
     * Removes by conditionId alone; because the Monitor path is shared, GET, POST, PUT and DELETE
     * all target one URL.
     */
    suspend fun deleteMonitor(
        conditionId: Long,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/Monitor"
    ): Result<Unit>

    /**
     * Worked case: domain "h/" gives url "h/Notification2/api/Monitor/History", while a domain
     * without the slash, "h", would give "hNotification2/api/Monitor/History".
     */
    suspend fun getMonitorHistoryList(
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/Monitor/History"
    ): Result<List<GetMonitorHistoryResponseBody>>

    /**
     * Turns push on or off for one monitor without resending its price or strategy.
     */
    suspend fun updateMonitorPushNotification(
        conditionId: Long,
        isNeedPush: Boolean,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/Monitor/Push"
    ): Result<Unit>

    /**
     * 選擇權條件 and 現貨條件 lists; both answer the same shape.
     */
    suspend fun getMrOptionOptionList(
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/MrOption/Option"
    ): Result<List<GetMrOptionListResponseBody>>

    /**
     * Same response type as getMrOptionOptionList; only the SpotGoods path differs.
     */
    suspend fun getMrOptionSpotGoodsList(
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/MrOption/SpotGoods"
    ): Result<List<GetMrOptionListResponseBody>>

    /**
     * The single MrOption write; it takes Condition items of UpdateMrOptionConditionRequestBody
     * rather than the GetMrOptionListResponseBody read shape.
     */
    suspend fun updateMrOptionList(
        conditions: List<UpdateMrOptionConditionRequestBody.Condition>,
        domain: String = manager.domainUrl,
        url: String = "${domain}Notification2/api/MrOption"
    ): Result<Unit>
}
