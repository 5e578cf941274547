/*
 * Room settings read by getAvailableRoom and getTargetRoomSetting; every field is nullable, so an
 * absent key stays null.
 */
package com.privovio.backend2.chat.service.api.chatroomsetting.response

import com.google.gson.annotations.SerializedName

data class ChatRoomSettingResponseBody(
    @SerializedName("id")
    val id: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?
)
