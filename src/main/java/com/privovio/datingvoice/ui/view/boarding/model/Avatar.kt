/*
 * Sealed choice between a default avatar given by URL string and an uploaded one given by Uri.
 */
package com.privovio.datingvoice.ui.view.boarding.model

import android.net.Uri

sealed class Avatar {
    data class Default(val url: String) : Avatar()
    data class UploadAvatar(val uri: Uri) : Avatar()
}
