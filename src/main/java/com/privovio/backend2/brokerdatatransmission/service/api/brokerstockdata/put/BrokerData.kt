package com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.put

/**
 * 券商庫存資料
 */
class BrokerData
