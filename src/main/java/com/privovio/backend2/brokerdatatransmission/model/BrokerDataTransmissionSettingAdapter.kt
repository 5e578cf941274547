/*
 * Exposes the domain URL used as the base for broker data transmission requests.
 */
package com.privovio.backend2.brokerdatatransmission.model

interface BrokerDataTransmissionSettingAdapter {
    /**
     * domain url
     */
    val domain: String
}
