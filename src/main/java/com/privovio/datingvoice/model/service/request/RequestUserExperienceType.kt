/*
 * Body for updateAiExperienceType, sending a list of experience type ids for one frontEndId.
 */
package com.privovio.datingvoice.model.service.request

data class RequestUserExperienceType(
    val experienceTypeId: List<String>,
    val frontEndId: String
)
