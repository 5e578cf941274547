package com.privovio.backend2.ocean.service.api.variable

/**
 * The 文章 fields a response should hold, as the bit flags the server reads.
 */
class ArticleNeedInfo(val value: Int)
