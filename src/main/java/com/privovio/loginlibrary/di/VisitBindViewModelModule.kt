/*
 * Declares the cellphone visit-bind view models as Koin factories, so each request builds a fresh
 * instance. Three of them use the shared BindCellphoneRepository singleton. VerifyViewModel
 * instead needs VerifyData passed as a parameter when it is requested.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphoneViewModel
import com.privovio.loginlibrary.view.visitbind.verify.VerifyViewModel
import org.koin.dsl.module

internal val visitBindViewModelModule = module {
    // Unlike the other factories, this one also injects the shared-preference manager.
    factory<RegisterCellphoneViewModel> {
        registerCellphoneViewModelDefinition(
            bindCellphoneRepository = get(),
            loginLibrarySharedPreferenceManager = get()
        )
    }

    // The verify data is passed in as the first definition parameter
    factory<VerifyViewModel> { (data: VerifyData) ->
        VerifyViewModel(
            get(),
            data
        )
    }

    factory<RegisterCellphonePasswordViewModel> {
        registerCellphonePasswordViewModelDefinition(
            bindCellphoneRepository = get()
        )
    }

    // Like the password view model above, this one is built with only the repository.
    factory<SmsViewModel> {
        smsViewModelDefinition(
            bindCellphoneRepository = get()
        )
    }
}
