/*
 * Renders Material 3 filled text field chrome around a bare inner text field for the post content,
 * with a white container, no indicator line, neutral text and a placeholder. Its invoke signature
 * fits a basic text field's decorationBox, which supplies innerTextField. state.content is only
 * read so the box knows when to show the placeholder.
 */
package com.privovio.datingvoice.ui.view.publishPost.item

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.privovio.datingvoice.R
import com.privovio.datingvoice.ui.theme.neutralNeutral300
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.view.publishPost.model.PublishPostState

private class MoodTextFieldDecoration(
    private val state: PublishPostState
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Must equal the inner field's text; when it is empty, the placeholder shows.
        val value: String = state.content
        // DecorationBox applies this to value only to test whether it is empty.
        val visualTransformation: VisualTransformation = VisualTransformation.None
        val enabled: Boolean = true
        // Remembered locally rather than shared with the inner field, so it only sees interactions
        // emitted into it.
        val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
        // The same colours for all four states keep the look fixed on focus, and transparent
        // indicators hide the underline.
        val colors: TextFieldColors = TextFieldDefaults.colors(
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
        // Has no horizontal inset, so text lines up with the container edges.
        val contentPadding: PaddingValues = PaddingValues(vertical = 8.dp)
        val placeholder: @Composable () -> Unit = {
            Text(text = stringResource(id = R.string.publish_post_placeholder))
        }
        // singleLine false lets the box grow with the text; label, icons, prefix and suffix are
        // all null.
        TextFieldDefaults.DecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = false,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = false,
            label = null,
            placeholder = placeholder,
            leadingIcon = null,
            trailingIcon = null,
            prefix = null,
            suffix = null,
            supportingText = null,
            colors = colors,
            contentPadding = contentPadding
        )
    }
}
