/*
 * Exposes the mood tutorial flag from the setting data store as a Flow and lets callers set it
 * through a suspend call.
 */
package com.privovio.datingvoice.model.usecase.setting

import com.privovio.datingvoice.model.dataStore.SettingDataStore
import kotlinx.coroutines.flow.Flow

class SettingUseCase(private val settingDataStore: SettingDataStore) {
    val hasShowMoodTutorial: Flow<Boolean>
        get() = settingDataStore.getHasShowMoodTutorial

    suspend fun setHasShowMoodTutorial() {
        settingDataStore.setHasShowMoodTutorial()
    }

}
