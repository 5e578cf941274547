package com.privovio.backend2.mobileocean.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.mobileocean.service.api.activefollow.ActiveFollowResponse
import com.privovio.backend2.mobileocean.service.api.addaskstocktendnecylog.AddAskStockTendencyLogResponse
import com.privovio.backend2.mobileocean.service.api.addinterestedinarticleinfo.AddInterestedInArticleInfoResponse
import com.privovio.backend2.mobileocean.service.api.askstocktendencyamount.AskStockTendencyAmountResponse
import com.privovio.backend2.mobileocean.service.api.common.channel.NeedInfo
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendClubParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendParam
import com.privovio.backend2.mobileocean.service.api.createarticle.requestbody.ArticleAppendQuestionParam
import com.privovio.backend2.mobileocean.service.api.createarticle.responsebody.CreateArticleResponse
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.requestbody.SubmitAdviceParam
import com.privovio.backend2.mobileocean.service.api.createarticletoocean.responsebody.CreateArticleToOceanResponse
import com.privovio.backend2.mobileocean.service.api.dislikearticle.DisLikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.followchannel.FollowChannelResponse
import com.privovio.backend2.mobileocean.service.api.getarticletips.GetArticleTipsResponse
import com.privovio.backend2.mobileocean.service.api.getattentionchannel.GetAttentionChannelResponse
import com.privovio.backend2.mobileocean.service.api.getchannelpopulararticles.GetChannelPopularArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getfanschannel.GetFansChannelResponse
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.ChannelCategory
import com.privovio.backend2.mobileocean.service.api.getfollowedchannelarticles.GetFollowedChannelArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getforumlatestarticles.GetForumLatestArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getforumpopulararticles.GetForumPopularArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getlatestquestionarticles.GetLatestQuestionArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getmembermasterranking.GetMemberMasterRankingResponse
import com.privovio.backend2.mobileocean.service.api.getpopularquestionarticles.GetPopularQuestionArticlesResponse
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.requestbody.GetPopularStocksParam
import com.privovio.backend2.mobileocean.service.api.getpopularstocks.responsebody.PopularStockCollection
import com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds.RepliedArticleIds
import com.privovio.backend2.mobileocean.service.api.getreplyarticlelist.GetReplyArticleListResponse
import com.privovio.backend2.mobileocean.service.api.getsinglearticle.GetSingleArticleResponse
import com.privovio.backend2.mobileocean.service.api.getstockarticlelist.GetStockArticleListResponse
import com.privovio.backend2.mobileocean.service.api.getstockpicture.GetStockPictureResponse
import com.privovio.backend2.mobileocean.service.api.getstockpicture.PictureType
import com.privovio.backend2.mobileocean.service.api.givearticletip.GiveArticleTipResponse
import com.privovio.backend2.mobileocean.service.api.istodayaskedstocktendency.IsTodayAskedStockTendencyResponse
import com.privovio.backend2.mobileocean.service.api.leavechannel.LeaveChannelResponse
import com.privovio.backend2.mobileocean.service.api.likearticle.LikeArticleResponse
import com.privovio.backend2.mobileocean.service.api.replyarticle.ReplyArticleResponse
import com.privovio.backend2.mobileocean.service.api.updatechanneldescription.UpdateChannelIdDescriptionResponse

import java.io.File

import kotlin.Result

/**
 * MobileOceanApi provider.
 */
interface MobileOceanWeb {

    /**
     * Reference to GlobalBackend2Manager.
     */
    val manager: GlobalBackend2Manager

