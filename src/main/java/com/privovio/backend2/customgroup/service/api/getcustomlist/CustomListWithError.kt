/*
 * Wire form of one group's contents: the Stocks key fills stocks, and toRealResponse passes that
 * list, or null, unchanged into CustomList.
 */
package com.privovio.backend2.customgroup.service.api.getcustomlist

import com.google.gson.annotations.SerializedName
import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError

data class CustomListWithError(
    @SerializedName("Stocks")
    val stocks: List<String>?
) : CMoneyError(), IWithError<CustomList> {
    override fun toRealResponse(): CustomList = CustomList(
        stocks = stocks
    )
}
