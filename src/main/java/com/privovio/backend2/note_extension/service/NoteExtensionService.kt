/*
 * Declares the Retrofit endpoints for note comments: counting comments for a list of notes, paging
 * through one note's comments, creating a comment and deleting one. Every method takes the
 * complete target URL through @Url, which overrides any base URL of the Retrofit instance. The
 * caller passes the Authorization header value on each request. Results come back wrapped in
 * Response, so an HTTP error status is returned rather than thrown and the caller must check it.
 */
package com.privovio.backend2.note_extension.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentRequestBody
import com.privovio.backend2.note_extension.service.api.createreply.CreateCommentResponseBody
import com.privovio.backend2.note_extension.service.api.getnotecommentcount.GetCommentCountByNoteIdsResponseBody
import com.privovio.backend2.note_extension.service.api.getreplylistbyid.GetCommentListByNoteIdResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * commentId and count are sent as query parameters on top of the given URL. createComment sends
 * its request body through the Retrofit instance's converter. deleteComment declares
 * Response<Void>, so only the status code shows whether it succeeded.
 */
interface NoteExtensionService {

    /**
     * 取得笔记评论个数（根据动态id清单）
     */
    @RecordApi
    @GET
    suspend fun getCommentCountByNoteIds(
        @Url
        url: String,
        @Header("Authorization")
        authorization: String,
    ): Response<List<GetCommentCountByNoteIdsResponseBody.CommentCount>>

    /**
     * 取得笔记对应的评论列表
     */
    @RecordApi
    @GET
    suspend fun getCommentListByNoteId(
        @Url
        url: String,
        @Header("Authorization")
        authorization: String,
        /** 从哪一个評論id開始往下拿 */
        @Query("commentId")
        commentId: Long,
        /** 一次拿幾筆評論 */
        @Query("count")
        count: Int,
    ): Response<List<GetCommentListByNoteIdResponseBody.Comment>>

    /**
     * 新增評論
     */
    @RecordApi
    @POST
    suspend fun createComment(
        @Url
        url: String,
        @Header("Authorization")
        authorization: String,
        @Body
        requestBody: CreateCommentRequestBody,
    ): Response<CreateCommentResponseBody>

    /**
     * 刪除評論
     */
    @RecordApi
    @DELETE
    suspend fun deleteComment(
        @Url
        url: String,
        @Header("Authorization")
        authorization: String,
    ): Response<Void>
}
