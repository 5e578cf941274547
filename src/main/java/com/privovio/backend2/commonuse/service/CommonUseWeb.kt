package com.privovio.backend2.commonuse.service

import com.google.gson.JsonObject
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager

/**
 * 共用查詢 api
 */
interface CommonUseWeb {

    /**
     * 全域後台Manager
     */
    val globalBackend2Manager: GlobalBackend2Manager

    /**
     * 以查詢語法取得資料
     *
     * @param query 查詢語法, sent as {"query": ...}
     * @return the data the server answers, as JSON
     */
    suspend fun query(
        query: String,
        domain: String = globalBackend2Manager.commonUseSettingAdapter.domain,
        url: String = "${domain}CommonUse/graphql"
    ): Result<JsonObject>
}
