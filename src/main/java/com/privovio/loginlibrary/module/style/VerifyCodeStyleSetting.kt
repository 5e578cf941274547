/*
 * Collects Android resource IDs (colors, a dimension and a drawable) that style a
 * verification-code screen and freezes them into an immutable, Parcelable VerifyCodeStyleSetting.
 * Only the nested Builder can create it, because the constructor is private. The Builder starts
 * from library and platform defaults, and each setter overwrites one ID or edits one of three held
 * ButtonStyleSetting builders. Every setter also clears the default flag, so the built object
 * reports whether anything was customized. Button styles are produced only inside build(), so they
 * reflect every setter call made before that point.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary-constructor properties, so each
 * property type, including ButtonStyleSetting, must be one Parcelize can write. The fields hold
 * resource IDs, not resolved colors or pixel sizes; code that applies the style has to resolve
 * them against a Context.
 */
@Parcelize
class VerifyCodeStyleSetting private constructor(
    internal val titleTextColor: Int,
    internal val backgroundColor: Int,
    internal val verifyCodeDurationTextColor: Int,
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
    internal val isDefault: Boolean,
    internal val unFocusButtonStyleSetting: ButtonStyleSetting
) : Parcelable {

    /**
     * The empty companion object gives other code a VerifyCodeStyleSetting.Companion to attach
     * extension functions to.
     */
    companion object

    /**
     * A mutable collector whose fields begin as the defaults used when a setter is never called.
     * The same Builder can be built more than once, and each build() call reads the current field
     * values.
     */
    class Builder {
        private var titleTextColor: Int = R.color.loginlibrary_generalTextColor
        private var backgroundColor: Int = R.color.loginlibrary_normal_backgroundColor
        private var verifyCodeDurationTextColor: Int = R.color.loginlibrary_generalTextColor
        private var verifyCodeSendHasDoneInfoTextColor: Int =
            R.color.loginlibrary_generalTextColor
        private var cellphoneTextColor: Int = R.color.loginlibrary_verify_account_textColor
        private var editTextInputInfoTextColor: Int = R.color.loginlibrary_generalTextColor
        /**
         * Platform colors from android.R, not from the library's own R, back the edit-text
         * background and text defaults.
         */
        private var editTextBackgroundColor: Int = android.R.color.white
        private var editTextTextColor: Int = android.R.color.black
        private var editTextHintTextColor: Int = R.color.loginlibrary_editText_hint_textColor
        private var editTextBorderColor: Int = android.R.color.transparent
        /**
         * Holds a dimension resource ID, not a pixel width; setEditTextBorderWidth replaces it
         * with another dimension ID.
         */
        private var editTextBorderWidth: Int = R.dimen.loginlibrary_editText_borderWidth
        private var resendButtonEnableTextColor: Int =
            R.color.loginlibrary_reSend_verifyCode_textColor
        private var resendButtonUnableTextColor: Int =
            R.color.loginlibrary_reSend_verifyCode_waiting_textColor
        /**
         * A drawable resource ID for the success image, not a color like most of the other fields.
         */
        private var verifySuccessImage: Int = R.drawable.img_singup_ok
        private var verifySuccessInfoTextColor: Int = R.color.loginlibrary_generalTextColor
        /**
         * This held builder is edited in place by the deprecated request-button setters and by
         * setRequestButtonStyleSettingBuilder, so all of them act on one object in call order.
         */
        private var requestButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()
        /**
         * Declared val and only ever mutated through its own methods; both the deprecated
         * success-button setters and setSuccessAndUseAppButtonStyleSettingBuilder write into this
         * one instance.
         */
        private val successAndUseAppButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()
        /**
         * Unlike the other two button builders, this one starts from
         * ButtonStyleSetting.getUnFocusStyleBuilder() instead of a plain
         * ButtonStyleSetting.Builder().
         */
        private var unFocusButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.getUnFocusStyleBuilder()
        /**
         * Starts true and is copied into isDefault by build(); only baseSetting changes it.
         */
        private var settingIsDefault = true

        /**
         * Each setter uses apply so it returns this Builder for chaining, stores the ID without
         * checking it, and calls baseSetting. For example,
         * Builder().setTitleTextColor(R.color.loginlibrary_generalTextColor).build() has isDefault
         * false even though the color equals the default.
         */
        fun setTitleTextColor(@ColorRes colorId: Int): Builder = apply {
            titleTextColor = colorId
            baseSetting()
        }

        fun setBackgroundColor(@ColorRes colorId: Int): Builder = apply {
            backgroundColor = colorId
            baseSetting()
        }

        fun setVerifyCodeDurationTextColor(@ColorRes colorId: Int): Builder = apply {
            verifyCodeDurationTextColor = colorId
            baseSetting()
        }

        fun setVerifyCodeSendHasDoneInfoTextColor(@ColorRes colorId: Int): Builder = apply {
            verifyCodeSendHasDoneInfoTextColor = colorId
            baseSetting()
        }

        fun setCellphoneTextColor(@ColorRes colorId: Int): Builder = apply {
            cellphoneTextColor = colorId
            baseSetting()
        }

        fun setEditTextInputInfoTextColor(@ColorRes colorId: Int): Builder = apply {
            editTextInputInfoTextColor = colorId
            baseSetting()
        }

        fun setEditTextBackgroundColor(@ColorRes colorId: Int): Builder = apply {
            editTextBackgroundColor = colorId
            baseSetting()
        }

        fun setEditTextTextColor(@ColorRes colorId: Int): Builder = apply {
            editTextTextColor = colorId
            baseSetting()
        }

        fun setEditTextHintTextColor(@ColorRes colorId: Int): Builder = apply {
            editTextHintTextColor = colorId
            baseSetting()
        }

        fun setEditTextBorderColor(@ColorRes colorId: Int): Builder = apply {
            editTextBorderColor = colorId
            baseSetting()
        }

        fun setEditTextBorderWidth(@DimenRes dimenId: Int): Builder = apply {
            editTextBorderWidth = dimenId
            baseSetting()
        }

        fun setResendButtonEnableTextColor(@ColorRes colorId: Int): Builder = apply {
            resendButtonEnableTextColor = colorId
            baseSetting()
        }

        fun setResendButtonUnableTextColor(@ColorRes colorId: Int): Builder = apply {
            resendButtonUnableTextColor = colorId
            baseSetting()
        }

        /**
         * Each deprecated request-button setter forwards one value to the matching setter on
         * requestButtonStyleSettingBuilder and marks the setting as customized.
         */
        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setRequestButtonColor(@ColorRes colorId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setEnableBackgroundColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setRequestButtonActiveColor(@ColorRes colorId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setActiveBackgroundColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setRequestButtonUnableColor(@ColorRes colorId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setUnableBackgroundColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        /**
         * Despite the "Unable" in its name, this forwards to setBorderWidth on the held
         * request-button builder.
         */
        fun setRequestButtonUnableBorderWidth(@DimenRes dimenId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setBorderWidth(dimenId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setRequestButtonTextColor(@ColorRes colorId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setEnableTextColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setRequestButtonActiveTextColor(@ColorRes colorId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setActiveTextColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setRequestButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setRequestButtonUnableTextColor(@ColorRes colorId: Int): Builder = apply {
            requestButtonStyleSettingBuilder.setUnableTextColor(colorId)
            baseSetting()
        }

        /**
         * Takes a drawable resource ID, matching the verifySuccessImage field.
         */
        fun setVerifySuccessImage(@DrawableRes resourceId: Int): Builder = apply {
            verifySuccessImage = resourceId
            baseSetting()
        }

        fun setVerifySuccessInfoTextColor(@ColorRes colorId: Int): Builder = apply {
            verifySuccessInfoTextColor = colorId
            baseSetting()
        }

        /**
         * Each deprecated success-button setter writes a single color into
         * successAndUseAppButtonStyleSettingBuilder, the same builder that
         * setSuccessAndUseAppButtonStyleSettingBuilder updates.
         */
        @Deprecated(
            message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setSuccessAndUseAppButtonColor(@ColorRes colorId: Int): Builder = apply {
            successAndUseAppButtonStyleSettingBuilder.setEnableBackgroundColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setSuccessAndUseAppButtonActiveColor(@ColorRes colorId: Int): Builder = apply {
            successAndUseAppButtonStyleSettingBuilder.setActiveBackgroundColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setSuccessAndUseAppButtonTextColor(@ColorRes colorId: Int): Builder = apply {
            successAndUseAppButtonStyleSettingBuilder.setEnableTextColor(colorId)
            baseSetting()
        }

        @Deprecated(
            message = "Use setSuccessAndUseAppButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        fun setSuccessAndUseAppButtonActiveTextColor(@ColorRes colorId: Int): Builder = apply {
            successAndUseAppButtonStyleSettingBuilder.setActiveTextColor(colorId)
            baseSetting()
        }

        /**
         * 在分組下次送出驗證的按鍵樣式
         */
        fun setRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply {
            // Calls update on the held builder instead of replacing the reference, so values
            // written earlier by the deprecated setters remain in the object that update acts on.
            requestButtonStyleSettingBuilder.update(builder)
            // Marks the setting as customized even when the builder passed in carries only
            // defaults.
            baseSetting()
        }

        /**
         * 在驗證通過的分組送出最後資料的按鍵樣式
         */
        fun setSuccessAndUseAppButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) =
            apply {
                // Like the request-button variant, this updates the held builder in place instead
                // of swapping in the argument.
                successAndUseAppButtonStyleSettingBuilder.update(builder)
                // Passing any builder here makes isDefault false.
                baseSetting()
            }

        /**
         * 未輸入狀態下的按鈕樣式
         */
        fun setUnFocusButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply {
            // Applies update() to the builder taken from ButtonStyleSetting.getUnFocusStyleBuilder()
            // rather than to a builder created only for this Builder.
            unFocusButtonStyleSettingBuilder.update(builder)
            // Clears the default flag whether or not the passed builder changes anything.
            baseSetting()
        }

        /**
         * Calls build() on all three held button builders here, so changes made to them after an
         * earlier build() call show up only in later results. Every scalar field is passed through
         * unchanged.
         */
        fun build(): VerifyCodeStyleSetting {
            // Arguments are named, so reordering constructor parameters cannot silently swap two
            // of the many same-typed Int IDs.
            return VerifyCodeStyleSetting(
                titleTextColor = titleTextColor,
                backgroundColor = backgroundColor,
                verifyCodeDurationTextColor = verifyCodeDurationTextColor,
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
                isDefault = settingIsDefault,
                unFocusButtonStyleSetting = unFocusButtonStyleSettingBuilder.build(),
            )
        }

        // Any customization marks the setting as no longer the default one.
        private fun baseSetting() {
            // Nothing sets the flag back to true, so once any setter runs, every later build()
            // from this Builder reports isDefault false.
            settingIsDefault = false
        }
    }
}
