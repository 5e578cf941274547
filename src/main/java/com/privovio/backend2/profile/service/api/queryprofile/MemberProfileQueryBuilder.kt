/*
 * Collects which of four profile fields to fetch through chained calls. Each call adds its Field
 * to an ordered set and returns the builder, and build hands back a snapshot copy that later calls
 * cannot change.
 */
package com.privovio.backend2.profile.service.api.queryprofile

/**
 * Chooses the fields of the member's own profile to fetch, e.g. `{ it.nickname().image() }`.
 */
class MemberProfileQueryBuilder {

    enum class Field(val graphQLName: String) {
        Nickname("nickname"),
        Image("image"),
        Cellphone("cellphone"),
        ContactEmail("contactEmail")
    }

    /**
     * A LinkedHashSet, so duplicates collapse and call order is kept: {
     * it.image().nickname().image() } yields [Image, Nickname].
     */
    private val fields = linkedSetOf<Field>()

    fun nickname() = apply { fields += Field.Nickname }

    fun image() = apply { fields += Field.Image }

    fun cellphone() = apply { fields += Field.Cellphone }

    fun contactEmail() = apply { fields += Field.ContactEmail }

    fun build(): Set<Field> = fields.toSet()
}
