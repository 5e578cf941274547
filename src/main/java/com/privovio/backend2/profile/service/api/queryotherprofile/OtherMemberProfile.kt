package com.privovio.backend2.profile.service.api.queryotherprofile

import com.privovio.backend2.profile.service.api.queryotherprofile.OtherMemberProfileQueryBuilder.Field

/**
 * Another member's profile; a field that was not in [request] reads as null.
 */
class OtherMemberProfile(
    val request: Set<Field>,
    private val rawOtherMemberProfile: RawOtherMemberProfile
) {
    val memberId: Long? get() = rawOtherMemberProfile.id
    val nickname: String? get() = rawOtherMemberProfile.nickname.takeIf { Field.Nickname in request }
    val image: String? get() = rawOtherMemberProfile.image.takeIf { Field.Image in request }
}
