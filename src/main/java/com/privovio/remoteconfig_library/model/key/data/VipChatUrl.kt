package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Vip chat url. */
class VipChatUrl : RemoteConfigKey<String>("vip_chat_url")
