/*
 * Registers analytics singletons: a Mixpanel tracker and an EventLogger built from that tracker
 * and the app's Firebase Analytics instance.
 */
package com.privovio.datingvoice.di

import com.privovio.datingvoice.event.EventLogger
import com.privovio.datingvoice.event.MixpanelTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val loggerModule = module {
    single {
        MixpanelTracker(androidContext())
    }
    // get() is resolved when this singleton is first created, so definition order within the
    // module does not matter.
    single {
        EventLogger(
            context = androidContext(),
            mixpanelTracker = get(),
            firebaseAnalytics = FirebaseAnalytics.getInstance(androidApplication())
        )
    }
}
