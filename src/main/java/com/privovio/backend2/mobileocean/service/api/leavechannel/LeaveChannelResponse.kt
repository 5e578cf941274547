/*
 * Declares an empty class with no fields and no behavior.
 */
package com.privovio.backend2.mobileocean.service.api.leavechannel

class LeaveChannelResponse
