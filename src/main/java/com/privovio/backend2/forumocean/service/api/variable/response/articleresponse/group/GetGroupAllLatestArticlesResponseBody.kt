/*
 * Holds one Gson-decoded page of a group's latest articles, paged by a weight cursor rather than
 * an offset.
 */
package com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.group

import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.chat.GroupArticlesResponseBody
import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON decodes to null, so hasNext and nextStartWeight both need null
 * checks.
 */
data class GetGroupAllLatestArticlesResponseBody(

    /**
     *  Serialized name : articles
     *
     *  文章資料
     */
    @SerializedName("articles")
    val articles: List<GroupArticlesResponseBody>?,

    /**
     *  Serialized name : hasNext
     *
     *  是否有下一頁
     */
    @SerializedName("hasNext")
    val hasNext: Boolean?,

    /**
     *  Serialized name : nextStartWeight
     *
     *  下一頁文章起始權重
     */
    @SerializedName("nextStartWeight")
    val nextStartWeight: Long?
)
