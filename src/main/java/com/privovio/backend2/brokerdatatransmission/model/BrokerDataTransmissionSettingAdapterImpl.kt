/*
 * Supplies the broker data transmission domain from a BackendSetting, reading its domainUrl again
 * each time domain is accessed.
 */
package com.privovio.backend2.brokerdatatransmission.model

import com.privovio.backend2.base.model.setting.backend.BackendSetting

/**
 * @param backendSetting Backend setting
 */
class BrokerDataTransmissionSettingAdapterImpl(private val backendSetting: BackendSetting) :
    BrokerDataTransmissionSettingAdapter {
    override val domain: String
        get() = backendSetting.domainUrl
}
