/*
 * Declares the client contract for the forum backend's HTTP API: each suspend call returns a
 * Result wrapping a response body, Unit, or a plain value such as Boolean, Long, Int or a list of
 * ids. Every call ends with two defaulted parameters, domain and url. The url default is built by
 * joining domain, manager.forumOceanSettingAdapter.pathName and a relative "api/..." path, with no
 * separator added between the parts, and some paths embed ids or enum values. createArticle and
 * createPersonalArticle choose their path with a when over the sealed body type. Callers can
 * override domain alone, and url is then rebuilt from it, or pass url to replace the whole
 * address. The implementing class supplies manager and performs the request. The deprecated
 * getChannelsArticleByWeight overload is the only member with a body, and it forwards to the
 * abstract version with weight set to null.
 */
package com.privovio.backend2.forumocean.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.forumocean.service.api.article.ExchangeCount
import com.privovio.backend2.forumocean.service.api.article.create.CreateArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.create.variable.Content
import com.privovio.backend2.forumocean.service.api.article.createpersonal.CreatePersonalArticleResponseBody
import com.privovio.backend2.forumocean.service.api.article.createquestion.CreateQuestionResponseBody
import com.privovio.backend2.forumocean.service.api.article.getbanstate.GetBanStateResponseBody
import com.privovio.backend2.forumocean.service.api.article.update.IUpdateArticleHelper
import com.privovio.backend2.forumocean.service.api.channel.channelname.IChannelNameBuilder
import com.privovio.backend2.forumocean.service.api.channel.getmemberstatistics.GetMemberStatisticsResponseBody
import com.privovio.backend2.forumocean.service.api.chatroom.GetUncheckChatRoomCountResponse
import com.privovio.backend2.forumocean.service.api.columnist.GetColumnistVipGroupResponse
import com.privovio.backend2.forumocean.service.api.comment.create.CreateCommentResponseBodyV2
import com.privovio.backend2.forumocean.service.api.comment.update.IUpdateCommentHelper
import com.privovio.backend2.forumocean.service.api.group.create.CreateGroupResponseBody
import com.privovio.backend2.forumocean.service.api.group.getapprovals.GroupPendingApproval
import com.privovio.backend2.forumocean.service.api.group.getmember.GroupMember
import com.privovio.backend2.forumocean.service.api.group.getmemberjoinanygroups.GetMemberJoinAnyGroupsResponseBody
import com.privovio.backend2.forumocean.service.api.group.update.UpdateGroupRequestBody
import com.privovio.backend2.forumocean.service.api.group.v2.Admins
import com.privovio.backend2.forumocean.service.api.group.v2.Approval
import com.privovio.backend2.forumocean.service.api.group.v2.AvailableBoardIds
import com.privovio.backend2.forumocean.service.api.group.v2.Board
import com.privovio.backend2.forumocean.service.api.group.v2.BoardManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.BoardSingle
import com.privovio.backend2.forumocean.service.api.group.v2.Group
import com.privovio.backend2.forumocean.service.api.group.v2.GroupManipulation
import com.privovio.backend2.forumocean.service.api.group.v2.GroupMember2
import com.privovio.backend2.forumocean.service.api.group.v2.JoinGroupRequest
import com.privovio.backend2.forumocean.service.api.group.v2.MemberRoles
import com.privovio.backend2.forumocean.service.api.group.v2.PendingRequests
import com.privovio.backend2.forumocean.service.api.group.v2.PushType
import com.privovio.backend2.forumocean.service.api.group.v2.Role
import com.privovio.backend2.forumocean.service.api.notify.get.GetNotifyResponseBody
import com.privovio.backend2.forumocean.service.api.notify.getcount.GetNotifyCountResponseBody
import com.privovio.backend2.forumocean.service.api.notifysetting.NotifyPushSetting
import com.privovio.backend2.forumocean.service.api.official.get.OfficialChannelInfo
import com.privovio.backend2.forumocean.service.api.officialsubscriber.getofficialsubscribedcount.GetOfficialSubscribedCountResponseBody
import com.privovio.backend2.forumocean.service.api.officialsubscriber.getsubscribedcount.GetSubscribedCountResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getcommodityrank.GetCommodityRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getexpertmemberrank.GetExpertMemberRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getfansmemberrank.FansMemberRankResponseBody
import com.privovio.backend2.forumocean.service.api.rank.getsolutionexpertrank.SolutionExpertRankResponseBody
import com.privovio.backend2.forumocean.service.api.rating.MemberRatingCounter
import com.privovio.backend2.forumocean.service.api.rating.OthersRatingComment
import com.privovio.backend2.forumocean.service.api.rating.RatingComment
import com.privovio.backend2.forumocean.service.api.rating.ReviewRequest
import com.privovio.backend2.forumocean.service.api.relationship.getdonate.DonateInfo
import com.privovio.backend2.forumocean.service.api.relationship.getrelationshipwithme.RelationshipWithMe
import com.privovio.backend2.forumocean.service.api.schemas.v2.RecommendedClubsResponse
import com.privovio.backend2.forumocean.service.api.support.ChannelIdAndMemberId
import com.privovio.backend2.forumocean.service.api.support.SearchMembersResponseBody
import com.privovio.backend2.forumocean.service.api.variable.request.GroupPosition
import com.privovio.backend2.forumocean.service.api.variable.request.PersonalArticleType
import com.privovio.backend2.forumocean.service.api.variable.request.ReactionType
import com.privovio.backend2.forumocean.service.api.variable.request.mediatype.MediaType
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.ArticleResponseBodyV2
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.chat.GetAllChatRoomResponse
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.chat.GetChatGroupArticlesResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.chat.GetGroupBoardArticlesResponse
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.commodityrecommendation.GetCommodityRecommendationResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.group.GetGroupAllLatestArticlesResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.marketrecommendation.GetMarketRecommendationResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.promoted.GetPromotedArticlesResponse
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.promoted.PromotedArticleResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.recommendations.GetRecommendationResponse
import com.privovio.backend2.forumocean.service.api.variable.response.articleresponse.spacepin.GetSpaceBoardPinArticlesResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.CommentResponseBodyV2
import com.privovio.backend2.forumocean.service.api.variable.response.commentresponse.GetCommentsResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.groupresponse.GroupResponseBody
import com.privovio.backend2.forumocean.service.api.variable.response.interactive.MemberEmojis
import com.privovio.backend2.forumocean.service.api.vote.get.VoteInfo
import com.privovio.backend2.ocean.service.api.getevaluationlist.SortType

