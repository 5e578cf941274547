package com.privovio.backend2.ocean.service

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
import com.privovio.backend2.ocean.service.api.getasklatestarticle.GetAskLatestArticleResponseBody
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
import java.io.File

/**
 * 社團API
 */
interface OceanWeb {

    /**
     * 全域後台Manager
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得頻道資訊
     *
     * @param channelId 頻道Id
     * @param needInfo json需要的值
     */
    suspend fun getOtherChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Other>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/GetChannelInfo"
    ): Result<ChannelInfo.ChannelBaseInfo>

    /**
     * 取得會員頻道資訊
     *
     * @param channelId 頻道Id
     * @param needInfo json需要的值
     */
    suspend fun getMemberChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/GetChannelInfo"
    ): Result<ChannelInfo.MemberChannelInfo>

    /**
     * 取得RSS訊號頻道資訊
     *
     * @param channelId 頻道Id
     * @param needInfo json需要的值
     */
    suspend fun getRssSignalChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.RssSignal>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/GetChannelInfo"
    ): Result<ChannelInfo.RssSignalChannelInfo>

    /**
     * 取得社團頻道資訊
     *
     * @param channelId 頻道Id
     * @param needInfo json需要的值
     */
    suspend fun getClubChannelInfo(
        channelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Club>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/GetChannelInfo"
    ): Result<ChannelInfo.ClubChannelInfo>

    /**
     * 取得會員加入的社團
     *
     * @param memberChannelId 來源取得對象Id
     * @param relation 取得對象和頻道關係
     * @param needInfo json需要的值
     */
    suspend fun getMemberClubs(
        memberChannelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Club>,
        relation: Relation,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetClub/GetMemberClubs"
    ): Result<GetMemberClubsResponseBody>

    /**
     * 取得推薦的社團
     *
     * @param fetchCount 總共取得幾筆，若需要決定HasMore時，建議多取一個。
     * @param skipCount 跳過幾個。
     * @param needInfo json需要的值
     */
    suspend fun getRecommendClubs(
        fetchCount: Int,
        skipCount: Int,
        needInfo: RecommendClubsNeedInfo,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetClub/GetRecommendClubs"
    ): Result<GetRecommendClubsResponseBody>

    /**
     * 創建社團
     *
     * @param clubName 欲創建的社團名稱
     * @param description 欲創建的社團描述
     * @param joinMethod 欲設定的加入社團權限
     */
    suspend fun createClub(
        clubName: String,
        description: String,
        joinMethod: JoinMethod,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/CreateClub"
    ): Result<CreateClubResponseBody>

    /**
     * 退出社團
     *
     * @param clubChannelId 社團頻道Id
     */
    suspend fun leaveClub(
        clubChannelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/LeaveClub"
    ): Result<LeaveClubResponseBody>

    /**
     * 刪除社團
     *
     * @param clubChannelId 社團頻道Id
     */
    suspend fun deleteClub(
        clubChannelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/DeleteClub"
    ): Result<DeleteClubResponseBody>

    /**
     * 加入社團
     *
     * @param clubChannelId 社團頻道Id
     * @param message 加入時的訊息
     */
    suspend fun joinClub(
        clubChannelId: Long,
        message: String,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/JoinClub"
    ): Result<JoinClubResponseBody>

    /**
     * 更新社團描述
     *
     * @param clubChannelId 社團頻道Id
     * @param description 社團描述
     */
    suspend fun updateClubDescription(
        clubChannelId: Long,
        description: String,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/UpdateClubDescription"
    ): Result<UpdateClubDescriptionResponseBody>

    /**
     * 更換頻道圖片
     *
     * @param channelId 社團頻道Id
     * @param image 要更換的圖片
     */
    suspend fun uploadChannelImage(
        channelId: Long,
        image: File? = null,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/File/UploadChannelImage"
    ): Result<UploadChannelImageResponseBody>

    /**
     * 取得社團管理者清單
     *
     * @param clubChannelId 社團頻道Id
     * @param needInfo json需要的值
     */
    suspend fun getManagerList(
        clubChannelId: Long,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetClub/GetMangerList"
    ): Result<GetManagerList>

    /**
     * 取得社團管理者清單
     *
     * @param channelId 社團頻道Id
     * @param needInfo json需要的值
     */
    suspend fun getManagerList(
        needInfo: Int,
        channelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetClub/GetMangerList"
    ): Result<GetManagerList>

    /**
     * 取得社團成員狀態清單
     *
     * @param clubChannelId 社團頻道ID。
     * @param memberPosition 取得會員身分。
     * @param fetchCount 取得幾筆。
     * @param skipCount 跳過幾筆。
     * @param needInfo json需要的值
     */
    suspend fun getMemberStatusList(
        clubChannelId: Long,
        memberPosition: MemberPosition,
        fetchCount: Int,
        skipCount: Int,
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetClub/GetMemberStatusList"
    ): Result<GetMemberStatusListResponseBody>

    /**
     * 更換社團成員狀態
     *
     * @param clubChannelId 社團頻道Id
     * @param memberChannelIds 調整成員頻道Id
     * @param operation 欲執行的成員操作
     */
    suspend fun changeMemberStatus(
        clubChannelId: Long,
        memberChannelIds: List<Long>,
        operation: Operation,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/ChangeMemberStatus"
    ): Result<ChangeMemberStatusResponseBody>

    /**
     * 取得黑名單清單
     */
    suspend fun getBlackList(
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/ChannelBlackList/GetBlackList"
    ): Result<GetBlackListResponseBody>

    /**
     * 取得封鎖名單
     */
    suspend fun getBlockList(
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/ChannelBlackList/GetBlockList"
    ): Result<GetBlockListResponseBody>

    /**
     * 確認是否已加入社團
     *
     * @param channelId 欲查詢的頻道Id
     * @param relation 會員和頻道關係
     */
    suspend fun isJoinedClub(
        channelId: Long,
        relation: Relation,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetClub/CheckHasJoinedClub"
    ): Result<HasJoinedClubComplete>

    /**
     * 將封鎖頻道加入BlackList
     *
     * @param blackChannelId 欲加入的BlackList頻道Id
     */
    suspend fun putOnBlackList(
        blackChannelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/ChannelBlackList/PutOnBlackList"
    ): Result<SuccessResult>

    /**
     * 將解除封鎖的頻道移除BlackList
     *
     * @param blackChannelId 欲移除的BlackList頻道Id
     */
    suspend fun spinOffBlackList(
        blackChannelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/ChannelBlackList/SpinOffBlackList"
    ): Result<SuccessResult>

    /**
     * 取得最新文章
     *
     * @param baseArticleId 起始文章Id(0表示最新)
     * @param fetchCount 取得筆數
     * @param channelIdList 頻道Id筆數
     * @param articleNeedInfo json需要的值
     */
    suspend fun getChannelLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        channelIdList: List<Long>,
        articleNeedInfo: ArticleNeedInfo,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetChannelLatestArticle"
    ): Result<GetChannelLatestArticleResponse>

    /**
     * 取得收藏文章列表
     *
     * @param skipCount 跳過幾筆資料
     * @param fetchCount 取得幾筆資料
     * @param articleNeedInfo json需要的值
     */
    suspend fun getCollectArticleList(
        skipCount: Int,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        isIncludeLimitedAskArticle: Boolean,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetArticleList/GetCollectArticleList"
    ): Result<GetCollectArticleListResponseBody>

    /**
     * 取得股票和主題文章列表
     *
     * @param stockId 股票Id
     * @param topic 主題
     * @param baseArticleId 文章編號
     * @param fetchCount 取幾筆
     * @param articleNeedInfo json需要的值
     */
    suspend fun getStockAndTopicArticles(
        stockId: String,
        topic: String,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetStockAndTopicArticles"
    ): Result<GetStockAndTopicArticlesResponseBody>

    /**
     * 取得主題文章列表
     *
     * @param topic 搜尋關鍵字
     * @param baseArticleId 起始文章Id(0表示最新)
     * @param fetchCount 取得筆數
     * @param articleNeedInfo json需要的值
     */
    suspend fun getTopicArticles(
        topic: String,
        baseArticleId: Long,
        fetchCount: Int,
        articleNeedInfo: ArticleNeedInfo,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetTopicArticles"
    ): Result<GetTopicArticlesResponseBody>

    /**
     * 取得詳細文章
     *
     * @param articleId 文章Id
     * @param articleNeedInfo json需要的值
     */
    suspend fun getSingleArticle(
        articleId: Long,
        articleNeedInfo: ArticleNeedInfo,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetSingleArticleV2"
    ): Result<GetSingleArticleResponseBody>

    /**
     * 取得即時搜尋，即時熱門推薦回應最新文章頻道
     *
     * @param baseArticleId 文章編號
     * @param fetchCount 取幾筆
     * @param isIncludeLimitedAskArticle 是否包含限時動態
     * @param stockIdList 股票id清單
     * @param articleNeedInfo json需要的值
     */
    suspend fun getStockLatestArticle(
        baseArticleId: Long,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        stockIdList: List<String>,
        articleNeedInfo: ArticleNeedInfo,
        filterType: FilterType,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetStockLatestArticle"
    ): Result<GetStockLatestArticleResponse>

    /**
     * 取得通知
     *
     * @param isIncludeClub 是否含社團通知
     * @param lowerBoundNotifyTime 通知時間老於此時間者，不包含
     * @param notifyTypes 欲過濾掉的類型，acceptType與excludeType只能二選一。
     * @param fetchCount 取幾筆
     */
    suspend fun getNotify(
        isIncludeClub: Boolean,
        lowerBoundNotifyTime: Long,
        notifyTypes: List<NotificationType>,
        fetchCount: Int,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Notify/GetNotify"
    ): Result<GetNotifyResponseBody>

    /**
     * 取得未讀通知數量
     *
     * @param isIncludeClub 是否含社團通知
     * @param lowerBoundNotifyTime 老於此時間者，不包含
     * @param notifyTypes 未讀類型
     */
    suspend fun getUnreadCount(
        isIncludeClub: Boolean,
        lowerBoundNotifyTime: Long,
        notifyTypes: List<NotificationType>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Notify/GetUnreadCount"
    ): Result<GetUnreadCountResponseBody>

    /**
     * 設為已讀
     */
    suspend fun setReaded(
        notifyIdAndIsSpecificPair: List<NotifyIdAndIsSpecificPair>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Notify/SetReaded"
    ): Result<Unit>

    /**
     * 取得詳細留言列表
     *
     * @param articleId 文章Id
     * @param upperBoundArticleId 上屆文章編號，為本次起始id
     * @param fetchCount 取幾筆
     */
    suspend fun getComments(
        articleId: Long,
        upperBoundArticleId: Long,
        fetchCount: Int,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Comment/GetComments"
    ): Result<GetCommentsResponseBody>

    /**
     * 取得置頂公告
     * @param clubChannelId 社團頻道id
     */
    suspend fun getAllAnnouncements(
        clubChannelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/club/${clubChannelId}/readannouncements"
    ): Result<AnnouncementListResponse>

    /**
     * 社團刪除文章
     * @param articleId 文章id
     */
    suspend fun deleteArticle(
        articleId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetArticle/DeleteArticle"
    ): Result<SuccessResult>

    /**
     * 社團檢舉文章
     * @param articleId 文章id
     * @param reason 舉報原因
     */
    suspend fun impeachArticle(
        articleId: Long,
        reason: String,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetArticle/ImpeachArticle"
    ): Result<SuccessResult>

    /**
     * 社團收藏文章
     * @param articleId 文章id
     * @param isCollect 是否收藏
     */
    suspend fun changeCollectArticleState(
        articleId: Long,
        isCollect: Boolean,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String =
            "${domain}OceanService/api/SetArticle/ChangeCollectArticleState"
    ): Result<SuccessResult>

    /**
     * 更新或是新增一則置頂公告
     * @param clubChannelId 社團頻道id
     * @param articleId 文章id
     * @param isPinned 是否已置頂
     */
    suspend fun createOrUpdateAnnouncement(
        clubChannelId: Long,
        articleId: Long,
        isPinned: Boolean,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String =
            "${domain}OceanService/api/club/${clubChannelId}/createorupdateannouncement"
    ): Result<IsCreateOrUpdateSuccessResponse>

    /**
     * 移除一則置頂公告
     * @param clubChannelId 社團頻道id
     * @param articleId 文章id
     * @param isPinned 是否已置頂
     */
    suspend fun removeAnnouncements(
        clubChannelId: Long,
        articleId: Long,
        isPinned: Boolean,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String =
            "${domain}OceanService/api/club/${clubChannelId}/removeannouncement"
    ): Result<IsRemoveAnnouncementSuccessResponse>

    /**
     * 新增問券的答案
     * @param answers 問券答案
     */
    suspend fun answers(
        answers: List<AnswerParam>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Questionnaire/Answers"
    ): Result<SuccessResult>

    /**
     * 取得問券的答案
     * @param channelId 問券頻道id
     * @param memberChannelIds 會員頻道id
     * @param questionIds 問券ids
     */
    suspend fun getAnswers(
        channelId: Long,
        memberChannelIds: List<Long>,
        questionIds: List<Long>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Questionnaire/GetAnswers"
    ): Result<GetAnswersResponse>

    /**
     * 新增頻道問券
     * @param questionnaire 問券
     */
    suspend fun channelQuestions(
        questionnaire: ChannelQuestionnaire,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Questionnaire/ChannelQuestions"
    ): Result<SuccessResult>

    /**
     * 觸發問券上線/下線
     * @param isActive 是否開啟答案
     * @param channelId 問券頻道id
     */
    suspend fun channelQuestionsActivation(
        isActive: Boolean,
        channelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String =
            "${domain}OceanService/api/Questionnaire/ChannelQuestionsActivation"
    ): Result<ChannelQuestionsActivationResponse>

    /**
     * 取得問券資訊
     * @param channelId 問券頻道id
     */
    suspend fun getChannelQuestions(
        channelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Questionnaire/GetChannelQuestions"
    ): Result<GetChannelQuestionsResponse>

    /**
     * 取得後台貼文相關推薦結果
     *
     * @param articleIds 原始文章id
     * @param fetch 取得的數量
     */
    suspend fun getRelevantComments(
        articleIds: List<Long>,
        fetch: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetRelevantComments"
    ): Result<GetRelevantCommentsResponse>

    /**
     * 依關鍵字查找搜尋頻道
     *
     * @param channelTypes 欲查找的頻道類型
     * @param fetchCount 取幾筆
     * @param keyword 搜尋關鍵字
     */
    suspend fun searchChannel(
        channelTypes: ChannelTypes,
        fetchCount: Int,
        keyword: String,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/SearchChannel"
    ): Result<SearchChannelResponseBody>

    /**
     * 取得簡略頻道
     *
     * @param channelIds 頻道id
     */
    suspend fun getSimpleChannelInfo(
        channelIds: List<Long>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/GetSimpleChannelInfo"
    ): Result<GetSimpleChannelInfoResponseBody>

    /**
     * 新增或取消社團評價
     * @param channelId 社團評價頻道id
     * @param content 文字內容
     * @param score 評分
     */
    suspend fun setEvaluation(
        channelId: Long,
        content: String,
        score: Int,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Evaluation/SetEvaluation"
    ): Result<SuccessResult>

    /**
     * 取得是否已評價
     * @param channelId 社團評價頻道id
     */
    suspend fun checkHasEvaluated(
        channelId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Evaluation/CheckHasEvaluated"
    ): Result<CheckHasEvaluatedResponseBody>

    /**
     * 取得社團評價清單
     * @param channelId 社團評價頻道id
     * @param fetchCount 總共取得幾筆，若需要決定HasMore時，建議多取一個。
     * @param skipCount 跳過幾個。
     * @param sortType 想要Order by的欄位。
     */
    suspend fun getEvaluationList(
        channelId: Long,
        fetchCount: Int,
        skipCount: Int,
        sortType: SortType,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Evaluation/GetEvaluationList"
    ): Result<GetEvaluationListResponseBody>

    /**
     * 取得代表作品與經歷(作品基本資料)
     * @param masterType 欲取得卡片類型
     * @param fetchCount 每一類取得數量(typs數量*fetchCount筆)
     */
    suspend fun getMasters(
        masterType: MasterType,
        fetchCount: Int,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Customization/GetMasters"
    ): Result<GetMastersResponseBody>

    /**
     * 取得股票針對大師的評價(作品基本資料)
     * @param stockId 股票id
     */
    suspend fun getStockMasterEvaluation(
        stockId: String,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Customization/GetStockMasterEvaluation"
    ): Result<GetStockMasterEvaluationResponseBody>

    /**
     * 取得股票及大師評價(個人化推薦)
     * @param stockIdList 欲取得的股票ID
     */
    suspend fun getStockMasterEvaluationList(
        stockIdList: List<String>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Customization/GetStockMasterEvaluationList"
    ): Result<GetStockMasterEvaluationListResponseBody>

    /**
     * 取得股票文章(個人化賦予角色資訊和時間資訊)
     * @param skipCount 跳過幾筆資料
     * @param fetchCount 取得幾筆資料
     * @param isIncludeLimitedAskArticle 是否包含限時動態
     * @param stockIdList 股票id清單
     * @param articleNeedInfo json需要的值
     */
    suspend fun getStockPopularArticle(
        skipCount: Int,
        fetchCount: Int,
        isIncludeLimitedAskArticle: Boolean,
        stockIdList: List<String>,
        articleNeedInfo: ArticleNeedInfo,
        filterType: FilterType,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Article/GetStockPopularArticle"
    ): Result<GetStockPopularArticleResponse>

    /**
     * 取得使用者是否已手機認證
     * @param channelId 頻道id清單
     */
    suspend fun hadPhoneAuthentication(
        channelId: List<Long>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/MemberBadge/HadPhoneAuthentication"
    ): Result<HadPhoneAuthResponse>

    /**
     * 邀請頻道
     * @param clubChannelId 社團頻道
     * @param memberChannelIds 被邀請的頻道清單
     */
    suspend fun invite(
        clubChannelId: Long,
        memberChannelIds: List<Long>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/SetClub/Invitation"
    ): Result<InviteResponseBody>

    /**
     * 取得全部配戴勳章
     */
    suspend fun getBadgesCollection(
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/GetBadgesCollection"
    ): Result<List<GetBadgesCollection>>

    /**
     * 取得全部勳章與解鎖條件
     */
    suspend fun getBadgeAndRequirement(
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/GetBadgeAndRequirement"
    ): Result<List<GetBadgeAndRequirementResponse>>

    /**
     * 取得未讀勳章
     */
    suspend fun getUnreadBadges(
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/GetUnreadBadges"
    ): Result<List<Int>>

    /**
     * 是否顯示全部勳章
     * @param isWear 是否顯示全部勳章
     */
    suspend fun changeAllBadge(
        isWear: Boolean,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/ChangeAllBadge"
    ): Result<SuccessResult>

    /**
     * 設定已讀勳章
     * @param badgeId 勳章Id
     */
    suspend fun setBadgeRead(
        badgeId: Long,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/SetBadgeRead"
    ): Result<SuccessResult>

    /**
     * 個別設定是否配戴勳章
     * @param isWear 是否設定為配戴或不配戴
     * @param badgeIds 配戴或不配戴的勳章ID
     */
    suspend fun changeWearBadge(
        isWear: Boolean,
        badgeIds: List<Int>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/ChangeWearBadge"
    ): Result<SuccessResult>

    /**
     * 取得頻道配戴的勳章
     * @param channelIds 頻道id清單
     */
    suspend fun channelWearBadge(
        channelIds: List<Long>,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/ChannelWearBadge"
    ): Result<List<ChannelWearBadge>>

    /**
     * 取得指標統計
     */
    suspend fun getMetricsStats(
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/Badge/GetMetricsStats"
    ): Result<List<GetMetricsStats>>

    /**
     * 取得未加入指定社團的粉絲清單
     * @param needInfo json需要的值
     * @param excludeClubChannelId 排除的社團頻道id
     * @param fetchCount 取得幾筆
     * @param skipCount 跳過幾筆
     */
    suspend fun getFanListExcludeJoinedClub(
        needInfo: ChannelNeedInfo<ChannelInfoOption.Member>,
        excludeClubChannelId: Long,
        fetchCount: Int,
        skipCount: Int,
        domain: String = manager.oceanSettingAdapter.domain,
        url: String = "${domain}OceanService/api/GetChannel/GetFansListExcludeJoinedClub"
    ): Result<GetFansListExcludeJoinedClubResponseBody>
}
