package com.privovio.backend2.profile.service.api.queryotherprofile

/**
 * Chooses the fields of other members' profiles to fetch, e.g. `{ it.nickname() }`; the id always
 * comes back.
 */
class OtherMemberProfileQueryBuilder {

    enum class Field(val graphQLName: String) {
        Nickname("nickname"),
        Image("image")
    }

    private val fields = linkedSetOf<Field>()

    fun nickname() = apply { fields += Field.Nickname }

    fun image() = apply { fields += Field.Image }

    fun build(): Set<Field> = fields.toSet()
}
