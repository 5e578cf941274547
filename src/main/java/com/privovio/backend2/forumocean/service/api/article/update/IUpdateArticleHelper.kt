/*
 * Declares an interface with no members, so implementers must define nothing.
 */
package com.privovio.backend2.forumocean.service.api.article.update

interface IUpdateArticleHelper
