/*
 * Draws the body of a bottom sheet as two white rounded panels. The upper panel holds a grey
 * header, then a blue "dislike" row and a red "hatred or disturb" row, with thin dividers between
 * them. The lower panel holds a single cancel row. Each tappable row calls the callback passed in
 * for it, and the composable keeps no state of its own, so closing the sheet and acting on the
 * choice are up to the caller.
 */
package com.privovio.datingvoice.ui.view.post.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.ColorFF007AFF
import com.privovio.datingvoice.ui.view.shareItem.BoldText
import com.privovio.datingvoice.ui.view.shareItem.NormalText

/**
 * None of the three lambdas runs during composition. Each runs only when its own row is tapped,
 * and it can run once per tap.
 */
@Composable
fun MoreBottomSheetItem(
    onCancel : () -> Unit,
    onClickDislike : () -> Unit,
    onClickHatredOrDisturb : () -> Unit
){
    // The 8dp side padding and 30dp vertical padding inset both panels from the edges of the
    // sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The clip comes before the background, so the white fill follows the 15dp rounded
        // corners. Swapping the two would paint square corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .clip(RoundedCornerShape(15.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This header has no click handler. It only labels the actions below, in smaller,
            // semi-transparent grey text.
            BoldText(
                Modifier.padding(vertical = 12.dp),
                R.string.comment_report,
                Color(0x807F7F7F),
                13
            )

            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFA9A9A9).copy(alpha = 0.5f)
            )

            // Because clickable comes before padding, the 12dp vertical padding falls inside the
            // touch area. The whole full-width row reacts to a tap, not just the text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        Modifier.clickable { onClickDislike.invoke() }
                    )
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ){
                NormalText(
                    Modifier,
                    R.string.dislike_comment,
                    ColorFF007AFF,
                    17
                )
            }

            HorizontalDivider(
                thickness = 0.5.dp,
                color = Color(0xFFA9A9A9).copy(alpha = 0.5f)
            )

            // This row is built the same way as the dislike row, but its text is drawn in red
            // instead of blue.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(
                        Modifier.clickable { onClickHatredOrDisturb.invoke() }
                    )
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center
            ){
                NormalText(
                    Modifier,
                    R.string.hatred_or_disturb_comment,
                    Color(0xFFFF3B30),
                    17
                )
            }
        }

        // An 8dp gap sets the cancel panel apart from the action panel.
        Spacer(modifier = Modifier.height(8.dp))

        // Here clickable follows clip, so the press ripple stays inside the rounded shape. The
        // vertical padding sits on the text, which still lies inside the tappable Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(15.dp))
                .background(Color.White)
                .then(
                    Modifier.clickable { onCancel.invoke() }
                ),
            contentAlignment = Alignment.Center

        ){
            BoldText(
                Modifier.padding(vertical = 12.dp),
                R.string.cancel,
                ColorFF007AFF,
                17
            )
        }
    }
}

/**
 * The empty lambdas make every tap in the preview do nothing.
 */
@Preview
@Composable
private fun PreviewMoreBottomSheetItem(){
    MoreBottomSheetItem(
        onCancel = {},
        onClickDislike = {},
        onClickHatredOrDisturb = {}
    )
}
