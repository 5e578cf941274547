// Stand-in for the Kotlin extensions of Firebase Dynamic Links, which no registry here serves. The DSL fills the real
// DynamicLink.Builder of firebase-dynamic-links; the short-link server can't be had, so shortLinkAsync answers with the
// long link that the builder makes itself.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks get() = FirebaseDynamicLinks.getInstance()

class DynamicLinkBuilder(internal val builder: DynamicLink.Builder) {
    var link: Uri? = null
        set(value) { field = value; builder.setLink(value!!) }
    var domainUriPrefix: String? = null
        set(value) { field = value; builder.setDomainUriPrefix(value!!) }
}

class AndroidParametersBuilder { var minimumVersion: Int = 0 }

class IosParametersBuilder { var appStoreId: String = "" }

class SocialMetaTagParametersBuilder {
    var title: String = ""
    var description: String = ""
}

fun DynamicLinkBuilder.androidParameters(init: AndroidParametersBuilder.() -> Unit) {
    val p = AndroidParametersBuilder().apply(init)
    builder.setAndroidParameters(DynamicLink.AndroidParameters.Builder().setMinimumVersion(p.minimumVersion).build())
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val p = IosParametersBuilder().apply(init)
    builder.setIosParameters(DynamicLink.IosParameters.Builder(bundleId).setAppStoreId(p.appStoreId).build())
}

fun DynamicLinkBuilder.socialMetaTagParameters(init: SocialMetaTagParametersBuilder.() -> Unit) {
    val p = SocialMetaTagParametersBuilder().apply(init)
    builder.setSocialMetaTagParameters(
        DynamicLink.SocialMetaTagParameters.Builder().setTitle(p.title).setDescription(p.description).build()
    )
}

/**
 * The suffix argument is ignored here, whereas the public shortLinkAsync passes it to the
 * short-link request to choose a short or unguessable path; no preview link or warnings come back
 * either.
 */
fun FirebaseDynamicLinks.shortLinkAsync(suffix: Int, init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val uri = DynamicLinkBuilder(createDynamicLink()).apply(init).builder.buildDynamicLink().uri
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = uri
        override fun getPreviewLink(): Uri? = null
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}
