package com.privovio.backend2.virtualtrading2.service.api.getaccount

/**
 * 帳戶
 */
class GetAccountResponseBody