/**
 * The default argument expressions here are evaluated where the call is made, against the
 * receiver's manager. A Kotlin override may not declare its own defaults, so these strings are the
 * only defaults any implementation gets. Some names are overloaded and are told apart only by
 * parameter types. Two createGroup calls take String or GroupManipulation, and two updateGroup
 * calls take UpdateGroupRequestBody or GroupManipulation. Each pair hits a different path, for
 * example "api/Group/Create" versus "api/Group", so a maintainer must check which overload a call
 * site actually binds to.
 */
interface ForumOceanWeb {

    /**
     * Every default domain and url is read from forumOceanSettingAdapter on this manager at the
     * moment of the call, so a change to its domain or pathName affects the next call made with
     * defaults. pathName is placed directly before "api/", so domain plus pathName must already
     * end with whatever separator the server expects. For example, domain D and pathName P make
     * getArticleV2(42) default to "DPapi/Article/42".
     */
    val manager: GlobalBackend2Manager

    //region article

    /**
     * 取得禁言狀態
     */
    suspend fun getBanState(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/GetBanState"
    ): Result<GetBanStateResponseBody>

    /**
     * 取得格主文章
     * @param articleId Long 文章Id
     * @return ArticleResponseBodyV2
     */
    suspend fun getArticleV2(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${articleId}"
    ): Result<ArticleResponseBodyV2>

