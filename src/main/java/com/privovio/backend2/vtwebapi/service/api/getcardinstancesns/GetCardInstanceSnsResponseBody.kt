package com.privovio.backend2.vtwebapi.service.api.getcardinstancesns

/**
 * 卡片實例序號
 */
class GetCardInstanceSnsResponseBody
