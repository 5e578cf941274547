/*
 * Declares a class with no body, so it carries no state.
 */
package com.privovio.backend2.forumocean.service.api.rank.getfansmemberrank

class FansMemberRankResponseBody
