/*
 * Implements the cellphone account web calls on top of CellphoneService: verification codes,
 * registration, password reset and change, account info, and binding or unbinding a phone. Every
 * public method has the same shape. It switches to the IO dispatcher, builds request arguments
 * from its parameters and the shared GlobalBackend2Manager, and calls the matching service method.
 * It then passes the response through checkIsSuccessful, requireBody and checkIWithError with that
 * endpoint's WithError type, and finishes with toRealResponse. The whole body runs inside
 * runCatching, so an exception from the request or the chain reaches the caller as a failed Result
 * rather than being thrown. Passwords are hashed locally by the private md5 extension before they
 * are sent.
 */
package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.log.XApiLog
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.bindcellphone.BindCellphoneResponseBody
import com.privovio.backend2.cellphone.service.api.bindcellphone.BindCellphoneResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBody
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCode
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfoWithError
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCode
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegister
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegisterWithError
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBody
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBody
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBodyWithError
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import java.security.MessageDigest

/**
 * Implementation of [CellphoneWeb] for network request.
 */
internal class CellphoneWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: CellphoneService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : CellphoneWeb {

    /**
     * Sends only the country code and number from cellphoneParam to url. It builds no
     * authorization header and reads nothing from the manager.
     */
    override suspend fun getVerifyCode(
        cellphoneParam: CellphoneParam,
        domain: String,
        url: String
    ): Result<CellphoneGetVerifyCode> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val response = service.getVerifyCode(
                url = url,
                countryCode = cellphoneParam.countryCode,
                cellphoneNumber = cellphoneParam.cellphoneNumber
            )
            // The type argument names this endpoint's own WithError class, and each method passes
            // a different one. A new endpoint copied from this chain must change it to its own
            // type.
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<CellphoneGetVerifyCodeWithError>()
                .toRealResponse()
        }
    }

    /**
     * Like getVerifyCode, but it also sends the code the user entered. It still needs no access
     * token or member id from the manager.
     */
    override suspend fun checkVerifyCode(
        cellphoneParam: CellphoneParam,
        verifyCode: String,
        domain: String,
        url: String
    ): Result<CellphoneCheckVerifyCode> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val response = service.checkVerifyCode(
                url = url,
                countryCode = cellphoneParam.countryCode,
                cellphoneNumber = cellphoneParam.cellphoneNumber,
                verifyCode = verifyCode
            )
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<CellphoneCheckVerifyCodeWithError>()
                .toRealResponse()
        }
    }

    /**
     * This is the only call here that sends an xlog header and a platformId. Both take
     * manager.platform.code, so the platform configured in the manager appears twice in the
     * request.
     */
    override suspend fun registerByCellphone(
        cellphoneParam: CellphoneParam,
        password: String,
        domain: String,
        url: String
    ): Result<CellphoneRegister> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            // size is always the fixed value 3, while appId and devicePlatform are read from the
            // manager when the call is made.
            val headerXLog = XApiLog(
                appId = manager.appId,
                devicePlatform = manager.platform.code,
                size = 3
            )
            // The header carries the log object as a JSON string from the injected Gson, so the
            // header's field names follow Gson's mapping of XApiLog.
            val headerXLogJson = gson.toJson(headerXLog)
            // The password is replaced by its hex digest here, so this request never carries the
            // plain text.
            val response = service.registerByCellphone(
                url = url,
                xlog = headerXLogJson,
                countryCode = cellphoneParam.countryCode,
                cellphoneNumber =  cellphoneParam.cellphoneNumber,
                password = password.md5(),
                platformId = manager.platform.code
            )
            // Any exception thrown by the service call, the md5 step or the chain is caught by the
            // surrounding runCatching.
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<CellphoneRegisterWithError>()
                .toRealResponse()
        }
    }

    /**
     * Starts a password reset for a phone number. Like the other code requests, it uses no token
     * or member id.
     */
    override suspend fun forgotPasswordForCellphone(
        cellphoneParam: CellphoneParam,
        domain: String,
        url: String
    ): Result<CellphoneForgotPassword> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val response = service.forgotPasswordForCellphone(
                url = url,
                countryCode = cellphoneParam.countryCode,
                cellphoneNumber = cellphoneParam.cellphoneNumber
            )
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<CellphoneForgotPasswordWithError>()
                .toRealResponse()
        }
    }

    /**
     * Authenticated call. oldHasMd5 tells whether oldPassword is already a digest or still plain
     * text.
     */
    override suspend fun updatePassword(
        oldPassword: String,
        oldHasMd5: Boolean,
        newPassword: String,
        domain: String,
        url: String
    ): Result<UpdatePasswordResponseBody> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            // The token and member id are read from the manager on every call, so a token replaced
            // between calls is used without rebuilding this object.
            val authorizationToken = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val memberGuid = manager.identityToken.memberGuid
            // With oldHasMd5 = true the value is sent unchanged, and with false it is hashed here.
            // Passing true with plain text would send the plain text, and passing false with a
            // digest would hash it twice, so the flag must match the value.
            val oldPasswordMd5 = if (oldHasMd5) { oldPassword } else { oldPassword.md5() }
            // The new password has no such flag and is hashed unconditionally.
            val newPasswordMd5 = newPassword.md5()
            val response = service.updatePassword(
                url = url,
                authorizationToken = authorizationToken,
                memberGuid = memberGuid,
                appId = appId,
                oldPassword = oldPasswordMd5,
                newPassword = newPasswordMd5
            )
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<UpdatePasswordResponseBodyWithError>()
                .toRealResponse()
        }
    }

    /**
     * Fetches data for the member identified by the token, member id and app id, the same three
     * values every authenticated call here sends.
     */
    override suspend fun getAccountInfo(
        domain: String,
        url: String
    ): Result<AccountInfo> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val authorizationToken = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val memberGuid = manager.identityToken.memberGuid
            val response = service.getAccountInfo(
                url = url,
                authorizationToken = authorizationToken,
                memberGuid = memberGuid,
                appId = appId
            )
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<AccountInfoWithError>()
                .toRealResponse()
        }
    }

    /**
     * Sends the number to attach to the signed-in member. checkCellphoneBindingVerifyCode takes
     * the same cellphoneParam and adds the entered code.
     */
    override suspend fun bindCellphone(
        cellphoneParam: CellphoneParam,
        domain: String,
        url: String
    ): Result<BindCellphoneResponseBody> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val authorizationToken = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val memberGuid = manager.identityToken.memberGuid
            val countryCode = cellphoneParam.countryCode
            val cellphoneNumber = cellphoneParam.cellphoneNumber
            val response = service.bindCellphone(
                url = url,
                authorizationToken = authorizationToken,
                memberGuid = memberGuid,
                appId = appId,
                countryCode = countryCode,
                cellphoneNumber = cellphoneNumber
            )
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<BindCellphoneResponseBodyWithError>()
                .toRealResponse()
        }
    }

    /**
     * Sends the same member and phone fields as bindCellphone, plus verifyCode, so the phone
     * passed here has to be the one used when binding.
     */
    override suspend fun checkCellphoneBindingVerifyCode(
        cellphoneParam: CellphoneParam,
        verifyCode: String,
        domain: String,
        url: String
    ): Result<CheckCellphoneBindingVerifyCodeResponseBody> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val authorizationToken = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val memberGuid = manager.identityToken.memberGuid
            val countryCode = cellphoneParam.countryCode
            val cellphoneNumber = cellphoneParam.cellphoneNumber
            val response = service.checkCellphoneBindingVerifyCode(
                url = url,
                authorizationToken = authorizationToken,
                memberGuid = memberGuid,
                appId = appId,
                countryCode = countryCode,
                cellphoneNumber = cellphoneNumber,
                verifyCode = verifyCode
            )
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<CheckCellphoneBindingVerifyCodeResponseBodyWithError>()
                .toRealResponse()
        }
    }

    /**
     * Takes no phone parameter, because the member is identified only by the token and member id
     * from the manager.
     */
    override suspend fun unbindCellphone(
        domain: String,
        url: String
    ): Result<UnbindCellphoneResponseBody> = withContext(dispatcher.io()) {
        return@withContext kotlin.runCatching {
            val authorizationToken = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val memberGuid = manager.identityToken.memberGuid
            val response = service.unbindCellphone(
                url = url,
                authorizationToken = authorizationToken,
                memberGuid = memberGuid,
                appId = appId
            )
            // Failures anywhere in the chain come back as a failed Result, the same as in the
            // other methods.
            return@runCatching response.checkIsSuccessful()
                .requireBody().checkIWithError<UnbindCellphoneResponseBodyWithError>()
                .toRealResponse()
        }
    }

    /**
     * Transform to md5
     */
    private fun String.md5(): String {
        // A new MessageDigest is created for each call, so concurrent requests share no digest
        // state.
        val messageDigest = MessageDigest.getInstance("MD5")
        // Hashing the UTF-8 bytes makes the digest independent of the platform's default charset.
        messageDigest.update(this.toByteArray(Charsets.UTF_8))
        val byteDigest = messageDigest.digest()
        val sb = StringBuffer()
        // An MD5 digest has 16 bytes and each becomes two hex digits, so the result is always 32
        // lowercase characters.
        byteDigest.forEach {
            // Kotlin bytes are signed. Masking with 0xff maps -1 to 255, which formats as "ff",
            // while formatting -1 unmasked gives "ffffffff" and breaks the fixed length.
            sb.append(String.format("%02x", it.toInt() and 0xff))
        }
        return sb.toString()
    }
}
