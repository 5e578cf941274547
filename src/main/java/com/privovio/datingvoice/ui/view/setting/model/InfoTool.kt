/*
 * Enumerates the setting screen's info entries, and each constant carries one string resource id
 * from R.string in its text property.
 */
package com.privovio.datingvoice.ui.view.setting.model

import com.privovio.datingvoice.R

enum class InfoTool(val text: Int) {
    System(R.string.system_version),
    PrivacyPolicy(R.string.privacy_policy),
    CopyRightPolicy(R.string.copy_policy),
    TermsOfService(R.string.terms_of_service),
    CustomerService(R.string.customer_service),
    ShareApp(R.string.share_app),
    TrackIg(R.string.taigun_ig),
    TrackThreads(R.string.taigun_threads),
}
