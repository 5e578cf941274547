package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * A part of the terms line; the policy parts open their page. Styled by the theme's cmoneyLoginTermsTextViewStyle.
 */
open class TermsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginTermsTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
