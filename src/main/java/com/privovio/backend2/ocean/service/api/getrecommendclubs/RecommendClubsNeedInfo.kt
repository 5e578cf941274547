package com.privovio.backend2.ocean.service.api.getrecommendclubs

/**
 * The 推薦社團 fields a response should hold, as the bit flags the server reads.
 */
class RecommendClubsNeedInfo(val value: Int)
