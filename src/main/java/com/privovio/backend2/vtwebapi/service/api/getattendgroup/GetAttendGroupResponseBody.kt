package com.privovio.backend2.vtwebapi.service.api.getattendgroup

/**
 * 參加的群組
 */
class GetAttendGroupResponseBody
