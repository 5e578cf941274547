/*
 * Creates the member-profile SharedPreferences once under a named qualifier. It then builds the
 * LoginLibrarySharedPreferenceManager singleton over that same instance.
 */
package com.privovio.loginlibrary.di

import android.content.SharedPreferences
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import org.koin.dsl.module

internal val loginSharedPreferencesModule = module {
    // Consumers must request this binding with the same qualifier, because an unqualified get will
    // not match it.
    single<SharedPreferences>(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED) {
        memberProfileSharedPreferencesDefinition(context = get())
    }

    single<LoginLibrarySharedPreferenceManager> {
        loginLibrarySharedPreferenceManagerDefinition(
            sharedPreferences = get(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED)
        )
    }
}
