/*
 * Holds one Gson-decoded page of market recommendation articles, shaped like the commodity
 * recommendation body, with a flag and offset for the next page.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.marketrecommendation

import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBodyV2
import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave properties null.
 */
data class GetMarketRecommendationResponseBody(
    /**
     * 大盤推薦文章
     */
    @SerializedName("articles") val articles: List<ArticleResponseBodyV2>?,

    /**
     * 是否有下一頁
     */
    @SerializedName("hasNext") val hasNext: Boolean?,

    /**
     * 下一頁Offset
     */
    @SerializedName("nextOffset") val nextOffset: Long?
)
