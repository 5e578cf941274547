package com.privovio.backend2.virtualtrading2.service.api.getaccountratio

/**
 * 帳戶報酬率
 */
class GetAccountRatioResponseBody
