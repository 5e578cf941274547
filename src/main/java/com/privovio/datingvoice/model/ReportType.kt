/*
 * Maps each report reason to its backend integer code.
 */
package com.privovio.datingvoice.model

enum class ReportType(val backendIndex: Int) {
    Dislike(0),
    HatredOrDisturb(1),
}
