/*
 * Declares a class with no body, holding no response fields.
 */
package com.privovio.backend2.mobileocean.service.api.followchannel

class FollowChannelResponse
