/*
 * One video entry as Gson reads it: id, title and publish time, each nullable when its key is
 * absent.
 */
package com.privovio.backend2.videochannel.service.api

import com.google.gson.annotations.SerializedName

data class YoutubeVideo(
    @SerializedName("videoId")
    val videoId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("publishTime")
    val publishTime: Long?
)
