package com.privovio.backend2.profile.service.api.queryprofile

import com.privovio.backend2.profile.service.api.queryprofile.MemberProfileQueryBuilder.Field

/**
 * The member's own profile; a field that was not in [request] reads as null.
 */
class MemberProfile(
    val request: Set<Field>,
    val memberId: String,
    private val rawMemberProfile: RawMemberProfile
) {
    val nickname: String? get() = rawMemberProfile.nickname.takeIf { Field.Nickname in request }
    val image: String? get() = rawMemberProfile.image.takeIf { Field.Image in request }
    val cellphone: String? get() = rawMemberProfile.cellphone.takeIf { Field.Cellphone in request }
    val contactEmail: String? get() = rawMemberProfile.contactEmail.takeIf { Field.ContactEmail in request }
}
