package com.privovio.backend2.ocean.service.api.variable

/**
 * The kinds of channel whose information can be asked for.
 */
sealed class ChannelInfoOption {
    class Other : ChannelInfoOption()
    class Member : ChannelInfoOption()
    class RssSignal : ChannelInfoOption()
    class Club : ChannelInfoOption()
}
