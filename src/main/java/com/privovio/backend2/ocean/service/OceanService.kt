/*
 * Retrofit calls for channels, clubs, members, articles, comments, announcements, questionnaires,
 * evaluations, notifications and badges. Every method takes an absolute URL through @Url, which
 * replaces the Retrofit base URL, and a non-null Authorization value, so that header is always
 * sent. Each method returns a raw Response: a non-2xx status comes back as a value, while a
 * transport failure is thrown by the suspend call. List parameters expand into one repeated query
 * parameter or form field per element, and an empty list sends none. Form posts are URL-encoded by
 * Retrofit.
 */
package com.privovio.backend2.ocean.service

import com.google.gson.JsonElement
import com.privovio.backend2.base.model.calladapter.RecordApi
import com.privovio.backend2.ocean.service.api.changememberstatus.ChangeMemberStatusResponseBody
import com.privovio.backend2.ocean.service.api.changememberstatus.Operation
import com.privovio.backend2.ocean.service.api.channelquestionsactivation.ChannelQuestionsActivationResponse
import com.privovio.backend2.ocean.service.api.checkHasJoinedClub.HasJoinedClubComplete
import com.privovio.backend2.ocean.service.api.checkhasevaluated.CheckHasEvaluatedResponseBody
import com.privovio.backend2.ocean.service.api.club.AnnouncementListResponse
import com.privovio.backend2.ocean.service.api.club.IsCreateOrUpdateSuccessResponse
import com.privovio.backend2.ocean.service.api.club.IsRemoveAnnouncementSuccessResponse
import com.privovio.backend2.ocean.service.api.createclub.CreateClubResponseBody
import com.privovio.backend2.ocean.service.api.createclub.JoinMethod
import com.privovio.backend2.ocean.service.api.deleteclub.DeleteClubResponseBody
import com.privovio.backend2.ocean.service.api.getCollectArticleList.GetCollectArticleListResponseBody
import com.privovio.backend2.ocean.service.api.getanswers.GetAnswersResponse
import com.privovio.backend2.ocean.service.api.getblacklist.GetBlackListResponseBody
import com.privovio.backend2.ocean.service.api.getblocklist.GetBlockListResponseBody
import com.privovio.backend2.ocean.service.api.getchannellatestarticle.GetChannelLatestArticleResponse
import com.privovio.backend2.ocean.service.api.getchannelquestions.GetChannelQuestionsResponse
import com.privovio.backend2.ocean.service.api.getcomments.GetCommentsResponseBody
import com.privovio.backend2.ocean.service.api.getevaluationlist.GetEvaluationListResponseBody
import com.privovio.backend2.ocean.service.api.getevaluationlist.SortType
import com.privovio.backend2.ocean.service.api.getfanlistexcludejoinedclub.GetFansListExcludeJoinedClubResponseBody
import com.privovio.backend2.ocean.service.api.getmanagerlist.GetManagerList
import com.privovio.backend2.ocean.service.api.getmasters.GetMastersResponseBody
import com.privovio.backend2.ocean.service.api.getmasters.MasterType
import com.privovio.backend2.ocean.service.api.getmemberclubs.GetMemberClubsResponseBody
import com.privovio.backend2.ocean.service.api.getmemberstatuslist.GetMemberStatusListResponseBody
import com.privovio.backend2.ocean.service.api.getnotify.GetNotifyResponseBody
import com.privovio.backend2.ocean.service.api.getrecommendclubs.GetRecommendClubsResponseBody
import com.privovio.backend2.ocean.service.api.getrelevantcomments.GetRelevantCommentsResponse
import com.privovio.backend2.ocean.service.api.getsimplechannelinfo.GetSimpleChannelInfoResponseBody
import com.privovio.backend2.ocean.service.api.getsinglearticle.GetSingleArticleResponseBody
import com.privovio.backend2.ocean.service.api.getstockandtopicarticles.GetStockAndTopicArticlesResponseBody
import com.privovio.backend2.ocean.service.api.getstocklatestarticle.GetStockLatestArticleResponse
import com.privovio.backend2.ocean.service.api.getstockmasterevaluation.GetStockMasterEvaluationResponseBody
import com.privovio.backend2.ocean.service.api.getstockmasterevaluationlist.GetStockMasterEvaluationListResponseBody
import com.privovio.backend2.ocean.service.api.getstockpopulararticle.GetStockPopularArticleResponse
import com.privovio.backend2.ocean.service.api.gettopicarticles.GetTopicArticlesResponseBody
import com.privovio.backend2.ocean.service.api.getunreadcount.GetUnreadCountResponseBody
import com.privovio.backend2.ocean.service.api.hadphoneauthentication.HadPhoneAuthResponse
import com.privovio.backend2.ocean.service.api.invite.InviteResponseBody
import com.privovio.backend2.ocean.service.api.joinclub.JoinClubResponseBody
import com.privovio.backend2.ocean.service.api.leaveclub.LeaveClubResponseBody
import com.privovio.backend2.ocean.service.api.searchchannel.SearchChannelResponseBody
import com.privovio.backend2.ocean.service.api.setreaded.NotifyIdAndIsSpecificPair
import com.privovio.backend2.ocean.service.api.updateclubdescription.UpdateClubDescriptionResponseBody
import com.privovio.backend2.ocean.service.api.uploadchannelimage.UploadChannelImageResponseBody
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelTypes
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.backend2.ocean.service.api.variable.MemberPosition
import com.privovio.backend2.ocean.service.api.variable.Relation
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * OceanService: the Get* calls are GET with query parameters, the others form posts; a parameter
 * that is an object goes as its JSON.
 */
