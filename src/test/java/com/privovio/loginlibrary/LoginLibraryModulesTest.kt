/*
 * Checks that every definition loginModule adds can be built from the host's backend2 modules
 * alone. Koin is started with only the host's modules and their bean definitions are recorded.
 * loginModule is then loaded, and the set difference gives the library's own definitions,
 * including those of the modules it includes. Each one is fetched by primary type and qualifier,
 * and every exception is collected, so one failing definition does not hide the others.
 */
package com.privovio.loginlibrary

import android.app.Application
import com.privovio.backend2.authorization.di.authorizationServiceModule
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.cellphone.di.cellphoneServiceModule
import com.privovio.backend2.common.di.commonServiceModule
import com.privovio.backend2.identityprovider.di.identityProviderServiceModule
import com.privovio.backend2.notification.di.notificationServiceModule
import com.privovio.backend2.profile.di.profileServiceModule
import com.privovio.loginlibrary.di.loginModule
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyViewModel
import com.privovio.loginlibrary.view.visitbind.verify.VerifyViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every definition that loginModule brings (with the internal modules it includes) resolves
 * against the modules a host provides.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginLibraryModulesTest {

    /**
     * Koin's context is global and cannot be started twice, so it is stopped after each test.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun everyDefinitionResolves() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                backend2Module, identityProviderServiceModule, commonServiceModule, cellphoneServiceModule,
                profileServiceModule, notificationServiceModule, authorizationServiceModule
            )
        }.koin
        // This snapshot is taken before loginModule loads, so the later subtraction leaves only
        // what loginModule brought in.
        val hostDefinitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet()
        koin.loadModules(listOf(loginModule))

        val libraryDefinitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.toSet() - hostDefinitions
        val failures = libraryDefinitions.mapNotNull { definition ->
            val parameters = when (definition.primaryType) {
                VerifyViewModel::class -> parametersOf(VerifyData(300, 60))
                MemberBindCellphoneVerifyViewModel::class -> parametersOf("0912345678")
                else -> parametersOf()
            }
            // Each failure becomes "definition: exception"; a success gives null, which mapNotNull
            // drops.
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parameters } }
                .exceptionOrNull()?.let { "$definition: $it" }
        }
        // Comparing with an empty list makes a failing assertion print every unresolved definition
        // at once.
        assertEquals(emptyList<String>(), failures)
    }
}
