/*
 * Groups the article-screen events as nested UserEvent subclasses, with the outer class serving
 * only as a namespace. Each subclass fixes its event name. Those that take a constructor argument
 * store it as their single string parameter, so ArticleEnter("list") is logged as article_enter
 * with from=list.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class ArticleLogEvent {

    class ArticleEnter(from: String) : UserEvent() {
        init {
            setParameters(
                "from" to from
            )
        }

        override val eventName: String
            get() = "article_enter"
    }

    class ArticleAvatarClick(to: String) : UserEvent() {
        init {
            setParameters(
                "to" to to
            )
        }

        override val eventName: String
            get() = "article_avatar_click"
    }

    /**
     * Events without parameters, like this one, keep the empty map and reach Mixpanel through the
     * plain track call.
     */
    class ArticleReplyLike : UserEvent() {
        override val eventName: String
            get() = "article_reply_like"
    }

    class ArticleReplyDislike : UserEvent() {
        override val eventName: String
            get() = "article_reply_dislike"
    }

    class ArticleReplyTag : UserEvent() {
        override val eventName: String
            get() = "article_reply_tag"
    }

    class ArticleReplyReport : UserEvent() {
        override val eventName: String
            get() = "article_reply_report"
    }

    class ArticleEmotionClick : UserEvent() {
        override val eventName: String
            get() = "article_emotion_click"
    }

    class ArticleReplySend : UserEvent() {
        override val eventName: String
            get() = "article_reply_send"
    }


    class ArticleReplyAll : UserEvent() {
        override val eventName: String
            get() = "article_reply_all"
    }

    /**
     * @param is 是否達到字數限制
     */
    class ArticleReplyReportSend(`is`: String) : UserEvent() {
        /**
         * Backticks let the Kotlin keyword is serve as the parameter name. The flag is sent under
         * the key is as a string, not a boolean, so callers must agree on its text.
         */
        init {
            setParameters(
                "is" to `is`
            )
        }

        override val eventName: String
            get() = "article_reply_report_send"
    }
}
