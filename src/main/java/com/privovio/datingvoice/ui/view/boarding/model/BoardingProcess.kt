/*
 * Ordered boarding steps, and the order of declaration fixes each step's index.
 */
package com.privovio.datingvoice.ui.view.boarding.model

enum class BoardingProcess {
    Introduction,
    Avatar,
    Name,
    Gender,
    PreferFeedback;

    /**
     * Equals ordinal, so Introduction is 0 and PreferFeedback is 4, and reordering the entries
     * changes every index after the move.
     */
    val index: Int
        get() = ordinal
}
