/*
 * Declares the suspend operations for posts: feeds, the mood list, publishing, replying to and
 * reading comments, liked comments, per-user post counts and deletion. Each operation reports
 * success or failure through a Result.
 */
package com.privovio.datingvoice.model.repository.post

import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.service.request.RequestContentComment

interface PostRepository {
    /**
     * 依據[frontEndId]取得貼文資訊
     */
    suspend fun getPosts(
        frontEndId: String,
        nextContentId: String?
    ): Result<RepositoryMainPost>

    suspend fun getMoodList(
    ): Result<List<RepositoryMood>>

    suspend fun publishNewPost(
        requestContentByPost: RequestContentByPost
    ): Result<RepositoryContentAndPost>

    suspend fun getPostContent(frontEndId: String, contentId: String):Result<RepositoryContentAndPost>


    suspend fun replyNewCommentInPost(
        requestContentComment: RequestContentComment
    ): Result<RepositoryMainPost>

    /**
     * Unlike getPosts and getLikeComments, nextContentId is non-null here, so a caller must
     * already hold a value before asking for comments.
     */
    suspend fun getPostComment(
        frontEndId: String,
        nextContentId: String,
        contentId: String
    ): Result<RepositoryMainPost>

    /**
     * Here nextContentId may be null, as in getPosts, and sortOrder selects the ordering of the
     * results.
     */
    suspend fun getLikeComments(
        frontEndId: String,
        sortOrder: SortOrder,
        nextContentId: String?
    ): Result<RepositoryMainPost>

    suspend fun getUserPostCount(
        frontEndId: String
    ):Result<RepositoryUserPostCount>

    suspend fun deletePost(
        frontEndId: String,
        contentId: String
    ): Result<Unit>
}
