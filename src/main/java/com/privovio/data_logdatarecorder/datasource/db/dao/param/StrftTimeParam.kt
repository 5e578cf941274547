/*
 * Bundles a format, a time string and any modifiers for one SQLite strftime call.
 */
package com.privovio.data_logdatarecorder.datasource.db.dao.param

class StrftTimeParam(
    internal val format: Format,
    internal val timeString: TimeString,
    vararg modifier: Modifier
) {
    internal val modifier: Array<out Modifier> = modifier

    fun toSqlListString(): List<String> {
        // Keeps strftime's argument order: format, then time string, then the modifiers in the
        // order given.
        return mutableListOf(format, timeString, *modifier).map {
            it.value
        }
    }
}
