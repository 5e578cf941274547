package com.privovio.backend2.customgroup2.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.base.model.request.Language
import com.privovio.backend2.customgroup2.service.api.data.CustomGroup
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.customgroup2.service.api.data.MarketTypeV2
import com.privovio.backend2.customgroup2.service.api.data.StockV2
import com.privovio.backend2.customgroup2.service.api.data.UserConfiguration

/**
 * 自訂群組 web
 */
interface CustomGroup2Web {

    /**
     * 全域管理者
     */
    val manager: GlobalBackend2Manager

    /**
     * 查詢自訂群組
     *
     * @param marketType 過濾市場類型
     * @param domain 網域
     * @param url request url
     * @return 自訂群組列表
     */
    suspend fun getCustomGroup(
        marketType: DocMarketType,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api"
    ): Result<List<CustomGroup>>

    /**
     * 查詢自訂用戶配置
     *
     * @param domain 網域
     * @param url request url
     * @return 配置
     */
    suspend fun getUserConfiguration(
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api/_configuration"
    ): Result<UserConfiguration>

    /**
     * 修改自訂用戶配置
     *
     * @param customGroups 設定值
     * @return 修改結果
     */
    suspend fun updateConfiguration(
        customGroups: List<CustomGroup>,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api/_configuration"
    ): Result<Unit>

    /**
     * 查詢自訂群組
     *
     * @param id id
     * @return 自訂群組
     */
    suspend fun getCustomGroup(
        id: String,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api/${id}"
    ): Result<CustomGroup>

    /**
     * 新增自訂群組
     *
     * @param displayName 顯示名稱
     * @param marketType 市場類型
     */
    suspend fun createCustomGroup(
        displayName: String,
        marketType: DocMarketType,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api"
    ): Result<CustomGroup>

    /**
     * 修改自訂群組
     *
     * @param newGroup 自訂群組
     */
    suspend fun updateCustomGroup(
        newGroup: CustomGroup,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api/${newGroup.id}"
    ): Result<Unit>

    /**
     * 刪除自訂群組
     *
     * @param id id
     */
    suspend fun deleteCustomGroup(
        id: String,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}custom-group/api/${id}"
    ): Result<Unit>

    /**
     * 搜尋有效的股票根據appId
     *
     * @param languages 多個[Language]
     * @param url request url
     * @param keyword 關鍵字，可以是數字、英文名字、中文名字都可以查詢
     * @return 回傳股票列表
     */
    suspend fun searchStocksV2(
        keyword: String,
        languages: List<Language>,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}CustomGroupService/api/searchstocksbyappid"
    ): Result<List<StockV2>>

    /**
     * 搜尋有效的股票根據appId
     *
     * @param url request url
     * @param language [Language]
     * @param keyword 關鍵字，可以是數字、英文名字、中文名字都可以查詢
     * @return 回傳股票列表
     */
    suspend fun searchStocksV2(
        keyword: String,
        language: Language,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}CustomGroupService/api/searchstocksbyappid"
    ): Result<List<StockV2>>

    /**
     * 搜尋有效的股票 with [Language] + MarketType
     *
     * @param url request url
     * @param keyword 關鍵字，可以是數字、英文名字、中文名字都可以查詢
     * @return 回傳股票列表
     */
    suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        language: Language,
        marketTypes: List<MarketTypeV2>,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}CustomGroupService/api/searchstocksbycommoditytype"
    ): Result<List<StockV2>>

    /**
     * 搜尋有效的股票 with [Language] + MarketType
     *
     * @param languages 多個[Language]
     * @param url request url
     * @param keyword 關鍵字，可以是數字、英文名字、中文名字都可以查詢
     * @return 回傳股票列表
     */
    suspend fun searchStocksByMarketTypesV2(
        keyword: String,
        languages: List<Language>,
        marketTypes: List<MarketTypeV2>,
        domain: String = manager.customGroup2SettingAdapter.domain,
        url: String = "${domain}CustomGroupService/api/searchstocksbycommoditytype"
    ): Result<List<StockV2>>
}
