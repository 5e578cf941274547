/*
 * Declares an empty class with no fields and no behavior.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.promoted

class PromotedArticleResponseBody
