package com.privovio.backend2.ocean.service.api.variable.channelinfo

/**
 * 頻道資訊, one class for each kind of channel.
 */
sealed class ChannelInfo {
    class ChannelBaseInfo : ChannelInfo()
    class MemberChannelInfo : ChannelInfo()
    class RssSignalChannelInfo : ChannelInfo()
    class ClubChannelInfo : ChannelInfo()
}
