/*
 * Persists the last known app version code in SharedPreferences, behind a process-wide singleton.
 */
package com.privovio.remoteconfig_library.model

import android.content.SharedPreferences

class SharedPreferencesManager private constructor(private val sharedPreferences: SharedPreferences) {


    companion object {

        /**
         * App version Code
         */
        private const val APP_VERSION_CODE = "remote_config_library_app_version_code"

        /**
         * name
         */
        const val NAME = "remote_config_library_sp"

        @Volatile
        private var INSTANCE: SharedPreferencesManager? = null

        /**
         * Only the first call's SharedPreferences is kept. Later calls ignore their argument and
         * return the same instance.
         */
        @Synchronized
        fun getInstance(sharedPreferences: SharedPreferences): SharedPreferencesManager {
            if (INSTANCE == null) {
                INSTANCE = SharedPreferencesManager(sharedPreferences)
            }
            return INSTANCE!!
        }
    }

    /**
     * 寫入Preferences改變版號
     */
    fun setAppVersionCode(value: Int) {
        // apply updates memory at once and writes to disk in the background, so the write may not
        // yet be on disk when the call returns.
        sharedPreferences.edit().putInt(APP_VERSION_CODE, value)
            .apply()
    }

    fun getAppVersionCode():Int {
        // Returns 0 when no version code has been stored yet.
        return sharedPreferences.getInt(APP_VERSION_CODE, 0)
    }
}
