package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * A country code in the spinner's list. Styled by the theme's cmoneyLoginCountryCodeCheckedTextViewStyle.
 */
open class CountryCodeCheckedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginCountryCodeCheckedTextViewStyle
) : AppCompatCheckedTextView(context, attrs, defStyleAttr)
