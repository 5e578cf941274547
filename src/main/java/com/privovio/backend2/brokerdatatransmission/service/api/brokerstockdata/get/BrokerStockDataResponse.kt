package com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get

/**
 * 券商庫存資料
 */
class BrokerStockDataResponse
