package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The code and number field of the binding pages. Styled by the theme's cmoneyLoginEditTextStyle.
 */
open class CMoneyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginEditTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr)
