package com.privovio.backend2.virtualtrading2.service.api.data.tseotc.delegate

/**
 * 委託單
 */
class DelegateOrder
