package com.privovio.backend2.base.model.setting

/**
 * The device platform sent to the servers as its code.
 */
enum class Platform(val code: Int) {
    Android(2)
}
