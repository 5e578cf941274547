/*
 * String parsers that CommonNotification's constructors use to turn raw payload text into a label
 * list and a nullable boolean flag.
 */
package com.privovio.notify_library.variable

import org.json.JSONArray

/**
 * 將 JSON 陣列字串轉成字串清單，解析失敗時回傳空清單
 */
internal fun String.parseListString(): List<String> {
    return try {
        val jsonArray = JSONArray(this)
        List(jsonArray.length()) { jsonArray.getString(it) }
    } catch (e: Exception) {
        emptyList()
    }
}

/**
 * "1" 為 true，"0" 為 false，其他為 null
 */
internal fun String.parseIsHideWhenSamePage(): Boolean? {
    return when (this) {
        "1" -> true
        "0" -> false
        else -> null
    }
}
