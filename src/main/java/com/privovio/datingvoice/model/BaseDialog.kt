/*
 * A dialog contract: one composable that draws the dialog and one dismiss action.
 */
package com.privovio.datingvoice.model

import androidx.compose.runtime.Composable

interface BaseDialog {
    @Composable
    fun DialogItem()

    fun dismiss()
}
