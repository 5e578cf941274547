/*
 * Declares an empty class with no constructor parameters, properties or methods.
 */
package com.privovio.backend2.forumocean.service.api.article.createpersonal

class CreatePersonalArticleResponseBody
