/*
 * Declares a sealed article type with one nested subclass carrying no data.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse

/**
 * 文章
 */
sealed class ArticleResponseBody {
    class UnknownArticleResponseBody : ArticleResponseBody()
}
