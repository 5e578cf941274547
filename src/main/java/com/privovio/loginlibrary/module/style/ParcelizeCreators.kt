package com.privovio.loginlibrary.module.style

import android.os.Parcelable

/*
 * The CREATOR that @Parcelize generates is a JVM field that Kotlin sources cannot name; the style
 * settings that write these classes field by field read them back through these.
 */

@Suppress("UNCHECKED_CAST")
private fun <T : Parcelable> creatorOf(type: Class<T>): Parcelable.Creator<T> =
    type.getField("CREATOR").get(null) as Parcelable.Creator<T>

val ButtonStyleSetting.Companion.CREATOR: Parcelable.Creator<ButtonStyleSetting>
    get() = creatorOf(ButtonStyleSetting::class.java)

val VerifyCodeStyleSetting.Companion.CREATOR: Parcelable.Creator<VerifyCodeStyleSetting>
    get() = creatorOf(VerifyCodeStyleSetting::class.java)
