/*
 * Gson target for the account-info reply. Each PascalCase JSON key fills one nullable field, and
 * the base class adds the error fields.
 */
package com.privovio.backend2.cellphone.service.api.getaccountinfo

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class AccountInfoWithError(
    @SerializedName("ContactEmail")
    val contactEmail: String?,
    @SerializedName("HasBindingAccount")
    val hasBindingAccount: Boolean?,
    @SerializedName("HasUnverifiedContactEmail")
    val hasUnverifiedContactEmail: Boolean?,
    @SerializedName("FbMail")
    val fbMail: String?,
    @SerializedName("FbUrl")
    val fbUrl: String?,
    @SerializedName("Cellphone")
    val cellphone: String?,
    @SerializedName("RegisterTime")
    val registerTime: Long?
) : CMoneyError(), IWithError<AccountInfo> {
    /**
     * Copies the seven fields by name into AccountInfo and leaves the error fields behind. Absent
     * keys carry over as null, and RegisterTime passes through as the same Long without
     * conversion.
     */
    override fun toRealResponse(): AccountInfo = AccountInfo(
        contactEmail = contactEmail,
        hasBindingAccount = hasBindingAccount,
        hasUnverifiedContactEmail = hasUnverifiedContactEmail,
        fbMail = fbMail,
        fbUrl = fbUrl,
        cellphone = cellphone,
        registerTime = registerTime
    )
}
