package com.privovio.data_logdatarecorder.recorder

import android.content.Context
import com.privovio.data_logdatarecorder.datasource.db.dao.param.StrftTimeParam
import com.privovio.data_logdatarecorder.servicelocator.CMoneyLogDataRecorderServiceLocator

object LogDataRecorder {

    /**
     * Call in Application.onCreate(), before any api-log or upload use case. Logs created before
     * the time that [deleteExpiredApiLogsQueryParam] gives in unix seconds, e.g.
     * `StrftTimeParam(Format.UNIX_TIME, TimeString.NOW, Modifier.Days(7, "-"))`, are deleted
     * whenever the database opens.
     */
    fun initialization(context: Context, deleteExpiredApiLogsQueryParam: StrftTimeParam) {
        CMoneyLogDataRecorderServiceLocator.setApplicationContext(context)
        CMoneyLogDataRecorderServiceLocator.setDeleteExpiredApiLogsQueryParam(deleteExpiredApiLogsQueryParam)
    }
}
