/*
 * Adapts each OceanService call to the OceanWeb contract so that callers receive a Result instead
 * of an exception. Every method follows the same path: it sends the url and a freshly built bearer
 * header, flattens typed options to their raw values, and unwraps the reply with
 * checkResponseBody, all inside the request helper. A few endpoints differ from that path: some
 * payloads are serialized with Gson to a JSON string first, the read-marking call expects an empty
 * reply, and list-typed replies go through a second Gson parse. The class holds only its injected
 * collaborators, so nothing here ties one call to another.
 */
package com.privovio.backend2.ocean.service

import com.google.gson.Gson
import com.privovio.backend2.base.extension.checkResponseBody
import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.ocean.service.api.changememberstatus.ChangeMemberStatusResponseBody
import com.privovio.backend2.ocean.service.api.changememberstatus.Operation
import com.privovio.backend2.ocean.service.api.channelquestions.ChannelQuestionnaire
import com.privovio.backend2.ocean.service.api.channelquestionsactivation.ChannelQuestionsActivationResponse
import com.privovio.backend2.ocean.service.api.channelwearbadge.ChannelWearBadge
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
import com.privovio.backend2.ocean.service.api.getbadgeandrequirement.GetBadgeAndRequirementResponse
import com.privovio.backend2.ocean.service.api.getbadgescollection.GetBadgesCollection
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
import com.privovio.backend2.ocean.service.api.getmetricsstats.GetMetricsStats
import com.privovio.backend2.ocean.service.api.getnotify.GetNotifyResponseBody
import com.privovio.backend2.ocean.service.api.getrecommendclubs.GetRecommendClubsResponseBody
import com.privovio.backend2.ocean.service.api.getrecommendclubs.RecommendClubsNeedInfo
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
import com.privovio.backend2.ocean.service.api.variable.AnswerParam
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelInfoOption
import com.privovio.backend2.ocean.service.api.variable.ChannelNeedInfo
import com.privovio.backend2.ocean.service.api.variable.ChannelTypes
import com.privovio.backend2.ocean.service.api.variable.FilterType
import com.privovio.backend2.ocean.service.api.variable.MemberPosition
import com.privovio.backend2.ocean.service.api.variable.NotificationType
import com.privovio.backend2.ocean.service.api.variable.Relation
import com.privovio.backend2.ocean.service.api.variable.SuccessResult
import com.privovio.backend2.ocean.service.api.variable.channelinfo.ChannelInfo
import com.privovio.core.DefaultDispatcherProvider
import com.privovio.core.DispatcherProvider
import java.io.File
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Implementation of [OceanWeb] for network request: a response that is not 2xx fails with the error
 * its body carries; the lists of badges and stats are read through their type tokens.
 */
