package com.privovio.datingvoice.model.repository.tool

import java.io.File

/**
 * 工具
 */
interface ToolRepository {
    /**
     * 上傳圖片資源
     * @param file 圖片檔
     * @return [Result] 圖片url
     */
    suspend fun uploadImageFile(file: File): Result<String>
}
