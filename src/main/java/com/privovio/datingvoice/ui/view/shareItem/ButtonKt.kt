/*
 * Defines the shared primary button: a Material3 Button clipped to a 12 dp rounded shape, with a
 * brush background behind a centred BoldText label. Its colours default to transparent so that the
 * brush shows through, in both the enabled and the disabled state. If the caller passes its own
 * modifier, that replaces the full-width default, but clip and background are still added to it.
 */
package com.privovio.datingvoice.ui.view.shareItem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.privovio.datingvoice.ui.theme.NeutralNeutral200
import com.privovio.datingvoice.ui.theme.PrimaryLinear

// 共用主要 Button
@Composable
fun SocialAiButton(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
    onClick: () -> Unit,
    text: String,
    textColor: Color = Color.White,
    fontSize: Int = 20,
    border: BorderStroke? = null,
    enabled: Boolean = true,
    fontWeight: FontWeight? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent
    ),
    contentPadding: PaddingValues = PaddingValues(vertical = 10.dp)
) {
    // When enabled, the theme gradient is used. When disabled, the fill is a gradient whose two
    // stops are the same colour, which gives a flat fill and keeps both branches of type Brush.
    val background = if (enabled) {
        PrimaryLinear
    } else {
        Brush.horizontalGradient(listOf(NeutralNeutral200, NeutralNeutral200))

    }
    // The same shape is used for the clip and for the Button shape, so the background and the
    // border follow the same corners.
    val shap = RoundedCornerShape(12.dp)

    // The wrapper lambda is remembered with onClick as the key, so it is only rebuilt when the
    // caller passes a new onClick.
    Button(
        onClick = remember(onClick) { { onClick() } },
        modifier = modifier
            .clip(shap)
            .background(brush = background),
        enabled = enabled,
        shape = shap,
        colors = colors,
        border = border,
        contentPadding = contentPadding
    ) {
        BoldText(
            text = text,
            textColor = textColor,
            fontSize = fontSize,
            textAlign = TextAlign.Center,
            fontWeight = fontWeight
        )
    }
}
