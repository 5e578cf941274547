/*
 * Each object holds one SQLite strftime substitution as its Param value, while Custom passes any
 * caller-given format string through unchanged.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * SQLite strftime format substitutions.
 */
sealed class Format(override val value: String) : Param {
    object DATE : Format("%d")
    object YEAR : Format("%Y")
    object MONTH : Format("%m")
    object DAY_OF_YEAR : Format("%j")
    object WEEKDAY : Format("%w")
    object UNIX_TIME : Format("%s")
    object WEEK : Format("%W")
    object HOUR : Format("%H")
    object MINUTE : Format("%M")
    object SECOND : Format("%S")
    /**
     * %f gives seconds with fractional milliseconds, as in 05.123.
     */
    object SECOND_AND_MILLIS : Format("%f")
    object PERCENT_SYMBOL : Format("%%")
    object JULIAN_DAY_NUMBER : Format("%J")

    data class Custom(override val value: String) : Format(value)
}
