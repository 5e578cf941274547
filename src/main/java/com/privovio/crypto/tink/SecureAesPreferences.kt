/*
 * Implements SharedPreferences over a private preferences file. Each value becomes a one-letter
 * type tag, a colon and its text, which Editor seals and read splits back into the typed value.
 * The aead field fixes the mode once, at construction: with it, stored strings are Base64
 * ciphertext, and without it the tagged text is stored as is.
 */
package com.privovio.crypto.tink

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.google.crypto.tink.Aead
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.aead.AeadConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import java.security.KeyStore

/**
 * SharedPreferences whose values are sealed with AES256-GCM (Tink), the key name as associated data.
 * The keyset sits in its own preferences file, wrapped by an Android Keystore master key. Where no
 * keyset can be built (no Keystore, as under Robolectric, and Tink failing too) values are stored
 * as plain text: a stand-in for the device's Keystore, not a weaker mode that a device would use.
 */
class SecureAesPreferences(context: Context, name: String) : SharedPreferences {

    /**
     * Holds the keys in clear and each value as sealed text.
     */
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * If setup fails while an AndroidKeyStore instance can still be obtained, the error is
     * rethrown and construction fails; only a missing Keystore yields null.
     */
    private val aead: Aead? = runCatching {
        AeadConfig.register()
        // The keyset and master key names derive from [name], so instances with different names
        // use different keys.
        AndroidKeysetManager.Builder()
            .withSharedPref(context, "${name}_keyset", "${name}_keyset_pref")
            .withKeyTemplate(KeyTemplates.get("AES256_GCM"))
            .withMasterKeyUri("android-keystore://${name}_master_key")
            .build()
            .keysetHandle
            .getPrimitive(Aead::class.java)
    }.getOrElse { error ->
        if (runCatching { KeyStore.getInstance("AndroidKeyStore") }.isSuccess) throw error
        null
    }

    private val listeners = mutableMapOf<SharedPreferences.OnSharedPreferenceChangeListener,
            SharedPreferences.OnSharedPreferenceChangeListener>()

    private fun seal(key: String, value: String): String {
        val aead = aead ?: return value
        return Base64.encodeToString(aead.encrypt(value.toByteArray(), key.toByteArray()), Base64.NO_WRAP)
    }

    private fun open(key: String): String? {
        val stored = preferences.getString(key, null) ?: return null
        val aead = aead ?: return stored
        // A value that won't decode or decrypt, such as one sealed under another key name or
        // keyset, reads as null, so the getters return their defaults.
        return runCatching {
            String(aead.decrypt(Base64.decode(stored, Base64.NO_WRAP), key.toByteArray()))
        }.getOrNull()
    }

    /** Each value is kept as "<type>:<text>", so typed reads and getAll give back the right type. */
    private fun read(key: String): Any? {
        val text = open(key) ?: return null
        // Example: putInt("n", 5) stores "i:5"; here text[0] is 'i' and body "5" parses to 5. An
        // empty set is stored as "S:" and comes back as emptySet().
        val body = text.substring(2)
        return when (text[0]) {
            's' -> body
            'i' -> body.toInt()
            'l' -> body.toLong()
            'f' -> body.toFloat()
            'b' -> body.toBoolean()
            'S' -> if (body.isEmpty()) emptySet() else body.split('\u0000').toSet()
            else -> null
        }
    }

    /**
     * Keys whose values can't be opened appear with null.
     */
    override fun getAll(): MutableMap<String, *> =
        preferences.all.keys.associateWith { read(it) }.toMutableMap()

    /**
     * A key written with another type tag fails the as? cast and yields defValue rather than
     * throwing.
     */
    override fun getString(key: String, defValue: String?): String? = read(key) as? String ?: defValue

    @Suppress("UNCHECKED_CAST")
    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        (read(key) as? Set<String>)?.toMutableSet() ?: defValues

    override fun getInt(key: String, defValue: Int): Int = read(key) as? Int ?: defValue

    override fun getLong(key: String, defValue: Long): Long = read(key) as? Long ?: defValue

    override fun getFloat(key: String, defValue: Float): Float = read(key) as? Float ?: defValue

    override fun getBoolean(key: String, defValue: Boolean): Boolean = read(key) as? Boolean ?: defValue

    /**
     * Checks only raw presence, so it is true even for a value that can't be opened.
     */
    override fun contains(key: String): Boolean = preferences.contains(key)

    override fun edit(): SharedPreferences.Editor = Editor(preferences.edit())

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        // The wrapper passes this object as the source. The map keeps the wrapper reachable and
        // lets unregister find it.
        val inner = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> listener.onSharedPreferenceChanged(this, key) }
        listeners[listener] = inner
        preferences.registerOnSharedPreferenceChangeListener(inner)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        listeners.remove(listener)?.let { preferences.unregisterOnSharedPreferenceChangeListener(it) }
    }

    private inner class Editor(private val editor: SharedPreferences.Editor) : SharedPreferences.Editor {
        private fun put(key: String, type: Char, value: Any?): SharedPreferences.Editor {
            // A null value removes the key, as the platform editor does for putString(key, null).
            if (value == null) editor.remove(key) else editor.putString(key, seal(key, "$type:$value"))
            return this
        }

        override fun putString(key: String, value: String?) = put(key, 's', value)
        override fun putStringSet(key: String, values: MutableSet<String>?) =
            put(key, 'S', values?.joinToString("\u0000"))
        override fun putInt(key: String, value: Int) = put(key, 'i', value)
        override fun putLong(key: String, value: Long) = put(key, 'l', value)
        override fun putFloat(key: String, value: Float) = put(key, 'f', value)
        override fun putBoolean(key: String, value: Boolean) = put(key, 'b', value)
        /**
         * Remove and clear touch only keys, so they pass straight through without sealing.
         */
        override fun remove(key: String): SharedPreferences.Editor = apply { editor.remove(key) }
        override fun clear(): SharedPreferences.Editor = apply { editor.clear() }
        override fun commit(): Boolean = editor.commit()
        override fun apply() = editor.apply()
    }
}
