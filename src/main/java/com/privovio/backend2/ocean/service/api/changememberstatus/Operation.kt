package com.privovio.backend2.ocean.service.api.changememberstatus

/**
 * 成員狀態操作; the server receives [value].
 */
class Operation(val value: Int)
