/*
 * Builds the objects that the library's Koin modules register: the token getters, the encrypted
 * member-profile preferences, the member-profile cache, the cellphone-binding repository and the
 * guest-binding view models. Functions declared on Scope resolve part of their dependencies with
 * get(), the profile cache by the LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED qualifier. The others are
 * built only from their arguments. The token getters and the preference manager come from
 * LoginLibrarySharedPreferenceManager.getInstance.
 */
package com.privovio.loginlibrary.di

import android.content.Context
import android.content.SharedPreferences
import com.privovio.crypto.tink.SecureAesPreferences
import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.loginlibrary.module.async.CloudMessageTokenGetter
import com.privovio.loginlibrary.module.async.DeviceTokenGetter
import com.privovio.loginlibrary.module.async.IGetCloudMessageToken
import com.privovio.loginlibrary.module.async.IGetDeviceToken
import com.privovio.loginlibrary.module.manager.MemberProfileManager
import com.privovio.loginlibrary.module.provider.rule.MemberProfileProvider
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.MemberProfileCache
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphonePasswordViewModel
import com.privovio.loginlibrary.view.visitbind.registery.RegisterCellphoneViewModel
import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The name of the member-profile preferences (encrypted) that the library's modules share.
 */
val LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED: StringQualifier = named("login_member_profile_shared_preferences")

/**
 * File name given to SecureAesPreferences for the member-profile store; it is separate from the
 * qualifier name above, which only names the Koin binding.
 */
private const val MEMBER_PROFILE_PREFERENCES = "login_library_member_profile"

/**
 * The getter writes the advertising id it reads into the preference manager taken from the
 * context.
 */
internal fun Scope.deviceTokenDefinition(context: Context, sharedPreferences: SharedPreferences): IGetDeviceToken =
    DeviceTokenGetter(context, LoginLibrarySharedPreferenceManager.getInstance(context))

internal fun Scope.cloudMessageTokenDefinition(context: Context, sharedPreferences: SharedPreferences): IGetCloudMessageToken =
    CloudMessageTokenGetter(LoginLibrarySharedPreferenceManager.getInstance(context))

/**
 * Needs nothing from the container, only the context, so it is a plain function rather than a
 * Scope extension.
 */
internal fun memberProfileSharedPreferencesDefinition(context: Context): SharedPreferences =
    SecureAesPreferences(context, MEMBER_PROFILE_PREFERENCES)

/**
 * get() resolves a Context from the scope, the type that getInstance takes.
 */
internal fun Scope.loginLibrarySharedPreferenceManagerDefinition(sharedPreferences: SharedPreferences): LoginLibrarySharedPreferenceManager =
    LoginLibrarySharedPreferenceManager.getInstance(get())

/**
 * The cache reads and writes the member-profile preferences and fetches through [privateMemoryCache].
 */
internal fun Scope.memberProfileCacheDefinition(
    privateMemoryCache: MemberProfileProvider,
    loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager
): MemberProfileCache = MemberProfileCache(
    get(LOGIN_MEMBER_PROFILE_SHARED_PREF_NAMED),
    MemberProfileManager(privateMemoryCache)
)

/**
 * The repository calls the cellphone web service and keeps its results through the preference
 * manager.
 */
internal fun bindCellphoneRepositoryDefinition(
    apiUserService: CellphoneWeb,
    loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager
): BindCellphoneRepository = BindCellphoneRepository(apiUserService, loginLibrarySharedPreferenceManager)

/**
 * The binding view models below are built from the repository they receive.
 */
internal fun registerCellphoneViewModelDefinition(
    bindCellphoneRepository: BindCellphoneRepository,
    loginLibrarySharedPreferenceManager: LoginLibrarySharedPreferenceManager
): RegisterCellphoneViewModel = RegisterCellphoneViewModel(bindCellphoneRepository, loginLibrarySharedPreferenceManager)

internal fun registerCellphonePasswordViewModelDefinition(
    bindCellphoneRepository: BindCellphoneRepository
): RegisterCellphonePasswordViewModel = RegisterCellphonePasswordViewModel(bindCellphoneRepository)

internal fun smsViewModelDefinition(bindCellphoneRepository: BindCellphoneRepository): SmsViewModel =
    SmsViewModel(bindCellphoneRepository)
