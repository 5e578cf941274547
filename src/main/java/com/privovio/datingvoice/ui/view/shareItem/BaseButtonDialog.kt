/*
 * Base class for dialogs with a left and a right button. Subclasses supply the text as resource
 * ids or strings, the colours, and the two click handlers. Drawing is done by passing the whole
 * instance to BaseButtonDialogScreen.
 */
package com.privovio.datingvoice.ui.view.shareItem

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.privovio.datingvoice.model.BaseDialog
import com.privovio.datingvoice.ui.theme.NeutralNeutral500

abstract class BaseButtonDialog(
    val title: Int?,
    val description: Int?,
    val buttonLeftText: Int,
    val buttonRightText: Int?,
    val titleString: String? = null,
    val descriptionString: String? = null,
    val buttonRightColor: Color = NeutralNeutral500,
    val buttonLeftColor: Color = NeutralNeutral500,
): BaseDialog {


    abstract fun buttonLeftClick()

    abstract fun buttonRightClick()


    @Composable
    @SuppressLint("ComposableNaming")
    override fun DialogItem() {
        Screen()
    }

    /**
     * Does nothing here, so a subclass must override it if closing needs any work.
     */
    override fun dismiss() {
    }


    /**
     * DialogItem draws through this function, which hands this dialog itself to the screen
     * composable.
     */
    @Composable
    fun Screen() =  BaseButtonDialogScreen( this )
}
