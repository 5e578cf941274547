package com.privovio.backend2.ocean.service.api.variable

/**
 * The channel fields a response should hold, as the bit flags the server reads; [T] names the kind
 * of channel asked for.
 */
class ChannelNeedInfo<T : ChannelInfoOption>(val value: Int)
