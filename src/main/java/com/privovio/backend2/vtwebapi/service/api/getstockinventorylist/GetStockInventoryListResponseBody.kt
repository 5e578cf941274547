package com.privovio.backend2.vtwebapi.service.api.getstockinventorylist

/**
 * 股票庫存
 */
class GetStockInventoryListResponseBody
