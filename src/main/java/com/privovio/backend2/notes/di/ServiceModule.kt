/*
 * Registers Koin singletons for notes: NotesService created from the BACKEND2_RETROFIT_V2
 * Retrofit, and NotesWebImpl wired to it, the manager and the BACKEND2_GSON Gson.
 */
package com.privovio.backend2.notes.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.notes.service.NotesService
import com.privovio.backend2.notes.service.NotesWeb
import com.privovio.backend2.notes.service.NotesWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val notesServiceModule = module {
    single<NotesService> {
        // Both definitions are singletons, so every injection gets the same instance.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(NotesService::class.java)
    }

    single<NotesWeb> {
        NotesWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
