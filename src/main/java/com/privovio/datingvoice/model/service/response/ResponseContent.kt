/*
 * Holds one content item from a JSON response, read by Gson through the @SerializedName keys;
 * other response models shown here reuse it for posts and list entries.
 */
package com.privovio.datingvoice.model.service.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection, so a missing key leaves its field null, even for the non-null
 * userInfo.
 */
data class ResponseContent(
    @SerializedName("commentNumber")
    val commentNumber: Long?,
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("contentId")
    val contentId: String?,
    @SerializedName("contentType")
    val contentType: Int?,
    @SerializedName("createAt")
    val createAt: Long?,
    @SerializedName("hasEmoji")
    val hasEmoji: Boolean?,
    @SerializedName("updateAt")
    val updateAt: Long?,
    @SerializedName("userInfo")
    val userInfo: ResponseUser,
    @SerializedName("moodType")
    val moodType: ResponseMood?,
    @SerializedName("isReported")
    val isReported: Boolean?
)
