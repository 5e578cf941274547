/*
 * Turns each CommonWeb call into one CommonService call. It fixes the Action string, reads appId,
 * the member guid and the access token from the shared manager at call time, and passes the
 * caller's url through. Every call runs inside request, which moves the work to the io dispatcher
 * and turns any thrown exception into a failed Result. Most results then go through
 * checkIsSuccessful, requireBody and checkIWithError in that order; the two list calls stop after
 * requireBody, and the click-count call uses handleNoContent instead.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.common.service.api.adddeviceidentification.AddDeviceIdentificationComplete
import com.privovio.backend2.common.service.api.changenickname.ChangeNicknameResponse
import com.privovio.backend2.common.service.api.changeuserimage.ChangeUserImageResponse
import com.privovio.backend2.common.service.api.forgotpasswordemail.EmailForgotPassword
import com.privovio.backend2.common.service.api.getaccesstoken.GetAccessToken
import com.privovio.backend2.common.service.api.getconfig.GetConfigResponseBody
import com.privovio.backend2.common.service.api.getdailyheadline.News
import com.privovio.backend2.common.service.api.getmemberbonus.GetMemberBonusResponseBody
import com.privovio.backend2.common.service.api.getmemberprofile.MemberProfile
import com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype.StockNews
import com.privovio.backend2.common.service.api.hasreceivedcellphonebindreward.HasReceivedCellphoneBindRewardResponseBody
import com.privovio.backend2.common.service.api.invocationserial.InvocationSerialComplete
import com.privovio.backend2.common.service.api.loginreward.HasSentLoginRewardTodayComplete
import com.privovio.backend2.common.service.api.loginreward.LoginRewardComplete
import com.privovio.backend2.common.service.api.pausetrialtiming.TrialPauseStatus
import com.privovio.backend2.common.service.api.registeraccount.EmailRegister
import com.privovio.backend2.common.service.api.starttrialtiming.TrialBeginStatus
import com.privovio.backend2.common.service.api.updateisneedpushcomplete.UpdateIsNeedPushComplete
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.security.MessageDigest

/**
 * Implementation of [CommonWeb] for network request. A body that carries an error fails with
 * ServerException.
 */
internal class CommonWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: CommonService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : CommonWeb {

    /**
     * A getter, not a stored value, so the token is read from manager on each request; a token
     * replaced between calls is picked up by the next call.
     */
    private val bearer: String
        get() = manager.accessToken.createAuthorizationBearer()

    /**
     * runCatching sits inside withContext, so network errors and whatever the check chain throws
     * both come back as Result.failure, and the caller's own context is restored when the block
     * finishes.
     */
    private suspend fun <T> request(block: suspend () -> T): Result<T> =
        withContext(dispatcher.io()) { runCatching { block() } }

