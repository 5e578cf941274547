/*
 * Supplies IRemoteConfigSetting values when only the app version code must be given. Unless
 * overridden, it uses the library defaults XML, a 900-second minimum fetch interval and a 5-second
 * fetch timeout.
 */
package com.privovio.remoteconfig_library

import com.privovio.firebase_ext.R

data class RemoteConfigSettingImpl(
    override val appVersionCode: Int,
    override val defaultXml: Int = R.xml.remote_config_library_defaults,
    override val minimumFetchIntervalInSeconds: Long = FETCH_INTERVAL,
    override val fetchTimeoutInSeconds: Long = FETCH_TIME_OUT_SECONDS,
    ) : IRemoteConfigSetting {

    companion object {
        private const val FETCH_INTERVAL = 900L
        private const val FETCH_TIME_OUT_SECONDS = 5L
    }
}
