/*
 * Lists the share targets, each pairing a display name with an event string.
 */
package com.privovio.datingvoice.ui.view.share

enum class ShareAction(val displayName: String, val event: String) {
    SaveImage("", "store"),
    Facebook("Facebook", "fb"),
    Line("Line", "line"),
    Instagram("Instagram", "ig")
}
