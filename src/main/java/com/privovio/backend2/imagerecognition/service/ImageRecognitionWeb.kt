package com.privovio.backend2.imagerecognition.service

import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.PictureWordsResponseBody
import com.privovio.backend2.imagerecognition.service.api.getpicturewords.UsingService

/**
 * Image recognition web.
 */
interface ImageRecognitionWeb {

    /**
     * GlobalManager
     */
    val manager: GlobalBackend2Manager

    /**
     * 取得照片中的文字
     * @param photoBytes 照片
     * @param expectLength 回傳長度
     * @param usingService 選擇 API
     * @param domain Api 的位址
     * @param url API path
     */
    suspend fun getPictureWords(
        photoBytes: ByteArray,
        expectLength: Int = 0,
        usingService: UsingService = UsingService.GOO,
        domain: String = manager.imageRecognitionSettingAdapter.domain,
        url: String = "${domain}ImageRecognitionService/getpicturewords"
    ): Result<PictureWordsResponseBody>
}
