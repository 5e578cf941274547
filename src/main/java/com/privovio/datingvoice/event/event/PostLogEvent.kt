/*
 * Collects the post-creation events as nested UserEvent subclasses. PostArticleConfirm and
 * PostEmotionChoose each add one string parameter under the key is, and the rest are logged by
 * name only.
 */
package com.privovio.datingvoice.event.event

import com.privovio.datingvoice.event.UserEvent

class PostLogEvent {

    class PostAdd : UserEvent() {
        override val eventName: String
            get() = "post_add"
    }

    /**
     * @param is 是否異常
     */
    class PostArticleConfirm(`is`: String) : UserEvent() {
        /**
         * The flag is passed as a string and reaches Mixpanel and Firebase unchanged, so its text
         * form must stay consistent across callers.
         */
        init {
            setParameters(
                "is" to `is`
            )
        }

        override val eventName: String
            get() = "post_article_confirm"
    }

    class PostArticleLimit : UserEvent() {
        override val eventName: String
            get() = "post_article_limit"
    }

    class PostArticleFail : UserEvent() {
        override val eventName: String
            get() = "post_article_fail"
    }

    class PostEmotionClick : UserEvent() {
        override val eventName: String
            get() = "post_emotion_click"
    }

    /**
     * @param is 是否新增清單
     */
    class PostEmotionChoose(`is`: String) : UserEvent() {
        /**
         * Like PostArticleConfirm, this stores a single is flag as text.
         */
        init {
            setParameters(
                "is" to `is`
            )
        }

        override val eventName: String
            get() = "post_emotion_choose"
    }
}
