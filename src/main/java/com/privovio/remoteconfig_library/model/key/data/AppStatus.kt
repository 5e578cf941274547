package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** App status code, see model.config.AppStatus (1: can use). */
class AppStatus : RemoteConfigKey<Long>("app_status")
