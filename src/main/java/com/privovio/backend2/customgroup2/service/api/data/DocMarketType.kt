package com.privovio.backend2.customgroup2.service.api.data

/**
 * 自訂群組的市場類型; [value] is what a document stores.
 */
enum class DocMarketType(val value: String) {
    Tw("TW"),
    Us("US");

    override fun toString(): String = value

    companion object {
        fun fromValue(value: String): DocMarketType? = values().find { it.value == value }
    }
}
