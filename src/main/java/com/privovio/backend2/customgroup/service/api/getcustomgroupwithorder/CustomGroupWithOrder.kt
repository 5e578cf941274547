package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder

/**
 * 自選群組清單 (含順序)
 */
data class CustomGroupWithOrder(
    val group: List<SingleGroupWithOrder>?
)
