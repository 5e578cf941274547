/*
 * Declares an empty class, not an enum, with no members.
 */
package com.privovio.backend2.mobileocean.service.api.getstockpicture

class PictureType
