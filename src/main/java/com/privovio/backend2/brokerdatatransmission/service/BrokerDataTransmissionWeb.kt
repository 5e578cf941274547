package com.privovio.backend2.brokerdatatransmission.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.brokerdatatransmission.service.api.BrokerAccount
import com.privovio.backend2.brokerdatatransmission.service.api.Country
import com.privovio.backend2.brokerdatatransmission.service.api.brokers.BrokerResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.get.BrokerStockDataResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition.ImageRecognitionData
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.imagerecognition.ImageRecognitionResponse
import com.privovio.backend2.brokerdatatransmission.service.api.brokerstockdata.put.BrokerData
import com.privovio.backend2.brokerdatatransmission.service.api.consents.Consent
import com.privovio.backend2.brokerdatatransmission.service.api.encryptionkey.GetEncryptionKeyResponse

/**
 * Each default url is the domain argument followed by a fixed path with no separator. For example,
 * domain "X/" gives "X/BrokerDataTransmission/api/brokers" for getBrokers. Overriding only domain
 * therefore moves every default path to the new host, while passing url replaces the whole
 * address. putBrokerStockData, deleteBrokerStockData and getBrokerStockData default to the same
 * path. signConsent puts brokerId in as the last path segment. Kotlin does not let an override
 * redeclare default values, so these defaults also apply to calls made through an implementing
 * class.
 */
interface BrokerDataTransmissionWeb {
    /**
     * Default domain values read brokerDataTransmissionSettingAdapter from this manager at call
     * time, not when the object is created. So any call without an explicit domain or url uses the
     * adapter's current setting.
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得使用者是否同意匯入紀錄
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun getUserAgreesImportRecord(
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/useragreesimportrecord"
    ): Result<Boolean>

    /**
     * 取得加密金鑰
     * @param country 取得哪個國家券商加密金鑰(台灣:Taiwan.value)
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * 回傳加密金鑰
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun getEncryptionKey(
        country: Country,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/encryptionkey"
    ): Result<GetEncryptionKeyResponse>

    /**
     * 取得服務條款
     * @param country 目前會員目前為哪一個國家(台灣:Taiwan.value)，前端自行帶入
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun getConsents(
        country: Country,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/Consent"
    ): Result<List<Consent>>

    /**
     * 同意服務條款
     * @param brokerId 券商ID
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun signConsent(
        brokerId: String,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/Consent/${brokerId}"
    ): Result<Unit>

    /**
     * 取得所有券商清單
     * @param country 哪個國家(台灣:Taiwan.value)，前端自行帶入
     * @param domain 網域
     * @param url 請求網址
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun getBrokers(
        country: Country,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/brokers"
    ): Result<BrokerResponse>

    /**
     * 上傳加密證券重要資料至網站，不會回傳後端資料。
     * @param country 哪個國家(台灣:Taiwan.value)，前端自行帶入
     * @param brokerData 上傳資料
     * @param domain 網域
     * @param url 請求網址
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun putBrokerStockData(
        country: Country,
        brokerData: BrokerData,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/brokerstockdata"
    ): Result<Unit>

    /**
     * 取得交易紀錄
     * @param brokerAccount 證券相關資訊
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun fetchTransactionHistory(
        brokerAccount: BrokerAccount,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/fetch/transactionhistory"
    ): Result<Unit>

    /**
     * 移除台股證券資料
     * @param country 哪個國家(台灣:Taiwan.value)，前端自行帶入
     * @param brokerIds 多個券商
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun deleteBrokerStockData(
        country: Country,
        brokerIds: List<String>,//broker uuid
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/brokerstockdata"
    ): Result<Unit>

    /**
     * 取得證券資料
     * @param country 哪個國家(台灣:Taiwan.value)，前端自行帶入
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun getBrokerStockData(
        country: Country,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/brokerstockdata"
    ): Result<List<BrokerStockDataResponse>>

    /**
     * 辨識並取得證券資料
     * @param country 哪個國家(台灣:Taiwan.value)，前端自行帶入
     * @param imageRecognitionData 證券圖片辨識
     * @param domain 網域
     * @param url 請求網址
     *
     * @return
     * [Result.isSuccess] 代表成功，可透過[Result.getOrNull]取得回應資料。
     * [Result.isFailure] 代表失敗，可透過[Result.exceptionOrNull]取得錯誤訊息。
     */
    suspend fun getBrokerStockDataByImageRecognition(
        country: Country,
        imageRecognitionData: ImageRecognitionData,
        domain: String = manager.brokerDataTransmissionSettingAdapter.domain,
        url: String = "${domain}BrokerDataTransmission/api/brokerstockdata/imagerecongnition",
    ): Result<ImageRecognitionResponse>
}
