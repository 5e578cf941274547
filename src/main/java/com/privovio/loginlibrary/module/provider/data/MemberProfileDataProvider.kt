/*
 * Fetches the member profile and the cellphone account info from their web services and turns each
 * reply into the library's own model. Both methods share one pattern: call the service, replace
 * any failure with a LoginErrorException whose EventCode depends on the exception type, map
 * nullable fields to defaults, then unwrap with getOrThrow. The surrounding runCatching wraps that
 * unwrapped value again as a Result. Work runs on the injected dispatcher.
 */
package com.privovio.loginlibrary.module.provider.data

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.variable.AccountInfo
import com.privovio.loginlibrary.module.variable.LoginErrorException
import com.privovio.loginlibrary.module.variable.MemberProfile
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberProfileDataProvider(
    private val commonWeb: CommonWeb,
    private val cellphoneWeb: CellphoneWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : MemberProfileProvider {
    override suspend fun getMemberProfileFromService(): Result<MemberProfile> = withContext(dispatcher){
        kotlin.runCatching {
            commonWeb.getMemberProfile()
                .onFailure { exception ->
                    val eventCode = if (exception is ServerException) {
                        EventCode.GET_MEMBERPROFILE_FAILED
                    } else if (exception is UnknownHostException) {
                        EventCode.NETWORK_ERROR
                    } else {
                        EventCode.SERVER_ERROR
                    }
                    throw LoginErrorException(eventCode, ApiAction.GET_MEMBER_PROFILE)
                }
                .map {
                    // Missing fields get neutral defaults. A null responseCode becomes -1, a null
                    // channelId becomes 0, and absent strings and flags become "" and false. If
                    // toLong throws, runCatching returns that raw exception, not a
                    // LoginErrorException.
                    MemberProfile(
                        responseCode = it.responseCode ?: -1,
                        channelId = it.channelId?.toLong() ?: 0,
                        nickName = it.nickName ?: "",
                        email = it.email ?: "",
                        imagePath = it.imagePath ?: "",
                        hasBindedFb = it.hasBindedFb ?: false,
                        isUseFbImage = it.isUseFbImage ?: false,
                        fbImage = it.fbImage ?: "",
                        channelImage = it.channelImage ?: ""
                    )
                }.getOrThrow()
        }
    }

    /**
     * Uses the same flow as getMemberProfileFromService, but calls the cellphone service and
     * reports GET_ACCOUNT_INFO.
     */
    override suspend fun getCellPhoneAccountInfo(): Result<AccountInfo> = withContext(dispatcher){
        kotlin.runCatching {
            cellphoneWeb.getAccountInfo()
                .onFailure {
                    // The same type-based choice as in the profile call, but a ServerException
                    // maps to GET_ACCOUNT_INFO_FAILED.
                    val eventCode = when (it) {
                        is ServerException -> EventCode.GET_ACCOUNT_INFO_FAILED
                        is UnknownHostException -> EventCode.NETWORK_ERROR
                        else -> EventCode.SERVER_ERROR
                    }
                    throw LoginErrorException(eventCode,ApiAction.GET_ACCOUNT_INFO)
                }.map {
                   // A missing registerTime becomes 0, and missing strings and flags become "" and
                   // false, so callers cannot tell an absent value from an empty one.
                   AccountInfo(
                       contactEmail = it.contactEmail ?: "",
                       hasBindingAccount = it.hasBindingAccount ?: false,
                       hasUnverifiedContactEmail = it.hasUnverifiedContactEmail ?: false,
                       fbMail = it.fbMail ?: "",
                       fbUrl = it.fbUrl ?: "",
                       cellphone = it.cellphone ?:"",
                       registerTime = it.registerTime?.toLong() ?: 0
                   )
                }.getOrThrow()
        }
    }
}
