package com.privovio.backend2.customgroup.service.api.searchstocks

/**
 * 搜尋股票結果
 */
class SearchStocksResponseBody
