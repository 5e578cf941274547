/*
 * Forwards both profile requests to the injected MemberProfileProvider and hands back its Result
 * as is, so any failure reaches the caller unwrapped and untranslated.
 */
package com.privovio.loginlibrary.module.manager

import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.variable.AccountInfo
import com.privovio.loginlibrary.module.variable.MemberProfile

/**
 * Fetches the parts of the member's profile.
 */
class MemberProfileManager(private val memberProfileProvider: MemberProfileProvider) {
    suspend fun getMemberProfile(): Result<MemberProfile> = memberProfileProvider.getMemberProfileFromService()

    suspend fun getCellPhoneAccountInfo(): Result<AccountInfo> = memberProfileProvider.getCellPhoneAccountInfo()
}
