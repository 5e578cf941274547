/*
 * Drives the publish flow end to end through the view model that the app's Koin graph builds,
 * against the server that AppFlow runs. Each test first calls start, which builds a new AppFlow,
 * clears the stored preferences and waits for the mood list; stop tears the AppFlow down after
 * each test. The view model handles events sent through sendEvent asynchronously, so every check
 * first waits with app.until on the state, or on the effects list that app.effects collects. Two
 * tests also render PublishPostPage in a Robolectric activity and read its semantics nodes by
 * their labels.
 */
package com.privovio.datingvoice.ui.view.publishPost

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.edit
import com.privovio.datingvoice.DatingVoiceApplication
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.dataStore.getDataStore
import com.privovio.datingvoice.model.repository.post.PostRepository
import com.privovio.datingvoice.model.usecase.setting.SettingUseCase
import com.privovio.datingvoice.ui.view.AppFlow
import com.privovio.datingvoice.ui.view.AppFlow.Companion.USER
import com.privovio.datingvoice.ui.view.post.PostViewModel
import com.privovio.datingvoice.ui.view.publishPost.model.CancelPublishButtonDialog
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEffect
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The publish page's view model, from the app's Koin graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DatingVoiceApplication::class)
class PublishPostFlowTest {
    /**
     * Only start sets this, so every test calls start before anything touches app.
     */
    private lateinit var app: AppFlow

    @After
    fun stop() = app.stop()

    /**
     * The limit goes to AppFlow; the first test passes 1, so one publish is accepted and the next
     * is refused. The view model is handed back only once its moods have loaded, because
     * OnSelectMood needs a mood taken from that list.
     */
    private fun start(limit: Int = 20): PublishPostViewModel {
        app = AppFlow(limit)
        // The preferences file outlives a test's application: start as a first visit.
        runBlocking { RuntimeEnvironment.getApplication().getDataStore().edit { it.clear() } }
        return app.koin.get<PublishPostViewModel>().also { vm -> app.until("moods") { vm.uiState.value.moods.isNotEmpty() } }
    }

    @Test
    fun publishedPostReachesTheServerAndOpensItsPageAFailureSaysSo() {
        val vm = start(limit = 1)
        // Collecting starts before the first event so that no effect is missed; the list grows as
        // effects arrive.
        val effects = app.effects(vm)
        // Index 1 needs at least two moods to have loaded.
        val mood = vm.uiState.value.moods[1]
        vm.sendEvent(PublishPostEvent.OnSelectMood(mood))
        vm.sendEvent(PublishPostEvent.OnContentChange("She said yes"))
        // Both events are handled asynchronously, so the wait covers both before the effects are
        // read.
        app.until("mood") { vm.uiState.value.mood == mood && vm.uiState.value.content == "She said yes" }
        // Selecting a mood emits exactly one vibrate effect, and typing content emits none.
        assertEquals(listOf<PublishPostEffect>(PublishPostEffect.MoodVibrate), effects.toList())

        vm.sendEvent(PublishPostEvent.OnClickPublish)
        // Three effects in all: the earlier MoodVibrate, the success toast at index 1 and the
        // navigation last.
        app.until("published") { effects.size == 3 }
        val postId = (effects.last() as PublishPostEffect.GoOnPostPage).postId
        assertEquals(PublishPostEffect.ShowToast(R.string.publish_post_success), effects[1])
        // Reads the user's posts back from the server; single fails unless exactly one post was
        // stored.
        val onServer = runBlocking { app.koin.get<PostRepository>().getPosts(USER, null).getOrThrow().contents.single() }
        // Id, text and mood are compared as one list, so a mismatch shows all three fields at
        // once.
        assertEquals(listOf(postId, "She said yes", mood.id), listOf(onServer.contentId, onServer.content, onServer.moodType?.id))

        // The post page the navigation opens shows the post and the server's AI replies.
        val page = app.koin.get<PostViewModel> { parametersOf(postId, null, true) }
        // Waits until loading ends and at least one reply has come; on an empty list the all check
        // below would pass trivially.
        app.until("post page") { !page.uiState.value.isLoading && page.uiState.value.comments.isNotEmpty() }
        assertEquals("She said yes", page.uiState.value.myPost.content)
        assertTrue(page.uiState.value.comments.all { "She said yes" in it.content })

        // Over the day's limit the server refuses.
        val again = app.koin.get<PublishPostViewModel>()
        // A second view model with its own effect collector, so the first publish's effects don't
        // mix in.
        val againEffects = app.effects(again)
        app.until("moods") { again.uiState.value.moods.isNotEmpty() }
        again.sendEvent(PublishPostEvent.OnContentChange("One more"))
        again.sendEvent(PublishPostEvent.OnClickPublish)
        // Waiting for isPublishing to drop as well as for an effect makes sure the request has
        // fully ended before the list is compared.
        app.until("refused") { againEffects.isNotEmpty() && !again.uiState.value.isPublishing }
        // Only the failure toast: no success toast, no navigation, and no vibrate because no mood
        // was chosen.
        assertEquals(listOf(PublishPostEffect.ShowToast(R.string.publish_post_fail)), againEffects.toList())
    }

