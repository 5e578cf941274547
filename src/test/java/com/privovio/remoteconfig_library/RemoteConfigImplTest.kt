package com.privovio.remoteconfig_library

import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RemoteConfigImplTest {

    @After
    fun deleteFirebaseApp() = FirebaseApp.getInstance().delete()

    @Test
    fun failedFetchLeavesTheDefaultsXmlValues() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(
            context,
            FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("voice").build()
        )
        val remoteConfig = RemoteConfigImpl(context, FirebaseRemoteConfig.getInstance())

        // "key" is no Firebase API key: Installations refuses it before any connection and the fetch fails, as the
        // launch page sees it offline; the app then reads remoteConfig.appConfig, from the defaults XML set before.
        val result = remoteConfig.updateAppConfig(RemoteConfigSettingImpl(appVersionCode = 29))

        assertTrue(result.isFailure)
        val appConfig = remoteConfig.appConfig
        assertEquals(AppStatus.CanUse(""), appConfig.appStatus)
        assertEquals("https://www.service.example/", appConfig.apiConfig.serverUrl)
        assertEquals(29, remoteConfig.getVersionCode())
    }
}
