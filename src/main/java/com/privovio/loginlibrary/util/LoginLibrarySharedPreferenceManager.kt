/*
 * Keeps the login module's flags, credentials, display values and login types in one
 * SecureAesPreferences store behind a process-wide singleton. The first getInstance call builds
 * the instance on the application context, and construction runs two migrations in turn. The first
 * copies values from two older stores into the new one and then empties them. The second hands
 * three stored tokens to GlobalBackend2Manager and deletes them locally. After that, each property
 * reads or writes one key, directly or through the typed helpers, with a fixed default for absent
 * keys; login state comes only from nowLoginType via isLogin.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.crypto.tink.SecureAesPreferences
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import org.koin.java.KoinJavaComponent

/**
 * 登入模組的參數存取
 * 資料皆存放於 SecureAesPreferences
 * 是否登入? 只能由現在登入狀態(nowLoginType)來判斷
 */
class LoginLibrarySharedPreferenceManager private constructor(
    private val context: Context
) {
    /**
     * Declared before the init block so the lazy delegate exists when the migrations touch it.
     * Because init reads it, the store is opened during construction, not on the first property
     * access.
     */
    private val sharedPreferences by lazy {
        SecureAesPreferences(context, CRYPTO_SP_2)
    }

    /**
     * Runs on every construction, which the singleton limits to once per process. Each migration
     * returns early when its source data is gone, so launches after a finished migration copy
     * nothing.
     */
    init {
        //以下為第二版以上migration
        migrationV1ToV2()

        migrationV2BackendSettingToBackendManager()
    }

    /**
     * 將 v1 的資料移到新的 SharedPreferences 中
     * 還有將舊資料清除
     */
    @Suppress("DEPRECATION")
    private fun migrationV1ToV2(){
        // Two sources feed the migration. The plain platform store gives the flags, the login
        // types and the device tokens. The older SecureAesPreferences store gives the account, the
        // password, the display values and the old auth token.
        val oldAndroidSp = context.getSharedPreferences("login_library_sharedPreference_mainKey", Context.MODE_PRIVATE)
        val oldCryptoSp = SecureAesPreferences(context, "login_library_crypto_sharedPreference")

        //舊的 SharedPreferences 是否空的
        val isOldSharedPreferencesEmpty = oldCryptoSp.all.isEmpty() && oldAndroidSp.all.isEmpty()
        // The migration is skipped only when both old stores are empty. If either holds any key,
        // every field below is copied, and the listed defaults fill the gaps. So a value missing
        // from the old store is written into the new store as its default, not left absent.
        if(isOldSharedPreferencesEmpty){
            return
        }

        with(receiver = sharedPreferences.edit()){
            putString(
                USER_ACCOUNT_KEY,
                oldCryptoSp.getString(USER_ACCOUNT_KEY, "")
            )
            putString(
                USER_PASSWORD_KEY,
                oldCryptoSp.getString(USER_PASSWORD_KEY, "")
            )
            putString(
                NOTIFICATION_TOKEN_KEY,
                oldAndroidSp.getString(NOTIFICATION_TOKEN_KEY, "")
            )
            putString(
                AAID_KEY,
                oldAndroidSp.getString(AAID_KEY, "")
            )
            putString(
                SHOW_ACCOUNT_KEY,
                oldCryptoSp.getString(SHOW_ACCOUNT_KEY, "未知")
            )
            putString(
                SHOW_UID_KEY,
                oldCryptoSp.getString(SHOW_UID_KEY, "")
            )
            // These defaults of true match the property getters' defaults, so a flag missing from
            // the old store gives the same effective value after migration.
            putBoolean(
                IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY,
                oldAndroidSp.getBoolean(IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY, true)
            )
            putBoolean(
                IS_FIRST_USE_APP_KEY,
                oldAndroidSp.getBoolean(IS_FIRST_USE_APP_KEY, true)
            )
            putBoolean(
                IS_LAST_TIME_IS_FIRST_USE_APP_KEY,
                oldAndroidSp.getBoolean(IS_LAST_TIME_IS_FIRST_USE_APP_KEY, true)
            )
            putInt(
                LATEST_LOGIN_TYPE_KEY,
                oldAndroidSp.getInt(LATEST_LOGIN_TYPE_KEY,
                    LoginType.DEFAULT.value)
            )
            // Seeded from the old store's latest-login key, so the migrated nowLoginType equals
            // the migrated latestLoginType. For example, an old latest type that maps to anything
            // other than DEFAULT or LOGOUT makes isLogin() true right after migration.
            putInt(
                NOW_LOGIN_TYPE_KEY,
                oldAndroidSp.getInt(LATEST_LOGIN_TYPE_KEY,
                    LoginType.DEFAULT.value)
            )
            // One batched apply writes all the copied keys together, before the old stores are
            // cleared below.
            apply()
        }
        //有用舊版登入才執行
        val oldCryptoAuthToken = oldCryptoSp.getString(AUTH_TOKEN_KEY, "")
        // The old auth token itself is not copied. Only a flag is recorded, which
        // isNeedAuthTokenMigration then reports as true.
        if(!oldCryptoAuthToken.isNullOrEmpty()){
            sharedPreferences.edit().putBoolean(IS_NEED_AUTH_TOKEN_MIGRATION_KEY, true).apply()
        }

        //清除舊資料
        oldAndroidSp.edit().clear().apply()
        oldCryptoSp.edit().clear().apply()
    }

    //是否需要做 BackendLoginSetting 到 GlobalBackendManager 中的資料轉換
    private fun migrationV2BackendSettingToBackendManager(){
        val isAccessTokenEmpty = sharedPreferences.contains(ACCESS_TOKEN).not()
        val isIdentityEmpty = sharedPreferences.contains(IDENTITY_TOKEN).not()
        val isRefreshTokenEmpty = sharedPreferences.contains(REFRESH_TOKEN).not()

        // All three tokens must be present. If any one is missing, nothing is handed over and the
        // existing keys stay in the store. For example, an access and an identity token with no
        // refresh token are left in place, untouched.
        val isTokenEmpty = isAccessTokenEmpty || isIdentityEmpty || isRefreshTokenEmpty
        if(isTokenEmpty){
            return
        }

        // contains() was checked above for each key, so the empty defaults are a fallback and the
        // !! throws only if the store returns null.
        val accessToken = sharedPreferences.getString(ACCESS_TOKEN, "")!!
        val identityToken = sharedPreferences.getString(IDENTITY_TOKEN, "")!!
        val refreshToken = sharedPreferences.getString(REFRESH_TOKEN, "")!!

        // The manager is looked up through Koin, so a GlobalBackend2Manager definition must be
        // registered before this class is first constructed; otherwise get() throws and no
        // instance is stored.
        KoinJavaComponent.getKoin().get<GlobalBackend2Manager>().apply {
            setAccessToken(AccessToken(accessToken))
            setIdentityToken(IdentityToken(identityToken))
            setRefreshToken(refreshToken)
        }

        //移除 BackendLoginSetting 的資料
        sharedPreferences.edit().run {
            // The keys are removed only after the manager has received the tokens. If the lookup
            // or a setter throws, the keys remain, and the next getInstance call tries again.
            remove(ACCESS_TOKEN)
            remove(IDENTITY_TOKEN)
            remove(REFRESH_TOKEN)
            apply()
        }
    }

    /**
     * These key strings are how existing installs find their data. Renaming one makes its getter
     * return the default for data that was already saved.
     */
    companion object {
        //新版加密的 SharedPreferences 名稱
        private const val CRYPTO_SP_2 = "login_library_sharedPreference_2"

        //是否第一次開啟app
        private const val IS_FIRST_USE_APP_KEY = "loginLibrary_isFirstUseAppKey"

        //是否需要做auth token的轉換
        private const val IS_NEED_AUTH_TOKEN_MIGRATION_KEY =
            "loginLibrary_isNeedAuthTokenMigration"

        //是否需要記住密碼
        private const val IS_NEED_REMEMBER_PASSWORD_KEY =
            "loginLibrary_isNeedRememberPasswordKey"

        //上一次啟動app是否為第一次使用
        private const val IS_LAST_TIME_IS_FIRST_USE_APP_KEY =
            "loginLibrary_isLastTimeIsFirstUseAppKey"

        //登入需要的帳號跟密碼、推播token、是否為訪客
        private const val USER_PASSWORD_KEY =
            "loginLibrary_user_password"
        private const val USER_ACCOUNT_KEY = "loginLibrary_user_account"
        private const val NOTIFICATION_TOKEN_KEY =
            "loginLibrary_notificationToken"
        private const val IS_GUEST_LOGIN_KEY = "isGuestLogin"

        //最後一次 && 現在登入類型
        private const val LATEST_LOGIN_TYPE_KEY =
            "loginLibrary_latestLoginType"
        private const val NOW_LOGIN_TYPE_KEY =
            "loginLibrary_nowLoginType"
        private const val IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY =
            "loginLibrary_isFirstInBlankLoginPage"

        private const val AAID_KEY = "loginLibrary_aaid"

        //訪客帳號密碼
        private const val GUEST_ACCOUNT_KEY =
            "loginLibrary_guest_account"
        private const val GUEST_PASSWORD_KEY =
            "loginLibrary_guest_password"

        /**
         * 使用者顯示帳號、使用者uid
         */
        private const val SHOW_ACCOUNT_KEY =
            "loginLibrary_show_account_key"
        private const val SHOW_UID_KEY =
            "loginLibrary_show_uid_key"

        private const val AUTH_TOKEN_KEY =
            "loginLibrary_authToken" // 舊版的 authToken，有值時需要做 migration

        /**
         * These three keys are read only by the token migration, which deletes them after handing
         * them over.
         */
        private const val ACCESS_TOKEN = "access_token"
        private const val IDENTITY_TOKEN = "identity_token"
        private const val REFRESH_TOKEN = "refresh_token"

        private const val JWT_CHECK_LAST_TIME = "jwt_check_last_time" // 紀錄上一次的 jwt 檢查時間

        /**
         * Volatile, so a thread that passes the unsynchronized null check sees an instance that
         * another thread has fully built.
         */
        @Volatile
        private var instance: LoginLibrarySharedPreferenceManager? = null

        /**
         * Double-checked locking. The outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both saw null from each running the migrations. The
         * application context is kept rather than the caller's context, and the context argument
         * of any later call is ignored.
         */
        fun getInstance(context: Context): LoginLibrarySharedPreferenceManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance =
                            LoginLibrarySharedPreferenceManager(context.applicationContext)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * 是否第一次使用app
     */
    var isFirstUseApp: Boolean
        get() {
            // Defaults to true, so a fresh install, or a store emptied by clear(), reads as first
            // use.
            return getSharedPreferencesValue(
                tag = IS_FIRST_USE_APP_KEY,
                defaultValue = true
            )
        }
        /**
         * The setter is internal, so only this module can write the value; outside callers can
         * only read it.
         */
        internal set(value) {
            setSharedPreferencesValue(
                tag = IS_FIRST_USE_APP_KEY,
                para = value
            )
        }

    /**
     * 是否需要 authToken migration
     */
    internal var isNeedAuthTokenMigration: Boolean
        get() {
            // Defaults to false. The V1 migration writes true only when the old store held a
            // non-empty auth token.
            return getSharedPreferencesValue(
                tag = IS_NEED_AUTH_TOKEN_MIGRATION_KEY,
                defaultValue = false
            )
        }
        set(value) {
            setSharedPreferencesValue(
                tag = IS_NEED_AUTH_TOKEN_MIGRATION_KEY,
                para = value
            )
        }

    /**
     * 上一次啟動app是否為第一次使用
     */
    var isLastTimeIsFirstUseApp: Boolean
        get() {
            return getSharedPreferencesValue(
                tag = IS_LAST_TIME_IS_FIRST_USE_APP_KEY,
                defaultValue = true
            )
        }
        internal set(value) {
            setSharedPreferencesValue(
                tag = IS_LAST_TIME_IS_FIRST_USE_APP_KEY,
                para = value
            )
        }

    /**
     * 是否需要記住密碼
     */
    var isNeedRememberPassword: Boolean
        get() {
            // Defaults to true, so remembering the password is on until the module writes false.
            return getSharedPreferencesValue(
                tag = IS_NEED_REMEMBER_PASSWORD_KEY,
                defaultValue = true
            )
        }
        internal set(value) {
            setSharedPreferencesValue(
                tag = IS_NEED_REMEMBER_PASSWORD_KEY,
                para = value
            )
        }

    /**
     * 使用者密碼
     */
    var userPassword: String
        get() {
            // Reads the raw store with an empty default. The !! throws only if the store returns
            // null.
            return sharedPreferences.getString(USER_PASSWORD_KEY, "")!!
        }
        internal set(value) {
            sharedPreferences.edit().putString(USER_PASSWORD_KEY, value).apply()
        }

    /**
     * 使用者帳號
     */
    var userAccount: String
        get() {
            return sharedPreferences.getString(USER_ACCOUNT_KEY, "")!!
        }
        internal set(value) {
            sharedPreferences.edit().putString(USER_ACCOUNT_KEY, value).apply()
        }

    /**
     * 推播的token值
     */
    var notificationToken: String
        get() {
            return getSharedPreferencesValue(
                tag = NOTIFICATION_TOKEN_KEY,
                defaultValue = ""
            )
        }
        internal set(value) {
            setSharedPreferencesValue(
                tag = NOTIFICATION_TOKEN_KEY,
                para = value
            )
        }

    /**
     * Internal for both reading and writing, so code outside the module cannot see guest status
     * through this class. Defaults to false.
     */
    internal var isGuest: Boolean
        get() {
            return getSharedPreferencesValue(
                tag = IS_GUEST_LOGIN_KEY,
                defaultValue = false
            )
        }
        set(value) {
            setSharedPreferencesValue(
                tag = IS_GUEST_LOGIN_KEY,
                para = value
            )
        }

    /**
     * 最近一次登入的類型
     */
    var latestLoginType: LoginType
        get() {
            // LoginType.getLoginType turns the stored Int into a LoginType. With no value stored,
            // it is given LoginType.DEFAULT.value.
            val value = LoginType.getLoginType(
                getSharedPreferencesValue(
                    tag = LATEST_LOGIN_TYPE_KEY,
                    defaultValue = LoginType.DEFAULT.value
                )
            )
            return value
        }
        internal set(type) {
            // Stores the enum's value Int, the same number the getter maps back.
            setSharedPreferencesValue(LATEST_LOGIN_TYPE_KEY, type.value)
        }

    /**
     * 現在登入的類型
     */
    var nowLoginType: LoginType
        get() {
            // This is the only input to isLogin(). After clear() the key is gone, so the getter
            // maps LoginType.DEFAULT.value and isLogin() returns false.
            val value = LoginType.getLoginType(
                getSharedPreferencesValue(
                    tag = NOW_LOGIN_TYPE_KEY,
                    defaultValue = LoginType.DEFAULT.value
                )
            )
            return value
        }
        internal set(type) {
            setSharedPreferencesValue(NOW_LOGIN_TYPE_KEY, type.value)
        }

    /**
     * 用來控制畫面,是不是第一次進入登入頁面
     */
    var isFirstInBlankLoginPage: Boolean
        get() {
            // Defaults to true until the module records that the blank login page has been shown.
            return getSharedPreferencesValue(
                tag = IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY,
                defaultValue = true
            )
        }
        internal set(value) {
            setSharedPreferencesValue(
                tag = IS_FIRST_IN_BLANK_LOGIN_PAGE_KEY,
                para = value
            )
        }

    /**
     * 手機的 aaid
     */
    var aaid: String
        get() {
            return getSharedPreferencesValue(
                tag = AAID_KEY,
                defaultValue = ""
            )
        }
        internal set(value) {
            setSharedPreferencesValue(
                tag = AAID_KEY,
                para = value
            )
        }

    var guestAccount: String
        get() {
            return sharedPreferences.getString(GUEST_ACCOUNT_KEY, "")!!
        }
        internal set(value) {
            sharedPreferences.edit().putString(GUEST_ACCOUNT_KEY, value).apply()
        }

    /**
     * Unlike guestAccount, its setter is public, so code outside the module can write the guest
     * password.
     */
    var guestPassword: String
        get() {
            return sharedPreferences.getString(GUEST_PASSWORD_KEY, "")!!
        }
        set(value) {
            sharedPreferences.edit().putString(GUEST_PASSWORD_KEY, value).apply()
        }

    var showAccount: String
        get() {
            // The default is the same placeholder text the V1 migration writes when the old store
            // has no display account, so both paths show the same value.
            return sharedPreferences.getString(SHOW_ACCOUNT_KEY, "未知")!!
        }
        set(value) {
            sharedPreferences.edit().putString(SHOW_ACCOUNT_KEY, value).apply()
        }

    var showUid: String
        get() {
            return sharedPreferences.getString(SHOW_UID_KEY, "")!!
        }
        set(value) {
            sharedPreferences.edit().putString(SHOW_UID_KEY, value).apply()
        }

    //紀錄上一次的 jwt 檢查時間
    var jwtCheckLastTime: Long
        get() = sharedPreferences.getLong(JWT_CHECK_LAST_TIME, 0L)
        set(value) {
            sharedPreferences.edit().run {
                putLong(JWT_CHECK_LAST_TIME, value)
                apply()
            }
        }

    /**
     * 清除存在preferences裡面的資料
     */
    fun clear() {
        // Removes every key in the new store only. The old stores, and tokens already handed to
        // GlobalBackend2Manager, are not touched. Afterwards every getter returns its default, for
        // example true for isFirstUseApp and 0 for jwtCheckLastTime.
        sharedPreferences.edit().run {
            clear()
            apply()
        }
    }

    /**
     * 將資料內容是String,boolean,long,float,int的資料設置到preferences裡面
     * @param <T> 任意你要設定的資料型式
     * @param tag preferences裡面的tag,用來取得value
     * @param para 用來被塞入preferences當成value
     */
    private fun <T> setSharedPreferencesValue(tag: String, para: T) {
        // Branches on the runtime type of para and commits each branch with its own apply. Any
        // other type, or null, matches no branch, so nothing is written and no error is raised.
        when (para) {
            is Boolean -> sharedPreferences.edit().putBoolean(tag, para).apply()
            is String -> sharedPreferences.edit().putString(tag, para).apply()
            is Int -> sharedPreferences.edit().putInt(tag, para).apply()
            is Float -> sharedPreferences.edit().putFloat(tag, para).apply()
            is Long -> sharedPreferences.edit().putLong(tag, para).apply()
        }
    }

    /**
     * 將int型式的資料從preferences取出
     * @param tag preferences裡面的tag,用來取得value
     * @param defaultValue 預設值(當preferences裡面找不到資料的時候就會使用此預設值)
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: Int): Int {
        return sharedPreferences.getInt(tag, defaultValue)
    }

    /**
     * 將long型式的資料從preferences取出
     * @param tag preferences裡面的tag,用來取得value
     * @param defaultValue 預設值(當preferences裡面找不到資料的時候就會使用此預設值)
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: Long): Long {
        return sharedPreferences.getLong(tag, defaultValue)
    }

    /**
     * 將float型式的資料從preferences取出
     * @param tag preferences裡面的tag,用來取得value
     * @param defaultValue 預設值(當preferences裡面找不到資料的時候就會使用此預設值)
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: Float): Float {
        return sharedPreferences.getFloat(tag, defaultValue)
    }

    /**
     * 將Boolean型式的資料從preferences取出
     * @param tag preferences裡面的tag,用來取得value
     * @param defaultValue 預設值(當preferences裡面找不到資料的時候就會使用此預設值)
     *
     * @return 此Boolean型式的資料
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(tag, defaultValue)
    }

    /**
     * 將String型式的資料從preferences取出
     * @param tag preferences裡面的tag,用來取得value
     * @param defaultValue 預設值(當preferences裡面找不到資料的時候就會使用此預設值)
     *
     * @return 此String型式的資料
     */
    private fun getSharedPreferencesValue(tag: String, defaultValue: String): String {
        // The elvis keeps the declared non-null String even if the store returns null for the key.
        return sharedPreferences.getString(tag, defaultValue) ?: defaultValue
    }

    /**
     * 透過tag將preferences裡面的value刪除
     * @param tag preferences裡面的tag,用來刪除該tag所對應的value
     */
    private fun removeSharedPreferenceValue(tag: String) {
        // Commits the removal with apply, as every other write here does.
        sharedPreferences.edit().remove(tag).apply()
    }

    /**
     * 判斷是否有登入
     *
     * @return boolean
     */
    fun isLogin(): Boolean {
        // Returns false for DEFAULT and LOGOUT and true for every other LoginType. A new
        // logged-out type would have to be listed here to count as not logged in.
        return when (nowLoginType) {
            LoginType.DEFAULT, LoginType.LOGOUT -> false
            else -> true
        }
    }
}
