package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Vip push hub url. */
class VipServerPushUrl : RemoteConfigKey<String>("vip_server_push_url")
