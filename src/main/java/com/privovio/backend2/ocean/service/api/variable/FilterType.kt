package com.privovio.backend2.ocean.service.api.variable

/**
 * 文章過濾類型; the server receives [value].
 */
class FilterType(val value: Int)
