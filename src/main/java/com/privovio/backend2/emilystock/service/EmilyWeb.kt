/*
 * Declares the suspending Emily stock calls, and each one returns a Result that wraps its typed
 * response. Every method defaults domain to the manager's emilyStockSettingAdapter domain. It then
 * builds url by appending a fixed EmilyFixedStock/api/EmilyStock path to that domain, so callers
 * normally pass only the request parameters. Kotlin evaluates default arguments left to right at
 * each call, so url sees whatever domain was passed or looked up at that moment.
 */
package com.privovio.backend2.emilystock.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.emilystock.service.api.getemilycommkeys.GetEmilyCommKeysResponse
import com.privovio.backend2.emilystock.service.api.getfiltercondition.GetFilterConditionResponse
import com.privovio.backend2.emilystock.service.api.getstockinfos.GetStockInfosResponse
import com.privovio.backend2.emilystock.service.api.gettargetconstitution.GetTargetConstitution
import com.privovio.backend2.emilystock.service.api.gettargetstockinfos.GetTargetStockInfos
import com.privovio.backend2.emilystock.service.api.gettrafficlightrecord.GetTrafficLightRecord

/**
 * The string templates insert no separator, so domain must end with a slash: domain "X/" makes the
 * getStockInfos url "X/EmilyFixedStock/api/EmilyStock/GetStockInfos". Passing url directly skips
 * this concatenation.
 */
interface EmilyWeb {

    /**
     * Read inside every default domain, so each call picks up the adapter's current value rather
     * than one captured earlier.
     */
    val manager: GlobalBackend2Manager

    /**
     * 交易燈號
     */
    suspend fun getTrafficLightRecord(
        domain: String = manager.emilyStockSettingAdapter.domain,
        url: String = "${domain}EmilyFixedStock/api/EmilyStock/GetTrafficLightRecord",
    ): Result<GetTrafficLightRecord>

    /**
     * 取得篩選條件內容
     */
    suspend fun getFilterCondition(
        domain: String = manager.emilyStockSettingAdapter.domain,
        url: String = "${domain}EmilyFixedStock/api/EmilyStock/GetFilterCondition",
    ): Result<GetFilterConditionResponse>

    /**
     * 股票基本資料
     */
    suspend fun getStockInfos(
        isTeacherDefault: Boolean,
        domain: String = manager.emilyStockSettingAdapter.domain,
        url: String = "${domain}EmilyFixedStock/api/EmilyStock/GetStockInfos",
    ): Result<GetStockInfosResponse>

    /**
     * 個股KEY-碼
     */
    suspend fun getEmilyCommKeys(
        domain: String = manager.emilyStockSettingAdapter.domain,
        url: String = "${domain}EmilyFixedStock/api/EmilyStock/GetEmilyCommKeys",
    ): Result<GetEmilyCommKeysResponse>

    /**
     * 名師多空共識
     */
    suspend fun getTargetStockInfos(
        isTeacherDefault: Boolean,
        commKeyList: List<String>,
        domain: String = manager.emilyStockSettingAdapter.domain,
        url: String = "${domain}EmilyFixedStock/api/EmilyStock/GetTargetStockInfos",
    ): Result<GetTargetStockInfos>

    /**
     * 各個老師多空共識
     */
    suspend fun getTargetConstitution(
        isTeacherDefault: Boolean,
        commKey: String,
        domain: String = manager.emilyStockSettingAdapter.domain,
        url: String = "${domain}EmilyFixedStock/api/EmilyStock/GetTargetConstitution",
    ): Result<GetTargetConstitution>
}
