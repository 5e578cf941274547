package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The chosen country code of a spinner. Styled by the theme's cmoneyLoginCountryCodeSpinnerTextViewStyle.
 */
open class CountryCodeSpinnerTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginCountryCodeSpinnerTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
