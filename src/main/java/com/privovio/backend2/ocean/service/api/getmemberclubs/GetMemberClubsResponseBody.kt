/*
 * Declares a class with no body, so its instances hold no state.
 */
package com.privovio.backend2.ocean.service.api.getmemberclubs

class GetMemberClubsResponseBody
