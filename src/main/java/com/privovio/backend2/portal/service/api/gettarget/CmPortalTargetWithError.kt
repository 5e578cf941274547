/*
 * Response wrapper holding the CommKeys list beside the inherited CMoneyError part; toRealResponse
 * keeps only the list.
 */
package com.privovio.backend2.portal.service.api.gettarget

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CmPortalTargetWithError(
    @SerializedName("CommKeys")
    val commKeys: List<String>?
) : CMoneyError(), IWithError<CmPortalTarget> {
    /**
     * The list passes through untouched, and null stays null rather than becoming an empty list.
     */
    override fun toRealResponse(): CmPortalTarget = CmPortalTarget(
        commKeys = commKeys
    )
}
