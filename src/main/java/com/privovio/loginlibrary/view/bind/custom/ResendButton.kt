package com.privovio.loginlibrary.view.bind.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import com.privovio.R // the attrs' real ids: loginlibrary's committed R can't pin attrs

/**
 * The resend button of the code page: its text appearance follows whether a code may be sent
 * again (enableTextAppearance / unableTextAppearance of its style).
 */
class ResendButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cmoneyLoginResendButtonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    private var enableTextAppearance = 0
    private var unableTextAppearance = 0

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CMoneyLoginVerifyResendButton, defStyleAttr, 0)
        enableTextAppearance = array.getResourceId(R.styleable.CMoneyLoginVerifyResendButton_enableTextAppearance, 0)
        unableTextAppearance = array.getResourceId(R.styleable.CMoneyLoginVerifyResendButton_unableTextAppearance, 0)
        isEnabled = array.getBoolean(R.styleable.CMoneyLoginVerifyResendButton_android_enabled, isEnabled)
        array.recycle()
        setTextAppearanceBy(isEnabled)
    }

    fun setTextAppearanceBy(canSend: Boolean) {
        val appearance = if (canSend) enableTextAppearance else unableTextAppearance
        if (appearance != 0) TextViewCompat.setTextAppearance(this, appearance)
    }
}
