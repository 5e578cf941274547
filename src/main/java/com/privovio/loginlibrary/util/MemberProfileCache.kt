package com.privovio.loginlibrary.util

import android.content.SharedPreferences
import com.google.gson.Gson
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.variable.MemberProfileData

/**
 * The logged-in member's profile, kept in [sharedPreferences] so it outlives the process.
 */
class MemberProfileCache(
    private val sharedPreferences: SharedPreferences,
    private val memberProfileManager: MemberProfileManager
) {
    private val gson = Gson()

    /**
     * Read from the preferences each time: the login module keeps a cache of its own over the same
     * preferences, and each must see what the other wrote.
     */
    val data: MemberProfileData
        get() = sharedPreferences.getString(KEY, null)
            ?.let { runCatching { gson.fromJson(it, MemberProfileData::class.java) }.getOrNull() }
            ?: MemberProfileData()

    /**
     * A change that a flow knows without asking backend2.
     */
    sealed class Update {
        data class Login(val memberPk: Int) : Update()
        data class BindCellphone(val cellphone: String) : Update()
    }

    @Synchronized
    fun update(update: Update) {
        save(
            when (update) {
                is Update.Login -> data.update(update.memberPk)
                is Update.BindCellphone -> data.copy(cellphone = update.cellphone, hasBindingCellphone = true)
            }
        )
    }

    /**
     * Fetches the profile and the cellphone account; either failure is thrown (a LoginErrorException)
     * and leaves the cache as it was.
     */
    suspend fun refresh(): MemberProfileData {
        val profile = memberProfileManager.getMemberProfile().getOrThrow()
        val accountInfo = memberProfileManager.getCellPhoneAccountInfo().getOrThrow()
        return synchronized(this) {
            data.update(profile).update(accountInfo).also { save(it) }
        }
    }

    @Synchronized
    fun clearCache() {
        sharedPreferences.edit().remove(KEY).apply()
    }

    private fun save(newData: MemberProfileData) {
        sharedPreferences.edit().putString(KEY, gson.toJson(newData)).apply()
    }

    private companion object {
        const val KEY = "loginLibrary_member_profile_data"
    }
}
