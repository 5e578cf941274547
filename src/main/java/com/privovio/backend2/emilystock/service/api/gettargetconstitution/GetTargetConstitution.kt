package com.privovio.backend2.emilystock.service.api.gettargetconstitution

data class GetTargetConstitution(
    val constitutions: List<Item>?
) {
    data class Item(
        val key: String?,
        val value: Int?
    )
}
