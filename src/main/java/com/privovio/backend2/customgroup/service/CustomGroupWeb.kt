package com.privovio.backend2.customgroup.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.customgroup.service.api.addcustomgroup.NewCustomGroup
import com.privovio.backend2.customgroup.service.api.common.CustomGroupType
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorder.SingleGroupWithOrder
import com.privovio.backend2.customgroup.service.api.getcustomgroupwithorderandlist.CustomGroupWithOrderAndList
import com.privovio.backend2.customgroup.service.api.searchstocks.SearchStocksResponseBody
import com.privovio.backend2.customgroup.service.api.updatecustomgrouporder.UpdateCustomGroupOrderComplete

/**
 * 自訂群組相關 api
 */
interface CustomGroupWeb {

    /**
     * 取得登入者自訂群組，會包含排序
     *
     * @param groupType 自訂群組類型
     * @param domain 請求網域
     * @param url url
     */
    suspend fun getCustomGroupListIncludeOrder(
        groupType: CustomGroupType = CustomGroupType.Stock,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<List<SingleGroupWithOrder>>

    /**
     * 取得登入者自訂群組，會包含自訂群組內容
     *
     * @param groupType 自訂群組類型
     * @param domain 請求網域
     * @param url url
     */
    suspend fun getCustomGroupListIncludeOrderAndContent(
        groupType: CustomGroupType = CustomGroupType.Stock,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<CustomGroupWithOrderAndList>

    /**
     * 新增自選股清單
     *
     * @param groupType 清單類型
     * @param docName 清單名稱
     * @param domain 請求網域
     * @param url url
     */
    suspend fun addCustomGroup(
        groupType: CustomGroupType = CustomGroupType.Stock,
        docName: String,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<NewCustomGroup>

    /**
     * 更新自選股清單
     *
     * @param groupType 清單類型
     * @param docNo 目標 doc no.
     * @param docName 清單名稱
     * @param list 股票 list
     * @param domain 請求網域
     * @param url url
     */
    suspend fun updateCustomGroupNameAndContent(
        groupType: CustomGroupType = CustomGroupType.Stock,
        docNo: Int,
        docName: String,
        list: List<String>,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<Boolean>

    /**
     * 變更單一群組名稱
     *
     * @param groupType 清單類型
     * @param docNo 目標 doc no.
     * @param newDocName 新清單名稱
     * @param domain 請求網域
     * @param url url
     */
    suspend fun renameCustomGroup(
        groupType: CustomGroupType = CustomGroupType.Stock,
        docNo: Int,
        newDocName: String,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<Boolean>

    /**
     * 刪除單一自選群組
     *
     * @param docNo 目標 doc no.
     * @param domain 請求網域
     * @param url url
     */
    suspend fun deleteCustomGroup(
        docNo: Int,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<Boolean>

    /**
     * 取得自選股清單內容
     *
     * @param docNo 目標 doc no.
     * @param domain 請求網域
     * @param url url
     */
    suspend fun getCustomGroupContent(
        docNo: Int,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<List<String>>

    /**
     * 查詢相關股票
     *
     * @param keyword 關鍵字
     * @param domain 請求網域
     * @param url url
     */
    suspend fun searchStocks(
        keyword: String,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}CustomGroupService/api/SearchStocks"
    ): Result<SearchStocksResponseBody>

    /**
     * 更新清單順序
     *
     * @param groupType 清單類型
     * @param docNoList 新順序的 doc no. list
     * @param domain 請求網域
     * @param url url
     */
    suspend fun updateCustomGroupOrder(
        groupType: CustomGroupType = CustomGroupType.Stock,
        docNoList: List<Int>,
        domain: String = manager.customGroupSettingAdapter.domain,
        url: String = "${domain}MobileService/ashx/CustomerGroup/CustomGroup.ashx"
    ): Result<UpdateCustomGroupOrderComplete>

    /**
     * 獲取 [GlobalBackend2Manager]
     */
    val manager: GlobalBackend2Manager
}
