/*
 * Gives or removes an emoji on a piece of content by passing the three identifiers unchanged to
 * SocialAiService on the IO dispatcher, then turning the response into a Result<Unit>. Both
 * methods follow the same steps and differ only in the service call they make.
 */
package com.privovio.datingvoice.model.repository.emoji

import com.privovio.datingvoice.ext.handleNoContent
import com.privovio.datingvoice.model.service.SocialAiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmojiRepositoryImpl(
    private val socialAiService: SocialAiService
): EmojiRepository {

    override suspend fun giveEmoji(
        contentId: String,
        emojiTypeId: Int,
        frontEndId: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Any exception thrown by the service call or by handleNoContent becomes a failed Result
        // instead of reaching the caller.
        runCatching {
            val response = socialAiService.giveEmoji(
                contentId = contentId,
                emojiTypeId = emojiTypeId,
                frontEndId = frontEndId
            )
            response.handleNoContent()
        }
    }

    override suspend fun deleteEmoji(
        contentId: String,
        emojiTypeId: Int,
        frontEndId: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // Same wrapping as giveEmoji; only the service endpoint differs.
        runCatching {
            val response = socialAiService.deleteEmoji(
                contentId = contentId,
                emojiTypeId = emojiTypeId,
                frontEndId = frontEndId
            )
            response.handleNoContent()
        }
    }
}
