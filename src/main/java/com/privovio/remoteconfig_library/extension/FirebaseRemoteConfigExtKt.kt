/*
 * Reads a remote config key with the Firebase getter that matches the key's declared value type,
 * and returns the value already cast to that type.
 */
package com.privovio.remoteconfig_library.extension

import com.privovio.remoteconfig_library.model.key.RemoteConfigKey
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.reflect.ParameterizedType

inline fun <reified T : Any> FirebaseRemoteConfig.getKeyValue(remoteConfigKey: RemoteConfigKey<T>): T {

    val keyName = remoteConfigKey.keyName
    // The type comes from the key class's generic superclass, not from the reified T. The key's
    // class must extend a parameterized type, or this cast throws ClassCastException.
    val typeArguments = remoteConfigKey.javaClass.genericSuperclass as ParameterizedType
    return when (typeArguments.actualTypeArguments[0]) {
        java.lang.Long::class.java -> {
            getLong(keyName)
        }
        java.lang.String::class.java -> {
            getString(keyName)
        }
        java.lang.Boolean::class.java -> {
            getBoolean(keyName)
        }
        java.lang.Double::class.java -> {
            getDouble(keyName)
        }
        else -> {
            // Any other type argument, such as Integer, is rejected here.
            throw IllegalArgumentException("不支援的類型")
        }
    } as T
}
