/*
 * Holds the style of the visitor registration screen as Android resource IDs (colors, and one
 * dimension for the border width), not as resolved color or pixel values, so it can be built from
 * a Builder and passed between components as a Parcelable. The private constructor is reached only
 * through Builder.build and CREATOR.createFromParcel. The Builder starts from library defaults and
 * records whether any setter was called, which the instance exposes as isDefault. writeToParcel
 * and createFromParcel must keep the same field order, with the nested register button style
 * written between policyTextColor and the default flag.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R

/**
 * 訪客註冊的樣式
 */
class VisitRegisterStyleSetting private constructor(
    internal val backgroundColor: Int,
    internal val titleTextColor: Int,
    internal val countryCodeTextColor: Int,
    internal val countryCodeSeparateLineColor: Int,

    internal val editTextTitleInfoTextColor: Int,
    internal val editTextTextColor: Int,
    internal val editTextHintTextColor: Int,
    internal val editTextBorderColor: Int,
    internal val editTextBorderWidth: Int,
    internal val editTextBackgroundColor: Int,
    internal val editTextInvalidBorderColor: Int,
    internal val editTextInvalidTextColor: Int,

    internal val policyTextColor: Int,

    internal val registerButtonStyleSetting: ButtonStyleSetting,

    private val settingIsDefault: Boolean
) : Parcelable {

    // 是否為預設參數
    internal val isDefault: Boolean
        get() = settingIsDefault

    /**
     * Mutable collector with one private field per style value, each already set to a default, so
     * build() works with no setters called. settingIsDefault starts true and is cleared by every
     * setter through baseSetting, even when the value passed equals the default. For example,
     * setBackgroundColor(R.color.visit_bind_normal_backgroundColor) leaves the colors unchanged
     * but still makes isDefault false.
     */
    class Builder() {
        /**
         * 整體背景色 (預設：R.color.visit_bind_normal_backgroundColor)
         */
        private var backgroundColor: Int = R.color.visit_bind_normal_backgroundColor
        /**
         * 標題字顏色
         */
        private var titleTextColor: Int = R.color.visit_bind_generalTextColor

        /**
         * 國碼字顏色 (預設：R.color.visit_bind_countryCode_spinner_textColor)
         */
        private var countryCodeTextColor: Int = R.color.visit_bind_countryCode_spinner_textColor
        /**
         * 國碼分隔線顏色 (預設：R.color.visit_bind_cellphone_divideLineColor)
         */
        private var countryCodeSeparateLineColor: Int = R.color.visit_bind_cellphone_divideLineColor

        /**
         * 輸入欄的Title Info text顏色 (預設：R.color.visit_bind_generalTextColor)
         */
        private var editTextTitleInfoTextColor: Int = R.color.visit_bind_generalTextColor
        /**
         * 輸入欄的字顏色 (預設：android.R.color.black)
         */
        private var editTextTextColor: Int = android.R.color.black
        /**
         * 輸入欄hint的字顏色 (預設：R.color.visit_bind_editText_hint_textColor)
         */
        private var editTextHintTextColor: Int = R.color.visit_bind_editText_hint_textColor
        /**
         * 輸入欄框線的顏色 (預設：android.R.color.transparent)
         */
        private var editTextBorderColor: Int = android.R.color.transparent
        /**
         * 輸入欄框線的寬度 (預設：R.dimen.visit_bind_editText_borderWidth)
         */
        private var editTextBorderWidth: Int = R.dimen.visit_bind_editText_borderWidth

        /**
         * 輸入欄背景色 (預設：android.R.color.white)
         */
        private var editTextBackgroundColor: Int = android.R.color.white

        /**
         * 輸入框錯誤的框線的顏色 (預設：R.color.visit_bind_editText_error_color)
         */
        private var editTextInvalidBorderColor: Int = R.color.visit_bind_editText_error_color
        /**
         * 輸入框錯誤的字顏色 (預設：R.color.visit_bind_editText_error_color)
         */
        private var editTextInvalidTextColor: Int = R.color.visit_bind_editText_error_color

        /**
         * 註冊的底下政策的字樣的顏色(預設：R.color.visit_bind_cellphone_divideLineColor)
         */
        private var policyTextColor: Int = R.color.visit_bind_cellphone_divideLineColor

        /**
         * [註冊]按鈕樣式設定
         */
        private val registerButtonStyleSettingBuilder: ButtonStyleSetting.Builder = ButtonStyleSetting.Builder()

        /**
         * 是否為預設
         */
        private var settingIsDefault: Boolean = true

        /**
         * 設定整體背景色
         */
        fun setBackgroundColor(@ColorRes res: Int) = apply {
            // Only the resource ID is stored; nothing here resolves or checks it, so any Int is
            // accepted apart from lint checks driven by @ColorRes.
            this.backgroundColor = res
            // Every setter ends with this call, so a setter added without it would leave isDefault
            // true even after customisation.
            baseSetting()
        }

        /**
         * 設定標題字顏色
         */
        fun setTitleTextColor(@ColorRes res: Int) = apply {
            this.titleTextColor = res
            baseSetting()
        }

        /**
         * 設定國碼字顏色 (預設：R.color.visit_bind_countryCode_spinner_textColor)
         */
        fun setCountryCodeTextColor(@ColorRes res: Int) = apply {
            this.countryCodeTextColor = res
            baseSetting()
        }

        /**
         * 設定國碼分隔線顏色 (預設：R.color.visit_bind_cellphone_divideLineColor)
         */
        fun setCountryCodeSeparateLineColor(@ColorRes res: Int) = apply {
            this.countryCodeSeparateLineColor = res
            baseSetting()
        }

        /**
         * 設定輸入欄的Title Info text顏色
         */
        fun setEditTextTitleInfoTextColor(@ColorRes res: Int) = apply {
            this.editTextTitleInfoTextColor = res
            baseSetting()
        }

        /**
         * 設定輸入欄的字顏色
         */
        fun setEditTextTextColor(@ColorRes res: Int) = apply {
            this.editTextTextColor = res
            baseSetting()
        }

        /**
         * 設定輸入欄Hint的字顏色
         */
        fun setEditTextHintTextColor(@ColorRes res: Int) = apply {
            this.editTextHintTextColor = res
            baseSetting()
        }

        /**
         * 設定輸入欄框線的顏色 (預設：android.R.color.transparent)
         */
        fun setEditTextBorderColor(@ColorRes res: Int) = apply {
            this.editTextBorderColor = res
            baseSetting()
        }

        /**
         * 設定輸入欄框線的寬度 (預設：R.dimen.visit_bind_editText_borderWidth)
         */
        fun setEditTextBorderWidth(@DimenRes res: Int) = apply {
            // Takes a @DimenRes ID rather than a width in pixels, so the stored value is a
            // reference to be resolved later, like the color fields.
            this.editTextBorderWidth = res
            baseSetting()
        }

        /**
         * 設定輸入欄背景色 (預設：android.R.color.white)
         */
        fun setEditTextBackgroundColor(@ColorRes res: Int) = apply {
            this.editTextBackgroundColor = res
            baseSetting()
        }

        /**
         * 設定輸入框錯誤的框線的顏色
         */
        fun setEditTextInvalidBorderColor(@ColorRes res: Int) = apply {
            this.editTextInvalidBorderColor = res
            baseSetting()
        }

        /**
         * 設定輸入框錯誤的字顏色
         */
        fun setEditTextInvalidTextColor(@ColorRes res: Int) = apply {
            this.editTextInvalidTextColor = res
            baseSetting()
        }

        /**
         * 設定[註冊]按鈕背景顏色
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonBackgroundColor(@ColorRes res: Int) = apply {
            // The deprecated register button setters write straight into the shared
            // registerButtonStyleSettingBuilder instead of a field of this Builder. Here the
            // general background color maps to the enable background color. Their effect can
            // therefore interact with a later or earlier setRegisterButtonStyleSettingBuilder call
            // on that same builder.
            registerButtonStyleSettingBuilder.setEnableBackgroundColor(res)
            baseSetting()
        }

        /**
         * 設定[註冊]按鈕背景顏色(按鈕可使用)
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonActiveColor(@ColorRes res: Int) = apply {
            // Active state background goes to setActiveBackgroundColor on the nested builder.
            registerButtonStyleSettingBuilder.setActiveBackgroundColor(res)
            baseSetting()
        }

        /**
         * 設定[註冊]按鈕背景顏色(按鈕不可使用)
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonUnableColor(@ColorRes res: Int) = apply {
            // Disabled state background goes to setUnableBackgroundColor on the nested builder.
            registerButtonStyleSettingBuilder.setUnableBackgroundColor(res)
            baseSetting()
        }

        /**
         * 設定[註冊]按鈕文字顏色
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonTextColor(@ColorRes res: Int) = apply {
            // The general text color maps to the enable text color of the nested builder.
            registerButtonStyleSettingBuilder.setEnableTextColor(res)
            baseSetting()
        }

        /**
         * 設定[註冊]按鈕文字顏色(按鈕可使用)
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonActiveTextColor(@ColorRes res: Int) = apply {
            // Active state text color goes to setActiveTextColor on the nested builder.
            registerButtonStyleSettingBuilder.setActiveTextColor(res)
            baseSetting()
        }

        /**
         * 設定[註冊]按鈕文字顏色(按鈕不可使用)
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonUnableTextColor(@ColorRes res: Int) = apply {
            // Disabled state text color goes to setUnableTextColor on the nested builder.
            registerButtonStyleSettingBuilder.setUnableTextColor(res)
            baseSetting()
        }

        /**
         * 設定註冊的底下政策的字樣的顏色
         */
        fun setPolicyTextColor(@ColorRes res: Int) = apply {
            this.policyTextColor = res
            baseSetting()
        }

        /**
         * [註冊]按鈕樣式設定
         */
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder) = apply {
            // The internal builder object is kept and asked to update from the one passed in,
            // rather than having its reference replaced, so build() keeps reading the same nested
            // builder that the deprecated setters write to.
            this.registerButtonStyleSettingBuilder.update(builder)
            baseSetting()
        }

        /**
         * 建立
         */
        fun build() = VisitRegisterStyleSetting(
            backgroundColor = backgroundColor,
            titleTextColor = titleTextColor,
            countryCodeTextColor = countryCodeTextColor,
            countryCodeSeparateLineColor = countryCodeSeparateLineColor,

            editTextTitleInfoTextColor = editTextTitleInfoTextColor,
            editTextTextColor = editTextTextColor,
            editTextHintTextColor = editTextHintTextColor,
            editTextBorderColor = editTextBorderColor,
            editTextBorderWidth = editTextBorderWidth,
            editTextBackgroundColor = editTextBackgroundColor,

            editTextInvalidBorderColor = editTextInvalidBorderColor,
            editTextInvalidTextColor = editTextInvalidTextColor,

            policyTextColor = policyTextColor,

            registerButtonStyleSetting = registerButtonStyleSettingBuilder.build(),

            settingIsDefault = settingIsDefault
        )

        /**
         * Only clears the flag; no method in this Builder sets it back to true, so a Builder that
         * has been customised once reports non-default for the rest of its life.
         */
        private fun baseSetting() {
            settingIsDefault = false
        }
    }

    /**
     * Returns 0 because the parcel carries only ints and the nested style, with no file
     * descriptors to flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes thirteen ints in constructor order, then the nested button style, then the flag.
     * Since every field is an Int, swapping two writes here or two reads in createFromParcel would
     * not fail. It would silently place resource IDs into the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(backgroundColor)
        out.writeInt(titleTextColor)
        out.writeInt(countryCodeTextColor)
        out.writeInt(countryCodeSeparateLineColor)

        out.writeInt(editTextTitleInfoTextColor)
        out.writeInt(editTextTextColor)
        out.writeInt(editTextHintTextColor)
        out.writeInt(editTextBorderColor)
        out.writeInt(editTextBorderWidth)
        out.writeInt(editTextBackgroundColor)

        out.writeInt(editTextInvalidBorderColor)
        out.writeInt(editTextInvalidTextColor)

        out.writeInt(policyTextColor)

        // The nested style writes into the same parcel at this position, so createFromParcel must
        // read it right after policyTextColor and before the flag.
        registerButtonStyleSetting.writeToParcel(out, flags)

        // The Boolean is encoded as an Int, 1 for true and 0 for false, and decoded with != 0, so
        // any nonzero value reads back as true.
        out.writeInt(if (settingIsDefault) 1 else 0)
    }

    /**
     * The companion object is named CREATOR because the Android Parcelable mechanism looks up a
     * static field of that name to recreate instances.
     */
    companion object CREATOR : Parcelable.Creator<VisitRegisterStyleSetting> {
        /**
         * Kotlin evaluates named arguments in the order they appear at the call site, so these
         * readInt calls run top to bottom and match the write order in writeToParcel, not the
         * parameter order of the constructor.
         */
        override fun createFromParcel(parcel: Parcel) = VisitRegisterStyleSetting(
            backgroundColor = parcel.readInt(),

            titleTextColor = parcel.readInt(),

            countryCodeTextColor = parcel.readInt(),
            countryCodeSeparateLineColor = parcel.readInt(),

            editTextTitleInfoTextColor = parcel.readInt(),
            editTextTextColor = parcel.readInt(),
            editTextHintTextColor = parcel.readInt(),
            editTextBorderColor = parcel.readInt(),
            editTextBorderWidth = parcel.readInt(),
            editTextBackgroundColor = parcel.readInt(),

            editTextInvalidBorderColor = parcel.readInt(),
            editTextInvalidTextColor = parcel.readInt(),

            policyTextColor = parcel.readInt(),

            registerButtonStyleSetting = ButtonStyleSetting.CREATOR.createFromParcel(parcel),
            settingIsDefault = parcel.readInt() != 0
        )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects for typed
         * arrays, and the framework fills it in afterwards.
         */
        override fun newArray(size: Int): Array<VisitRegisterStyleSetting?> {
            return arrayOfNulls(size)
        }
    }
}
