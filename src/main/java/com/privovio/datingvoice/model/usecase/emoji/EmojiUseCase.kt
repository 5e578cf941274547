package com.privovio.datingvoice.model.usecase.emoji

import com.privovio.datingvoice.model.repository.emoji.EmojiRepository

/**
 * Forwards each call straight to EmojiRepository; null contentId or frontEndId is passed through
 * unchecked, and the result is returned unchanged.
 */
class EmojiUseCase(private val emojiRepository: EmojiRepository) {

    /**
     * 給emoji
     * @param contentId 表態物件ID 貼文ID、留言ID
     * @param emojiTypeId emoji type
     * @param frontEndId 表態者ID
     * @return Result<> Success Or Error
     */
    suspend fun giveEmoji(
        contentId: String?, emojiTypeId: Int,
        frontEndId: String?
    ): Result<Unit> {
        return emojiRepository.giveEmoji(contentId.orEmpty(), emojiTypeId, frontEndId.orEmpty())
    }

    /**
     * 取消emoji
     * @param contentId 表態物件ID 貼文ID、留言ID
     * @param emojiTypeId emoji type
     * @param frontEndId 表態者ID
     * @return Result<> Success Or Error
     */
    suspend fun deleteEmoji(
        contentId: String?, emojiTypeId: Int,
        frontEndId: String?
    ): Result<Unit> {
        return emojiRepository.deleteEmoji(contentId.orEmpty(), emojiTypeId, frontEndId.orEmpty())

    }
}
