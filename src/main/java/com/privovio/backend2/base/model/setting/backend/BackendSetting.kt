package com.privovio.backend2.base.model.setting.backend

/**
 * The domain that the setting adapters read at each call; it ends with "/".
 */
interface BackendSetting {
    val domainUrl: String
}
