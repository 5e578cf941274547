/*
 * Registers Koin singletons for image recognition: a Retrofit proxy of ImageRecognitionService
 * created from the Retrofit qualified BACKEND2_RETROFIT_V2, and an ImageRecognitionWebImpl
 * combining the global manager, that service and the BACKEND2_GSON Gson.
 */
package com.privovio.backend2.imagerecognition.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.imagerecognition.service.ImageRecognitionService
import com.privovio.backend2.imagerecognition.service.ImageRecognitionWeb
import com.privovio.backend2.imagerecognition.service.ImageRecognitionWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin of service level.
 */
val imageRecognitionServiceModule = module {
    single<ImageRecognitionService> {
        val retrofit = get<Retrofit>(BACKEND2_RETROFIT_V2)
        retrofit.create(ImageRecognitionService::class.java)
    }

    //Base Web
    single<ImageRecognitionWeb> {
        val globalManager :GlobalBackend2Manager = get()
        // The unqualified service get() is resolved from the definition above when this singleton
        // is first requested.
        ImageRecognitionWebImpl(
            manager = globalManager,
            service = get(),
            gson = get(BACKEND2_GSON)
        )
    }
}
