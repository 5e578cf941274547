/*
 * Each method wraps one NotesService call in the same way: it moves to the dispatcher's IO context
 * and builds a bearer header from the manager's access token. Where the request needs them, it
 * also reads the app id and member guid from the manager. It then sends the request to the
 * caller-supplied url, runs the response through validation extensions and returns the converted
 * body as a Result. The first four methods validate with checkIsSuccessful, requireBody and
 * checkIWithError in that order, while the co-author lookup uses checkResponseBody with the
 * injected Gson. Exceptions raised while building the request or checking the response come back
 * as Result.failure rather than being thrown.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkIWithError
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsResponseWithError
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesRequestBody
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBody
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBody
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBodyWithError
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import com.google.gson.Gson
import kotlinx.coroutines.withContext

/**
 * [NotesWeb] implementation
 */
internal class NotesWebImpl constructor(
    override val manager: GlobalBackend2Manager,
    private val service: NotesService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : NotesWeb {

    /**
     * Tags arrive as strings but the request body takes integers, so each tag is parsed with
     * toInt; a tag such as "abc", or one beyond Int range, throws NumberFormatException, which the
     * catch turns into a failed Result.
     */
    override suspend fun fetchWritingPost(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>,
        domain: String,
        url: String
    ): Result<List<Note>> = withContext(dispatcher.io()) {
        // The try covers header creation, manager reads and tag parsing as well as the network
        // call, so a problem in any of these still yields a Result instead of an exception.
        try {
            // The token and identity values are read from the manager on every call, so each
            // request uses whatever the manager holds at that moment.
            val authorizationInfo = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val manageGuid = manager.identityToken.memberGuid
            // The three checks run in a fixed order on the service response, and a throw from any
            // of them lands in the catch below.
            val responseData = service.getNotesByTags(
                url = url,
                authorization = authorizationInfo,
                body = GetNotesByTagsRequestBody(
                    appId = appId,
                    memberGuid = manageGuid,
                    tags = tags.map { tag -> tag.toInt() },
                    noteId = noteId,
                    fetchCount = fetchCount
                )
            )
                .checkIsSuccessful()
                .requireBody()
                .checkIWithError<GetNotesByTagsResponseWithError>()

            // toRealResponse unwraps the with-error wrapper into the plain note list that callers
            // receive.
            Result.success(responseData.toRealResponse())
        } catch (cmoneyError: Throwable) {
            Result.failure(cmoneyError)
        }
    }


    /**
     * Unlike fetchWritingPost, this sends every value as a separate service argument, with noteId
     * as lastNoteId, fetchSize as fetchCount and hasPayNotes as isShowPrivateArticle.
     */
    override suspend fun getNotes(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        blogId: Int,
        hasPayNotes: Boolean,
        domain: String,
        url: String,
    ): Result<GetNotesResponseBody> = withContext(dispatcher.io()) {
        try {
            val authorizationInfo = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val manageGuid = manager.identityToken.memberGuid
            val responseData = service.getNotes(
                url = url,
                authorization = authorizationInfo,
                memberGuid = manageGuid,
                appId = appId,
                lastNoteId = noteId,
                fetchCount = fetchSize,
                fetchDays = fetchDay,
                blogId = blogId,
                isShowPrivateArticle = hasPayNotes
            )
                .checkIsSuccessful()
                .requireBody()
                .checkIWithError<GetNotesResponseBodyWithError>()

            Result.success(responseData.toRealResponse())
        } catch (cmoneyError: Throwable) {
            Result.failure(cmoneyError)
        }
    }

    /**
     * Numeric tag ids go out as a single comma-joined string, so a tags list of [3, 17] is sent as
     * "3,17".
     */
    override suspend fun getNotesByTagsUsingNotesApi(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        tags: List<Long>,
        hasPayNotes: Boolean,
        isShowAllFree: Boolean,
        domain: String,
        url: String
    ): Result<GetNotesByTagsResponseBody> = withContext(dispatcher.io()) {
        try {
            val authorizationInfo = manager.accessToken.createAuthorizationBearer()
            val appId = manager.appId
            val manageGuid = manager.identityToken.memberGuid
            val responseData = service.getNotesByTagsUsingNotesApi(
                url = url,
                authorization = authorizationInfo,
                memberGuid = manageGuid,
                appId = appId,
                lastNoteId = noteId,
                fetchCount = fetchSize,
                fetchDays = fetchDay,
                tags = tags.joinToString(","),
                isShowPrivateArticle = hasPayNotes,
                isShowAllFree = isShowAllFree
            )
                .checkIsSuccessful()
                .requireBody()
                .checkIWithError<GetNotesByTagsResponseBodyWithError>()

            Result.success(responseData.toRealResponse())
        } catch (cmoneyError: Throwable) {
            Result.failure(cmoneyError)
        }
    }

    /**
     * This request carries only the app id, blog id and count in its body, with no member guid.
     */
    override suspend fun getPopularAndPayNotes(
        blogId: Long,
        fetchSize: Int,
        domain: String,
        url: String
    ): Result<List<GetPopularAndPayNotesResponseBodyWithError.Note?>> =
        withContext(dispatcher.io()) {
            try {
                val authorizationInfo = manager.accessToken.createAuthorizationBearer()
                val responseData = service.getPopularAndPayNotes(
                    url = url,
                    authorization = authorizationInfo,
                    body = GetPopularAndPayNotesRequestBody(
                        appId = manager.appId,
                        blogId = blogId,
                        count = fetchSize
                    )
                )
                    .checkIsSuccessful()
                    .requireBody()
                    .checkIWithError<GetPopularAndPayNotesResponseBodyWithError>()
                    .toRealResponse()

                // A missing list becomes empty and null entries are dropped, so [a, null, b] comes
                // back as [a, b].
                Result.success(responseData.orEmpty().filterNotNull())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }

    /**
     * Only the authorization header and the co-author ids, anchor note id and fetch count are
     * sent; no app id or member guid is read from the manager.
     */
    override suspend fun getNotesByCoAuthorIds(
        coAuthorIds: List<Long>,
        baseNoteId: Long,
        fetchSize: Int,
        domain: String,
        url: String
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note?>> =
        withContext(dispatcher.io()) {
            try {
                val authorizationInfo = manager.accessToken.createAuthorizationBearer()
                // This method validates through checkResponseBody with the injected Gson rather
                // than the three-step chain used by the methods above.
                val responseData = service.getNotesByCoAuthorIds(
                    url = url,
                    authorization = authorizationInfo,
                    body = GetNotesByCoAuthorIdsRequestBody(
                        coAuthorIds = coAuthorIds,
                        lastNoteId = baseNoteId,
                        fetchCount = fetchSize
                    )
                )
                    .checkResponseBody(gson)

                // As in getPopularAndPayNotes, a null notes field yields an empty list and null
                // entries are filtered out before success is returned.
                Result.success(responseData.notes.orEmpty().filterNotNull())
            } catch (error: Throwable) {
                Result.failure(error)
            }
        }
}
