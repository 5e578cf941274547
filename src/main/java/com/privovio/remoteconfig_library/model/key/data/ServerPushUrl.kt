package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Push hub url. */
class ServerPushUrl : RemoteConfigKey<String>("server_push_url")
