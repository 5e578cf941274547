package com.privovio.backend2.ocean.service.api.variable

/**
 * 取得對象和頻道關係; the server receives [value].
 */
class Relation(val value: Int)
