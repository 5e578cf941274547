/*
 * Declares an empty class with no fields and no behavior.
 */
package com.privovio.backend2.forumocean.service.api.rating

class OthersRatingComment
