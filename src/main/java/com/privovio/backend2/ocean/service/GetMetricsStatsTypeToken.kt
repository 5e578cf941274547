/*
 * Gson type token that keeps the List<GetMetricsStats> element type past erasure.
 */
package com.privovio.backend2.ocean.service

import com.privovio.backend2.ocean.service.api.getmetricsstats.GetMetricsStats
import com.google.gson.reflect.TypeToken

class GetMetricsStatsTypeToken : TypeToken<List<GetMetricsStats>>()
