/*
 * Response wrapper pairing the Content string with the inherited CMoneyError part; toRealResponse
 * keeps only the string.
 */
package com.privovio.backend2.portal.service.api.getadditionalinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CmPortalAdditionWithError(
    @SerializedName("Content")
    val content: String?
) : CMoneyError(), IWithError<CmPortalAddition> {
    /**
     * A missing or null Content stays null in the result.
     */
    override fun toRealResponse(): CmPortalAddition = CmPortalAddition(
        content = content
    )
}
