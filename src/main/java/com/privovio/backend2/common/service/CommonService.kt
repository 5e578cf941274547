/*
 * Retrofit builds this interface into calls that each POST to the url passed in, resolved against
 * the Retrofit base url, with the given string as the Authorization header. Most calls send a
 * form-urlencoded body of named fields, and one sends multipart parts. Each returns Response<T>,
 * so an HTTP error status comes back as a value rather than an exception, and CommonWebImpl's
 * check chain decides what counts as failure. CommonWebImpl supplies the Action strings and the
 * AppId and Guid values.
 */
package com.privovio.backend2.common.service

import com.privovio.backend2.base.model.calladapter.RecordApi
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
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * The MobileService handlers: several methods share one url, and the form's Action tells them apart.
 * Every call names the app (AppId) and the member (Guid, and the bearer header).
 */
interface CommonService {

    /**
     * CommonWebImpl sends Action "InvocationSerialNumber" with the caller's serial unchanged;
     * IsSuccess in the parsed body is null when the key is absent.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun invocationSerialNumber(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Serial") serial: String
    ): Response<InvocationSerialComplete>

    /**
     * Action "AddDeviceIdentification"; the Aaid field carries whatever string the caller passes,
     * with no format check on this side.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun addDeviceIdentification(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Aaid") aaid: String
    ): Response<AddDeviceIdentificationComplete>

    /**
     * Sends only the shared fields; the AccessToken in the answer is nullable, and the request
     * itself already carries the current bearer header.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getAccessToken(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<GetAccessToken>

    /**
     * Action "GetAppConfig"; the answer holds the MinVersion and LatestVersion strings, both
     * nullable.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getAppConfig(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<GetConfigResponseBody>

    /**
     * BaseArticleId, NewsType and FetchSize pass through unchanged; the body is a JSON array, so
     * it is parsed into List<News> rather than a single object.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getDailyHeadLine(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("BaseArticleId") baseArticleId: Long,
        @Field("NewsType") newsType: Int,
        @Field("FetchSize") fetchSize: Int
    ): Response<List<News>>

    /**
     * Retrofit form-encodes the Boolean IsNeedPush by its string form, so true is sent as "true"
     * and false as "false".
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun updateIsNeedPush(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("IsNeedPush") isNeedPush: Boolean
    ): Response<UpdateIsNeedPushComplete>

    /**
     * Action "ChangeNickname"; NewNickname is sent as given, and form encoding escapes spaces and
     * non-ASCII characters in the body.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun changeNickname(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("NewNickname") newNickname: String
    ): Response<ChangeNicknameResponse>

    /**
     * Multipart, so every text field arrives as a prebuilt RequestBody and the image part is
     * nullable; Retrofit leaves a null part out of the request, which is what happens when
     * CommonWebImpl passes null because IsUseFbImage is true.
     */
    @RecordApi
    @Multipart
    @POST
    suspend fun changeUserImage(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Part("Action") action: RequestBody,
        @Part("AppId") appId: RequestBody,
        @Part("Guid") guid: RequestBody,
        @Part("IsUseFbImage") isUseFbImage: RequestBody,
        @Part image: MultipartBody.Part?
    ): Response<ChangeUserImageResponse>

    /**
     * CommonWebImpl passes the lowercase hex MD5 of the typed password into Password here, not the
     * plain text.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun registerByEmail(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Account") account: String,
        @Field("Password") password: String
    ): Response<EmailRegister>

    /**
     * Only Account is sent besides the shared fields; the answer's IsSuccess is nullable.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun forgotPasswordForEmail(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("Account") account: String
    ): Response<EmailForgotPassword>

    /**
     * Action "GetMemberProfile"; MemberProfile carries its own ResponseCode field next to the
     * fields it inherits from CMoneyError.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getMemberProfile(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<MemberProfile>

    /**
     * Action "GetMemberBonus"; the Bonus count in the answer is a nullable Int.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getMemberBonus(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<GetMemberBonusResponseBody>

    /**
     * Action "HasReceivedCellphoneBindReward"; the answer is a nullable HasReceived flag, so a
     * missing key reads as null, not false.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun hasReceivedCellphoneBindReward(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<HasReceivedCellphoneBindRewardResponseBody>

    /**
     * Uses the same fields as loginReward but a different Action; its answer is the nullable
     * HasSent flag rather than a bonus.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun hasSentLoginRewardToday(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<HasSentLoginRewardTodayComplete>

    /**
     * Action "LoginReward"; the answer carries both IsSuccess and the Bonus amount, each nullable.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun loginReward(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<LoginRewardComplete>

    /**
     * The widest form here: seven filter fields besides the shared ones, with FromDate passed as a
     * string and BaseArticleId as a Long, answered by a JSON array of StockNews.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getStockRssArticlesWithFilterType(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("StockId") stockId: String,
        @Field("BaseArticleId") baseArticleId: Long,
        @Field("Condition") condition: String,
        @Field("FromDate") fromDate: String,
        @Field("BeforeDays") beforeDays: Int,
        @Field("FilterType") filterType: Int,
        @Field("FetchSize") fetchSize: Int
    ): Response<List<StockNews>>

    /**
     * Response<Void> means no body type is parsed; CommonWebImpl turns the response into Unit
     * through handleNoContent instead of the body checks.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun addStockRssArticleClickCount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String,
        @Field("MemberPk") memberPk: Int,
        @Field("ArticleId") articleId: Long
    ): Response<Void>

    /**
     * Action "StartTrial"; only the shared fields are sent, and the answer is parsed as
     * TrialBeginStatus.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun startTrial(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<TrialBeginStatus>

    /**
     * Action "PauseTrial"; the answer includes TrialRemainingSeconds, a nullable Int count of
     * seconds.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun pauseTrial(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Action") action: String,
        @Field("AppId") appId: Int,
        @Field("Guid") guid: String
    ): Response<TrialPauseStatus>
}
