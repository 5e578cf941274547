/*
 * Holds a parcelable set of Android resource IDs (colors, one dimension and one drawable) that
 * style a verification-code screen, plus two nested button styles and a flag saying whether
 * anything was customized. Instances come only from the nested Builder, because the constructor is
 * private. The Builder starts every field at a library or platform default resource. Each setter
 * overwrites one value, or forwards it to one of two nested ButtonStyleSetting builders, and then
 * clears the default flag through baseSetting. Setters must be called before build(), which copies
 * the current values and builds both nested button styles at that moment; calling a setter again
 * overwrites the earlier value.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * 讚客手機註冊中->驗證碼頁面的樣式設定
 * @property titleTextColor 標題文字色(message上方的文字)
 * @property backgroundColor 背景色
 * @property verifyCodeSendHasDoneInfoTextColor 驗證碼已發送過提示訊息文字顏色
 * @property cellphoneTextColor 手機號碼文字色
 * @property editTextInputInfoTextColor 驗證碼Input上方輸入資訊文字顏色
 * @property editTextBackgroundColor 驗證碼EditText背景色
 * @property editTextTextColor 驗證碼文字顏色
 * @property editTextHintTextColor 驗證碼Hint文字顏色
 * @property editTextBorderColor 驗證碼邊框線色
 * @property editTextBorderWidth 驗證碼邊框線之粗度
 * @property resendButtonEnableTextColor 重新發送button可點擊時文字顏色
 * @property resendButtonUnableTextColor 重新發送button不可點擊時文字顏色
 * @property verifySuccessImage 發送成功圖示
 * @property verifySuccessInfoTextColor 發送成功提示語文字色
 * @property requestButtonStyleSetting 申請按鈕可點擊與不可點擊狀態的背景色與文字色
 * @property successAndUseAppButtonStyleSetting 申請成功頁面使用按鈕狀態的背景色與文字色
 */
