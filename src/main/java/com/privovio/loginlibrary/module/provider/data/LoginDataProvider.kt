/*
 * Logs a user in through one of five routes (email, cellphone, Facebook, Google or an anonymous
 * Firebase token) by calling the identity provider web service on an injected dispatcher. Each
 * public method follows the same path. It calls the service, turns a failed call into a
 * LoginErrorException carrying an EventCode and an ApiAction, then passes the token body to
 * dealWithResponse. dealWithResponse stores the refresh, access and identity tokens on the shared
 * GlobalBackend2Manager and builds a LoginResponse from the identity token. Every outcome, the
 * thrown LoginErrorException included, reaches the caller wrapped in a Result rather than thrown.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBody
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.response.LoginResponse
import com.privovio.loginlibrary.module.usecase.cellphone.format.CellphoneVerifyFormatUseCase
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.Tools
import com.facebook.AccessToken
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.Default and can be swapped, for example for a test
 * dispatcher; the cellphone format use case is injectable in the same way.
 */
class LoginDataProvider(
    private val manager: GlobalBackend2Manager,
    private val identityProviderWeb: IdentityProviderWeb,
    private val cellphoneVerifyFormatUseCase: CellphoneVerifyFormatUseCase = CellphoneVerifyFormatUseCase(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : LoginProvider {

    /**
     * The account goes to the service unchanged as the email; only the password is transformed
     * before sending.
     */
    override suspend fun emailLogin(account: String, password: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // The service returns its own Result, so a failure arrives here as a value and is
                // inspected just below rather than caught.
                val emailLoginResponse = identityProviderWeb.loginByEmail(
                    email = account,
                    password = Tools.md5(password)
                )

                // The error mapping reads a ServerException as rejected credentials and an
                // UnknownHostException as no network. Any other exception counts as a generic
                // server error.
                emailLoginResponse.exceptionOrNull()?.let {
                    val eventCode: EventCode = when (it) {
                        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }

                    // This is thrown inside runCatching, so it becomes the failure of the returned
                    // Result and dealWithResponse is skipped.
                    throw LoginErrorException(
                        eventCode = eventCode,
                        apiAction = ApiAction.EMAIL_LOGIN
                    )
                }

                // getOrThrow cannot throw here, because any failure was already turned into a
                // LoginErrorException above.
                dealWithResponse(
                    manager = manager,
                    response = emailLoginResponse.getOrThrow()
                )
            }
        }
    }

    override suspend fun cellPhoneLogin(account: String, password: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // Validation runs before any network call, so an invalid number fails fast with
                // WRONG_FORMAT and the service is never contacted.
                val (isValid, formattedCellphone) = cellphoneVerifyFormatUseCase.invoke(account)
                if (isValid.not()) {
                    throw LoginErrorException(
                        eventCode = EventCode.WRONG_FORMAT,
                        apiAction = ApiAction.CELLPHONE_LOGIN
                    )
                }

                // The formatted number from the use case is sent, not the raw account string the
                // caller passed in.
                val cellPhoneLoginResponse =
                    identityProviderWeb.loginByCellphone(
                        cellphone = formattedCellphone,
                        password = Tools.md5(password)
                    )

                cellPhoneLoginResponse.exceptionOrNull()?.let {
                    val eventCode: EventCode = when (it) {
                        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }

                    throw LoginErrorException(
                        eventCode = eventCode,
                        apiAction = ApiAction.CELLPHONE_LOGIN
                    )
                }

                dealWithResponse(
                    manager = manager,
                    response = cellPhoneLoginResponse.getOrThrow()
                )
            }
        }
    }

    override suspend fun facebookLogin(): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                // When no Facebook session is current, the token falls back to an empty string and
                // the request is still sent; any failure goes through the same mapping below.
                val token = AccessToken.getCurrentAccessToken()?.token ?: ""

                val facebookLoginResponse = identityProviderWeb.loginByFacebook(facebookToken = token)

                facebookLoginResponse.exceptionOrNull()?.let {
                    val eventCode: EventCode = when (it) {
                        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }

                    throw LoginErrorException(
                        eventCode = eventCode,
                        apiAction = ApiAction.FACEBOOK_LOGIN
                    )
                }

                dealWithResponse(
                    manager = manager,
                    response = facebookLoginResponse.getOrThrow()
                )
            }
        }
    }

    /**
     * Unlike facebookLogin, this method takes the token from the caller instead of reading it from
     * an SDK session.
     */
    override suspend fun loginWithGoogleToken(idToken: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                val googleLoginResponse = identityProviderWeb.loginByGoogle(googleToken = idToken)

                googleLoginResponse.exceptionOrNull()?.let {
                    val eventCode: EventCode = when (it) {
                        is ServerException -> EventCode.WRONG_ACCOUNT_OR_PASSWORD
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }

                    throw LoginErrorException(
                        eventCode = eventCode,
                        apiAction = ApiAction.GOOGLE_LOGIN
                    )
                }

                dealWithResponse(
                    manager = manager,
                    response = googleLoginResponse.getOrThrow()
                )
            }
        }
    }

    override suspend fun getAnonymousAccount(idToken: String): Result<LoginResponse> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                val getAnonymousAccountResponse =
                    identityProviderWeb.loginByFirebaseAnonymousToken(token = idToken)

                getAnonymousAccountResponse.exceptionOrNull()?.let {
                    // Here a ServerException maps to ANONYMOUS_REGISTER_FAILED instead of
                    // WRONG_ACCOUNT_OR_PASSWORD, and the failure is reported under GUEST_REGISTER.
                    val eventCode: EventCode = when (it) {
                        is ServerException -> EventCode.ANONYMOUS_REGISTER_FAILED
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }

                    throw LoginErrorException(
                        eventCode = eventCode,
                        apiAction = ApiAction.GUEST_REGISTER
                    )
                }

                dealWithResponse(
                    manager = manager,
                    response = getAnonymousAccountResponse.getOrThrow()
                )
            }
        }
    }

    /**
     * 處理 API 回來的資料
     *
     * 並且將資料處理完設定到 manager
     */
    private fun dealWithResponse(
        manager: GlobalBackend2Manager,
        response: GetTokenResponseBody
    ): LoginResponse {
        // Missing token fields are replaced by fixed fallback strings, so IdentityToken and the
        // manager setters always receive a non-null value.
        val identityToken = IdentityToken(response.idToken ?: "{}")
        manager.setRefreshToken(response.refreshToken ?: "")
        // The fully qualified name avoids a clash with the imported Facebook AccessToken class.
        manager.setAccessToken(
            com.privovio.backend2.base.model.request.AccessToken(response.accessToken ?: "{}")
        )
        // The manager is updated before the response is built, so a caller that receives a success
        // finds all three tokens already stored.
        manager.setIdentityToken(identityToken)

        // A member id that is not a plain Int becomes 0. For example, "42" gives 42, while "abc"
        // or "3000000000" (beyond Int range) gives 0.
        val userId = identityToken.getMemberId().toIntOrNull() ?: 0

        return LoginResponse(
            memberPk = userId,
            isNewUser = identityToken.getIsNewUser()
        )
    }
}
