package com.privovio.backend2.authorization.service

import com.privovio.backend2.authorization.service.api.getexpiredtime.ExpiredTime
import com.privovio.backend2.authorization.service.api.getexpiredtime.Type
import com.privovio.backend2.authorization.service.api.hasauth.Auth
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager

/**
 * 控制授權相關服務，請先了解授權識別，在進行呼叫
 * ex. 根據 [Type] 的對應的 subjectId 作為判斷
 */
interface AuthorizationWeb {
    /**
     * The default domain is read from this manager at each call. Each default url appends to
     * domain with no separator, so domain must end with "/". Passing only domain changes the url;
     * passing url makes domain unused. For subjectId 5, hasAuth requests domain +
     * "AuthorizationServer/Authorization/" + type.value + "/5".
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得用戶已訂閱主題列表
     *
     * @param type 授權識別類別
     * @param domain 後端網域位置
     * @param url 訂閱列表路由
     * @return [Result]<[List]<[Long]>?>, [List]<[Long]>, 代表用戶有訂閱的主題
     */
    suspend fun getPurchasedSubjectIds(
        type: Type,
        domain: String = manager.authorizationSettingAdapter.domain,
        url: String = "${domain}AuthorizationServer/Authorization/${type.value}/SubjectIds"
    ): Result<List<Long>?>

    /**
     * 取得用戶的使用授權狀態資訊
     *
     * @param type 授權識別類別
     * @param subjectId 眼前的授權，對應的主題ID
     * @param domain 後端網域位置
     * @param url 取得授權狀態的路由
     * @return [Result]<[Auth]?>, [Auth], 有 expiredTime 到期時間提供
     */
    suspend fun hasAuth(
        type: Type,
        subjectId: Long,
        domain: String = manager.authorizationSettingAdapter.domain,
        url: String = "${domain}AuthorizationServer/Authorization/${type.value}/$subjectId"
    ): Result<Auth?>

    /**
     * 取得會員的授權到期時間
     *
     * @param type 授權類別
     * @param subjectId 主題ID
     * @param domain 後端網域位置
     * @param url 取得授權到期時間的路由
     * @return [Result]<[ExpiredTime]?>, [ExpiredTime], 有到期的時間點
     */
    suspend fun getExpiredTime(
        type: Type,
        subjectId: Long,
        domain: String = manager.authorizationSettingAdapter.domain,
        url: String = "${domain}AuthorizationServer/Authorization/ExpiredTime/${type.value}/$subjectId"
    ): Result<ExpiredTime?>
}
