package com.privovio.backend2.chipk.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.response.dtno.DtnoData
import com.privovio.backend2.chipk.service.api.futuredaytradedtnodata.FutureDayTradeDtnoData
import com.privovio.backend2.chipk.service.api.getOfficialStockPickData.OfficialStockInfo
import com.privovio.backend2.chipk.service.api.internationalkchart.ProductType
import com.privovio.backend2.chipk.service.api.internationalkchart.TickInfoSet

/**
 * Every call reports failure inside the returned Result rather than by throwing. The default url
 * of each method is built from its own domain argument, so passing only a different domain also
 * moves the url. Passing url explicitly leaves domain at the manager value. Kotlin forbids
 * overrides from redeclaring default values, so every implementation and every caller shares the
 * defaults declared here.
 */
interface ChipKWeb {
    /**
     * Default arguments are evaluated on each call, not once. A domain changed on
     * chipKSettingAdapter therefore applies from the next call that relies on defaults. An
     * implementation must have manager usable before any method is invoked without an explicit
     * domain, because reading the default touches manager. Callers that pass both domain and url
     * never read manager through these defaults, which lets tests or alternate hosts bypass the
     * adapter entirely.
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得國際期貨KChart
     *
     * @param id 代號
     * @param productType 類型
     * @param domain default is chipk domain in GlobalBackend2Manager
     * @param url url default is ${domain}chipk/ashx/GetDtnoData.ashx
     * @return [Result]: Failure 錯誤結果 [CMoneyError] ; Success 一系列tick的info [TickInfoSet]
     *
     * [productType] 例如: [ProductType.ESeries]
     */
    suspend fun getInternationalKChart(
        id: String,
        productType: ProductType,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<TickInfoSet>

    /**
     * 取得ChipK的Data
     *
     * @param fundId
     * @param params
     * @param domain
     * @param url
     * @return [Result]:
     *  Failure 錯誤結果: [CMoneyError]
     *  Success: 通用解析器，會把data的資料放到[List][DtnoData.data]
     */
    suspend fun getChipKData(
        fundId: Int,
        params: String,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/ChipK.ashx"
    ): Result<DtnoData>

    /**
     * 取得ChipK的Data
     *
     * @param commKey 主要索引key
     * @param type api的type
     * @param domain
     * @param url
     * @return [Result]:
     *  Failure 錯誤結果: [CMoneyError]
     *  Success: 通用解析器，會把data的資料放到[List][DtnoData.data]
     */
    suspend fun getData(
        commKey: String,
        type: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<DtnoData>

    /**
     * 指數使用之籌碼、外資、基金、主流籌碼
     *
     * @param tickCount
     * @param domain
     * @param url
     */
    suspend fun getIndexMain(
        tickCount: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<DtnoData>

    /**
     * 指數使用之外資
     *
     * @param tickCount
     * @param domain
     * @param url
     */
    suspend fun getIndexForeignInvestment(
        tickCount: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<DtnoData>

    /**
     * 指數使用之基金
     *
     * @param tickCount
     * @param domain
     * @param url
     */
    suspend fun getIndexFunded(
        tickCount: Int, domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<DtnoData>

    /**
     * 指數使用之籌碼、外資、基金、主流籌碼
     *
     * @param commKey
     * @param timeRange : {1日, 5日, 22日}
     * @param domain
     * @param url
     */
    suspend fun getIndexCalculateRate(
        commKey: String,
        timeRange: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<DtnoData>

    /**
     * 指數指標k線圖+法人類
     *
     * @param commKey
     * @param timeRange
     * @param domain
     * @param url
     */
    suspend fun getIndexKData(
        commKey: String,
        timeRange: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<DtnoData>


    /**
     * 融資融券率
     *
     * @param domain
     * @param url
     */
    suspend fun getCreditRate(
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ) : Result<DtnoData>


    /**
     * 取得期貨當沖入口
     *
     * @param domain
     * @param url
     */
    suspend fun getFutureDayTradeIndexAnalysis(
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/ashx/GetDtnoData.ashx"
    ): Result<FutureDayTradeDtnoData>

    /**
     * 取得自選股選股法人動向
     *
     * @param domain
     * @param url
     * @return [Result]:
     *  Failure 錯誤結果: [CMoneyError]
     *  Success: 官網的選股更新日期與數量，0日 1日 2日
     */
    suspend fun getOfficialStockPickTitle(
        type: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/Ashx/GetDtnoData.ashx"
    ): Result<List<String>>


    /**
     * 取得自選股選股法人動向實際資料
     *
     * @param index 0:當日明細 1:近1日明細 2:近2日明細
     * 上市 1, 上櫃 2, 興櫃3
     * @param domain
     * @param url
     * @return [Result]:
     *  Failure 錯誤結果: [CMoneyError]
     *  Success: 官網的選股更新日期與數量，0日 1日 2日
     */
    suspend fun getOfficialStockPickData(
        index: Int,
        pageType: Int,
        domain: String = manager.chipKSettingAdapter.domain,
        url: String = "${domain}chipk/Ashx/GetDtnoData.ashx"
    ): Result<OfficialStockInfo>
}
