/*
 * Maps each reaction to the integer the backend uses for it.
 */
package com.privovio.datingvoice.model

enum class Emoji(val backendInt: Int) {
    Like(0),
}
