/*
 * Koin bindings for the chat API: one lazily created Retrofit proxy, and one web wrapper that uses
 * it.
 */
package com.privovio.backend2.chat.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.chat.service.ChatRoomService
import com.privovio.backend2.chat.service.ChatRoomWeb
import com.privovio.backend2.chat.service.ChatRoomWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val chatRoomServiceModule = module {
    single<ChatRoomService> {
        // The proxy is built from the Retrofit qualified by BACKEND2_RETROFIT_V2, so it shares
        // that client and its converters.
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(ChatRoomService::class.java)
    }

    single<ChatRoomWeb> {
        // manager and service resolve by parameter type; gson resolves to the BACKEND2_GSON
        // qualified instance.
        ChatRoomWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
