/*
 * Gson type token that keeps the List<GetBadgeAndRequirementResponse> element type past erasure
 * when parsing a JSON array.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getbadgeandrequirement.GetBadgeAndRequirementResponse
import com.google.gson.reflect.TypeToken

class GetBadgeAndRequirementTypeToken : TypeToken<List<GetBadgeAndRequirementResponse>>()
