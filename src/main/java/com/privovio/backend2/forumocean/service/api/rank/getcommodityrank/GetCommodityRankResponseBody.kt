/*
 * Declares a bodiless class with no constructor parameters or properties.
 */
package com.privovio.backend2.forumocean.service.api.rank.getcommodityrank

class GetCommodityRankResponseBody
