package com.privovio.datingvoice.model.repository.emoji

/**
 * Adds or removes one emoji type on a content item for a frontEndId; success carries only Unit
 * inside Result.
 */
interface EmojiRepository {
    /**
     * 給予動態加註表情符號
     *
     * @param contentId 內容的 Id
     * @param emojiTypeId 表情符號類型 Id
     * @param frontEndId 前端 Id
     * @return 無.
     */
    suspend fun giveEmoji(
        contentId: String,
        emojiTypeId: Int,
        frontEndId: String
    ): Result<Unit>

    /**
     * 刪除表符號
     *
     * @param contentId 內容的 Id
     * @param emojiTypeId 表情符號類型 Id
     * @param frontEndId 前端 Id
     * @return 無.
     */
    suspend fun deleteEmoji(
        contentId: String,
        emojiTypeId: Int,
        frontEndId: String
    ): Result<Unit>
}
