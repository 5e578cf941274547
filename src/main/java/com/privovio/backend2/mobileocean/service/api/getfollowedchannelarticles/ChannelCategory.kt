/*
 * Declares an empty class, not an enum, with no values.
 */
package com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles

class ChannelCategory
