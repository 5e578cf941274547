/*
 * Provides two Koin singleton data stores built from the Android context: one takes the context
 * directly, the other a store from the getDataStore extension.
 */
package com.privovio.datingvoice.di

import com.privovio.datingvoice.model.dataStore.FrontEndIdDataStore
import com.privovio.datingvoice.model.dataStore.SettingDataStore
import com.privovio.datingvoice.model.dataStore.getDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val dataStoreModule = module {
    single {
        FrontEndIdDataStore(androidContext())
    }
    single {
        SettingDataStore(androidContext().getDataStore())
    }
}
