/*
 * Reply for the ordered list with contents; it adds no fields to CMoneyError, and toRealResponse
 * always returns a new, empty CustomGroupWithOrderAndList.
 */
package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class CustomGroupWithOrderAndListWithError : CMoneyError(), IWithError<CustomGroupWithOrderAndList> {
    override fun toRealResponse(): CustomGroupWithOrderAndList = CustomGroupWithOrderAndList()
}
