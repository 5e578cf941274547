/*
 * Stores app settings as key-value preferences; so far this is one flag recording whether the mood
 * tutorial has been shown. SettingDataStore takes its DataStore from the caller, such as the one
 * from Context.getDataStore, which is backed by a file named setting. The flag reads false until
 * setHasShowMoodTutorial writes true, and no code here resets it.
 */
package com.privovio.datingvoice.model.dataStore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Setting preferences datastore
 *
 * @property preferenceDatastore
 */
class SettingDataStore(
    private val preferenceDatastore: DataStore<Preferences>
) {

    /**
     * 包裝的Key
     */
    companion object {
        /**
         * 是否顯示過Mood tutorial
         */
        private val HAS_SHOW_MOOD_TUTORIAL = booleanPreferencesKey("HAS_SHOW_MOOD_TUTORIAL")
    }

    /**
     * 取得是否開啟Mood tutorial
     */
    val getHasShowMoodTutorial: Flow<Boolean> = preferenceDatastore.data.map {
        // A missing key means the flag was never written, so it counts as not shown.
        it[HAS_SHOW_MOOD_TUTORIAL] ?: false
    }

    /**
     * 開啟Mood tutorials
     */
    suspend fun setHasShowMoodTutorial() {
        // edit applies the change as one atomic read-modify-write and returns after it is stored.
        preferenceDatastore.edit {
            it[HAS_SHOW_MOOD_TUTORIAL] = true
        }
    }
}

/**
 * Declared top level so the delegate gives one store per file, as DataStore forbids two active
 * instances on the same file.
 */
private val Context.settingDataStore: DataStore<Preferences> by preferencesDataStore(name = "setting")

/**
 * The app's one preferences store.
 */
fun Context.getDataStore(): DataStore<Preferences> = settingDataStore
