/*
 * Gson type token that keeps the List<GetBadgesCollection> element type past erasure.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getbadgescollection.GetBadgesCollection
import com.google.gson.reflect.TypeToken

class GetBadgesCollectionTypeToken : TypeToken<List<GetBadgesCollection>>()
