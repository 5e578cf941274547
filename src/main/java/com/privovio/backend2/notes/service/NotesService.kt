/*
 * Declares the Retrofit calls for notes. Each call takes its full URL and an Authorization header
 * and returns the raw Response, leaving status and error checks to the caller. Three calls post a
 * request object as the body: by tags, popular and paid, and by co-author ids. The other two are
 * GETs that send paging and filter values as query parameters, starting from lastNoteId and taking
 * up to fetchCount notes.
 */
package com.privovio.backend2.notes.service

import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbycoauthorIds.GetNotesByCoAuthorIdsResponseBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsRequestBody
import com.privovio.backend2.notes.service.api.getnotesbytags.GetNotesByTagsResponseWithError
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesRequestBody
import com.privovio.backend2.notes.service.api.getpopularandpaynotes.GetPopularAndPayNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotes.GetNotesResponseBodyWithError
import com.privovio.backend2.notes.service.api.notesapi.getnotesbytags.GetNotesByTagsResponseBodyWithError
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Several response types carry a WithError suffix, so one body can hold an error part next to the
 * notes.
 */
interface NotesService {

    /**
     * Here tags travel as a List<Int> inside the JSON body. The GET variant below sends them as a
     * single string instead.
     */
    @RecordApi
    @POST
    suspend fun getNotesByTags(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetNotesByTagsRequestBody
    ): Response<GetNotesByTagsResponseWithError>

    /**
     * Every query parameter is non-null, so Retrofit always writes all of them into the URL. For
     * example, a false isShowPrivateArticle is sent as "false" and is never omitted.
     */
    @RecordApi
    @GET
    suspend fun getNotes(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int,
        @Query("lastNoteId") lastNoteId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("fetchDays") fetchDays: Int,
        @Query("blogId") blogId: Int,
        @Query("isShowPrivateArticle") isShowPrivateArticle: Boolean
    ): Response<GetNotesResponseBodyWithError>

    /**
     * tags: comma-separated ids.
     */
    @RecordApi
    @GET
    suspend fun getNotesByTagsUsingNotesApi(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("memberGuid") memberGuid: String,
        @Query("appId") appId: Int,
        @Query("lastNoteId") lastNoteId: Long,
        @Query("fetchCount") fetchCount: Int,
        @Query("fetchDays") fetchDays: Int,
        @Query("tags") tags: String,
        @Query("isShowPrivateArticle") isShowPrivateArticle: Boolean,
        @Query("isShowAllFree") isShowAllFree: Boolean
    ): Response<GetNotesByTagsResponseBodyWithError>

    /**
     * The body carries the paging and blog values, and the result is a list of notes with an error
     * part.
     */
    @RecordApi
    @POST
    suspend fun getPopularAndPayNotes(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetPopularAndPayNotesRequestBody
    ): Response<GetPopularAndPayNotesResponseBodyWithError>

    /**
     * Co-author lookup, paging backward from the body's lastNoteId.
     */
    @RecordApi
    @POST
    suspend fun getNotesByCoAuthorIds(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Body body: GetNotesByCoAuthorIdsRequestBody
    ): Response<GetNotesByCoAuthorIdsResponseBody>
}
