package com.privovio.backend2.brokerdatatransmission.service.api.brokers

/**
 * 券商列表
 */
class BrokerResponse
