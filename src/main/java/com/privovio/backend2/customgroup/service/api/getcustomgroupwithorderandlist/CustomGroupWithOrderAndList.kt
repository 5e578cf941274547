package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

/**
 * 自選群組清單 (含順序及內容)
 */
class CustomGroupWithOrderAndList
