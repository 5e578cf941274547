/*
 * Coordinates member sign-in for email, cellphone, guest, Facebook and Google accounts, plus
 * automatic login from stored state. Every public flow runs inside singleLoginFlow, which checks
 * and sets the isLogin flag under a mutex, so a request made while another is running is dropped.
 * A successful provider call goes through loginSuccessAction to sendAllRequest. That waits for the
 * authorization, member profile and member token requests, then getAllApiResponseAction fills
 * display fields, logs events and either redirects or hands off to iDealLoginSuccess. Failures
 * reach the user through uiResponser and listeners through onLoginResult, while shared preferences
 * and the member profile cache carry state between steps and between launches.
 */
package com.privovio.loginlibrary.module

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.di.LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED
import com.privovio.loginlibrary.model.LibraryEnvironment
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.cache.LoginInfoEntity
import com.privovio.loginlibrary.module.callback.IDealLoginSuccess
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.callback.OnLoginFlowResult
import com.privovio.loginlibrary.module.callback.idling.FetchIdingResource
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.manager.AuthManager
import com.privovio.loginlibrary.module.manager.ForgotPasswordManager
import com.privovio.loginlibrary.module.manager.LoginManager
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.manager.RegisterManager
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.FaceBookLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.response.LoginResponse
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.LoginResultInfo
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.chinese.LoginFailChinese
import com.privovio.loginlibrary.module.variable.event.english.AutoLogin
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.Login
import com.privovio.loginlibrary.module.variable.event.english.LoginFail
import com.privovio.loginlibrary.module.variable.event.english.Register
import com.privovio.loginlibrary.module.variable.event.english.paramter.Guid
import com.privovio.loginlibrary.module.variable.event.english.paramter.MemberId
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.AuthorizationType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.registery.RegistryCellphoneFragment
import com.privovio.loginlibrary.view.registery.RegistryEmailFragment
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneForgotPasswordFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailForgotPasswordFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailRegistryFlowSuccessViewModel
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Built with one provider per login channel plus the backend manager. context should be an
 * AppCompatActivity for the UI-thread callbacks, the redirect and finish to run. With a null
 * context the email, cellphone, guest, Google and automatic flows stop before any backend call.
 */
