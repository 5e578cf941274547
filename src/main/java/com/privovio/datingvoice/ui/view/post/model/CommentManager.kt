/*
 * Hands queued comments to the caller one at a time, with delays between them. addAiComments adds
 * comments to the queue, and starts one main-dispatcher coroutine when isDisplaying is false. That
 * coroutine empties the queue, calling showSomeoneIsReplying and then showCommentToViewModel for
 * each comment.
 */
package com.privovio.datingvoice.ui.view.post.model

import java.util.LinkedList
import java.util.Queue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommentManager(
    private val showSomeoneIsReplying: () -> Unit,
    private val showCommentToViewModel: (Comment) -> Unit
) {
    private val aiCommentQueue: Queue<Comment> = LinkedList()
    private var isDisplaying = false
    private val scope = CoroutineScope(Dispatchers.Main) // 使用主調度器

    // 添加 AI 留言到隊列
    fun addAiComments(comments: List<Comment>) {
        aiCommentQueue.addAll(comments)
        if (!isDisplaying) {
            displayAiComments()
        }
    }

    // 顯示 AI 留言
    private fun displayAiComments() {
        isDisplaying = true
        // The loop checks the queue again on each pass, so comments added while it runs join the
        // same run.
        scope.launch {
            while (aiCommentQueue.isNotEmpty()) {
                aiCommentQueue.poll()?.let { comment ->
                    delay(1000) // 1秒後顯示「有人正在回應」
                    showSomeoneIsReplying()
                    // Each comment takes 2 to 3 seconds in all: 1000 ms, then a random 1000 to
                    // 2000 ms.
                    delay((1000..2000).random().toLong()) // 再過 1-2 秒後顯示留言
                    showComment(comment)
                }
            }
            isDisplaying = false
        }
    }

    private fun showComment(comment: Comment) {
        // 顯示留言邏輯
        showCommentToViewModel(comment)
    }
}