    /**
     * 建立文章
     */
    suspend fun createArticle(
        body: Content.Article,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}${
            when (body) {
                is Content.Article.General,
                is Content.Article.Group,
                is Content.Article.Shared
                -> "api/Article/Create"
                is Content.Article.Column -> "api/article/columnist"
            }
        }"
    ): Result<CreateArticleResponseBody>

    /**
     * 更新文章
     * @param articleId 文章Id
     */
    suspend fun updateArticle(
        articleId: Long,
        updateHelper: IUpdateArticleHelper,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/Update/${articleId}"
    ): Result<Unit>

    /**
     * 刪除文章
     * @param articleId 文章Id
     */
    @Deprecated("待服務實作完成，使用deleteArticleV2")
    suspend fun deleteArticle(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/Delete/${articleId}"
    ): Result<Unit>

    /**
     * 刪除文章
     * @param articleId 文章Id
     */
    suspend fun deleteArticleV2(
        articleId: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${articleId}"
    ): Result<Unit>

    /**
     *  留言表態改變
     */
    suspend fun createReaction(
        id: String,
        type: ReactionType,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${id}/Emoji/${type.value}"
    ): Result<Unit>

    /**
     *  取得表態詳細資訊
     */
    suspend fun getReactionDetailV2(
        id: String,
        reactions: List<ReactionType>,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${id}/Emoji/Detail"
    ): Result<MemberEmojis>

    /**
     *  下架或是解除下架留言
     */
    suspend fun changeCommentHideState(
        id: String,
        isHide: Boolean,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${id}/Hide"
    ): Result<Unit>

    /**
     *  刪除表態， 你一個表態僅會存在一個
     */
    suspend fun deleteReaction(
        id: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${id}/Emoji"
    ): Result<Unit>

    /**
     *  取得官方頻道
     */
    suspend fun getOfficials(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Official/GetOfficials"
    ): Result<List<OfficialChannelInfo>>

    /**
     *  依Id取得官方頻道
     */
    suspend fun getOfficialsByIds(
        officialIds: List<Long>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Official/GetOfficialsByIds"
    ): Result<List<OfficialChannelInfo>>

    /**
     *  依關鍵字取得官方頻道
     */
    suspend fun getOfficialsByKeyWord(
        keyword: String,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Official/GetOfficialsByKeyword"
    ): Result<List<OfficialChannelInfo>>

    /**
     *  訂閱
     */
    suspend fun subscribe(
        officialId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/OfficialSubscriber/Subscribe/${officialId}"
    ): Result<Unit>

    /**
     *  取消訂閱
     */
    suspend fun unsubscribe(
        officialId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/OfficialSubscriber/Unsubscribe/${officialId}"
    ): Result<Unit>

    /**
     *  取消訂閱所有
     */
    suspend fun unsubscribeAll(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/OfficialSubscriber/UnsubscribeAll"
    ): Result<Unit>

    /**
     *  查看指定官方頻道的訂閱數
     */
    suspend fun getOfficialSubscribedCount(
        officialId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/OfficialSubscriber/GetOfficialSubscribedCount/${officialId}"
    ): Result<GetOfficialSubscribedCountResponseBody>

    /**
     *  讀取會員資訊
     */
    suspend fun getMemberStatistics(
        memberIdList: List<Long>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Member/Info"
    ): Result<List<GetMemberStatisticsResponseBody>>

    /**
     *  檢查是否有被訂閱
     */
    suspend fun isMemberSubscribe(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/IsMemberSubscribe/${memberId}"
    ): Result<Boolean>

    /**
     * 檢舉留言
     */
    @Deprecated("檢舉留言請使用createReportV2，檢舉主文仍暫時使用這個，待服務實作後遷移")
    suspend fun createReport(
        articleId: Long,
        reasonType: Int,
        commentId: Long?,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Report/Create/${articleId}"
    ): Result<Unit>


    /**
     * 檢舉留言
     */
    suspend fun createReportV2(
        id: String,
        reasonType: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${id}/Report"
    ): Result<Unit>

    /**
     * 刪除檢舉
     */
    suspend fun deleteReport(
        articleId: Long,
        commentId: Long?,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Report/Delete/${articleId}"
    ): Result<Unit>

    /*
        收藏文章
     */
    suspend fun createCollection(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Collection/Create/${articleId}"
    ): Result<Unit>

    /*
        取消收藏文章
     */
    suspend fun deleteCollection(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Collection/Delete/${articleId}"
    ): Result<Unit>

    /*
        更新留言
     */
    suspend fun updateComment(
        articleId: Long,
        commentId: Long,
        helper: IUpdateCommentHelper,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Comment/Update/${articleId}/${commentId}"
    ): Result<Unit>

    /*
        取得熱門話題
     */
    suspend fun getRecommendation(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Channel/GetRecommendation/Recommendation",
    ): Result<GetRecommendationResponse>

    /*
        取得推薦版主
     */
    suspend fun getSubscribed(
        memberId: Long,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/OfficialSubscriber/GetSubscribeds",
    ): Result<List<Int>>

    /*
       查詢指定會員的訂閱數
     */
    suspend fun getSubscribedCount(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/OfficialSubscriber/GetSubscribedCount"
    ): Result<GetSubscribedCountResponseBody>

    /*
        取得排行社群
     */
    suspend fun getCommodityRank(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/Commodity"
    ): Result<List<GetCommodityRankResponseBody>>

    /*
        取得排行美版社群
     */
    suspend fun getUSCommodityRank(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/USCommodity"
    ): Result<List<GetCommodityRankResponseBody>>

    /*
        取得專業仔排行
     */
    suspend fun getExpertMemberRank(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/ExpertMember"
    ): Result<List<GetExpertMemberRankResponseBody>>

    /*
        取得指定專業仔排行
     */
    suspend fun getSpecificExpertMemberRank(
        memberIds: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/SpecificExpertMemberRanks"
    ): Result<List<GetExpertMemberRankResponseBody>>


    /*
        取得解惑達人排行
     */
    suspend fun getSolutionExpertRank(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/SolutionExpert"
    ): Result<List<SolutionExpertRankResponseBody>>

    /*
        取得指定解惑達人排行
     */
    suspend fun getSpecificSolutionExpertRank(
        memberIds: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/SpecificSolutionExpert"
    ): Result<List<SolutionExpertRankResponseBody>>

    /*
        取得會員粉絲排行
     */
    suspend fun getMemberFansRank(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/MemberFansRank"
    ): Result<List<FansMemberRankResponseBody>>

    /*
        取得指定會員粉絲排行
     */
    suspend fun getSpecificMemberFansRank(
        memberIds: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rank/SpecificMemberFansRank"
    ): Result<List<FansMemberRankResponseBody>>

    /*
        追蹤
     */
    suspend fun follow(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/Follow"
    ): Result<Unit>

    /*
        取消追蹤
     */
    suspend fun unfollow(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/Unfollow"
    ): Result<Unit>

    /*
        封鎖
     */
    suspend fun block(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/Block"
    ): Result<Unit>

    /*
        取消封鎖
     */
    suspend fun unblock(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/Unblock"
    ): Result<Unit>

    /*
        取得追蹤列表
     */
    suspend fun getFollowingList(
        memberId: Long,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/GetFollowingList/${memberId}"
    ): Result<List<Long>>

    /*
        取得黑名單列表
     */
    suspend fun getBlockers(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/GetBlockers"
    ): Result<List<Long>>

    /*
        取得封鎖名單列表
     */
    suspend fun getBlockingList(
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/GetBlockingList"
    ): Result<List<Long>>

    /*
        取得指定人的追蹤做投及被封鎖狀態
     */
    suspend fun getRelationshipWithMe(
        memberIdList: List<Long>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/GetRelationshipWithMe"
    ): Result<List<RelationshipWithMe>>

    /*
        取得會員的追隨者名單
     */
    suspend fun getFollowers(
        memberId: Long,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Relationship/GetFollowers/${memberId}"
    ): Result<List<Long>>

    /*
        設定通知
     */
    suspend fun setNotifySetting(
        notifyType: String,
        subType: String = "",
        enable: Boolean,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/NotifySetting/Set"
    ): Result<Unit>

    /*
        取得投票
     */
    suspend fun getCurrentVote(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Vote/GetCurrentVotes/${articleId}"
    ): Result<List<VoteInfo>>

    /*
        建立群組
     */
    suspend fun createGroup(
        groupName: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Create"
    ): Result<CreateGroupResponseBody>

    /*
        群組更新
     */
    suspend fun updateGroup(
        groupId: Long,
        body: UpdateGroupRequestBody,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Update/${groupId}"
    ): Result<Unit>

    /*
        轉讓群組
     */
    suspend fun transferGroup(
        groupId: Long,
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/TransferOwner/${groupId}"
    ): Result<Unit>

    /*
        刪除群組
     */
    suspend fun deleteGroup(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Delete/${groupId}"
    ): Result<Unit>

    /*
        取得群組資訊
     */
    suspend fun getGroup(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/GetGroup/${groupId}"
    ): Result<GroupResponseBody>

    /*
        呼叫成員加入群組
     */
    suspend fun join(
        groupId: Long, reason: String? = null,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/Join/${groupId}"
    ): Result<Unit>

    /*
        取成員加入列表的名單
     */
    suspend fun getApprovals(
        groupId: Long,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/GetApprovals/${groupId}"
    ): Result<List<GroupPendingApproval>>

    /*
       解散群組
    */
    suspend fun dismissGroup(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/${groupId}"
    ): Result<Unit>

    /*
        踢出成員
     */
    suspend fun kick(
        groupId: Long,
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/Kick/${groupId}"
    ): Result<Unit>

    /*
       離開社團
    */
    suspend fun leave(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/Leave/${groupId}"
    ): Result<Unit>

    /*
        同意加入
     */
    suspend fun approval(
        groupId: Long,
        memberId: Long,
        isAgree: Boolean,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/Approval/${groupId}"
    ): Result<Unit>

    /*
        取得社團成員名單
     */
    suspend fun getMembers(
        groupId: Long,
        offset: Int,
        fetch: Int,
        position: List<GroupPosition>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/GetMembers/${groupId}"
    ): Result<List<GroupMember>>

    /*
        取得成員的身分組
     */
    suspend fun getRole(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Role"
    ): Result<Set<com.privovio.backend2.forumocean.service.api.role.Role>>

    /*
        取得會員的身分組
     */
    suspend fun getRoleByMemberId(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Role/${memberId}"
    ): Result<Set<com.privovio.backend2.forumocean.service.api.role.Role>>

    /*
        取得社團
     */
    suspend fun getMemberManagedGroups(
        memberId: Long,
        offset: Int,
        fetch: Int,
        includeAppGroup: Boolean = false,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/GetGroupsWithPosition"
    ): Result<List<GroupResponseBody>>

    /*
        取得會員所屬的社團
     */
    suspend fun getMemberBelongGroups(
        memberId: Long,
        offset: Int,
        fetch: Int,
        includeAppGroup: Boolean = false,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/GetGroupsWithPosition"
    ): Result<List<GroupResponseBody>>

    /*
        取得指定關鍵字的社團
     */
    suspend fun getGroupsByKeyword(
        keyword: String,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/GetGroupsByKeyword"
    ): Result<List<GroupResponseBody>>


    /*
        取得指定身分的社團
     */
    suspend fun getGroupsByPosition(
        ownId: Long,
        offset: Int,
        fetch: Int,
        positions: List<GroupPosition>,
        includeAppGroup: Boolean = false,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/GetGroupsWithPosition"
    ): Result<List<GroupResponseBody>>

    /*
        變更社團身份組
     */
    suspend fun changeGroupMemberPosition(
        groupId: Long,
        memberId: Long,
        position: GroupPosition,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/ChangeGroupMemberPosition/${groupId}"
    ): Result<Unit>

    /*
        置頂社團文章
     */
    suspend fun pinArticle(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/PinArticle/${articleId}"
    ): Result<Unit>

    /*
        取消置頂社團文章
     */
    suspend fun unpinArticle(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/UnpinArticle/${articleId}"
    ): Result<Unit>

    /*
        創建社團文章
     */
    suspend fun createGroupArticle(
        boardId: Long,
        content: Content.Article.General,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/Board/${boardId}/normal"
    ): Result<CreateArticleResponseBody>

    /*
      刪除社團文章
   */
    suspend fun deleteGroupArticle(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/${articleId}"
    ): Result<Unit>

    /*
        收回社團文章
     */
    suspend fun unsendArticle(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/${articleId}/Unsend"
    ): Result<Unit>

    /*
        取得社團留言
     */
    suspend fun getBoardArticles(
        boardId: Long,
        startWeight: Long?,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/Board/${boardId}"
    ): Result<GetGroupBoardArticlesResponse>

    /*
        取得所有聊天室
     */
    suspend fun getAllChatRoom(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Chatroom/All"
    ): Result<List<GetAllChatRoomResponse>>

    /*
        取得聊天室留言
     */
    suspend fun getChatroomArticles(
        boardId: Long,
        startWeight: Long?,
        fetch: Int?,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/Chatroom/Board/${boardId}"
    ): Result<GetChatGroupArticlesResponseBody>

    /*
        取得主文指定留言
     */
    suspend fun getCommentV2(
        articleId: String,
        startCommentIndex: Long?,
        fetch: Int?,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${articleId}/Comments"
    ): Result<GetCommentsResponseBody>

    /*
      取得留言
   */
    suspend fun getSingleComment(
        commentId: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${commentId}"
    ): Result<CommentResponseBodyV2>

    /*
       批次取得留言
    */
    suspend fun getCommentsByIndex(
        id: String,
        commentIndices: List<Long>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/CommentsByIndex"
    ): Result<List<CommentResponseBodyV2>>

    /*
   取得專欄的贊助文章
    */
    suspend fun getArticleDonate(
        articleId: Long,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Interactive/GetDonate/${articleId}"
    ): Result<List<DonateInfo>>

    /*
        創建社團
     */
    suspend fun createGroup(
        group: GroupManipulation,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group"
    ): Result<Long>

    /*
        檢查是否有新的加入社團申請
    */
    suspend fun hasNewGroupPending(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/${groupId}/HasNewPending"
    ): Result<Boolean>

    /*
        更新社團
     */
    suspend fun updateGroup(
        groupId: Long,
        group: GroupManipulation,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/${groupId}"
    ): Result<Unit>

    /*
        踢出成員
     */
    suspend fun kickGroupMember(
        groupId: Long,
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/${memberId}"
    ): Result<Unit>

    /*
        離開社團
     */
    suspend fun leaveGroup(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}"
    ): Result<Unit>

    /*
        取得社團成員
     */
    suspend fun getGroupMembers(
        groupId: Long,
        roles: List<Role>,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}"
    ): Result<List<GroupMember2>>

    /*
        同意/拒絕加入社團
     */
    suspend fun approvalGroupRequest(
        groupId: Long,
        approval: List<Approval>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/Approve"
    ): Result<Unit>

    /*
        社團新增板塊
     */
    suspend fun createGroupBoard(
        groupId: Long,
        isChatRoom: Boolean,
        board: BoardManipulation,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/${groupId}/Board"
    ): Result<Long>

    /*
        修改社團板塊
     */
    suspend fun updateGroupBoard(
        boardId: Long,
        board: BoardManipulation,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Board/${boardId}"
    ): Result<Unit>

    /*
        取得社團所有板塊
     */
    suspend fun getGroupBoards(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/${groupId}/Board/All"
    ): Result<List<Board>>

    /*
        取得社團成員的角色
     */
    suspend fun getGroupMemberRoles(
        groupId: Long,
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/${memberId}/Role"
    ): Result<MemberRoles>

    /*
       取得社團的版主名單
    */
    suspend fun getGroupAdmins(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/Admins"
    ): Result<Admins>

    /*
        刪除社團板塊
     */
    suspend fun deleteGroupBoard(
        boardId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Board/${boardId}"
    ): Result<Unit>

    /*
        建立主文留言
     */
    suspend fun createCommentV2(
        id: String,
        text: String,
        multiMedia: List<MediaType>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${id}/Comment"
    ): Result<CreateCommentResponseBodyV2>

    /*
        取得所有板塊
     */
    suspend fun getAvailableBoardIds(
        excludeChatroom: Boolean = true,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Board/All"
    ): Result<AvailableBoardIds>

    /*
        刪除主文留言
     */
    suspend fun deleteCommentV2(
        commentId: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${commentId}"
    ): Result<Unit>


    /*
        取得推薦文章
     */
    suspend fun getPromotedArticles(
        startWeight: Long,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/PromotedArticle"
    ): Result<GetPromotedArticlesResponse>

    /*
        取得釘選推薦文章
     */
    suspend fun getPinPromotedArticles(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/PromotedArticle/Pin"
    ): Result<List<PromotedArticleResponseBody>>

    /*
        加入社團
     */
    suspend fun joinGroup(
        groupId: Long, joinGroupRequest: JoinGroupRequest,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/Join"
    ): Result<Unit>

    /*
        取得社團申請名單
     */
    suspend fun getGroupPendingRequests(
        groupId: Long,
        timestamp: Long,
        fetch: Int = 20,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/Pending"
    ): Result<PendingRequests>

    /*
        搜尋群組成員
    */
    suspend fun searchGroupMember(
        groupId: Long,
        keyword: String,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/Search"
    ): Result<List<com.privovio.backend2.forumocean.service.api.group.v2.GroupMember>>

    /*
        搜尋待同意加入社團申請
     */
    suspend fun searchGroupPendingRequests(
        groupId: Long,
        keyword: String,
        timestamp: Long,
        fetch: Int = 20,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/SearchPending"
    ): Result<PendingRequests>

    /*
        預約發文
     */
    suspend fun createPersonalArticle(
        body: Content.PersonalArticle,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/${
            when (body) {
                is Content.PersonalArticle.Columnist -> PersonalArticleType.COLUMNIST.articleType
                is Content.PersonalArticle.Note -> PersonalArticleType.NOTE.articleType
            }
        }"
    ): Result<CreatePersonalArticleResponseBody>

    /*
        取得社團貼文通知設定
     */
    suspend fun getGroupBoardPushSetting(
        boardId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupNotification/Board/${boardId}/PushSetting"
    ): Result<PushType>

    /*
        設定社團板塊貼文通知
     */
    suspend fun setGroupBoardPushSetting(
        boardId: Long,
        pushType: PushType,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupNotification/Board/${boardId}/PushSetting"
    ): Result<Unit>

    /*
        建立投票
     */
    suspend fun createVote(
        articleId: Long,
        optionIndex: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Vote/Create/${articleId}"
    ): Result<Unit>

    /*
        取得預設的通知設定
     */
    suspend fun getPushDefaultSetting(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/NotifySetting/GetPushDefaultSetting"
    ): Result<List<NotifyPushSetting>>

    /*
        取得社團詳細資訊
    */
    suspend fun getGroupV2(
        groupId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/${groupId}"
    ): Result<Group>

    /*
    取得社團留言
   */
    suspend fun getGroupManagerComments(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Comment/GetGroupManagerComments/${articleId}"
    ): Result<List<CommentResponseBody>>

    /*
        取得群組留言
      */
    suspend fun getJoinedClubArticles(
        startWeight: Long? = null,
        articlesNumber: Int? = null,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/All/Latest"
    ): Result<GetGroupAllLatestArticlesResponseBody>

    /*
        更新成員的角色
    */
    suspend fun updateGroupMemberRoles(
        groupId: Long,
        memberId: Long,
        roleIds: List<Int>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupMember/${groupId}/${memberId}/Role"
    ): Result<Unit>

    /**
     * APP規範檢測
     */
    suspend fun createQuestion(
        body: Content.Question,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/CreateQuestion"
    ): Result<CreateQuestionResponseBody>

    /*
        送出評論
    */
    suspend fun reviewUser(
        request: ReviewRequest,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rating/Review"
    ): Result<String>

    /*
       查看自己評論
    */
    suspend fun getRatingComment(
        creatorId: Long,
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rating/Review/${creatorId}/${memberId}"
    ): Result<RatingComment>

    /*
       查看自己評價資訊
    */
    suspend fun getMemberRatingCounter(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rating/$memberId"
    ): Result<MemberRatingCounter>

    /*
        查看他人評價資訊
    */
    suspend fun getMemberRatingComments(
        memberId: Long,
        offset: Int,
        fetch: Int,
        sortType: SortType,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Rating/Reviews/${memberId}"
    ): Result<List<OthersRatingComment>>

    /**
     * 文章兌換次數
     */
    suspend fun getExchangeCount(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/ExchangeCount/${memberId}"
    ): Result<ExchangeCount>

    /**
     * 文章兌換通用幣
     */
    suspend fun exchangeColumnArticle(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/BonusPointExchange/${articleId}"
    ): Result<Unit>

    /**
     * 支持留言
     */
    suspend fun createArticleInterest(
        articleId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Interactive/Interest/${articleId}"
    ): Result<Unit>

    /**
     * 贊助專文
     */
    suspend fun createArticleDonate(
        articleId: Long,
        donateValue: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Interactive/Donate/${articleId}"
    ): Result<Unit>

    /**
     * 通知已讀
     */
    suspend fun setNotifyRead(
        notifyType: String,
        mergeKey: String,
        isNew: Boolean,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Notify/SetRead"
    ): Result<Unit>

    /**
     * 取得通知
     */
    suspend fun getNotify(
        updateTime: Long,
        offsetCount: Int = 5,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Notify/Get"
    ): Result<List<GetNotifyResponseBody>>

    /**
     * 取得通知數量
     */
    suspend fun getNotifyCount(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Notify/GetCount"
    ): Result<GetNotifyCountResponseBody>

    /**
     * 重置通知計數
     */
    suspend fun resetNotifyCount(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Notify/ResetCount"
    ): Result<Unit>

    /**
     * 取得會員通知設定
     */
    suspend fun getUserNotifySetting(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/NotifySetting/Get"
    ): Result<List<NotifyPushSetting>>

    /**
     * 依頻道取得文章，並根據 weight 進行分頁
     * @param weight Long? 本次 index 以下的文章 (index 為排序後的位置)
     * @param count Int 取幾篇文章
     */
    suspend fun getChannelsArticleByWeight(
        channelNameBuilderList: List<IChannelNameBuilder>,
        weight: Long? = null,
        count: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Channel/GetChannelsArticleByWeight"
    ): Result<List<ArticleResponseBody.UnknownArticleResponseBody>>

    /**
     * 依頻道取得文章
     * @param count Int 取幾篇文章
     */
    @Deprecated("20230523 can use " +
            "getChannelsArticleByWeight(weight = null)" +
            ". Will remove after 2024/01/30",
        replaceWith = ReplaceWith(
            expression = "this.getChannelsArticleByWeight(channelNameBuilderList = channelNameBuilderList," +
                    " weight = null, count = count, domain = domain, url = url)"
        ))
    /**
     * This overload has no weight parameter and always asks for the first page, because it passes
     * weight = null; per the weight doc above, null means no index bound. Its domain and url
     * defaults are identical to the other overload's, and both values are forwarded unchanged. A
     * url overridden here therefore reaches the abstract call as-is, while an overridden domain
     * only affects the url default computed at this call site.
     */
    suspend fun getChannelsArticleByWeight(
        channelNameBuilderList: List<IChannelNameBuilder>,
        count: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Channel/GetChannelsArticleByWeight"
    ): Result<List<ArticleResponseBody.UnknownArticleResponseBody>> {
        // The named argument weight = null is what binds this call to the abstract overload,
        // because this overload has no parameter named weight. A call without it could resolve
        // back to this method and recurse. The result of the abstract call is returned directly,
        // so a failure stays inside the Result rather than being thrown here.
        return getChannelsArticleByWeight(
            channelNameBuilderList = channelNameBuilderList,
            weight = null,
            count = count,
            domain = domain,
            url = url
        )
    }

    /**
     * 查詢股票報告書代碼
     * @param date String 期間(使用UTC)
     * @param brokerId String 券商代碼
     * @param stockId String 股票代碼
     */
    suspend fun getStockReportId(
        date: String,
        brokerId: String,
        stockId: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/StockReport"
    ): Result<Int>

    /**
     * 取出與我最相關的商品行情文章
     * @param commodityId String 商品代碼
     * @param offset long? 0 from newest. 40 skip offset 40 get
     * @param fetch Int 取得筆數
     */
    suspend fun getMostRelevantCommodityArticles(
        commodityId: String,
        offset: Long? = null,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/Stock/${commodityId}/Recommended"
    ): Result<GetCommodityRecommendationResponseBody>

    /**
     * 取出與我最相關的產業行情文章
     * @param offset long? 0 from newest. 40 skip offset 40 get
     * @param fetch Int 取得筆數
     */
    suspend fun getMostRelevantMarketArticles(
        offset: Long? = null,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Article/Market/Recommended"
    ): Result<GetMarketRecommendationResponseBody>

    /**
     * 查詢版塊置頂貼文
     * @param boardId Long 版塊id
     */
    suspend fun getSpaceBoardPinArticles(
        boardId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/Board/${boardId}/Pin"
    ): Result<GetSpaceBoardPinArticlesResponseBody>

    /**
     * 置頂版塊貼文
     * @param articleId String 貼文id
     */
    suspend fun pinSpaceBoardArticle(
        articleId: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/${articleId}/Pin"
    ): Result<Unit>

    /**
     * 取消置頂版塊貼文
     * @param articleId String 貼文id
     */
    suspend fun unpinSpaceBoardArticle(
        articleId: String,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/GroupArticle/${articleId}/Unpin"
    ): Result<Unit>

    /**
     * 查詢專欄主列表
     */
    suspend fun getColumnistAll(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Columnist/All"
    ): Result<List<Long>>

    /**
     * 依身分組查詢會員
     */
    suspend fun getMembersByRole(
        roleId: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Role/Id/${roleId}"
    ): Result<List<Long>>

    /**
     * 通訊商更換，取得新ChannelId
     */
    suspend fun getChannelIds(
        memberIdList: List<Long>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Support/GetChannelIds"
    ): Result<List<ChannelIdAndMemberId>>

    /**
     * 通訊商更換，取得新memberId
     */
    suspend fun getMemberIds(
        channelIdList: List<Long>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Support/GetMemberIds"
    ): Result<List<ChannelIdAndMemberId>>

    /**
     * 依關鍵字搜尋會員資訊
     */
    suspend fun searchMembers(
        keyword: String,
        offset: Int,
        fetch: Int,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Support/SearchMember"
    ): Result<List<SearchMembersResponseBody>>

    /**
     * 依角色查詢社團
     */
    suspend fun getGroupByRoles(
        memberId: Long?,
        roles: List<Role>,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/All"
    ): Result<List<Group>>

    /**
     * 查詢已加入的會員社團
     */
    suspend fun getMemberJoinAnyGroups(
        memberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/GetMemberJoinAnyGroups"
    ): Result<GetMemberJoinAnyGroupsResponseBody>


    /**
     * 查詢聊天室未讀數
     */
    suspend fun getUncheckChatRoomCount(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Chatroom/UncheckChatroomCount"
    ): Result<GetUncheckChatRoomCountResponse>

    /**
     * 重置聊天室未讀數
     */
    suspend fun resetUncheckChatRoomCount(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Chatroom/UncheckChatroomCount"
    ): Result<Unit>

    /**
     * 查詢專欄VIP社團以及VIP方案
     */
    suspend fun getColumnistVipGroup(
        columnistMemberId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/ColumnistVipGroup/${columnistMemberId}"
    ): Result<GetColumnistVipGroupResponse>

    /**
     * 查詢推薦社團
     */
    suspend fun getRecommendedClubs(
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/RecommendedGroup/All"
    ): Result<RecommendedClubsResponse>

    /**
     * 取得社團板塊
     * @param boardId Long 板塊Id
     */
    suspend fun getGroupBoard(
        boardId: Long,
        domain: String = manager.forumOceanSettingAdapter.domain,
        url: String = "${domain}${manager.forumOceanSettingAdapter.pathName}api/Group/Board/${boardId}"
    ): Result<BoardSingle>

}
