package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Vip api url. */
class VipServerUrl : RemoteConfigKey<String>("vip_server_url")
