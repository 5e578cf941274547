package com.privovio.backend2.imagerecognition.service.api.getpicturewords

/**
 * The recognition API to use; sent by its name.
 */
enum class UsingService {
    GOO
}
