/*
 * Wraps a FirebaseRemoteConfig instance to refresh remote values and read them back as typed
 * config objects. updateAppConfig runs on the injected dispatcher. It compares the app version
 * code stored in shared preferences with the one in the supplied setting and resets Firebase when
 * they differ. It then applies fetch settings and defaults, fetches and activates, and returns the
 * success flag with a freshly built AppConfig inside a Result. The read-side getters keep no
 * cache: each access gets a key object's name and generic type argument by reflection, calls the
 * matching Firebase getter, and casts the value to the type the model needs, while two of them
 * parse JSON with the lenient Gson and fall back to a DEFAULT value.
 */
package com.privovio.remoteconfig_library

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.privovio.remoteconfig_library.model.FetchAndActivateResult
import com.privovio.remoteconfig_library.model.SharedPreferencesManager
import com.privovio.remoteconfig_library.model.config.ApiConfig
import com.privovio.remoteconfig_library.model.config.ApiDomain
import com.privovio.remoteconfig_library.model.config.AppConfig
import com.privovio.remoteconfig_library.model.config.AppStatus
import com.privovio.remoteconfig_library.model.config.ChatConfig
import com.privovio.remoteconfig_library.model.config.RealtimeConfig
import com.privovio.remoteconfig_library.model.config.WebSocketUrl
import com.privovio.remoteconfig_library.model.config.data.RawApiDomain
import com.privovio.remoteconfig_library.model.config.data.RawWebSocketUrl
import com.privovio.remoteconfig_library.model.key.data.ChatUrl
import com.privovio.remoteconfig_library.model.key.data.ChatWsUrl
import com.privovio.remoteconfig_library.model.key.data.RealtimeWsServerUrl
import com.privovio.remoteconfig_library.model.key.data.ServerPushUrl
import com.privovio.remoteconfig_library.model.key.data.ServerUrl
import com.privovio.remoteconfig_library.model.key.data.StatusAnnouncement
import com.privovio.remoteconfig_library.model.key.data.VipChatUrl
import com.privovio.remoteconfig_library.model.key.data.VipChatWsUrl
import com.privovio.remoteconfig_library.model.key.data.VipRealtimeWsServerUrl
import com.privovio.remoteconfig_library.model.key.data.VipServerPushUrl
import com.privovio.remoteconfig_library.model.key.data.VipServerUrl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import java.lang.reflect.ParameterizedType

/**
 * 實作 FirebaseRemoteConfig
 */
