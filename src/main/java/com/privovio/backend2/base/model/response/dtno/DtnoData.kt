package com.privovio.backend2.base.model.response.dtno

/**
 * A table: column titles and rows of cells in the same column order.
 */
data class DtnoData(
    val title: List<String>?,
    val data: List<List<String?>?>?
)
