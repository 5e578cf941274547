package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.cellphone.service.api.bindcellphone.BindCellphoneResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPasswordWithError
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfoWithError
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCodeWithError
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegisterWithError
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBodyWithError
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBodyWithError
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Form posts; the member's calls carry the bearer header, memberGuid and appId.
 */
interface CellphoneService {

    /**
     * 取得手機註冊驗證碼
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getVerifyCode(
        @Url url: String,
        @Field("CountryCode") countryCode: String,
        @Field("CellphoneNumber") cellphoneNumber: String
    ): Response<CellphoneGetVerifyCodeWithError>

    /**
     * 檢查手機註冊驗證碼
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun checkVerifyCode(
        @Url url: String,
        @Field("CountryCode") countryCode: String,
        @Field("CellphoneNumber") cellphoneNumber: String,
        @Field("VerifyCode") verifyCode: String
    ): Response<CellphoneCheckVerifyCodeWithError>

    /**
     * 以手機註冊
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun registerByCellphone(
        @Url url: String,
        @Header("X-Log") xlog: String,
        @Field("CountryCode") countryCode: String,
        @Field("CellphoneNumber") cellphoneNumber: String,
        @Field("Password") password: String,
        @Field("PlatformId") platformId: Int
    ): Response<CellphoneRegisterWithError>

    /**
     * 忘記密碼，以簡訊寄送新密碼
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun forgotPasswordForCellphone(
        @Url url: String,
        @Field("CountryCode") countryCode: String,
        @Field("CellphoneNumber") cellphoneNumber: String
    ): Response<CellphoneForgotPasswordWithError>

    /**
     * 更新密碼
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun updatePassword(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Field("MemberGuid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("OldPassword") oldPassword: String,
        @Field("NewPassword") newPassword: String
    ): Response<UpdatePasswordResponseBodyWithError>

    /**
     * 取得帳號資訊
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun getAccountInfo(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Field("MemberGuid") memberGuid: String,
        @Field("AppId") appId: Int
    ): Response<AccountInfoWithError>

    /**
     * 綁定手機，寄送驗證碼
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun bindCellphone(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Field("MemberGuid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("CountryCode") countryCode: String,
        @Field("CellphoneNumber") cellphoneNumber: String
    ): Response<BindCellphoneResponseBodyWithError>

    /**
     * 檢查綁定手機的驗證碼
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun checkCellphoneBindingVerifyCode(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Field("MemberGuid") memberGuid: String,
        @Field("AppId") appId: Int,
        @Field("CountryCode") countryCode: String,
        @Field("CellphoneNumber") cellphoneNumber: String,
        @Field("VerifyCode") verifyCode: String
    ): Response<CheckCellphoneBindingVerifyCodeResponseBodyWithError>

    /**
     * 解除綁定手機
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun unbindCellphone(
        @Url url: String,
        @Header("Authorization") authorizationToken: String,
        @Field("MemberGuid") memberGuid: String,
        @Field("AppId") appId: Int
    ): Response<UnbindCellphoneResponseBodyWithError>
}
