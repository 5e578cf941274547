/*
 * Holds one Gson-decoded page of commodity recommendation articles with the flag and offset needed
 * to fetch the next page.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.commodityrecommendation

import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBodyV2
import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON leaves its property null.
 */
data class GetCommodityRecommendationResponseBody(
    /**
     * 商品推薦文章列表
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
