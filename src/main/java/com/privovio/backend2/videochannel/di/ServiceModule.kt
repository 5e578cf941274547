/*
 * Koin module for the video channel. It creates VideoChannelService from the BACKEND2_RETROFIT_V2
 * Retrofit, and one VideoChannelWebImpl from the unqualified manager, that service and the
 * BACKEND2_GSON Gson.
 */
package com.privovio.backend2.videochannel.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.videochannel.service.VideoChannelService
import com.privovio.backend2.videochannel.service.VideoChannelWeb
import com.privovio.backend2.videochannel.service.VideoChannelWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val videoChannelServiceModule = module {
    single<VideoChannelService> {
        get<Retrofit>(BACKEND2_RETROFIT_V2).create(VideoChannelService::class.java)
    }

    single<VideoChannelWeb> {
        // The named arguments must match VideoChannelWebImpl's constructor, and service = get()
        // resolves to the singleton above.
        VideoChannelWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
