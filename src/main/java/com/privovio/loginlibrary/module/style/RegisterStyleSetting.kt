/*
 * Holds the resource IDs that style the registration screen, covering colors, a border-width
 * dimension, drawables, a suggestion string, four button styles and a few on/off switches. Callers
 * set these through the nested Builder, whose setters change one value each and also clear the
 * "default" flag. build() then freezes the values into an instance whose properties are visible
 * only inside the module. The instance is Parcelable so it can travel between Android components,
 * and writeToParcel and Creator must read and write the same fields in the same order.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.privovio.loginlibrary.R

/**
 * The constructor is private, so outside code can only get an instance through Builder.build() or
 * through Creator reading a Parcel. Kotlin lets nested classes call a private constructor of their
 * outer class. Every Int property is a resource ID, not a resolved color or pixel value, so the
 * screen that consumes it must resolve each one against a Context.
 */
class RegisterStyleSetting private constructor(
    internal val backgroundColor: Int,
    internal val titleTextColor: Int,
    internal val pageInfoTextColor: Int,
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
    internal val separateLineColor: Int,
    internal val separateTextColor: Int,
    internal val cellphoneToEmailButtonImage: Int,
    internal val emailToCellphoneButtonImage: Int,
    internal val guestIconColor: Int,
    internal val policyTextColor: Int,
    internal val policyCheckedColor: Int,
    internal val registerButtonStyleSetting: ButtonStyleSetting,
    internal val cellphoneToEmailButtonStyleSetting: ButtonStyleSetting,
    internal val emailToCellphoneButtonStyleSetting: ButtonStyleSetting,
    internal val guestButtonStyleSetting: ButtonStyleSetting,
    internal val registerIsNeedGuest: Boolean,
    internal val registryCellphoneSuggestText: Int,
    internal val registryCellphoneSuggestTextColor: Int,
    internal val isDefault: Boolean,
    internal val borderForGoogleLoginButton: Boolean,
    internal val alreadyHasAccountHintTextColor: Int,
) : Parcelable {
    // A mutable, chainable builder in which every setter returns the same Builder instance. A
    // builder can be reused: each build() call snapshots the current values and calls build()
    // again on the four nested button builders.
    class Builder {

        private var borderForGoogleLoginButton: Boolean = false
        /**
         * Each default is a resource ID from the library's own R class or from android.R, and
         * nothing is resolved until the settings are used.
         */
        private var backgroundColor = R.color.loginlibrary_normal_backgroundColor
        private var titleTextColor = R.color.loginlibrary_generalTextColor
        private var pageInfoTextColor = R.color.loginlibrary_generalTextColor
        private var countryCodeTextColor =
            R.color.loginlibrary_countryCode_spinner_textColor
        private var countryCodeSeparateLineColor =
            R.color.loginlibrary_cellphone_divideLineColor

        private var editTextTitleInfoTextColor =
            R.color.loginlibrary_generalTextColor
        private var editTextTextColor = android.R.color.black
        private var editTextBorderColor = android.R.color.transparent
        /**
         * This holds a dimension resource ID, so the width depends on the dimens the app resolves
         * at runtime rather than on a fixed pixel count.
         */
        private var editTextBorderWidth = R.dimen.loginlibrary_editText_borderWidth
        private var editTextBackgroundColor = android.R.color.white
        private var editTextHintTextColor = R.color.loginlibrary_editText_hint_textColor
        private var editTextInvalidBorderColor =
            R.color.loginlibrary_editText_error_color
        private var editTextInvalidTextColor = R.color.loginlibrary_editText_error_color

        private var separateLineColor =
            R.color.loginlibrary_generalTextColor
        private var separateTextColor =
            R.color.loginlibrary_generalTextColor
        private var cellphoneToEmailButtonImage =
            R.drawable.icon_signup_email
        private var emailToCellphoneButtonImage =
            R.drawable.icon_signup_cellphone
        /**
         * This default is the light-style icon color, which matches the light guest button builder
         * created further down. setGuestButtonStyle changes both together.
         */
        private var guestIconColor =
            R.color.loginlibrary_guest_button_light_textColor
        private var policyTextColor =
            R.color.loginlibrary_cellphone_divideLineColor
        private var policyCheckedColor =
            R.color.loginlibrary_sendRequest_button_enable_color

        /**
         * This builder starts from plain ButtonStyleSetting.Builder defaults. The two
         * switch-button builders below instead preset enable and active background colors.
         */
        private val registerButtonStyleSettingBuilder = ButtonStyleSetting.Builder()

        /**
         * Both switch buttons start with the same secondary enable and active background colors,
         * so they look alike until one of them is customised.
         */
        private val cellphoneToEmailButtonStyleSettingBuilder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_active_color)

        private val emailToCellphoneButtonStyleSettingBuilder =
            ButtonStyleSetting.Builder()
                .setEnableBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_enable_color)
                .setActiveBackgroundColor(R.color.loginlibrary_secondary_sendRequest_button_active_color)

        /**
         * The builder starts with isBlack = false, which pairs with the light guestIconColor
         * default set above.
         */
        private val guestButtonStyleSettingBuilder =
            ButtonStyleSetting.getGuestStyleBuilder(isBlack = false)

        private var registryCellphoneSuggestText = R.string.loginlibrary_registry_cellphone_suggestion_word
        private var registryCellphoneSuggestTextColor = R.color.loginlibrary_registry_cellphone_suggest_textColor
        private var registerIsNeedGuest = true
        /**
         * Stays true only while no setter has been called. It ends up as isDefault, which is also
         * written to and read back from the Parcel.
         */
        private var settingIsDefault = true

        private var alreadyHasAccountHintTextColor = R.color.loginlibrary_registry_divideLine_color

        /**
         * Every setter follows this pattern: store the given ID, then return baseSetting(), which
         * clears settingIsDefault. The new value is not checked against the annotated resource
         * type beyond what lint enforces.
         */
        fun setBackgroundColor(@ColorRes resId: Int): Builder {
            backgroundColor = resId
            return baseSetting()
        }

        fun setTitleTextColor(@ColorRes resId: Int): Builder {
            titleTextColor = resId
            return baseSetting()
        }

        fun setPageInfoTextColor(@ColorRes resId: Int): Builder {
            pageInfoTextColor = resId
            return baseSetting()
        }

        fun setCountryCodeTextColor(@ColorRes resId: Int): Builder {
            countryCodeTextColor = resId
            return baseSetting()
        }

        fun setCountryCodeSeparateLineColor(@ColorRes resId: Int): Builder {
            countryCodeSeparateLineColor = resId
            return baseSetting()
        }

        fun setEditTextTitleInfoTextColor(@ColorRes resId: Int): Builder {
            editTextTitleInfoTextColor = resId
            return baseSetting()
        }

        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            editTextTextColor = resId
            return baseSetting()
        }

        fun setEditTextHintTextColor(@ColorRes resId: Int): Builder {
            editTextHintTextColor = resId
            return baseSetting()
        }

        /**
         * Edit text border color
         */
        fun setEditTextBorderColor(@ColorRes resId: Int): Builder {
            editTextBorderColor = resId
            return baseSetting()
        }

        /**
         * Edit text border width resource id
         *
         * @param resId resource id should be dimen value.
         */
        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            editTextBorderWidth = resId
            return baseSetting()
        }

        fun setEditTextBackgroundColor(@ColorRes resId: Int): Builder {
            editTextBackgroundColor = resId
            return baseSetting()
        }

        fun setEditTextInvalidBorderColor(@ColorRes resId: Int): Builder {
            editTextInvalidBorderColor = resId
            return baseSetting()
        }

        fun setEditTextInvalidTextColor(@ColorRes resId: Int): Builder {
            editTextInvalidTextColor = resId
            return baseSetting()
        }

        /**
         * Each of these register-button setters writes a single property into the held
         * registerButtonStyleSettingBuilder instead of into a field of this builder. Like the
         * other setters, they also mark the setting as non-default.
         */
        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonBackgroundColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonActiveColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonUnableColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setUnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonTextColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonActiveTextColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setRegisterButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRegisterButtonUnableTextColor(@ColorRes resId: Int): Builder {
            registerButtonStyleSettingBuilder.setUnableTextColor(resId)
            return baseSetting()
        }

        fun setSeparateLineColor(@ColorRes resId: Int): Builder {
            separateLineColor = resId
            return baseSetting()
        }

        fun setSeparateTextColor(@ColorRes resId: Int): Builder {
            separateTextColor = resId
            return baseSetting()
        }

        /**
         * Same pattern as the register-button setters, but applied to
         * cellphoneToEmailButtonStyleSettingBuilder.
         */
        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setCellphoneToEmailButtonBackgroundColor(@ColorRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setCellphoneToEmailButtonActiveColor(@ColorRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setCellphoneToEmailButtonTextColor(@ColorRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setCellphoneToEmailButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setCellphoneToEmailButtonActiveTextColor(@ColorRes resId: Int): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        fun setCellphoneToEmailButtonImage(@DrawableRes resId: Int): Builder {
            cellphoneToEmailButtonImage = resId
            return baseSetting()
        }

        /**
         * Same pattern, applied to emailToCellphoneButtonStyleSettingBuilder.
         */
        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setEmailToCellphoneButtonBackgroundColor(@ColorRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setEmailToCellphoneButtonActiveColor(@ColorRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setEmailToCellphoneButtonTextColor(@ColorRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        @Deprecated("Use setEmailToCellphoneButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setEmailToCellphoneButtonActiveTextColor(@ColorRes resId: Int): Builder {
            emailToCellphoneButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        fun setEmailToCellphoneButtonImage(@DrawableRes resId: Int): Builder {
            emailToCellphoneButtonImage = resId
            return baseSetting()
        }

        fun setPolicyTextColor(@ColorRes resId: Int): Builder {
            policyTextColor = resId
            return baseSetting()
        }

        fun setPolicyCheckedColor(@ColorRes resId: Int): Builder {
            policyCheckedColor = resId
            return baseSetting()
        }

        /**
         * The held builder is a val, so the caller's builder is passed to update() rather than
         * replacing the reference. Which values are copied over is decided by
         * ButtonStyleSetting.Builder.update.
         */
        fun setRegisterButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            registerButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        fun setCellphoneToEmailButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            cellphoneToEmailButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        fun setEmailToCellphoneButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            emailToCellphoneButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * Set style for use guest login button
         *
         * @param isDark
         */
        fun setGuestButtonStyle(isDark: Boolean): Builder {
            // A fresh guest style builder is created for the chosen shade and merged into the held
            // one through update().
            guestButtonStyleSettingBuilder.update(
                ButtonStyleSetting.getGuestStyleBuilder(
                    isBlack = isDark
                )
            )

            // The icon color is switched together with the button style, so the guest icon always
            // uses the text color of the same shade as the button.
            guestIconColor = if (isDark) {
                R.color.loginlibrary_guest_button_dark_textColor
            } else {
                R.color.loginlibrary_guest_button_light_textColor
            }
            return baseSetting()
        }

        /**
         * Passing false still marks the setting as non-default, because every setter goes through
         * baseSetting().
         */
        fun setRegisterIsNeedGuest(isNeed: Boolean): Builder {
            registerIsNeedGuest = isNeed
            return baseSetting()
        }

        fun setRegistryCellphoneSuggestText(@StringRes resId: Int): Builder {
            registryCellphoneSuggestText = resId
            return baseSetting()
        }

        fun setRegistryCellphoneSuggestTextColor(@ColorRes resId: Int): Builder {
            registryCellphoneSuggestTextColor = resId
            return baseSetting()
        }

        /**
         * Google 登入按鈕是否要顯示邊框,預設是 false 不要顯示
         *
         * @param showBorder
         */
        fun setBorderForGoogleLoginButton(showBorder: Boolean): Builder {
            borderForGoogleLoginButton = showBorder
            return baseSetting()
        }

        /**
         * 控制註冊頁面下方已有帳號提示的 hint 字體顏色,預設為 loginlibrary_registry_divideLine_color
         *
         * @param alreadyHasAccountHintTextColor here should be color resource id.
         */
        fun setAlreadyHasAccountHintTextColor(@ColorRes alreadyHasAccountHintTextColor: Int): Builder {
            this.alreadyHasAccountHintTextColor = alreadyHasAccountHintTextColor
            return baseSetting()
        }

        /**
         * Each call builds new ButtonStyleSetting objects from the nested builders, so changes
         * made to this Builder after build() do not affect instances that were already returned.
         * settingIsDefault is passed on as isDefault.
         */
        fun build(): RegisterStyleSetting {
            return RegisterStyleSetting(
                backgroundColor = backgroundColor,
                titleTextColor = titleTextColor,
                pageInfoTextColor = pageInfoTextColor,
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
                separateLineColor = separateLineColor,
                separateTextColor = separateTextColor,
                cellphoneToEmailButtonImage = cellphoneToEmailButtonImage,
                emailToCellphoneButtonImage = emailToCellphoneButtonImage,
                guestIconColor = guestIconColor,
                policyTextColor = policyTextColor,
                policyCheckedColor = policyCheckedColor,
                registerButtonStyleSetting = registerButtonStyleSettingBuilder.build(),
                cellphoneToEmailButtonStyleSetting = cellphoneToEmailButtonStyleSettingBuilder.build(),
                emailToCellphoneButtonStyleSetting = emailToCellphoneButtonStyleSettingBuilder.build(),
                guestButtonStyleSetting = guestButtonStyleSettingBuilder.build(),
                registerIsNeedGuest = registerIsNeedGuest,
                registryCellphoneSuggestText = registryCellphoneSuggestText,
                registryCellphoneSuggestTextColor = registryCellphoneSuggestTextColor,
                isDefault = settingIsDefault,
                borderForGoogleLoginButton = borderForGoogleLoginButton,
                alreadyHasAccountHintTextColor = alreadyHasAccountHintTextColor
            )
        }

        /**
         * apply runs the block and returns this Builder, which lets each setter end with a single
         * call. Any setter call counts as a change, even if it stores the default value. For
         * example, Builder().build() has isDefault true, but
         * Builder().setBackgroundColor(R.color.loginlibrary_normal_backgroundColor).build() has
         * isDefault false even though the color is the same.
         */
        private fun baseSetting() = apply {
            settingIsDefault = false
        }

    }

    // Returns 0 because only ints and nested settings are written, with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The write order is a contract with Creator.createFromParcel: 20 ints, then four nested
    // button settings, then six ints. If a write is added, removed or reordered without the
    // matching read, every later value shifts. For example, dropping titleTextColor would make
    // pageInfoTextColor be read into titleTextColor.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(backgroundColor)
        out.writeInt(titleTextColor)
        out.writeInt(pageInfoTextColor)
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
        out.writeInt(separateLineColor)
        out.writeInt(separateTextColor)
        out.writeInt(cellphoneToEmailButtonImage)
        out.writeInt(emailToCellphoneButtonImage)
        out.writeInt(guestIconColor)
        out.writeInt(policyTextColor)
        out.writeInt(policyCheckedColor)
        // Each nested setting writes into the same Parcel, and the matching
        // CREATOR.createFromParcel must consume exactly what it wrote so the ints after it line
        // up.
        registerButtonStyleSetting.writeToParcel(out, flags)
        cellphoneToEmailButtonStyleSetting.writeToParcel(out, flags)
        emailToCellphoneButtonStyleSetting.writeToParcel(out, flags)
        guestButtonStyleSetting.writeToParcel(out, flags)
        // Booleans are written as 1 or 0, and createFromParcel turns them back into booleans with
        // != 0.
        out.writeInt(if (registerIsNeedGuest) 1 else 0)
        out.writeInt(registryCellphoneSuggestText)
        out.writeInt(registryCellphoneSuggestTextColor)
        out.writeInt(if (isDefault) 1 else 0)
        out.writeInt(if (borderForGoogleLoginButton) 1 else 0)
        out.writeInt(alreadyHasAccountHintTextColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegisterStyleSetting> = Creator()
    }

    // Rebuilds an instance by reading values in the exact order that writeToParcel wrote them.
    class Creator : Parcelable.Creator<RegisterStyleSetting> {
        /**
         * Kotlin evaluates named arguments in the order they are written, so the readInt calls run
         * top to bottom and match the write sequence. The four button settings are read in the
         * middle, in the same order as they were written. Any nonzero int read for a boolean
         * becomes true.
         */
        override fun createFromParcel(parcel: Parcel): RegisterStyleSetting {
            return RegisterStyleSetting(
                backgroundColor = parcel.readInt(),
                titleTextColor = parcel.readInt(),
                pageInfoTextColor = parcel.readInt(),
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
                separateLineColor = parcel.readInt(),
                separateTextColor = parcel.readInt(),
                cellphoneToEmailButtonImage = parcel.readInt(),
                emailToCellphoneButtonImage = parcel.readInt(),
                guestIconColor = parcel.readInt(),
                policyTextColor = parcel.readInt(),
                policyCheckedColor = parcel.readInt(),
                registerButtonStyleSetting = ButtonStyleSetting.CREATOR.createFromParcel(parcel),
                cellphoneToEmailButtonStyleSetting = ButtonStyleSetting.CREATOR.createFromParcel(
                    parcel
                ),
                emailToCellphoneButtonStyleSetting = ButtonStyleSetting.CREATOR.createFromParcel(
                    parcel
                ),
                guestButtonStyleSetting = ButtonStyleSetting.CREATOR.createFromParcel(parcel),
                registerIsNeedGuest = parcel.readInt() != 0,
                registryCellphoneSuggestText = parcel.readInt(),
                registryCellphoneSuggestTextColor = parcel.readInt(),
                isDefault = parcel.readInt() != 0,
                borderForGoogleLoginButton = parcel.readInt() != 0,
                alreadyHasAccountHintTextColor = parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, which Parcel fills when it
         * reads typed arrays.
         */
        override fun newArray(size: Int): Array<RegisterStyleSetting?> {
            return arrayOfNulls(size)
        }
    }

}
