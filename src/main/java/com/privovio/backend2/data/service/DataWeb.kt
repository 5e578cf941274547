package com.privovio.backend2.data.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.data.service.api.FundIdData

/**
 * 資料查詢 api. No setting adapter names this service: the defaults read the manager's global
 * domain.
 */
interface DataWeb {

    /**
     * 全域後台Manager
     */
    val globalBackend2Manager: GlobalBackend2Manager

    /**
     * 取得 fund id 的資料表
     *
     * @param fundId 資料編號
     * @param params 查詢參數
     */
    suspend fun getFundIdData(
        fundId: Int,
        params: String,
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}DataService/api/FundId"
    ): Result<FundIdData>
}
