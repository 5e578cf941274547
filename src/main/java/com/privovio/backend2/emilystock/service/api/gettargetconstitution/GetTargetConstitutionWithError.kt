/*
 * Wire form of the constitution reply: Constitutions items are read, and toRealResponse passes
 * that same list, or null, into GetTargetConstitution, leaving CMoneyError behind.
 */
package com.privovio.backend2.emilystock.service.api.gettargetconstitution

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTargetConstitutionWithError(
    @SerializedName("Constitutions")
    val constitutions: List<GetTargetConstitution.Item>?
) : CMoneyError(), IWithError<GetTargetConstitution> {
    override fun toRealResponse(): GetTargetConstitution = GetTargetConstitution(constitutions = constitutions)
}
