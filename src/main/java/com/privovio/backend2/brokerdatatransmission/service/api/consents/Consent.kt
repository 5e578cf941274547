package com.privovio.backend2.brokerdatatransmission.service.api.consents

/**
 * 同意書
 */
class Consent
