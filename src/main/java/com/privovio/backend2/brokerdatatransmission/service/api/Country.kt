package com.privovio.backend2.brokerdatatransmission.service.api

/**
 * 市場國家; the server receives its name.
 */
enum class Country {
    TW,
    US
}
