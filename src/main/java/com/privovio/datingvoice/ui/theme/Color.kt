package com.privovio.datingvoice.ui.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val neutralNeutral100 = Color(0xFF8E8E9A)
val neutralNeutral200 = Color(0xFFD9D9E0)
val neutralNeutral300 = Color(0xFFB3B3BF)
val neutralNeutral500 = Color(0xFF6E6E7A)
val neutralNeutral800 = Color(0xFF26262E)
val blueBlue200 = Color(0xFF9DB4FF)
val warningRed200 = Color(0xFFFF8A8A)
val surfaceBorder = Color(0xFFE4E4EA)
val ColorFF007AFF = Color(0xFF007AFF)
val colorFF981FFF = Color(0xFF981FFF)
val colorFF466DFF = Color(0xFF466DFF)

val primaryLinear = Brush.linearGradient(listOf(colorFF981FFF, colorFF466DFF))
