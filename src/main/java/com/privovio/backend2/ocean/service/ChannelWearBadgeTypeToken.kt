/*
 * Gson type token that keeps the List<ChannelWearBadge> element type past erasure.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.channelwearbadge.ChannelWearBadge
import com.google.gson.reflect.TypeToken

class ChannelWearBadgeTypeToken : TypeToken<List<ChannelWearBadge>>()