    /**
     * The caller's serial goes out unchanged; the success value is the body object itself once all
     * three checks pass.
     */
    override suspend fun invocationSerialNumber(
        serial: String,
        domain: String,
        url: String
    ): Result<InvocationSerialComplete> = request {
        service.invocationSerialNumber(
            url = url,
            authorization = bearer,
            action = "InvocationSerialNumber",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            serial = serial
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * aaid is forwarded as the Aaid field without checks on this side; a blank string is sent as
     * is.
     */
    override suspend fun addDeviceIdentification(
        aaid: String,
        domain: String,
        url: String
    ): Result<AddDeviceIdentificationComplete> = request {
        service.addDeviceIdentification(
            url = url,
            authorization = bearer,
            action = "AddDeviceIdentification",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            aaid = aaid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * The request carries the current token in bearer while asking for a token; the new
     * AccessToken is handed back to the caller and is not stored in manager here.
     */
    override suspend fun getAccessToken(
        domain: String,
        url: String
    ): Result<GetAccessToken> = request {
        service.getAccessToken(
            url = url,
            authorization = bearer,
            action = "GetAccessToken",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * Returns the parsed GetConfigResponseBody with its nullable version strings; nothing here
     * compares them with the installed version.
     */
    override suspend fun getAppConfig(
        domain: String,
        url: String
    ): Result<GetConfigResponseBody> = request {
        service.getAppConfig(
            url = url,
            authorization = bearer,
            action = "GetAppConfig",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * The chain stops at requireBody because News is not a CMoneyError subclass, so there is no
     * error field on the list to check.
     */
    override suspend fun getDailyHeadLine(
        baseArticleId: Long,
        newsType: Int,
        fetchSize: Int,
        domain: String,
        url: String
    ): Result<List<News>> = request {
        service.getDailyHeadLine(
            url = url,
            authorization = bearer,
            action = "GetDailyHeadLine",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            baseArticleId = baseArticleId,
            newsType = newsType,
            fetchSize = fetchSize
        ).checkIsSuccessful().requireBody()
    }

    /**
     * isNeedPush is passed as a Boolean and form-encoded by Retrofit as "true" or "false".
     */
    override suspend fun updateIsNeedPush(
        isNeedPush: Boolean,
        domain: String,
        url: String
    ): Result<UpdateIsNeedPushComplete> = request {
        service.updateIsNeedPush(
            url = url,
            authorization = bearer,
            action = "UpdateIsNeedPush",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            isNeedPush = isNeedPush
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * newNickname is sent as given; no length or character rule is checked here.
     */
    override suspend fun changeNickname(
        newNickname: String,
        domain: String,
        url: String
    ): Result<ChangeNicknameResponse> = request {
        service.changeNickname(
            url = url,
            authorization = bearer,
            action = "ChangeNickname",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            newNickname = newNickname
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    override suspend fun changeUserImage(
        isUseFbImage: Boolean,
        newImageFile: File,
        domain: String,
        url: String
    ): Result<ChangeUserImageResponse> = request {
        // Every text field becomes a text/plain part through toPart, so an appId of 7 is sent as
        // the text "7" and the flag as "true" or "false".
        service.changeUserImage(
            url = url,
            authorization = bearer,
            action = "ChangeUserImage".toPart(),
            appId = manager.appId.toString().toPart(),
            guid = manager.identityToken.memberGuid.toPart(),
            isUseFbImage = isUseFbImage.toString().toPart(),
            image = if (isUseFbImage) null else MultipartBody.Part.createFormData(
                "Image", newImageFile.name, newImageFile.asRequestBody("image/*".toMediaType())
            )
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * The password is hashed before it is sent: for "abc" the Password field is
     * "900150983cd24fb0d6963f7d28e17f72", the 32-character lowercase hex of its UTF-8 MD5. Each
     * byte is masked with 0xff and printed with %02x, which keeps every byte two characters wide,
     * so byte -1 gives "ff" and byte 10 gives "0a".
     */
    override suspend fun registerByEmail(
        account: String,
        password: String,
        domain: String,
        url: String
    ): Result<EmailRegister> = request {
        service.registerByEmail(
            url = url,
            authorization = bearer,
            action = "RegisterByEmail",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            account = account,
            password = password.md5()
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * Only the account is sent; the reply's nullable IsSuccess is returned as is, with no mapping
     * of null to false.
     */
    override suspend fun forgotPasswordForEmail(
        account: String,
        domain: String,
        url: String
    ): Result<EmailForgotPassword> = request {
        service.forgotPasswordForEmail(
            url = url,
            authorization = bearer,
            action = "ForgotPasswordForEmail",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            account = account
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * The whole MemberProfile is returned, including its own ResponseCode field, which this method
     * does not inspect.
     */
    override suspend fun getMemberProfile(
        domain: String,
        url: String
    ): Result<MemberProfile> = request {
        service.getMemberProfile(
            url = url,
            authorization = bearer,
            action = "GetMemberProfile",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * Returns the body object; its nullable bonus is not defaulted here, so callers see null when
     * the key is missing.
     */
    override suspend fun getMemberBonus(
        domain: String,
        url: String
    ): Result<GetMemberBonusResponseBody> = request {
        service.getMemberBonus(
            url = url,
            authorization = bearer,
            action = "GetMemberBonus",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * The same shared-fields-only shape as getMemberProfile; the result is the body with its
     * nullable HasReceived flag.
     */
    override suspend fun hasReceivedCellphoneBindReward(
        domain: String,
        url: String
    ): Result<HasReceivedCellphoneBindRewardResponseBody> = request {
        service.hasReceivedCellphoneBindReward(
            url = url,
            authorization = bearer,
            action = "HasReceivedCellphoneBindReward",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * Sends Action "HasSentLoginRewardToday" and returns the nullable HasSent flag; it makes no
     * second call, so sending a reward takes a separate loginReward call.
     */
    override suspend fun hasSentLoginRewardToday(
        domain: String,
        url: String
    ): Result<HasSentLoginRewardTodayComplete> = request {
        service.hasSentLoginRewardToday(
            url = url,
            authorization = bearer,
            action = "HasSentLoginRewardToday",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * Returns the body with IsSuccess and Bonus exactly as received; neither value is cached in
     * this class.
     */
    override suspend fun loginReward(
        domain: String,
        url: String
    ): Result<LoginRewardComplete> = request {
        service.loginReward(
            url = url,
            authorization = bearer,
            action = "LoginReward",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * All seven filter arguments pass straight through; as in getDailyHeadLine, the chain ends at
     * requireBody because StockNews carries no CMoneyError fields.
     */
    override suspend fun getStockRssArticlesWithFilterType(
        stockId: String,
        baseArticleId: Long,
        condition: String,
        fromDate: String,
        beforeDays: Int,
        filterType: Int,
        fetchSize: Int,
        domain: String,
        url: String
    ): Result<List<StockNews>> = request {
        service.getStockRssArticlesWithFilterType(
            url = url,
            authorization = bearer,
            action = "GetStockRssArticlesWithFilterType",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            stockId = stockId,
            baseArticleId = baseArticleId,
            condition = condition,
            fromDate = fromDate,
            beforeDays = beforeDays,
            filterType = filterType,
            fetchSize = fetchSize
        ).checkIsSuccessful().requireBody()
    }

    /**
     * The reply type is Void, so instead of the body chain the Response is handed, with gson, to
     * handleNoContent, whose Unit result request wraps into Result<Unit>.
     */
    override suspend fun addStockRssArticleClickCount(
        memberPk: Int,
        articleId: Long,
        domain: String,
        url: String
    ): Result<Unit> = request {
        service.addStockRssArticleClickCount(
            url = url,
            authorization = bearer,
            action = "AddStockRssArticleClickCount",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid,
            memberPk = memberPk,
            articleId = articleId
        ).handleNoContent(gson)
    }

    /**
     * Sends only the shared fields; the returned TrialBeginStatus comes back unchanged after the
     * three checks.
     */
    override suspend fun startTrial(
        domain: String,
        url: String
    ): Result<TrialBeginStatus> = request {
        service.startTrial(
            url = url,
            authorization = bearer,
            action = "StartTrial",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * The returned TrialPauseStatus carries the nullable TrialRemainingSeconds; this class does
     * not keep that value between calls.
     */
    override suspend fun pauseTrial(
        domain: String,
        url: String
    ): Result<TrialPauseStatus> = request {
        service.pauseTrial(
            url = url,
            authorization = bearer,
            action = "PauseTrial",
            appId = manager.appId,
            guid = manager.identityToken.memberGuid
        ).checkIsSuccessful().requireBody().checkIWithError()
    }

    /**
     * Used only by changeUserImage, where multipart needs every value as a RequestBody; the
     * text/plain type marks each part as plain text rather than JSON.
     */
    private fun String.toPart(): RequestBody = toRequestBody("text/plain".toMediaType())

    /**
     * Transform to md5
     */
    private fun String.md5(): String =
        MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it.toInt() and 0xff) }
}
