package com.privovio.datingvoice.ui.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.FirebaseApp
import com.privovio.datingvoice.BaseViewModel
import com.privovio.datingvoice.DatingVoiceStart
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.mvi.UiEffect
import com.privovio.datingvoice.model.repository.user.UserRepository
import com.privovio.datingvoice.model.service.request.RequestUser
import com.privovio.datingvoice.model.usecase.user.UseCaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import standin.SocialAiServer
import java.time.Duration

/**
 * A test's part of the program's start: the stand-in server, the app's Koin graph (started by its Application) pointed
 * at it, and the user the launch page would have declared.
 */
class AppFlow(postLimitPerDay: Int = 20) {
    val server = SocialAiServer.start(postLimitPerDay = postLimitPerDay)
    val koin get() = GlobalContext.get()

    init {
        DatingVoiceStart.keepOffTheInternet()
        System.setProperty("datingvoice.socialUrl", server.socialUrl)
        System.setProperty("datingvoice.toolUrl", server.toolUrl)
        runBlocking { koin.get<UserRepository>().updateUser(RequestUser(USER, "token", 0, "", "Ann")).getOrThrow() }
        koin.declare(UseCaseUser(avatar = "", name = "Ann", frontEndId = USER, gender = Gender.Female), allowOverride = true)
    }

    fun stop() {
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        server.stop()
    }

    /** The effects [vm] sends from now on. */
    fun <F : UiEffect> effects(vm: BaseViewModel<*, *, F>): List<F> = mutableListOf<F>().also { list ->
        CoroutineScope(Dispatchers.Main).launch { vm.uiEffect.collect { list += it } }
    }

    /** Runs the main looper, its clock going on, until [done] holds (the server answers on other threads). */
    fun until(what: String = "condition", done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /** The merged semantics nodes of [activity]'s Compose screen, by their text. */
    fun semantics(activity: Activity): Map<String, SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        return roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to node } }.distinctBy { it.first }.toMap()
    }

    companion object {
        const val USER = "u1"
    }
}
