package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The frame drawn behind a field. Styled by the theme's cmoneyLoginEditTextBackgroundViewStyle.
 */
open class EditTextBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginEditTextBackgroundViewStyle
) : View(context, attrs, defStyleAttr)
