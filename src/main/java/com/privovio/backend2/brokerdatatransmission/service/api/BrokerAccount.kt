package com.privovio.backend2.brokerdatatransmission.service.api

/**
 * 券商帳戶
 */
class BrokerAccount
