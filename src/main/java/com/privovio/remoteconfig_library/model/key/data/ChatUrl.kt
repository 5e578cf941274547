package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Chat url. */
class ChatUrl : RemoteConfigKey<String>("chat_url")
