package com.privovio.backend2.profile.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.profile.service.api.isphoneexists.IsPhoneExistResponse
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfile
import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfile
import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder
import com.privovio.backend2.profile.service.api.variable.PocketAccount

/**
 * 會員資料服務: the member's links (phone, emails, Facebook, pocket accounts) and profiles.
 */
interface ProfileWeb {
    /**
     * The default domain is read from this manager at each call; it must end with "/".
     */
    val manager: GlobalBackend2Manager

    /**
     * 綁定手機
     *
     * @param code 簡訊驗證碼
     */
    suspend fun linkPhone(
        code: String,
        cellphone: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/Link/Phone"
    ): Result<Unit>

    /**
     * 綁定登入信箱
     *
     * @param code 信箱驗證碼
     */
    suspend fun linkEmail(
        code: String,
        email: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/Link/Email"
    ): Result<Unit>

    /**
     * 綁定聯絡信箱
     *
     * @param code 信箱驗證碼
     */
    suspend fun linkContactEmail(
        code: String,
        email: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/Link/ContactEmail"
    ): Result<Unit>

    /**
     * 綁定 Facebook
     *
     * @param token Facebook access token
     */
    suspend fun linkFacebook(
        token: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/Link/Facebook"
    ): Result<Unit>

    /**
     * 綁定口袋證券帳號
     */
    suspend fun linkPocketAccount(
        accounts: List<PocketAccount>,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/Link/PocketAccount"
    ): Result<Unit>

    /**
     * 手機是否已被使用
     */
    suspend fun isPhoneExist(
        phone: String,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/Phone/IsExist"
    ): Result<IsPhoneExistResponse>

    /**
     * 取得自己的會員資料, with the fields that block chooses
     */
    suspend fun getSelfMemberProfile(
        block: (MemberProfileQueryBuilder) -> MemberProfileQueryBuilder,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/GraphQL/MyUserInfo"
    ): Result<MemberProfile>

    /**
     * 取得其他會員的資料, with the fields that block chooses
     */
    suspend fun getOtherMemberProfiles(
        block: (OtherMemberProfileQueryBuilder) -> OtherMemberProfileQueryBuilder,
        memberIds: List<Long>,
        domain: String = manager.domainUrl,
        url: String = "${domain}MemberProfile/api/GraphQL/UserInfo"
    ): Result<List<OtherMemberProfile>>
}
