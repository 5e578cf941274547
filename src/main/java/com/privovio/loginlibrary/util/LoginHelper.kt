/*
 * Gives hosts static entry points to register or remove the SDK's event log listener through
 * LoggerAdapter, and to log out. Logout clears the cached member profile and resets the stored
 * login types synchronously. Then, on a background coroutine, it wipes the locally held access,
 * identity and refresh tokens and asks the identity provider to revoke the old refresh token.
 */
package com.privovio.loginlibrary.util

import android.content.Context
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.log.LoginEventListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

object LoginHelper {

    /**
     * 接收sdk產生的相關log資訊
     */
    @JvmStatic
    fun registerEventListener(listener: LoginEventListener) {
        LoggerAdapter.registerListener(listener)
    }

    /**
     * 移除 registerEventListener 所註冊的log
     */
    @JvmStatic
    fun removeEventListener() {
        LoggerAdapter.removeListener()
    }

    /**
     * 提供使用者登出使用
     */
    @JvmStatic
    fun logOut(context: Context) {
        val memberProfileCache: MemberProfileCache = KoinJavaComponent.getKoin().get()
        memberProfileCache.clearCache()
        val loginSharedPreference = LoginLibrarySharedPreferenceManager.getInstance(context)
        // Both the current and the latest stored login types are reset to DEFAULT.
        loginSharedPreference.nowLoginType = LoginType.DEFAULT
        loginSharedPreference.latestLoginType = LoginType.DEFAULT
        // This new scope has its own Job and is tied to no caller lifecycle, so logOut returns
        // before the tokens are cleared or revoked.
        val scope = CoroutineScope(Job() + Dispatchers.Default)
        scope.launch {
            val globalBackend2Manager: GlobalBackend2Manager = KoinJavaComponent.getKoin().get()
            // The refresh token is read before it is blanked so it can still be sent for
            // revocation below.
            val refreshToken = globalBackend2Manager.getRefreshToken()
            globalBackend2Manager.setAccessToken(AccessToken())
            globalBackend2Manager.setIdentityToken(IdentityToken())
            globalBackend2Manager.setRefreshToken("")

            //clean refreshToken from server data
            if (refreshToken.isNotBlank()) {
                val identityProviderWeb = KoinJavaComponent.getKoin().get<IdentityProviderWeb>()
                identityProviderWeb.revokeToken(refreshToken)
            }
        }
    }
}
