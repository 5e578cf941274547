/*
 * Wraps one string identifier in a data class, so equality compares values.
 */
package com.privovio.datingvoice.model

data class FrontEndId(
    val id: String
)
