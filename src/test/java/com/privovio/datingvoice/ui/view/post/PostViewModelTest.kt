/*
 * Checks the post page's view model against a SocialAiServer started for each test. The view model
 * is built from the Koin graph with a post id, an optional comment id and a from-publish flag, and
 * the server's URLs reach the app through system properties. Setup stores the user u1 first.
 * publish seeds a post and replies through PostUseCase, and open takes a PostViewModel and
 * collects its effects into one shared list on a main-thread scope. Tests send PostEvents and run
 * the main looper with await until a condition holds. They then check state, effects and the
 * server's copy, and in two tests the drawn Compose screen.
 */
package com.privovio.datingvoice.ui.view.post

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.google.firebase.FirebaseApp
import com.privovio.datingvoice.DatingVoiceApplication
import com.privovio.datingvoice.DatingVoiceStart
import com.privovio.datingvoice.R
import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.repository.post.PostRepository
import com.privovio.datingvoice.model.repository.user.UserRepository
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.service.request.RequestContentComment
import com.privovio.datingvoice.model.service.request.RequestUser
import com.privovio.datingvoice.model.usecase.post.PostUseCase
import com.privovio.datingvoice.ui.theme.neutralNeutral200
import com.privovio.datingvoice.ui.view.home.model.DeletePostButtonDialog
import com.privovio.datingvoice.ui.view.nav.model.NavPath
import com.privovio.datingvoice.ui.view.nav.postContent
import com.privovio.datingvoice.ui.view.post.item.PostScreen
import com.privovio.datingvoice.ui.view.post.model.AiComment
import com.privovio.datingvoice.ui.view.post.model.PostEffect
import com.privovio.datingvoice.ui.view.post.model.PostEvent
import com.privovio.datingvoice.ui.view.post.model.UserComment
import com.privovio.datingvoice.ui.view.share.ShareViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.SocialAiServer
import java.time.Duration

