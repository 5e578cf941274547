package com.privovio.remoteconfig_library.model.key.data

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey

/** JSON of model.config.ApiDomain's fields; blank gives ApiDomain.DEFAULT. */
class ApiDomain : RemoteConfigKey<String>("api_domain")
