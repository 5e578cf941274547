/*
 * Registers Koin singletons for note extensions: the Retrofit interface created from the
 * BACKEND2_RETROFIT_V2 Retrofit, and NoteExtensionWebImpl, wired to that service, the manager and
 * the BACKEND2_GSON Gson.
 */
package com.privovio.backend2.note_extension.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.note_extension.service.NoteExtensionService
import com.privovio.backend2.note_extension.service.NoteExtensionWeb
import com.privovio.backend2.note_extension.service.NoteExtensionWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val noteExtensionServiceModule = module {
    single<NoteExtensionService> {
        // Built once, on first request; startup fails at that point if the qualified Retrofit is
        // missing.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(NoteExtensionService::class.java)
    }

    single<NoteExtensionWeb> {
        NoteExtensionWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
