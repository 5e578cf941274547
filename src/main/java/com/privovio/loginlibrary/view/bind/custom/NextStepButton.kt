package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The button that moves to the next step. Styled by the theme's cmoneyLoginNextStepButtonStyle.
 */
open class NextStepButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginNextStepButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
