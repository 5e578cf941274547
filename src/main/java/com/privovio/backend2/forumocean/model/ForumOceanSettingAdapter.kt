package com.privovio.backend2.forumocean.model

/**
 * 可提供 forumocean 組件使用的設定
 */
interface ForumOceanSettingAdapter {

    /**
     * backend 的網域位置
     */
    val domain: String

    /**
     * The path after domain that every url starts with; it ends with "/".
     */
    val pathName: String
}
