package com.privovio.loginlibrary.di

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.module.provider.data.AutoLoginDataProvider
import com.privovio.loginlibrary.module.provider.data.LoginDataProvider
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
 * Every binding here is a factory or a viewModel, so each injection gets its own instance and no
 * use case or provider is shared as a singleton.
 */
val loginModule = module {
    factory<SignUpRepository> {
        SignUpRepository()
    }

    factory<ForgotPasswordRepository> {
        ForgotPasswordRepository()
    }

    factory<RequestCellphoneVerifyCodeUseCase> {
        RequestCellphoneVerifyCodeUseCase(get(), get())
    }

    factory<GetCellphoneRegistrationCodeUseCase> {
        GetCellphoneRegistrationCodeUseCase(get(), get())
    }

    factory<FinishCellphoneSignUpUseCase> {
        FinishCellphoneSignUpUseCase(get())
    }

    factory<RequestEmailVerifyCodeUseCase> {
        RequestEmailVerifyCodeUseCase(get(), get())
    }

    factory<GetEmailRegistrationCodeUseCase> {
        GetEmailRegistrationCodeUseCase(get(), get())
    }

    factory<FinishEmailSignUpUseCase> {
        FinishEmailSignUpUseCase(get())
    }

    factory<RequestCellphoneVerifyCodeForgotPasswordUseCase> {
        RequestCellphoneVerifyCodeForgotPasswordUseCase(get(), get())
    }

    factory<ResetCellphonePasswordUseCase> {
        ResetCellphonePasswordUseCase(get(), get())
    }

    factory<VerifyCellphoneCodeForgotPasswordUseCase> {
        VerifyCellphoneCodeForgotPasswordUseCase(get(), get())
    }

    factory<RequestEmailVerifyCodeForgotPasswordUseCase> {
        RequestEmailVerifyCodeForgotPasswordUseCase(get(), get())
    }

    factory<ResetEmailPasswordUseCase> {
        ResetEmailPasswordUseCase(get(), get())
    }

    factory<VerifyEmailCodeForgotPasswordUseCase> {
        VerifyEmailCodeForgotPasswordUseCase(get(), get())
    }

    factory<AddAaidProvider> {
        AddAaidProvider()
    }

    factory<AddMemberTokenProvider> {
        AddMemberTokenProvider()
    }

    // Bound under the LoginProvider type, so callers must request LoginProvider; asking for
    // LoginDataProvider directly finds no definition.
    factory<LoginProvider> {
        LoginDataProvider(
            backend2Manager = get(),
            identityProviderWeb = get()
        )
    }

    // Like LoginProvider, this resolves only by the AutoLoginProvider type, not the concrete data
    // provider.
    factory<AutoLoginProvider> {
        AutoLoginDataProvider(
            backend2Manager = get(),
            identityProviderWeb = get()
        )
    }

    factory<MemberProfileProvider> {
        MemberProfileProvider()
    }

    factory<AuthProvider> {
        AuthProvider()
    }

    factory<GoogleSignInUseCase> {
        GoogleSignInUseCase(get())
    }

    viewModel<LoginViewModel> {
        // Resolved once so that one GlobalBackend2Manager instance is handed to the view model as
        // its maccountManager.
        val memberBackend2Manager = get<GlobalBackend2Manager>()
        LoginViewModel(
            autoLoginUseCase = get(),
            loginUseCase = get(),
            memberProfileUseCase = get(),
            loginRule = get(),
            aapiProvider = get(),
            memberTokenProvider = get(),
            maccountManager = memberBackend2Manager,
            initializeProvider = get(),
            googleSignInUseCase = get(),
            loginAnalyticsDataProvider = get()
        )
    }

    viewModel<RegistryCellphoneViewModel> {
        RegistryCellphoneViewModel(
            requestVerifyCodeUseCase = get(),
            registryAuthRule = get(),
            cellphoneRegistrationRule = get()
        )
    }

    // Every VerifyCodeViewModel definition carries a qualifier, so a screen must ask with the same
    // qualifier; an unqualified request has no matching definition.
    viewModel<VerifyCodeViewModel>(RegistryQualifier.CELLPHONE) {
        // The manager is resolved by its concrete type here, then passed under the maccountManager
        // name.
        val memberBackend2Manager = get<GlobalBackend2Manager>()
        VerifyCodeViewModel(
            getRegistrationCodeUseCase = get<GetCellphoneRegistrationCodeUseCase>(),
            registryAuthRule = get(),
            getSmsCodeUseCase = get<GetSmsCodeUseCase>(),
            maccountManager = memberBackend2Manager,
            lineLogin = get(),
            loginAnalyticsDataProvider = get()
        )
    }

    // Registered as PasswordViewModel, so screens request the base type plus the qualifier; the
    // concrete class alone is not a lookup key.
    viewModel<PasswordViewModel>(RegistryQualifier.CELLPHONE) {
        CellphoneRegistryPasswordViewModel(
            globalBackend2Manager = get(),
            finishCellphoneSignUpUseCase = get()
        )
    }

    // The four FlowSuccessViewModel definitions build the same thing and differ only in qualifier,
    // so each flow resolves its own definition.
    viewModel<FlowSuccessViewModel>(RegistryQualifier.CELLPHONE) {
        FlowSuccessViewModel(loginFlowMemberProfileUseCase = get())
    }

    viewModel<RegistryEmailViewModel> {
        RegistryEmailViewModel(
            requestVerifyCodeUseCase = get(),
            emailAuthProvider = get(),
        )
    }

    // Unlike the cellphone definition, this one passes no getSmsCodeUseCase.
    viewModel<VerifyCodeViewModel>(RegistryQualifier.EMAIL) {
        val memberBackend2Manager = get<GlobalBackend2Manager>()
        VerifyCodeViewModel(
            getRegistrationCodeUseCase = get<GetEmailRegistrationCodeUseCase>(),
            registryAuthRule = get(),
            maccountManager = memberBackend2Manager,
            lineLogin = get(),
            loginAnalyticsDataProvider = get()
        )
    }

    viewModel<PasswordViewModel>(RegistryQualifier.EMAIL) {
        EmailRegistryPasswordViewModel(
            globalBackend2Manager = get(),
            finishEmailSignUpUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(RegistryQualifier.EMAIL) {
        FlowSuccessViewModel(loginFlowMemberProfileUseCase = get())
    }

    // For forgot-password flows the dependencies are resolved by their parameter types alone, with
    // no explicit type argument.
    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        VerifyCodeViewModel(
            getSmsCodeUseCase = get(),
            getRegistrationCodeUseCase = get(),
            registryAuthRule = get(),
            maccountManager = get(),
            lineLogin = get(),
            loginAnalyticsDataProvider = get()
        )
    }

    // Uses the reset-password use case instead of a finish-sign-up use case, so completing this
    // screen resets an existing password.
    viewModel<PasswordViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        CellphoneForgotPasswordPasswordViewModel(
            globalBackend2Manager = get(),
            resetCellphonePasswordUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.CELLPHONE) {
        FlowSuccessViewModel(loginFlowMemberProfileUseCase = get())
    }

    viewModel<VerifyCodeViewModel>(ForgotPasswordQualifier.EMAIL) {
        VerifyCodeViewModel(
            getRegistrationCodeUseCase = get(),
            registryAuthRule = get(),
            maccountManager = get(),
            lineLogin = get(),
            loginAnalyticsDataProvider = get()
        )
    }

    viewModel<PasswordViewModel>(ForgotPasswordQualifier.EMAIL) {
        EmailForgotPasswordPasswordViewModel(
            globalBackend2Manager = get(),
            resetEmailPasswordUseCase = get()
        )
    }

    viewModel<FlowSuccessViewModel>(ForgotPasswordQualifier.EMAIL) {
        FlowSuccessViewModel(loginFlowMemberProfileUseCase = get())
    }

    // The no-operation view models are unqualified, so they are requested by their own concrete
    // types.
    viewModel<NoOperationVerifyCodeViewModel> {
        NoOperationVerifyCodeViewModel(
            getRegistrationCodeUseCase = get(),
            getSmsCodeUseCase = get(),
            maccountManager = get(),
            loginAnalyticsDataProvider = get()
        )
    }

    // Takes no dependencies, so resolving it never depends on other bindings being present.
    viewModel<NoOperationPasswordViewModel> {
        NoOperationPasswordViewModel()
    }

    viewModel<NoOperationFlowSuccessViewModel> {
        NoOperationFlowSuccessViewModel(loginFlowMemberProfileUseCase = get())
    }

    viewModel<ForgotPasswordViewModel> {
        ForgotPasswordViewModel()
    }

    // Unlike the verify step, this view model resolves its GetSmsCodeUseCase from the container.
    viewModel<MemberBindCellphoneInputViewModel> {
        MemberBindCellphoneInputViewModel(
            getSmsCodeUseCase = get()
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
                profileWeb = get(),
                profileCache = get()
            ),
        )
    }
}
