/*
 * Holds one push notification's fields and builds them from either an Intent's string extras or a
 * Firebase RemoteMessage's data map, reading the same key strings from both sources. Every value
 * arrives as a string: numeric fields go through toIntOrNull or toLongOrNull, labels through
 * parseListString, and the hide flag through parseIsHideWhenSamePage, so malformed input yields
 * null instead of throwing. When the source, its data or a key is missing, title and message fall
 * back to an empty string and every other field falls back to null.
 */
package com.privovio.notify_library.variable

import android.content.Intent
import com.google.firebase.messaging.RemoteMessage

/**
 * 基本通知資料。
 * @property title 通知標頭
 * @property message 通知詳細文字內容
 * @property sound 通知音效
 * @property targetType 通知跳轉目標代碼
 * @property parameter 通知額外參數，搭配 targetType 來判斷跳轉頁面。
 * @property commonTargetType 通知跳轉目標代碼，類型同 targetType
 * @property commonParameter 額外參數，類型同 parameter
 * @property sn 資料id
 * @property deeplink 通知轉跳外部網址
 * @property analyticsLabels 統計標籤
 * @property createTime 通知建立時間
 * @property isHideWhenSamePage 用於通知的 activity 當接收到相同通知時，是否要隱藏
 */
data class CommonNotification(
    val title:  String,
    val message:  String,
    val sound: String?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val targetType: Int?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val parameter: String?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val commonTargetType: Int?,
    @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
    val commonParameter: String?,
    val sn: Long?,
    val deeplink: String?,
    val analyticsLabels: List<String>?,
    val createTime: Long?,
    val isHideWhenSamePage: Boolean?
) {
    /**
     * Keys shared by both secondary constructors. The Intent constructor reads only
     * getStringExtra, so a sender must put every value as a String extra; an Int extra under
     * TARGET_TYPE, for example, reads as null.
     */
    companion object {

        const val TITLE = "title"
        /**
         * The message key is "msg", not "message", so senders must use this shorter name.
         */
        const val MESSAGE = "msg"
        const val SOUND = "sound"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val TARGET_TYPE = "targetType"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val PARAMETER = "parameter"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val COMMON_TARGET_TYPE = "commonTargetType"
        @Deprecated(message = "服務之後會棄用，建議使用deeplink組合")
        const val COMMON_PARAMETER = "commonParameter"
        const val SN = "sn"
        const val DEEPLINK = "deeplink"
        /**
         * The value is expected to be a JSON array string, so ["a","b"] becomes listOf("a", "b").
         * Any other text gives an empty list, while a missing key gives null.
         */
        const val ANALYTICS_LABELS = "analyticsLabels"
        const val CREATE_TIME = "createTime"
        /**
         * Only "1" or "0" map to true or false; "true" or any other text yields null.
         */
        const val IS_HIDE_WHEN_SAME_PAGE = "isHideWhenSamePage"
    }

    /**
     * 使用 Intent 建構通知基本資料
     */
    constructor(
        intent: Intent?
    ): this(
        title = intent?.getStringExtra(TITLE).orEmpty(),
        message = intent?.getStringExtra(MESSAGE).orEmpty(),
        sound = intent?.getStringExtra(SOUND),
        targetType = intent?.getStringExtra(TARGET_TYPE)?.toIntOrNull(),
        parameter = intent?.getStringExtra(PARAMETER),
        commonTargetType = intent?.getStringExtra(COMMON_TARGET_TYPE)?.toIntOrNull(),
        commonParameter = intent?.getStringExtra(COMMON_PARAMETER),
        sn = intent?.getStringExtra(SN)?.toLongOrNull(),
        deeplink = intent?.getStringExtra(DEEPLINK),
        analyticsLabels = intent?.getStringExtra(ANALYTICS_LABELS)?.parseListString(),
        createTime = intent?.getStringExtra(CREATE_TIME)?.toLongOrNull(),
        isHideWhenSamePage = intent?.getStringExtra(IS_HIDE_WHEN_SAME_PAGE)?.parseIsHideWhenSamePage(),
    )

    /**
     * 使用 RemoteMessage 建構通知基本資料
     */
    constructor(
        remoteMessage: RemoteMessage?
    ): this(
        title = remoteMessage?.data?.get(TITLE).orEmpty(),
        message = remoteMessage?.data?.get(MESSAGE).orEmpty(),
        sound = remoteMessage?.data?.get(SOUND),
        targetType = remoteMessage?.data?.get(TARGET_TYPE)?.toIntOrNull(),
        parameter = remoteMessage?.data?.get(PARAMETER),
        commonTargetType = remoteMessage?.data?.get(COMMON_TARGET_TYPE)?.toIntOrNull(),
        commonParameter = remoteMessage?.data?.get(COMMON_PARAMETER),
        sn = remoteMessage?.data?.get(SN)?.toLongOrNull(),
        deeplink = remoteMessage?.data?.get(DEEPLINK),
        analyticsLabels = remoteMessage?.data?.get(ANALYTICS_LABELS)?.parseListString(),
        createTime = remoteMessage?.data?.get(CREATE_TIME)?.toLongOrNull(),
        isHideWhenSamePage = remoteMessage?.data?.get(IS_HIDE_WHEN_SAME_PAGE)?.parseIsHideWhenSamePage(),
    )

}
