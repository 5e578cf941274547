package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** JSON of model.config.WebSocketUrl's fields; blank gives WebSocketUrl.DEFAULT. */
class WebSocketUrl : RemoteConfigKey<String>("web_socket_url")
