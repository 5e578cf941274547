package com.privovio.datingvoice.ext

import com.google.gson.Gson
import com.privovio.datingvoice.notification.Parameter
import com.privovio.datingvoice.notification.Payload
import com.privovio.datingvoice.ui.view.nav.model.NavPath

/**
 * Where the payload leads: a post (and comment) when the parameter names one, the main page with
 * a web address when it names one, else nowhere.
 */
val Payload.pathNav: NavPath?
    get() {
        val p = runCatching { Gson().fromJson(parameter, Parameter::class.java) }.getOrNull() ?: return null
        return when {
            p.contentId != null -> NavPath.Post(postId = p.contentId, commentId = p.commentId)
            p.webUrl != null || p.webAppUrl != null -> NavPath.Main(p.webUrl, p.webAppUrl)
            else -> null
        }
    }
