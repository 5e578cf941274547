/*
 * Wire form of the ordered group list: the Group key fills group, and toRealResponse hands the
 * same list reference to CustomGroupWithOrder, so a null list stays null.
 */
package com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class CustomGroupWithOrderWithError(
    @SerializedName("Group")
    val group: List<SingleGroupWithOrder>?
) : CMoneyError(), IWithError<CustomGroupWithOrder> {
    override fun toRealResponse(): CustomGroupWithOrder = CustomGroupWithOrder(
        group = group
    )
}
