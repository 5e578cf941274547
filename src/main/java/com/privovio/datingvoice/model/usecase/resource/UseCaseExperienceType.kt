/*
 * Holds one experience type; its three fields are never null.
 */
package com.privovio.datingvoice.model.usecase.resource

class UseCaseExperienceType(
    val experienceTypeId: String,
    val userExperienceName: String,
    val tag: String
)
