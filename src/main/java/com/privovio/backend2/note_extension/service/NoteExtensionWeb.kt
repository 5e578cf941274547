/*
 * Wraps the note comment endpoints in calls that take note and comment ids and build the request
 * URL themselves. When domain is not passed, it defaults to
 * manager.noteExtensionSettingAdapter.domain. The domain is joined straight onto the path with no
 * separator, so it must end with a slash. Outcomes come back as Result values.
 */
package com.privovio.backend2.note_extension.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody

/**
 * Default arguments are evaluated on every call, so passing domain keeps the path on another host,
 * while passing url replaces the whole address and domain no longer matters. Example: noteIdList
 * [3, 7] yields the path NoteExtension/api/Note/GetNoteCommentCount/3,7 after the domain; an empty
 * list leaves the path ending in a bare slash.
 */
interface NoteExtensionWeb {

    /**
     * Abstract, so each implementation supplies it; every call that omits domain reads the domain
     * from this manager's adapter.
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得笔记评论个数（根据动态id清单）
     */
    suspend fun getCommentCountByNoteIds(
        noteIdList: List<Long>,
        domain: String = manager.noteExtensionSettingAdapter.domain,
        url: String = "${domain}NoteExtension/api/Note/GetNoteCommentCount/${
            noteIdList.joinToString(
                separator = ","
            )
        }",
    ): Result<List<GetCommentCountByNoteIdsResponseBody.CommentCount>>

    /**
     * 取得笔记对应的评论列表
     */
    suspend fun getCommentListByNoteId(
        noteId: Long,
        commentId: Long,
        count: Int,
        domain: String = manager.noteExtensionSettingAdapter.domain,
        url: String = "${domain}NoteExtension/api/Comment/Get/$noteId"
    ): Result<List<GetCommentListByNoteIdResponseBody.Comment>>

    /**
     * 新增評論
     */
    suspend fun createComment(
        noteId: Long,
        createTime: Long,
        contentText: String,
        contentImageUrl: String,
        domain: String = manager.noteExtensionSettingAdapter.domain,
        url: String = "${domain}NoteExtension/api/Comment/Create/$noteId",
    ): Result<CreateCommentResponseBody>

    /**
     * 刪除評論
     */
    suspend fun deleteComment(
        noteId: Long,
        commentId: Long,
        domain: String = manager.noteExtensionSettingAdapter.domain,
        url: String = "${domain}NoteExtension/api/Comment/Delete/$noteId/$commentId",
    ): Result<Unit>
}
