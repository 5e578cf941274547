package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder

/**
 * 單一自選群組 (含順序)
 */
class SingleGroupWithOrder
