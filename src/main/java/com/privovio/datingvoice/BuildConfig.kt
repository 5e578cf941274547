package com.privovio.datingvoice

/**
 * What the Android build would generate; this build is a release one.
 */
object BuildConfig {
    const val DEBUG = false
}
