/*
 * Declares a class with no body, distinct from CommentResponseBody.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.commentresponse

class CommentResponseBodyV2
