/*
 * Starts the real Application and MainActivity once under Robolectric and checks that the launch
 * page shows its title and icon. It then asks the running Koin graph for every ViewModel bound in
 * viewModule and checks that each comes back as its declared type.
 */
package com.privovio.datingvoice

import androidx.lifecycle.ViewModel
import com.google.firebase.FirebaseApp
import com.privovio.datingvoice.di.viewModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.reflect.KClass

// One test: Koin's Compose lookup keeps the first root scope of the process, so the app is
// started once here.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DatingVoiceApplication::class)
class DatingVoiceAppTest {
    @After
    fun stop() {
        // Koin's global context and Firebase's app registry outlive the test instance, so both are
        // cleared for the next test class.
        stopKoin()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    @OptIn(KoinInternalApi::class)
    fun startShowsTheLaunchPageAndTheGraphMakesEveryViewModel() {
        val activity = DatingVoiceStart.startMainActivity()
        val texts = DatingVoiceStart.screenTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Dating Voice" in texts && "icon" in texts)

        val koin = GlobalContext.get()
        // Each mapping's primary type is the class its definition was declared for. The count of 8
        // pins the module's size, so adding or removing a ViewModel binding means changing it.
        val types = viewModule.mappings.values.map { it.beanDefinition.primaryType }
        assertEquals(8, types.size)
        for (type in types) {
            @Suppress("UNCHECKED_CAST")
            val vm = koin.get<ViewModel>(type as KClass<ViewModel>, null) { parametersOf("post1", null, false) }
            assertTrue(type.isInstance(vm))
        }
    }
}
