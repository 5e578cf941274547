package com.privovio.backend2.cellphone.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.cellphone.service.api.CellphoneParam
import com.privovio.backend2.cellphone.service.api.bindcellphone.BindCellphoneResponseBody
import com.privovio.backend2.cellphone.service.api.checkcellphonebindingverifycode.CheckCellphoneBindingVerifyCodeResponseBody
import com.privovio.backend2.cellphone.service.api.checkverifycode.CellphoneCheckVerifyCode
import com.privovio.backend2.cellphone.service.api.forgotpassword.CellphoneForgotPassword
import com.privovio.backend2.cellphone.service.api.getaccountinfo.AccountInfo
import com.privovio.backend2.cellphone.service.api.getverifycode.CellphoneGetVerifyCode
import com.privovio.backend2.cellphone.service.api.register.CellphoneRegister
import com.privovio.backend2.cellphone.service.api.unbindcellphone.UnbindCellphoneResponseBody
import com.privovio.backend2.cellphone.service.api.updatepassword.UpdatePasswordResponseBody

/**
 * 手機帳號服務: register, sign-in help and binding by cellphone. A body that carries an error
 * fails with ServerException.
 */
interface CellphoneWeb {
    /**
     * The default domain is read from this manager at each call; it must end with "/".
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得手機註冊驗證碼
     */
    suspend fun getVerifyCode(
        cellphoneParam: CellphoneParam,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/GetVerifyCode"
    ): Result<CellphoneGetVerifyCode>

    /**
     * 檢查手機註冊驗證碼
     */
    suspend fun checkVerifyCode(
        cellphoneParam: CellphoneParam,
        verifyCode: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/CheckVerifyCode"
    ): Result<CellphoneCheckVerifyCode>

    /**
     * 以手機註冊
     */
    suspend fun registerByCellphone(
        cellphoneParam: CellphoneParam,
        password: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/Register"
    ): Result<CellphoneRegister>

    /**
     * 忘記密碼，以簡訊寄送新密碼
     */
    suspend fun forgotPasswordForCellphone(
        cellphoneParam: CellphoneParam,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/ForgotPassword"
    ): Result<CellphoneForgotPassword>

    /**
     * 更新密碼
     */
    suspend fun updatePassword(
        oldPassword: String,
        oldHasMd5: Boolean,
        newPassword: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/UpdatePassword"
    ): Result<UpdatePasswordResponseBody>

    /**
     * 取得帳號資訊
     */
    suspend fun getAccountInfo(
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/GetAccountInfo"
    ): Result<AccountInfo>

    /**
     * 綁定手機，寄送驗證碼
     */
    suspend fun bindCellphone(
        cellphoneParam: CellphoneParam,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/BindCellphone"
    ): Result<BindCellphoneResponseBody>

    /**
     * 檢查綁定手機的驗證碼
     */
    suspend fun checkCellphoneBindingVerifyCode(
        cellphoneParam: CellphoneParam,
        verifyCode: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/CheckBindingVerifyCode"
    ): Result<CheckCellphoneBindingVerifyCodeResponseBody>

    /**
     * 解除綁定手機
     */
    suspend fun unbindCellphone(
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberService/api/Cellphone/UnbindCellphone"
    ): Result<UnbindCellphoneResponseBody>
}
