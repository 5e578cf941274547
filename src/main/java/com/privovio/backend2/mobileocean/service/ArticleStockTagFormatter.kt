package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleStockTag

/**
 * String formatter for [ArticleStockTag].
 *
 * Used to format [ArticleStockTag] to String.
 */
internal object ArticleStockTagFormatter : (ArticleStockTag) -> CharSequence {
    override fun invoke(it: ArticleStockTag): CharSequence {
        // Produces "<stockId>:<tag value>" per tag; being a function type, it can be passed
        // straight to joinToString as the transform.
        return "${it.stockId}:${it.stockTag.value}"
    }
}