interface OceanService {

    /**
     * The four channel-info reads share ChannelId and NeedInfo and differ only in the type the
     * body decodes to, so url must point at an endpoint that returns ChannelBaseInfo.
     */
    @RecordApi
    @GET
    suspend fun getOtherChannelInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("NeedInfo") needInfo: Int
    ): Response<ChannelInfo.ChannelBaseInfo>

    /**
     * Same queries as getOtherChannelInfo; the body decodes into ChannelInfo.MemberChannelInfo.
     */
    @RecordApi
    @GET
    suspend fun getMemberChannelInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("NeedInfo") needInfo: Int
    ): Response<ChannelInfo.MemberChannelInfo>

    /**
     * Same queries again; the body decodes into ChannelInfo.RssSignalChannelInfo.
     */
    @RecordApi
    @GET
    suspend fun getRssSignalChannelInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("NeedInfo") needInfo: Int
    ): Response<ChannelInfo.RssSignalChannelInfo>

    /**
     * Same queries again; the body decodes into ChannelInfo.ClubChannelInfo.
     */
    @RecordApi
    @GET
    suspend fun getClubChannelInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("NeedInfo") needInfo: Int
    ): Response<ChannelInfo.ClubChannelInfo>

    /**
     * Clubs linked to one member channel; Relation and NeedInfo are plain Ints passed through
     * untouched.
     */
    @RecordApi
    @GET
    suspend fun getMemberClubs(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("MemberChannelId") memberChannelId: Long,
        @Query("NeedInfo") needInfo: Int,
        @Query("Relation") relation: Int
    ): Response<GetMemberClubsResponseBody>

    /**
     * Pages with SkipCount plus FetchCount, unlike the article reads that take BaseArticleId.
     */
    @RecordApi
    @GET
    suspend fun getRecommendClubs(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("FetchCount") fetchCount: Int,
        @Query("SkipCount") skipCount: Int,
        @Query("NeedInfo") needInfo: Int
    ): Response<GetRecommendClubsResponseBody>

    /**
     * Posts ClubName and Description as form fields; joinMethod is a bare Int here.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun createClub(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubName") clubName: String,
        @Field("Description") description: String,
        @Field("JoinMethod") joinMethod: Int
    ): Response<CreateClubResponseBody>

    /**
     * Posts the single ClubChannelId field; deleteClub below posts the identical field to its own
     * URL.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun leaveClub(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long
    ): Response<LeaveClubResponseBody>

    /**
     * Same single ClubChannelId field as leaveClub; only the URL and the response type differ.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun deleteClub(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long
    ): Response<DeleteClubResponseBody>

    /**
     * Retrofit form-encodes Message beside ClubChannelId, so spaces and non-ASCII text need no
     * escaping by the caller.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun joinClub(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long,
        @Field("Message") message: String
    ): Response<JoinClubResponseBody>

    /**
     * Posts ClubChannelId and the new Description as form fields.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun updateClubDescription(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long,
        @Field("Description") description: String
    ): Response<UpdateClubDescriptionResponseBody>

    /**
     * The one multipart call. ChannelId is converted by the Retrofit instance's request-body
     * converter. The image part carries its own name and headers, and Retrofit skips it when it is
     * null, leaving only ChannelId in the request.
     */
    @RecordApi
    @Multipart
    @POST
    suspend fun uploadChannelImage(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Part("ChannelId") channelId: Long,
        @Part image: MultipartBody.Part?
    ): Response<UploadChannelImageResponseBody>

    /**
     * Managers of one club; NeedInfo is a bare Int, as in the channel-info reads.
     */
    @RecordApi
    @GET
    suspend fun getManagerList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ClubChannelId") clubChannelId: Long,
        @Query("NeedInfo") needInfo: Int
    ): Response<GetManagerList>

    /**
     * Combines a MemberPosition Int filter with SkipCount and FetchCount offset paging.
     */
    @RecordApi
    @GET
    suspend fun getMemberStatusList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ClubChannelId") clubChannelId: Long,
        @Query("MemberPosition") memberPosition: Int,
        @Query("FetchCount") fetchCount: Int,
        @Query("SkipCount") skipCount: Int,
        @Query("NeedInfo") needInfo: Int
    ): Response<GetMemberStatusListResponseBody>

    /**
     * MemberChannelIds expands to one form field per id, so [5, 6] posts
     * MemberChannelIds=5&MemberChannelIds=6, all under one Operation value.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun changeMemberStatus(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long,
        @Field("MemberChannelIds") memberChannelIds: List<Long>,
        @Field("Operation") operation: Int
    ): Response<ChangeMemberStatusResponseBody>

    /**
     * Takes no parameters beyond the bearer header.
     */
    @RecordApi
    @GET
    suspend fun getBlackList(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<GetBlackListResponseBody>

    /**
     * Same parameterless shape as getBlackList, but decoded into GetBlockListResponseBody.
     */
    @RecordApi
    @GET
    suspend fun getBlockList(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<GetBlockListResponseBody>

    /**
     * Sent as a GET with ChannelId and Relation queries; the body decodes into
     * HasJoinedClubComplete.
     */
    @RecordApi
    @GET
    suspend fun isJoinedClub(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("Relation") relation: Int
    ): Response<HasJoinedClubComplete>

    /**
     * Posts BlackChannelId; spinOffBlackList posts the identical field to its own URL.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun putOnBlackList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("BlackChannelId") blackChannelId: Long
    ): Response<SuccessResult>

    /**
     * Same form as putOnBlackList; both decode into SuccessResult.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun spinOffBlackList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("BlackChannelId") blackChannelId: Long
    ): Response<SuccessResult>

    /**
     * Pages by BaseArticleId plus FetchCount rather than an offset; ChannelIdList repeats per
     * channel, so [1, 2] sends ChannelIdList=1&ChannelIdList=2.
     */
    @RecordApi
    @GET
    suspend fun getChannelLatestArticle(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("BaseArticleId") baseArticleId: Long,
        @Query("FetchCount") fetchCount: Int,
        @Query("IsIncludeLimitedAskArticle") isIncludeLimitedAskArticle: Boolean,
        @Query("ChannelIdList") channelIdList: List<Long>,
        @Query("ArticleNeedInfo") articleNeedInfo: Int
    ): Response<GetChannelLatestArticleResponse>

    /**
     * The article read that pages by SkipCount rather than BaseArticleId;
     * IsIncludeLimitedAskArticle is sent in its string form.
     */
    @RecordApi
    @GET
    suspend fun getCollectArticleList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("SkipCount") skipCount: Int,
        @Query("FetchCount") fetchCount: Int,
        @Query("ArticleNeedInfo") articleNeedInfo: Int,
        @Query("IsIncludeLimitedAskArticle") isIncludeLimitedAskArticle: Boolean
    ): Response<GetCollectArticleListResponseBody>

    /**
     * Combines one StockId and one Topic with BaseArticleId paging; both strings go as single
     * query values.
     */
    @RecordApi
    @GET
    suspend fun getStockAndTopicArticles(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("StockId") stockId: String,
        @Query("Topic") topic: String,
        @Query("BaseArticleId") baseArticleId: Long,
        @Query("FetchCount") fetchCount: Int,
        @Query("ArticleNeedInfo") articleNeedInfo: Int
    ): Response<GetStockAndTopicArticlesResponseBody>

    /**
     * Topic-only variant of getStockAndTopicArticles, with the same paging queries.
     */
    @RecordApi
    @GET
    suspend fun getTopicArticles(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("Topic") topic: String,
        @Query("BaseArticleId") baseArticleId: Long,
        @Query("FetchCount") fetchCount: Int,
        @Query("ArticleNeedInfo") articleNeedInfo: Int
    ): Response<GetTopicArticlesResponseBody>

    /**
     * Fetches one article by ArticleId; ArticleNeedInfo is the same bare Int that the list reads
     * take.
     */
    @RecordApi
    @GET
    suspend fun getSingleArticle(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ArticleId") articleId: Long,
        @Query("ArticleNeedInfo") articleNeedInfo: Int
    ): Response<GetSingleArticleResponseBody>

    /**
     * Like getChannelLatestArticle, but filtered by StockIdList, which repeats per stock id, and
     * by a FilterType Int.
     */
    @RecordApi
    @GET
    suspend fun getStockLatestArticle(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("BaseArticleId") baseArticleId: Long,
        @Query("FetchCount") fetchCount: Int,
        @Query("IsIncludeLimitedAskArticle") isIncludeLimitedAskArticle: Boolean,
        @Query("StockIdList") stockIdList: List<String>,
        @Query("ArticleNeedInfo") articleNeedInfo: Int,
        @Query("FilterType") filterType: Int
    ): Response<GetStockLatestArticleResponse>

    /**
     * LowerBoundNotifyTime bounds the read by time, and NotifyTypes repeats per type; an empty
     * NotifyTypes list sends no NotifyTypes parameter at all.
     */
    @RecordApi
    @GET
    suspend fun getNotify(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("IsIncludeClub") isIncludeClub: Boolean,
        @Query("LowerBoundNotifyTime") lowerBoundNotifyTime: Long,
        @Query("NotifyTypes") notifyTypes: List<Int>,
        @Query("FetchCount") fetchCount: Int
    ): Response<GetNotifyResponseBody>

    /**
     * Takes the same IsIncludeClub, LowerBoundNotifyTime and NotifyTypes queries as getNotify,
     * without FetchCount.
     */
    @RecordApi
    @GET
    suspend fun getUnreadCount(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("IsIncludeClub") isIncludeClub: Boolean,
        @Query("LowerBoundNotifyTime") lowerBoundNotifyTime: Long,
        @Query("NotifyTypes") notifyTypes: List<Int>
    ): Response<GetUnreadCountResponseBody>

    /**
     * The pairs arrive as one ready-made String and are posted as a single form field; this call
     * does no serialization of its own.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun setReaded(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("NotifyIdAndIsSpecificPair") notifyIdAndIsSpecificPair: String
    ): Response<Unit>

    /**
     * Comments of one article, paged by UpperBoundArticleId plus FetchCount.
     */
    @RecordApi
    @GET
    suspend fun getComments(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ArticleId") articleId: Long,
        @Query("UpperBoundArticleId") upperBoundArticleId: Long,
        @Query("FetchCount") fetchCount: Int
    ): Response<GetCommentsResponseBody>

    /**
     * Every announcement of one club in a single read; there are no paging queries.
     */
    @RecordApi
    @GET
    suspend fun getAllAnnouncements(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ClubChannelId") clubChannelId: Long
    ): Response<AnnouncementListResponse>

    /**
     * Posts only ArticleId; the body decodes into a SuccessResult rather than being empty.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun deleteArticle(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ArticleId") articleId: Long
    ): Response<SuccessResult>

    /**
     * Reason is free text, form-encoded by Retrofit beside ArticleId.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun impeachArticle(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ArticleId") articleId: Long,
        @Field("Reason") reason: String
    ): Response<SuccessResult>

    /**
     * One call serves both states: IsCollect carries the wanted value for ArticleId.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun changeCollectArticleState(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ArticleId") articleId: Long,
        @Field("IsCollect") isCollect: Boolean
    ): Response<SuccessResult>

    /**
     * Same three fields as removeAnnouncements (ClubChannelId, ArticleId and IsPinned); the two
     * differ only in URL and response type.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun createOrUpdateAnnouncement(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long,
        @Field("ArticleId") articleId: Long,
        @Field("IsPinned") isPinned: Boolean
    ): Response<IsCreateOrUpdateSuccessResponse>

    /**
     * Mirror of createOrUpdateAnnouncement, decoded into IsRemoveAnnouncementSuccessResponse.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun removeAnnouncements(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long,
        @Field("ArticleId") articleId: Long,
        @Field("IsPinned") isPinned: Boolean
    ): Response<IsRemoveAnnouncementSuccessResponse>

    /**
     * Answers is one pre-encoded String field, not a list; the caller builds its text.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun answers(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Answers") answers: String
    ): Response<SuccessResult>

    /**
     * MemberChannelIds and QuestionIds each repeat per element, so one request can cover several
     * members and questions.
     */
    @RecordApi
    @GET
    suspend fun getAnswers(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("MemberChannelIds") memberChannelIds: List<Long>,
        @Query("QuestionIds") questionIds: List<Long>
    ): Response<GetAnswersResponse>

    /**
     * Questionnaire is likewise one pre-encoded String form field.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun channelQuestions(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("Questionnaire") questionnaire: String
    ): Response<SuccessResult>

    /**
     * Posts IsActive and ChannelId as form fields; the body decodes into
     * ChannelQuestionsActivationResponse.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun channelQuestionsActivation(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("IsActive") isActive: Boolean,
        @Field("ChannelId") channelId: Long
    ): Response<ChannelQuestionsActivationResponse>

    /**
     * Reads by ChannelId alone; it is the GET counterpart of the channelQuestions post.
     */
    @RecordApi
    @GET
    suspend fun getChannelQuestions(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long
    ): Response<GetChannelQuestionsResponse>

    /**
     * ArticleIds repeats per article; Fetch is a Long, unlike the Int FetchCount used elsewhere.
     */
    @RecordApi
    @GET
    suspend fun getRelevantComments(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ArticleIds") articleIds: List<Long>,
        @Query("Fetch") fetch: Long
    ): Response<GetRelevantCommentsResponse>

    /**
     * ChannelTypes is one Int, not a list; Retrofit URL-encodes Keyword as a query value.
     */
    @RecordApi
    @GET
    suspend fun searchChannel(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelTypes") channelTypes: Int,
        @Query("FetchCount") fetchCount: Int,
        @Query("Keyword") keyword: String
    ): Response<SearchChannelResponseBody>

    /**
     * Batch lookup: ChannelIds repeats per id, so one request covers several channels.
     */
    @RecordApi
    @GET
    suspend fun getSimpleChannelInfo(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelIds") channelIds: List<Long>
    ): Response<GetSimpleChannelInfoResponseBody>

    /**
     * Posts ChannelId, Content and an Int Score as form fields.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun setEvaluation(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ChannelId") channelId: Long,
        @Field("Content") content: String,
        @Field("Score") score: Int
    ): Response<SuccessResult>

    /**
     * Takes only ChannelId besides the bearer header.
     */
    @RecordApi
    @GET
    suspend fun checkHasEvaluated(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long
    ): Response<CheckHasEvaluatedResponseBody>

    /**
     * Offset paging with SkipCount and FetchCount, plus a SortType Int.
     */
    @RecordApi
    @GET
    suspend fun getEvaluationList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: Long,
        @Query("FetchCount") fetchCount: Int,
        @Query("SkipCount") skipCount: Int,
        @Query("SortType") sortType: Int
    ): Response<GetEvaluationListResponseBody>

    /**
     * Takes a MasterType Int plus FetchCount, with no skip or base-id query.
     */
    @RecordApi
    @GET
    suspend fun getMasters(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("MasterType") masterType: Int,
        @Query("FetchCount") fetchCount: Int
    ): Response<GetMastersResponseBody>

    /**
     * Sends one StockId as a single query value.
     */
    @RecordApi
    @GET
    suspend fun getStockMasterEvaluation(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("StockId") stockId: String
    ): Response<GetStockMasterEvaluationResponseBody>

    /**
     * List form of getStockMasterEvaluation: StockIdList repeats per id.
     */
    @RecordApi
    @GET
    suspend fun getStockMasterEvaluationList(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("StockIdList") stockIdList: List<String>
    ): Response<GetStockMasterEvaluationListResponseBody>

    /**
     * Combines SkipCount offset paging with the stock filters of getStockLatestArticle, which
     * pages by BaseArticleId instead.
     */
    @RecordApi
    @GET
    suspend fun getStockPopularArticle(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("SkipCount") skipCount: Int,
        @Query("FetchCount") fetchCount: Int,
        @Query("IsIncludeLimitedAskArticle") isIncludeLimitedAskArticle: Boolean,
        @Query("StockIdList") stockIdList: List<String>,
        @Query("ArticleNeedInfo") articleNeedInfo: Int,
        @Query("FilterType") filterType: Int
    ): Response<GetStockPopularArticleResponse>

    /**
     * The ChannelId query takes a list, so [7, 8] sends ChannelId=7&ChannelId=8.
     */
    @RecordApi
    @GET
    suspend fun hadPhoneAuthentication(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("ChannelId") channelId: List<Long>
    ): Response<HadPhoneAuthResponse>

    /**
     * MemberChannelIds repeats per member, so several members go to one ClubChannelId in a single
     * post.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun invite(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ClubChannelId") clubChannelId: Long,
        @Field("MemberChannelIds") memberChannelIds: List<Long>
    ): Response<InviteResponseBody>

    /**
     * Leaves the body as a Gson JsonElement, and the caller extracts the fields itself.
     */
    @RecordApi
    @GET
    suspend fun getBadgesCollection(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<JsonElement>

    /**
     * Untyped JsonElement body, like getBadgesCollection.
     */
    @RecordApi
    @GET
    suspend fun getBadgeAndRequirement(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<JsonElement>

    /**
     * Untyped JsonElement body, parameterless like the other badge reads.
     */
    @RecordApi
    @GET
    suspend fun getUnreadBadges(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<JsonElement>

    /**
     * Posts one IsWear flag with no badge id list.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun changeAllBadge(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("IsWear") isWear: Boolean
    ): Response<SuccessResult>

    /**
     * BadgeId is a Long here, while changeWearBadge takes Int ids.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun setBadgeRead(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("BadgeId") badgeId: Long
    ): Response<SuccessResult>

    /**
     * BadgeIds repeat per id as Int form fields alongside the IsWear flag.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun changeWearBadge(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("IsWear") isWear: Boolean,
        @Field("BadgeIds") badgeIds: List<Int>
    ): Response<SuccessResult>

    /**
     * A form POST that returns data: ChannelIds repeat per channel, and the answer stays a raw
     * JsonElement.
     */
    @RecordApi
    @FormUrlEncoded
    @POST
    suspend fun channelWearBadge(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Field("ChannelIds") channelIds: List<Long>
    ): Response<JsonElement>

    /**
     * Parameterless read with an untyped JsonElement body.
     */
    @RecordApi
    @GET
    suspend fun getMetricsStats(
        @Url url: String,
        @Header("Authorization") authorization: String
    ): Response<JsonElement>

    /**
     * ExcludeClubChannelId names the club to leave out; paging uses SkipCount and FetchCount, and
     * NeedInfo is a bare Int.
     */
    @RecordApi
    @GET
    suspend fun getFanListExcludeJoinedClub(
        @Url url: String,
        @Header("Authorization") authorization: String,
        @Query("NeedInfo") needInfo: Int,
        @Query("ExcludeClubChannelId") excludeClubChannelId: Long,
        @Query("FetchCount") fetchCount: Int,
        @Query("SkipCount") skipCount: Int
    ): Response<GetFansListExcludeJoinedClubResponseBody>
}
