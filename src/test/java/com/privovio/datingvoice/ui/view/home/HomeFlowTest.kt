/*
 * Checks the home page's view model and, in two tests, its Compose page, each built from the Koin
 * graph of an AppFlow made for that test. Data is seeded first through PostRepository,
 * EmojiRepository or PostUseCase. The test then sends HomeEvents, hands app.until a label and a
 * condition on uiState, and compares the state and the effects from app.effects with what the
 * repositories read back from the server. Every helper goes through app.koin, so start, or a
 * direct AppFlow, comes first.
 */
package com.privovio.datingvoice.ui.view.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.privovio.datingvoice.DatingVoiceApplication
import com.privovio.datingvoice.MainViewModel
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.Emoji
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.repository.emoji.EmojiRepository
import com.privovio.datingvoice.model.repository.post.PostRepository
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.usecase.post.PostUseCase
import com.privovio.datingvoice.model.usecase.user.UseCaseUser
import com.privovio.datingvoice.ui.view.AppFlow
import com.privovio.datingvoice.ui.view.AppFlow.Companion.USER
import com.privovio.datingvoice.ui.view.home.model.DeletePostButtonDialog
import com.privovio.datingvoice.ui.view.home.model.HomeEffect
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The home page's view model, from the app's Koin graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DatingVoiceApplication::class)
class HomeFlowTest {
    /**
     * Assigned by start, or directly in the header test; stop reads it after every test, so each
     * test must assign it.
     */
    private lateinit var app: AppFlow

    @After
    fun stop() = app.stop()

    /**
     * The limit goes to AppFlow. The default 20 leaves room, while the publish-limit test passes 1
     * so that a single post published through PostUseCase reaches it.
     */
    private fun start(limit: Int = 20): HomeViewModel {
        app = AppFlow(limit)
        return app.koin.get()
    }

    /**
     * getOrThrow fails the test at once on a failed request. Callers read the new post's
     * contentId, or take the first of contents as a comment to like.
     */
    private fun publish(text: String) = runBlocking {
        app.koin.get<PostRepository>().publishNewPost(RequestContentByPost(text, USER, null)).getOrThrow()
    }

    /**
     * USER's liked comments as the server holds them, so unlike and report are checked beyond the
     * view model's own state.
     */
    private fun liked() = runBlocking {
        app.koin.get<PostRepository>().getLikeComments(USER, SortOrder.NewToOld, null).getOrThrow().contents
    }

    /**
     * The contentIds of USER's posts on the server: cancelling must leave both, and confirming
     * must leave one.
     */
    private fun serverPosts() = runBlocking {
        app.koin.get<PostRepository>().getPosts(USER, null).getOrThrow().contents.map { it.contentId }
    }

    @Test
    fun postsPageOnScrollLikedCommentsAreUnlikedAndReported() {
        val vm = start()
        // Twelve plain posts plus the three below make fifteen in all; each of the three has its
        // first content, a comment, liked.
        val ids = (1..12).map { publish("post $it").post.contentId!! }
        val comments = (1..3).map { publish("liked $it").contents.first() }
        comments.forEach { runBlocking { app.koin.get<EmojiRepository>().giveEmoji(it.contentId!!, Emoji.Like.backendInt, USER).getOrThrow() } }

        vm.sendEvent(HomeEvent.RefreshPost)
        app.until("first page") { !vm.uiState.value.isLoading && vm.uiState.value.posts.isNotEmpty() }
        // Newest first, the first page holds liked 3 to liked 1 and post 12 to post 6: ten of the
        // fifteen.
        assertEquals(10, vm.uiState.value.posts.size)
        // Liked comments newest first.
        assertEquals(comments.reversed().map { it.contentId }, vm.uiState.value.likeComments.map { it.id })

        vm.sendEvent(HomeEvent.LoadMore)
        app.until("second page") { vm.uiState.value.posts.size == 15 && !vm.uiState.value.isLoading }
        // The second page adds post 5 to post 1. ids.reversed() runs from post 12 down to post 1,
        // so its last five match the list's last five.
        assertEquals(ids.reversed().takeLast(5), vm.uiState.value.posts.takeLast(5).map { it.contentId })

        // Collected only from here, so the refresh and paging effects before this point stay out
        // of the final comparison.
        val effects = app.effects(vm)
        // The first two entries are liked 3, to be unliked, and liked 2, to be reported.
        val (unliked, reported) = vm.uiState.value.likeComments
        vm.sendEvent(HomeEvent.OnClickDislikeComment(unliked))
        app.until("unlike") { unliked !in vm.uiState.value.likeComments }
        assertTrue(liked().none { it.contentId == unliked.id })

        vm.sendEvent(HomeEvent.OnClickCommentMore(reported))
        app.until("more sheet") { vm.uiState.value.likeCommentMoreDialog == reported }
        // Reporting goes through the more sheet, which is opened first; the sheet is closed again
        // once the report lands.
        vm.sendEvent(HomeEvent.OnClickHatredOrDisturb(reported))
        app.until("report") { vm.uiState.value.likeComments.any { it.id == reported.id && it.isReported } }
        assertEquals(null, vm.uiState.value.likeCommentMoreDialog)
        assertTrue(liked().single { it.contentId == reported.id }.isReported!!)
        assertEquals(listOf(HomeEffect.ShowToast(R.string.unlike_comment), HomeEffect.ShowReportDone(reported.name)), effects)
    }

