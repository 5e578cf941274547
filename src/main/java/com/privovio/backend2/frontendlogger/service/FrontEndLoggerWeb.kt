package com.privovio.backend2.frontendlogger.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager

/**
 * 前端紀錄 api. No setting adapter names this service: the defaults read the manager's global
 * domain.
 */
interface FrontEndLoggerWeb {

    /**
     * 全域後台Manager
     */
    val manager: GlobalBackend2Manager

    /**
     * 上傳一筆紀錄
     *
     * @param content 紀錄內容, sent as a JSON object
     */
    suspend fun log(
        content: Map<String, Any?>,
        domain: String = manager.globalDomainUrl,
        url: String = "${domain}FrontEndLogger/api/Log"
    ): Result<Unit>
}
