/*
 * Draws a white, center-aligned Material 3 top bar whose title and back control are both optional.
 * The caller passes string and drawable resource IDs rather than resolved values. Those IDs are
 * resolved inside the composable, the strings through MediumText at size 18 in NeutralNeutral500.
 */
package com.privovio.datingvoice.ui.view.shareItem

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.NeutralNeutral500

/**
 * A null title leaves the title slot empty. A null onBackClick removes the whole navigation area,
 * so navigationIcon and navigationText have an effect only when a handler is given.
 */
@Composable
fun SocialAiTopAppBar(
    modifier: Modifier = Modifier,
    @StringRes title: Int? = null,
    onBackClick: (() -> Unit)? = null,
    @DrawableRes navigationIcon: Int = R.drawable.ic_right_arrow,
    @StringRes navigationText: Int? = null,
) {
    CenterAlignedTopAppBar(
        title = {
            title?.let {
                MediumText(id = it, textColor = NeutralNeutral500, fontSize = 18)
            }
        },
        modifier = modifier,
        navigationIcon = {
            // The back button is only shown when a click handler is supplied
            onBackClick?.let {
                // The modifier order matters: the first 10dp start padding lies outside the
                // clickable region, while the later 10dp horizontal padding lies inside it and
                // widens the touch target around the icon and text.
                Row(
                    modifier =
                        Modifier
                            .height(40.dp)
                            .padding(start = 10.dp)
                            .clickable(onClick = it)
                            .padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = navigationIcon),
                        contentDescription = "navigationIcon",
                    )
                    // The label follows the icon with an 8dp gap and is omitted when no resource
                    // is given.
                    navigationText?.let {
                        MediumText(
                            modifier = Modifier.padding(start = 8.dp),
                            id = it,
                            textColor = NeutralNeutral500,
                            fontSize = 18,
                        )
                    }
                }
            }
        },
        colors =
            TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = Color.White,
            ),
    )
}

@Composable
private fun PreviewTopAppBar() {
    // With the title and label both null, only the default icon appears, as a clickable back
    // control.
    SocialAiTopAppBar(title = null, onBackClick = {}, navigationText = null)
}
