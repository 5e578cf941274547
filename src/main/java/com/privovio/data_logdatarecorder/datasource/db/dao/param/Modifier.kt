/*
 * Each subclass turns its arguments into one SQLite date and time modifier string held as value:
 * the interval classes join sign, number and unit, and the objects are fixed keywords.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * SQLite date and time function modifiers.
 */
sealed class Modifier(override val value: String) : Param {

    /**
     * The sign is prefixed directly before the number, so Years(2, "-") gives "-2 years".
     */
    data class Years(val number: Int, val sign: String = "+") :
        Modifier("$sign$number years")

    data class Months(val number: Int, val sign: String = "+") :
        Modifier("$sign$number months")

    data class Days(val number: Int, val sign: String = "+") :
        Modifier("$sign$number days")

    data class Hours(val number: Int, val sign: String = "+") :
        Modifier("$sign$number hours")

    data class Minutes(val number: Int, val sign: String = "+") :
        Modifier("$sign$number minutes")

    data class Seconds(val number: Int, val sign: String = "+") :
        Modifier("$sign$number seconds")

    data class WeekDay(val number: Int) : Modifier("weekday $number")

    /**
     * With unixepoch, SQLite reads a numeric time string as seconds since 1970.
     */
    object UNIXEPOCH : Modifier("unixepoch")
    object LOCAL_TIME : Modifier("localtime")
    object UTC : Modifier("utc")
    object START_OF_YEAR : Modifier("start of year")
    object START_OF_DAY : Modifier("start of day")
    object START_OF_MONTH : Modifier("start of month")

    data class Custom(override val value: String) : Modifier(value)
}
