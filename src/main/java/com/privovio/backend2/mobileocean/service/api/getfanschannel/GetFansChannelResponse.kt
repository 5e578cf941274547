/*
 * Declares a bodiless class with no constructor parameters or members.
 */
package com.privovio.backend2.mobileocean.service.api.getfanschannel

class GetFansChannelResponse
