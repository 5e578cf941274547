/*
 * Holds an immutable snapshot of the signed-in member's profile. Defaults such as -1, empty
 * strings and false stand for values not yet known. Each update overload returns a new copy that
 * overwrites only the fields its source supplies and keeps the rest. Profile data and account data
 * can therefore be merged by chaining updates in either order. The two source-based updates also
 * read the member id from the identity token of the GlobalBackend2Manager fetched from Koin.
 */
package com.privovio.loginlibrary.module.variable

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import org.koin.java.KoinJavaComponent

data class MemberProfileData(
    val memberPk: Int = -1,
    val nickName: String = "",
    val headImagePath: String = "",

    val hasBindingLoginEmail: Boolean = false,
    val loginEmail: String = "",
    val hasUnverifiedContactEmail: Boolean = false,
    val contactEmail: String = "",

    val hasBindFb: Boolean = false,
    val fbUrl: String = "",
    val fbEmail: String? = null,
    val isUseFbImage: Boolean = false,
    val fbImagePath: String? = "",

    val hasBindingCellphone: Boolean = false,
    val cellphone: String = "",
    val registerTime: String = "",

    val channelId: Long = -1,
    val channelImagePath: String? = null,
) {
    /**
     * Takes memberPk from the current identity token, not from memberInfo; a non-numeric id gives
     * -1. Cellphone, contact email and register time stay unchanged.
     */
    internal fun update(memberInfo: MemberProfile): MemberProfileData {
        return copy(
            memberPk = KoinJavaComponent.getKoin().get<GlobalBackend2Manager>()
                .identityToken.memberId.toIntOrNull() ?: -1,
            nickName = memberInfo.nickName,
            isUseFbImage = memberInfo.isUseFbImage,
            headImagePath = memberInfo.imagePath,
            hasBindFb = memberInfo.hasBindedFb,
            fbImagePath = memberInfo.fbImage,
            loginEmail = memberInfo.email,
            channelId = memberInfo.channelId,
            channelImagePath = memberInfo.channelImage
        )
    }

    /**
     * Derives hasBindingCellphone from the cellphone string: an empty string gives false and any
     * other value gives true. Stores registerTime as its toString text.
     */
    internal fun update(cellphoneAccountInfo: AccountInfo): MemberProfileData {
        return copy(
            memberPk = KoinJavaComponent.getKoin().get<GlobalBackend2Manager>()
                .identityToken.memberId.toIntOrNull() ?: -1,
            hasBindingLoginEmail = cellphoneAccountInfo.hasBindingAccount,
            hasUnverifiedContactEmail = cellphoneAccountInfo.hasUnverifiedContactEmail,
            contactEmail = cellphoneAccountInfo.contactEmail,
            fbUrl = cellphoneAccountInfo.fbUrl,
            fbEmail = cellphoneAccountInfo.fbMail,
            cellphone = cellphoneAccountInfo.cellphone,
            hasBindingCellphone = cellphoneAccountInfo.cellphone.isNotEmpty(),
            registerTime = cellphoneAccountInfo.registerTime.toString()
        )
    }

    /**
     * Replaces only the member key, without reading the identity token.
     */
    internal fun update(memberPk: Int): MemberProfileData {
        return copy(
            memberPk = memberPk
        )
    }
}
