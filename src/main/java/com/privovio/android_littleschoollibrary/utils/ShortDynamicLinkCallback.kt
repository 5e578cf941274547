package com.privovio.android_littleschoollibrary.utils

import android.net.Uri

/**
 * 動態連結產生結果回調。
 */
interface ShortDynamicLinkCallback {

    /**
     * 產生成功。
     *
     * @param uri 連結。
     */
    fun onSuccess(uri: Uri)

    /**
     * 產生失敗。
     *
     * @param exception 錯誤。
     */
    fun onFailure(exception: Exception)
}
