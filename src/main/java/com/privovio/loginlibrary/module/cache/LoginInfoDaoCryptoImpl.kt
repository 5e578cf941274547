package com.privovio.loginlibrary.module.cache

import android.util.Base64
import com.google.crypto.tink.Aead
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Seals account and password with [aead] before Room stores them and opens them on reading;
 * without an aead (no keyset could be made) they pass as they are. Room refuses the main thread,
 * so each call runs on the IO dispatcher and waits for it.
 */
class LoginInfoDaoCryptoImpl(
    private val aead: Aead?,
    private val dao: LoginInfoDao
) : LoginInfoDao {

    override fun insert(entity: LoginInfoEntity) = runBlocking(Dispatchers.IO) {
        dao.insert(entity.copy(account = seal(entity.account, "account"), password = seal(entity.password, "password")))
    }

    override fun getSince(since: Long): List<LoginInfoEntity> = runBlocking(Dispatchers.IO) { dao.getSince(since) }
        .mapNotNull { stored ->
            val account = open(stored.account, "account") ?: return@mapNotNull null
            val password = open(stored.password, "password") ?: return@mapNotNull null
            stored.copy(account = account, password = password)
        }

    private fun seal(text: String, field: String): String {
        val aead = aead ?: return text
        return Base64.encodeToString(aead.encrypt(text.toByteArray(), field.toByteArray()), Base64.NO_WRAP)
    }

    private fun open(text: String, field: String): String? {
        val aead = aead ?: return text
        return runCatching { String(aead.decrypt(Base64.decode(text, Base64.NO_WRAP), field.toByteArray())) }.getOrNull()
    }
}
