/*
 * Supplies the base domain that note extension request URLs are built on.
 */
package com.privovio.backend2.note_extension.model

interface NoteExtensionSettingAdapter {
    val domain: String
}
