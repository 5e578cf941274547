package com.privovio.backend2.customgroup.service.api.addcustomgroup

import com.google.gson.annotations.SerializedName

/**
 * 新增自選群組成功回傳物件
 *
 */
data class NewCustomGroup(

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
)