/** The post page's view model, from the app's Koin graph, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = DatingVoiceApplication::class)
class PostViewModelTest {
    /**
     * A new server for each test, so no posts or comments carry over; tearDown stops it after
     * Koin.
     */
    private lateinit var server: SocialAiServer
    /**
     * Shared by every view model a test opens and never cleared, so checks ask whether an effect
     * is in the list rather than comparing it whole.
     */
    private val effects = mutableListOf<PostEffect>()
    /**
     * Collectors on Dispatchers.Main run only while the Robolectric main looper is idled, as await
     * and nodes do; tearDown cancels the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Looked up on each use, so it comes from whichever Koin graph is current for the running
     * test.
     */
    private val posts get() = GlobalContext.get().get<PostUseCase>()

    @Before
    fun setUp() {
        DatingVoiceStart.keepOffTheInternet()
        server = SocialAiServer.start()
        // Both URLs are set before the Koin lookup below, the first repository use in the test.
        System.setProperty("datingvoice.socialUrl", server.socialUrl)
        System.setProperty("datingvoice.toolUrl", server.toolUrl)
        // Stores the user u1 named Ann, whom every publish and read uses and whose name the first
        // test finds in state.user.name.
        runBlocking { GlobalContext.get().get<UserRepository>().updateUser(RequestUser("u1", "token", 1, "", "Ann")).getOrThrow() }
    }

    @After
    fun tearDown() {
        // Cancelled first, so no effect collector is left running once Koin stops.
        scope.cancel()
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        server.stop()
    }

    /** Publishes a post (the stand-in adds one AI comment) and [replies] replies (each answered by one AI). */
    private fun publish(replies: Int = 0): String = runBlocking {
        val id = posts.publishNewPost(RequestContentByPost("a rainy day", "u1", null)).getOrThrow().post.contentId
        // With replies = 11 there is one AI comment on the post, eleven replies and eleven AI
        // answers: 23 comments, the count the paging test reaches.
        repeat(replies) { posts.replyNewCommentInPost(RequestContentComment("reply $it", id, "u1")).getOrThrow() }
        id
    }

    /**
     * The third parameter is false here; the route test reaches a view model whose isFromPublish
     * is true. Each opened view model adds its own collector to the shared list.
     */
    private fun open(postId: String, commentId: String? = null): PostViewModel =
        GlobalContext.get().get<PostViewModel> { parametersOf(postId, commentId, false) }.also { vm ->
            scope.launch { vm.uiEffect.collect { effects += it } }
        }

    /** Runs the main looper (advancing its clock) until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        // Up to 400 rounds, each moving the looper clock 100 ms and sleeping 10 ms of real time so
        // server replies from other threads can arrive; that is 40 s of looper time before the
        // AssertionError.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Most waits need both: loading done and no AI reply still pending.
     */
    private fun PostViewModel.settled() = !uiState.value.isLoading && !uiState.value.isSomeoneReplying

    /**
     * Throws if the state has no AI comment yet, so it is called only after a wait that found
     * comments.
     */
    private fun PostViewModel.firstAi() = uiState.value.comments.filterIsInstance<AiComment>().first()

    /**
     * The server lists these newest first; the reply test compares them, reversed, with the page's
     * order.
     */
    private fun serverComments(postId: String) =
        runBlocking { posts.getPostComment("u1", null, postId).getOrThrow().contents }

    /** The post page's screen drawing [vm]'s state; its effects stay with this test. */
    private fun show(vm: PostViewModel) = Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply {
        // The screen gets only the state and sendEvent, so effects reach nothing but this test's
        // list.
        setContent { PostScreen(vm.uiState.collectAsState().value, vm::sendEvent, remember { FocusRequester() }, rememberLazyListState()) }
    }

    /** The merged semantics nodes of [activity]'s screen, laid out first (no draw pass here lays out a list's new rows). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(activity: Activity): List<SemanticsNode> {
        // Idling first applies pending recompositions, and measureAndLayoutForTest below lays out
        // rows just added, before the nodes are read.
        shadowOf(Looper.getMainLooper()).idle()
        // Collects every ViewRootForTest under the decor view, depth first; merged semantics put a
        // row's texts and descriptions on one node.
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
        return roots(activity.window.decorView).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
    }

    /** A node's texts and content descriptions. */
    private fun SemanticsNode.says() =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @Test
    fun commentsArePagedTenAtATimeAndAnOpenedCommentIsScrolledTo() {
        // Eleven replies make 23 comments, paged as 10, then 20, then all 23.
        val postId = publish(replies = 11)
        val vm = open(postId)
        await("first comments") { vm.settled() && vm.uiState.value.comments.isNotEmpty() }
        val state = vm.uiState.value
        assertEquals("Ann", state.user.name)
        assertEquals("a rainy day", state.myPost.content)
        // The newest ten, oldest first; the rest come with "show more".
        val ids = state.comments.map { it.id.toLong() }
        assertEquals(10, ids.size)
        assertEquals(ids.sorted(), ids)
        // Replies are named reply 0 to reply 10, so the newest user comment among the first ten is
        // reply 10.
        assertEquals("reply 10", state.comments.filterIsInstance<UserComment>().last().content)
        assertFalse(state.isShowAllComments)
        vm.sendEvent(PostEvent.OnClickLoadMoreComments)
        await("second page") { vm.uiState.value.comments.size == 20 }
        vm.sendEvent(PostEvent.OnClickLoadMoreComments)
        // The third page brings the last three comments, and isShowAllComments is true once all 23
        // are in.
        await("last page") { vm.uiState.value.comments.size == 23 && vm.uiState.value.isShowAllComments }
        assertEquals(vm.uiState.value.comments.map { it.id.toLong() }.sorted(), vm.uiState.value.comments.map { it.id.toLong() })

        // Opened on the oldest comment: paged back to it, highlighted and scrolled to.
        val oldest = vm.uiState.value.comments.first().id
        // The oldest is the post's own AI comment, so reaching it means loading all 23, as the
        // count check then shows.
        val target = open(postId, oldest)
        await("scroll to $oldest") { PostEffect.ScrollToComment(oldest) in effects }
        assertEquals(23, target.uiState.value.comments.size)
        assertTrue((target.uiState.value.comments.first() as AiComment).isHighlight)
    }

    @Test
    fun aReplyShowsItselfThenTheAiAnswersAndAnEmptyReplyIsRefused() {
        val postId = publish()
        val vm = open(postId)
        await("comments") { vm.settled() && vm.uiState.value.comments.size == 1 }

        // Sending with an empty reply field gives only a toast; the server still has just the one
        // AI comment.
        vm.sendEvent(PostEvent.OnClickSendReply)
        await("empty reply toast") { PostEffect.ShowToast(R.string.reply_can_not_empty) in effects }
        assertEquals(1, serverComments(postId).size)

        // Swiping the AI's comment tags its author in the reply field.
        val ai = vm.firstAi()
        // The tag puts " @name ", with a space on each side, into the reply field and asks for the
        // keyboard; the reply text is then appended after it.
        vm.sendEvent(PostEvent.OnCommentTag(ai))
        await("tag") { vm.uiState.value.reply == " @${ai.name} " }
        assertTrue(PostEffect.FocusKeyboard in effects)
        vm.sendEvent(PostEvent.OnReplyChange(vm.uiState.value.reply + "how are you"))
        vm.sendEvent(PostEvent.OnClickSendReply)
        await("own comment") { vm.uiState.value.comments.any { it is UserComment && it.content.endsWith("how are you") } }
        // Three comments: the post's AI comment, the reply, and the answer, which comes from the
        // tagged AI.
        await("AI answer") { vm.settled() && vm.uiState.value.comments.size == 3 }
        val state = vm.uiState.value
        assertEquals("", state.reply)
        assertFalse(state.isReplying)
        val answer = state.comments.last() as AiComment
        assertEquals(ai.name, answer.name)
        assertEquals(serverComments(postId).map { it.contentId }.reversed(), state.comments.map { it.id })
    }

    @Test
    fun aCommentIsLikedAndUnliked() {
        val vm = open(publish())
        await("comments") { vm.settled() && vm.uiState.value.comments.isNotEmpty() }
        // Read after each click, to show that the like and the unlike reached the server and not
        // only the state.
        val liked = { runBlocking { posts.getLikeComments("u1", SortOrder.NewToOld, null).getOrThrow().contents.map { it.contentId } } }

        vm.sendEvent(PostEvent.OnClickCommentLike(vm.firstAi()))
        await("like") { vm.firstAi().isLike }
        assertEquals(listOf(vm.firstAi().id), liked())
        assertTrue(PostEffect.ShowToast(R.string.like_comment) in effects)

        vm.sendEvent(PostEvent.OnClickCommentLike(vm.firstAi()))
        await("unlike") { !vm.firstAi().isLike }
        assertEquals(emptyList<String>(), liked())
        assertTrue(PostEffect.ShowToast(R.string.unlike_comment) in effects)
    }

    @Test
    fun aCommentIsReported() {
        val postId = publish()
        val vm = open(postId)
        // Shown before loading, so the later node checks read what the page draws from the live
        // state.
        val activity = show(vm)
        await("comments") { vm.settled() && vm.uiState.value.comments.isNotEmpty() }
        val ai = vm.firstAi()
        // Before the report, the comment's like control is found by its text or content
        // description.
        assertTrue(nodes(activity).any { "like" in it.says() })
        vm.sendEvent(PostEvent.OnClickAiCommentMore(ai))
        await("more sheet") { vm.uiState.value.aiCommentMoreDialog == ai }
        vm.sendEvent(PostEvent.OnClickDislike(ai))
        await("reported") { vm.firstAi().isReported && vm.settled() }
        assertNull(vm.uiState.value.aiCommentMoreDialog)
        assertTrue(PostEffect.ShowReportDone(ai.name) in effects)
        assertTrue(serverComments(postId).single().isReported)
        // Covered by the notice, its actions gone.
        assertTrue(nodes(activity).any { activity.getString(R.string.comment_is_reported) in it.says() })
        assertFalse(nodes(activity).any { "like" in it.says() })
    }

    @Test
    fun aPostGoneFromTheServerEndsLoadingAndItsCommentIsNotReported() {
        val postId = publish()
        val vm = open(postId)
        await("comments") { vm.settled() && vm.uiState.value.comments.isNotEmpty() }
        val ai = vm.firstAi()
        // Removed from the server only; the open view model still holds the post and its comment.
        runBlocking { GlobalContext.get().get<PostRepository>().deletePost("u1", postId).getOrThrow() }

        vm.sendEvent(PostEvent.OnClickAiCommentMore(ai))
        await("more sheet") { vm.uiState.value.aiCommentMoreDialog == ai }
        vm.sendEvent(PostEvent.OnClickDislike(ai))
        // With the post gone, the report fails: a generic toast, loading ends, and the comment
        // stays unreported.
        await("failure toast") { PostEffect.ShowToast(R.string.system_unavailable_try_later) in effects && vm.settled() }
        assertFalse(vm.firstAi().isReported)
        assertFalse(PostEffect.ShowReportDone(ai.name) in effects)

        // Opened again, its comments can't be read: loading ends with none.
        val again = open(postId)
        // Requiring non-empty myPost.content keeps the wait from passing before the post itself
        // has loaded.
        await("loading ends") { again.settled() && again.uiState.value.myPost.content.isNotEmpty() }
        assertTrue(again.uiState.value.comments.isEmpty())
    }

    @Test
    fun deletingThePostGoesBack() {
        val postId = publish()
        val vm = open(postId)
        await("post") { vm.settled() && vm.uiState.value.comments.isNotEmpty() }
        vm.sendEvent(PostEvent.OnClickDelete)
        await("dialog") { vm.uiState.value.dialog != null }
        (vm.uiState.value.dialog as DeletePostButtonDialog).buttonRightClick()
        // Confirming with the dialog's right button deletes the post; the page then asks to go
        // back.
        await("back") { PostEffect.GoBackPreviousPage in effects }
        assertTrue(PostEffect.ShowToast(R.string.delete_success) in effects)
        // Gone from the use case's own post set as well as from the server's list.
        assertNull(posts.findPostFromPostSet(postId))
        assertTrue(runBlocking { posts.getPosts("u1", null).getOrThrow().contents }.isEmpty())
    }

    @Test
    fun theRouteHandsItsThreeValuesToThePageAndShareOpensTheSheet() {
        val postId = publish()
        val commentId = serverComments(postId).single().contentId
        // Assigned during the first composition, so it is read only after the looper has been
        // idled.
        lateinit var controller: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The post destination as MainNavPage declares it.
        activity.setContent {
            KoinContext {
                controller = rememberNavController()
                // An empty start destination, so the post page is entered only by the navigate
                // call below.
                NavHost(controller, startDestination = "start") {
                    composable("start") {}
                    composable(
                        NavPath.Post().route,
                        listOf(
                            navArgument(NavPath.POST_ID) { type = NavType.StringType },
                            navArgument(NavPath.COMMENT_ID) { type = NavType.StringType; nullable = true },
                            navArgument(NavPath.IS_FROM_PUBLISH) { type = NavType.BoolType }
                        ),
                        content = postContent(controller)
                    )
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Navigating builds the view model inside the back stack entry, with isFromPublish true
        // this time.
        controller.navigate(NavPath.Post(postId, commentId, isFromPublish = true).nav)
        shadowOf(Looper.getMainLooper()).idle()
        // The entry's viewModelStore holds the page's view models. ShareViewModel is already among
        // them when this list is taken, before any share click.
        val store = controller.currentBackStackEntry!!.viewModelStore
        val models = store.keys().mapNotNull { store[it] }
        val vm = models.filterIsInstance<PostViewModel>().single()
        // From publishing, the comments come one by one, a replying row before each; the opened one is tinted.
        fun replyingRow() = nodes(activity).any { SemanticsProperties.ProgressBarRangeInfo in it.config }
        // Both the state flag and the drawn progress row are needed. By the time the next wait
        // finds the single comment highlighted, the row is gone.
        await("replying row") { vm.uiState.value.isSomeoneReplying && replyingRow() }
        await("highlighted comment") { vm.uiState.value.comments.singleOrNull()?.let { (it as AiComment).isHighlight } == true }
        assertFalse(replyingRow())
        val text = nodes(activity).first { vm.uiState.value.comments.single().content in it.says() }
        val root = activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // The pixel at x = 2, on the vertical centre of the comment text, must have the highlight
        // colour, so the tint reaches the row's left edge.
        assertEquals(neutralNeutral200.toArgb(), screen.getPixel(2, text.boundsInWindow.center.y.toInt()))
        assertTrue(vm.uiState.value.isFromPublish)
        assertEquals("a rainy day", vm.uiState.value.myPost.content)

        // ClickShare reaches the page's ShareViewModel, whose isShow turning true opens the sheet.
        vm.sendEvent(PostEvent.ClickShare)
        val share = models.filterIsInstance<ShareViewModel>().single()
        await("share sheet") { share.uiState.value.isShow }
    }
}