    @Test
    fun emptyOrTooLongTextCantBePublishedAndLeavingAsksFirst() {
        val vm = start()
        var left = false
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // backToPreviousPage sets left, which is how the test sees the page leave.
        activity.setContent { PublishPostPage(vm, backToPreviousPage = { left = true }, goOnPostPage = {}, goOnBoardingPage = {}) }
        val publish = activity.getString(R.string.publish)
        // Finds the node labelled with the publish string; it counts as enabled only when the
        // Disabled property is absent and a click action is present.
        fun publishEnabled(): Boolean = app.semantics(activity).getValue(publish).config
            .let { it.getOrNull(SemanticsProperties.Disabled) == null && it.contains(SemanticsActions.OnClick) }
        // The content starts empty, so publish starts disabled.
        assertFalse(publishEnabled())
        // 500 characters still enable publish and 501 disable it, so the limit is 500 inclusive.
        vm.sendEvent(PublishPostEvent.OnContentChange("x".repeat(500)))
        assertTrue(publishEnabled())
        vm.sendEvent(PublishPostEvent.OnContentChange("x".repeat(501)))
        assertFalse(publishEnabled())

        // Closing asks first: the view model puts a CancelPublishButtonDialog into the state
        // instead of leaving.
        vm.sendEvent(PublishPostEvent.OnClickClose)
        app.until("dialog") { vm.uiState.value.dialog != null }
        val dialog = vm.uiState.value.dialog as CancelPublishButtonDialog
        assertEquals(R.string.confirm_left_publish, dialog.title)
        // The left button only clears the dialog; left staying false shows that the page stayed.
        dialog.buttonLeftClick()
        app.until("stay") { vm.uiState.value.dialog == null }
        assertFalse(left)
        vm.sendEvent(PublishPostEvent.OnClickClose)
        app.until("dialog") { vm.uiState.value.dialog != null }
        (vm.uiState.value.dialog as CancelPublishButtonDialog).buttonRightClick()
        // After a second close reopens the dialog, its right button leads to backToPreviousPage.
        app.until("left") { left }
    }

    @Test
    fun moodTutorialShowsOnceAndIsRemembered() {
        // start cleared the preferences, which makes this a first visit, so the tutorial shows.
        val first = start()
        assertTrue(first.uiState.value.isShowMoodTutorialItem)
        // It goes after three seconds by itself.
        app.until("tutorial dismissed") { !first.uiState.value.isShowMoodTutorialItem }
        // The dismissal is stored through SettingUseCase, not only held in the view model's state.
        assertTrue(runBlocking { app.koin.get<SettingUseCase>().hasShowMoodTutorial.first() })

        // This view model is fetched after the flag was stored, so it reads the flag as true and
        // doesn't show the tutorial.
        val second = app.koin.get<PublishPostViewModel>()
        app.until("moods") { second.uiState.value.moods.isNotEmpty() }
        assertFalse(second.uiState.value.isShowMoodTutorialItem)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun moodTutorialOpensUnderTheMoodButtonAtAnyDensity() {
        val vm = start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PublishPostPage(vm, backToPreviousPage = {}, goOnPostPage = {}, goOnBoardingPage = {}) }
        val tip = activity.getString(R.string.mood_group_tutorial)
        // Waits until the tip's node exists and has been laid out with a nonzero size; before
        // that, its bounds are missing or empty.
        app.until("tutorial") { app.semantics(activity)[tip]?.boundsInRoot?.isEmpty == false }
        val nodes = app.semantics(activity)
        val mood = nodes.getValue(activity.getString(R.string.mood_tag)).boundsInRoot
        // Density comes from the display metrics, so the expected offset scales with it: at
        // xxhdpi's density of 3, 12dp and 62dp become 36 px across and 186 px down from the mood
        // button's corner.
        val density = activity.resources.displayMetrics.density
        // The bubble's text sits inside its 50dp pointer row and 12dp padding, from the button's corner.
        assertEquals(mood.topLeft + Offset(12 * density, 62 * density), nodes.getValue(tip).boundsInRoot.topLeft)
    }
}
