/*
 * Keeps one process-wide Room database of cached login rows and hands out a DAO that wraps the
 * Room-generated one in LoginInfoDaoCryptoImpl along with a Tink AEAD primitive. getInstance
 * builds the database once and attaches an AEAD made from a keystore-backed keyset stored in
 * shared preferences. loginInfoDao then creates its wrapper lazily from that AEAD. When key setup
 * fails, the AEAD is null and the wrapper receives null.
 */
package com.privovio.loginlibrary.module.cache

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.integration.android.AndroidKeysetManager

@Database(entities = [LoginInfoEntity::class], version = 1)
abstract class LoginCacheDatabase : RoomDatabase() {

    /**
     * Assigned by getInstance right after the database is built; it stays null if createAead
     * failed.
     */
    private var aead: Aead? = null

    private var loginInfoDaoCryptoImpl: LoginInfoDaoCryptoImpl? = null

    /**
     * Returns the DAO wrapper that encrypts and decrypts stored login information, created once on first use.
     */
    fun loginInfoDao(): LoginInfoDao {
        val impl = loginInfoDaoCryptoImpl
        // The unlocked read skips locking once the wrapper exists, and the second read under the
        // lock stops two threads from each building one.
        return impl ?: synchronized(this) {
            loginInfoDaoCryptoImpl
                ?: LoginInfoDaoCryptoImpl(
                    aead,
                    rawLoginInfoDao()
                ).also {
                    loginInfoDaoCryptoImpl = it
                }
        }
    }

    protected abstract fun rawLoginInfoDao(): LoginInfoDao

    companion object {
        private const val NAME = "loginlibrary_login_cache_database"

        @Volatile
        private var DATABASE: LoginCacheDatabase? = null

        fun getInstance(context: Context): LoginCacheDatabase {
            return DATABASE ?: synchronized(this) {
                // Runs on every pass through the lock, even when another thread has already set
                // DATABASE.
                val aead: Aead? = createAead(context)
                // When the schema version changes, the tables are dropped and recreated instead of
                // migrated, which discards cached logins.
                DATABASE ?: Room.databaseBuilder(
                    context,
                    LoginCacheDatabase::class.java,
                    NAME
                ).addCallback(LoginInfoOpenCallback())
                    .fallbackToDestructiveMigration()
                    .build()
                    .apply {
                        this.aead = aead
                    }
                    .also {
                        DATABASE = it
                    }
            }
        }

        private fun createAead(context: Context): Aead? {
            return try {
                AndroidKeysetManager.Builder()
                    .withSharedPref(context, "key_set", "cmoney_login_pref")
                    .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
                    .withMasterKeyUri("android-keystore://cmoney_login_cache_master_keys")
                    .build()
                    .keysetHandle.getPrimitive(Aead::class.java)
            } catch (e: Exception) {
                // Any keyset or keystore exception yields null instead of failing database
                // creation.
                null
            }
        }
    }
}
