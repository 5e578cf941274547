package com.privovio.backend2.vtwebapi.service.api.getaccount

/**
 * 帳戶
 */
class GetAccountResponseBody