class RemoteConfigImpl(
    context: Context,
    val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val gson: Gson = GsonBuilder()
        .setLenient()
        .create(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : IRemoteConfig {

    /**
     * Keeps the application context instead of the one passed in, so holding this instance does
     * not keep a shorter-lived context such as an Activity alive; the init block opens preferences
     * through this field.
     */
    private val context = context.applicationContext

    /**
     * Assigned once in init; it holds the stored app version code that updateAppConfig compares
     * with the setting's code to decide whether Firebase must be reset.
     */
    private val sharedPreferencesManager: SharedPreferencesManager

    init {
        // A private preferences file used only by this library, so its entries stay separate from
        // the host app's default preferences.
        val sharedPreferences = this.context.getSharedPreferences(
            "remote_config_library_sp",
            Context.MODE_PRIVATE
        )
        // Every version code read and write in this class goes through this manager, which is
        // bound to the file opened above.
        sharedPreferencesManager = SharedPreferencesManager.getInstance(sharedPreferences = sharedPreferences)
    }

    /**
     * 更新 [FirebaseRemoteConfig]
     *
     * 流程
     *
     * 1. 判斷是否需要 reset firebase
     * 2. set ConfigSetting
     * 3. setDefaults
     * 4. fetchAndActivate
     */
    override suspend fun updateAppConfig(remoteConfigSetting: IRemoteConfigSetting): Result<FetchAndActivateResult> =
        withContext(dispatcher) {
            // runCatching turns any exception thrown below into Result.failure instead of letting
            // it escape the coroutine. This covers a failed Firebase task rethrown by await and
            // any error while building appConfig.
            return@withContext runCatching {

                //判斷是否需要reset firebase
                val newVersionCode = remoteConfigSetting.appVersionCode
                // Example: stored code 41 and setting code 42 make needReset true, so 42 is stored
                // and Firebase is reset; a later call with 42 finds the codes equal and keeps the
                // previously fetched values.
                val localVersionCode = getVersionCode()
                val needReset = newVersionCode != localVersionCode
                if (newVersionCode != localVersionCode) {
                    updateVersionCode(versionCode = newVersionCode)
                }
                if (needReset) {
                    // Reset must come before the two setup steps. Firebase reset deletes
                    // activated, fetched and default values and restores default settings, so
                    // settings or defaults applied earlier would be wiped.
                    reset()
                }
                //set ConfigSetting
                setConfigSetting(remoteConfigSetting = remoteConfigSetting)
                //setDefaults
                setDefaults(remoteConfigSetting = remoteConfigSetting)
                //fetchAndActivate
                val isFetchAndActivate = fetchAndActivate()
                // appConfig is read only after fetchAndActivate, so when isSuccess is true it
                // reflects the newly activated values. When it is false, the getters return
                // whatever is currently active, or the defaults.
                FetchAndActivateResult(
                    isSuccess = isFetchAndActivate,
                    appConfig = appConfig
                )
            }
        }

    /**
     * 清空掉所有從 Firebase Servers 取得的 fetch 資料和 activate資料
     */
    @VisibleForTesting
    internal suspend fun reset() {
        // await suspends until the Firebase task finishes and rethrows the task's exception if it
        // fails, which updateAppConfig's runCatching then reports.
        firebaseRemoteConfig.reset().await()
    }

    /**
     * 取得目前本地端儲存的 AppVersionCode
     */
    @VisibleForTesting
    internal fun getVersionCode(): Int {
        // Read on every updateAppConfig call. Any difference from the setting's code triggers a
        // reset, whatever its direction, so a lower code resets too.
        return sharedPreferencesManager.getAppVersionCode()
    }

    /**
     * 更新App versionCode
     */
    @VisibleForTesting
    internal fun updateVersionCode(versionCode: Int) {
        // Called only when the codes differ, and before the reset runs.
        sharedPreferencesManager.setAppVersionCode(versionCode)
    }

    /**
     * 設定 [FirebaseRemoteConfigSettings]
     */
    @VisibleForTesting
    internal suspend fun setConfigSetting(remoteConfigSetting: IRemoteConfigSetting) {
        // The fetch timeout bounds how long one fetch may wait. The minimum fetch interval lets
        // Firebase serve cached values without contacting the server when the last fetch is newer
        // than that interval.
        val firebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(remoteConfigSetting.fetchTimeoutInSeconds)
            .setMinimumFetchIntervalInSeconds(remoteConfigSetting.minimumFetchIntervalInSeconds)
            .build()
        // Awaited so that these settings are in force before fetchAndActivate runs.
        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings).await()
    }

    /**
     * 設定 setDefaults
     */
    @VisibleForTesting
    internal suspend fun setDefaults(remoteConfigSetting: IRemoteConfigSetting) {
        // These defaults are what the getters return for keys that have no activated remote value;
        // they are set again after every reset.
        firebaseRemoteConfig.setDefaultsAsync(remoteConfigSetting.defaultXml).await()
    }

    /**
     * 更新
     *
     * @return true :表示資料取得後，被啟用(更新)。false：表示資料取得後，並未被啟用。
     */
    @VisibleForTesting
    internal suspend fun fetchAndActivate(): Boolean {
        // A fetch failure does not return false here but throws from await; false only means
        // activation did not change the active values.
        return firebaseRemoteConfig.fetchAndActivate().await()
    }

    /**
     * Built anew on each access from six separate reads, so two accesses can differ if an
     * activation happens in between. An exception from any part reaches the caller directly.
     */
    override val appConfig: AppConfig get() {
        return AppConfig(
            appStatus = appStatus,
            apiConfig = apiConfig,
            realtimeConfig = realtimeConfig,
            chatConfig = chatConfig,
            apiDomain = getApiDomain(),
            webSocketUrl = webSocketUrl
        )
    }

    /**
     * 取得App状态
     *
     * @return AppStatus
     */
    override val appStatus: AppStatus get() {
        // Fully qualified because the imported model.config.AppStatus holds the simple name; this
        // key object is created only to supply its key name and declared value type.
        val appStatus = com.privovio.remoteconfig_library.model.key.data.AppStatus(
        )
        val keyName = appStatus.keyName
        // The key class's generic superclass carries the value type as its first type argument.
        // The cast throws ClassCastException if the class does not extend a parameterized type.
        val type = (appStatus::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]

        // Each branch calls the Firebase getter for the declared type. Long, Boolean and Double
        // are compared with their boxed Java classes because a type argument is always a reference
        // type.
        val status = when {
            type == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(keyName)
            }
            type == String::class.java -> {
                firebaseRemoteConfig.getString(keyName)
            }
            type == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(keyName)
            }
            type == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(keyName)
            }
            else -> {
                // Any declared type other than these four ends the read with this exception, which
                // escapes the getter.
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // Same reflective lookup as above, applied to the announcement key.
        val statusAnnouncement = StatusAnnouncement()
        val announcementKeyName = statusAnnouncement.keyName
        val announcementType = (statusAnnouncement::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val responseMsg = when {
            announcementType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(announcementKeyName)
            }
            announcementType == String::class.java -> {
                firebaseRemoteConfig.getString(announcementKeyName)
            }
            announcementType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(announcementKeyName)
            }
            announcementType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(announcementKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // The when expressions yield Any, so these casts fix the expected types. The status key
        // must declare Long and the announcement key String, or a ClassCastException is thrown
        // here after a successful read.
        return AppStatus.create(
            code = status as Long,
            announcement = responseMsg as String
        )
    }

    /**
     * 取得App v1 v2 api相關的網址
     *
     * @return ApiConfig
     */
    override val apiConfig: ApiConfig get() {
        // Each of the four keys below repeats the same type lookup and getter choice; only the key
        // object and variable names differ.
        val serverUrl = ServerUrl()
        val serverUrlKeyName = serverUrl.keyName
        val serverUrlType = (serverUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val serverUrlValue = when {
            serverUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(serverUrlKeyName)
            }
            serverUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(serverUrlKeyName)
            }
            serverUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(serverUrlKeyName)
            }
            serverUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(serverUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // Same pattern for the push URL key.
        val serverPushUrl = ServerPushUrl()
        val serverPushUrlKeyName = serverPushUrl.keyName
        val serverPushUrlType = (serverPushUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val serverPushUrlValue = when {
            serverPushUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(serverPushUrlKeyName)
            }
            serverPushUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(serverPushUrlKeyName)
            }
            serverPushUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(serverPushUrlKeyName)
            }
            serverPushUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(serverPushUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // Same pattern for the first key with the Vip prefix.
        val vipServerUrl = VipServerUrl()
        val vipServerUrlKeyName = vipServerUrl.keyName
        val vipServerUrlType = (vipServerUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val vipServerUrlValue = when {
            vipServerUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(vipServerUrlKeyName)
            }
            vipServerUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(vipServerUrlKeyName)
            }
            vipServerUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(vipServerUrlKeyName)
            }
            vipServerUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(vipServerUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        val vipServerPushUrl = VipServerPushUrl()
        val vipServerPushUrlKeyName = vipServerPushUrl.keyName
        val vipServerPushUrlType = (vipServerPushUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val vipServerPushUrlValue = when {
            vipServerPushUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(vipServerPushUrlKeyName)
            }
            vipServerPushUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(vipServerPushUrlKeyName)
            }
            vipServerPushUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(vipServerPushUrlKeyName)
            }
            vipServerPushUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(vipServerPushUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // All four keys must declare String; a key declaring any other type fails at its cast
        // here.
        return ApiConfig(
            serverUrl = serverUrlValue as String,
            serverPushUrl = serverPushUrlValue as String,
            vipServerUrl = vipServerUrlValue as String,
            vipServerPushUrl = vipServerPushUrlValue as String
        )
    }

    /**
     * 取得使用websocket與服務用的網址
     *
     * @return RealtimeConfig
     */
    override val realtimeConfig: RealtimeConfig get() {
        // The two keys read here follow the same reflective pattern as apiConfig.
        val realTimeKey = RealtimeWsServerUrl()
        val realTimeKeyName = realTimeKey.keyName
        val realTimeType = (realTimeKey::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val realTimeValue = when {
            realTimeType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(realTimeKeyName)
            }
            realTimeType == String::class.java -> {
                firebaseRemoteConfig.getString(realTimeKeyName)
            }
            realTimeType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(realTimeKeyName)
            }
            realTimeType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(realTimeKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        val vipRealTimeKey = VipRealtimeWsServerUrl()
        val vipRealTimeKeyName = vipRealTimeKey.keyName
        val vipRealTimeKeyType = (vipRealTimeKey::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val vipRealTimeValue = when {
            vipRealTimeKeyType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(vipRealTimeKeyName)
            }
            vipRealTimeKeyType == String::class.java -> {
                firebaseRemoteConfig.getString(vipRealTimeKeyName)
            }
            vipRealTimeKeyType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(vipRealTimeKeyName)
            }
            vipRealTimeKeyType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(vipRealTimeKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }
        // Both values must be Strings, as in apiConfig, or the cast throws.
        return RealtimeConfig(
            realtimeWebSocketUrl = realTimeValue as String,
            vipRealtimeWebSocketUrl = vipRealTimeValue as String
        )
    }

    /**
     * 取得聊天室用的網址
     *
     * @return ChatConfig
     */
    override val chatConfig: ChatConfig get() {
        // The four keys here are read independently with the same pattern, so their order has no
        // effect on the result.
        val chatUrl = ChatUrl()
        val chatUrlKeyName = chatUrl.keyName
        val chatUrlType = (chatUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val chatUrlValue = when {
            chatUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(chatUrlKeyName)
            }
            chatUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(chatUrlKeyName)
            }
            chatUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(chatUrlKeyName)
            }
            chatUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(chatUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        val chatWsUrl = ChatWsUrl()
        val chatWsUrlKeyName = chatWsUrl.keyName
        val chatWsUrlType = (chatWsUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val chatWsUrlValue = when {
            chatWsUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(chatWsUrlKeyName)
            }
            chatWsUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(chatWsUrlKeyName)
            }
            chatWsUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(chatWsUrlKeyName)
            }
            chatWsUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(chatWsUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        val vipChatUrl = VipChatUrl()
        val vipChatUrlKeyName = vipChatUrl.keyName
        val vipChatUrlType = (vipChatUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val vipChatUrlValue = when {
            vipChatUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(vipChatUrlKeyName)
            }
            vipChatUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(vipChatUrlKeyName)
            }
            vipChatUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(vipChatUrlKeyName)
            }
            vipChatUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(vipChatUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        val vipChatWsUrl = VipChatWsUrl()
        val vipChatWsUrlKeyName = vipChatWsUrl.keyName
        val vipChatWsUrlType = (vipChatWsUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        val vipChatWsUrlValue = when {
            vipChatWsUrlType == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(vipChatWsUrlKeyName)
            }
            vipChatWsUrlType == String::class.java -> {
                firebaseRemoteConfig.getString(vipChatWsUrlKeyName)
            }
            vipChatWsUrlType == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(vipChatWsUrlKeyName)
            }
            vipChatWsUrlType == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(vipChatWsUrlKeyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        }

        // All four values must be Strings for these casts to pass.
        return ChatConfig(
            chatUrl = chatUrlValue as String,
            chatWsUrl = chatWsUrlValue as String,
            vipChatUrl = vipChatUrlValue as String,
            vipChatWsUrl = vipChatWsUrlValue as String
        )
    }

    /**
     * 取得多Api url
     *
     * @return ApiDomain
     */
    override fun getApiDomain(): ApiDomain {
        // Fully qualified to avoid a clash with the imported model.config.ApiDomain, which is the
        // returned type.
        val apiDomain = com.privovio.remoteconfig_library.model.key.data.ApiDomain()
        val keyName = apiDomain.keyName
        val type = (apiDomain::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        // The trailing as String applies to the whole when, so this key must declare String. That
        // cast sits outside the try below, so its failure is not replaced by the default.
        val raw = when {
            type == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(keyName)
            }
            type == String::class.java -> {
                firebaseRemoteConfig.getString(keyName)
            }
            type == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(keyName)
            }
            type == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(keyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        } as String

        // A blank value skips parsing and returns DEFAULT as a whole.
        return if (raw.isBlank()) {
            ApiDomain.DEFAULT
        } else {
            try {
                // The lenient Gson accepts loosely formed JSON. Each field that comes back null is
                // filled from the matching DEFAULT field. Example: if only chat is non-null, the
                // result has that chat value and the other three fields from DEFAULT.
                val rawApiDomain = gson.fromJson(raw, RawApiDomain::class.java)
                ApiDomain(
                    default = rawApiDomain.default ?: ApiDomain.DEFAULT.default,
                    twAdditionalInformation = rawApiDomain.twAdditionalInformation
                        ?: ApiDomain.DEFAULT.twAdditionalInformation,
                    internationalAdditionalInformation = rawApiDomain.internationalAdditionalInformation
                        ?: ApiDomain.DEFAULT.internationalAdditionalInformation,
                    chat = rawApiDomain.chat ?: ApiDomain.DEFAULT.chat
                )
            } catch (e: Exception) {
                // Any error while parsing or building, such as malformed JSON, returns the whole
                // DEFAULT rather than a partial result.
                ApiDomain.DEFAULT
            }
        }
    }

    /**
     * 取得 ws url
     *
     * @return WebSocketUrl
     */
    override val webSocketUrl: WebSocketUrl get() {
        // Fully qualified for the same name clash, here with the imported
        // model.config.WebSocketUrl.
        val webSocketUrl = com.privovio.remoteconfig_library.model.key.data.WebSocketUrl()
        val keyName = webSocketUrl.keyName
        val type = (webSocketUrl::class.java.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0]
        // As in getApiDomain, the cast covers the whole when, so this key must declare String and
        // a mismatch throws outside the try.
        val raw = when {
            type == Long::class.javaObjectType -> {
                firebaseRemoteConfig.getLong(keyName)
            }
            type == String::class.java -> {
                firebaseRemoteConfig.getString(keyName)
            }
            type == Boolean::class.javaObjectType -> {
                firebaseRemoteConfig.getBoolean(keyName)
            }
            type == Double::class.javaObjectType -> {
                firebaseRemoteConfig.getDouble(keyName)
            }
            else -> {
                throw IllegalArgumentException("不支援的類型")
            }
        } as String

        // A blank value skips parsing and yields DEFAULT.
        return if (raw.isBlank()) {
            WebSocketUrl.DEFAULT
        } else {
            try {
                // Parsed with the same lenient Gson; each of the four fields that comes back null
                // takes the matching DEFAULT value.
                val rawWebSocketUrl = gson.fromJson(raw, RawWebSocketUrl::class.java)
                WebSocketUrl(
                    twAdditionalInformation = rawWebSocketUrl.twAdditionalInformation
                        ?: WebSocketUrl.DEFAULT.twAdditionalInformation,
                    internationalAdditionalInformation = rawWebSocketUrl.internationalAdditionalInformation
                        ?: WebSocketUrl.DEFAULT.internationalAdditionalInformation,
                    chat = rawWebSocketUrl.chat
                        ?: WebSocketUrl.DEFAULT.chat,
                    forumChat = rawWebSocketUrl.forumChat
                        ?: WebSocketUrl.DEFAULT.forumChat
                )
            } catch (e: Exception) {
                // A parse or build failure yields the whole DEFAULT, never a mix of parsed and
                // default values.
                WebSocketUrl.DEFAULT
            }
        }
    }
}
