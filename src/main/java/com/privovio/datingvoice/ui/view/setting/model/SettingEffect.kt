/*
 * Declares the one-off effects the setting screen can emit as UiEffect; the data classes carry a
 * link type id or a front-end id, and the objects carry nothing.
 */
package com.privovio.datingvoice.ui.view.setting.model

import com.privovio.datingvoice.model.mvi.UiEffect

sealed class SettingEffect : UiEffect {
    /**
     * 網頁連結(Policy、TermsOfService...)
     *
     * @property urlId 不同連結的typeId(privacy、copyright、terms...)
     */
    data class OpenWebUrl(val urlId: Int) : SettingEffect()

    /**
     * 客服頁面
     */
    data class OpenCustomerService(val frontEndId:String) : SettingEffect()

    /**
     * 分享
     */
    data object ShareApp : SettingEffect()

    data object BackToPreviousPage : SettingEffect()

    data object CopyFCMToken : SettingEffect()
}
