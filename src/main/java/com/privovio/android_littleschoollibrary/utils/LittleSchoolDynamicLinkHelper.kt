/*
 * Builds shortened Firebase Dynamic Links for sharing a course or a unit. A lazily created
 * singleton holds the link settings, and setDynamicLinkParameter must be called first. While the
 * domain prefix is null, each create method does nothing and never calls the callback. Both create
 * methods build a long link under a fixed base URL and attach Android, optional iOS and social
 * preview parameters. They report the short link or the error through ShortDynamicLinkCallback.
 */
package com.privovio.android_littleschoollibrary.utils

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase

/**
 * 動態連結幫助者。
 */
class LittleSchoolDynamicLinkHelper private constructor() {

    companion object{
        /**
         * Base of every shared long link; the course and unit paths are appended to it.
         */
        private const val UNIT_MAIN_PAGE_URL = "https://www.school.example/learn/"
        /**
         * Created on first access and shared, so the settings from the last
         * setDynamicLinkParameter call apply to all later links.
         */
        val instance: LittleSchoolDynamicLinkHelper by lazy { LittleSchoolDynamicLinkHelper() }
    }

    private var mDomainUriPrefix: String? = null
    private var mAppStoreId: String? = null
    private var miOSBundleIdentifier: String? = null
    /**
     * Sent as the Android minimum version on every link; it is 1 until set.
     */
    private var mMinimumVersion: Int = 1

    /**
     * 設定 Dynamic Link 參數。
     *
     * @param domainUriPrefix 在 Firebase console 申請的網址。
     * @param appStoreId AppStore 的 ID。
     * @param iOSBundleIdentifier iOS 的 bundle id。
     * @param minimumVersion Android 的最小版本。
     */
    fun setDynamicLinkParameter(domainUriPrefix: String,
                                appStoreId: String? = null,
                                iOSBundleIdentifier: String? = null,
                                minimumVersion: Int = 1) {
        // Each call overwrites all four settings, so an omitted optional argument resets that
        // value; for example, leaving out appStoreId clears one set earlier.
        mDomainUriPrefix = domainUriPrefix
        mAppStoreId = appStoreId
        miOSBundleIdentifier = iOSBundleIdentifier
        mMinimumVersion = minimumVersion
    }

    /**
     * 產生分享課程動態連結。
     *
     * @param rootName 根 ID。
     * @param rootTitle 根 Title。
     * @param rootDescription 根描述。
     * @param callback 結果回調。
     */
    fun createShareCourseDynamicLink(rootName: String, rootTitle: String, rootDescription: String, callback: ShortDynamicLinkCallback) {
        mDomainUriPrefix?.let { prefix ->
            var iosBundlesIdentifier: String? = null
            var appStoreIdentifier: String? = null
            // The iOS values are copied only when both the bundle id and the App Store id are set,
            // so either one alone adds no iOS parameters.
            miOSBundleIdentifier?.let { bundlesIdentifier ->
                mAppStoreId?.let { storeId ->
                    iosBundlesIdentifier = bundlesIdentifier
                    appStoreIdentifier = storeId
                }
            }
            Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                // For rootName "abc", the long link is the base URL followed by course/abc.
                link = Uri.parse(UNIT_MAIN_PAGE_URL + "course/" + rootName)
                domainUriPrefix = prefix
                androidParameters {
                    minimumVersion = mMinimumVersion
                }
                if (iosBundlesIdentifier != null && appStoreIdentifier != null) {
                    iosParameters(iosBundlesIdentifier ?: "") {
                        appStoreId = appStoreIdentifier ?: ""
                    }
                }
                socialMetaTagParameters {
                    title = rootTitle
                    description = rootDescription
                }
            }.addOnSuccessListener {
                // Runs asynchronously once the Firebase task completes; only the short link is
                // passed on.
                callback.onSuccess(it.shortLink)
            }.addOnFailureListener {
                callback.onFailure(it)
            }
        }
    }

    /**
     * 產生分享單元動態連結。
     *
     * @param rootName 單元ID。
     * @param courseId 課程ID。
     * @param courseName 課程名稱。
     * @param callback 產生結果回調。
     */
    fun createShareUnitDynamicLink(rootName: String, courseId: Int, courseName: String, callback: ShortDynamicLinkCallback) {
        mDomainUriPrefix?.let { prefix ->
            var iosBundlesIdentifier: String? = null
            var appStoreIdentifier: String? = null
            miOSBundleIdentifier?.let { bundlesIdentifier ->
                mAppStoreId?.let { storeId ->
                    iosBundlesIdentifier = bundlesIdentifier
                    appStoreIdentifier = storeId
                }
            }
            Firebase.dynamicLinks.shortLinkAsync(ShortDynamicLink.Suffix.SHORT) {
                // For rootName "abc" and courseId 5, the path becomes course/abc/topic/5.
                link = Uri.parse(UNIT_MAIN_PAGE_URL + "course/" + rootName + "/topic/" + courseId)
                domainUriPrefix = prefix
                androidParameters {
                    minimumVersion = mMinimumVersion
                }
                if (iosBundlesIdentifier != null && appStoreIdentifier != null) {
                    iosParameters(iosBundlesIdentifier ?: "") {
                        appStoreId = appStoreIdentifier ?: ""
                    }
                }
                // Unlike the course link, the preview here gets only a title, with no description.
                socialMetaTagParameters {
                    title = courseName
                }
            }.addOnSuccessListener {
                callback.onSuccess(it.shortLink)
            }.addOnFailureListener {
                callback.onFailure(it)
            }
        }
    }
}
