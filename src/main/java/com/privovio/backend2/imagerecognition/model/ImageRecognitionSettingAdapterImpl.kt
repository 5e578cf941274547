/*
 * Fixed domain; its trailing slash matters because the request path is appended directly.
 */
package com.privovio.backend2.imagerecognition.model

class ImageRecognitionSettingAdapterImpl : ImageRecognitionSettingAdapter {
    override val domain: String = "https://backend.example/"
}
