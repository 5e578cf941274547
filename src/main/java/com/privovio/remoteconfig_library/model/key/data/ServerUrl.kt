package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Default api url. */
class ServerUrl : RemoteConfigKey<String>("server_url")
