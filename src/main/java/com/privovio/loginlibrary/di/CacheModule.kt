/*
 * Registers one shared MemberProfileCache in Koin, built from the injected private memory cache
 * and shared-preference manager.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.util.MemberProfileCache
import org.koin.dsl.module

internal val memberProfileCacheModule = module {
    single<MemberProfileCache> {
        memberProfileCacheDefinition(
            privateMemoryCache = get(),
            loginLibrarySharedPreferenceManager = get()
        )
    }
}
