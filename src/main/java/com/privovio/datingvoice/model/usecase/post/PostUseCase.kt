/*
 * Wraps the post and report repositories for the feed screens and turns each nullable response
 * item into a UseCaseContent, filling missing fields with defaults and changing timestamps from
 * seconds to milliseconds. The main feed is kept in postMap in insertion order, with each post
 * mapped to its cached comments. The first page from getPosts replaces that cache, later pages add
 * to it, publishNewPost and replyNewCommentInPost write entries, and deletePost removes them.
 * Daily post counts are cached after their first successful fetch. Liked posts are collected in
 * likeCommentList, and every failure passes on the repository's exception.
 */
package com.privovio.datingvoice.model.usecase.post

import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.model.SortOrder
import com.privovio.datingvoice.model.repository.post.PostRepository
import com.privovio.datingvoice.model.repository.report.ReportRepository
import com.privovio.datingvoice.model.service.request.RequestContentByPost
import com.privovio.datingvoice.model.service.request.RequestContentComment
import com.privovio.datingvoice.model.service.request.RequestReport
import com.privovio.datingvoice.model.usecase.user.UseCaseUser

/**
 * 所有貼文動態相關 useCase
 */
class PostUseCase(
    private val postRepository: PostRepository,
    private val reportRepository: ReportRepository,
) {

    /**
     * 獲取用戶每日可發文數
     */
    private var userPostLimitPerDay: Int? = null

    /**
     * 獲取用戶今天已發文數
     */
    private var userTodayPostCount: Int? = null

    /**
     * 主頁面內容
     * PostUseCaseContent
     *      Pair</** 自己的資料 */ UseCaseContent, /** 評論資料 */List<UseCaseContent>>
     */
    private val postMap = LinkedHashMap<UseCaseContent, List<UseCaseContent>>()

    /**
     * 暫存已點讚推文
     */
    private val likeCommentList = LinkedHashSet<UseCaseContent>()

    /**
     * 主頁面所有貼文
     */
    fun getPosts(): List<UseCaseContent> {
        // Returns a new list of the cached posts in insertion order, so later changes to postMap
        // do not change a list the caller already holds.
        return postMap.keys.toList()
    }

    /**
     * 找尋某則貼文 null => 找不到
     */
    fun findPostFromPostSet(id: String): UseCaseContent? {
        // A linear search that returns the first cached post in insertion order whose contentId
        // matches; comment lists are not searched.
        return postMap.keys.find {
            it.contentId == id
        }
    }

    /**
     * 獲取用戶當天已發文數以及最大可發文數
     * @return Pair<已發文數, 限定發文數>
     */
    suspend fun getUserPostCount(frontEndId: String?): Result<Pair<Int, Int>> {
        // Once both values are set, every later call returns them from memory without a request,
        // even for another frontEndId, for as long as this instance lives.
        if (userTodayPostCount != null && userPostLimitPerDay != null) {
            return Result.success(Pair(userTodayPostCount!!, userPostLimitPerDay!!))
        }
        // A null frontEndId is sent as an empty string.
        val res = postRepository.getUserPostCount(frontEndId.orEmpty())
        if (res.isSuccess) {
            val result = res.getOrThrow()
            // Missing fields become 0, so a response with number = null and limited = 5 yields
            // Pair(0, 5).
            val count = result.number ?: 0
            val permission = result.limited ?: 0
            // The cache is written only on success, so a failed call leaves both values null and
            // the next call asks the repository again.
            userTodayPostCount = count
            userPostLimitPerDay = permission
            return Result.success(Pair(count, permission))
        } else {
            // On failure exceptionOrNull() is non-null, so the repository's exception is passed on
            // unchanged.
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 獲取貼文(主頁面)
     */
    suspend fun getPosts(
        frontEndId: String?,
        nextContentId: String?
    ): Result<UseCaseMainPost> {
        // A null nextContentId is passed to the repository as is. A successful first page replaces
        // the posts in postMap, and later pages add to it.
        val res = postRepository.getPosts(frontEndId.orEmpty(), nextContentId)
        if (res.isSuccess) {
            val result = res.getOrThrow()
            // Each item gets defaults for missing fields, and createAt and updateAt are multiplied
            // by 1000, so 1700000000 seconds becomes 1700000000000 ms and null becomes 0. Gender
            // is Male only when the backend value equals Gender.Male.backendIndex; any other
            // value, null included, becomes Female.
            val posts =
                result.contents.map { c ->
                    UseCaseContent(
                        commentNumber = c.commentNumber ?: 0L,
                        parentId = c.parentId,
                        content = c.content ?: "",
                        contentId = c.contentId ?: "",
                        contentType = c.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (c.createAt ?: 0L) * 1000L,
                        hasEmoji = c.hasEmoji ?: false,
                        updateAt = (c.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = c.userInfo.imgurl ?: "",
                            name = c.userInfo.userName ?: "",
                            frontEndId = c.userInfo.frontEndId ?: "",
                            gender = if (c.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = c.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = c.isReported ?: false,
                    )
                }
            // The first page (null nextContentId) replaces the cache; later pages add to it. If a
            // key equal to an existing one arrives again, it keeps its original position but its
            // cached comment list is reset to empty.
            if (nextContentId == null) postMap.clear()
            posts.forEach {
                postMap[it] = emptyList()
            }
            // The returned contents are the whole cache, not only this page: after a first page of
            // 10 and a second of 10, the list holds 20 posts. A null nextContentId in the response
            // becomes "".
            return Result.success(
                UseCaseMainPost(
                    contents = postMap.keys.toList(),
                    nextContentId = result.nextContentId ?: ""
                )
            )
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 發文
     * @param requestContentByPost 參數
     * @return 成功 => (發文者資料, 發文留言)
     *         失敗 => 失敗原因
     */
    suspend fun publishNewPost(requestContentByPost: RequestContentByPost?): Result<UseCaseContentAndPost> {
        // A null request throws NullPointerException here, before any request is sent.
        val res = postRepository.publishNewPost(requestContentByPost!!)
        if (res.isSuccess) {
            val result = res.getOrThrow()
            //成功後調整當日發文次數
            userTodayPostCount = (userTodayPostCount ?: 0) + 1
            // The comments returned with the new post are mapped with the same defaults and
            // second-to-millisecond change as the feed.
            val comments =
                result.contents.map { c ->
                    UseCaseContent(
                        commentNumber = c.commentNumber ?: 0L,
                        parentId = c.parentId,
                        content = c.content ?: "",
                        contentId = c.contentId ?: "",
                        contentType = c.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (c.createAt ?: 0L) * 1000L,
                        hasEmoji = c.hasEmoji ?: false,
                        updateAt = (c.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = c.userInfo.imgurl ?: "",
                            name = c.userInfo.userName ?: "",
                            frontEndId = c.userInfo.frontEndId ?: "",
                            gender = if (c.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = c.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = c.isReported ?: false,
                    )
                }
            val post = result.post
            // The post keeps its own isReported, defaulting to false.
            val content = UseCaseContent(
                commentNumber = post.commentNumber ?: 0L,
                parentId = post.parentId,
                content = post.content ?: "",
                contentId = post.contentId ?: "",
                contentType = post.contentType ?: 0,
                //1970/1/1到現在的毫秒數
                createAt = (post.createAt ?: 0L) * 1000L,
                hasEmoji = post.hasEmoji ?: false,
                updateAt = (post.updateAt ?: 0L) * 1000L,
                userInfo = UseCaseUser(
                    avatar = post.userInfo.imgurl ?: "",
                    name = post.userInfo.userName ?: "",
                    frontEndId = post.userInfo.frontEndId ?: "",
                    gender = if (post.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                ),
                moodType = post.moodType?.let { mood ->
                    UseCaseMood(
                        emoji = mood.emoji ?: "",
                        id = mood.id ?: "",
                        moodName = mood.moodName ?: "",
                        reaction = mood.reaction ?: "",
                        preposition = mood.preposition ?: "",
                        eventName = mood.eventName ?: "",
                    )
                },
                isReported = post.isReported ?: false,
            )
            // A new key is added at the end of postMap, so getPosts lists it after the feed pages
            // already loaded. If an equal key is already cached, it keeps its place and only its
            // comment list is replaced.
            postMap[content] = comments
            return Result.success(
                UseCaseContentAndPost(
                    contents = comments,
                    nextContentId = result.nextContentId ?: "",
                    post = content
                )
            )
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 取得推文(瀏覽紀錄)
     * @param frontEndId string(必帶)
     * @param contentId string(要查看的推文id)
     */
    suspend fun getPostContent(frontEndId: String?, contentId: String?): Result<UseCaseContentAndPost> {
        // Unlike the feed calls, this leaves postMap untouched, and null arguments are sent as
        // empty strings.
        val res = postRepository.getPostContent(frontEndId.orEmpty(), contentId.orEmpty())
        if (res.isSuccess) {
            val response = res.getOrThrow()
            // 留言的檢舉狀態沿用主貼文的檢舉狀態
            val contentIsReport = response.post.isReported ?: false
            val comments =
                response.contents.map { c ->
                    UseCaseContent(
                        commentNumber = c.commentNumber ?: 0L,
                        parentId = c.parentId,
                        content = c.content ?: "",
                        contentId = c.contentId ?: "",
                        contentType = c.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (c.createAt ?: 0L) * 1000L,
                        hasEmoji = c.hasEmoji ?: false,
                        updateAt = (c.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = c.userInfo.imgurl ?: "",
                            name = c.userInfo.userName ?: "",
                            frontEndId = c.userInfo.frontEndId ?: "",
                            gender = if (c.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = c.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = contentIsReport,
                    )
                }
            // The post also takes contentIsReport, which is its own isReported or false when that
            // is missing.
            val post = response.post
            return Result.success(
                UseCaseContentAndPost(
                    contents = comments,
                    nextContentId = response.nextContentId ?: "",
                    post = UseCaseContent(
                        commentNumber = post.commentNumber ?: 0L,
                        parentId = post.parentId,
                        content = post.content ?: "",
                        contentId = post.contentId ?: "",
                        contentType = post.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (post.createAt ?: 0L) * 1000L,
                        hasEmoji = post.hasEmoji ?: false,
                        updateAt = (post.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = post.userInfo.imgurl ?: "",
                            name = post.userInfo.userName ?: "",
                            frontEndId = post.userInfo.frontEndId ?: "",
                            gender = if (post.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = post.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = contentIsReport,
                    )
                )
            )
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 刪除指定貼文(本地同步刪除)
     * @param frontEndId string(必帶)
     * @param contentId string(要刪除的推文id)
     */
    suspend fun deletePost(frontEndId: String?, contentId: String?): Result<Unit> {
        // The local entry is removed only after the request succeeds. A null contentId matches
        // nothing here, because cached contentIds are never null.
        val res = postRepository.deletePost(frontEndId.orEmpty(), contentId.orEmpty())
        if (res.isSuccess) postMap.keys.find {
            it.contentId == contentId
        }?.let {
            postMap.remove(it)
        }
        // The repository result is returned as it is whether or not a cached entry was found. Only
        // the first matching key is removed.
        return res
    }

    /**
     * 取得推文的評論
     * @param frontEndId string(必帶)
     * @param contentId string(要查看的留言id)
     */
    suspend fun getPostComment(
        frontEndId: String?,
        nextContentId: String?,
        contentId: String?
    ): Result<UseCaseMainPost> {
        // Here a null nextContentId is sent as an empty string, while getPosts and getLikeComments
        // pass null through.
        val res = postRepository.getPostComment(frontEndId.orEmpty(), nextContentId.orEmpty(), contentId.orEmpty())
        if (res.isSuccess) {
            val result = res.getOrThrow()
            val comments =
                result.contents.map { c ->
                    UseCaseContent(
                        commentNumber = c.commentNumber ?: 0L,
                        parentId = c.parentId,
                        content = c.content ?: "",
                        contentId = c.contentId ?: "",
                        contentType = c.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (c.createAt ?: 0L) * 1000L,
                        hasEmoji = c.hasEmoji ?: false,
                        updateAt = (c.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = c.userInfo.imgurl ?: "",
                            name = c.userInfo.userName ?: "",
                            frontEndId = c.userInfo.frontEndId ?: "",
                            gender = if (c.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = c.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = c.isReported ?: false,
                    )
                }
            // Fetched comments are only returned; they are not stored in postMap.
            return Result.success(
                UseCaseMainPost(
                    contents = comments,
                    nextContentId = result.nextContentId ?: ""
                )
            )
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 回復推文的評論
     */
    suspend fun replyNewCommentInPost(requestContentComment: RequestContentComment): Result<UseCaseMainPost> {
        val res = postRepository.replyNewCommentInPost(requestContentComment)
        if (res.isSuccess) {
            val result = res.getOrThrow()
            val comments =
                result.contents.map { c ->
                    UseCaseContent(
                        commentNumber = c.commentNumber ?: 0L,
                        parentId = c.parentId,
                        content = c.content ?: "",
                        contentId = c.contentId ?: "",
                        contentType = c.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (c.createAt ?: 0L) * 1000L,
                        hasEmoji = c.hasEmoji ?: false,
                        updateAt = (c.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = c.userInfo.imgurl ?: "",
                            name = c.userInfo.userName ?: "",
                            frontEndId = c.userInfo.frontEndId ?: "",
                            gender = if (c.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = c.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = c.isReported ?: false,
                    )
                }
            // Looks for the cached post with the same id as the one replied to. When there is
            // none, the local cache stays as it is.
            val postEntry =
                postMap.entries.firstOrNull { it.key.contentId == requestContentComment.contentId }
            if (postEntry != null) {
                val (key, value) = postEntry
                // The key must be removed first because the new key differs in commentNumber, so
                // without the removal both entries would stay. As a result the post moves to the
                // end of the iteration order. For example, a post with commentNumber 3 and 2
                // cached comments that gets 1 new comment becomes a key with commentNumber 4,
                // holding the new comment followed by the 2 old ones.
                postMap.remove(key)
                postMap[key.copy(commentNumber = comments.size + key.commentNumber)] = comments + value
            }
            return Result.success(
                UseCaseMainPost(
                    contents = comments,
                    nextContentId = result.nextContentId ?: ""
                )
            )
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 選擇心情貼文
     */
    suspend fun getMoodList(): Result<List<UseCaseMood>> {
        val res = postRepository.getMoodList()
        if (res.isSuccess) {
            val result = res.getOrThrow()
            // Each mood's missing text fields become empty strings; the list order follows the
            // response.
            val moodList = result.map {
                UseCaseMood(
                    emoji = it.emoji ?: "",
                    id = it.id ?: "",
                    moodName = it.moodName ?: "",
                    reaction = it.reaction ?: "",
                    preposition = it.preposition ?: "",
                    eventName = it.eventName ?: "",
                )
            }
            return Result.success(moodList)
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }
    }

    /**
     * 拿使用者點過讚的推文
     * @param frontEndId string(必帶)
     * @param sortOrder 排序方式
     * @param nextContentId string(要查看下一個的推文id) 沒帶 => 初始
     */
    suspend fun getLikeComments(
        frontEndId: String?,
        sortOrder: SortOrder?,
        nextContentId: String?,
    ): Result<UseCaseMainPost> {
        // A null sortOrder throws NullPointerException before any request. A null nextContentId is
        // passed on, which the KDoc describes as the first page.
        val res = postRepository.getLikeComments(frontEndId.orEmpty(), sortOrder!!, nextContentId)
        if (res.isSuccess) {
            val result = res.getOrThrow()
            val posts =
                result.contents.map { c ->
                    UseCaseContent(
                        commentNumber = c.commentNumber ?: 0L,
                        parentId = c.parentId,
                        content = c.content ?: "",
                        contentId = c.contentId ?: "",
                        contentType = c.contentType ?: 0,
                        //1970/1/1到現在的毫秒數
                        createAt = (c.createAt ?: 0L) * 1000L,
                        hasEmoji = c.hasEmoji ?: false,
                        updateAt = (c.updateAt ?: 0L) * 1000L,
                        userInfo = UseCaseUser(
                            avatar = c.userInfo.imgurl ?: "",
                            name = c.userInfo.userName ?: "",
                            frontEndId = c.userInfo.frontEndId ?: "",
                            gender = if (c.userInfo.gender == Gender.Male.backendIndex) Gender.Male else Gender.Female,
                        ),
                        moodType = c.moodType?.let { mood ->
                            UseCaseMood(
                                emoji = mood.emoji ?: "",
                                id = mood.id ?: "",
                                moodName = mood.moodName ?: "",
                                reaction = mood.reaction ?: "",
                                preposition = mood.preposition ?: "",
                                eventName = mood.eventName ?: "",
                            )
                        },
                        isReported = c.isReported ?: false,
                    )
                }
            // The LinkedHashSet skips items equal to ones it already holds and keeps first-seen
            // order. It grows across pages and calls and is not cleared in this class.
            likeCommentList.addAll(posts)
            return Result.success(
                UseCaseMainPost(
                    contents = posts,
                    nextContentId = result.nextContentId ?: ""
                )
            )
        } else {
            return Result.failure(res.exceptionOrNull()!!)
        }

    }

    /**
     * 檢舉推文或留言
     * @param frontEndId string(必帶)
     * @param requestReport 檢舉請求參數
     */
    suspend fun reportComment(frontEndId: String?, requestReport: RequestReport?): Result<Unit> {
        // A null requestReport throws NullPointerException. The repository result is returned
        // unchanged and no cached post is updated, so a reported post in postMap keeps its old
        // isReported value.
        return reportRepository.reportComment(frontEndId.orEmpty(), requestReport!!)
    }
}
