package com.privovio.backend2.virtualtrading2.service.api.createaccount

/**
 * 建立帳戶結果
 */
class CreateAccountResponseBody
