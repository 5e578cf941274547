/*
 * Draws a white, rounded text input whose look is fixed here, while the caller owns the text: it
 * passes in the value and gets each edit back through onValueChange. The code builds the modifier
 * chain, colour set and text style first, then hands them together to the Material3 TextField. The
 * placeholder is loaded from a string resource id.
 */
package com.privovio.datingvoice.ui.view.shareItem

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.ui.theme.mediumFontFamily
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500

@Composable
fun SocialAiTextField(
  value: String,
  onValueChange: (String) -> Unit,
  height: Int = 60,
  contentPadding: PaddingValues = PaddingValues(vertical = 40.dp),
  placeholderTextId: Int,
  borderWidth: Int = 1,
  borderColor: Color = neutralNeutral300,
  singleLine:Boolean = true,
  keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
) {

  // The border below and the field's shape both use this one shape, so the outline follows the
  // same 12dp corners as the white background.
  val roundedCornerShape = RoundedCornerShape(12.dp)
  // Padding comes first, so it sits outside the height and the border. With the defaults the field
  // takes 60dp plus 40dp above and below, 140dp in all, and the border wraps only the 60dp box.
  val modifier = Modifier
    .padding(contentPadding)
    .height(height.dp)
    .fillMaxWidth()
    .border(borderWidth.dp, borderColor, roundedCornerShape)

  // All four indicator colours are transparent, which hides the Material underline; the border
  // from the modifier serves as the outline instead.
  val textFieldColor = TextFieldDefaults.colors(
    focusedTextColor = neutralNeutral500,
    unfocusedTextColor = neutralNeutral500,
    disabledTextColor = neutralNeutral500,
    errorTextColor = neutralNeutral500,
    focusedContainerColor = Color.White,
    unfocusedContainerColor = Color.White,
    disabledContainerColor = Color.White,
    errorContainerColor = Color.White,
    cursorColor = neutralNeutral500,
    errorCursorColor = neutralNeutral500,
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    disabledIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
    focusedPlaceholderColor = neutralNeutral300,
    unfocusedPlaceholderColor = neutralNeutral300,
    disabledPlaceholderColor = neutralNeutral300,
    errorPlaceholderColor = neutralNeutral300
  )

  // With font padding off, Android adds no extra space above and below the glyphs, so the 18sp
  // text fits the fixed field height more tightly.
  val textStyle = TextStyle(
    color = neutralNeutral500,
    fontSize = 18.sp,
    fontWeight = FontWeight.W700,
    fontFamily = mediumFontFamily,
    platformStyle = PlatformTextStyle(includeFontPadding = false)
  )

  TextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    textStyle = textStyle,
    placeholder = {
      NormalText(
        text = getString(id = placeholderTextId),
        textColor = neutralNeutral300,
        fontSize = 18
      )
    },
    keyboardOptions = keyboardOptions,
    // singleLine sets the field's own singleLine flag and limits the line count
    singleLine = singleLine,
    maxLines = if(singleLine) 1 else Int.MAX_VALUE,
    shape = roundedCornerShape,
    colors = textFieldColor
  )
}
