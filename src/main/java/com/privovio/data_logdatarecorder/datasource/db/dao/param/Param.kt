package com.privovio.data_logdatarecorder.datasource.db.dao.param

/**
 * One argument of SQLite's `strftime`, passed to the query as it stands.
 */
interface Param {
    val value: String
}