    @Test
    fun deleteAsksFirstThenRemovesThePostHereAndOnTheServer() {
        val vm = start()
        val (kept, deleted) = listOf(publish("kept"), publish("deleted")).map { it.post.contentId!! }
        vm.sendEvent(HomeEvent.RefreshPost)
        app.until("posts") { vm.uiState.value.posts.size == 2 && !vm.uiState.value.isLoading }

        // OnClickDelete only opens a DeletePostButtonDialog; nothing is removed until its right
        // button is pressed.
        vm.sendEvent(HomeEvent.OnClickDelete(vm.uiState.value.posts.first { it.contentId == deleted }))
        app.until("dialog") { vm.uiState.value.dialog != null }
        val dialog = vm.uiState.value.dialog as DeletePostButtonDialog
        // The left button cancels: the dialog closes, and the server still holds both posts.
        dialog.buttonLeftClick()
        app.until("cancel") { vm.uiState.value.dialog == null }
        assertEquals(2, serverPosts().size)

        vm.sendEvent(HomeEvent.OnClickDelete(vm.uiState.value.posts.first { it.contentId == deleted }))
        app.until("dialog") { vm.uiState.value.dialog != null }
        (vm.uiState.value.dialog as DeletePostButtonDialog).buttonRightClick()
        app.until("delete") { vm.uiState.value.posts.size == 1 && vm.uiState.value.dialog == null }
        assertEquals(listOf(kept), serverPosts())
    }

    @Test
    fun plusOpensPublishBelowTheLimitAndWarnsAtIt() {
        val vm = start(limit = 1)
        val effects = app.effects(vm)
        vm.sendEvent(HomeEvent.OnClickPublishPost)
        app.until("publish page") { effects.isNotEmpty() }
        assertEquals(HomeEffect.GoOnPublishPostPage, effects.single())

        // As the publish page does, so the count the use case keeps goes up.
        runBlocking { app.koin.get<PostUseCase>().publishNewPost(RequestContentByPost("the only one today", USER, null)).getOrThrow() }
        // A fresh view model with its own effect list, so the single effect expected is the one
        // shown at the limit.
        val next = app.koin.get<HomeViewModel>()
        val nextEffects = app.effects(next)
        next.sendEvent(HomeEvent.OnClickPublishPost)
        app.until("limit") { nextEffects.isNotEmpty() }
        assertEquals(HomeEffect.ShowToast(R.string.post_is_up_to_limit), nextEffects.single())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theHeaderShowsTheUsersPictureFromTheServer() {
        // Made directly rather than through start, since the user is replaced before any page is
        // built; NATIVE graphics let root.draw paint real pixels.
        app = AppFlow()
        val picture = app.server.toolUrl + "files/avatar-1.png" // a light blue (0x4FC3F7) square
        app.koin.declare(UseCaseUser(avatar = picture, name = "Ann", frontEndId = USER, gender = Gender.Female), allowOverride = true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HomePage(MainViewModel(), app.koin.get(), app.koin.get(), {}, { _, _ -> }, {}, {}, {}) }
        val root = activity.window.decorView
        // The picture arrives asynchronously, so each round redraws the window and reads the pixel
        // at the avatar's centre until it has the picture's colour.
        app.until("the picture") {
            // Walks the views one tree level at a time, ending when a level has no children, and
            // takes the first ViewRootForTest, the Compose host.
            val compose = generateSequence(listOf(root)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> List(g.childCount) { g.getChildAt(it) } }.orEmpty() }.ifEmpty { null } }
                .flatten().filterIsInstance<ViewRootForTest>().first()
            val avatar = compose.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .first { "avatar" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }.boundsInWindow.center
            val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            screen.getPixel(avatar.x.toInt(), avatar.y.toInt()) == 0xFF4FC3F7.toInt()
        }
    }

    @Test
    fun eachEmptyListShowsItsText() {
        val vm = start()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            HomePage(MainViewModel(), app.koin.get(), vm, {}, { _, _ -> }, {}, {}, {})
        }
        // app.semantics gives the screen's nodes keyed by their text, so presence is a key check
        // and the tab is found with getValue.
        fun nodes() = app.semantics(activity)
        app.until("empty post list") { activity.getString(R.string.here_empty) in nodes().keys }
        // Invokes the like tab's click action directly, switching to the liked-comments list,
        // which is empty as well.
        nodes().getValue(activity.getString(R.string.home_like)).config[SemanticsActions.OnClick].action!!()
        app.until("empty liked list") { activity.getString(R.string.no_like_comment_title) in nodes().keys }
    }
}
