/*
 * Declares an empty class that has no fields or methods.
 */
package com.privovio.backend2.forumocean.service.api.comment.create

class CreateCommentResponseBodyV2
