package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Vip realtime message ws url. */
class VipRealtimeWsServerUrl : RemoteConfigKey<String>("vip_realtime_ws_server_url")
