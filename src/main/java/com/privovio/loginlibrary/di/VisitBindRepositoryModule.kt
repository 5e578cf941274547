/*
 * Registers a single BindCellphoneRepository that the visit-bind view models share. It is built
 * from the injected user API service and shared-preference manager.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import org.koin.dsl.module

internal val visitBindRepositoryModule = module {
    single<BindCellphoneRepository> {
        bindCellphoneRepositoryDefinition(
            apiUserService = get(),
            loginLibrarySharedPreferenceManager = get()
        )
    }
}
