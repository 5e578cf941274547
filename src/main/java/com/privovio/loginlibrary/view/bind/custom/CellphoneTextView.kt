package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The number that the code was sent to. Styled by the theme's cmoneyLoginCellphoneTextViewStyle.
 */
open class CellphoneTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginCellphoneTextViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
