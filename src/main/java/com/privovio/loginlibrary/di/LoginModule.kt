/*
 * Registers with Koin the login library's repositories, use cases, data providers and view models,
 * and pulls in the library's other modules through includes. Each get() call resolves a dependency
 * by its parameter type, so repositories feed use cases and use cases feed view models. The
 * verify-code, password and flow-success screens each have one base view-model type with five
 * definitions: one for each pairing of registry or forgot-password with cellphone or email, plus
 * an unqualified no-operation fallback. Every definition here is a factory or viewModel, so each
 * resolution builds a new object, and nothing in this module is shared as a singleton.
 */
package com.privovio.loginlibrary.di

import com.privovio.loginlibrary.module.provider.data.AutoLoginDataProvider
import com.privovio.loginlibrary.module.provider.data.LoginDataProvider
import com.privovio.loginlibrary.module.provider.data.MemberProfileDataProvider
import com.privovio.loginlibrary.module.cache.LoginCacheDatabase
import com.privovio.loginlibrary.module.usecase.login.account.GetNewInputUseCase
import com.privovio.loginlibrary.module.usecase.login.account.GetSafeAccountUseCase
import com.privovio.loginlibrary.module.usecase.login.checkinput.CheckInputUseCase
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneForgotPasswordFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.cellphone.CellphoneRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailForgotPasswordFlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.email.EmailRegistryFlowSuccessViewModel
import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneForgotPasswordVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.cellphone.CellphoneRegistryVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.email.EmailForgotPasswordVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.email.EmailRegistryVerifyCodeViewModel
import org.koin.android.ext.koin.androidContext
import com.privovio.loginlibrary.module.provider.rule.AddAaidProvider
import com.privovio.loginlibrary.module.provider.rule.AddMemberTokenProvider
import com.privovio.loginlibrary.module.provider.rule.AuthProvider
import com.privovio.loginlibrary.module.provider.rule.AutoLoginProvider
import com.privovio.loginlibrary.module.provider.rule.LoginProvider
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.repository.forgotpassword.ForgotPasswordRepository
import com.privovio.loginlibrary.module.repository.singup.SignUpRepository
import com.privovio.loginlibrary.module.usecase.cellphone.finishsignup.FinishCellphoneSignUpUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.getregistrationcode.GetCellphoneRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycode.RequestCellphoneVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.resetpassword.ResetCellphonePasswordUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.sms.GetSmsCodeUseCase
import com.privovio.loginlibrary.module.usecase.cellphone.verifycodeforgotpassword.VerifyCellphoneCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.finishsignup.FinishEmailSignUpUseCase
import com.privovio.loginlibrary.module.usecase.email.getregistrationcode.GetEmailRegistrationCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycode.RequestEmailVerifyCodeUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.resetpassword.ResetEmailPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.verifycodeforgotpassword.VerifyEmailCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.login.googlesignin.GoogleSignInUseCase
import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessViewModel
import com.privovio.loginlibrary.view.flowsuccess.NoOperationFlowSuccessViewModel
import com.privovio.loginlibrary.view.forgotpassword.ForgotPasswordViewModel
import com.privovio.loginlibrary.view.login.LoginViewModel
import com.privovio.loginlibrary.view.password.NoOperationPasswordViewModel
import com.privovio.loginlibrary.view.password.PasswordViewModel
import com.privovio.loginlibrary.view.password.cellphone.CellphoneForgotPasswordPasswordViewModel
import com.privovio.loginlibrary.view.password.cellphone.CellphoneRegistryPasswordViewModel
import com.privovio.loginlibrary.view.password.email.EmailForgotPasswordPasswordViewModel
import com.privovio.loginlibrary.view.password.email.EmailRegistryPasswordViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.verifycode.NoOperationVerifyCodeViewModel
import com.privovio.loginlibrary.view.verifycode.VerifyCodeViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module value that the host hands to its Koin setup. A qualified definition and an unqualified
 * one for the same type do not clash, which is why the three screen base types can each be bound
 * several times below.
 */
