package com.privovio.backend2.mobileocean.service.api.createarticle.requestbody

/**
 * A stock tagged on an article, with the tag's value.
 */
class ArticleStockTag(
    val stockId: String,
    val stockTag: StockTag
) {
    interface StockTag {
        val value: Int
    }
}