    /**
     * Get Stock picture.
     *
     * @param stockId The stock si.
     * @param type [PictureType]
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]
     * @param url URL of api.
     * @return [GetStockPictureResponse].
     */
    suspend fun getStockPicture(
        stockId: String,
        type: PictureType,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetStockPictureResponse?>

    /**
     * 發表文章至MobileOcean。
     * 會透過此api 進行發表文文章。
     *
     * @param articleContent 文章內容。
     * @param appendQuestionParam 在留言板中新增問題的額外功能。
     * @param appendClubParam Add extra function to publish article in specific club in Ocean.
     * @param appendParam Add extra function to publish article in Ocean.
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [CreateArticleResponse].
     */
    suspend fun createArticle(
        articleContent: String,
        appendQuestionParam: ArticleAppendQuestionParam? = null,
        appendClubParam: ArticleAppendClubParam? = null,
        appendParam: ArticleAppendParam? = null,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<CreateArticleResponse?>

    /**
     * 回復貼文
     *
     * @param stockId The stock id
     * @param articleId article id to reply
     * @param content the content of reply article
     * @param isUseClubToReply Sould reply as club token or not
     * @param image the image file to upload.
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [ReplyArticleResponse].
     */
    suspend fun replyArticle(
        stockId: String,
        articleId: Long,
        content: String,
        isUseClubToReply: Boolean,
        image: File? = null,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<ReplyArticleResponse>

    /**
     * 給予某篇文章贊賞金
     *
     * @param articleId The article id
     * @param tip the tip you want to give to the article creator
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GiveArticleTipResponse].
     */
    suspend fun giveArticleTip(
        articleId: Long,
        tip: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GiveArticleTipResponse>

    /**
     * 對某篇文章按讚，不需移除讚
     *
     * @param articleId 文章ID
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [LikeArticleResponse].
     */
    suspend fun likeArticle(
        articleId: Long,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<LikeArticleResponse>

    /**
     * 對某篇移除讚
     *
     * @param articleId 文章ID
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [DisLikeArticleResponse].
     */
    suspend fun dislikeArticle(
        articleId: Long,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<DisLikeArticleResponse>

    /**
     * 依照文章ID取得文章內容
     *
     * @param articleId 文章ID
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetSingleArticleResponse].
     */
    suspend fun getSingleArticle(
        articleId: Long,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetSingleArticleResponse>

    /**
     * 取得文章回復內容
     *
     * @param articleId The article id
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetReplyArticleListResponse].
     */
    suspend fun getReplyArticleList(
        articleId: Long,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetReplyArticleListResponse>

    /**
     * 根據論壇權限參數，取得論壇頻道的最新文章列表（依張貼日期）
     *
     * @param baseArticleId 基準文章ID。由基準文章ID開始往前（較新）找出最新的[fetchCount]篇文章。若無法取得足夠的文章，回傳最後收集到的文章集合。但若傳入的値為0，猜表示從最新的[fetchCount]篇文章開始，取得指定篇數的資料。客戶端一般以0為辨基準文章ID。
     * @param fetchCount 要取得的貼文筆數
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetForumLatestArticlesResponse].
     */
    suspend fun getForumLatestArticles(
        baseArticleId: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean = false,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetForumLatestArticlesResponse>

    /**
     * 根據論壇權限參數，取得論壇頻道的最熱門文章列表（依留言+讚+延燒）
     *
     * @param fetchCount 要取得的貼文筆數
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetForumPopularArticlesResponse].
     */
    suspend fun getForumPopularArticles(
        skipCount: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean = false,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetForumPopularArticlesResponse>

    /**
     * 取得會員加入的頻道（討論區）列表
     *
     * @param needInfo 額外需要的資訊
     * @param fetchCount 要取得的貼文筆數
     * @param channelId 頻道ID（討論區ID）。由0開始代表客戶端第一次所取得的會員加入頻道列表。
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetAttentionChannelResponse].
     */
    suspend fun getAttentionChannel(
        channelId: Long,
        needInfo: NeedInfo,
        skipCount: Int,
        fetchCount: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetAttentionChannelResponse>

    /**
     * 取得討論區最熱門文章 & 被按讚最多
     *
     * @param channelIdList The channel id list
     * @param fetchCount 要取得的貼文筆數
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetChannelPopularArticlesResponse].
     */
    suspend fun getChannelPopularArticles(
        channelIdList: List<Long>,
        skipCount: Int,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean = false,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetChannelPopularArticlesResponse>

    /**
     * 取得討論區內的粉絲列表資訊
     *
     * @param channelId The channel id
     * @param needInfo 額外需要的資訊
     * @param fetchCount 要取得的貼文筆數
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetFansChannelResponse].
     */
    suspend fun getFansChannel(
        channelId: Long,
        needInfo: NeedInfo,
        skipCount: Int,
        fetchCount: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetFansChannelResponse>

    /**
     * 依據[ChannelCategory]取得所有加入頻道或特定頻道的貼文清單。
     *
     * @param channelCategory Contains the channel id and channel type to indicate the article source to be download.
     * @param baseArticleId Base Article Id. By Article Id start to find the tag latest [fetchCount] articles. If no enough articles got from this Article Id, respond with all collected articles. The first time to call this api start from 0.
     * @param fetchCount The number of articles expect to get.
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetFollowedChannelArticlesResponse].
     */
    suspend fun getFollowedChannelArticles(
        channelCategory: ChannelCategory,
        baseArticleId: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetFollowedChannelArticlesResponse>

    /**
     * 會員關注某投顧
     *
     * @param channelId The channel id
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [FollowChannelResponse]
     */
    suspend fun followChannel(
        channelId: Long,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<FollowChannelResponse>

    /**
     * 會員取消關注某投顧
     *
     * @param channelId The channel id
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [LeaveChannelResponse]
     */
    suspend fun leaveChannel(
        channelId: Long,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<LeaveChannelResponse>

    /**
     * 檢查文章是否有被回復
     *
     * @param articleIds The article id list
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [RepliedArticleIds]
     */
    suspend fun getRepliedArticleIds(
        articleIds: List<Long>,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<RepliedArticleIds>

    /**
     * 依據指定個股，最新文章清單（依張貼日期）
     *
     * @param articleId Base Article Id. By Article Id start to find the tag latest [fetchSize] articles. If no enough articles got from this Article Id, respond with all collected articles. The first time to call this api start from 0.
     * @param stockId The stock id
     * @param fetchSize The number of articles expect to get.
     * @param isIncludeLimitedAskArticle Need to import the stock`s authority to include limited ask article.
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetStockArticleListResponse].
     */
    suspend fun getStockArticleList(
        articleId: Long,
        stockId: String,
        fetchSize: Int,
        replyFetchSize: Int = 0,
        isIncludeLimitedAskArticle: Boolean = false,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetStockArticleListResponse>

    /**
     * 提問中的股票
     *
     * 取得近期的個股文章
     *
     * @param stockIdList 查詢之個股清單
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetLatestQuestionArticlesResponse].
     */
    suspend fun getLatestQuestionArticles(
        stockIdList: List<String>,
        skipCount: Int,
        fetchCount: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetLatestQuestionArticlesResponse>

    /**
     * ⦁提問中的股票
     *
     * ⦁取得熱門的個股文章
     *
     * @param stockIdList 查詢之個股清單
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetPopularQuestionArticlesResponse].
     */
    suspend fun getPopularQuestionArticles(
        stockIdList: List<String>,
        skipCount: Int,
        fetchCount: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetPopularQuestionArticlesResponse>

    /**
     * 取得會員師資投顧排行資訊
     *
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetMemberMasterRankingResponse]
     */
    suspend fun getMemberMasterRanking(
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetMemberMasterRankingResponse>

    /**
     * 新增對文章感興趣的資訊
     *
     * @param articleId The article id
     * @param points The points
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [AddInterestedInArticleInfoResponse].
     */
    suspend fun addInterestedInArticleInfo(
        articleId: Long,
        points: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<AddInterestedInArticleInfoResponse>

    /**
     * 增加提問該個股的紀錄
     *
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @param stockId The stock id.
     * @return [AddAskStockTendencyLogResponse].
     */
    suspend fun addAskStockTendencyLog(
        stockId: String,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<AddAskStockTendencyLogResponse>

    /**
     * 檢查是否已經提問該個股次數
     *
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @param stockId The stock id.
     * @return [IsTodayAskedStockTendencyResponse].
     */
    suspend fun isTodayAskedStockTendency(
        stockId: String,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<IsTodayAskedStockTendencyResponse>

    /**
     * 關注
     *
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [ActiveFollowResponse].
     */
    suspend fun activeFollow(
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<ActiveFollowResponse>

    /**
     * 依據個股列表，取得熱門標籤
     *
     * @param param 查詢個股熱門標籤參數
     * @return [PopularStockCollection].
     */
    suspend fun getPopularStocks(
        param: GetPopularStocksParam,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<PopularStockCollection>

    /**
     * 取得文章的贊賞紀錄
     *
     * @param articleId Unique article id
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [GetArticleTipsResponse].
     */
    suspend fun getArticleTips(
        articleId: Long,
        fetchCount: Int,
        skipCount: Int,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<GetArticleTipsResponse>

    /**
     * 上傳擔任投顧提問單
     *
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [CreateArticleToOceanResponse].
     */
    suspend fun createArticleToOcean(
        submitAdviceParam: SubmitAdviceParam,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<CreateArticleToOceanResponse>

    /**
     * 取得個股的提問次數
     *
     * @param domain 請參閱[MobileOceanSettingAdapter]的[setDomain]。
     * @param url URL of api.
     * @return [AskStockTendencyAmountResponse].
     */
    suspend fun getAskStockTendencyAmount(
        stockId: String,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<AskStockTendencyAmountResponse>

    /**
     * 更新討論區 ID 說明
     *
     * @param url URL of api.
     * @return [UpdateChannelIdDescriptionResponse].
     */
    suspend fun updateChannelDescription(
        description: String,
        domain: String = manager.mobileOceanSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/MobileCode.ashx"
    ): Result<UpdateChannelIdDescriptionResponse>
}
