/*
 * Registers singleton device-token and cloud-message-token providers. Both get the app context and
 * the same member-profile SharedPreferences, which is selected by its named qualifier.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.async.IGetCloudMessageToken
import com.privovio.loginlibrary.module.async.IGetDeviceToken
import org.koin.dsl.module

internal val loginServiceModule = module {
    single<IGetDeviceToken> {
        // This qualifier must match the one used for the SharedPreferences binding in
        // loginSharedPreferencesModule.
        deviceTokenDefinition(
            context = get(),
            sharedPreferences = get(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED)
        )
    }

    single<IGetCloudMessageToken> {
        cloudMessageTokenDefinition(
            context = get(),
            sharedPreferences = get(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED)
        )
    }
}
