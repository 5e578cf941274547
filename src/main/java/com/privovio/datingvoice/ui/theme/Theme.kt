package com.privovio.datingvoice.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun DatingVoiceTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = colorFF981FFF,
            secondary = colorFF466DFF,
            background = Color.Black,
            surface = neutralNeutral800
        ),
        content = content
    )
}
