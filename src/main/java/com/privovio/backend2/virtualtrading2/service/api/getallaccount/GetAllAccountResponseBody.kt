package com.privovio.backend2.virtualtrading2.service.api.getallaccount

/**
 * 所有帳戶
 */
class GetAllAccountResponseBody
