package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Realtime message ws url. */
class RealtimeWsServerUrl : RemoteConfigKey<String>("realtime_ws_server_url")
