/*
 * Declares an empty class with no constructor parameters or members.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.chat

class GetChatGroupArticlesResponseBody
