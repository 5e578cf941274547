/*
 * Declares an interface with no members; implementing it adds no obligations.
 */
package com.privovio.backend2.forumocean.service.api.comment.update

interface IUpdateCommentHelper
