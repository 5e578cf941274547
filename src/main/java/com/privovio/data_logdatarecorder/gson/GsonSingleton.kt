package com.privovio.data_logdatarecorder.gson

import com.google.gson.Gson

internal class GsonSingleton private constructor() {

    companion object {
        /**
         * Shared by the stored logs' JSON and the upload body.
         */
        val INSTANCE: Gson = Gson()
    }
}
