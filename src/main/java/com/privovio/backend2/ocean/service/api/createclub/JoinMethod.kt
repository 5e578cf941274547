package com.privovio.backend2.ocean.service.api.createclub

/**
 * 加入社團權限; the server receives [value].
 */
class JoinMethod(val value: Int)
