/*
 * Exception whose message defaults to asking callers to run LogDataRecorder.initialization() in
 * Application.onCreate().
 */
package com.privovio.data_logdatarecorder.exception

class InstallException(override val message: String = "Please call LogDataRecorder.initialization() in Application.onCreate()") :
    Exception()
