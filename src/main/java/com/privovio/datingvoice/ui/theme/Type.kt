package com.privovio.datingvoice.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

val regularFontFamily = FontFamily.Default
val mediumFontFamily = FontFamily.Default
val boldFontFamily = FontFamily.Default
val blackFontFamily = FontFamily.Default

object OfficialTypography {
    val Light = TextStyle(fontFamily = regularFontFamily, fontWeight = FontWeight.Light)
}
