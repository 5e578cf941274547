package com.privovio.backend2.virtualtrading2.service.api.data.tseotc.successdeal

/**
 * 成交單
 */
class SuccessDealOrder
