/*
 * Wraps the post, comment, mood and liked-comment calls of SocialAiService so that each one
 * returns repository models inside a Kotlin Result instead of throwing. Every method takes the
 * same path: it switches to Dispatchers.IO, calls one service endpoint, and then, inside
 * runCatching, either maps the successful body field by field or throws. A successful response
 * whose body is null throws EmptyBodyException. An unsuccessful response throws
 * HttpErrorBodyException carrying the raw error text. The class keeps no state besides the
 * injected service, and no method depends on an earlier call having been made.
 */
package com.privovio.datingvoice.model.repository.post

import com.privovio.datingvoice.ext.EmptyBodyException
import com.privovio.datingvoice.ext.handleNoContent
import com.privovio.datingvoice.model.HttpErrorBodyException
import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.repository.user.RepositoryUser
import com.privovio.datingvoice.model.service.SocialAiService
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.service.request.RequestContentComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The injected service is the only dependency, and each method below calls it exactly once per
 * invocation.
 */
class PostRepositoryImpl(
    private val socialAiService: SocialAiService
) : PostRepository {

    /**
     * Returns the user's post-count summary; isPosts, number and limited are copied from the
     * response as they arrive, so their meaning is set by the backend.
     */
    override suspend fun getUserPostCount(frontEndId: String): Result<RepositoryUserPostCount> {
        // Moves the network call and body parsing off the caller's dispatcher, so a coroutine on
        // the main thread can call this directly; the Result is handed back on the caller's
        // context.
        return withContext(Dispatchers.IO) {
            // Any exception thrown in this block becomes Result.failure instead of propagating to
            // the caller, whether it is an I/O error from the service call or one of the two
            // exceptions thrown below.
            runCatching {
                val response = socialAiService.getUserPostCount(frontEndId)
                // For a non-2xx status, the else branch reads the error body once as text, uses an
                // empty string when there is none, and wraps that text with the response in
                // HttpErrorBodyException.
                if (response.isSuccessful) {
                    // A 2xx response can still arrive without a body; treating that case as a
                    // failure keeps the success value non-null for callers.
                    val body =
                        response.body() ?: throw EmptyBodyException()
                    // The fields are copied one to one with no defaulting or validation.
                    RepositoryUserPostCount(
                        isPosts = body.isPosts,
                        number = body.number,
                        limited = body.limited
                    )
                } else throw HttpErrorBodyException(response, response.errorBody()?.string().orEmpty())
            }
        }
    }

    /**
     * Loads one page of the main feed. The nullable nextContentId is forwarded unchanged, and the
     * body's own nextContentId is copied into the result so a caller can pass it to the next call.
     */
    override suspend fun getPosts(
        frontEndId: String,
        nextContentId: String?,
    ): Result<RepositoryMainPost> {
        // Every method in this class uses the same dispatcher switch, so a caller never has to
        // wrap these calls in its own withContext.
        return withContext(Dispatchers.IO) {
            runCatching {
                // Both identifiers are plain Strings, so the named arguments are what keep them
                // from being silently swapped if the service signature is reordered.
                val response = socialAiService.getPosts(
                    frontEndId = frontEndId,
                    nextContentId = nextContentId
                )
                // Only the HTTP status decides between the mapping branch and the error branch;
                // the content of a successful body is not inspected.
                if (response.isSuccessful) {
                    val body =
                        response.body() ?: throw EmptyBodyException()
                    // An empty contents list produces a page with no items rather than a failure.
                    RepositoryMainPost(
                        contents = body.contents.map {
                            // The nested userInfo becomes a RepositoryUser. moodType is mapped
                            // only when present, so a null mood stays null through the safe call,
                            // and the response's tag is stored as eventName. The same mapping
                            // block is repeated in every method that returns content, so a field
                            // added to RepositoryContent must be mapped in each copy.
                            RepositoryContent(
                                commentNumber = it.commentNumber,
                                parentId = it.parentId,
                                content = it.content,
                                contentId = it.contentId,
                                contentType = it.contentType,
                                createAt = it.createAt,
                                hasEmoji = it.hasEmoji,
                                updateAt = it.updateAt,
                                userInfo = RepositoryUser(
                                    frontEndId = it.userInfo.frontEndId,
                                    gender = it.userInfo.gender,
                                    imgurl = it.userInfo.imgurl,
                                    userName = it.userInfo.userName
                                ),
                                moodType = it.moodType?.let { mood ->
                                    RepositoryMood(
                                        emoji = mood.emoji,
                                        id = mood.id,
                                        moodName = mood.moodName,
                                        reaction = mood.reaction,
                                        preposition = mood.preposition,
                                        eventName = mood.tag
                                    )
                                },
                                isReported = it.isReported
                            )
                        },
                        nextContentId = body.nextContentId
                    )
                } else throw HttpErrorBodyException(response, response.errorBody()?.string().orEmpty())
            }
        }
    }

    /**
     * Publishes a post built by the caller and returns a contents list together with a single post
     * entry, both mapped with the same rules.
     */
    override suspend fun publishNewPost(
        requestContentByPost: RequestContentByPost
    ): Result<RepositoryContentAndPost> {
        // The post is sent on Dispatchers.IO, like the read calls.
        return withContext(Dispatchers.IO) {
            runCatching {
                // The request object goes to the service unchanged; this class does not build or
                // validate it.
                val response = socialAiService.publishNewPost(requestContentByPost)

                // The error branch below passes the response and the error text as named
                // arguments, but it builds the same exception as the positional form in
                // getUserPostCount.
                if (response.isSuccessful) {
                    // A successful publish with no body is still reported as a failure, even
                    // though the server may already have stored the post.
                    val body = response.body() ?: throw EmptyBodyException()
                    // Unlike RepositoryMainPost, this result also fills post from body.post. That
                    // entry is mapped field for field the same way as the list items, including
                    // the null-safe mood and the tag-to-eventName rename.
                    RepositoryContentAndPost(
                        contents = body.contents.map {
                            // The list items use the same mapping as the feed in getPosts.
                            RepositoryContent(
                                commentNumber = it.commentNumber,
                                parentId = it.parentId,
                                content = it.content,
                                contentId = it.contentId,
                                contentType = it.contentType,
                                createAt = it.createAt,
                                hasEmoji = it.hasEmoji,
                                updateAt = it.updateAt,
                                userInfo = RepositoryUser(
                                    frontEndId = it.userInfo.frontEndId,
                                    gender = it.userInfo.gender,
                                    imgurl = it.userInfo.imgurl,
                                    userName = it.userInfo.userName
                                ),
                                moodType = it.moodType?.let { mood ->
                                    RepositoryMood(
                                        emoji = mood.emoji,
                                        id = mood.id,
                                        moodName = mood.moodName,
                                        reaction = mood.reaction,
                                        preposition = mood.preposition,
                                        eventName = mood.tag
                                    )
                                },
                                isReported = it.isReported
                            )
                        },
                        nextContentId = body.nextContentId,
                        post = RepositoryContent(
                            commentNumber = body.post.commentNumber,
                            parentId = body.post.parentId,
                            content = body.post.content,
                            contentId = body.post.contentId,
                            contentType = body.post.contentType,
                            createAt = body.post.createAt,
                            hasEmoji = body.post.hasEmoji,
                            updateAt = body.post.updateAt,
                            userInfo = RepositoryUser(
                                frontEndId = body.post.userInfo.frontEndId,
                                gender = body.post.userInfo.gender,
                                imgurl = body.post.userInfo.imgurl,
                                userName = body.post.userInfo.userName
                            ),
                            moodType = body.post.moodType?.let { mood ->
                                RepositoryMood(
                                    emoji = mood.emoji,
                                    id = mood.id,
                                    moodName = mood.moodName,
                                    reaction = mood.reaction,
                                    preposition = mood.preposition,
                                    eventName = mood.tag
                                )
                            },
                            isReported = body.post.isReported
                        )
                    )
                } else throw HttpErrorBodyException(
                    response = response,
                    errorBody = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }

    /**
     * Fetches one item by contentId for the given user and returns the same combined shape as
     * publishNewPost: the single post plus a contents list and a cursor.
     */
    override suspend fun getPostContent(
        frontEndId: String,
        contentId: String,
    ): Result<RepositoryContentAndPost> {
        // The request and its parsing run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // The exceptions thrown below surface only as the failure of the returned Result.
            runCatching {
                // contentId is passed before frontEndId here, the reverse of this method's
                // parameter order; the named arguments make that order irrelevant.
                val response = socialAiService.getPostContent(
                    contentId = contentId,
                    frontEndId = frontEndId
                )

                // Non-2xx responses skip all mapping and go to HttpErrorBodyException with the
                // error text, or an empty string when there is none.
                if (response.isSuccessful) {
                    // A null body is a failure even for a successful status.
                    val body = response.body() ?: throw EmptyBodyException()
                    // The post entry comes from body.post and the list from body.contents. The two
                    // are mapped separately, so a change to one copy does not affect the other.
                    RepositoryContentAndPost(
                        contents = body.contents.map {
                            // The list items are mapped identically to the feed and comment pages.
                            RepositoryContent(
                                commentNumber = it.commentNumber,
                                parentId = it.parentId,
                                content = it.content,
                                contentId = it.contentId,
                                contentType = it.contentType,
                                createAt = it.createAt,
                                hasEmoji = it.hasEmoji,
                                updateAt = it.updateAt,
                                userInfo = RepositoryUser(
                                    frontEndId = it.userInfo.frontEndId,
                                    gender = it.userInfo.gender,
                                    imgurl = it.userInfo.imgurl,
                                    userName = it.userInfo.userName
                                ),
                                moodType = it.moodType?.let { mood ->
                                    RepositoryMood(
                                        emoji = mood.emoji,
                                        id = mood.id,
                                        moodName = mood.moodName,
                                        reaction = mood.reaction,
                                        preposition = mood.preposition,
                                        eventName = mood.tag
                                    )
                                },
                                isReported = it.isReported
                            )
                        },
                        nextContentId = body.nextContentId,
                        post = RepositoryContent(
                            commentNumber = body.post.commentNumber,
                            parentId = body.post.parentId,
                            content = body.post.content,
                            contentId = body.post.contentId,
                            contentType = body.post.contentType,
                            createAt = body.post.createAt,
                            hasEmoji = body.post.hasEmoji,
                            updateAt = body.post.updateAt,
                            userInfo = RepositoryUser(
                                frontEndId = body.post.userInfo.frontEndId,
                                gender = body.post.userInfo.gender,
                                imgurl = body.post.userInfo.imgurl,
                                userName = body.post.userInfo.userName
                            ),
                            moodType = body.post.moodType?.let { mood ->
                                RepositoryMood(
                                    emoji = mood.emoji,
                                    id = mood.id,
                                    moodName = mood.moodName,
                                    reaction = mood.reaction,
                                    preposition = mood.preposition,
                                    eventName = mood.tag
                                )
                            },
                            isReported = body.post.isReported
                        )
                    )
                } else throw HttpErrorBodyException(
                    response = response,
                    errorBody = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }

    /**
     * Deletes a post. The returned Result carries no data, so success means only that
     * handleNoContent returned without throwing. Whatever it throws becomes Result.failure.
     */
    override suspend fun deletePost(frontEndId: String, contentId: String): Result<Unit> {
        // Even with no body to parse, the call still runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // runCatching captures both network errors and anything raised by handleNoContent.
            runCatching {
                // contentId is named first, the reverse of the parameter order; the named
                // arguments keep the values matched.
                val response = socialAiService.deletePost(
                    contentId = contentId,
                    frontEndId = frontEndId
                )
                // No status check or body mapping happens in this method; all of that is delegated
                // to the extension.
                response.handleNoContent()
            }
        }
    }

    /**
     * Loads a page of comments under contentId. Here nextContentId is a non-null String, unlike
     * getPosts and getLikeComments, so callers must always supply a value.
     */
    override suspend fun getPostComment(
        frontEndId: String,
        nextContentId: String,
        contentId: String,
    ): Result<RepositoryMainPost> {
        // The call runs on the IO dispatcher like the others.
        return withContext(Dispatchers.IO) {
            // Failures are returned as Result.failure rather than thrown.
            runCatching {
                // All three identifiers are Strings, so only the named arguments keep them from
                // being mixed up.
                val response = socialAiService.getPostComment(
                    contentId = contentId,
                    frontEndId = frontEndId,
                    nextContentId = nextContentId
                )
                // The status decides the branch; on failure the error text is read and wrapped.
                if (response.isSuccessful) {
                    // A successful response without a body still counts as a failure.
                    val body = response.body() ?: throw EmptyBodyException()
                    // Comments map into the same RepositoryMainPost type as the feed, so callers
                    // can render both the same way.
                    RepositoryMainPost(
                        contents = body.contents.map {
                            // Each comment gets the same user and mood mapping as a feed item.
                            RepositoryContent(
                                commentNumber = it.commentNumber,
                                parentId = it.parentId,
                                content = it.content,
                                contentId = it.contentId,
                                contentType = it.contentType,
                                createAt = it.createAt,
                                hasEmoji = it.hasEmoji,
                                updateAt = it.updateAt,
                                userInfo = RepositoryUser(
                                    frontEndId = it.userInfo.frontEndId,
                                    gender = it.userInfo.gender,
                                    imgurl = it.userInfo.imgurl,
                                    userName = it.userInfo.userName
                                ),
                                moodType = it.moodType?.let { mood ->
                                    RepositoryMood(
                                        emoji = mood.emoji,
                                        id = mood.id,
                                        moodName = mood.moodName,
                                        reaction = mood.reaction,
                                        preposition = mood.preposition,
                                        eventName = mood.tag
                                    )
                                },
                                isReported = it.isReported
                            )
                        },
                        nextContentId = body.nextContentId
                    )
                } else throw HttpErrorBodyException(
                    response = response,
                    errorBody = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }

    /**
     * Sends a new comment and returns a contents page mapped like getPostComment rather than a
     * single item.
     */
    override suspend fun replyNewCommentInPost(requestContentComment: RequestContentComment): Result<RepositoryMainPost> {
        // The send runs on Dispatchers.IO.
        return withContext(Dispatchers.IO) {
            // Errors thrown during the send or the mapping become the failure value.
            runCatching {
                // The request goes out unchanged; its contents are the caller's responsibility.
                val response = socialAiService.replyNewCommentInPost(requestContentComment)

                // A rejected comment surfaces as HttpErrorBodyException with the server's error
                // text.
                if (response.isSuccessful) {
                    // A missing body after a successful send is reported as a failure.
                    val body = response.body() ?: throw EmptyBodyException()
                    // The page's nextContentId is copied from the body just as in the other
                    // listing methods.
                    RepositoryMainPost(
                        contents = body.contents.map {
                            // The items are mapped with the same field-for-field rules.
                            RepositoryContent(
                                commentNumber = it.commentNumber,
                                parentId = it.parentId,
                                content = it.content,
                                contentId = it.contentId,
                                contentType = it.contentType,
                                createAt = it.createAt,
                                hasEmoji = it.hasEmoji,
                                updateAt = it.updateAt,
                                userInfo = RepositoryUser(
                                    frontEndId = it.userInfo.frontEndId,
                                    gender = it.userInfo.gender,
                                    imgurl = it.userInfo.imgurl,
                                    userName = it.userInfo.userName
                                ),
                                moodType = it.moodType?.let { mood ->
                                    RepositoryMood(
                                        emoji = mood.emoji,
                                        id = mood.id,
                                        moodName = mood.moodName,
                                        reaction = mood.reaction,
                                        preposition = mood.preposition,
                                        eventName = mood.tag
                                    )
                                },
                                isReported = it.isReported
                            )
                        },
                        nextContentId = body.nextContentId
                    )
                } else throw HttpErrorBodyException(
                    response = response,
                    errorBody = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }

    /**
     * Fetches the mood list. The body is itself a list, so it maps directly without a wrapper, and
     * an empty list succeeds with no moods.
     */
    override suspend fun getMoodList(): Result<List<RepositoryMood>> {
        // The call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // Failures are captured into the Result.
            runCatching {
                // The call takes no arguments, so the result does not depend on any user id.
                val response = socialAiService.getMoodList()
                // A non-2xx status goes to the shared error branch.
                if (response.isSuccessful) {
                    // A null list is a failure, while an empty list is not.
                    val body = response.body() ?: throw EmptyBodyException()
                    // Each element maps to one RepositoryMood, in the order the server returned
                    // them.
                    body.map {
                        // tag becomes eventName here too, matching the moods nested inside
                        // content, so both sources produce the same RepositoryMood shape.
                        RepositoryMood(
                            emoji = it.emoji,
                            id = it.id,
                            moodName = it.moodName,
                            reaction = it.reaction,
                            preposition = it.preposition,
                            eventName = it.tag
                        )
                    }
                } else throw HttpErrorBodyException(
                    response = response,
                    errorBody = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }

    /**
     * Loads a page of liked comments in the requested order; nextContentId may be null and is
     * forwarded unchanged.
     */
    override suspend fun getLikeComments(
        frontEndId: String,
        sortOrder: SortOrder,
        nextContentId: String?,
    ): Result<RepositoryMainPost> {
        // The call runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // Exceptions become Result.failure.
            runCatching {
                // sortOrder is sent as its backendIndex rather than as the enum itself, so the
                // value the endpoint receives depends only on that property.
                val response = socialAiService.getLikeComments(
                    frontEndId = frontEndId,
                    sortOrder = sortOrder.backendIndex,
                    nextContentId = nextContentId,
                )
                // The status picks the branch; failures carry the error text.
                if (response.isSuccessful) {
                    // A null body is a failure.
                    val body = response.body() ?: throw EmptyBodyException()
                    // The result has the same page shape as the feed, including the copied
                    // nextContentId.
                    RepositoryMainPost(
                        contents = body.contents.map {
                            // The items are mapped exactly as in the other listing methods.
                            RepositoryContent(
                                commentNumber = it.commentNumber,
                                parentId = it.parentId,
                                content = it.content,
                                contentId = it.contentId,
                                contentType = it.contentType,
                                createAt = it.createAt,
                                hasEmoji = it.hasEmoji,
                                updateAt = it.updateAt,
                                userInfo = RepositoryUser(
                                    frontEndId = it.userInfo.frontEndId,
                                    gender = it.userInfo.gender,
                                    imgurl = it.userInfo.imgurl,
                                    userName = it.userInfo.userName
                                ),
                                moodType = it.moodType?.let { mood ->
                                    RepositoryMood(
                                        emoji = mood.emoji,
                                        id = mood.id,
                                        moodName = mood.moodName,
                                        reaction = mood.reaction,
                                        preposition = mood.preposition,
                                        eventName = mood.tag
                                    )
                                },
                                isReported = it.isReported
                            )
                        },
                        nextContentId = body.nextContentId
                    )
                } else throw HttpErrorBodyException(
                    response = response,
                    errorBody = response.errorBody()?.string().orEmpty()
                )
            }
        }
    }
}
