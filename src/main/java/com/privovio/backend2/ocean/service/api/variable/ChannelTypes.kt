package com.privovio.backend2.ocean.service.api.variable

/**
 * 頻道類型; the server receives [value].
 */
class ChannelTypes(val value: Int)
