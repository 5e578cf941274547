/*
 * Carries three nullable values, isPosts, number and limited, each possibly absent.
 */
package com.privovio.datingvoice.model.service.response

data class ResponseUserPostCount(
    val isPosts: Boolean?,
    val number: Int?,
    val limited: Int?
)
