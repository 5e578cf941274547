package com.privovio.data_logdatarecorder.recorder

object LogDataRecorderEnvironment {
    /**
     * Fixed at false, so isDebug() always returns false.
     */
    private val isDebug: Boolean = false

    /**
     * define this flag to know current environment is debug or not.
     */
    internal fun isDebug(): Boolean = isDebug

    /**
     * define this flag to know the error log sdk should record or not.
     */
    @Volatile
    var errorLogEnabled = false

    /**
     * Base URL of the log upload server, which takes the reports at its "logs" path. It points at
     * this machine unless the host sets it before an upload.
     */
    @Volatile
    var uploadDomain = "http://127.0.0.1:8080/"
}
