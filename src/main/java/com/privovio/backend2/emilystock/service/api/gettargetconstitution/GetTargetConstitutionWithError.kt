package com.privovio.backend2.emilystock.service.api.gettargetconstitution

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

data class GetTargetConstitutionWithError(
    @SerializedName("Constitutions")
    val constitutions: List<Item>?
) : CMoneyError(), IWithError<GetTargetConstitution> {
    data class Item(
        @SerializedName("Key")
        val key: String?,
        @SerializedName("Value")
        val value: Int?
    )

    override fun toRealResponse(): GetTargetConstitution = GetTargetConstitution(constitutions = constitutions?.map { GetTargetConstitution.Item(it.key, it.value) })
}
