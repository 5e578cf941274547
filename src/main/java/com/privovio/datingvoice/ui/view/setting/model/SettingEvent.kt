/*
 * Declares the setting screen's user actions as UiEvent subtypes; each link click carries an Int
 * url, while customer service, sharing, back and token copy carry no data.
 */
package com.privovio.datingvoice.ui.view.setting.model

import com.privovio.datingvoice.model.mvi.UiEvent

sealed class SettingEvent: UiEvent {
    /**
     * 官方追蹤 IG
     */
    data class OnClickTrackIg(val url: Int) : SettingEvent()

    /**
     * 官方追蹤 Threads
     */
    data class OnClickTrackThreads(val url: Int) : SettingEvent()

    /**
     * 隱私權政策
     */
    data class OnClickPrivacyPolicy(val url: Int) : SettingEvent()

    /**
     * 社群守則
     */
    data class OnClickCopyRightPolicy(val url: Int) : SettingEvent()

    /**
     * 服務條款
     */
    data class OnClickTermsOfService(val url: Int) : SettingEvent()

    /**
     * 客服中心
     */
    data object OnClickCustomerService : SettingEvent()

    /**
     * 分享應用程式
     */
    data object OnClickShareApp : SettingEvent()

    /**
     * 返回上一頁
     */
    data object OnClickBack : SettingEvent()

    /**
     * Matches the CopyFCMToken effect by name; like the other objects here, it holds no data.
     */
    data object ClickCopyFCMToken : SettingEvent()
}