val loginModule = module {
    // The host loads only this module; the library's own services, preferences, cache and
    // guest-binding definitions come with it.
    includes(
        loginServiceModule,
        loginSharedPreferencesModule,
        memberProfileCacheModule,
        visitBindRepositoryModule,
        visitBindViewModelModule
    )

    // The repositories take no arguments. Because they are factories, every use case that asks for
    // one gets its own fresh instance, and no state is kept between them.
    factory<SignUpRepository> {
        SignUpRepository()
    }

    factory<ForgotPasswordRepository> {
        ForgotPasswordRepository()
    }

    // Each use case takes one argument, found by its parameter type. That type must be defined in
    // this module or in an included one, or resolution fails when the use case is first requested.
    factory<RequestCellphoneVerifyCodeUseCase> {
        RequestCellphoneVerifyCodeUseCase(get())
    }

    factory<GetCellphoneRegistrationCodeUseCase> {
        GetCellphoneRegistrationCodeUseCase(get())
    }

    factory<FinishCellphoneSignUpUseCase> {
        FinishCellphoneSignUpUseCase(get())
    }

    factory<RequestEmailVerifyCodeUseCase> {
        RequestEmailVerifyCodeUseCase(get())
    }

    factory<GetEmailRegistrationCodeUseCase> {
        GetEmailRegistrationCodeUseCase(get())
    }

    factory<FinishEmailSignUpUseCase> {
        FinishEmailSignUpUseCase(get())
    }

    // The forgot-password use cases follow the same one-argument pattern. The request-code ones
    // are also injected into ForgotPasswordViewModel, so the entry screen and the verify screen
    // each hold separate instances.
    factory<RequestCellphoneVerifyCodeForgotPasswordUseCase> {
        RequestCellphoneVerifyCodeForgotPasswordUseCase(get())
    }

    factory<ResetCellphonePasswordUseCase> {
        ResetCellphonePasswordUseCase(get())
    }

    factory<VerifyCellphoneCodeForgotPasswordUseCase> {
        VerifyCellphoneCodeForgotPasswordUseCase(get())
    }

    factory<RequestEmailVerifyCodeForgotPasswordUseCase> {
        RequestEmailVerifyCodeForgotPasswordUseCase(get())
    }

    factory<ResetEmailPasswordUseCase> {
        ResetEmailPasswordUseCase(get())
    }

    factory<VerifyEmailCodeForgotPasswordUseCase> {
        VerifyEmailCodeForgotPasswordUseCase(get())
    }

    // These providers are built with no arguments, so nothing they need comes from the container.
    factory<AddAaidProvider> {
        AddAaidProvider()
    }

    factory<AddMemberTokenProvider> {
        AddMemberTokenProvider()
    }

    // Binds the LoginProvider type to LoginDataProvider. Consumers ask for the interface and get
    // this implementation. The named arguments manager and identityProviderWeb are resolved by
    // their declared types, not by their names.
    factory<LoginProvider> {
        LoginDataProvider(
            manager = get(),
            identityProviderWeb = get()
        )
    }

    // Built the same way as LoginProvider, from the same two dependency types, but bound to
    // AutoLoginProvider.
    factory<AutoLoginProvider> {
        AutoLoginDataProvider(
            manager = get(),
            identityProviderWeb = get()
        )
    }

    // Needs two web dependencies, commonWeb and cellphoneWeb. Both must be resolvable when a
    // MemberProfileProvider is requested.
    factory<MemberProfileProvider> {
        MemberProfileDataProvider(
            commonWeb = get(),
            cellphoneWeb = get()
        )
    }

    // Registered under its own concrete type, with no interface binding.
    factory<AuthProvider> {
        AuthProvider()
    }

    // androidContext() only works if the host set an Android context in its Koin start-up. Without
    // it, resolving this use case throws.
    factory<GoogleSignInUseCase> {
        GoogleSignInUseCase(androidContext())
    }

    // Only googleSignInUseCase and sharedPreferenceManager come from the container. The other
    // three use cases are built right here, so other definitions cannot replace them.
    viewModel<LoginViewModel> {
        LoginViewModel(
            googleSignInUseCase = get(),
            checkInputUseCase = CheckInputUseCase {
                // This lambda is handed to CheckInputUseCase rather than run now. The database
                // instance is looked up only when the use case invokes it, not when the view model
                // is created.
                LoginCacheDatabase.getInstance(androidContext()).loginInfoDao()
            },
            getSafeAccountUseCase = GetSafeAccountUseCase(),
            getNewInputUseCase = GetNewInputUseCase(),
            sharedPreferenceManager = get()
        )
    }

    // Unqualified, because there is only one cellphone registration entry screen. It shares the
    // verify-code request use case type with the cellphone registry verify screen.
    viewModel<RegistryCellphoneViewModel> {
        RegistryCellphoneViewModel(
            googleSignInUseCase = get(),
            requestCellphoneVerifyCodeUseCase = get()
        )
    }

    // Every VerifyCodeViewModel definition carries a qualifier, so a screen must ask with the same
    // qualifier; an unqualified request gets the no-operation one.
    viewModel<VerifyCodeViewModel>(RegistryQualifier.CELLPHONE) {
        // Builds a fresh registration-code use case and a fresh resend use case for each view
        // model instance. A cellphone registration flow must use RegistryQualifier.CELLPHONE for
        // all three screens so that verify, password and success stay on the same path.
        CellphoneRegistryVerifyCodeViewModel(
            getCellphoneRegistrationCodeUseCase = get(),
            requestCellphoneVerifyCodeUseCase = get()
        )
    }

    viewModel<PasswordViewModel>(RegistryQualifier.CELLPHONE) {
        // The password step finishes sign-up through FinishCellphoneSignUpUseCase, alongside the
        // manager dependency.
        CellphoneRegistryPasswordViewModel(
            manager = get(),
            finishCellphoneSignUpUseCase = get()
        )
    }

    // Each flow resolves its own FlowSuccessViewModel, which logs in its own way.
    viewModel<FlowSuccessViewModel>(RegistryQualifier.CELLPHONE) {
        // Takes no constructor arguments. Any login work after sign-up happens inside the view
        // model itself.
        CellphoneRegistryFlowSuccessViewModel()
    }

    viewModel<RegistryEmailViewModel> {
        RegistryEmailViewModel(
            googleSignInUseCase = get(),
            requestEmailVerifyCodeUseCase = get()
        )
    }

    // Email counterpart of the cellphone registry chain, selected with RegistryQualifier.EMAIL.
    // Asking with the cellphone qualifier gives the cellphone class instead.
    viewModel<VerifyCodeViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryVerifyCodeViewModel(
            getEmailRegistrationCodeUseCase = get(),
            requestEmailVerifyCodeUseCase = get()
        )
    }

    viewModel<PasswordViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryPasswordViewModel(
            manager = get(),
            finishEmailSignUpUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryFlowSuccessViewModel()
    }

    // The forgot-password qualifiers are a separate set from the registry ones. The same base type
    // can therefore have both a registry binding and a forgot-password binding for each channel.
    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        CellphoneForgotPasswordVerifyCodeViewModel(
            verifyCellphoneCodeForgotPasswordUseCase = get(),
            requestCellphoneVerifyCodeForgotPasswordUseCase = get()
        )
    }

    viewModel<PasswordViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        // Resets the password through ResetCellphonePasswordUseCase instead of finishing a
        // sign-up. Both use the same base type, so the page cannot tell which one it received.
        CellphoneForgotPasswordPasswordViewModel(
            manager = get(),
            resetCellphonePasswordUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        CellphoneForgotPasswordFlowSuccessViewModel()
    }

    // Verifies the code with VerifyEmailCodeForgotPasswordUseCase and resends it with
    // RequestEmailVerifyCodeForgotPasswordUseCase.
    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordVerifyCodeViewModel(
            verifyEmailCodeForgotPasswordUseCase = get(),
            requestEmailVerifyCodeForgotPasswordUseCase = get()
        )
    }

    viewModel<PasswordViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordPasswordViewModel(
            manager = get(),
            resetEmailPasswordUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordFlowSuccessViewModel()
    }

    // The no-operation view models are unqualified: the pages ask for the base type without a
    // qualifier.
    viewModel<VerifyCodeViewModel> {
        // Fallback for the verify-code page when it is resolved without a qualifier. It needs no
        // dependencies.
        NoOperationVerifyCodeViewModel()
    }

    viewModel<PasswordViewModel> {
        NoOperationPasswordViewModel()
    }

    viewModel<FlowSuccessViewModel> {
        NoOperationFlowSuccessViewModel()
    }

    // Entry screen for forgot password, covering both channels. It holds the cellphone and email
    // request use cases together, while the verify screens hold only one each.
    viewModel<ForgotPasswordViewModel> {
        ForgotPasswordViewModel(
            requestCellphoneVerifyCodeForgotPasswordUseCase = get(),
            requestEmailVerifyCodeForgotPasswordUseCase = get()
        )
    }

    viewModel<MemberBindCellphoneInputViewModel> {
        // GetSmsCodeUseCase is not registered in the container. It is built here from profileWeb,
        // and the bind-verify definition builds its own separate copy.
        MemberBindCellphoneInputViewModel(
            getSmsCodeUseCase = GetSmsCodeUseCase(
                profileWeb = get()
            )
        )
    }

    // The cellphone number is passed in as the first definition parameter
    viewModel<MemberBindCellphoneVerifyViewModel> { (cellphone: String) ->
        MemberBindCellphoneVerifyViewModel(
            cellphone = cellphone,
            memberBindCellphoneVerifyUseCase = MemberBindCellphoneVerifyUseCase(
                getSmsCodeUseCase = GetSmsCodeUseCase(
                    profileWeb = get()
                ),
                web = get(),
                memberProfileCache = get()
            ),
        )
    }
}
