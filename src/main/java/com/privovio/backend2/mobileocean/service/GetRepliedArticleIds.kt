/*
 * Asks the backend which of the given articles the current member has replied to, returning the
 * result wrapped in a Result. The ids are joined into one string. The request sends the manager's
 * bearer token, app id and member guid. The response then passes through a chain of checks before
 * being converted to the plain response type.
 */
package com.privovio.backend2.mobileocean.service

import android.text.TextUtils

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.checkISuccess
import com.privovio.backend2.base.extension.checkIsSuccessful
import com.privovio.backend2.base.extension.requireBody
import com.privovio.backend2.mobileocean.service.api.getrepliedarticleIds.RepliedArticleIds

/**
 * 取得自己有留言過的文章id列表
 */
internal suspend fun MobileOceanWebImpl.getRepliedArticleIds(
    articleIds: List<Long>,
    url: String
): Result<RepliedArticleIds> {
    return try {
        // The ids are sent as one comma-separated parameter, so [12, 34, 56] becomes "12,34,56".
        val articleIdsString = TextUtils.join(",", articleIds)
        val response = service.getRepliedArticleIds(
            url = url,
            accessToken = manager.accessToken.createAuthorizationBearer(),
            groupId = manager.appId,
            memberGuid = manager.identityToken.memberGuid,
            articleIds = articleIdsString
        ).checkIsSuccessful()
            .requireBody()
            .checkISuccess()
            .toRealResponse()
        // Reached only after every check in the chain has passed.
        Result.success(response)
    } catch (e: Throwable) {
        // Any throwable from the call, the checks or the conversion becomes a failure value
        // instead of propagating to the caller.
        Result.failure(e)
    }
}
