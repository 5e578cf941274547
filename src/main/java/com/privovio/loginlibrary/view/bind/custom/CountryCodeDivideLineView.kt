package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The line between the country code and the number. Styled by the theme's cmoneyLoginCountryCodeDivideLineViewStyle.
 */
open class CountryCodeDivideLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginCountryCodeDivideLineViewStyle
) : View(context, attrs, defStyleAttr)
