/*
 * One element of the array getStockRssArticlesWithFilterType returns; it has the same four keys as
 * News but is a separate type with no CMoneyError parent.
 */
package com.privovio.backend2.common.service.api.getstockrssarticleswithfiltertype

import com.google.gson.annotations.SerializedName

data class StockNews(
    @SerializedName("ArticleId")
    val articleId: Long?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Url")
    val url: String?,
    @SerializedName("PublishTime")
    val publishTime: Long?
)
