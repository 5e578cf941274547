package com.privovio.loginlibrary.view.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The centred title of the toolbars. Styled by the theme's cmoneyLoginTitleTextViewStyle.
 */
open class TitleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginTitleTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
