package com.privovio.remoteconfig_library

/**
 * Settings that updateAppConfig applies before fetching: the app's version code (a change resets
 * the fetched values), the defaults XML resource, and the fetch interval and timeout in seconds.
 */
interface IRemoteConfigSetting {
    val appVersionCode: Int
    val defaultXml: Int
    val minimumFetchIntervalInSeconds: Long
    val fetchTimeoutInSeconds: Long
}
