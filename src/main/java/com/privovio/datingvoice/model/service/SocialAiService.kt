/*
 * Declares the Retrofit calls for the posts feed, comments, emoji reactions, user accounts,
 * experience types, moods, reports and post counts. Every path starts with "/Taigun/api/v1", and
 * Retrofit resolves a path with a leading slash against the host of the base URL, so any path
 * segment in the base URL is dropped. Every method is a suspend function that returns a Retrofit
 * Response. An HTTP error status therefore arrives as a Response whose body is null rather than as
 * an exception, and callers must check it. The caller's frontEndId goes either as a query
 * parameter or inside the request body, depending on the call.
 */
package com.privovio.datingvoice.model.service

import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.service.request.RequestContentComment
import com.privovio.datingvoice.model.service.request.RequestReport
import com.privovio.datingvoice.model.service.request.RequestUser
import com.privovio.datingvoice.model.service.request.RequestUserExperienceType
import com.privovio.datingvoice.model.service.response.ResponseContentAndPost
import com.privovio.datingvoice.model.service.response.ResponseExperienceTypeList
import com.privovio.datingvoice.model.service.response.ResponseImageSourceList
import com.privovio.datingvoice.model.service.response.ResponseMainPost
import com.privovio.datingvoice.model.service.response.ResponseMoodList
import com.privovio.datingvoice.model.service.response.ResponseUser
import com.privovio.datingvoice.model.service.response.ResponseUserPostCount

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The three list calls getPosts, getPostComment and getLikeComments page with nextContentId.
 * Retrofit omits a query parameter whose value is null, so passing null sends no nextContentId at
 * all. Comment and liked-content lists come back as the same ResponseMainPost type as the main
 * feed, and so does replyNewCommentInPost. giveEmoji and deleteEmoji share one path and differ
 * only in using PATCH or DELETE. getUser and deleteUser also share a path, while updateUser uses
 * PUT on it. reportComment sends the reporter's frontEndId as a query parameter and the reported
 * user inside RequestReport.
 */
interface SocialAiService {

    /**
     * 取得所有媒材型態
     */
    @GET("/Taigun/api/v1/Resource/ImageSource")
    suspend fun getImageSource(): Response<ResponseImageSourceList>


    /**
     * 取得所有經驗型態
     */
    @GET("/Taigun/api/v1/Resource/ExperienceType")
    suspend fun getAiExperienceType(): Response<ResponseExperienceTypeList>

    /**
     * 取得貼文列表
     */
    @GET("/Taigun/api/v1/ContentByPost")
    suspend fun getPosts(
        @Query("frontEndId") frontEndId: String,
        @Query("nextContentId") nextContentId: String?
    ): Response<ResponseMainPost>

    /**
     * 取得貼文留言列表
     */
    @GET("/Taigun/api/v1/ContentByPost/Comment")
    suspend fun getPostComment(
        @Query("frontEndId") frontEndId: String,
        @Query("contentId") contentId: String,
        @Query("nextContentId") nextContentId: String?
    ): Response<ResponseMainPost>

    /**
     * 取得使用者按過表情的內容列表
     */
    @GET("/Taigun/api/v1/ContentByPost/UserLikeContents")
    suspend fun getLikeComments(
        @Query("frontEndId") frontEndId: String,
        @Query("sortOrder") sortOrder: Int,
        @Query("nextContentId") nextContentId: String?
    ): Response<ResponseMainPost>


    /**
     * 取得貼文心情列表
     */
    @GET("/Taigun/api/v1/ContentByPost/Mood")
    suspend fun getMoodList(): Response<ResponseMoodList>

    /**
     * 取得文章內容
     */
    @GET("/Taigun/api/v1/ContentByPost/{contentId}")
    suspend fun getPostContent(
        @Path("contentId") contentId: String,
        @Query("frontEndId") frontEndId: String
    ): Response<ResponseContentAndPost>

    /**
     * 發表心情文
     */
    @POST("/Taigun/api/v1/ContentByPost")
    suspend fun publishNewPost(
        @Body requestContentByPost: RequestContentByPost
    ): Response<ResponseContentAndPost>


    /**
     * 新增留言
     */
    @POST("/Taigun/api/v1/ContentByPost/Comment")
    suspend fun replyNewCommentInPost(
        @Body requestContentComment: RequestContentComment
    ): Response<ResponseMainPost>

    /**
     * 強調
     */
    @PATCH("/Taigun/api/v1/Emoji/{contentId}/{emojiTypeId}")
    suspend fun giveEmoji(
        @Path("contentId") contentId: String,
        @Path("emojiTypeId") emojiTypeId: Int,
        @Query("frontEndId") frontEndId: String
    ): Response<Unit>

    /**
     * 取消強調
     */
    @DELETE("/Taigun/api/v1/Emoji/{contentId}/{emojiTypeId}")
    suspend fun deleteEmoji(
        @Path("contentId") contentId: String,
        @Path("emojiTypeId") emojiTypeId: Int,
        @Query("frontEndId") frontEndId: String
    ): Response<Unit>

    /**
     * 刪除文章
     */
    @DELETE("/Taigun/api/v1/ContentByPost/{contentId}")
    suspend fun deletePost(
        @Path("contentId") contentId: String,
        @Query("frontEndId") frontEndId: String
    ): Response<Unit>

    /**
     * 更新使用者帳號
     */
    @PUT("/Taigun/api/v1/User")
    suspend fun updateUser(
        @Body requestUser: RequestUser
    ): Response<ResponseUser>

    /**
     * 取得使用者資料
     */
    @GET("/Taigun/api/v1/User")
    suspend fun getUser(
        @Query("frontEndId") frontEndId: String,
    ): Response<ResponseUser>

    /**
     * 刪除帳號
     */
    @DELETE("/Taigun/api/v1/User")
    suspend fun deleteUser(
        @Query("frontEndId") frontEndId: String
    ): Response<Unit>

    /**
     * 更新使用者AiExperienceType
     */
    @PUT("/Taigun/api/v1/User/ExperienceType")
    suspend fun updateAiExperienceType(
        @Body requestUserExperienceType: RequestUserExperienceType
    ): Response<Unit>

    /**
     * 檢舉
     */
    @POST("/Taigun/api/v1/Report")
    suspend fun reportComment(
        @Query("frontEndId") frontEndId: String,
        @Body requestReport: RequestReport
    ): Response<Unit>

    /**
     * 取得貼文發表次數
     */
    @GET("/Taigun/api/v1/ContentByPost/NumberOfPosts")
    suspend fun getUserPostCount(
        @Query("frontEndId") frontEndId: String
    ): Response<ResponseUserPostCount>
}
