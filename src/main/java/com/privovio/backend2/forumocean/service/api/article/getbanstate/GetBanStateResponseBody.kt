/*
 * Declares an empty class; it has no fields and no behavior.
 */
package com.privovio.backend2.forumocean.service.api.article.getbanstate

class GetBanStateResponseBody
