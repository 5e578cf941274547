package com.privovio.backend2.customgroup.service.api.updatecustomgrouporder

/**
 * 修改自選群組順序結果
 */
class UpdateCustomGroupOrderComplete