@Parcelize
class VisitRegisterVerifyCodeStyleSetting private constructor(
    internal val titleTextColor: Int,
    internal val backgroundColor: Int,
    internal val verifyCodeSendHasDoneInfoTextColor: Int,
    internal val cellphoneTextColor: Int,
    internal val editTextInputInfoTextColor: Int,
    internal val editTextBackgroundColor: Int,
    internal val editTextTextColor: Int,
    internal val editTextHintTextColor: Int,
    internal val editTextBorderColor: Int,
    internal val editTextBorderWidth: Int,
    internal val resendButtonEnableTextColor: Int,
    internal val resendButtonUnableTextColor: Int,
    internal val verifySuccessImage: Int,
    internal val verifySuccessInfoTextColor: Int,
    internal val requestButtonStyleSetting: ButtonStyleSetting,
    internal val successAndUseAppButtonStyleSetting: ButtonStyleSetting,
    private val settingIsDefault: Boolean
) : Parcelable {

    /**
     * 此屬性是否是預設的
     */
    internal val isDefault: Boolean
        get() = settingIsDefault

    /**
     * Builder
     */
    class Builder {

        private var titleTextColor: Int = R.color.visit_bind_generalTextColor
        private var backgroundColor: Int = R.color.visit_bind_normal_backgroundColor
        /**
         * Title, already-sent info, input info and success info text all share the same general
         * text color resource by default, so changing that one resource restyles all four unless
         * they are set separately.
         */
        private var verifyCodeSendHasDoneInfoTextColor: Int =
            R.color.visit_bind_generalTextColor
        private var cellphoneTextColor: Int = R.color.visit_bind_verify_account_textColor
        private var editTextInputInfoTextColor: Int = R.color.visit_bind_generalTextColor
        /**
         * These three defaults come from the platform's android.R rather than the library's own R,
         * so they cannot be overridden by redefining a library color resource.
         */
        private var editTextBackgroundColor: Int = android.R.color.white
        private var editTextTextColor: Int = android.R.color.black
        private var editTextHintTextColor: Int = R.color.visit_bind_editText_hint_textColor
        /**
         * The border color defaults to transparent while the width below defaults to a real
         * dimension, so the border is invisible until a color is set, even though it still has a
         * width.
         */
        private var editTextBorderColor: Int = android.R.color.transparent
        private var editTextBorderWidth: Int = R.dimen.visit_bind_editText_borderWidth
        private var resendButtonEnableTextColor: Int =
            R.color.visit_bind_reSend_verifyCode_textColor
        private var resendButtonUnableTextColor: Int =
            R.color.visit_bind_reSend_verifyCode_waiting_textColor
        private var verifySuccessImage: Int = R.drawable.img_singup_ok
        private var verifySuccessInfoTextColor: Int = R.color.visit_bind_generalTextColor
        /**
         * Declared var but never reassigned here; every request-button change, deprecated or not,
         * mutates this one builder instance, which is only turned into a ButtonStyleSetting inside
         * build().
         */
        private var requestButtonStyleSettingBuilder = ButtonStyleSetting.Builder()
        /**
         * Same pattern as the request-button builder; as a val, its reference can never change, so
         * all success-page button changes accumulate on this instance.
         */
        private val successAndUseAppButtonStyleSettingBuilder = ButtonStyleSetting.Builder()
        /**
         * Starts true and is set false by the first call to any setter through baseSetting;
         * nothing sets it back to true, so a Builder that has been touched once always builds a
         * non-default setting.
         */
        private var settingIsDefault = true

        /**
         * 設定標題文字色(message上方的文字)
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setTitleTextColor(@ColorRes resId: Int): Builder {
            titleTextColor = resId
            return baseSetting()
        }

        /**
         * 設定背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setBackgroundColor(@ColorRes resId: Int): Builder {
            backgroundColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼已發送過提示訊息文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setVerifyCodeSendHasDoneInfoTextColor(@ColorRes resId: Int): Builder {
            verifyCodeSendHasDoneInfoTextColor = resId
            return baseSetting()
        }

        /**
         * 設定手機號碼文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setCellphoneTextColor(@ColorRes resId: Int): Builder {
            cellphoneTextColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼Input上方輸入資訊文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setEditTextInputInfoTextColor(@ColorRes resId: Int): Builder {
            editTextInputInfoTextColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼EditText背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setEditTextBackgroundColor(@ColorRes resId: Int): Builder {
            editTextBackgroundColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼EditText文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            editTextTextColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼EditText Hint文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setEditTextHintTextColor(@ColorRes resId: Int): Builder {
            editTextHintTextColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼EditText邊框線色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setEditTextBorderColor(@ColorRes resId: Int): Builder {
            editTextBorderColor = resId
            return baseSetting()
        }

        /**
         * 設定驗證碼EditText邊框線之粗度
         *
         * @param resId 尺寸ID
         * @return 累積之Builder
         */
        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            // Takes a dimension resource ID for the EditText border; it only has a visible effect
            // when setEditTextBorderColor has replaced the transparent default.
            editTextBorderWidth = resId
            return baseSetting()
        }

        /**
         * 設定重新發送按鈕可點擊時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setResendButtonEnableTextColor(@ColorRes resId: Int): Builder {
            resendButtonEnableTextColor = resId
            return baseSetting()
        }

        /**
         * 設定重新發送按鈕不可點擊時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setResendButtonUnableTextColor(@ColorRes resId: Int): Builder {
            resendButtonUnableTextColor = resId
            return baseSetting()
        }

        /**
         * 設定申請按鈕可點擊時背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonColor(@ColorRes resId: Int): Builder {
            // Deprecated shortcuts like this one write a single property on the shared
            // request-button builder and keep no state of their own, so their effect shows up only
            // when build() builds that nested builder.
            requestButtonStyleSettingBuilder.setEnableBackgroundColor(
                resId
            )
            return baseSetting()
        }


        /**
         * 設定申請按鈕高亮狀態時背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonActiveColor(@ColorRes resId: Int): Builder {
            requestButtonStyleSettingBuilder.setActiveBackgroundColor(
                resId
            )
            return baseSetting()
        }

        /**
         * 設定申請按鈕不可點擊時背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonUnableColor(@ColorRes resId: Int): Builder {
            requestButtonStyleSettingBuilder.setUnableBackgroundColor(
                resId
            )
            return baseSetting()
        }

        /**
         * 申請按鈕不可點擊時背景色圈線的粗度
         *
         * @param resId 尺寸ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonUnableBorderWidth(@DimenRes resId: Int): Builder {
            // Forwards to setBorderWidth on the nested request-button builder, the same builder
            // that setRequestButtonStyleSettingBuilder updates, so the border width this sets is
            // the one that builder ends up with.
            requestButtonStyleSettingBuilder.setBorderWidth(resId)
            return baseSetting()
        }

        /**
         * 設定申請按鈕可點擊時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonTextColor(@ColorRes resId: Int): Builder {
            requestButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        /**
         * 設定申請按鈕高亮狀態時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonActiveTextColor(@ColorRes resId: Int): Builder {
            requestButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        /**
         * 設定申請按鈕不可點擊時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonUnableTextColor(@ColorRes resId: Int): Builder {
            // Last of the deprecated request-button setters; together they cover enabled, active
            // and unable background and text colors plus border width, each forwarded one-to-one
            // to the nested builder.
            requestButtonStyleSettingBuilder.setUnableTextColor(resId)
            return baseSetting()
        }

        /**
         * 設定發送成功圖示
         *
         * @param resId 圖片ID
         * @return 累積之Builder
         */
        fun setVerifySuccessImage(@DrawableRes resId: Int): Builder {
            verifySuccessImage = resId
            return baseSetting()
        }

        /**
         * 設定發送成功提示語文字色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        fun setVerifySuccessInfoTextColor(@ColorRes resId: Int): Builder {
            verifySuccessInfoTextColor = resId
            return baseSetting()
        }

        /**
         * 申請成功頁面使用按鈕可點擊時背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setSuccessAndUseAppButtonColor(@ColorRes resId: Int): Builder {
            // The success-page button has deprecated shortcuts only for enabled and active colors;
            // any other property of that button can only be changed through
            // setSuccessAndUseAppButtonStyleSettingBuilder.
            successAndUseAppButtonStyleSettingBuilder.setEnableBackgroundColor(
                resId
            )
            return baseSetting()
        }

        /**
         * 申請成功頁面使用按鈕高亮時背景色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setSuccessAndUseAppButtonActiveColor(@ColorRes resId: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setActiveBackgroundColor(
                resId
            )
            return baseSetting()
        }

        /**
         * 申請成功頁面使用按鈕可點擊時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setSuccessAndUseAppButtonTextColor(@ColorRes resId: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setEnableTextColor(
                resId
            )
            return baseSetting()
        }

        /**
         * 申請成功頁面使用按鈕高亮時文字顏色
         *
         * @param resId 色號ID
         * @return 累積之Builder
         */
        @Deprecated(message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setSuccessAndUseAppButtonActiveTextColor(@ColorRes resId: Int): Builder {
            successAndUseAppButtonStyleSettingBuilder.setActiveTextColor(
                resId
            )
            return baseSetting()
        }

        /**
         * 設定申請按鈕可點擊與不可點擊狀態的背景色與文字色
         *
         * @param builder 使用 [ButtonStyleSetting.Builder]
         * @return 累積之Builder
         */
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            // The stored builder keeps its own identity and calls update with the argument instead
            // of being replaced by it. Because the deprecated setters act on the same nested
            // builder, the final request-button style depends on the order in which those setters
            // and this method are called, as resolved by update.
            requestButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * 設定申請成功頁面使用按鈕狀態的背景色與文字色
         *
         * @param builder 使用 [ButtonStyleSetting.Builder]
         * @return 累積之Builder
         */
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            // Same merge-by-update approach as the request button, applied to the success-page
            // button builder; it clears the default flag even if the given builder holds only
            // defaults.
            successAndUseAppButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * 轉換成Style
         *
         * @return Style
         */
        fun build(): VisitRegisterVerifyCodeStyleSetting {
            // Reads the builder's current state each time, so build() can be called repeatedly.
            // The plain Int fields are copied into the new instance, so later setter calls do not
            // change a setting that was already built. Both nested button styles are built here,
            // and settingIsDefault is passed through so the built object's isDefault matches
            // whether any setter was called.
            return VisitRegisterVerifyCodeStyleSetting(
                titleTextColor = titleTextColor,
                backgroundColor = backgroundColor,
                verifyCodeSendHasDoneInfoTextColor = verifyCodeSendHasDoneInfoTextColor,
                cellphoneTextColor = cellphoneTextColor,
                editTextInputInfoTextColor = editTextInputInfoTextColor,
                editTextBackgroundColor = editTextBackgroundColor,
                editTextTextColor = editTextTextColor,
                editTextHintTextColor = editTextHintTextColor,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                resendButtonEnableTextColor = resendButtonEnableTextColor,
                resendButtonUnableTextColor = resendButtonUnableTextColor,
                verifySuccessImage = verifySuccessImage,
                verifySuccessInfoTextColor = verifySuccessInfoTextColor,
                requestButtonStyleSetting = requestButtonStyleSettingBuilder.build(),
                successAndUseAppButtonStyleSetting = successAndUseAppButtonStyleSettingBuilder.build(),
                settingIsDefault = settingIsDefault
            )
        }

        /**
         * Shared tail of every setter: it clears the default flag before returning this, which
         * keeps chained calls such as setBackgroundColor(a).setEditTextTextColor(b).build()
         * working and makes every customization path, including the deprecated ones, report a
         * non-default result.
         */
        private fun baseSetting(): Builder {
            settingIsDefault = false
            return this
        }

    }
}
