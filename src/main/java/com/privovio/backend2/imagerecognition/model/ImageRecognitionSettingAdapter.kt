/*
 * Supplies the base domain from which image recognition URLs are built.
 */
package com.privovio.backend2.imagerecognition.model

interface ImageRecognitionSettingAdapter {
    val domain: String
}
