/*
 * Declares the notes operations the app calls, and every one returns a Result. Each method takes
 * optional domain and url parameters whose defaults build an endpoint path under the manager's
 * domainUrl. Lookups by tags, popular-and-paid and by co-author go to NotesService/api/Notes/…,
 * while blog notes and their tag query go to NotesAPI/api/Notes. For example, a domain of "d/"
 * makes getNotes default to "d/NotesAPI/api/Notes".
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.Note
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBody
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBody

/**
 * 網誌文章服務. The default domain is the manager's domainUrl, read at each call; it must end
 * with "/". Passing url makes domain unused.
 */
interface NotesWeb {
    /**
     * This is read whenever a default argument is evaluated, so changing domainUrl affects only
     * later calls that leave domain out.
     */
    val manager: GlobalBackend2Manager

    /**
     * 以標籤取得文章, from noteId back, fetchCount at most
     *
     * @param tags 標籤 (decimal numbers)
     */
    suspend fun fetchWritingPost(
        noteId: Long,
        fetchCount: Int,
        tags: List<String>,
        domain: String = manager.domainUrl,
        url: String = "${domain}NotesService/api/Notes/GetNotesByTags"
    ): Result<List<Note>>

    /**
     * 取得網誌的文章
     *
     * @param fetchDay 往前取幾天
     * @param hasPayNotes 是否含付費文章
     */
    suspend fun getNotes(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        blogId: Int,
        hasPayNotes: Boolean,
        domain: String = manager.domainUrl,
        url: String = "${domain}NotesAPI/api/Notes"
    ): Result<GetNotesResponseBody>

    /**
     * Unlike fetchWritingPost, which takes string tags, this takes tags as Long ids. isShowAllFree
     * has no default, so each caller must choose it.
     */
    suspend fun getNotesByTagsUsingNotesApi(
        noteId: Long,
        fetchSize: Int,
        fetchDay: Int,
        tags: List<Long>,
        hasPayNotes: Boolean,
        isShowAllFree: Boolean,
        domain: String = manager.domainUrl,
        url: String = "${domain}NotesAPI/api/Notes/Tags"
    ): Result<GetNotesByTagsResponseBody>

    /**
     * 熱門與付費文章
     */
    suspend fun getPopularAndPayNotes(
        blogId: Long,
        fetchSize: Int,
        domain: String = manager.domainUrl,
        url: String = "${domain}NotesService/api/Notes/GetPopularAndPayNotes"
    ): Result<List<GetPopularAndPayNotesResponseBodyWithError.Note?>>

    /**
     * 共同作者的文章, from baseNoteId back
     */
    suspend fun getNotesByCoAuthorIds(
        coAuthorIds: List<Long>,
        baseNoteId: Long,
        fetchSize: Int,
        domain: String = manager.domainUrl,
        url: String = "${domain}NotesService/api/Notes/GetNotesByCoAuthorIds"
    ): Result<List<GetNotesByCoAuthorIdsResponseBody.Note?>>
}
