package com.privovio.loginlibrary.module.provider.rule

import com.privovio.loginlibrary.module.variable.AccountInfo
import com.privovio.loginlibrary.module.variable.MemberProfile

/**
 * The logged-in member's profile and cellphone account, from backend2.
 */
interface MemberProfileProvider {
    suspend fun getMemberProfileFromService(): Result<MemberProfile>
    suspend fun getCellPhoneAccountInfo(): Result<AccountInfo>
}
