/*
 * Response wrapper holding the signal list beside the inherited CMoneyError part; toRealResponse
 * keeps only the list.
 */
package com.privovio.backend2.portal.service.api.getsignals

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class CmPortalSignalWithError(
    @SerializedName("Signals")
    val signals: List<String>?
) : CMoneyError(), IWithError<CmPortalSignal> {
    /**
     * The list reference is handed over as is, and a null list stays null.
     */
    override fun toRealResponse(): CmPortalSignal = CmPortalSignal(
        signals = signals
    )
}
