/*
 * Declares the contract for the app's calls to backend handler endpoints: account and login
 * actions, member profile and bonus queries, login rewards, trial timing, push subscription, app
 * config and stock news listing. Every method is a suspend function that returns a Result, so
 * callers run it from a coroutine and check success or failure on the returned value. Each method
 * ends with a domain parameter and a url parameter whose defaults chain. Domain is read from the
 * manager's commonSettingAdapter at call time, and url is built from that domain plus a fixed
 * handler path. Most methods share the LoginCheck handler path and three share the StockNews path,
 * so the URL alone does not tell those operations apart; the other arguments passed to each method
 * are what set them apart.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import com.privovio.backend2.common.service.api.forgotpasswordemail.EmailForgotPassword
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.backend2.common.service.api.getconfig.GetConfigResponseBody
import com.privovio.backend2.common.service.api.getdailyheadline.News
import com.privovio.backend2.common.service.api.getmemberbonus.GetMemberBonusResponseBody
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype.StockNews
import com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward.HasReceivedCellphoneBindRewardResponseBody
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import com.privovio.backend2.common.service.api.loginreward.HasSentLoginRewardTodayComplete
import com.privovio.backend2.common.service.api.loginreward.LoginRewardComplete
import com.privovio.backend2.common.service.api.pausetrialtiming.TrialPauseStatus
import com.privovio.backend2.common.service.api.registeraccount.EmailRegister
import com.privovio.backend2.common.service.api.starttrialtiming.TrialBeginStatus
import com.privovio.backend2.common.service.api.updateisneedpushcomplete.UpdateIsNeedPushComplete
import java.io.File

/**
 * Kotlin lets default argument values be declared only on this interface: overrides in an
 * implementing class inherit these defaults and may not restate them, so changing a handler path
 * means editing this interface. Defaults are evaluated on each call, left to right, so url sees
 * whatever domain was actually passed. For example, with domain given as D/ and url omitted,
 * getAccessToken targets D/MobileService/ashx/AccessToken.ashx. Passing url explicitly makes the
 * domain argument irrelevant to the target. The path is appended with no separator, so a domain
 * lacking a trailing slash runs the host straight into MobileService. Because domain and url come
 * last, a caller overriding only url needs a named argument.
 */
interface CommonWeb {
    /**
     * Supplied by each implementation and read by every default domain expression, which evaluates
     * manager.commonSettingAdapter.domain anew each time a method is called without a domain. A
     * change to that setting therefore applies to the next call without rebuilding this object,
     * while a caller that passes its own domain or url skips the manager's setting for that call
     * only. Parameters before domain, such as serial, account or fetchSize, have no defaults and
     * must always be supplied.
     */
    val manager: GlobalBackend2Manager

    /**
     * 綁定交易編號
     *
     * @param serial 交易編號
     */
    suspend fun invocationSerialNumber(
        serial: String,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<InvocationSerialComplete>

    /**
     * 檢查是否能新增裝置識別碼並新增
     *
     * @param aaid A_AD_ID
     */
    suspend fun addDeviceIdentification(
        aaid: String,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<AddDeviceIdentificationComplete>

    /**
     * 建立存取權杖
     */
    suspend fun getAccessToken(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/AccessToken.ashx"
    ): Result<GetAccessToken>

    /**
     * 檢查最新最小版本
     */
    suspend fun getAppConfig(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/SystemCheck.ashx"
    ): Result<GetConfigResponseBody>

    /**
     * 每日導讀
     *
     * @param baseArticleId 可撈指定 ID 之前的文章
     * @param fetchSize 需要的文章數量
     * @param newsType 新聞類型
     */
    suspend fun getDailyHeadLine(
        baseArticleId: Long,
        newsType: Int,
        fetchSize: Int,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/StockNews/StockNews.ashx"
    ): Result<List<News>>

    /**
     * @param isNeedPush true:訂閱; false:取消訂閱
     */
    suspend fun updateIsNeedPush(
        isNeedPush: Boolean,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobilePush.ashx"
    ): Result<UpdateIsNeedPushComplete>

    /**
     * 修改使用者名稱
     *
     * @param newNickname 要更改的使用者名稱
     */
    suspend fun changeNickname(
        newNickname: String,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<ChangeNicknameResponse>

    /**
     * 更換使用者大頭照
     */
    suspend fun changeUserImage(
        isUseFbImage: Boolean,
        newImageFile: File,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<ChangeUserImageResponse>

    /**
     * 註冊
     * @param account 帳號
     * @param password 密碼
     */
    suspend fun registerByEmail(
        account: String,
        password: String,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<EmailRegister>

    /**
     * 發送忘記密碼確認信件
     *
     * @param account 帳號
     */
    suspend fun forgotPasswordForEmail(
        account: String,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<EmailForgotPassword>

    /**
     * 取得會員基本資料
     */
    suspend fun getMemberProfile(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<MemberProfile>

    /**
     * 取得會員紅利
     */
    suspend fun getMemberBonus(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<GetMemberBonusResponseBody>


    /**
     * 判斷此會員是否已領過綁定手機的紅利
     */
    suspend fun hasReceivedCellphoneBindReward(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<HasReceivedCellphoneBindRewardResponseBody>

    /**
     * 檢查今天是否已送出登入獎勵
     */
    suspend fun hasSentLoginRewardToday(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<HasSentLoginRewardTodayComplete>


    /**
     * 送出登入獎勵
     */
    suspend fun loginReward(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<LoginRewardComplete>

    /**
     * 根據有無分類過濾，取得新聞
     * @param stockId 股票 id
     * @param baseArticleId 可撈指定 ID 之前的文章
     * @param condition 關鍵字
     * @param fromDate 起始日期
     * @param beforeDays 往回的天數
     * @param filterType 過濾類型
     * @param fetchSize 需要的資料數量
     */
    suspend fun getStockRssArticlesWithFilterType(
        stockId: String,
        baseArticleId: Long,
        condition: String,
        fromDate: String,
        beforeDays: Int,
        filterType: Int,
        fetchSize: Int,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/StockNews/StockNews.ashx"
    ): Result<List<StockNews>>

    /**
     * 點閱次數新增
     * @param memberPk 使用者 pk
     * @param articleId 文章 id
     */
    suspend fun addStockRssArticleClickCount(
        memberPk: Int,
        articleId: Long,
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/StockNews/StockNews.ashx"
    ): Result<Unit>

    /**
     * 開始試用
     */
    suspend fun startTrial(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<TrialBeginStatus>

    /**
     * 暫停試用
     */
    suspend fun pauseTrial(
        domain: String = manager.commonSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/LoginCheck/LoginCheck.ashx"
    ): Result<TrialPauseStatus>

}
