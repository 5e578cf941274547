/*
 * Holds one experience type's id, display name and tag, all nullable.
 */
package com.privovio.datingvoice.model.repository.resource

data class RepositoryExperienceType(
    val experienceTypeId: String?,
    val userExperienceName: String?,
    val tag: String?
)
