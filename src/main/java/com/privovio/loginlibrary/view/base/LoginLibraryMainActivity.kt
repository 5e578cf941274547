/*
 * Hosts the login library's screens. A caller builds a launch Intent with IntentBuilder, which
 * packs every setting into one nested Bundle under BUNDLE_KEY. The activity unpacks that Bundle,
 * and any saved instance state, into its own fields and a lazily built LoginModule. onCreate then
 * either runs auto-login first or goes straight to initView, which picks the first fragment from
 * the first-use flags and loginAction. The fragment helpers all work inside one container and none
 * of them commit once state is saved; back presses, the toolbar home button, request cancellation
 * and the SMS consent flow are also handled here.
 */
package com.privovio.loginlibrary.view.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.LoginModule
import com.privovio.loginlibrary.module.async.IGetDeviceToken
import com.privovio.loginlibrary.module.callback.FbCallbackActivity
import com.privovio.loginlibrary.module.callback.IDealBackPressed
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.callback.OnForgotPasswordResultListener
import com.privovio.loginlibrary.module.callback.OnLoginResultListener
import com.privovio.loginlibrary.module.callback.OnRegisterResultListener
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.service.base.GetServiceContract
import com.privovio.loginlibrary.module.service.base.ServiceManager
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.HomeChinese
import com.privovio.loginlibrary.module.variable.event.english.Home
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginHelper
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

/**
 * LoginLibrary 顯示內容的上層 Activity
 *
 */
