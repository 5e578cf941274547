/*
 * Holds read-only member profile values: response code, channel id, nickname, email, image path,
 * and Facebook image settings.
 */
package com.privovio.loginlibrary.module.variable

class MemberProfile(
    val responseCode:Int,
    val channelId:Long,
    val nickName:String,
    val email:String,
    val imagePath:String,//CMIU
    val hasBindedFb:Boolean,//是否綁定FB
    val isUseFbImage:Boolean,//是否使用FB圖片
    val fbImage:String,
    // 社團heard
    val channelImage:String,
)
