package com.privovio.backend2.ocean.service.api.variable

/**
 * 通知類型; the server receives [value].
 */
class NotificationType(val value: Int)
