/*
 * Exception carrying an integer code with its required message; data-class equality compares both.
 */
package com.privovio.data_logdatarecorder.exception

data class UploadApiReportException(
    val code: Int,
    override val message: String
) : Exception()
