/*
 * Declares an empty class that has no fields or methods.
 */
package com.privovio.backend2.forumocean.service.api.rank.getexpertmemberrank

class GetExpertMemberRankResponseBody
