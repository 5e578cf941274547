/*
 * Reply to reordering groups; it adds no fields to CMoneyError, and toRealResponse always returns
 * a new, empty UpdateCustomGroupOrderComplete.
 */
package com.privovio.backend2.customgroup.service.api.updatecustomgrouporder

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

class UpdateCustomGroupOrderCompleteWithError : CMoneyError(), IWithError<UpdateCustomGroupOrderComplete> {
    override fun toRealResponse(): UpdateCustomGroupOrderComplete = UpdateCustomGroupOrderComplete()
}