class LoginLibraryMainActivity : FbCallbackActivity(), ServiceManager, IDoWithLogin,
    IHandleSmsBroadcast {

    /**
     * Lets code that holds this activity only through its implemented interfaces start another
     * activity from it.
     */
    override fun startActivityIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Returns this same instance, so the collaborator works with the live host activity.
     */
    override fun getActivity(): AppCompatActivity = this

    override fun closeLoading() {
    }

    override fun showCustomDialog(code: EventCode, apiAction: ApiAction) {
    }

    override fun startLoading() {
    }

    /**
     * Built on first access, which is the redirectIntent assignment in initBundleValue during
     * onCreate. The activity itself is passed in three positions, and the remaining collaborators
     * come from the Koin scope; the last one is resolved by the type the constructor expects.
     */
    val loginModule: LoginModule by lazy {
        LoginModule(
            this,
            this,
            getKoinScope().get(AddAaidProvider::class),
            getKoinScope().get(AddMemberTokenProvider::class),
            getKoinScope().get(LoginProvider::class),
            getKoinScope().get(AutoLoginProvider::class),
            this,
            getKoinScope().get(MemberProfileProvider::class),
            getKoinScope().get(AuthProvider::class),
            getKoinScope().get()
        )
    }

    /**
     * Decoded from ACTION_KEY in initBundleValue. In onCreate it decides whether auto-login runs
     * first, and in initView it decides which fragment opens; onSaveInstanceState writes it back.
     */
    var loginAction: LoginAction = LoginAction.DEFAULT
    /**
     * The style settings start as defaults and are replaced from the bundle in initBundleValue.
     * All four are written back in onSaveInstanceState, so a recreated activity keeps them.
     */
    var loginStyleSetting: LoginStyleSetting = LoginStyleSetting.Builder().build()
    var registerStyleSetting: RegisterStyleSetting = RegisterStyleSetting.Builder().build()
    var forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
        ForgotPasswordStyleSetting.Builder().build()
    var verifyCodeStyleSetting: VerifyCodeStyleSetting = VerifyCodeStyleSetting.Builder().build()
    /**
     * While false, onBackPressed returns at once, so neither the page handler nor the close dialog
     * runs. It is restored from CAN_BACK_PRESSED_KEY and defaults to true.
     */
    private var canBackPressed = true

    // The ViewModel that power the SMS retriever.
    private val smsViewModel: SmsViewModel by viewModel()

    // A Device token would save when the Login Activity onCreate
    private val deviceTokenGetter: IGetDeviceToken by inject()
    /**
     * Holds requests registered through addService. cancelServices cancels and empties it on every
     * pause, and both methods lock on the activity.
     */
    override val serviceCollection: MutableList<GetServiceContract<*, *>> = mutableListOf()
    /**
     * Set by the page currently shown. onBackPressed gives it the first chance at a back press,
     * but only when its dealBackPressedSelf returns true.
     */
    var iDealBackPressed: IDealBackPressed? = null

    /**
     * 這個 Broadcast Receiver 為了監聽 SMS user consent request 所產生的廣播.
     * @see com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
     */
    private var receiver: SmsMessageConsentReceiver? = null

    /**
     * The launch intent bundle and the saved instance state share these keys, so initBundleValue
     * reads either one the same way.
     */
    companion object {
        private const val BUNDLE_KEY = "LoginLibrary_LoginLibraryMainActivity_bundle"
        private const val SERVER_URL_KEY = "LoginLibrary_server_url"
        private const val ACTION_KEY = "LoginLibrary_loginAction_key"
        private const val REDIRECT_INTENT_KEY = "LoginLibrary_redirectIntent_key"
        /**
         * Each authorization type gets its own nested bundle under this prefix plus the enum name;
         * saveBundle shows the layout.
         */
        private const val AUTHORIZATION_BUNDLE_PREFIX =
            "LoginLibrary_authorization_"
        private const val LOGIN_STYLE_SETTING_KEY = "LoginLibrary_LoginStyleSetting_key"
        private const val REGISTER_STYLE_SETTING_KEY = "LoginLibrary_RegisterStyleSetting_key"
        private const val VERIFYCODE_STYLE_SETTING_KEY =
            "LoginLibrary_verifyCodeStyleSetting_key"
        private const val FORGOTPASSWORD_STYLE_SETTING_KEY =
            "LoginLibrary_ForgotPasswordStyleSetting_key"
        private const val LOGIN_RESULT_LISTENER_KEY = "LoginLibrary_loginResultListener_key"
        private const val REGISTER_RESULT_LISTENER_KEY =
            "LoginLibrary_registerResultListener_key"
        private const val FORGET_PASSWORD_RESULT_LISTENER_KEY =
            "LoginLibrary_forgetResultListener_key"
        private const val CAN_BACK_PRESSED_KEY = "LoginLibrary_can_back_pressed_key"
        private const val IDEAL_LOGIN_SUCCESS_KEY = "LoginLibrary_i_deal_login_success_key"

        /**
         * Builds the launch intent for callers that give no login-success handler. canBackPressed
         * is left at its default of true by the saveBundle overload this calls.
         */
        private fun createIntent(
            context: Context,
            serverUrl: String,
            type: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting = LoginStyleSetting.Builder()
                .build(),
            registerStyleSetting: RegisterStyleSetting =
                RegisterStyleSetting.Builder().build(),
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
                ForgotPasswordStyleSetting.Builder().build(),
            verifyCodeStyleSetting: VerifyCodeStyleSetting =
                VerifyCodeStyleSetting.Builder().build()
        ): Intent {
            // 將所有變數寫入 bundle
            val bundle = Bundle()
            // Resolves to the shorter saveBundle overload, because no login-success handler is
            // passed.
            saveBundle(
                bundle,
                serverUrl,
                type,
                redirectIntent,
                authorizationTypeWithSubjectIds,
                loginResultListener,
                registerResultListener,
                forgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting
            )
            // The whole configuration travels as one nested Bundle under BUNDLE_KEY, and onCreate
            // reads it back with getBundleExtra.
            return Intent(context, LoginLibraryMainActivity::class.java).apply {
                // 指定 bundle 的 key 並加至 intent 中
                putExtra(BUNDLE_KEY, bundle)
            }
        }

        /*
        * 需要起始 LoginLibraryMainActivity 時都會呼叫至此
        * */
        private fun saveBundle(
            bundle: Bundle,
            serverUrl: String,
            loginAction: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting,
            registerStyleSetting: RegisterStyleSetting,
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting,
            verifyCodeStyleSetting: VerifyCodeStyleSetting,
            canBackPressed: Boolean = true
        ) {
            // Writes each value under its key. A null loginAction is stored as
            // LoginAction.DEFAULT's value, and null listeners or a null redirect are stored as
            // null, so later reads fall back to defaults. For example, MOBILE_PAID with ids [7, 9]
            // becomes a bundle under AUTHORIZATION_BUNDLE_PREFIX + "MOBILE_PAID" holding the long
            // array [7, 9] under the key "MOBILE_PAID".
            bundle.apply {
                // 帶入 server url
                putString(SERVER_URL_KEY, serverUrl)
                // 帶入動作
                putInt(ACTION_KEY, loginAction?.value ?: LoginAction.DEFAULT.value)
                // 帶入 redirect intent
                putParcelable(REDIRECT_INTENT_KEY, redirectIntent)
                // 帶入 login style setting
                putParcelable(LOGIN_STYLE_SETTING_KEY, loginStyleSetting)
                // 帶入 register style setting
                putParcelable(REGISTER_STYLE_SETTING_KEY, registerStyleSetting)
                // 帶入 forgot password style setting
                putParcelable(FORGOTPASSWORD_STYLE_SETTING_KEY, forgotPasswordStyleSetting)
                // 帶入 login result listener
                putParcelable(LOGIN_RESULT_LISTENER_KEY, loginResultListener)
                // 帶入 register result listener
                putParcelable(REGISTER_RESULT_LISTENER_KEY, registerResultListener)
                // 帶入 forget password result listener
                putParcelable(FORGET_PASSWORD_RESULT_LISTENER_KEY, forgotPasswordResultListener)
                // 帶入 驗證碼 style setting
                putParcelable(VERIFYCODE_STYLE_SETTING_KEY, verifyCodeStyleSetting)
                // 帶入 授權所有索取授權的權限(模組)
                authorizationTypeWithSubjectIds
                    .forEach { (type, subjectIds) ->
                        putBundle(
                            AUTHORIZATION_BUNDLE_PREFIX + type.name,
                            bundleOf(type.name to subjectIds.toLongArray())
                        )
                    }
                // Uses the same key as the other overload, so initBundleValue reads the flag the
                // same way whichever overload saved it.
                putBoolean(CAN_BACK_PRESSED_KEY, canBackPressed)
            }
        }

        /**
         * Builds a launch intent that also carries a login-success handler. IntentBuilder.build
         * uses it only when a handler was set, and it passes canBackPressed explicitly.
         */
        private fun createIntent(
            context: Context,
            serverUrl: String,
            type: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting = LoginStyleSetting.Builder()
                .build(),
            registerStyleSetting: RegisterStyleSetting =
                RegisterStyleSetting.Builder().build(),
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
                ForgotPasswordStyleSetting.Builder().build(),
            verifyCodeStyleSetting: VerifyCodeStyleSetting =
                VerifyCodeStyleSetting.Builder().build(),
            canBackPressed: Boolean = true,
            iDealLoginSuccess: IDealLoginSuccess
        ): Intent {
            val bundle = Bundle()
            // Resolves to the longer saveBundle overload, since the handler is passed as the last
            // argument.
            saveBundle(
                bundle,
                serverUrl,
                type,
                redirectIntent,
                authorizationTypeWithSubjectIds,
                loginResultListener,
                registerResultListener,
                forgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting,
                canBackPressed,
                iDealLoginSuccess
            )
            return Intent(context, LoginLibraryMainActivity::class.java).apply {
                putExtra(BUNDLE_KEY, bundle)
            }
        }

        /*
        * 需要起始 LoginLibraryMainActivity 時都會呼叫至此
        * */
        private fun saveBundle(
            bundle: Bundle,
            serverUrl: String,
            loginAction: LoginAction?,
            redirectIntent: Intent?,
            authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>>,
            loginResultListener: OnLoginResultListener? = null,
            registerResultListener: OnRegisterResultListener? = null,
            forgotPasswordResultListener: OnForgotPasswordResultListener? = null,
            loginStyleSetting: LoginStyleSetting,
            registerStyleSetting: RegisterStyleSetting,
            forgotPasswordStyleSetting: ForgotPasswordStyleSetting,
            verifyCodeStyleSetting: VerifyCodeStyleSetting,
            canBackPressed: Boolean,
            iDealLoginSuccess: IDealLoginSuccess
        ) {
            // Uses the same layout as the shorter overload, plus the handler under
            // IDEAL_LOGIN_SUCCESS_KEY. These putParcelable calls compile only because
            // IDealLoginSuccess and the listener types are Parcelable types.
            bundle.apply {
                // 帶入 server url
                putString(SERVER_URL_KEY, serverUrl)
                // 帶入動作
                putInt(ACTION_KEY, loginAction?.value ?: LoginAction.DEFAULT.value)
                // 帶入 redirect intent
                putParcelable(REDIRECT_INTENT_KEY, redirectIntent)
                // 帶入 login style setting
                putParcelable(LOGIN_STYLE_SETTING_KEY, loginStyleSetting)
                // 帶入 register style setting
                putParcelable(REGISTER_STYLE_SETTING_KEY, registerStyleSetting)
                // 帶入 forgot password style setting
                putParcelable(FORGOTPASSWORD_STYLE_SETTING_KEY, forgotPasswordStyleSetting)
                // 帶入 login result listener
                putParcelable(LOGIN_RESULT_LISTENER_KEY, loginResultListener)
                // 帶入 register result listener
                putParcelable(REGISTER_RESULT_LISTENER_KEY, registerResultListener)
                // 帶入 forget password result listener
                putParcelable(FORGET_PASSWORD_RESULT_LISTENER_KEY, forgotPasswordResultListener)
                // 帶入 驗證碼 style setting
                putParcelable(VERIFYCODE_STYLE_SETTING_KEY, verifyCodeStyleSetting)
                // Unlike the other overload, the back flag has no default here, so every caller
                // states it.
                putBoolean(CAN_BACK_PRESSED_KEY, canBackPressed)
                // 帶入 授權所有索取授權的權限(模組)
                authorizationTypeWithSubjectIds
                    .forEach { (type, subjectIds) ->
                        putBundle(
                            AUTHORIZATION_BUNDLE_PREFIX + type.name,
                            bundleOf(type.name to subjectIds.toLongArray())
                        )
                    }
                // Read back in initBundleValue with a safe cast. When it is absent,
                // loginModule.iDealLoginSuccess ends up null and onSaveInstanceState takes the
                // shorter overload.
                putParcelable(IDEAL_LOGIN_SUCCESS_KEY, iDealLoginSuccess)
            }
        }
    }

    /*
    * 開用式的 IntentBuilder 模式
    * */
    class IntentBuilder(
        private val context: Context,
        private val redirectIntent: Intent,
        backportSupport: BackportSupport
    ) {
        /**
         * The result listeners stay null unless a setter is called. They travel through the bundle
         * to the LoginModule managers.
         */
        private var forgotPasswordResultListener: OnForgotPasswordResultListener? = null
        private var loginResultListener: OnLoginResultListener? = null
        private var registerResultListener: OnRegisterResultListener? = null
        /**
         * Replaced during init by setBackportSupport, which falls back to the same resource string
         * when the backport supplies no URL.
         */
        private var serverUrl: String =
            context.getString(R.string.loginlibrary_server_release_default_url)
        /**
         * Overwritten during init from the refresh token. A later call to setLoginAction replaces
         * that choice.
         */
        private var loginAction: LoginAction = LoginAction.DEFAULT
        private var loginStyleSetting: LoginStyleSetting =
            LoginStyleSetting.Builder().build()
        private var registerStyleSetting: RegisterStyleSetting =
            RegisterStyleSetting.Builder().build()
        private var forgotPasswordStyleSetting: ForgotPasswordStyleSetting =
            ForgotPasswordStyleSetting.Builder().build()
        private var verifyCodeStyleSetting: VerifyCodeStyleSetting =
            VerifyCodeStyleSetting.Builder().build()
        /**
         * Seeded with MOBILE_PAID mapped to the backport appId, so appId 12 gives MOBILE_PAID to
         * [12]. Setters add entries or replace them by type.
         */
        private val authorizationTypeWithSubjectIds: MutableMap<AuthorizationType, List<Long>> =
            mutableMapOf(AuthorizationType.MOBILE_PAID to listOf(backportSupport.appId.toLong()))
        /**
         * When set, build takes the intent overload that also stores this handler.
         */
        private var iDealLoginSuccess: IDealLoginSuccess? = null

        /**
         * Runs after the property initializers above, so the backport values overwrite serverUrl
         * and loginAction. Constructing the builder also writes shared preferences as a side
         * effect.
         */
        init {
            setBackportSupport(backportSupport)
        }

        /**
         * Secondary form without a redirect: an empty Intent is stored instead. The login-success
         * handler is set only after the primary constructor and init have run.
         */
        constructor(
            context: Context,
            backportSupport: BackportSupport,
            dealLoginSuccess: IDealLoginSuccess
        ) : this(context, Intent(), backportSupport) {
            iDealLoginSuccess = dealLoginSuccess
        }

        /**
         * A later call for the same type replaces the earlier list. An empty list is dropped when
         * the activity reads the bundle back.
         */
        fun setAuthorizationTypeAndSubjectIds(
            type: AuthorizationType,
            subjectIds: List<Long>
        ): IntentBuilder {
            authorizationTypeWithSubjectIds[type] = subjectIds
            return this
        }

        @Deprecated(
            message = "don't set any authorizationType and subjectIds. Will remove after 2024/01/30",
            replaceWith = ReplaceWith("setAuthorizationTypeAndSubjectIds")
        )
        /**
         * true removes the MOBILE_PAID entry entirely. false restores it using the appId held by
         * GlobalBackend2Manager rather than the backport's appId.
         */
        fun setIsFree(isFree: Boolean): IntentBuilder {
            if (isFree) {
                authorizationTypeWithSubjectIds.remove(AuthorizationType.MOBILE_PAID)
            } else {
                val appId = KoinJavaComponent.getKoin().get<GlobalBackend2Manager>().appId
                authorizationTypeWithSubjectIds[AuthorizationType.MOBILE_PAID] = listOf(appId.toLong())
            }
            return this
        }

        // 將舊版資料寫入設定，並依 refresh token 決定登出或自動登入
        private fun setBackportSupport(backportSupport: BackportSupport) {
            // A null backport URL falls back to the release default string resource.
            serverUrl = backportSupport.serverUrl
                ?: context.getString(R.string.loginlibrary_server_release_default_url)
            val pref = LoginLibrarySharedPreferenceManager.getInstance(context)
            // A null account or push token is stored as an empty string, overwriting earlier
            // values. The password is written only when non-empty, so a stored password survives a
            // missing one.
            pref.userAccount = backportSupport.account ?: ""
            pref.notificationToken = backportSupport.pushToken ?: ""
            if (!backportSupport.password.isNullOrEmpty()) {
                pref.userPassword = backportSupport.password
            }
            // A blank refresh token in GlobalBackend2Manager (empty or whitespace only) selects
            // LOGOUT. Any other value selects AUTO_LOGIN, which onCreate turns into an autoLogin
            // call before the first screen appears.
            loginAction =
                if (KoinJavaComponent.getKoin().get<GlobalBackend2Manager>().refreshToken.isBlank()) {
                    LoginAction.LOGOUT
                } else {
                    LoginAction.AUTO_LOGIN
                }
        }

        /**
         * Picks the createIntent overload by whether a login-success handler was set. Copying the
         * property to a local lets the null check smart-cast it. The handler path always stores
         * canBackPressed as true.
         */
        fun build(): Intent {
            val iDealLoginSuccess = this.iDealLoginSuccess
            if (iDealLoginSuccess != null) {
                return createIntent(
                    context,
                    serverUrl,
                    loginAction,
                    redirectIntent,
                    authorizationTypeWithSubjectIds,
                    loginResultListener,
                    registerResultListener,
                    forgotPasswordResultListener,
                    loginStyleSetting,
                    registerStyleSetting,
                    forgotPasswordStyleSetting,
                    verifyCodeStyleSetting,
                    true,
                    iDealLoginSuccess
                )
            }
            return createIntent(
                context,
                serverUrl,
                loginAction,
                redirectIntent,
                authorizationTypeWithSubjectIds,
                loginResultListener,
                registerResultListener,
                forgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting
            )
        }

        /**
         * Each setter stores its value and returns the builder, so calls can be chained before
         * build.
         */
        fun setDealLoginSuccess(iDealLoginSuccess: IDealLoginSuccess): IntentBuilder {
            this.iDealLoginSuccess = iDealLoginSuccess
            return this
        }

        fun setForgotPasswordResultListener(forgotPasswordResultListener: OnForgotPasswordResultListener): IntentBuilder {
            this.forgotPasswordResultListener = forgotPasswordResultListener
            return this
        }

        fun setForgotPasswordStyleSetting(forgotPasswordStyleSetting: ForgotPasswordStyleSetting): IntentBuilder {
            this.forgotPasswordStyleSetting = forgotPasswordStyleSetting
            return this
        }

        fun setLoginAction(action: LoginAction): IntentBuilder {
            this.loginAction = action
            return this
        }

        fun setLoginResultListener(loginResultListener: OnLoginResultListener): IntentBuilder {
            this.loginResultListener = loginResultListener
            return this
        }

        fun setLoginStyleSetting(loginStyleSetting: LoginStyleSetting): IntentBuilder {
            this.loginStyleSetting = loginStyleSetting
            return this
        }

        fun setRegisterResultListener(registerResultListener: OnRegisterResultListener): IntentBuilder {
            this.registerResultListener = registerResultListener
            return this
        }

        fun setRegisterStyleSetting(registerStyleSetting: RegisterStyleSetting): IntentBuilder {
            this.registerStyleSetting = registerStyleSetting
            return this
        }

        fun setVerifyCodeStyleSetting(verifyCodeStyleSetting: VerifyCodeStyleSetting): IntentBuilder {
            this.verifyCodeStyleSetting = verifyCodeStyleSetting
            return this
        }

        /**
         * appId seeds the MOBILE_PAID entry. serverUrl, account, password and pushToken are
         * applied by setBackportSupport while the builder is constructed.
         */
        class BackportSupport(
            val appId: Int,
            val serverUrl: String?,
            val guid: String?,
            val account: String?,
            val password: String?,
            val pushToken: String?
        )
    }

    // SMS Consent
    private val smsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Registering through a property initializer means registration happens during
        // construction, before the activity starts, as AndroidX requires. handleIntent launches
        // the consent screen. SmsVerifyUtil gets the result code and data and calls back with a
        // one-time code, which is handed to smsViewModel.
        SmsVerifyUtil.onActivityResult(it.resultCode, it.data) { oneTimeCode ->
            smsViewModel.receiveSmsCode(oneTimeCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read first and the launch bundle second, so a key present in both takes
        // the launch bundle's value. setBackPressedFlag and setEmailRegistrySuccessBundle write
        // into that launch bundle so their changes apply on recreation.
        initBundleValue(savedInstanceState)
        initBundleValue(intent.getBundleExtra(BUNDLE_KEY))
        // 註冊廣播
        receiver = SmsVerifyUtil.registerReceiver(this)

        // Save the device token at start up.
        lifecycleScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher inside lifecycleScope, so it does not hold up the first
            // screen and is cancelled if the activity is destroyed first.
            deviceTokenGetter.saveDeviceToken()
        }

        // With AUTO_LOGIN, the layout is not set until autoLogin invokes its callback. Every other
        // action builds the view immediately.
        when (loginAction) {
            LoginAction.AUTO_LOGIN -> {
                lifecycleScope.launch {
                    loginModule.autoLogin {
                        initView()
                    }
                }
            }
            else -> {
                initView()
            }
        }
    }

    /**
     * 進入 LoginLibraryMainActivity 後初始畫面的呈現
     */
    private fun initView() {
        // Sets the layout that holds fragment_container_constraintLayout, the container every
        // fragment helper below uses.
        setContentView(R.layout.activity_main_loginlibrary)

        // 將 action bar 的標題文字清空
        setTitle(R.string.loginlibrary_empty_title_string)

        /*
         * 第一次進入空白登入頁感言
         */
        if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext)
                .isFirstInBlankLoginPage
        ) {
            // The first-visit callback fires only when the first-blank-page flag is set and no
            // account is stored.
            if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext)
                    .userAccount.isEmpty()
            ) {
                val onLoginResultListener =
                    loginModule.loginManager.onLoginResultListener

                if (onLoginResultListener != null) {
                    onLoginResultListener.onFirstGoToBlankLoginPage()
                }
            }
        }

        // The flag is cleared whether or not the callback fired, so later calls to initView skip
        // the first-visit check.
        if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext)
                .isFirstInBlankLoginPage
        ) {
            LoginLibrarySharedPreferenceManager.getInstance(applicationContext)
                .isFirstInBlankLoginPage = false
        }

        // 如果是第一次使用，進入註冊選項頁
        if (LoginLibrarySharedPreferenceManager.getInstance(applicationContext)
                .isFirstUseApp
        ) {
            // << event logging
            LoggerAdapter.logEvent(Home())
            // The English and Chinese event variants are both logged for the same first-use visit.
            LoggerAdapter.logEvent(HomeChinese())
            // >>

            val onLoginResultListener = loginModule.loginManager.onLoginResultListener
            onLoginResultListener?.onFirstUseApp()

            // First use logs out before choosing an entry page. isFirstUseApp itself is left
            // unchanged in this method.
            LoginHelper.logOut(applicationContext)
            // 判斷指定的動作
            when (loginAction) {
                // TO_REGISTER_CELLPHONE and TO_LOGIN pick specific entries. Any other action,
                // including AUTO_LOGIN, lands on the first-use options page.
                LoginAction.TO_REGISTER_CELLPHONE -> {
                    // 入口：手機註冊頁
                    showFragment(FragmentType.REGISTRY_CELLPHONE)
                }
                LoginAction.TO_LOGIN -> {
                    // 入口：登入頁
                    showFragment(FragmentType.LOGIN)
                }
                else -> {
                    // 入口：註冊選項頁
                    showFragment(FragmentType.FIRST_USE)
                }
            }
        } else { // 不是第一次使用
            // On later launches both branches show LOGIN. Only LOGOUT first logs out and resets
            // loginType to DEFAULT.
            when (loginAction) {
                LoginAction.LOGOUT -> {
                    LoginHelper.logOut(applicationContext)
                    loginModule.loginManager.loginType = LoginType.DEFAULT
                    // 入口：登入頁
                    showFragment(FragmentType.LOGIN)
                }
                else -> {
                    // 入口：空白登入頁
                    showFragment(FragmentType.LOGIN)
                }
            }
        }
    }

    /**
     * Writes the live state back under the launch keys. The listeners, redirect and authorization
     * map come from loginModule, and the server URL comes from GlobalBackend2Manager, where
     * initBundleValue stored it. The overload is chosen by whether a login-success handler exists.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        loginModule.iDealLoginSuccess?.let {
            saveBundle(
                outState,
                getKoin().get<GlobalBackend2Manager>().globalDomainUrl,
                loginAction,
                loginModule.redirectIntent,
                loginModule.authorizationTypeWithSubjectIds,
                loginModule.loginManager.onLoginResultListener,
                loginModule.registerManager.onRegisterResultListener,
                loginModule.forgotPasswordManager.onForgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting,
                canBackPressed,
                it
            )
        } ?: run {
            saveBundle(
                outState,
                getKoin().get<GlobalBackend2Manager>().globalDomainUrl,
                loginAction,
                loginModule.redirectIntent,
                loginModule.authorizationTypeWithSubjectIds,
                loginModule.loginManager.onLoginResultListener,
                loginModule.registerManager.onRegisterResultListener,
                loginModule.forgotPasswordManager.onForgotPasswordResultListener,
                loginStyleSetting,
                registerStyleSetting,
                forgotPasswordStyleSetting,
                verifyCodeStyleSetting,
                canBackPressed
            )
        }
    }

    /**
     * 當使者按下上一頁
     */
    override fun onBackPressed() {
        // A false flag ignores the press entirely, including the toolbar home button, which routes
        // here.
        if (!canBackPressed) return

        // 如果有實作 IDealBackPressed 且當前的上層 activity or fragment 有複寫自己的 iDealBackPressed ，則由當前頁面處理
        if (iDealBackPressed != null && iDealBackPressed?.dealBackPressedSelf() == true) {
            // The page handles the press itself, and the default back behaviour is skipped.
            iDealBackPressed?.onBackPressed()
            return
        }

        // 如果背景堆疊等於零，而且是 root activity，詢問是否要關閉應用
        if (supportFragmentManager.backStackEntryCount == 0 && isTaskRoot) {
            // With nothing left on the back stack and no activity below this one in the task,
            // going back would leave the app, so a confirmation dialog is shown instead. Only
            // confirming finishes the activity; cancel and dismiss leave it open.
            CustomDialogFragment.newInstance(
                EventCode.APPLICATION_CLOSE,
                false,
                ApiAction.DEFAULT,
                object : OnCustomDialogDismissListener {
                    override fun onConfirmClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        finish()
                    }

                    override fun onCancelClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                    }

                    override fun onDismiss(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                    }
                }
            ).show(supportFragmentManager, "Error_CustomDialog", true)
            return
        }

        // Otherwise the default handling pops the fragment back stack or finishes the activity.
        super.onBackPressed() // 退出 activity
    }

    /**
     * 當退出 LoginLibraryMainActivity
     */
    override fun onPause() {
        // 取消所有發出的 request
        cancelServices()
        // 取消 transition animation
        overridePendingTransition(0, 0)
        // Cancellation runs before super.onPause on every pause, including when another activity
        // comes to the front, so each registered request is cancelled whenever this activity
        // pauses.
        super.onPause()
    }

    override fun onDestroy() {
        // Unregister your app's BroadcastReceiver instance.
        receiver?.let {
            // Releases the receiver registered in onCreate before super.onDestroy; the let skips
            // this when registration returned null.
            SmsVerifyUtil.unregisterReceiver(it, this)
        }

        super.onDestroy()
    }

    // region Toolbar
    /**
     * 當 toolbar 的按鈕被點擊有作呼叫
     *
     * @param item toolbar 上的按鈕
     * @return true:已經處理 / false:尚未處理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow counts as a back press, so the canBackPressed flag, the page handler
            // and the close dialog all apply to it as well.
            android.R.id.home -> {
                onBackPressed() // 呼叫 android 系統提供的上頁動作
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    // endregion

    /**
     * 初始各屬性
     */
    private fun initBundleValue(bundle: Bundle?) {
        // A null bundle leaves every field at its current value. This happens with saved state on
        // a first launch, or with an intent that has no BUNDLE_KEY.
        bundle ?: return

        // A missing key decodes as DEFAULT's value.
        loginAction = LoginAction.fromInt(
            bundle.getInt(
                ACTION_KEY,
                LoginAction.DEFAULT.value
            )
        )

        val pref = getKoin().get<GlobalBackend2Manager>()
        val url = bundle.getString(
            SERVER_URL_KEY,
            getString(R.string.loginlibrary_server_release_default_url)
        )
        // The URL is stored on the GlobalBackend2Manager from Koin rather than on this activity,
        // and onSaveInstanceState reads it back from there. A missing or null URL falls back to
        // the release default resource.
        pref.globalDomainUrl = url
        // 在 showFragment 之前先初始化 loginAction & loginModule
        // because login module is lazy so we have to init the redirect intent before build it.
        // 如果沒有 > 沒有 redirect > 會是空的 intent
        loginModule.redirectIntent =
            bundle.getParcelable<Parcelable>(REDIRECT_INTENT_KEY) as? Intent ?: Intent()

        // Style settings fall back to defaults when absent
        loginStyleSetting =
            bundle.getParcelable<Parcelable>(LOGIN_STYLE_SETTING_KEY) as? LoginStyleSetting
                ?: LoginStyleSetting.Builder().build()
        registerStyleSetting =
            bundle.getParcelable<Parcelable>(REGISTER_STYLE_SETTING_KEY) as? RegisterStyleSetting
                ?: RegisterStyleSetting.Builder().build()
        forgotPasswordStyleSetting =
            bundle.getParcelable<Parcelable>(FORGOTPASSWORD_STYLE_SETTING_KEY) as? ForgotPasswordStyleSetting
                ?: ForgotPasswordStyleSetting.Builder().build()
        verifyCodeStyleSetting =
            bundle.getParcelable<Parcelable>(VERIFYCODE_STYLE_SETTING_KEY) as? VerifyCodeStyleSetting
                ?: VerifyCodeStyleSetting.Builder().build()
        // Listeners that are absent or of another type become null. This also clears any listener
        // set by the earlier bundle during the same onCreate.
        loginModule.loginManager.onLoginResultListener =
            bundle.getParcelable<Parcelable>(LOGIN_RESULT_LISTENER_KEY) as? OnLoginResultListener
        loginModule.registerManager.onRegisterResultListener =
            bundle.getParcelable<Parcelable>(REGISTER_RESULT_LISTENER_KEY) as? OnRegisterResultListener
        loginModule.forgotPasswordManager.onForgotPasswordResultListener =
            bundle.getParcelable<Parcelable>(FORGET_PASSWORD_RESULT_LISTENER_KEY) as? OnForgotPasswordResultListener
        loginStyleSetting =
            bundle.getParcelable<Parcelable>(LOGIN_STYLE_SETTING_KEY) as? LoginStyleSetting
                ?: LoginStyleSetting.Builder().build()
        // Null when absent; onSaveInstanceState uses this to choose its saveBundle overload.
        loginModule.iDealLoginSuccess =
            bundle.getParcelable<Parcelable>(IDEAL_LOGIN_SUCCESS_KEY) as? IDealLoginSuccess
        // Rebuilds the map by trying every AuthorizationType. Types with no nested bundle or an
        // empty id array are left out, so a bundle that stored only MOBILE_PAID with [12] yields
        // exactly MOBILE_PAID to [12].
        loginModule.authorizationTypeWithSubjectIds = AuthorizationType.values()
            .mapNotNull { type ->
                val subjectIds = bundle.getBundle(AUTHORIZATION_BUNDLE_PREFIX + type.name)
                    ?.getLongArray(type.name)
                    ?.toList() ?: emptyList()
                if (subjectIds.isNotEmpty()) {
                    type to subjectIds
                } else {
                    null
                }
            }.toMap()
        // A missing key means back presses are allowed.
        canBackPressed = bundle.getBoolean(CAN_BACK_PRESSED_KEY, true)
    }

    // region service cancel/add
    override fun cancelServices() {
        // This and addService lock on the activity. A service added during cancellation waits
        // until the clear finishes, then stays registered until the next cancellation.
        synchronized(this) {
            // cancel each request when we pause this activity.
            serviceCollection.forEach { it.cancelService() }
            serviceCollection.clear()
        }
    }

    override fun addService(service: GetServiceContract<*, *>) {
        synchronized(this) {
            serviceCollection.add(service)
        }
    }
    // endregion

    fun setBackPressedFlag(canDoIt: Boolean) {
        // Stores the flag for this instance and also writes it into the launch bundle under
        // CAN_BACK_PRESSED_KEY, which onCreate reads last. When there is no such bundle, only the
        // field changes.
        canBackPressed = canDoIt

        // 如果 Intent bundle 有存在那就直接修正 bundle
        intent?.getBundleExtra(BUNDLE_KEY)?.putBoolean(CAN_BACK_PRESSED_KEY, canDoIt)
    }

    // region Fragment transaction

    /**
     * 新增 fragment
     *
     * @param fromFragment 目前顯示的 fragment 用來 hide
     * @param enum 要被呈現的 fragment
     * @param isNeedSetToBackStack true:需要加入 stack 才會 commit / false:不加入 stack 直接 commit
     */
    fun changeFragment(
        fromFragment: Fragment?,
        enum: FragmentType,
        isNeedSetToBackStack: Boolean = true
    ) {
        // 開始管理 fragment 的交易
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // 隱藏在一剛開始呈現的那個 fragment
        fromFragment?.let {
            // Hiding rather than removing keeps the previous fragment and its state in the
            // manager.
            fragmentTransaction.hide(it)
        }
        // A fragment already added under this tag is reused and shown. Otherwise enum.fragment is
        // added under the tag so later lookups find it. Both paths commit through the shared
        // helper, which adds a back-stack entry by default.
        val fragment = supportFragmentManager.findFragmentByTag(enum.tag)
        fragment?.let {
            // 如果要被切換過去的 fragment 已經存在於 fragment manager 則直接呈現
            fragmentTransaction.show(it)
            setTransactionToBackStackAndCommit(
                fragmentTransaction,
                isNeedSetToBackStack
            )
        } ?: run {
            val passToFragment = enum.fragment
            // 新增要被呈現的 fragment
            fragmentTransaction.add(
                R.id.fragment_container_constraintLayout,
                passToFragment,
                enum.tag
            )
            // 僅在需要被加入到 backstack 才執行
            setTransactionToBackStackAndCommit(
                fragmentTransaction,
                isNeedSetToBackStack
            )
        }
    }

    /**
     * 新增 fragment
     *
     * @param fromFragment 目前顯示的 fragment 用來 hide
     * @param targetFragment 要被呈現的 fragment
     * @param enumTag String
     * @param isNeedSetToBackStack true:需要加入 stack 才會 commit / false:不加入 stack 直接 commit
     */
    fun changeFragment(
        fromFragment: Fragment?,
        targetFragment: Fragment,
        enumTag: String,
        isNeedSetToBackStack: Boolean = true
    ) {
        // 開始管理 fragment 的交易
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // 隱藏在一剛開始呈現的那個 fragment
        fromFragment?.let {
            // Follows the same hide, then show-or-add scheme as the enum version, but the caller
            // supplies the instance and tag. targetFragment is ignored when the tag already
            // exists.
            fragmentTransaction.hide(it)
        }
        val fragment = supportFragmentManager.findFragmentByTag(enumTag)
        fragment?.let {
            // 如果 tag 已經存在於 fragment manager 則直接呈現
            fragmentTransaction.show(it)
        } ?: run {
            // 新增要被呈現的 fragment
            fragmentTransaction.add(
                R.id.fragment_container_constraintLayout,
                targetFragment,
                enumTag
            )
        }
        setTransactionToBackStackAndCommit(
            fragmentTransaction,
            isNeedSetToBackStack
        )
    }

    /**
     * 顯示指定 fragment
     *
     * @param enum 要被呈現的 fragment
     */
    fun showFragment(enum: FragmentType) {
        // Returns early once state is saved, because the FragmentManager rejects both back-stack
        // pops and commits after that point.
        if (supportFragmentManager.isStateSaved) {
            return
        }
        (0 until supportFragmentManager.backStackEntryCount).forEach { _ ->
            supportFragmentManager.popBackStack()
        }
        // 開始管理 fragment 的交易
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // 新增要被呈現的 fragment
        val fragment = supportFragmentManager.findFragmentByTag(enum.tag)
        // One pop is enqueued per current back-stack entry ahead of the new transaction, so the
        // chosen page becomes the base with an empty back stack. A fragment that already exists
        // under the tag is only shown, without hiding others. A new one replaces the container's
        // contents.
        fragment?.let {
            // 如果要被切換過去的 fragment 已經存在於 fragment manager 則直接呈現
            fragmentTransaction.show(it)
            setTransactionToBackStackAndCommit(
                fragmentTransaction,
                false
            )
        } ?: run {
            // 將 fragment 顯示在  fragment_container_constraintLayout
            fragmentTransaction.replace(
                R.id.fragment_container_constraintLayout,
                enum.fragment,
                enum.tag
            )
            // 不加入 back stack
            setTransactionToBackStackAndCommit(
                fragmentTransaction,
                false
            )
        }
    }

    /**
     * Clears the back stack like the enum version, but always replaces with the given instance,
     * even if a fragment with that tag exists.
     */
    fun showFragment(targetFragment: Fragment, enumTag: String) {
        if (supportFragmentManager.isStateSaved) return
        (0 until supportFragmentManager.backStackEntryCount).forEach { _ ->
            supportFragmentManager.popBackStack()
        }
        // 開始管理 fragment 的交易
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // 新增要被呈現的 fragment
        fragmentTransaction.replace(
            R.id.fragment_container_constraintLayout,
            targetFragment,
            enumTag
        )
        // 不加入 back stack
        setTransactionToBackStackAndCommit(
            fragmentTransaction,
            false
        )
    }

    /**
     * 取代指定 fragment
     *
     * @param enum 要被呈現的 fragment
     * @param isNeedSetToBackStack true:需要加入 stack 才會 commit / false:不加入 stack 直接 commit
     */
    fun replaceFragment(enum: FragmentType, isNeedSetToBackStack: Boolean = true) {
        // Returns early once state is saved, like showFragment.
        if (supportFragmentManager.isStateSaved) return
        // Only the top entry is popped before replacing. With a stack of [A, B], replacing with C
        // under the default flag leaves [A, C].
        supportFragmentManager.popBackStack()
        // 開始管理 fragment 的交易
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // 新增要被呈現的 fragment
        val fragment = supportFragmentManager.findFragmentByTag(enum.tag)
        // A fragment that already exists under the tag is reused as the replacement instead of
        // enum.fragment.
        fragment?.let {
            // 如果要被切換過去的 fragment 已經存在於 fragment manager 則直接呈現
            fragmentTransaction.replace(
                R.id.fragment_container_constraintLayout,
                it,
                enum.tag
            )
            setTransactionToBackStackAndCommit(
                fragmentTransaction,
                isNeedSetToBackStack
            )
        } ?: run {
            // 將 fragment 顯示在  fragment_container_constraintLayout
            fragmentTransaction.replace(
                R.id.fragment_container_constraintLayout,
                enum.fragment,
                enum.tag
            )
            // 需要加入 back stack
            setTransactionToBackStackAndCommit(
                fragmentTransaction,
                isNeedSetToBackStack
            )
        }
    }

    /**
     * 取代指定 fragment
     *
     * @param targetFragment 要被呈現的 fragment
     * @param enumTag String
     * @param isNeedSetToBackStack true:需要加入 stack 才會 commit / false:不加入 stack 直接 commit
     */
    fun replaceFragment(targetFragment: Fragment, enumTag: String, isNeedSetToBackStack: Boolean = true) {
        // Uses the same pop-then-replace sequence as the enum version, with a fragment the caller
        // built.
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.popBackStack()
        // 開始管理 fragment 的交易
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // 新增要被呈現的 fragment
        fragmentTransaction.replace(
            R.id.fragment_container_constraintLayout,
            targetFragment,
            enumTag
        )
        setTransactionToBackStackAndCommit(
            fragmentTransaction,
            isNeedSetToBackStack
        )
    }

    private fun setTransactionToBackStackAndCommit(
        fragmentTransaction: FragmentTransaction,
        isNeedSetToBackStack: Boolean = true,
        name: String? = null
    ) {
        // The back-stack entry is recorded on the transaction before the state check, so a skipped
        // commit discards it along with the transaction.
        if (isNeedSetToBackStack) {
            fragmentTransaction.addToBackStack(name)
        }

        // Committing after state is saved would throw IllegalStateException, so the transaction is
        // dropped instead. Callers get no signal that the change was skipped.
        if (supportFragmentManager.isStateSaved) return
        // 進行交易
        fragmentTransaction.commit()
    }
    // endregion

    /**
     * 郵箱註冊成功後，設定為自動登入
     *
     * @param bundle 註冊成功的資料
     */
    fun setEmailRegistrySuccessBundle(bundle: Bundle) {
        // Both extras go to the top level of the activity intent, next to BUNDLE_KEY. The action
        // is also written inside BUNDLE_KEY, which onCreate reads. loginAction changes
        // immediately for this instance.
        this.intent?.putExtra("register_success_bundle_key", bundle)
        this.intent?.putExtra(ACTION_KEY, LoginAction.AUTO_LOGIN.value)
        this.intent?.getBundleExtra(BUNDLE_KEY)?.putInt(ACTION_KEY, LoginAction.AUTO_LOGIN.value)
        // With AUTO_LOGIN in the launch bundle, a recreated activity runs autoLogin in onCreate
        // before showing its first page.
        this.loginAction = LoginAction.AUTO_LOGIN
    }

    /**
     * Implement IHandleSmsBroadcast
     *
     * @param intent Intent
     */
    override fun handleIntent(intent: Intent) {
        // Launches the consent intent received from the SMS broadcast; the result returns to
        // smsLauncher's callback.
        smsLauncher.launch(intent)
    }
}
