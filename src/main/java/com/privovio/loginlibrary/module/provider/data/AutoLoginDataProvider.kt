/*
 * Refreshes the stored session using the refresh token held in GlobalBackend2Manager and writes
 * the new tokens back into that manager. Every outcome comes back as a Result, and failures carry
 * LoginErrorException with NOT_ACTION and AUTO_LOGIN.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoLoginDataProvider(
    private val manager: GlobalBackend2Manager,
    private val identityProviderWeb : IdentityProviderWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : AutoLoginProvider{
     /**
      * Runs on the injected dispatcher, so tests can pass their own. runCatching turns every throw
      * below into a failed Result instead of letting it escape.
      */
     override suspend fun autoLogin():Result<Unit> = withContext(dispatcher){
         kotlin.runCatching {
             // A blank token fails before any network call, so a device that never logged in gets
             // the same error code as a rejected refresh.
             if(manager.refreshToken.isBlank())
                 throw LoginErrorException(EventCode.NOT_ACTION,ApiAction.AUTO_LOGIN)
             identityProviderWeb.refreshToken(manager.refreshToken)
                 .onFailure {
                     // Throwing here replaces the service's own exception, so callers never see
                     // why the refresh failed.
                     throw LoginErrorException(EventCode.NOT_ACTION,ApiAction.AUTO_LOGIN)
                 }.onSuccess {
                     manager.apply {
                         // Missing tokens become "{}" for access and identity tokens and "" for
                         // the refresh token, which makes the next autoLogin fail at the blank
                         // check.
                         accessToken = AccessToken(it.accessToken?:"{}")
                         identityToken = IdentityToken(it.idToken?:"{}")
                         refreshToken = it.refreshToken?:""
                     }
                 }
             Unit
         }
    }
}
