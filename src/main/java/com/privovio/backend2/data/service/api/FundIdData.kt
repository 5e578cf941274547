package com.privovio.backend2.data.service.api

/**
 * A table of a fund id: column titles and rows; see toListOfType.
 */
data class FundIdData(
    val title: List<String>?,
    val data: List<List<String?>?>?
)
