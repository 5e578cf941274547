/*
 * Exposes note-comment operations (create, list, delete, count) as suspend calls that each return
 * a Result. Every method switches to the dispatcher's IO context, builds a bearer authorization
 * from the manager's current access token, and calls the matching method on the injected service
 * with the caller-supplied url. Anything thrown while building or making the call, or while
 * checking its response, is caught by runCatching and returned as a failed Result.
 */
package com.privovio.backend2.note_extension.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentRequestBody
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

/**
 * The dispatcher defaults to DefaultDispatcherProvider, so tests can pass their own provider to
 * control which thread the calls run on.
 */
class NoteExtensionWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: NoteExtensionService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : NoteExtensionWeb {

    /**
     * Creates one comment holding text and an image url, and returns the checked response body.
     */
    override suspend fun createComment(
        noteId: Long,
        createTime: Long,
        contentText: String,
        contentImageUrl: String,
        domain: String,
        url: String
    ): Result<CreateCommentResponseBody> = withContext(dispatcher.io()) {
        runCatching {
            service.createComment(
                url = url,
                authorization = manager.accessToken.createAuthorizationBearer(),
                requestBody = CreateCommentRequestBody(
                    createTime = TimeUnit.MILLISECONDS.toSeconds(createTime),
                    content = CreateCommentRequestBody.Content(
                        contentText = contentText,
                        imageUrl = contentImageUrl
                    )
                )
            ).checkResponseBody(gson)
        }
    }

    /**
     * Fetches up to count comments, using commentId as the request's commentId parameter.
     */
    override suspend fun getCommentListByNoteId(
        noteId: Long,
        commentId: Long,
        count: Int,
        domain: String,
        url: String
    ): Result<List<GetCommentListByNoteIdResponseBody.Comment>> = withContext(dispatcher.io()) {
        runCatching {
            service.getCommentListByNoteId(
                url = url,
                authorization = manager.accessToken.createAuthorizationBearer(),
                commentId = commentId,
                count = count
            )
                .checkResponseBody(gson)
                .filterNotNull()
        }
    }

    /**
     * Success carries Unit, so callers only learn whether the delete succeeded.
     */
    override suspend fun deleteComment(
        noteId: Long,
        commentId: Long,
        domain: String,
        url: String
    ): Result<Unit> = withContext(dispatcher.io()) {
        runCatching {
            service.deleteComment(
                url = url,
                authorization = manager.accessToken.createAuthorizationBearer()
            ).handleNoContent(gson)
        }
    }

    /**
     * Returns per-note comment counts, with null entries removed from the list.
     */
    override suspend fun getCommentCountByNoteIds(
        noteIdList: List<Long>,
        domain: String,
        url: String
    ): Result<List<GetCommentCountByNoteIdsResponseBody.CommentCount>> =
        withContext(dispatcher.io()) {
            runCatching {
                service.getCommentCountByNoteIds(
                    url = url,
                    authorization = manager.accessToken.createAuthorizationBearer()
                )
                    .checkResponseBody(gson)
                    .filterNotNull()
            }
        }
}
