/*
 * Maps the add-group reply read by Gson, which extends CMoneyError, and turns it into a plain
 * NewCustomGroup via toRealResponse.
 */
package com.privovio.backend2.customgroup.service.api.addcustomgroup

import com.privovio.backend2.base.model.response.error.CMoneyError
import com.privovio.backend2.base.model.response.error.IWithError
import com.google.gson.annotations.SerializedName

/**
 * 新增自選群組多錯誤回傳
 *
 */
data class NewCustomGroupWithError(

    /**
     * 自選股清單 DocNo
     */
    @SerializedName("DocNo")
    val docNo: Int?,

    /**
     * 自選股清單名稱
     */
    @SerializedName("DocName")
    val docName: String?
) : CMoneyError(),
    IWithError<NewCustomGroup> {

    /**
     * Copies both nullable fields as they are, so a missing DocNo or DocName stays null.
     */
    override fun toRealResponse(): NewCustomGroup {
        return NewCustomGroup(
            docNo = docNo,
            docName = docName
        )
    }
}
