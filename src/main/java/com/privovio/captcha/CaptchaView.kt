/*
 * Draws a random captcha string with each character at a random position, skew, typeface and
 * weight, and checks user input against it. Construction reads the styled attributes, then builds
 * the answer and a placement for each character as fractions of width and height. onMeasure picks
 * a text size that fits the configured length into the width and turns those fractions into pixel
 * baselines, which onDraw renders. Changing mode, length or a size setting regenerates everything
 * through refresh. refresh keeps the current textSize, so the length and size setters recompute it
 * first.
 */
package com.privovio.captcha

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.privovio.R
import com.privovio.captcha.extension.spToPx
import kotlin.math.absoluteValue
import kotlin.math.roundToInt
import kotlin.random.Random

class CaptchaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = R.attr.cmoneyCaptchaCaptchaViewStyle,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Placement fixed when the answer is generated, as fractions in [0, 1). They are turned into
     * pixels only once view size and text size are known, so a remeasure keeps the same
     * arrangement.
     */
    data class TextBeforeDrawInformation(
        val xPercent: Float,
        val yPercent: Float,
        val skewX: Float,
        val typeface: Typeface,
        val char: String
    )

    /**
     * Pixel-space form of a TextBeforeDrawInformation at one size; xPosition and yPosition are the
     * drawText origin, so yPosition is the baseline.
     */
    data class TextDraw(
        val xPosition: Float,
        val yPosition: Float,
        val skewX: Float,
        val typeface: Typeface,
        val char: String
    )

    enum class Mode(val value: Int) {
        NUMBER(0),
        LATIN_ALPHABET(1),
        ALPHA_NUMERIC_CHARTERS(2);

        companion object {
            /**
             * Maps a styled-attribute integer to a mode; any value without a matching entry falls
             * back to NUMBER.
             */
            fun fromValue(value: Int): Mode {
                return values().firstOrNull { it.value == value } ?: NUMBER
            }
        }
    }

    companion object {
        private const val TYPEFACE_SPECIES_COUNT = 4
        private const val STYLE_SPECIES_COUNT = 2
        private const val LENGTH_DEFAULT = 6
        /**
         * Fraction of one glyph's width kept as a margin on each side of the drawable range in
         * generateTextDraw.
         */
        private const val WIDTH_SAFE_FACTOR = 1f / 3f
        private val MIN_TEXT_SIZE = 12.spToPx()
        private val MAX_TEXT_SIZE = 36.spToPx()
        private val SIZE_STEP_GRANULARITY = 0.5.spToPx()
    }

    private val textPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        textSize = 0f // the textSize property below is not yet initialised here, so 0f is what it reads
    }
    /**
     * Empty until the first onMeasure or refresh, so a draw before then paints nothing.
     */
    private var textDrawList: List<TextDraw> = emptyList()
    /**
     * Scratch bounds shared by every measurement; each result is read right after its
     * getTextBounds call.
     */
    private val cacheRect = Rect()

    private lateinit var answer: String
    private lateinit var textBeforeDrawInformationList: List<TextBeforeDrawInformation>

    private lateinit var _mode: Mode
    private var _length: Int = 0
    private var _minTextSize: Float = 0f
    private var _maxTextSize: Float = 0f
    private var _sizeStepGranularity: Float = 0f
    private var _textColor: Int = 0

    var mode: Mode
        get() = _mode
        set(value) {
            _mode = value
            refresh()
        }

    var length: Int
        get() = _length
        set(value) {
            _length = value
            // Text size depends on the character count, so it is recomputed before refresh
            // rebuilds the layout with it.
            textSize = peekAvailableTextSize(textPaint, value, measuredWidth, minTextSize, maxTextSize, sizeStepGranularity)
            refresh()
        }

    var minTextSize: Float
        get() = _minTextSize
        set(value) {
            _minTextSize = value.coerceAtMost(maxTextSize)
            textSize = peekAvailableTextSize(textPaint, length, measuredWidth, value, maxTextSize, sizeStepGranularity)
            refresh()
        }

    var maxTextSize: Float
        get() = _maxTextSize
        set(value) {
            // Clamped so the maximum never falls below the current minimum.
            _maxTextSize = value.coerceAtLeast(minTextSize)
            textSize = peekAvailableTextSize(textPaint, length, measuredWidth, minTextSize, value, sizeStepGranularity)
            refresh()
        }

    var sizeStepGranularity: Float
        get() = _sizeStepGranularity
        set(value) {
            _sizeStepGranularity = value
            textSize = peekAvailableTextSize(textPaint, length, measuredWidth, minTextSize, maxTextSize, value)
            refresh()
        }

    var textColor: Int
        get() = _textColor
        set(value) {
            _textColor = value
            // Color only affects painting, so the answer and layout are kept and only a redraw is
            // requested.
            invalidate()
        }

    /**
     * Initialised before the init block runs, while _minTextSize is still 0, so it stays 0 until
     * onMeasure or a size setter computes it.
     */
    var textSize: Float = minTextSize
        private set

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CMoneyCaptchaView,
            defStyleAttr,
            defStyleRes
        ).apply {
            try {
                val modeIntValue = getInteger(R.styleable.CMoneyCaptchaView_cmoneyCaptchaMode, Mode.NUMBER.value)
                _mode = Mode.fromValue(modeIntValue)
                // Without the attributes, the defaults are 6 characters and the companion's
                // sp-based sizes.
                _length = getInteger(R.styleable.CMoneyCaptchaView_cmoneyCaptchaLength, 6)
                _minTextSize = getDimension(R.styleable.CMoneyCaptchaView_cmoneyCaptchaMinTextSize, MIN_TEXT_SIZE)
                // coerceAtLeast reads _minTextSize from the previous line, so the maximum never
                // ends below the minimum.
                _maxTextSize = getDimension(R.styleable.CMoneyCaptchaView_cmoneyCaptchaMaxTextSize, MAX_TEXT_SIZE).coerceAtLeast(minTextSize)
                _sizeStepGranularity = getDimension(R.styleable.CMoneyCaptchaView_cmoneyCaptchaSizeStepGranularity, SIZE_STEP_GRANULARITY)
                _textColor = getTextColorFromAttr(context, this)
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                recycle()
            }
        }

        // Width and height are unknown here, so only the answer and relative placements are built;
        // pixel positions wait for onMeasure.
        answer = generateShowText()
        textBeforeDrawInformationList = generateTextBeforeDrawList()
    }

    private fun getTextColorFromAttr(context: Context, typedArray: TypedArray) : Int {
        val stateList : ColorStateList? = typedArray.getColorStateList(R.styleable.CMoneyCaptchaView_cmoneyCaptchaTextColor)
        // Only the state list's default color is used; without the attribute the default color
        // resource applies.
        return stateList?.defaultColor ?: ContextCompat.getColor(context, R.color.captcha_default_textColor)
    }

    /**
     * 檢查驗證碼輸入是否相同
     */
    fun verify(input: String): Boolean {
        // Exact, case-sensitive comparison with the current answer; every refresh replaces the
        // answer, so earlier input no longer matches.
        return input == answer
    }

    /**
     * 重新生成驗證碼
     */
    fun refresh() {
        answer = generateShowText()
        textBeforeDrawInformationList = generateTextBeforeDrawList()
        // Uses the laid-out size, which is 0 before the first layout; onMeasure later rebuilds
        // this list from the same placements.
        textDrawList = generateTextDrawList(width, height)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Size must be settled before positions, because generateTextDraw measures glyphs at
        // textSize.
        textSize = peekAvailableTextSize(textPaint, length, measuredWidth, minTextSize, maxTextSize, sizeStepGranularity)
        textDrawList = generateTextDrawList(width = measuredWidth, height = measuredHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Size and color are set on every draw because generateTextDraw also writes to this paint.
        textPaint.textSize = textSize
        textPaint.color = textColor
        textDrawList.forEach { textDraw ->
            textPaint.typeface = textDraw.typeface
            textPaint.textSkewX = textDraw.skewX
            canvas.drawText(textDraw.char, textDraw.xPosition, textDraw.yPosition, textPaint)
            // Skew is reset after each character; the typeface is overwritten by the next one.
            textPaint.textSkewX = 0f
        }
    }

    /**
     * 從[min]到[max]，由小到大逐步測試[length]個文字在[width]的寬度內，需使用哪種文字大小，可以讓文字完整呈現。
     */
    private fun peekAvailableTextSize(
        paint: Paint,
        length: Int,
        width: Int,
        min: Float,
        max: Float,
        stepGranularity : Float
    ): Float {
        // Only 80% of the width is budgeted for text. The sample repeats one glyph length times so
        // its measured width stands for a full answer.
        val jobWidth: Float = width * 0.8f
        val longestCharSample = "G".let { char ->
            StringBuilder().apply {
                for (index in 0 until length) {
                    append(char)
                }
            }.toString()
        }

        // Starting size: width 500 and length 6 give 400 / 6 = 66.67. That rounds to 67, minus 2
        // gives 65, then it is clamped into [min, max]; with min 36 and max 108 it stays 65.
        val maxEffectiveTextSize = (jobWidth / length).roundToInt().minus(2).toFloat().coerceAtLeast(min).coerceAtMost(max)

        var availableSize = maxEffectiveTextSize
        var testSize: Float

        // Copy of the paint, so trying sizes leaves textPaint untouched.
        val testPaint = Paint(paint)

        testSize = maxEffectiveTextSize
        // Walks upward in stepGranularity increments while at most max. Each size whose sample
        // fits replaces the result, so as widths grow the last fitting size wins. If the starting
        // size does not fit, it is returned unchanged. Example: start 65, step 1.5, max 108 tests
        // 65, 66.5, up to 107.
        while (testSize <= max) {
            availableSize = measureTextSize(testPaint, longestCharSample, jobWidth, availableSize, testSize)
            testSize += stepGranularity
        }
        if (availableSize > max) {
            availableSize = measureTextSize(testPaint, longestCharSample, jobWidth, availableSize, max)
        }

        return availableSize
    }

    /**
     * Returns testSize when the sample's bounds are strictly narrower than targetWidth, otherwise
     * keeps outputSize, the best size found so far.
     */
    private fun measureTextSize(testPaint: Paint, sampleText: String, targetWidth: Float, outputSize: Float, testSize: Float): Float {
        testPaint.textSize = testSize
        testPaint.getTextBounds(sampleText, 0, sampleText.length, cacheRect)
        return if (cacheRect.width() < targetWidth) {
            testSize
        } else {
            outputSize
        }
    }

    private fun generateShowText(): String {
        // Chooses the Captcha generator for the current mode and passes the configured length.
        return when (mode) {
            Mode.NUMBER -> { Captcha.randomNumber(length) }
            Mode.LATIN_ALPHABET -> { Captcha.randomLatinAlphabet(length) }
            Mode.ALPHA_NUMERIC_CHARTERS -> { Captcha.randomAlphaNumericCharters(length) }
        }
    }

    /**
     * 生成每個文字的呈現資訊
     */
    private fun generateTextBeforeDrawList(): List<TextBeforeDrawInformation> {
        // One placement per answer character, each given its index and the configured length so it
        // lands in its own horizontal slice.
        return answer.mapIndexed { index, char ->
            generateTextBeforeDrawInformation(char.toString(), index, length)
        }
    }

    /**
     * 生成文字繪製的資訊
     * [xPercent], [yPercent]: 文字繪製在高和寬的百分比位置
     * [skewX]: 文字與 X 軸的扭曲角度，最大值 0.4 ，大約等於 22 度
     */
    private fun generateTextBeforeDrawInformation(text: String, index: Int, length: Int): TextBeforeDrawInformation {
        val typeface = peekTypeFace()
        // Skew in [-0.4, 0.4), leaning either way.
        val skewX = Random.nextDouble(-0.4, 0.4).toFloat()
        // Each character gets an equal slice of the horizontal range: with length 4, index 2 draws
        // xPercent from [0.5, 0.75).
        val singleSectionWidthRatio = 1.0 / length
        val xPercent = Random.nextDouble(singleSectionWidthRatio * index, singleSectionWidthRatio * (index + 1)).toFloat()
        // Vertical position is free over the whole usable height.
        val yPercent = Random.nextDouble(0.0, 1.0).toFloat()
        return TextBeforeDrawInformation(xPercent, yPercent, skewX, typeface, text)
    }

    private fun peekTypeFace() : Typeface {
        // One of four families and, below, one of two weights, each picked with equal chance.
        val typeFaceStyle = when(Random.nextInt(TYPEFACE_SPECIES_COUNT)) {
            0 -> { Typeface.DEFAULT }
            1 -> { Typeface.MONOSPACE }
            2 -> { Typeface.SANS_SERIF }
            3 -> { Typeface.SERIF }
            else -> { Typeface.DEFAULT }
        }
        val typeFaceWeight = when (Random.nextInt(STYLE_SPECIES_COUNT)) {
            0 -> { Typeface.NORMAL }
            1 -> { Typeface.BOLD }
            else -> { Typeface.NORMAL }
        }
        return Typeface.create(typeFaceStyle, typeFaceWeight)
    }

    /**
     * 確定字元所需呈現的資訊
     */
    private fun generateTextDrawList(width: Int, height: Int): List<TextDraw> {
        // Converts every stored placement with the current textSize and the given size, reusing
        // the random values rather than drawing new ones.
        return textBeforeDrawInformationList.map { textBeforeDrawInformation ->
            generateTextDraw(
                paint = textPaint,
                textBeforeDrawInformation = textBeforeDrawInformation,
                width = width,
                height = height
            )
        }
    }

    private fun generateTextDraw(
        paint: Paint,
        textBeforeDrawInformation: TextBeforeDrawInformation,
        width: Int,
        height: Int
    ): TextDraw {
        // Sets up the shared textPaint the way onDraw will, so the measured bounds match the drawn
        // glyph.
        paint.textSize = textSize
        paint.textSkewX = textBeforeDrawInformation.skewX
        paint.typeface = textBeforeDrawInformation.typeface

        /* 透過 paint 取得單一字元的大小與座標 */
        paint.getTextBounds(textBeforeDrawInformation.char, 0, 1, cacheRect)
        val textWidth = cacheRect.width().toFloat()

        /* 切成 3 個區段，文字區段只能出現在中間那段 */
        val singleSectionWidth = WIDTH_SAFE_FACTOR * textWidth
        // x runs from a third of the glyph width up to width minus the glyph width minus another
        // third. Example: width 300, glyph 30 wide, xPercent 0.5 gives section 10 and 10 + (300 -
        // 10 - 40) × 0.5 = 135.
        val textStartPointX = singleSectionWidth + (width - singleSectionWidth - (textWidth + singleSectionWidth)) * textBeforeDrawInformation.xPercent

        val textHeight = paint.ascent().absoluteValue
        // The baseline stays between |ascent| and height minus descent, keeping ascent and descent
        // inside the view. Example: height 100, ascent -40, descent 10, yPercent 0.25 gives 40 +
        // 50 × 0.25 = 52.5.
        val textStartPointY = textHeight + (height - textHeight - paint.descent()) * textBeforeDrawInformation.yPercent

        return TextDraw(
            xPosition = textStartPointX,
            yPosition = textStartPointY,
            skewX = textBeforeDrawInformation.skewX,
            typeface = textBeforeDrawInformation.typeface,
            char = textBeforeDrawInformation.char
        )
    }
}
