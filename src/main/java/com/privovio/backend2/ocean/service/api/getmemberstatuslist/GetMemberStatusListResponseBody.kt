/*
 * Declares an empty class: no properties, no methods, only a default constructor.
 */
package com.privovio.backend2.ocean.service.api.getmemberstatuslist

class GetMemberStatusListResponseBody
