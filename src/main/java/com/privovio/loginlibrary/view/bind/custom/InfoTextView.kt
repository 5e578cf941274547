package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * A hint line above or below a field. Styled by the theme's cmoneyLoginInfoTextViewStyle.
 */
open class InfoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginInfoTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