class LoginModule(
    private val context: Context?,
    var uiResponser: IDoWithLogin? = null,
    private val aaidDataProvider: AddAaidProvider,
    private val addMemberTokenProvider: AddMemberTokenProvider,
    /**
     * 登入提供者
     */
    loginProvide: LoginProvider,
    /**
     * 自動登入提供者
     */
    autoLoginProvider: AutoLoginProvider,
    /**
     * fb登入提供者
     */
    private val fbLoginProvider: FaceBookLoginProvider,
    /**
     * 會員資料提供者
     */
    memberProfileProvider: MemberProfileProvider,
    authProvider: AuthProvider,
    private val manager: GlobalBackend2Manager,
    private val onLoginResult: OnLoginFlowResult? = null
) : KoinComponent {

    /**
     * Secondary constructor with no UI responder and no flow-result listener; both become null,
     * and uiResponser can still be assigned later because it is a var.
     */
    constructor(
        context: Context?,
        aaidDataProvider: AddAaidProvider,
        addMemberTokenProvider: AddMemberTokenProvider,
        loginProvide: LoginProvider,
        autoLoginProvider: AutoLoginProvider,
        fbLoginProvider: FaceBookLoginProvider,
        memberProfileProvider: MemberProfileProvider,
        authProvider: AuthProvider,
        manager: GlobalBackend2Manager,
    ) : this(
        context, null, aaidDataProvider,
        addMemberTokenProvider, loginProvide, autoLoginProvider, fbLoginProvider,
        memberProfileProvider, authProvider, manager
    )

    /**
     * Matches the primary constructor with onLoginResult fixed to null, so no onLoginSuccess,
     * onLoginError or member-info callbacks are delivered.
     */
    constructor(
        context: Context?,
        uiResponser: IDoWithLogin?,
        aaidDataProvider: AddAaidProvider,
        addMemberTokenProvider: AddMemberTokenProvider,
        loginProvide: LoginProvider,
        autoLoginProvider: AutoLoginProvider,
        fbLoginProvider: FaceBookLoginProvider,
        memberProfileProvider: MemberProfileProvider,
        authProvider: AuthProvider,
        manager: GlobalBackend2Manager,
    ) : this(
        context,
        uiResponser,
        aaidDataProvider,
        addMemberTokenProvider,
        loginProvide,
        autoLoginProvider,
        fbLoginProvider,
        memberProfileProvider,
        authProvider,
        manager,
        null
    )

    /**
     * Wraps the login and auto-login providers; its onLoginResultListener receives onLoginComplete
     * from notifyLoginResult and onLoginSuccessResult at the end of a successful flow.
     */
    val loginManager = LoginManager(
        loginProvider = loginProvide,
        autoLoginProvider = autoLoginProvider
    )

    /**
     * Shares the backend manager whose identityToken supplies the member id, guid and new-user
     * flag read throughout this class.
     */
    val authManager = AuthManager(
        globalBackend2Manager = manager,
        authProvider = authProvider
    )

    /**
     * When set, getAllApiResponseAction passes the final result here instead of starting
     * redirectIntent and finishing the activity.
     */
    var iDealLoginSuccess: IDealLoginSuccess? = null

    /**
     * Initialised in init only when LibraryEnvironment.DEBUG is true, and every use sits inside
     * debugRun; reading it outside a debug run throws UninitializedPropertyAccessException.
     */
    lateinit var idleResource: FetchIdingResource

    /**
     * Created on first access, so the named SharedPreferences is fetched from Koin only when a
     * flow first touches the cache.
     */
    val memberProfileCache: MemberProfileCache by lazy {
        val memberProfileSharePref = get<SharedPreferences>(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED)
        MemberProfileCache(
            memberProfileSharePref,
            memberProfileManager = MemberProfileManager(
                memberProfileProvider,
            )
        )
    }

    /**
     * Started through uiResponser after a successful login when iDealLoginSuccess is null; an
     * empty Intent unless the caller replaces it.
     */
    var redirectIntent: Intent = Intent()

    val forgotPasswordManager = ForgotPasswordManager()

    /**
     * Its onRegisterResultListener is told about a successful Facebook registration in
     * getAllApiResponseAction.
     */
    val registerManager = RegisterManager()

    /**
     * Each type and id pair becomes one awaited getAuthorization call after login, in the linked
     * map's insertion order; an empty map adds no authorization requests.
     */
    var authorizationTypeWithSubjectIds: Map<AuthorizationType, List<Long>> = linkedMapOf()

    /**
     * Guards only the check and flip of isLogin, not the login work, so no lock is held while
     * network calls run.
     */
    private val loginMutex = Mutex()

    /**
     * True while a flow is in progress. singleLoginFlow clears it when its block ends, and
     * getAllApiResponseAction and migrateAuthTokenAutoLogin clear it earlier. The setter logs each
     * change in debug runs.
     */
    var isLogin = false
        private set(value) {
            debugRun { Log.d("LoginModule", "isLogin: $value") }
            field = value
        }

    /**
     * Null when context is not an AppCompatActivity; then every runOnUiThread block and the finish
     * call are skipped.
     */
    private val activity: AppCompatActivity?
        get() = context as? AppCompatActivity

    init {
        debugRun {
            idleResource = FetchIdingResource()
        }
    }

    /**
     * Email login. On success it marks the member as not a guest, stores the account through
     * rememberUserAccountAndPassword and runs the shared success path with LoginType.EMAIL.
     */
    suspend fun login(account: String, password: String) {
        singleLoginFlow {
            val loginContext = context ?: return@singleLoginFlow
            uiResponser?.startLoading()

            // The DAO is fetched before the request because the failure branch writes the
            // attempted account and password to the login cache.
            val insertDao = LoginCacheDatabase.getInstance(loginContext).loginInfoDao()
            val result = loginManager.login(
                userAccount = account,
                userPassword = password,
                activity = loginContext
            )
            if (result.isSuccess) {
                // The !! cannot fail here, since isSuccess means the Result holds a value.
                val response = result.getOrNull()!!
                get<LoginLibrarySharedPreferenceManager>().apply {
                    isGuest = false
                }
                //記住使用者帳密
                rememberUserAccountAndPassword(account, password)
                //成功登入動作
                loginSuccessAction(response, LoginType.EMAIL)
                onLoginResult?.onLoginSuccess(LoginType.EMAIL)
            } else {
                val e = result.exceptionOrNull()
                // Only LoginErrorException failures are reported; any other failure ends the flow
                // here with no dialog, no closeLoading and no listener call.
                if (e == null || e !is LoginErrorException) return@singleLoginFlow
                insertDao.insert(LoginInfoEntity.create(account, password))
                // The dialog is shown before loading is closed, and the listener gets the same
                // event code and api action.
                uiResponser?.showCustomDialog(e.eventCode, e.apiAction)
                uiResponser?.closeLoading()
                onLoginResult?.onLoginError(
                    loginType = LoginType.EMAIL,
                    eventCode = e.eventCode,
                    apiAction = e.apiAction
                )
            }
        }
    }

    /**
     * 訪客登入
     * @param idToken
     */
    suspend fun anonymousLogin(idToken: String) {
        // Guest login with an external id token. This path gets no LoginResponse from the manager,
        // so one is built from the member id in manager.identityToken after the call.
        singleLoginFlow {
            val loginContext = context ?: return@singleLoginFlow
            uiResponser?.startLoading()

            val result = loginManager.getAnonymousAccount(
                token = idToken,
                activity = loginContext
            )

            if (result.isSuccess) {
                get<LoginLibrarySharedPreferenceManager>().apply {
                    isGuest = true
                }
                val userBackend2MemberId =
                    manager.identityToken.memberId.toIntOrNull() ?: 0
                val loginResponse = LoginResponse(userBackend2MemberId)
                loginSuccessAction(loginResponse, LoginType.GUEST)
                onLoginResult?.onLoginSuccess(LoginType.GUEST)
            } else {
                val e = result.exceptionOrNull()
                if (e != null && e is LoginErrorException) {
                    // The dialog always uses ANONYMOUS_REGISTER_FAILED, while onLoginError
                    // receives the exception's own eventCode.
                    uiResponser?.showCustomDialog(
                        eventCode = EventCode.ANONYMOUS_REGISTER_FAILED,
                        apiAction = e.apiAction
                    )
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(
                        loginType = LoginType.GUEST,
                        eventCode = e.eventCode,
                        apiAction = e.apiAction
                    )
                }
            }
        }
    }

    suspend fun anonymousLogin(account: String, password: String) {
        // Guest login with a stored account and password. It makes the same request as email login
        // but sets the guest flag and does not remember the credentials or cache them on failure.
        singleLoginFlow {
            val loginContext = context ?: return@singleLoginFlow
            uiResponser?.startLoading()
            val result = loginManager.login(
                userAccount = account,
                userPassword = password,
                activity = loginContext
            )

            if (result.isSuccess) {
                val response = result.getOrNull()!!
                get<LoginLibrarySharedPreferenceManager>().apply {
                    isGuest = true
                }
                loginSuccessAction(response, LoginType.GUEST)
                onLoginResult?.onLoginSuccess(LoginType.GUEST)
            } else {
                val e = result.exceptionOrNull()
                if (e != null && e is LoginErrorException) {
                    uiResponser?.showCustomDialog(
                        eventCode = EventCode.ANONYMOUS_REGISTER_FAILED,
                        apiAction = e.apiAction
                    )
                    uiResponser?.closeLoading()
                    onLoginResult?.onLoginError(
                        loginType = LoginType.GUEST,
                        eventCode = e.eventCode,
                        apiAction = e.apiAction
                    )
                }
            }
        }
    }

    /**
     * Runs in two steps: the Facebook SDK login through fbLoginProvider, suspended until one of
     * its callbacks fires, then fbLoginRequest to exchange the result with the backend.
     */
    suspend fun fbLogin() {
        singleLoginFlow {
            try {
                // The success callback resumes with true and the failure callback resumes with a
                // LoginErrorException built from the SDK's event code and api action. Resuming a
                // continuation twice throws, so the provider has to fire exactly one callback
                // once.
                val isFacebookSdkReady = suspendCancellableCoroutine<Boolean> { continuation ->
                    fbLoginProvider.fbLogin(
                        callback = { continuation.resume(true) },
                        fbLoginFailureCallback = { eventCode, apiAction, _ ->
                            continuation.resumeWithException(
                                LoginErrorException(
                                    eventCode = eventCode,
                                    apiAction = apiAction
                                )
                            )
                        },
                    )
                }

                if (!isFacebookSdkReady) {
                    return@singleLoginFlow
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so it still propagates to the caller, and
                // singleLoginFlow clears isLogin on the way out.
                if (e is CancellationException) {
                    throw e
                }

                if (e is LoginErrorException) {
                    uiResponser?.showCustomDialog(e.eventCode, e.apiAction)
                    onLoginResult?.onLoginError(
                        loginType = LoginType.FACEBOOK_LOGIN,
                        eventCode = e.eventCode,
                        apiAction = e.apiAction
                    )
                    // Reports the failure with the errorCode taken from the event code;
                    // notifyLoginResult skips the failure log events when that code is
                    // LOGIN_CANCEL.
                    notifyLoginResult(
                        loginType = LoginType.FACEBOOK_LOGIN,
                        isSuccess = false,
                        errorCode = e.eventCode.errorCode,
                        apiAction = e.apiAction
                    )
                    // The extra registration-cancel events are logged only when the user cancelled
                    // the SDK step while the UI responder is one of the two registry fragments.
                    if (e.eventCode == EventCode.LOGIN_CANCEL &&
                        e.apiAction == ApiAction.FACEBOOK_SDK_LOGIN &&
                        (uiResponser is RegistryEmailFragment
                                || uiResponser is RegistryCellphoneFragment)
                    ) {
                        /**
                         *已註冊會員註冊FB取消註冊紀錄
                         */
                        LoggerAdapter.logEvent(
                            event = Click.onRegisterForFacebookCancel()
                        )
                        LoggerAdapter.logEvent(
                            event = ClickChinese.onRegisterForFacebookCancel()
                        )
                    }
                }
                // Any other exception is dropped here and the flow ends without a dialog or
                // callback.
                return@singleLoginFlow
            }
            fbLoginRequest()
        }
    }

    /**
     * fb登入驗證
     */
    private suspend fun fbLoginRequest() {
        // Runs inside fbLogin's singleLoginFlow and has no guard of its own; a null context
        // returns before loading starts.
        val loginContext = context ?: return
        uiResponser?.startLoading()

        val result = loginManager.fbLoginRequest(loginContext)
        if (result.isSuccess) {
            val response = result.getOrNull()!!
            get<LoginLibrarySharedPreferenceManager>().apply {
                isGuest = false
            }
            // isNewUser chooses FACEBOOK_REGISTER, which later makes getAllApiResponseAction
            // notify the register listener and log a register event instead of a login event.
            if (!response.isNewUser) {
                loginSuccessAction(response, LoginType.FACEBOOK_LOGIN)
                onLoginResult?.onLoginSuccess(LoginType.FACEBOOK_LOGIN)
            } else {
                loginSuccessAction(response, LoginType.FACEBOOK_REGISTER)
                onLoginResult?.onLoginSuccess(LoginType.FACEBOOK_REGISTER)
            }
        } else {
            val e = result.exceptionOrNull()
            if (e != null) {
                if (e is LoginErrorException) {
                    uiResponser?.showCustomDialog(e.eventCode, e.apiAction)
                    onLoginResult?.onLoginError(
                        loginType = LoginType.FACEBOOK_LOGIN,
                        eventCode = e.eventCode,
                        apiAction = e.apiAction
                    )
                }
                // Loading is closed for any failure, including ones that are not
                // LoginErrorException, which get no dialog.
                uiResponser?.closeLoading()
            }
        }
    }

    /**
     * Takes Any so callers need no Google type. Anything other than a successful
     * GoogleSignInResult carrying an id token becomes a LoginErrorException with NOT_ACTION.
     */
    suspend fun loginWithGoogle(googleSignInResult: Any) {
        singleLoginFlow {
            val idTokenResult = runCatching {
                when (googleSignInResult) {
                    is GoogleSignInResult -> {
                        if (googleSignInResult.isSuccess) {
                            val idToken = googleSignInResult.signInAccount?.idToken
                            idToken ?: throw LoginErrorException(
                                eventCode = EventCode.NOT_ACTION,
                                apiAction = ApiAction.MEMBER_GOOGLE_LOGIN
                            )
                            idToken
                        } else {
                            throw LoginErrorException(
                                eventCode = EventCode.NOT_ACTION,
                                apiAction = ApiAction.MEMBER_GOOGLE_LOGIN
                            )
                        }
                    }
                    else -> {
                        throw LoginErrorException(
                            eventCode = EventCode.NOT_ACTION,
                            apiAction = ApiAction.MEMBER_GOOGLE_LOGIN
                        )
                    }
                }
            }
            // onFailure rethrows, so the exception skips any dialog; singleLoginFlow clears
            // isLogin and passes it on to the caller.
            idTokenResult.onSuccess {
                loginWithGoogleRequest(it)
            }.onFailure {
                throw it
            }
        }
    }

    /**
     * Shared by loginWithGoogle and googleLogin, and always runs inside their singleLoginFlow.
     */
    private suspend fun loginWithGoogleRequest(idToken: String) {
        val loginContext = context ?: return
        uiResponser?.startLoading()
        val result = loginManager.loginWithGoogleToken(loginContext, idToken)
        if (result.isSuccess) {
            val response = result.getOrNull()!!
            get<LoginLibrarySharedPreferenceManager>().apply {
                isGuest = false
            }
            // The backend's isNewUser flag picks GOOGLE_REGISTER or GOOGLE_LOGIN; both share one
            // display branch later.
            if (!response.isNewUser) {
                loginSuccessAction(response, LoginType.GOOGLE_LOGIN)
                onLoginResult?.onLoginSuccess(LoginType.GOOGLE_LOGIN)
            } else {
                loginSuccessAction(response, LoginType.GOOGLE_REGISTER)
                onLoginResult?.onLoginSuccess(LoginType.GOOGLE_REGISTER)
            }
        } else {
            val e = result.exceptionOrNull()
            if (e != null) {
                // Loading closes for every failure, and before the dialog; only
                // LoginErrorException also shows a dialog and reaches the listener.
                uiResponser?.closeLoading()
                if (e is LoginErrorException) {
                    uiResponser?.showCustomDialog(e.eventCode, e.apiAction)
                    onLoginResult?.onLoginError(
                        loginType = LoginType.GOOGLE_LOGIN,
                        eventCode = e.eventCode,
                        apiAction = e.apiAction
                    )
                }
            }
        }
    }

    /**
     * Google login with the id token that Google Sign-In gave.
     */
    suspend fun googleLogin(idToken: String) {
        // Skips the GoogleSignInResult checks and sends the given token straight to the backend.
        singleLoginFlow {
            loginWithGoogleRequest(idToken)
        }
    }

    /**
     * Logs the new member in after an email registration.
     */
    suspend fun loginByEmailRegistry(viewModel: EmailRegistryFlowSuccessViewModel) {
        // Goes through the full email path, including credential caching on failure and the
        // remember-password rule.
        login(viewModel.email, viewModel.password)
    }

    /**
     * Logs the member in with the password just reset by email.
     */
    suspend fun loginByEmailForgotPassword(viewModel: EmailForgotPasswordFlowSuccessViewModel) {
        login(viewModel.email, viewModel.password)
    }

    /**
     * Logs the new member in after a cellphone registration.
     */
    suspend fun loginByCellphoneRegistry(viewModel: CellphoneRegistryFlowSuccessViewModel) {
        // Goes through cellphoneLogin, so the member is reported as LoginType.CELLPHONE.
        cellphoneLogin(viewModel.cellphone, viewModel.password)
    }

    /**
     * Logs the member in with the password just reset by SMS.
     */
    suspend fun loginByCellphoneForgotPassword(viewModel: CellphoneForgotPasswordFlowSuccessViewModel) {
        cellphoneLogin(viewModel.cellphone, viewModel.password)
    }

    /**
     * 手機登入
     * @param account
     * @param password
     */
    suspend fun cellphoneLogin(account: String, password: String) {
        // Follows the same shape as login, except that the guest flag in shared preferences is not
        // changed here.
        singleLoginFlow {
            val loginContext = context ?: return@singleLoginFlow
            uiResponser?.startLoading()
            val insertDao = LoginCacheDatabase.getInstance(loginContext).loginInfoDao()

            val result = loginManager.cellphoneLogin(
                userCellphone = account,
                password = password,
                activity = loginContext
            )

            if (result.isSuccess) {
                val response = result.getOrNull()!!
                //記住使用者帳密
                rememberUserAccountAndPassword(account, password)
                //成功登入動作
                loginSuccessAction(response, LoginType.CELLPHONE)
                onLoginResult?.onLoginSuccess(LoginType.CELLPHONE)
            } else {
                val e = result.exceptionOrNull()
                // As in login, only a LoginErrorException leads to caching the attempt, a dialog
                // and the error callback.
                if (e == null || e !is LoginErrorException) return@singleLoginFlow
                insertDao.insert(
                    LoginInfoEntity.create(account, password)
                )
                uiResponser?.showCustomDialog(e.eventCode, e.apiAction)
                uiResponser?.closeLoading()
                onLoginResult?.onLoginError(
                    loginType = LoginType.CELLPHONE,
                    eventCode = e.eventCode,
                    apiAction = e.apiAction
                )
            }
        }
    }

    /**
     * 自動登入
     */
    suspend fun autoLogin(errorCallback: (() -> Unit)?) {
        // Restores a session from stored state. On success it does not call loginSuccessAction; it
        // updates the profile cache itself and runs sendAllRequest with a type derived from the
        // last saved login type.
        singleLoginFlow {
            uiResponser?.startLoading()
            val loginContext = context ?: return@singleLoginFlow
            val sharedPreferenceManager = get<LoginLibrarySharedPreferenceManager>()
            val result = loginManager.autoLogin(loginContext)
            if (result.isSuccess) {
                sharedPreferenceManager.apply {
                    // The first-use flag is cleared only after a successful automatic login.
                    isLastTimeIsFirstUseApp = false
                }
                val userBackend2MemberId =
                    manager.identityToken.memberId.toIntOrNull() ?: 0
                memberProfileCache.update(MemberProfileCache.Update.Login(userBackend2MemberId))
                // Converts the value of the saved latestLoginType through
                // LoginType.getAutoLoginType. That type picks the display and logging branch in
                // getAllApiResponseAction.
                val loginType = LoginType.getAutoLoginType(sharedPreferenceManager.latestLoginType.value)
                //登入成功流程
                sendAllRequest(loginType, errorCallback)
                // The listener is told LoginType.AUTO, not the derived type. This runs after
                // sendAllRequest returns, which happens even when sendAllRequest caught an error.
                onLoginResult?.onLoginSuccess(LoginType.AUTO)
            } else {
                val e = result.exceptionOrNull()
                // Non-LoginErrorException failures end the flow without the failure handling
                // below.
                if (e != null && e is LoginErrorException) {
                    autoLoginFailed(
                        preLoginType = sharedPreferenceManager.latestLoginType,
                        eventCode = e.eventCode,
                        apiAction = e.apiAction,
                        errorCallback = errorCallback
                    )
                }
            }
        }
    }

    /**
     * 自動登入失敗
     * @param preLoginType 前一次登入type
     */
    private suspend fun autoLoginFailed(
        preLoginType: LoginType,
        eventCode: EventCode,
        apiAction: ApiAction,
        errorCallback: (() -> Unit)?
    ) {
        // Either retries with the previous login method once, when a token migration is pending
        // and the method allows it, or reports the failure.
        val sharedPreferenceManager = get<LoginLibrarySharedPreferenceManager>()
        val isNeedAuthTokenMigration = sharedPreferenceManager.isNeedAuthTokenMigration
        if (isNeedAuthTokenMigration) {
            // The flag is cleared before the retry, so migration is tried at most once per set
            // flag, even if the retried login also fails.
            sharedPreferenceManager.isNeedAuthTokenMigration = false
        }
        if (isNeedAuthTokenMigration && canMigrateFromLoginType(preLoginType)) {
            migrateAuthTokenAutoLogin(
                sharedPreferenceManager = sharedPreferenceManager,
                preLoginType = preLoginType
            )
        } else {
            // errorCallback, the dialog and closeLoading run only when an activity exists;
            // onLoginError below is called either way.
            activity?.runOnUiThread {
                //自動登入失敗的處理(清除畫面資料...等)
                errorCallback?.invoke()
                // NOT_ACTION failures clear state and close loading without a dialog.
                if (eventCode.code != EventCode.NOT_ACTION.code) {
                    uiResponser?.showCustomDialog(eventCode, apiAction)
                }
                uiResponser?.closeLoading()
            }
            onLoginResult?.onLoginError(
                loginType = LoginType.AUTO,
                eventCode = eventCode,
                apiAction = apiAction
            )
        }
    }

    /**
     * auth token migration,嘗試使用先前登入方式再登入一次
     * @param sharedPreferenceManager
     * @param preLoginType
     */
    private suspend fun migrateAuthTokenAutoLogin(
        sharedPreferenceManager: LoginLibrarySharedPreferenceManager,
        preLoginType: LoginType
    ) {
        //登入起點
        isLogin = false
        // This runs from autoLogin inside singleLoginFlow, where isLogin is true. Clearing it just
        // above lets the nested login, cellphoneLogin or anonymousLogin pass the guard instead of
        // returning at once.
        when (preLoginType) {
            LoginType.AUTO_EMAIL, LoginType.AUTO, LoginType.EMAIL -> {
                // Reuses the stored account and password; the password is empty when remembering
                // was off, since rememberUserAccountAndPassword stores "" then.
                val account = sharedPreferenceManager.userAccount
                val password = sharedPreferenceManager.userPassword
                login(account = account, password = password)
            }

            LoginType.AUTO_CELLPHONE, LoginType.CELLPHONE -> {
                val account = sharedPreferenceManager.userAccount
                val password = sharedPreferenceManager.userPassword
                cellphoneLogin(
                    account = account,
                    password = password
                )
            }

            // Guest migration sets the guest flag, fetches a fresh third-party token and then logs
            // in with it. Any exception while doing so is reported as a DEFAULT_ERROR auto-login
            // failure.
            LoginType.GUEST -> {
                get<LoginLibrarySharedPreferenceManager>().apply {
                    isGuest = true
                }
                try {
                    val token = ThirdPartyAnonymousLoginImpl().login()
                    anonymousLogin(idToken = token)
                } catch (e: Exception) {
                    onLoginResult?.onLoginError(
                        loginType = LoginType.AUTO,
                        eventCode = EventCode.DEFAULT_ERROR,
                        apiAction = ApiAction.DEFAULT
                    )
                }
            }
            else -> {
                // Reached only for types that canMigrateFromLoginType accepts but this when does
                // not list, such as AUTO_GUEST if the two lists ever differ.
                onLoginResult?.onLoginError(
                    loginType = LoginType.AUTO,
                    eventCode = EventCode.DEFAULT_ERROR,
                    apiAction = ApiAction.DEFAULT
                )
            }
        }
    }

    /**
     * 上次登入方式是否可以進行auth token migration
     * @param preLoginType
     * @return
     */
    private fun canMigrateFromLoginType(preLoginType: LoginType): Boolean {
        // Facebook, Google and automatic guest logins return false, so their failures take the
        // normal error path in autoLoginFailed.
        return when (preLoginType) {
            LoginType.AUTO, LoginType.AUTO_EMAIL, LoginType.AUTO_CELLPHONE,
            LoginType.EMAIL, LoginType.CELLPHONE, LoginType.GUEST -> true
            else -> false
        }
    }

    private fun rememberUserAccountAndPassword(userAccount: String, password: String) {
        get<LoginLibrarySharedPreferenceManager>().apply {
            this.userAccount = userAccount
            // The password is kept only when the remember setting is on; otherwise any earlier
            // stored password is overwritten with an empty string.
            if (isNeedRememberPassword) {
                this.userPassword = password
            } else {
                this.userPassword = ""
            }
        }
    }

    /**
     * 登入成功
     * 各種登入成功後處理
     * @param loginResponse having new user
     */
    private suspend fun loginSuccessAction(
        loginResponse: LoginResponse,
        loginType: LoginType
    ) {
        // A null memberPk closes loading and ends the flow with no listener call. isLogin is still
        // cleared afterwards by singleLoginFlow.
        val userBackend2MemberId = loginResponse.memberPk
        if (userBackend2MemberId == null) {
            /*沒有回傳memberPk,會員有問題*/
            failDefaultAction()
            return
        }
        // Saved so that the next autoLogin can derive its display and logging branch from this
        // login's type.
        get<LoginLibrarySharedPreferenceManager>().apply {
            latestLoginType = loginType
        }
        memberProfileCache.update(
            MemberProfileCache.Update.Login(userBackend2MemberId)
        )
        sendAllRequest(loginType, null)
    }

    /**
     * Switches to the main dispatcher. Only a LoginErrorException is reported, to the UI and
     * onErrorForMemberInfo; any other exception is caught and ignored. Either way
     * getAllApiResponseAction is skipped, so no redirect happens.
     */
    private suspend fun sendAllRequest(loginType: LoginType, errorCallback: (() -> Unit)?) {
        withContext(Dispatchers.Main) {
            /*登入成功*/
            //打完所有api全部流程結束後呼叫，callback回來之後的所有成功失敗要一起結束
            try {
                // Has to finish before onReadyForMemberInfo and getAllApiResponseAction, which
                // read the member profile cache and cached authorization data.
                sendAllNeedWaitRequest()
                // Started after the awaited requests succeed, so it never runs when any of them
                // failed.
                sendNoNeedWaitRequest(this)
                onLoginResult?.onReadyForMemberInfo(
                    loginType = loginType
                )
                //登入成功後動作
                // 檢查權限
                getAllApiResponseAction(loginType)
            } catch (ex: Exception) {
                if (ex is LoginErrorException) {
                    activity?.runOnUiThread {
                        errorCallback?.invoke()
                        uiResponser?.showCustomDialog(ex.eventCode, ex.apiAction)
                        uiResponser?.closeLoading()
                    }
                    onLoginResult?.onErrorForMemberInfo(
                        loginType = loginType,
                        eventCode = ex.eventCode,
                        apiAction = ex.apiAction
                    )
                }
            }
        }
    }

    private suspend fun sendAllNeedWaitRequest() {
        // For one authorization type with ids [3, 7] this starts two getAuthorization calls plus
        // the profile refresh and member token request, four concurrent deferreds. awaitAll throws
        // on the first failure, and coroutineScope cancels the rest before rethrowing.
        coroutineScope {
            val needAsyncList: MutableList<Deferred<Any?>> = authorizationTypeWithSubjectIds.map { (type, ids) ->
                ids.map { id ->
                    async<Any?> {
                        authManager.getAuthorization(type, id)
                    }
                }
            }.flatten().toMutableList()
            val memberProfileRequestDeferred = async<Any?> {
                memberProfileCache.refresh()
            }
            val restRequestDeferred = async<Any?> {
                addMemberTokenProvider.addMemberToken()
            }
            needAsyncList.add(memberProfileRequestDeferred)
            needAsyncList.add(restRequestDeferred)
            needAsyncList.awaitAll()
        }
    }

    /**
     * The coroutine is a child of the withContext scope in sendAllRequest. getAllApiResponseAction
     * does not wait for it, but sendAllRequest returns only after it ends. NonCancellable keeps
     * addAaid running even if that scope is cancelled.
     */
    private fun sendNoNeedWaitRequest(launchCoroutineScope: CoroutineScope) {
        launchCoroutineScope.launch {
            withContext(context = NonCancellable) {
                aaidDataProvider.addAaid()
            }
        }
    }

    private fun failDefaultAction() {
        uiResponser?.closeLoading()
    }

    private fun getAllApiResponseAction(loginType: LoginType) {
        // Without a context the flow closes loading and stops before writing nowLoginType, logging
        // or notifying listeners.
        val loginContext = context ?: run {
            failDefaultAction()
            return
        }

        val sharedPreferenceManager = get<LoginLibrarySharedPreferenceManager>()
        sharedPreferenceManager.apply {
            nowLoginType = loginType
        }

        // runBlocking holds the calling thread, the main thread when called from sendAllRequest,
        // until the cached auth type and expiry time are read.
        val (authType, finalSubscribeInDays) = runBlocking {
            authManager.getAuthTypeAndExpiredTime()
        }
        val authResponseMap = runBlocking {
            authManager.getAllAuthFromCache()
        }
        // Collects the profile, auth type, expiry and auth map for the success listener and for
        // iDealLoginSuccess.
        val loginResultInfo = LoginResultInfo(
            LoginType = loginType,
            memberProfileData = memberProfileCache.data,
            authType = authType,
            expiredTime = finalSubscribeInDays,
            authMap = authResponseMap
        )

        /**
         * 畫面上顯示的帳號資訊(Email或Facebook帳號名稱)，在這裡先全部填寫完成
         */
        val googleAccountTitle = "Google帳號"

        val facebookAccountTitle = "Facebook帳號"
        // Each branch fills showAccount, and most fill showUid, then logs a success event. For
        // example, FACEBOOK_LOGIN with no fbEmail sets showAccount to the fixed Facebook title and
        // showUid to the current access token's user id, leaving showUid as it was when there is
        // no token. Types without a branch change neither field.
        when (loginResultInfo.LoginType) {
            LoginType.FACEBOOK_LOGIN -> {
                memberProfileCache.data.fbEmail?.let {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = it
                        AccessToken.getCurrentAccessToken()?.let { token -> showUid = token.userId }
                    }
                } ?: run {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = facebookAccountTitle
                        AccessToken.getCurrentAccessToken()?.let { token -> showUid = token.userId }
                    }
                }
                /**
                 * log紀錄
                 * Facebook登入成功
                 */
                LoggerAdapter.logEvent(
                    event =
                    Login.successByFacebook(
                        memberId =
                        MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                )
            }
            // Uses the same display rules as FACEBOOK_LOGIN and also tells registerManager's
            // listener that registration succeeded.
            LoginType.FACEBOOK_REGISTER -> {
                memberProfileCache.data.fbEmail?.let {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = it
                        AccessToken.getCurrentAccessToken()?.let { token -> showUid = token.userId }
                    }
                } ?: run {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = facebookAccountTitle
                        AccessToken.getCurrentAccessToken()?.let { token -> showUid = token.userId }
                    }
                }
                //註冊成功
                registerManager.onRegisterResultListener?.onRegisterFacebookSuccess()
                /**
                 * log紀錄
                 * Facebook註冊成功
                 */
                LoggerAdapter.logEvent(
                    event =
                    Register.successByFacebook(
                        memberId =
                        MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                )
            }
            // An empty loginEmail falls back to the fixed Google title. The logged event is chosen
            // from identityToken.isNewUser, not from which of the two types arrived.
            LoginType.GOOGLE_LOGIN, LoginType.GOOGLE_REGISTER -> {
                val loginEmail = memberProfileCache.data.loginEmail
                if (loginEmail.isNotEmpty()) {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = loginEmail
                        showUid = ""
                    }
                } else {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = googleAccountTitle
                        showUid = ""
                    }
                }

                /**
                 * log紀錄
                 * Google 註冊成功 / 登入成功
                 */
                val event = if (manager.identityToken.isNewUser) {
                    Register.successByGoogle(
                        memberId = MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                } else {
                    Login.successByGoogle(
                        memberId = MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                }
                LoggerAdapter.logEvent(event = event)
            }
            // Shows the userAccount that rememberUserAccountAndPassword stored earlier in this
            // flow.
            LoginType.CELLPHONE -> {
                requireNotNull(sharedPreferenceManager).run {
                    showAccount = userAccount
                    showUid = ""
                }

                /**
                 * log紀錄
                 * 手機登入成功
                 */
                LoggerAdapter.logEvent(
                    event =
                    Login.successByMobile(
                        memberId =
                        MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                )
            }
            LoginType.EMAIL -> {
                requireNotNull(sharedPreferenceManager).run {
                    showAccount = userAccount
                    showUid = ""
                }

                /**
                 * log紀錄
                 * Email登入成功
                 */
                LoggerAdapter.logEvent(
                    event =
                    Login.successByEmail(
                        memberId =
                        MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                )
            }
            // Automatic cellphone login shows the stored account; its log event carries no member
            // id or guid.
            LoginType.AUTO_CELLPHONE -> {
                requireNotNull(sharedPreferenceManager).run {
                    showAccount = userAccount
                    showUid = ""
                }

                /**
                 * log紀錄
                 * 手機自動登入成功
                 */
                LoggerAdapter.logEvent(event = AutoLogin.successByMobile())
            }
            LoginType.AUTO_EMAIL -> {
                requireNotNull(sharedPreferenceManager).run {
                    showAccount = userAccount
                    showUid = ""
                }

                /**
                 * log紀錄
                 * Email自動登入成功
                 */
                LoggerAdapter.logEvent(event = AutoLogin.successByEmail())
            }
            LoginType.GUEST -> {
                // Guest logins set only showAccount, so a showUid from an earlier login stays in
                // place.
                sharedPreferenceManager.showAccount = "訪客"
                /**
                 * log紀錄
                 * 訪客登入成功
                 */
                LoggerAdapter.logEvent(
                    event =
                    Login.successByGuest(
                        memberId =
                        MemberId(manager.identityToken.memberId),
                        guid = Guid(manager.identityToken.memberGuid)
                    )
                )
            }
            // Automatic Facebook login follows the same display rules as FACEBOOK_LOGIN and logs
            // an event without member id or guid.
            LoginType.AUTO_FACEBOOK -> {
                memberProfileCache.data.fbEmail?.let {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = it
                        AccessToken.getCurrentAccessToken()?.let { token -> showUid = token.userId }
                    }
                } ?: run {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = facebookAccountTitle
                        AccessToken.getCurrentAccessToken()?.let { token -> showUid = token.userId }
                    }
                }

                /**
                 * log紀錄
                 * Facebook自動登入成功
                 */
                LoggerAdapter.logEvent(
                    event =
                    AutoLogin.successByFacebook()
                )
            }
            // Automatic Google login falls back to the fixed Google title when loginEmail is
            // empty.
            LoginType.AUTO_GOOGLE -> {
                val loginEmail = memberProfileCache.data.loginEmail
                if (loginEmail.isNotEmpty()) {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = loginEmail
                        showUid = ""
                    }
                } else {
                    requireNotNull(sharedPreferenceManager).apply {
                        showAccount = googleAccountTitle
                        showUid = ""
                    }
                }

                /**
                 * log紀錄
                 * Google自動登入成功
                 */
                LoggerAdapter.logEvent(
                    event = AutoLogin.successByGoogle()
                )
            }
            LoginType.AUTO_GUEST -> {
                sharedPreferenceManager.showAccount = "訪客"

                /**
                 * log紀錄
                 * 訪客自動登入成功
                 */
                LoggerAdapter.logEvent(
                    event = AutoLogin.successByGuest()
                )
            }
            else -> {
            }
        }

        //Api全部打完通知
        notifyLoginResult(
            loginType = loginType,
            isSuccess = true,
        )

        // Both this and notifyLoginResult above report success, through different methods of the
        // same listener.
        loginManager.onLoginResultListener?.onLoginSuccessResult(loginResultInfo)

        //可以響應
        isLogin = false

        // iDealLoginSuccess, when present, replaces the default redirect-and-finish behaviour.
        iDealLoginSuccess?.let {
            it.dealLoginSuccess(loginContext, loginResultInfo)
        } ?: run {
            uiResponser?.startActivityIntent(redirectIntent)
            activity?.finish()
        }
        // closeLoading runs in both branches, after the redirect or the hand-off.
        uiResponser?.closeLoading()
        debugRun { idleResource.doneFetching() }
    }

    /**
     * 將登入結果通知
     */
    private fun notifyLoginResult(
        loginType: LoginType,
        isSuccess: Boolean,
        errorCode: ErrorCode? = null,
        apiAction: ApiAction? = null,
    ) {
        // The two failure log events are written only when both the error code and the api action
        // are present and the code is not LOGIN_CANCEL. onLoginComplete below is called in every
        // case.
        if (apiAction != null && errorCode != null) {
            if (errorCode != ErrorCode.LOGIN_CANCEL) {
                LoggerAdapter.logEvent(
                    event =
                    LoginFail(
                        failureLoginMethod = apiAction,
                        failureReason = errorCode
                    )
                )
                //中文版
                LoggerAdapter.logEvent(
                    event =
                    LoginFailChinese(
                        failureLoginMethod = apiAction,
                        failureReason = errorCode
                    )
                )
            }
        }
        loginManager.onLoginResultListener?.onLoginComplete(
            loginType = loginType,
            isSuccess = isSuccess,
            errorCode = errorCode,
            apiAction = apiAction,
        )
    }

    /**
     * 讓loading和登入請求避免連點
     */
    private suspend fun singleLoginFlow(block: suspend () -> Unit) {
        // Check and set happen together under the lock, so two concurrent calls cannot both start.
        // The call that loses returns without running block, without any callback, and without
        // touching loading.
        loginMutex.withLock {
            if (isLogin) return else isLogin = true
        }
        try {
            // block runs outside the lock, so nested calls made during migration can take the
            // mutex again without deadlocking.
            block()
        } catch (ex: Throwable) {
            // Cleared on any Throwable, cancellation included, then rethrown so the caller sees
            // the failure.
            loginMutex.withLock {
                isLogin = false
            }
            throw ex
        }
        loginMutex.withLock {
            isLogin = false
        }
    }

    /**
     * 只在debug環境執行
     */
    private fun debugRun(action: () -> Unit) {
        // The DEBUG flag is read on every call, so the action runs or is skipped according to its
        // value at that moment.
        if (LibraryEnvironment.DEBUG) {
            action()
        }
    }
}
