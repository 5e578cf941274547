/*
 * Wraps the Material3 Text composable in helpers that each fix a theme font family, turn a plain
 * integer size into sp and switch off Android's extra font padding, so text sits tightly in its
 * box. BlackText, BoldText, MediumText and NormalText each have three overloads: a String one and
 * an AnnotatedString one that build the same TextStyle, and an Int one that gets its text from
 * getString and hands it to the String overload. MultipleColorText, GradientText and SpannableText
 * cover multi-coloured runs, brush-painted glyphs and a caller-supplied style. Nothing here holds
 * state, and each call describes a single Text node.
 */
package com.privovio.datingvoice.ui.view.shareItem

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.privovio.datingvoice.ext.getString
import com.privovio.datingvoice.ui.theme.blackFontFamily
import com.privovio.datingvoice.ui.theme.boldFontFamily
import com.privovio.datingvoice.ui.theme.mediumFontFamily
import com.privovio.datingvoice.ui.theme.regularFontFamily

/**
 * Because modifier comes first and has a default, callers pass the other arguments by name, and
 * naming id rather than text is what selects this overload. The result is the same as calling the
 * String overload with the text that getString returns for id.
 */
@Composable
fun BlackText(
    modifier: Modifier = Modifier,
    id: Int,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Every argument is forwarded unchanged, so defaults such as maxLines = Int.MAX_VALUE and
    // TextOverflow.Clip behave exactly as in the String overload.
    BlackText(
        modifier = modifier,
        text = getString(id = id),
        textColor = textColor,
        fontSize = fontSize,
        textAlign = textAlign,
        textDecoration = textDecoration,
        maxLines = maxLines,
        overflow = overflow,
        fontWeight = fontWeight,
        onTextLayout = onTextLayout
    )
}

/**
 * Renders with blackFontFamily. fontWeight stays null unless the caller gives one, so no weight is
 * forced on top of the family.
 */
@Composable
fun BlackText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // fontSize.sp follows the user's font-size setting: 16 becomes 16.sp and is drawn larger when
    // the system font scale is above 1. includeFontPadding = false drops the extra top and bottom
    // padding Android adds, so the measured height follows the font's line metrics.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = blackFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * Span styles inside the AnnotatedString take precedence over textColor and the base font for the
 * ranges they cover. Characters outside any span use this style.
 */
@Composable
fun BlackText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // This style duplicates the String overload field for field, so a change made to only one of
    // them makes plain and annotated text look different.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = blackFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * The BoldText overloads differ from the BlackText ones only in using boldFontFamily.
 */
@Composable
fun BoldText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // textDecoration is passed as a Text argument rather than inside the style. With the default
    // null, no underline or strike-through is drawn.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = boldFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * Annotated counterpart of the String BoldText, with the same parameters and defaults.
 */
@Composable
fun BoldText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // With maxLines = 1 and TextOverflow.Ellipsis, a caller gets a single line that ends in an
    // ellipsis. The defaults instead wrap without limit and clip anything drawn outside the
    // bounds.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = boldFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * The text is looked up once per composition through getString and then routed through the String
 * BoldText, so any styling change belongs there.
 */
@Composable
fun BoldText(
    modifier: Modifier = Modifier,
    id: Int,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The trailing comma after onTextLayout changes nothing at runtime.
    BoldText(
        modifier = modifier,
        text = getString(id = id),
        textColor = textColor,
        fontSize = fontSize,
        textAlign = textAlign,
        textDecoration = textDecoration,
        maxLines = maxLines,
        overflow = overflow,
        fontWeight = fontWeight,
        onTextLayout = onTextLayout,
    )
}

/**
 * The MediumText overloads use mediumFontFamily and otherwise mirror the BlackText ones.
 */
@Composable
fun MediumText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // onTextLayout receives the TextLayoutResult after each layout. A caller can use it, for
    // example, to read hasVisualOverflow and learn whether maxLines cut the text short.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = mediumFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * Annotated variant of MediumText.
 */
@Composable
fun MediumText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Same TextStyle as the String MediumText, so both render alike apart from the spans.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = mediumFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * Id-based MediumText. It carries the same parameter list, so callers can switch between id and
 * text without touching the other arguments.
 */
