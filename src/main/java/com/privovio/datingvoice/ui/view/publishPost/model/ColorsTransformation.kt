/*
 * Renders text-field input in two styled spans split at a 500-character limit, without changing
 * the text itself. filter is the VisualTransformation entry point: it passes the plain string to
 * buildAnnotatedStringWithColors and returns the styled result.
 */
package com.privovio.datingvoice.ui.view.publishPost.model

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.withStyle
import com.privovio.datingvoice.ui.theme.neutralNeutral500
import com.privovio.datingvoice.ui.theme.warningRed200

/**
 * 超出 500 字的部分以紅色背景標示
 */
internal class ColorsTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Identity mapping holds because styling adds spans but never inserts or removes
        // characters, so cursor offsets match one to one.
        return TransformedText(
            buildAnnotatedStringWithColors(text.toString()),
            OffsetMapping.Identity
        )
    }

    private fun buildAnnotatedStringWithColors(text: String): AnnotatedString {
        val limit = 500
        val length = text.length
        // Example: 520 characters split into parts of 500 and 20, while exactly 500 stays a single
        // part with no highlighted span.
        val substringList = if (length > limit) {
            val firstPart = text.substring(0, limit)
            val secondPart = text.substring(limit)
            listOf(firstPart, secondPart)
        } else {
            listOf(text)
        }
        return buildAnnotatedString {
            substringList.forEachIndexed { index, s ->
                val spanStyle = if (index == 0) {
                    SpanStyle(
                        color = neutralNeutral500,
                        background = Color.Unspecified
                    )
                }
                else {
                    SpanStyle(
                        color = neutralNeutral500,
                        background = warningRed200.copy(alpha = 0.5f)
                    )
                }
                withStyle(style = spanStyle) {
                    append(s)
                }
            }

        }
    }
}
