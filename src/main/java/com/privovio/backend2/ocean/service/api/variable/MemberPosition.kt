package com.privovio.backend2.ocean.service.api.variable

/**
 * 社團成員身分; the server receives [value].
 */
class MemberPosition(val value: Int)