@Composable
fun MediumText(
    modifier: Modifier = Modifier,
    id: Int,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Delegates to the String MediumText through getString.
    MediumText(
        modifier = modifier,
        text = getString(id = id),
        textColor = textColor,
        fontSize = fontSize,
        textAlign = textAlign,
        textDecoration = textDecoration,
        maxLines = maxLines,
        overflow = overflow,
        fontWeight = fontWeight,
        onTextLayout = onTextLayout,
    )
}

/**
 * The NormalText overloads use regularFontFamily.
 */
@Composable
fun NormalText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The default fontWeight of null leaves the weight to regularFontFamily.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = regularFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * Id-based NormalText, forwarding to the String overload.
 */
@Composable
fun NormalText(
    modifier: Modifier = Modifier,
    id: Int,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // All parameters, including onTextLayout, are passed through untouched.
    NormalText(
        modifier = modifier,
        text = getString(id = id),
        textColor = textColor,
        fontSize = fontSize,
        textAlign = textAlign,
        textDecoration = textDecoration,
        maxLines = maxLines,
        overflow = overflow,
        fontWeight = fontWeight,
        onTextLayout = onTextLayout,
    )
}

/**
 * Annotated variant of NormalText, styled the same as the String one.
 */
@Composable
fun NormalText(
    modifier: Modifier = Modifier,
    text: AnnotatedString,
    textColor: Color,
    fontSize: Int,
    textAlign: TextAlign = TextAlign.Start,
    textDecoration: TextDecoration? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontWeight: FontWeight? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // Spans in text override textColor only where they apply.
    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        overflow = overflow,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        style = TextStyle(
            color = textColor,
            fontSize = fontSize.sp,
            fontWeight = fontWeight,
            fontFamily = regularFontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * Because the vararg comes first, modifier and the other parameters must be passed by name. Each
 * pair holds a string id and the colour for that run of text. Alignment defaults to centre and the
 * font family to boldFontFamily.
 */
@Composable
fun MultipleColorText(
    vararg textWithColors: Pair<Int, Color>,
    modifier: Modifier = Modifier,
    size: Int,
    textAlign: TextAlign = TextAlign.Center,
    fontFamily: FontFamily = boldFontFamily
) {
    // Each string resource is appended in its own color
    val annotatedString = buildAnnotatedString {
        // Pairs are appended in argument order with no separator, so any spaces must be part of
        // the strings themselves. For example, (a, Red) then (b, White) gives a's text in red,
        // followed directly by b's text in white. With no pairs, the text is empty.
        textWithColors.forEach { (stringId, color) ->
            withStyle(SpanStyle(color = color)) {
                // withStyle opens the span before append and closes it afterwards, so each colour
                // covers exactly the characters of that one string.
                append(getString(id = stringId))
            }
        }
    }
    // The size goes in as a Text argument, which Text applies over the style. No base colour is
    // set here, but every character lies inside a span, so each one takes its pair's colour.
    Text(
        text = annotatedString,
        modifier = modifier,
        fontSize = size.sp,
        style = TextStyle(
            fontFamily = fontFamily,
            textAlign = textAlign,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        ),
    )
}

/**
 * textColor is a Brush, for example a gradient, not a solid Color. Only the font family has a
 * default.
 */
@Composable
fun GradientText(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Brush,
    fontSize: Int,
    fontFamily: FontFamily = blackFontFamily
) {
    // The brush in TextStyle paints the glyphs instead of a solid colour. No maxLines, overflow or
    // alignment is set, so Text's own defaults apply: unlimited wrapped lines and start alignment.
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(
            brush = textColor,
            fontFamily = fontFamily,
            fontSize = fontSize.sp,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
    )
}

/**
 * A string resource shown in [textStyle], with the size, colour and alignment given.
 */
@Composable
fun SpannableText(
    textId: Int,
    size: Int,
    color: Color,
    textStyle: TextStyle,
    align: TextAlign,
    modifier: Modifier = Modifier
) {
    // The explicit color, fontSize and textAlign override the same fields in textStyle, while
    // everything else, such as font family, weight and letter spacing, comes from textStyle. Font
    // padding is not switched off here; it follows whatever textStyle sets. If color is
    // Color.Unspecified, Material3 Text falls back to the colour in textStyle.
    Text(
        text = getString(id = textId),
        modifier = modifier,
        color = color,
        fontSize = size.sp,
        textAlign = align,
        style = textStyle
    )
}
