/*
 * Renders a modal dialog driven by a BaseButtonDialog: a centred title, an optional description, a
 * divider, then a row of one or two equal-width buttons whose taps call the dialog object's click
 * methods. Each text comes from a string resource id when one is set and falls back to a plain
 * string otherwise. The preview builds an anonymous subclass that supplies both buttons.
 */
package com.privovio.datingvoice.ui.view.shareItem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.getString

@Composable
fun BaseButtonDialogScreen(baseButtonDialog: BaseButtonDialog) {
    val dialog = baseButtonDialog
    // The dismiss callback does nothing, so tapping outside or pressing back leaves the dialog
    // open; it stays until the caller stops composing it, for example from a button callback.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(14))
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 37.5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The resource id wins over titleString; for example, title = null with
                // titleString = "Hi" shows "Hi", and if both are null an empty title is still
                // drawn.
                val titleText = dialog.title?.let {
                    getString(it)
                } ?: dialog.titleString ?: ""
                MediumText(text = titleText, fontSize = 18, textColor = Color.Black, textAlign = TextAlign.Center)
                // When both description sources are null the whole block is skipped, so no empty
                // text and no 8 dp top gap appear under the title.
                if (dialog.description!=null || dialog.descriptionString!=null) {
                    val descriptionText = dialog.description?.let {
                        getString(it)
                    } ?: dialog.descriptionString ?: ""

                    NormalText(
                        text = descriptionText,
                        fontSize = 14,
                        textColor = Color.Black,
                        textAlign = TextAlign.Center,
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }
            // This horizontal divider separates the text area from the button row.
            Divider()
            // The row's intrinsic maximum height gives the vertical divider's fillMaxHeight a
            // bounded height, so the divider matches the taller button.
            Row(
                modifier = Modifier.height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // With weight 1f the left button fills the whole width when it is alone and takes
                // half when a right button is present.
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .clickable { dialog.buttonLeftClick() }
                        .padding(vertical = 11.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    MediumText(id = dialog.buttonLeftText, fontSize = 17, textColor = dialog.buttonLeftColor)
                }
                // The right button and its divider exist only when buttonRightText is set, and
                // this check is what makes the non-null assertion on the text below hold.
                if (dialog.buttonRightText != null) {
                    Divider(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                    )
                    Column(
                        modifier = Modifier
                            .weight(1f, fill = true)
                            .clickable { dialog.buttonRightClick() }
                            .padding(vertical = 11.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        MediumText(id = dialog.buttonRightText!!, fontSize = 17, textColor = dialog.buttonRightColor)
                    }
                }
            }
        }
    }
}
@Preview
@Composable
private fun BaseButtonDialogPreview(){
    // The preview uses the app name for every text and leaves both click handlers empty, so it
    // only shows the two-button layout.
    BaseButtonDialogScreen(baseButtonDialog = object :BaseButtonDialog(
        title = R.string.app_name,
        description = R.string.app_name,
        buttonLeftText = R.string.app_name,
        buttonRightText = R.string.app_name
    ){
        override fun buttonLeftClick() {
        }

        override fun buttonRightClick() {

        }

    })
}
