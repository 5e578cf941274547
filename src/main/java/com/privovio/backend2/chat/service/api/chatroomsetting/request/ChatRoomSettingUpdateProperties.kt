/*
 * JSON body for updateChatRoomSetting, holding the room's name and description.
 */
package com.privovio.backend2.chat.service.api.chatroomsetting.request

import com.google.gson.annotations.SerializedName

data class ChatRoomSettingUpdateProperties(
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)
