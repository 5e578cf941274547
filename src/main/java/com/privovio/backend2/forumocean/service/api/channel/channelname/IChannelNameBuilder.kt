/*
 * Declares a memberless interface; any class can implement it without adding code.
 */
package com.privovio.backend2.forumocean.service.api.channel.channelname

interface IChannelNameBuilder
