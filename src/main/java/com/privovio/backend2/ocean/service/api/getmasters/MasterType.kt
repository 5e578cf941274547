package com.privovio.backend2.ocean.service.api.getmasters

/**
 * 達人類型; the server receives [value].
 */
class MasterType(val value: Int)
