/*
 * Runs the app's user, post and emoji repositories, wired by its own serviceModule and
 * repositoryModule, against a SocialAiServer started fresh for each test with a daily post limit
 * of 12. Each test registers user u1, drives one repository flow and checks what the server
 * returns through the repositories' Result values. The URL properties are set before Koin is
 * started, and tearDown stops Koin before the server.
 */
package com.privovio.datingvoice.model.repository

import com.privovio.datingvoice.di.repositoryModule
import com.privovio.datingvoice.di.serviceModule
import com.privovio.datingvoice.model.Emoji
import com.privovio.datingvoice.model.HttpErrorBodyException
import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.repository.emoji.EmojiRepository
import com.privovio.datingvoice.model.repository.post.PostRepository
import com.privovio.datingvoice.model.repository.user.UserRepository
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.service.request.RequestContentComment
import com.privovio.datingvoice.model.service.request.RequestUser
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.SocialAiServer

/**
 * The app's repositories, joined by its own Koin modules, against the stand-in backend of stubs/standin; the
 * system properties point the services at the server.
 */
@RunWith(RobolectricTestRunner::class)
class SocialBackendTest {
    private lateinit var server: SocialAiServer

    @Before
    fun setUp() {
        server = SocialAiServer.start(postLimitPerDay = 12)
        System.setProperty("datingvoice.socialUrl", server.socialUrl)
        System.setProperty("datingvoice.toolUrl", server.toolUrl)
        // A Koin context left running by an earlier test is stopped first, because startKoin
        // throws when one is already started.
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Only the service and repository modules are loaded; no ViewModel or screen takes
            // part.
            modules(serviceModule, repositoryModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Resolves from the global context on every call, so it always uses the current test's graph.
     */
    private inline fun <reified T : Any> repo(): T = GlobalContext.get().get()

    /**
     * Registration goes through updateUser, and getOrThrow turns a server failure into an
     * immediate test failure.
     */
    private suspend fun register(id: String) =
        repo<UserRepository>().updateUser(RequestUser(id, "token", 1, "", "Ann")).getOrThrow()

    private suspend fun publish(text: String) =
        repo<PostRepository>().publishNewPost(RequestContentByPost(text, "u1", null)).getOrThrow()

    @Test
    fun userIsCreatedAndReadBack() = runBlocking {
        val users = repo<UserRepository>()
        // An unknown frontEndId fails: the launch sends such a user to boarding.
        assertEquals(404, (users.getUser("u1").exceptionOrNull() as HttpErrorBodyException).code())
        // The same updateUser call creates the user that was unknown a moment before.
        users.updateUser(RequestUser("u1", "token", 0, "https://img.example/a.png", "Ann")).getOrThrow()
        val user = users.getUser("u1").getOrThrow()
        assertEquals(listOf("u1", 0, "https://img.example/a.png", "Ann"), listOf(user.frontEndId, user.gender, user.imgurl, user.userName))
        // After deleteUser the lookup fails again.
        users.deleteUser("u1").getOrThrow()
        assertTrue(users.getUser("u1").isFailure)
    }

    @Test
    fun postIsPublishedListedPagedAndDeleted() = runBlocking {
        register("u1")
        val posts = repo<PostRepository>()
        // Eleven posts against a page of ten give one full page and one short page. The ids list
        // is in publish order, oldest first.
        val ids = (1..11).map { publish("post $it").post.contentId!! }
        val first = posts.getPosts("u1", null).getOrThrow()
        // The first page is the ten newest, newest first: ids[10] down to ids[1]. Its cursor is
        // the last item shown, ids[1], and passing it back yields the posts after it.
        assertEquals(ids.reversed().take(10), first.contents.map { it.contentId })
        assertEquals(ids[1], first.nextContentId)
        val second = posts.getPosts("u1", first.nextContentId).getOrThrow()
        // Only ids[0] is left, and an empty-string cursor marks the end of the list.
        assertEquals(listOf(ids[0]), second.contents.map { it.contentId })
        assertEquals("", second.nextContentId)

        posts.deletePost("u1", ids[0]).getOrThrow()
        val after = posts.getPosts("u1", null).getOrThrow()
        // With ten posts left, everything fits on one page, so the cursor is already empty.
        assertEquals(ids.drop(1).reversed(), after.contents.map { it.contentId })
        assertEquals("", after.nextContentId)
    }

    @Test
    fun commentIsRepliedTo() = runBlocking {
        register("u1")
        val posts = repo<PostRepository>()
        val published = publish("Today I asked her out")
        // The post comes back with the AI's comments, written by other authors from the post's text.
        assertTrue(published.contents.isNotEmpty())
        assertTrue(published.contents.all { it.userInfo.frontEndId != "u1" && "Today I asked her out" in it.content!! })

        val reply = posts.replyNewCommentInPost(RequestContentComment("She said yes", published.post.contentId!!, "u1")).getOrThrow()
        // The user's own comment comes last, because the AI answers to it are newer and listed
        // before it.
        val mine = reply.contents.last()
        assertEquals(listOf("She said yes", "u1"), listOf(mine.content, mine.userInfo.frontEndId))
        assertTrue(reply.contents.dropLast(1).let { ai -> ai.isNotEmpty() && ai.all { it.userInfo.frontEndId != "u1" && "She said yes" in it.content!! } })
        // Newest first, and the cursor goes on to the comments before the reply.
        assertEquals(mine.contentId, reply.nextContentId)
        val comments = posts.getPostComment("u1", "", published.post.contentId!!).getOrThrow().contents
        // Reading the whole thread from an empty cursor gives the reply batch followed by the
        // post's first AI comments, in one newest-first order.
        assertEquals((reply.contents + published.contents).map { it.contentId }, comments.map { it.contentId })
    }

    @Test
    fun emojiIsGivenAndTakenBackAndTheLikedListFollows() = runBlocking {
        register("u1")
        val posts = repo<PostRepository>()
        val emoji = repo<EmojiRepository>()
        // The emoji goes on each post's first AI comment, not on the post itself.
        val first = publish("A long day").contents.first().contentId!!
        val second = publish("A short night").contents.first().contentId!!
        // A local function, so every check fetches the liked list anew, newest first, from its
        // first page.
        suspend fun liked() = posts.getLikeComments("u1", SortOrder.NewToOld, null).getOrThrow().contents

        emoji.giveEmoji(first, Emoji.Like.backendInt, "u1").getOrThrow()
        emoji.giveEmoji(second, Emoji.Like.backendInt, "u1").getOrThrow()
        // The second comment was liked after the first, so it leads.
        assertEquals(listOf(second, first), liked().map { it.contentId })
        assertTrue(liked().all { it.hasEmoji == true })

        emoji.deleteEmoji(second, Emoji.Like.backendInt, "u1").getOrThrow()
        // Taking back the emoji removes only that comment from the liked list.
        assertEquals(listOf(first), liked().map { it.contentId })
    }

    @Test
    fun postCountReachesTheLimit() = runBlocking {
        register("u1")
        val posts = repo<PostRepository>()
        // Twelve posts reach the limit of 12 set in setUp.
        repeat(12) { publish("post $it") }
        val count = posts.getUserPostCount("u1").getOrThrow()
        assertEquals(listOf(12, 12), listOf(count.number, count.limited))
        // The thirteenth publish is refused. Only isFailure is checked, not the error code.
        assertTrue(posts.publishNewPost(RequestContentByPost("one more", "u1", null)).isFailure)
    }
}
