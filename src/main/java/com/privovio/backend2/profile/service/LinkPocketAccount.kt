/*
 * Links the given pocket accounts at url. The request carries a bearer header built from the
 * manager's access token. runCatching turns any thrown exception, including one from the response
 * handling, into a failed Result.
 */
package com.privovio.backend2.profile.service

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.extension.handleNoContent
import com.privovio.backend2.profile.service.api.linkpocketaccount.LinkPocketAccountRequestBody
import com.privovio.backend2.profile.service.api.variable.PocketAccount

internal suspend fun ProfileWebImpl.linkPocketAccount(
    accounts: List<PocketAccount>,
    url: String
): Result<Unit> = runCatching {
    // Only bicd and accountId are copied from each PocketAccount into the request body. An empty
    // list still sends a request, with no accounts.
    val account = accounts.map {
        LinkPocketAccountRequestBody.Account(
            bicd = it.bicd,
            accountId = it.accountId
        )
    }
    val response = service.linkPocketAccount(
        url = url,
        authorization = manager.accessToken.createAuthorizationBearer(),
        body = LinkPocketAccountRequestBody(accounts = account)
    )
    response.handleNoContent(gson)
}
