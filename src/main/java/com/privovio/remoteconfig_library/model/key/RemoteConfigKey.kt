package com.privovio.remoteconfig_library.model.key

/**
 * A remote config key. Each key class extends this directly with a concrete type argument (Long,
 * String, Boolean or Double), which the readers take from its generic superclass.
 */
abstract class RemoteConfigKey<T : Any>(val keyName: String)
