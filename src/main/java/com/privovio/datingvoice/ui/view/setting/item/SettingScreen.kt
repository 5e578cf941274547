/*
 * Renders the settings list and turns every tap into a SettingEvent passed to the caller's
 * sendEvent, keeping no state beyond one remembered interaction source. A Scaffold with a
 * back-button top bar hosts a column built from InfoTool.entries in declaration order. The System
 * entry becomes a static row showing a version string, and every other entry becomes a tappable
 * ToolItem whose click maps to its event, several of them carrying a URL string resource id. An
 * invisible square over the top-end corner sends the event for copying the FCM token.
 */
package com.privovio.datingvoice.ui.view.setting.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ext.drawUnderLineBorder
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.view.setting.model.InfoTool
import com.privovio.datingvoice.ui.view.setting.model.SettingEvent
import com.privovio.datingvoice.ui.view.shareItem.MediumText
import com.privovio.datingvoice.ui.view.shareItem.SocialAiTopAppBar

@Composable
fun SettingScreen(
    sendEvent: (SettingEvent) -> Unit
) {
    // Remembered so the same source survives recomposition; the hidden corner target uses it with
    // no indication, so pressing that area shows no feedback.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // A Box lets the hidden target below be stacked over the Scaffold rather than laid out beside
    // it.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        Scaffold(
            topBar = {
                SocialAiTopAppBar(
                    onBackClick = {
                        sendEvent(
                            SettingEvent.OnClickBack
                        )
                    },
                    navigationText = R.string.back
                )
            },
            containerColor = Color.White
        ) {
            // Applying the Scaffold's padding first keeps the rows below the top bar.
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Row order follows the declaration order of InfoTool, so a new entry adds a row
                // here and also needs its own branch in the when below.
                InfoTool.entries.forEach { tool ->
                    if (tool == InfoTool.System) {
                        // 系統版本
                        Row(
                            modifier = Modifier
                                .drawUnderLineBorder()
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp, vertical = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Weight 1 lets the label take the remaining width, which pushes the
                            // version text to the right edge.
                            MediumText(
                                modifier = Modifier.weight(1f),
                                id = tool.text,
                                textColor = neutralNeutral500,
                                fontSize = 18
                            )
                            // The version shown is this fixed literal, so it changes only when
                            // this line does.
                            MediumText(
                                text = "1.0.7",
                                textColor = neutralNeutral300,
                                fontSize = 18
                            )
                        }
                    } else {
                        ToolItem(tool) {
                            // The if above already handles System, so its branch here is never
                            // reached; it is listed only so that the when covers every enum entry.
                            when (tool) {
                                InfoTool.PrivacyPolicy -> {
                                    // The URL is passed as a string resource id, so the event
                                    // handler must resolve it to text before opening it.
                                    sendEvent(SettingEvent.OnClickPrivacyPolicy(R.string.privacy_policy_url))
                                }

                                InfoTool.CopyRightPolicy -> {
                                    sendEvent(SettingEvent.OnClickCopyRightPolicy(R.string.copyright_policy_url))
                                }

                                InfoTool.TermsOfService -> {
                                    sendEvent(SettingEvent.OnClickTermsOfService(R.string.terms_of_service_url))
                                }

                                InfoTool.ShareApp -> {
                                    // Share app and customer service events carry no data.
                                    sendEvent(SettingEvent.OnClickShareApp)
                                }

                                InfoTool.TrackIg -> {
                                    sendEvent(SettingEvent.OnClickTrackIg(R.string.taigun_ig_url))
                                }

                                InfoTool.TrackThreads -> {
                                    sendEvent(SettingEvent.OnClickTrackThreads(R.string.taigun_threads_url))
                                }

                                InfoTool.CustomerService -> {
                                    sendEvent(SettingEvent.OnClickCustomerService)
                                }

                                InfoTool.System -> {
                                }
                            }
                        }
                    }
                }
            }
        }
        // It is declared after the Scaffold, so it is drawn on top and receives taps first inside
        // the 80 dp top-end square, covering that corner of the top bar. It has no content, so
        // nothing shows there.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(80.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        sendEvent(SettingEvent.ClickCopyFCMToken)
                    }
                )
        )
    }
}

/**
 * Builds one labelled row with a trailing arrow icon, where a tap anywhere on the row calls
 * onClick.
 */
@Composable
private fun ToolItem(
    tool: InfoTool,
    onClick: () -> Unit
) {
    // Putting clickable before padding makes the tap area and ripple span the whole padded row
    // rather than only the inner content.
    Row(
        modifier = Modifier
            .drawUnderLineBorder()
            .fillMaxWidth()
            .clickable {
                onClick.invoke()
            }
            .padding(horizontal = 24.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MediumText(
            modifier = Modifier.weight(1f),
            id = tool.text,
            textColor = neutralNeutral500,
            fontSize = 18
        )
        Image(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = "arrow"
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun PreviewSettingScreen() {
    // The handler is empty, so taps in the preview do nothing.
    SettingScreen(sendEvent = {})
}
