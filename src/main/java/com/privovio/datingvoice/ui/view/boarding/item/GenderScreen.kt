/*
 * Onboarding step that asks the user for their gender by showing one bordered, clickable card per
 * `Gender` entry above a next-step button. The screen holds no state of its own. The `gender`
 * argument decides which card is highlighted and whether the button is enabled. A tap only reports
 * the tapped entry through `onGenderSelect`, so the highlight moves only once the caller passes
 * the new value back in. Back navigation goes through the top bar and forward navigation through
 * `onNextClick`.
 */
package com.privovio.datingvoice.ui.view.boarding.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.model.Gender
import com.privovio.datingvoice.ui.theme.blueBlue200
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.SocialAiButton
import com.privovio.datingvoice.ui.view.shareItem.SocialAiTopAppBar

/**
 * `gender` is the caller-held selection, and null means nothing has been chosen yet. While it is
 * null no card is highlighted and the next button stays disabled.
 */
@Composable
fun GenderScreen(
    gender: Gender?,
    onGenderSelect: (Gender) -> Unit,
    onNextClick: () -> Unit,
    onBackClick: () -> Unit,
) {

    // The Scaffold content lambda receives the inner padding as `it`. The Column below applies it
    // first so its content does not sit under the top bar.
    Scaffold(
        topBar = {
            SocialAiTopAppBar(
                title = null,
                onBackClick = onBackClick,
                navigationText = R.string.back_step
            )
        },
        containerColor = Color.White
    ) {
        // With `SpaceBetween` and a weighted first child, the options fill the free height and the
        // button is pushed to the bottom edge.
        Column(
            modifier = Modifier
                .padding(it)
                .fillMaxSize()
                .background(Color.White)
                .padding(45.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // `weight(1f)` takes all height not used by the button, and `Arrangement.Center` then
            // centres the title and cards vertically inside that space.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 性別選擇區塊
                MediumText(
                    modifier = Modifier.padding(bottom = 50.dp),
                    id = R.string.your_gender,
                    textColor = neutralNeutral500,
                    fontSize = 24
                )
                // Cards follow the enum declaration order, so a new `Gender` entry gets a card
                // automatically but needs both `icon` and `nameId`. Each card compares itself with
                // `gender` by equality, so at most one card is styled as selected.
                Gender.entries.forEach { _gender ->
                    Box(
                        modifier = Modifier
                            .padding(bottom = 23.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(
                                1.dp,
                                shape = RoundedCornerShape(12.dp),
                                color = if (gender == _gender) blueBlue200 else neutralNeutral300
                            )
                            .clickable {
                                // `clip` comes before `clickable` in the chain, so the touch
                                // ripple stays inside the rounded corners. Tapping the card that
                                // is already selected calls back again with the same value.
                                onGenderSelect(_gender)
                            },
                        contentAlignment = Alignment.TopStart
                    ) {
                        // `SpaceBetween` keeps the icon and label on the left and the check mark
                        // on the right edge.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Icon
                                Icon(
                                    painter = painterResource(id = _gender.icon),
                                    contentDescription = "genderIcon",
                                    tint = if (gender == _gender) {
                                        // The selected colour matches the card border, so border,
                                        // icon and label all turn blue together.
                                        blueBlue200
                                    } else {
                                        // An unselected icon uses the same grey as the unselected
                                        // border.
                                        neutralNeutral300
                                    },
                                )
                                // The label text comes from the entry's `nameId` string resource.
                                MediumText(
                                    modifier = Modifier.padding(start = 8.dp),
                                    id = _gender.nameId,
                                    fontSize = 20,
                                    textColor = if (gender == _gender) {
                                        blueBlue200
                                    } else {
                                        // Unselected text uses the darker `neutralNeutral500`,
                                        // which keeps the label readable while the icon and border
                                        // are muted.
                                        neutralNeutral500
                                    }
                                )
                            }
                            // 已選取時顯示勾勾
                            if (gender == _gender) {
                                // The check mark is drawn only inside the one card equal to
                                // `gender`. The Row then holds two children and `SpaceBetween`
                                // pushes the check mark to the right.
                                Image(
                                    painter = painterResource(id = R.drawable.ic_select),
                                    contentDescription = "ic_select"
                                )
                            }
                        }
                    }
                }
            }
            // 下一步
            SocialAiButton(
                onClick = onNextClick,
                text = getString(id = R.string.next_step),
                enabled = gender != null
            )
        }
    }
}

/**
 * Width is larger than height, so this preview renders a landscape layout.
 */
@Preview(showBackground = true, showSystemUi = true, device = "spec:height=411.4dp,width=891.4dp,dpi=420")
@Composable
private fun PreviewGenderScreen() {
    // With `Gender.Male` passed, the preview shows the selected styling and an enabled button. The
    // no-op callbacks mean taps cannot change the selection.
    GenderScreen(gender = Gender.Male, onGenderSelect = {}, onNextClick = {}, onBackClick = {})
}
