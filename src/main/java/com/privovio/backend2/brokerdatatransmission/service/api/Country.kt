package com.privovio.backend2.brokerdatatransmission.service.api

/**
 * 市場國家; the server receives [value] (台灣: Taiwan.value).
 */
enum class Country(val value: String) {
    Taiwan("TW")
}
