/*
 * A concrete list type for a JSON array of experience types.
 */
package com.privovio.datingvoice.model.service.response

/**
 * Subclassing keeps the element type, so Gson needs no TypeToken.
 */
class ResponseExperienceTypeList : ArrayList<ResponseExperienceType>()
