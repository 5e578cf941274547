/*
 * Holds the forgot-password screen's color and dimension resource IDs as a Parcelable value, built
 * only through its Builder. It includes a nested ButtonStyleSetting for the next-step button. The
 * Builder starts every field at a library default and keeps settingIsDefault true until any setter
 * runs. Each setter stores its value and then passes through baseSetting(), which clears that
 * flag, so the built object records whether the caller customized anything. Next-step button
 * values live in an inner ButtonStyleSetting.Builder that both the forwarding setters and
 * setNextStepButtonStyleSettingBuilder write into, and build() turns it into a ButtonStyleSetting
 * at that moment.
 */
package com.privovio.loginlibrary.module.style

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * The constructor is private, so Builder.build() is the only way to create an instance. Parcelize
 * generates the Parcel code for all eighteen constructor properties, including the nested button
 * style, which is Parcelable too.
 */
@SuppressLint("ParcelCreator")
@Parcelize
class ForgotPasswordStyleSetting private constructor(
    /**
     * 背景顏色
     */
    internal val backgroundColor: Int,
    /**
     * 標題文字顏色
     */
    internal val titleColor: Int,
    /**
     * 頁碼文字顏色
     */
    internal val pageInfoTextColor: Int,
    /**
     * 選項卡的 Indicator
     */
    internal val tabIndicatorColor: Int,
    /**
     * 選項卡選中的文字顏色
     */
    internal val selectedTabTextColor: Int,
    /**
     * 選項卡未選中的顏色
     */
    internal val unselectedTabBackground: Int,
    /**
     * 選項卡未選中的文字顏色
     */
    internal val unselectedTabTextColor: Int,
    /**
     * 選項卡的邊框顏色
     */
    internal val tabBorderColor: Int,
    /**
     * 選項卡的邊框寬度
     */
    internal val tabBorderWidth: Int,
    /**
     * 輸入框的提示文字顏色
     */
    internal val editTextHintTextColor: Int,
    /**
     * 輸入框中輸入文字的顏色
     */
    internal val editTextTextColor: Int,
    /**
     * 輸入框的邊框顏色
     */
    internal val editTextBorderColor: Int,
    /**
     * 輸入框邊框的寬度
     */
    internal val editTextBorderWidth: Int,
    /**
     * 輸入框的背景顏色
     */
    internal val editTextBackgroundColor: Int,
    /**
     * 國碼選單的文字顏色
     */
    internal val countryCodeTextColor: Int,
    /**
     * 國碼選單旁的線條顏色
     */
    internal val countryCodeSeparateLineColor: Int,
    /**
     * 下一步按鈕的樣式
     */
    internal val nextStepButtonStyleSetting: ButtonStyleSetting,
    /**
     * 此樣式是否為預設
     */
    private var settingIsDefault: Boolean
) : Parcelable {

    /**
     * 此樣式是否為預設
     */
    internal val isDefault
        get() = settingIsDefault

    /**
     * Every field starts at a library resource, so build() with no setter called gives the default
     * style with isDefault true. The flag tracks calls, not values: setting a field to the very
     * resource it already holds still marks the style as non-default.
     */
    class Builder {
        /**
         * 背景顏色
         */
        @ColorRes
        private var backgroundColor = R.color.loginlibrary_normal_backgroundColor

        /**
         * 標題文字顏色
         */
        @ColorRes
        private var titleColor = R.color.loginlibrary_generalTextColor

        /**
         * 頁碼文字顏色
         */
        @ColorRes
        private var pageInfoTextColor = R.color.loginlibrary_generalTextColor

        /**
         * 選項卡的 Indicator
         */
        @ColorRes
        private var tabIndicatorColor = R.color.colorAccent

        /**
         * 選項卡選中後的文字顏色
         */
        @ColorRes
        private var selectedTabTextColor = R.color.loginlibrary_generalTextColor

        /**
         * 選項卡未選中的背景顏色
         */
        @ColorRes
        private var unselectedTabBackground = android.R.color.transparent

        /**
         * 選項卡未選中的文字顏色
         */
        @ColorRes
        private var unselectedTabTextColor = R.color.loginlibrary_forgot_password_unselected_tabTextColor

        /**
         * 選項卡的邊框顏色
         */
        @ColorRes
        private var tabBorderColor = R.color.colorAccent

        /**
         * 選項卡的邊框寬度
         */
        @DimenRes
        private var tabBorderWidth = R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth

        /**
         * 輸入框的提示文字顏色
         */
        @ColorRes
        private var editTextHintTextColor = R.color.loginlibrary_editText_hint_textColor

        /**
         * 輸入框中輸入文字的顏色
         */
        @ColorRes
        private var editTextTextColor = android.R.color.black

        /**
         * 輸入框的邊框顏色
         */
        @ColorRes
        private var editTextBorderColor = android.R.color.transparent

        /**
         * 輸入框邊框的寬度
         */
        @DimenRes
        private var editTextBorderWidth = R.dimen.loginlibrary_editText_borderWidth

        /**
         * 輸入框的背景顏色
         */
        @ColorRes
        private var editTextBackgroundColor = android.R.color.white

        /**
         * 國碼選單的文字顏色
         */
        @ColorRes
        private var countryCodeTextColor = R.color.loginlibrary_countryCode_spinner_textColor

        /**
         * 國碼選單旁的線條顏色
         */
        @ColorRes
        private var countryCodeSeparateLineColor = R.color.loginlibrary_cellphone_divideLineColor

        /**
         * 下一步按鈕的樣式
         */
        private val nextStepButtonStyleSettingBuilder = ButtonStyleSetting.Builder()

        /**
         * 此樣式是否為預設
         */
        private var settingIsDefault = true

        /**
         * 背景顏色
         */
        @ColorRes
        fun setBackgroundColor(resId: Int): Builder {
            // Each setter stores its value first and then returns through baseSetting(). That call
            // both clears the default flag and supplies the this used for chaining.
            backgroundColor = resId
            return baseSetting()
        }

        /**
         * 標題文字顏色
         */
        @ColorRes
        fun setTitleColor(resId: Int): Builder {
            titleColor = resId
            return baseSetting()
        }

        /**
         * Page info 顏色
         */
        @ColorRes
        fun setPageInfoTextColor(resId: Int): Builder {
            pageInfoTextColor = resId
            return baseSetting()
        }

        /**
         * 選項版 indicator 顏色
         */
        @ColorRes
        fun setTabIndicatorColor(resId: Int): Builder {
            tabIndicatorColor = resId
            return baseSetting()
        }

        /**
         * 選項卡選中時的文字顏色
         */
        @ColorRes
        fun setSelectedTabTextColor(resId: Int): Builder {
            // Clears settingIsDefault through baseSetting, as the other setters do.
            selectedTabTextColor = resId
            return baseSetting()
        }

        /**
         * 選項卡未選中時的文字背景
         */
        @ColorRes
        fun setUnselectedTabBackground(resId: Int): Builder {
            // Also clears settingIsDefault, as setSelectedTabTextColor does.
            unselectedTabBackground = resId
            return baseSetting()
        }

        /**
         * 選項卡未選中時的文字顏色
         */
        @ColorRes
        fun setUnselectedTabTextColor(resId: Int): Builder {
            unselectedTabTextColor = resId
            return baseSetting()
        }

        /**
         * 選項卡邊線
         */
        @ColorRes
        fun setTabBorderColor(resId: Int): Builder {
            tabBorderColor = resId
            return baseSetting()
        }

        /**
         * 選項卡邊線寬度
         */
        @DimenRes
        fun setTabBorderWidth(resId: Int): Builder {
            // Takes a dimension resource ID; both border widths are stored as IDs, like the
            // colors.
            tabBorderWidth = resId
            return baseSetting()
        }

        /**
         * 提示文字顏色
         */
        @ColorRes
        fun setEditTextHintTextColor(resId: Int): Builder {
            editTextHintTextColor = resId
            return baseSetting()
        }

        /**
         * 輸入文字顏色
         */
        @ColorRes
        fun setEditTextTextColor(resId: Int): Builder {
            // This sets only the typed text; the hint has its own color, set in
            // setEditTextHintTextColor.
            editTextTextColor = resId
            return baseSetting()
        }

        /**
         * 輸入框邊線
         */
        @ColorRes
        fun setEditTextBorderColor(resId: Int): Builder {
            editTextBorderColor = resId
            return baseSetting()
        }

        /**
         * 輸入框邊線寬度
         */
        @DimenRes
        fun setEditTextBorderWidth(resId: Int): Builder {
            editTextBorderWidth = resId
            return baseSetting()
        }

        /**
         * 輸入框背景
         */
        @ColorRes
        fun setEditTextBackgroundColor(resId: Int): Builder {
            editTextBackgroundColor = resId
            return baseSetting()
        }

        /**
         * 國碼文字顏色
         */
        @ColorRes
        fun setCountryCodeTextColor(resId: Int): Builder {
            countryCodeTextColor = resId
            return baseSetting()
        }

        /**
         * 國碼分隔線顏色
         */
        @ColorRes
        fun setCountryCodeSeparateLineColor(resId: Int): Builder {
            countryCodeSeparateLineColor = resId
            return baseSetting()
        }

        /**
         * 下一步按鈕背景色
         *
         * @see setNextStepButtonStyleSettingBuilder
         */
        @Deprecated(
            message = "Use setNextStepButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        @ColorRes
        fun setNextStepButtonColor(resId: Int): Builder {
            // Forwards to the nested button builder instead of a field of this class, so the value
            // ends up as the enable background of nextStepButtonStyleSetting. It also clears the
            // default flag.
            nextStepButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        /**
         * 下一步按鈕提示顏色
         *
         * @see setNextStepButtonStyleSettingBuilder
         */
        @Deprecated(
            message = "Use setNextStepButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        @ColorRes
        fun setNextStepButtonActiveColor(resId: Int): Builder {
            // Writes the nested builder's active background. A later
            // setNextStepButtonStyleSettingBuilder call overwrites it, because update() copies all
            // fields.
            nextStepButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        /**
         * 下一步按鈕不可點擊顏色
         *
         * @see setNextStepButtonStyleSettingBuilder
         */
        @Deprecated(
            message = "Use setNextStepButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        @ColorRes
        fun setNextStepButtonUnableColor(resId: Int): Builder {
            // Maps to the nested builder's unable background; this is the only forwarding setter
            // that reaches that field.
            nextStepButtonStyleSettingBuilder.setUnableBackgroundColor(resId)
            return baseSetting()
        }

        /**
         * 下一步按鈕文字顏色
         *
         * @see setNextStepButtonStyleSettingBuilder
         */
        @Deprecated(
            message = "Use setNextStepButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        @ColorRes
        fun setNextStepButtonTextColor(resId: Int): Builder {
            // Maps to the nested builder's enable text color; active and unable text colors have
            // their own forwarding setters below.
            nextStepButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        /**
         * 下一步按鈕提示文字顏色
         *
         * @see setNextStepButtonStyleSettingBuilder
         */
        @Deprecated(
            message = "Use setNextStepButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        @ColorRes
        fun setNextStepButtonActiveTextColor(resId: Int): Builder {
            // Maps to the nested builder's active text color.
            nextStepButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        /**
         * 下一步按鈕不可點擊文字顏色
         *
         * @see setNextStepButtonStyleSettingBuilder
         */
        @Deprecated(
            message = "Use setNextStepButtonStyleSettingBuilder. Will remove after 2024/01/30"
        )
        @ColorRes
        fun setNextStepButtonUnableTextColor(resId: Int): Builder {
            // Maps to the nested builder's unable text color. The nested border colors and border
            // width have no forwarding setter and can only be changed through
            // setNextStepButtonStyleSettingBuilder.
            nextStepButtonStyleSettingBuilder.setUnableTextColor(resId)
            return baseSetting()
        }

        /**
         * Copies the given builder's values into the held builder instead of keeping a reference,
         * so changes made to the argument after this call are not seen by build(). Order with the
         * forwarding setters matters. Calling setNextStepButtonColor(A) and then this method with
         * a builder left at defaults gives the default enable background. The reverse order keeps
         * A.
         */
        fun setNextStepButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            nextStepButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * Builds the nested button style now, from the inner builder's current state, and copies
         * the flag. The builder can be reused, and each build() call makes new instances.
         */
        fun build(): ForgotPasswordStyleSetting {
            return ForgotPasswordStyleSetting(
                backgroundColor = backgroundColor,
                titleColor = titleColor,
                pageInfoTextColor = pageInfoTextColor,
                tabIndicatorColor = tabIndicatorColor,
                selectedTabTextColor = selectedTabTextColor,
                unselectedTabBackground = unselectedTabBackground,
                unselectedTabTextColor = unselectedTabTextColor,
                tabBorderColor = tabBorderColor,
                tabBorderWidth = tabBorderWidth,
                editTextHintTextColor = editTextHintTextColor,
                editTextTextColor = editTextTextColor,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                editTextBackgroundColor = editTextBackgroundColor,
                countryCodeTextColor = countryCodeTextColor,
                countryCodeSeparateLineColor = countryCodeSeparateLineColor,
                nextStepButtonStyleSetting = nextStepButtonStyleSettingBuilder.build(),
                settingIsDefault = settingIsDefault
            )
        }

        /**
         * 應用此設置後，表示樣式不為預設
         */
        private fun baseSetting(): Builder {
            // Every public setter ends here, and nothing sets the flag back to true. Once cleared,
            // it stays false for every later build from this builder.
            settingIsDefault = false
            return this
        }
    }
}
