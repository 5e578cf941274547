package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** Vip chat ws url. */
class VipChatWsUrl : RemoteConfigKey<String>("vip_chat_ws_url")
