package com.privovio.loginlibrary.module.usecase.login.checkinput

import com.privovio.loginlibrary.module.cache.LoginInfoDao
import java.util.concurrent.TimeUnit

/**
 * Whether a login may go on without a captcha: fewer than [MAX_FAILURES] failed logins of the
 * account within [WINDOW_MILLIS].
 */
class CheckInputUseCase(private val loginInfoDao: () -> LoginInfoDao) {
    suspend fun canDo(account: String, password: String): Boolean {
        val since = System.currentTimeMillis() - WINDOW_MILLIS
        val failures = loginInfoDao().getSince(since).count { it.account == account }
        return failures < MAX_FAILURES
    }

    companion object {
        const val MAX_FAILURES = 3
        val WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(30)
    }
}
