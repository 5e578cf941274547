package com.privovio.backend2.chat.service.api.gethistorymessage.response

import com.google.gson.annotations.SerializedName

/**
 * A chat message as the server sends it. Gson leaves a field it doesn't find null.
 */
data class Message(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("chatroomId")
    val chatRoomId: Long?,
    @SerializedName("userId")
    val userId: Long?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("createTime")
    val createTime: Long?
) {
    /**
     * This message, or null when it lacks its id.
     */
    fun asReal(): Message? = if (id == null) null else this
}
