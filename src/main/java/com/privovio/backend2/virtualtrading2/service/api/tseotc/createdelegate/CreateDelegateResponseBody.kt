package com.privovio.backend2.virtualtrading2.service.api.tseotc.createdelegate

/**
 * 委託結果
 */
class CreateDelegateResponseBody
