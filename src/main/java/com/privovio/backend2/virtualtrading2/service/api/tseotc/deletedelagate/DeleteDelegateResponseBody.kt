package com.privovio.backend2.virtualtrading2.service.api.tseotc.deletedelagate

/**
 * 刪單結果
 */
class DeleteDelegateResponseBody