internal class OceanWebImpl(
    override val manager: GlobalBackend2Manager,
    private val service: OceanService,
    private val gson: Gson,
    private val dispatcher: DispatcherProvider = DefaultDispatcherProvider
) : OceanWeb {

    /**
     * Computed on every read rather than stored. Each request therefore uses whatever access token
     * the manager holds when its block runs, and a token replaced between two calls is picked up
     * by the second.
     */
    private val bearer: String
        get() = manager.accessToken.createAuthorizationBearer()

    /**
     * Switches to the provider's IO dispatcher, then runCatching turns a returned value into
     * Result.success and any exception into Result.failure. Exceptions from checkResponseBody,
     * from a Gson parse, or from reading bearer all end up there, because each of them is
     * evaluated inside block.
     */
    private suspend fun <T> request(block: suspend () -> T): Result<T> =
        withContext(dispatcher.io()) { runCatching { block() } }

    private fun File.toImagePart(): MultipartBody.Part =
        MultipartBody.Part.createFormData("Image", name, asRequestBody("image/*".toMediaType()))

    /**
     * The four channel-info getters share one shape and differ only in the ChannelInfoOption type
     * argument of needInfo and the ChannelInfo subtype they return. Only needInfo.value is sent to
     * the service.
     */
    override suspend fun getOtherChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Other>,
        domain: String,
        url: String
    ): Result<ChannelInfo.ChannelBaseInfo> = request {
        service.getOtherChannelInfo(url, bearer, channelId, needInfo.value).checkResponseBody(gson)
    }

    override suspend fun getMemberChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        domain: String,
        url: String
    ): Result<ChannelInfo.MemberChannelInfo> = request {
        service.getMemberChannelInfo(url, bearer, channelId, needInfo.value).checkResponseBody(gson)
    }

    override suspend fun getRssSignalChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.RssSignal>,
        domain: String,
        url: String
    ): Result<ChannelInfo.RssSignalChannelInfo> = request {
        service.getRssSignalChannelInfo(url, bearer, channelId, needInfo.value).checkResponseBody(gson)
    }

    override suspend fun getClubChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Club>,
        domain: String,
        url: String
    ): Result<ChannelInfo.ClubChannelInfo> = request {
        service.getClubChannelInfo(url, bearer, channelId, needInfo.value).checkResponseBody(gson)
    }

    /**
     * Reuses the club option set that getClubChannelInfo takes, and adds relation.
     */
    override suspend fun getMemberClubs(
        memberChannelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Club>,
        relation: Relation,
        domain: String,
        url: String
    ): Result<GetMemberClubsResponseBody> = request {
        // relation is flattened to its value and placed after needInfo, matching the service's
        // argument order.
        service.getMemberClubs(url, bearer, memberChannelId, needInfo.value, relation.value).checkResponseBody(gson)
    }

    /**
     * fetchCount and skipCount are forwarded exactly as given. No range check is made here, so
     * zero or negative values reach the service unchanged.
     */
    override suspend fun getRecommendClubs(
        fetchCount: Int,
        skipCount: Int,
        needInfo: RecommendClubsNeedInfo,
        domain: String,
        url: String
    ): Result<GetRecommendClubsResponseBody> = request {
        service.getRecommendClubs(url, bearer, fetchCount, skipCount, needInfo.value).checkResponseBody(gson)
    }

    /**
     * joinMethod is sent as its raw value; clubName and description go through untouched,
     * including empty strings.
     */
    override suspend fun createClub(
        clubName: String,
        description: String,
        joinMethod: JoinMethod,
        domain: String,
        url: String
    ): Result<CreateClubResponseBody> = request {
        service.createClub(url, bearer, clubName, description, joinMethod.value).checkResponseBody(gson)
    }

    /**
     * Neither leaving nor deleting passes a member id. The only caller-specific value sent is the
     * bearer header.
     */
    override suspend fun leaveClub(
        clubChannelId: Long,
        domain: String,
        url: String
    ): Result<LeaveClubResponseBody> = request {
        service.leaveClub(url, bearer, clubChannelId).checkResponseBody(gson)
    }

    override suspend fun deleteClub(
        clubChannelId: Long,
        domain: String,
        url: String
    ): Result<DeleteClubResponseBody> = request {
        service.deleteClub(url, bearer, clubChannelId).checkResponseBody(gson)
    }

    /**
     * message is passed as given; an empty string is sent rather than omitted.
     */
    override suspend fun joinClub(
        clubChannelId: Long,
        message: String,
        domain: String,
        url: String
    ): Result<JoinClubResponseBody> = request {
        service.joinClub(url, bearer, clubChannelId, message).checkResponseBody(gson)
    }

    override suspend fun updateClubDescription(
        clubChannelId: Long,
        description: String,
        domain: String,
        url: String
    ): Result<UpdateClubDescriptionResponseBody> = request {
        service.updateClubDescription(url, bearer, clubChannelId, description).checkResponseBody(gson)
    }

    /**
     * A null image skips toImagePart entirely and hands null to the service. A non-null file
     * becomes the Image form field.
     */
    override suspend fun uploadChannelImage(
        channelId: Long,
        image: File?,
        domain: String,
        url: String
    ): Result<UploadChannelImageResponseBody> = request {
        service.uploadChannelImage(url, bearer, channelId, image?.toImagePart()).checkResponseBody(gson)
    }

    /**
     * Typed overload: the member option set is flattened with needInfo.value before the same
     * service call that the Int overload below uses.
     */
    override suspend fun getManagerList(
        clubChannelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        domain: String,
        url: String
    ): Result<GetManagerList> = request {
        service.getManagerList(url, bearer, clubChannelId, needInfo.value).checkResponseBody(gson)
    }

    /**
     * Raw-Int overload: needInfo comes first in this signature but is passed after channelId to
     * the service. Positional callers must follow this order, not the one used by the typed
     * overload.
     */
    override suspend fun getManagerList(
        needInfo: Int,
        channelId: Long,
        domain: String,
        url: String
    ): Result<GetManagerList> = request {
        service.getManagerList(url, bearer, channelId, needInfo).checkResponseBody(gson)
    }

    /**
     * memberPosition is sent as its value. The service receives the id, position, fetchCount,
     * skipCount and needInfo in that order.
     */
    override suspend fun getMemberStatusList(
        clubChannelId: Long,
        memberPosition: MemberPosition,
        fetchCount: Int,
        skipCount: Int,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        domain: String,
        url: String
    ): Result<GetMemberStatusListResponseBody> = request {
        service.getMemberStatusList(url, bearer, clubChannelId, memberPosition.value, fetchCount, skipCount, needInfo.value).checkResponseBody(gson)
    }

    /**
     * memberChannelIds is handed to the service as a list, not as a Gson JSON string as answers
     * is. An empty list is forwarded as it stands.
     */
    override suspend fun changeMemberStatus(
        clubChannelId: Long,
        memberChannelIds: List<Long>,
        operation: Operation,
        domain: String,
        url: String
    ): Result<ChangeMemberStatusResponseBody> = request {
        service.changeMemberStatus(url, bearer, clubChannelId, memberChannelIds, operation.value).checkResponseBody(gson)
    }

    /**
     * The blacklist and the block list use separate endpoints, and both send only the url and
     * token.
     */
    override suspend fun getBlackList(
        domain: String,
        url: String
    ): Result<GetBlackListResponseBody> = request {
        service.getBlackList(url, bearer).checkResponseBody(gson)
    }

    override suspend fun getBlockList(
        domain: String,
        url: String
    ): Result<GetBlockListResponseBody> = request {
        service.getBlockList(url, bearer).checkResponseBody(gson)
    }

    override suspend fun isJoinedClub(
        channelId: Long,
        relation: Relation,
        domain: String,
        url: String
    ): Result<HasJoinedClubComplete> = request {
        service.isJoinedClub(url, bearer, channelId, relation.value).checkResponseBody(gson)
    }

    /**
     * Each call stands alone. Nothing here checks whether blackChannelId is already listed, so
     * repeated calls all reach the service.
     */
    override suspend fun putOnBlackList(
        blackChannelId: Long,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.putOnBlackList(url, bearer, blackChannelId).checkResponseBody(gson)
    }

    /**
     * Mirror of putOnBlackList with the same single id and the same SuccessResult reply.
     */
    override suspend fun spinOffBlackList(
        blackChannelId: Long,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.spinOffBlackList(url, bearer, blackChannelId).checkResponseBody(gson)
    }

    /**
     * Pages by the baseArticleId cursor instead of a skip count. channelIdList goes through as a
     * list, and articleNeedInfo is flattened.
     */
    override suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        channelIdList: List<Long>,
        articleNeedInfo: ArticleNeedInfo,
        domain: String,
        url: String
    ): Result<GetChannelLatestArticleResponse> = request {
        service.getChannelLatestArticle(url, bearer, baseArticleId, fetchCount, isIncludeLimitedAskArticle, channelIdList, articleNeedInfo.value).checkResponseBody(gson)
    }

    /**
     * Here skipCount precedes fetchCount in both the signature and the service call, the reverse
     * of getRecommendClubs, so positional arguments must follow each signature.
     */
    override suspend fun getCollectArticleList(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        isIncludeLimitedAskArticle: Boolean,
        domain: String,
        url: String
    ): Result<GetCollectArticleListResponseBody> = request {
        service.getCollectArticleList(url, bearer, skipCount, fetchCount, articleNeedInfo.value, isIncludeLimitedAskArticle).checkResponseBody(gson)
    }

    /**
     * stockId and topic are plain strings sent without trimming or checks.
     */
    override suspend fun getStockAndTopicArticles(
        stockId: String,
        topic: String,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        domain: String,
        url: String
    ): Result<GetStockAndTopicArticlesResponseBody> = request {
        service.getStockAndTopicArticles(url, bearer, stockId, topic, baseArticleId, fetchCount, articleNeedInfo.value).checkResponseBody(gson)
    }

    /**
     * Same as getStockAndTopicArticles without stockId, and it keeps the baseArticleId cursor and
     * fetchCount.
     */
    override suspend fun getTopicArticles(
        topic: String,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        domain: String,
        url: String
    ): Result<GetTopicArticlesResponseBody> = request {
        service.getTopicArticles(url, bearer, topic, baseArticleId, fetchCount, articleNeedInfo.value).checkResponseBody(gson)
    }

    /**
     * Fetches one article; articleNeedInfo decides which fields are requested.
     */
    override suspend fun getSingleArticle(
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo,
        domain: String,
        url: String
    ): Result<GetSingleArticleResponseBody> = request {
        service.getSingleArticle(url, bearer, articleId, articleNeedInfo.value).checkResponseBody(gson)
    }

    /**
     * Besides the cursor arguments, filterType is flattened and sent last.
     */
    override suspend fun getStockLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        stockIdList: List<String>,
        articleNeedInfo: ArticleNeedInfo,
        filterType: FilterType,
        domain: String,
        url: String
    ): Result<GetStockLatestArticleResponse> = request {
        service.getStockLatestArticle(url, bearer, baseArticleId, fetchCount, isIncludeLimitedAskArticle, stockIdList, articleNeedInfo.value, filterType.value).checkResponseBody(gson)
    }

    /**
     * notifyTypes is mapped element by element to raw values, keeping the order. For example, two
     * types become a two-item list of their values, and an empty list is sent as an empty list.
     */
    override suspend fun getNotify(
        isIncludeClub: Boolean,
        lowerBoundNotifyTime: Long,
        notifyTypes: List<NotificationType>,
        fetchCount: Int,
        domain: String,
        url: String
    ): Result<GetNotifyResponseBody> = request {
        service.getNotify(url, bearer, isIncludeClub, lowerBoundNotifyTime, notifyTypes.map { it.value }, fetchCount).checkResponseBody(gson)
    }

    /**
     * Takes the same filter arguments as getNotify except fetchCount. Passing identical values
     * keeps the unread count based on the same filter as the fetched notifications.
     */
    override suspend fun getUnreadCount(
        isIncludeClub: Boolean,
        lowerBoundNotifyTime: Long,
        notifyTypes: List<NotificationType>,
        domain: String,
        url: String
    ): Result<GetUnreadCountResponseBody> = request {
        service.getUnreadCount(url, bearer, isIncludeClub, lowerBoundNotifyTime, notifyTypes.map { it.value }).checkResponseBody(gson)
    }

    /**
     * Unlike the other methods, this one returns Unit.
     */
    override suspend fun setReaded(
        notifyIdAndIsSpecificPair: List<NotifyIdAndIsSpecificPair>,
        domain: String,
        url: String
    ): Result<Unit> = request {
        // The pairs are serialized by gson.toJson into one JSON string before sending. The reply
        // goes through handleNoContent instead of checkResponseBody, since no body is read into a
        // result type.
        service.setReaded(url, bearer, gson.toJson(notifyIdAndIsSpecificPair)).handleNoContent(gson)
    }

    /**
     * upperBoundArticleId acts as the cursor for paging through comments on articleId.
     */
    override suspend fun getComments(
        articleId: Long,
        upperBoundArticleId: Long,
        fetchCount: Int,
        domain: String,
        url: String
    ): Result<GetCommentsResponseBody> = request {
        service.getComments(url, bearer, articleId, upperBoundArticleId, fetchCount).checkResponseBody(gson)
    }

    /**
     * Reads every announcement of the club in one call, with no paging arguments.
     */
    override suspend fun getAllAnnouncements(
        clubChannelId: Long,
        domain: String,
        url: String
    ): Result<AnnouncementListResponse> = request {
        service.getAllAnnouncements(url, bearer, clubChannelId).checkResponseBody(gson)
    }

    /**
     * Both deleteArticle and impeachArticle act on a single article id. impeachArticle also sends
     * reason as given.
     */
    override suspend fun deleteArticle(
        articleId: Long,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.deleteArticle(url, bearer, articleId).checkResponseBody(gson)
    }

    override suspend fun impeachArticle(
        articleId: Long,
        reason: String,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.impeachArticle(url, bearer, articleId, reason).checkResponseBody(gson)
    }

    /**
     * isCollect picks the direction, so one endpoint both adds and removes the collected state.
     */
    override suspend fun changeCollectArticleState(
        articleId: Long,
        isCollect: Boolean,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.changeCollectArticleState(url, bearer, articleId, isCollect).checkResponseBody(gson)
    }

    /**
     * createOrUpdateAnnouncement and removeAnnouncements take the same three values, and isPinned
     * is sent in both.
     */
    override suspend fun createOrUpdateAnnouncement(
        clubChannelId: Long,
        articleId: Long,
        isPinned: Boolean,
        domain: String,
        url: String
    ): Result<IsCreateOrUpdateSuccessResponse> = request {
        service.createOrUpdateAnnouncement(url, bearer, clubChannelId, articleId, isPinned).checkResponseBody(gson)
    }

    override suspend fun removeAnnouncements(
        clubChannelId: Long,
        articleId: Long,
        isPinned: Boolean,
        domain: String,
        url: String
    ): Result<IsRemoveAnnouncementSuccessResponse> = request {
        service.removeAnnouncements(url, bearer, clubChannelId, articleId, isPinned).checkResponseBody(gson)
    }

    /**
     * answers is turned into a JSON string with gson.toJson, not sent as a list. An empty list
     * becomes the string [].
     */
    override suspend fun answers(
        answers: List<AnswerParam>,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.answers(url, bearer, gson.toJson(answers)).checkResponseBody(gson)
    }

    /**
     * Both id lists are forwarded as lists, after channelId.
     */
    override suspend fun getAnswers(
        channelId: Long,
        memberChannelIds: List<Long>,
        questionIds: List<Long>,
        domain: String,
        url: String
    ): Result<GetAnswersResponse> = request {
        service.getAnswers(url, bearer, channelId, memberChannelIds, questionIds).checkResponseBody(gson)
    }

    /**
     * The whole questionnaire object is serialized by Gson into one JSON string.
     */
    override suspend fun channelQuestions(
        questionnaire: ChannelQuestionnaire,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.channelQuestions(url, bearer, gson.toJson(questionnaire)).checkResponseBody(gson)
    }

    /**
     * isActive comes before channelId here, and the service receives them in that same order.
     */
    override suspend fun channelQuestionsActivation(
        isActive: Boolean,
        channelId: Long,
        domain: String,
        url: String
    ): Result<ChannelQuestionsActivationResponse> = request {
        service.channelQuestionsActivation(url, bearer, isActive, channelId).checkResponseBody(gson)
    }

    /**
     * Reads the questions for channelId; answers are fetched separately by getAnswers.
     */
    override suspend fun getChannelQuestions(
        channelId: Long,
        domain: String,
        url: String
    ): Result<GetChannelQuestionsResponse> = request {
        service.getChannelQuestions(url, bearer, channelId).checkResponseBody(gson)
    }

    /**
     * The count parameter is named fetch and is a Long, unlike the Int fetchCount used elsewhere.
     */
    override suspend fun getRelevantComments(
        articleIds: List<Long>,
        fetch: Long,
        domain: String,
        url: String
    ): Result<GetRelevantCommentsResponse> = request {
        service.getRelevantComments(url, bearer, articleIds, fetch).checkResponseBody(gson)
    }

    /**
     * channelTypes is flattened; keyword is sent unchanged, and an empty string is sent as well.
     */
    override suspend fun searchChannel(
        channelTypes: ChannelTypes,
        fetchCount: Int,
        keyword: String,
        domain: String,
        url: String
    ): Result<SearchChannelResponseBody> = request {
        service.searchChannel(url, bearer, channelTypes.value, fetchCount, keyword).checkResponseBody(gson)
    }

    /**
     * Looks up many channels at once from the channelIds list.
     */
    override suspend fun getSimpleChannelInfo(
        channelIds: List<Long>,
        domain: String,
        url: String
    ): Result<GetSimpleChannelInfoResponseBody> = request {
        service.getSimpleChannelInfo(url, bearer, channelIds).checkResponseBody(gson)
    }

    /**
     * score is an Int forwarded without any range check.
     */
    override suspend fun setEvaluation(
        channelId: Long,
        content: String,
        score: Int,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.setEvaluation(url, bearer, channelId, content, score).checkResponseBody(gson)
    }

    /**
     * Asks, for a single channelId, whether an evaluation already exists.
     */
    override suspend fun checkHasEvaluated(
        channelId: Long,
        domain: String,
        url: String
    ): Result<CheckHasEvaluatedResponseBody> = request {
        service.checkHasEvaluated(url, bearer, channelId).checkResponseBody(gson)
    }

    /**
     * sortType is sent as its value after the two paging counts.
     */
    override suspend fun getEvaluationList(
        channelId: Long,
        fetchCount: Int,
        skipCount: Int,
        sortType: SortType,
        domain: String,
        url: String
    ): Result<GetEvaluationListResponseBody> = request {
        service.getEvaluationList(url, bearer, channelId, fetchCount, skipCount, sortType.value).checkResponseBody(gson)
    }

    /**
     * masterType is flattened; fetchCount is forwarded as given.
     */
    override suspend fun getMasters(
        masterType: MasterType,
        fetchCount: Int,
        domain: String,
        url: String
    ): Result<GetMastersResponseBody> = request {
        service.getMasters(url, bearer, masterType.value, fetchCount).checkResponseBody(gson)
    }

    /**
     * getStockMasterEvaluation handles one stockId, and getStockMasterEvaluationList handles a
     * list of them.
     */
    override suspend fun getStockMasterEvaluation(
        stockId: String,
        domain: String,
        url: String
    ): Result<GetStockMasterEvaluationResponseBody> = request {
        service.getStockMasterEvaluation(url, bearer, stockId).checkResponseBody(gson)
    }

    override suspend fun getStockMasterEvaluationList(
        stockIdList: List<String>,
        domain: String,
        url: String
    ): Result<GetStockMasterEvaluationListResponseBody> = request {
        service.getStockMasterEvaluationList(url, bearer, stockIdList).checkResponseBody(gson)
    }

    /**
     * Same arguments as getStockLatestArticle, except that skipCount replaces the baseArticleId
     * cursor.
     */
    override suspend fun getStockPopularArticle(
        skipCount: Int,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        stockIdList: List<String>,
        articleNeedInfo: ArticleNeedInfo,
        filterType: FilterType,
        domain: String,
        url: String
    ): Result<GetStockPopularArticleResponse> = request {
        service.getStockPopularArticle(url, bearer, skipCount, fetchCount, isIncludeLimitedAskArticle, stockIdList, articleNeedInfo.value, filterType.value).checkResponseBody(gson)
    }

    /**
     * Although named channelId, the parameter is a list and is passed whole.
     */
    override suspend fun hadPhoneAuthentication(
        channelId: List<Long>,
        domain: String,
        url: String
    ): Result<HadPhoneAuthResponse> = request {
        service.hadPhoneAuthentication(url, bearer, channelId).checkResponseBody(gson)
    }

    /**
     * Invites all memberChannelIds to clubChannelId in one call.
     */
    override suspend fun invite(
        clubChannelId: Long,
        memberChannelIds: List<Long>,
        domain: String,
        url: String
    ): Result<InviteResponseBody> = request {
        service.invite(url, bearer, clubChannelId, memberChannelIds).checkResponseBody(gson)
    }

    /**
     * Parsed in two steps. checkResponseBody unwraps the reply, then gson.fromJson reads it with
     * the token's Type. A class literal alone cannot carry the element type through erasure, so
     * Gson would otherwise build generic maps instead of GetBadgesCollection items.
     */
    override suspend fun getBadgesCollection(
        domain: String,
        url: String
    ): Result<List<GetBadgesCollection>> = request {
        // A failure in either step throws inside block and becomes a failed Result through
        // request.
        gson.fromJson<List<GetBadgesCollection>>(service.getBadgesCollection(url, bearer).checkResponseBody(gson), GetBadgesCollectionTypeToken().type)
    }

    override suspend fun getBadgeAndRequirement(
        domain: String,
        url: String
    ): Result<List<GetBadgeAndRequirementResponse>> = request {
        // Same two-step parse as getBadgesCollection, with this endpoint's own token.
        gson.fromJson<List<GetBadgeAndRequirementResponse>>(service.getBadgeAndRequirement(url, bearer).checkResponseBody(gson), GetBadgeAndRequirementTypeToken().type)
    }

    override suspend fun getUnreadBadges(
        domain: String,
        url: String
    ): Result<List<Int>> = request {
        // The token's Type makes Gson produce a List of Int rather than its default number type.
        gson.fromJson<List<Int>>(service.getUnreadBadges(url, bearer).checkResponseBody(gson), UnreadBadgesTypeToken().type)
    }

    /**
     * isWear is applied to every badge at once, with no id list.
     */
    override suspend fun changeAllBadge(
        isWear: Boolean,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.changeAllBadge(url, bearer, isWear).checkResponseBody(gson)
    }

    /**
     * Takes a Long badgeId, while the surrounding badge calls use Int ids.
     */
    override suspend fun setBadgeRead(
        badgeId: Long,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.setBadgeRead(url, bearer, badgeId).checkResponseBody(gson)
    }

    /**
     * badgeIds is sent as a List<Int>, together with isWear.
     */
    override suspend fun changeWearBadge(
        isWear: Boolean,
        badgeIds: List<Int>,
        domain: String,
        url: String
    ): Result<SuccessResult> = request {
        service.changeWearBadge(url, bearer, isWear, badgeIds).checkResponseBody(gson)
    }

    /**
     * Looks up the worn badges for several channels and parses the list through its type token.
     */
    override suspend fun channelWearBadge(
        channelIds: List<Long>,
        domain: String,
        url: String
    ): Result<List<ChannelWearBadge>> = request {
        gson.fromJson<List<ChannelWearBadge>>(service.channelWearBadge(url, bearer, channelIds).checkResponseBody(gson), ChannelWearBadgeTypeToken().type)
    }

    /**
     * No arguments beyond the url and token; the list is parsed with GetMetricsStatsTypeToken.
     */
    override suspend fun getMetricsStats(
        domain: String,
        url: String
    ): Result<List<GetMetricsStats>> = request {
        gson.fromJson<List<GetMetricsStats>>(service.getMetricsStats(url, bearer).checkResponseBody(gson), GetMetricsStatsTypeToken().type)
    }

    /**
     * needInfo leads both the signature and the service call, followed by excludeClubChannelId and
     * then the fetch and skip counts.
     */
    override suspend fun getFanListExcludeJoinedClub(
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        excludeClubChannelId: Long,
        fetchCount: Int,
        skipCount: Int,
        domain: String,
        url: String
    ): Result<GetFansListExcludeJoinedClubResponseBody> = request {
        service.getFanListExcludeJoinedClub(url, bearer, needInfo.value, excludeClubChannelId, fetchCount, skipCount).checkResponseBody(gson)
    }
}
