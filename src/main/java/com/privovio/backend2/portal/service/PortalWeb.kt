/*
 * Declares the suspending client calls for the portal's GuessBullBear activity endpoints and
 * several other portal endpoints, each returning a Result that wraps a Gson response model. Every
 * method takes a domain that defaults to manager.portalSettingAdapter.domain, and builds url by
 * appending a fixed path to that domain. Overriding domain therefore also shifts the default url,
 * while passing url directly ignores domain. The path is concatenated with no separator, so the
 * configured domain has to end with a slash.
 */
package com.privovio.backend2.portal.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.portal.service.api.ForecastValue
import com.privovio.backend2.portal.service.api.askallmemberlastforecastinfo.AskAllMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.askmemberforecaststatus.AskMemberForecastStatus
import com.privovio.backend2.portal.service.api.askmemberlastforecastinfo.AskMemberLastForecastInfo
import com.privovio.backend2.portal.service.api.getactivitiesbaseinfo.GetActivitiesBaseInfo
import com.privovio.backend2.portal.service.api.getactivitynowinfo.GetActivityNowInfo
import com.privovio.backend2.portal.service.api.getadditionalinfo.CmPortalAddition
import com.privovio.backend2.portal.service.api.getmemberperformance.GetMemberPerformance
import com.privovio.backend2.portal.service.api.getpersonactivityhistory.GetPersonActivityHistory
import com.privovio.backend2.portal.service.api.getranking.GetRanking
import com.privovio.backend2.portal.service.api.getsignals.CmPortalSignal
import com.privovio.backend2.portal.service.api.gettarget.CmPortalTarget
import com.privovio.backend2.portal.service.api.joinactivity.JoinActivity

/**
 * Implementations supply manager, and the default arguments read
 * manager.portalSettingAdapter.domain each time a caller omits domain. Kotlin does not let
 * overriding methods redeclare default values, so every implementation inherits exactly these
 * defaults and receives an already-built url.
 */
interface PortalWeb {

    /**
     * 環境設定, token, domain等
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得活動類型資訊、活動結束資訊以及目前活動資訊。
     * @param domain 網域
     */
    suspend fun getActivitiesBaseInfo(
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/GetActivitiesBaseInfo"
    ): Result<GetActivitiesBaseInfo>

    /**
     * 投給某支股票｜看漲／看跌
     * @param domain 網域
     * @param commKey 股票索引
     * @param forecastValue 看漲／看跌
     */
    suspend fun joinActivity(
        commKey: String,
        forecastValue: ForecastValue,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/JoinActivity"
    ): Result<JoinActivity>

    /**
     * 查詢個人對該支股票投票資訊
     * @param domain 網域
     * @param commKey 股票索引
     */
    suspend fun askMemberLastForecastInfo(
        commKey: String,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/AskMemberLastForecastInfo"
    ): Result<AskMemberLastForecastInfo>

    /**
     * 查詢個人是否預測股票正確
     * @param domain 網域
     * @param commKey 股票索引
     */
    suspend fun askMemberForecastStatus(
        commKey: String,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/AskMemberForecastStatus"
    ): Result<AskMemberForecastStatus>

    /**
     * 取得有投票股票資訊
     * @param domain 網域
     */
    suspend fun askAllMemberLastForecastInfo(
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/AskAllMemberLastForecastInfo"
    ): Result<AskAllMemberLastForecastInfo>

    /**
     * 取得個人戰績資訊
     *
     * @param domain 網域
     * @param commKey 股票索引
     * @param queryGuid GUID
     */
    suspend fun getMemberPerformance(
        commKey: String,
        queryGuid: String,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/GetMemberPerformance"
    ): Result<GetMemberPerformance>

    /**
     * 取得個人歷史戰績資訊
     *
     * @param domain 網域
     * @param commKey 股票索引
     * @param fetchCount fetchCount
     * @param skipCount skipCount
     * @param queryGuid GUID
     */
    suspend fun getPersonActivityHistory(
        commKey: String,
        fetchCount: Int,
        skipCount: Int,
        queryGuid: String,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/GetPersonActivityHistory"
    ): Result<List<GetPersonActivityHistory>>

    /**
     * 取得會員排名
     * @param domain 網域
     * @param fetchCount fetchCount
     * @param skipCount skipCount
     */
    suspend fun getRanking(
        commKey: String,
        fetchCount: Int,
        skipCount: Int,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/GetRanking"
    ): Result<List<GetRanking>>

    /**
     * 取得個人活動狀態
     * @param domain 網域
     * @param commKey 股票索引
     */
    suspend fun getActivityNowInfo(
        commKey: String,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = domain + "CMPortal/api/GuessBullBear/GetActivityNowInfo"
    ): Result<GetActivityNowInfo>

    /**
     * Unlike the GuessBullBear paths, this default path is lowercase and ends with a slash.
     * settingId is a separate argument and does not appear in the default url.
     */
    suspend fun getAdditionalInfo(
        settingId: Int,
        domain: String = manager.portalSettingAdapter.domain,
        url: String = "${domain}cmportal/api/additionalinformation/getadditionalInfo/",
    ): Result<CmPortalAddition>

    /**
     * Takes no request parameters besides domain and url, and shares the pickstock path prefix
     * with getTarget.
     */
    suspend fun getSignals(
        domain: String = manager.portalSettingAdapter.domain,
        url: String = "${domain}cmportal/api/pickstock/getsignals/"
    ): Result<CmPortalSignal>

    /**
     * Differs from getSignals only in the final path segment and in the CmPortalTarget response
     * type.
     */
    suspend fun getTarget(
        domain: String = manager.portalSettingAdapter.domain,
        url: String = "${domain}cmportal/api/pickstock/gettarget/"
    ): Result<CmPortalTarget>
}
