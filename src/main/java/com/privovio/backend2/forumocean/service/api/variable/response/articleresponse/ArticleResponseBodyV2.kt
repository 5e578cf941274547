/*
 * Declares an empty class with no properties, parameters or methods.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse

class ArticleResponseBodyV2
