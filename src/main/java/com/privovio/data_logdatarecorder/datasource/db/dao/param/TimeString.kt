/*
 * Supplies the time string argument, either the fixed keyword now or any caller-given value.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * SQLite time string values.
 */
sealed class TimeString(override val value: String) : Param {
    object NOW : TimeString("now")

    data class Custom(override val value: String) : TimeString(value)
}
