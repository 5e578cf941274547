/*
 * Renders the LikeComment at a given index of a fixed list and turns each of its four click
 * callbacks into a HomeEvent passed to sendEvent.
 */
package com.privovio.datingvoice.ui.view.home.item

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.privovio.datingvoice.ui.view.home.model.HomeEvent
import com.privovio.datingvoice.ui.view.post.model.LikeComment

/**
 * 這頁有留言的內容物
 * 使用後作用為
 * ```kotlin
 * val items: List<LikeComment>
 * val sendEvent: (HomeEvent) -> Unit
 * items(<key>, {
 *   LikeCommentItem(
 *     comment = this,
 *     goToProfile = { sendEvent(HomeEvent.OnClickLikeComment(comment = this)) },
 *     onClickMoreAction = { sendEvent(HomeEvent.OnClickCommentMore(comment = this)) },
 *     onClickDislike = { sendEvent(HomeEvent.OnClickDislikeComment(comment = this)) },
 *     onClickAiAvatar = { sendEvent(HomeEvent.ClickAiAvatar(this)) }
 *   )
 * }
 * ```
 */
class LikeCommentItemsContent(private val items: List<LikeComment>, private val sendEvent: (HomeEvent) -> Unit) {
  /**
   * Must run inside composition; index must lie within items, because items[index] throws
   * otherwise.
   */
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    // Read once and captured by every callback below, so all four events refer to this row's
    // comment.
    val likeComment = items[index]
    LikeCommentItem(
      comment = likeComment,
      onClickComment = { sendEvent(HomeEvent.OnClickLikeComment(likeComment = likeComment)) },
      onClickMore = { sendEvent(HomeEvent.OnClickCommentMore(likeComment = likeComment)) },
      onClickDislike = { sendEvent(HomeEvent.OnClickDislikeComment(likeComment = likeComment)) },
      onClickAiAvatar = {sendEvent(HomeEvent.ClickAiAvatar(likeComment))}
    )
  }
}
