package com.privovio.backend2.forumocean.service.api.variable.request

/**
 * 表情回應; [value] is the last segment of its url.
 */
class ReactionType(val value: Int)
