/*
 * Koin module that turns the shared V2 Retrofit into a CrawlSettingService and hands that service,
 * a manager and the shared Gson to CrawlSettingWebImpl. Both are singletons, and neither is built
 * at start-up.
 */
package com.privovio.backend2.crawlsetting.di

import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_RETROFIT_V2
import com.privovio.backend2.crawlsetting.service.CrawlSettingService
import com.privovio.backend2.crawlsetting.service.CrawlSettingWeb
import com.privovio.backend2.crawlsetting.service.CrawlSettingWebImpl
import org.koin.dsl.module
import retrofit2.Retrofit

val crawlSettingServiceModule = module(createdAtStart = false) {

    single {
        //建立 retrofit
        val retrofit: Retrofit = get(BACKEND2_RETROFIT_V2)
        retrofit.create(CrawlSettingService::class.java)
    }

    single<CrawlSettingWeb> {
        CrawlSettingWebImpl(
            manager = get(),
            service = get(),
            gson = get(BACKEND2_GSON),
        )
    }
}
