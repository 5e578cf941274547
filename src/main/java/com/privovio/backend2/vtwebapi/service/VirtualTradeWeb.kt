package com.privovio.backend2.vtwebapi.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.vtwebapi.service.api.createaccount.AccountType
import com.privovio.backend2.vtwebapi.service.api.getaccount.GetAccountResponseBody
import com.privovio.backend2.vtwebapi.service.api.getattendgroup.GetAttendGroupResponseBody
import com.privovio.backend2.vtwebapi.service.api.getcardinstancesns.GetCardInstanceSnsResponseBody
import com.privovio.backend2.vtwebapi.service.api.getcardinstancesns.UsageType
import com.privovio.backend2.vtwebapi.service.api.getstockinventorylist.GetStockInventoryListResponseBody
import com.privovio.backend2.vtwebapi.service.api.purchaseproductcard.PurchaseProductCardResponseBody

/**
 * 虛擬交易 api. No setting adapter names this service: the defaults read the manager's global
 * domain.
 */
interface VirtualTradeWeb {

    /**
     * 全域後台Manager
     */
    val globalBackend2Manager: GlobalBackend2Manager

    /**
     * 取得帳戶
     */
    suspend fun getAccount(
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}vtwebapi/api/Account",
        destMemberPk: Long? = null,
        skipCount: Int? = null,
        fetchSize: Int? = null,
        needGroupAccount: Boolean? = null,
        needExtendInfo: Boolean? = null
    ): Result<List<GetAccountResponseBody>?>

    /**
     * 以卡片建立帳戶
     *
     * @param type 帳戶類型
     * @param isn 卡片實例序號
     */
    suspend fun createAccount(
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}vtwebapi/api/Account",
        type: AccountType,
        isn: Long
    ): Result<GetAccountResponseBody?>

    /**
     * 取得卡片實例序號
     */
    suspend fun getCardInstanceSns(
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}vtwebapi/api/Card/InstanceSns",
        productSn: Long,
        productUsage: UsageType
    ): Result<GetCardInstanceSnsResponseBody?>

    /**
     * 購買商品卡
     */
    suspend fun purchaseProductCard(
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}vtwebapi/api/Card/Purchase",
        giftFromMember: Int,
        ownerMemberPk: Int,
        productSn: Long
    ): Result<PurchaseProductCardResponseBody?>

    /**
     * 取得參加的群組
     */
    suspend fun getAttendGroup(
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}vtwebapi/api/Group/Attend",
        fetchIndex: Int? = null,
        fetchSize: Int? = null
    ): Result<List<GetAttendGroupResponseBody>?>

    /**
     * 取得帳戶的股票庫存
     *
     * @param account 帳戶 id, part of the url
     */
    suspend fun getStockInventoryList(
        account: Long,
        domain: String = globalBackend2Manager.globalDomainUrl,
        url: String = "${domain}vtwebapi/api/Account/${account}/StockInventory"
    ): Result<List<GetStockInventoryListResponseBody>?>
}
