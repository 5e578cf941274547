/*
 * Holds the resource ids and flags that style the login page and the first-use page as an
 * immutable value. A Builder fills the value in, and the value can travel between Android
 * components as a Parcelable. The Builder starts with library defaults. Each setter replaces one
 * value and also clears the settingIsDefault flag through baseSetting. build copies everything
 * into the private constructor and builds the two nested ButtonStyleSetting builders at that
 * moment. writeToParcel and Creator.createFromParcel must walk the same 31 constructor values in
 * the same order, which is also the constructor's parameter order because createFromParcel passes
 * its arguments by position.
 */
package com.privovio.loginlibrary.module.style

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.privovio.loginlibrary.R

/**
 * The constructor is private, so instances come only from Builder.build or
 * Creator.createFromParcel. The Int parameters are Android resource ids, not resolved colors,
 * drawables or pixel sizes, so readers must resolve them against a Context. The properties are
 * internal vals: code outside this module cannot read them, and nothing changes them after
 * construction.
 */
class LoginStyleSetting private constructor(
    @DrawableRes internal val backgroundImgResId: Int,
    @DrawableRes internal val topBackgroundImgResId: Int,
    @DrawableRes internal val topAppLogoImgResId: Int,

    @ColorRes internal val editTextBackgroundColor: Int,
    @ColorRes internal val editTextTextColor: Int,
    @ColorRes internal val editTextHintColorLogin: Int,
    @ColorRes internal val editTextBorderColor: Int,
    @DimenRes internal val editTextBorderWidth: Int,
    @DrawableRes internal val editTextLoginAccountStartNoInputDrawable: Int,
    @DrawableRes internal val editTextLoginAccountStartActiveDrawable: Int,
    @DrawableRes internal val editTextLoginPasswordStartNoInputDrawable: Int,
    @DrawableRes internal val editTextLoginPasswordStartActiveDrawable: Int,

    @ColorRes internal val forgotPasswordTextColor: Int,
    @ColorRes internal val registryTextColor: Int,

    @ColorRes internal val rememberTextColor: Int,
    @DrawableRes internal val loginRememberPasswordSwitchOnBackground: Int,
    @DrawableRes internal val loginRememberPasswordSwitchOffBackground: Int,

    @ColorRes internal val operationAreaBackgroundColor: Int,

    internal val pageCanClose: Boolean,
    @DrawableRes internal val pageCloseIconDrawable: Int,

    internal val loginRequestButtonStyleSetting: ButtonStyleSetting,

    @ColorRes internal val firstUseBackgroundResId: Int,
    @DrawableRes internal val firstUseTopLogoImg: Int,
    internal val firstUseButtonStyleSetting: ButtonStyleSetting,
    @ColorRes internal val firstUseHasAccountTextColor: Int,
    internal val firstUseCanClose: Boolean,
    @DrawableRes internal val firstUsePageCloseIconDrawable: Int,
    private val settingIsDefault: Boolean,
    @ColorRes internal val loginMethodDividerAndTextColor: Int,
    internal val borderForGoogleLoginButton: Boolean,
    @ColorRes internal val accountShowHideSignColor: Int
) : Parcelable {

    // True only when none of the producing Builder's setters was called. baseSetting clears the
    // flag even when a setter receives the default value, so
    // Builder().setRegistryTextColor(R.color.loginlibrary_generalTextColor).build() reports false
    // while Builder().build() reports true.
    internal val isDefault: Boolean
        get() = settingIsDefault

    // Mutable collector of style values. Every setter returns this same Builder so calls can be
    // chained. build can be called more than than once, and each call yields a new
    // LoginStyleSetting from the values set so far.
    class Builder {
        private var borderForGoogleLoginButton = false
        private var firstUseCanClose = false
        /**
         * Both close flags also turn true as a side effect of the icon setters
         * setPageCloseIconDrawable and setFirstUsePageCloseIconDrawable, not only through their
         * own setters.
         */
        private var pageCanClose = false
        /**
         * Starts true and is written only by baseSetting, which sets it false; nothing sets it
         * back to true.
         */
        private var settingIsDefault = true

        @DrawableRes
        private var backgroundImgResId = R.drawable.shape_login_page_background
        /**
         * The default is a framework color resource although the field is annotated as a drawable.
         * setTopForegroundImgResId is the only setter that writes this field.
         */
        @DrawableRes
        private var topBackgroundImgResId = android.R.color.transparent
        @DrawableRes
        private var topAppLogoImgResId = R.drawable.img_login_top_custom_logo

        @ColorRes
        private var editTextBackgroundColor = R.color.loginlibrary_login_editText_backgroundColor
        @ColorRes
        private var editTextTextColor = R.color.loginlibrary_generalTextColor
        @ColorRes
        private var editTextHintColorLogin = R.color.loginlibrary_login_editText_hintColor
        /**
         * Defaults to the framework transparent color, so the border uses no visible color until
         * setEditTextBorderColor supplies one.
         */
        @ColorRes
        private var editTextBorderColor = android.R.color.transparent

        /**
         * Holds a dimension resource id, not a pixel value; it is passed to the constructor and
         * written to the parcel as that id.
         */
        @DimenRes
        private var editTextBorderWidth = R.dimen.loginlibrary_editText_borderWidth

        @DrawableRes
        private var editTextLoginAccountStartNoInputDrawable =
            R.drawable.icon_login_person

        @DrawableRes
        private var editTextLoginAccountStartActiveDrawable =
            R.drawable.icon_login_person_active

        @DrawableRes
        private var editTextLoginPasswordStartNoInputDrawable =
            R.drawable.icon_login_key

        @DrawableRes
        private var editTextLoginPasswordStartActiveDrawable =
            R.drawable.icon_login_key_active

        @ColorRes
        private var forgotPasswordTextColor = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var registryTextColor = R.color.loginlibrary_generalTextColor

        @ColorRes
        private var rememberTextColor = R.color.loginlibrary_generalTextColor

        @DrawableRes
        private var loginRememberPasswordSwitchOnBackground = R.drawable.btn_login_switchon

        @DrawableRes
        private var loginRememberPasswordSwitchOffBackground = R.drawable.btn_login_switchoff

        @ColorRes
        private var operationAreaBackgroundColor = R.color.loginlibrary_login_operation_area_backgroundColor
        @DrawableRes
        private var pageCloseIconDrawable = R.drawable.icon_close

        @ColorRes
        private var firstUseBackgroundResId = R.color.loginlibrary_first_use_backgroundColor
        @DrawableRes
        private var firstUseTopLogoImg = R.drawable.img_signin_logo
        /**
         * Kept as a builder so setFirstUseButtonStyleSetting can pass caller settings into it
         * through update, and it is built only inside build. Unlike the login request builder, it
         * starts from ButtonStyleSetting.Builder's own defaults with no preset colors.
         */
        private val firstUseButtonStyleSettingBuilder: ButtonStyleSetting.Builder =
            ButtonStyleSetting.Builder()

        @ColorRes
        private var firstUseHasAccountTextColor = R.color.loginlibrary_generalTextColor
        @DrawableRes
        private var firstUsePageCloseIconDrawable = R.drawable.icon_close

        @ColorRes
        private var accountShowHideSignColor = R.color.loginlibrary_editText_hint_textColor

        @ColorRes
        private var loginMethodDividerAndTextColor = R.color.login_library_color_FFFFFF

        /**
         * Preset with the library's request button colors. The deprecated setRequestButton setters
         * and setLoginRequestButtonStyleSettingBuilder all act on this one val instance, so their
         * effects apply in call order, and only its state at build time is captured.
         */
        private val loginRequestButtonStyleSettingBuilder = ButtonStyleSetting.Builder()
            .setEnableBackgroundColor(R.color.loginlibrary_login_sendRequest_button_enable_color)
            .setActiveBackgroundColor(R.color.loginlibrary_login_sendRequest_button_active_color)
            .setEnableTextColor(R.color.loginlibrary_generalTextColor)
            .setActiveTextColor(R.color.loginlibrary_generalTextColor)
            .setUnableTextColor(R.color.loginlibrary_login_sendRequest_unable_borderColor)
            .setUnableBorderColor(R.color.loginlibrary_login_sendRequest_unable_textColor)

        /**
         *
         *  editText入口前提示文字顏色
         *
         */
        fun setEditTextHintColorLogin(@ColorRes editTextHintColorLogin: Int): Builder {
            // Like every setter in this Builder, this stores the value and then returns through
            // baseSetting, which marks the resulting setting as no longer default.
            this.editTextHintColorLogin = editTextHintColorLogin
            return baseSetting()
        }

        /**
         *
         *  入口前 登入帳號Start Drawable (未輸入時)
         *
         */
        fun setEditTextLoginAccountStartNoInputDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginAccountStartNoInputDrawable = resId
            return baseSetting()
        }

        /**
         *
         *  入口前 登入帳號Start Drawable (變啟動時)
         *
         */
        fun setEditTextLoginAccountStartActiveDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginAccountStartActiveDrawable = resId
            return baseSetting()
        }

        /**
         *
         *  入口前 登入密碼Start Drawable (未輸入時)
         *
         */
        fun setEditTextLoginPasswordStartNoInputDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginPasswordStartNoInputDrawable = resId
            return baseSetting()
        }

        /**
         *
         *  入口前 登入密碼Start Drawable (變啟動時)
         *
         */
        fun setEditTextLoginPasswordStartActiveDrawable(@DrawableRes resId: Int): Builder {
            editTextLoginPasswordStartActiveDrawable = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-忘記密碼字眼顏色
         *
         */
        fun setForgotPasswordTextColor(@ColorRes resId: Int): Builder {
            forgotPasswordTextColor = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-註冊字眼顏色
         *
         */
        fun setRegistryTextColor(@ColorRes resId: Int): Builder {
            registryTextColor = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-記住我字眼顏色
         *
         */
        fun setRememberTextColor(@ColorRes resId: Int): Builder {
            rememberTextColor = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-記住我按鈕 開啟狀態顏色
         *
         */
        fun setLoginRememberPasswordSwitchOnBackground(@DrawableRes resId: Int): Builder {
            loginRememberPasswordSwitchOnBackground = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-記住我按鈕 關閉狀態顏色
         *
         */
        fun setLoginRememberPasswordSwitchOffBackground(@DrawableRes resId: Int): Builder {
            loginRememberPasswordSwitchOffBackground = resId
            return baseSetting()
        }

        /**
         *
         * editText 內字眼顏色
         * [R.color.loginlibrary_generalTextColor]
         *
         */
        fun setEditTextTextColor(@ColorRes resId: Int): Builder {
            editTextTextColor = resId
            return baseSetting()
        }

        /**
         *
         * editText 背景顏色
         * [R.color.loginlibrary_login_editText_backgroundColor]
         *
         */
        fun setEditTextBackgroundColor(@ColorRes resId: Int): Builder {
            editTextBackgroundColor = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-上方Logo跟登入方式區塊
         * [R.drawable.img_login_top_custom_logo]
         *
         */
        fun setTopAppLogoImgResId(@DrawableRes resId: Int): Builder {
            topAppLogoImgResId = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-上方區塊
         * [android.R.color.transparent]
         *
         */
        fun setTopForegroundImgResId(@DrawableRes resId: Int): Builder {
            // Stores into topBackgroundImgResId, which the constructor receives under that same
            // name.
            topBackgroundImgResId = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面背景
         *  [R.drawable.shape_login_page_background]
         *
         */
        fun setBackgroundImgResId(@DrawableRes resId: Int): Builder {
            backgroundImgResId = resId
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-登入按鈕<未輸入完畢>顏色
         * default is [R.color.loginlibrary_login_sendRequest_button_enable_color]
         *
         */
        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonColor(@ColorRes resId: Int): Builder {
            // Forwards to the shared login request builder, so a later
            // setLoginRequestButtonStyleSettingBuilder call acts on a builder that already holds
            // this color.
            loginRequestButtonStyleSettingBuilder.setEnableBackgroundColor(resId)
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-登入按鈕<輸入完成>顏色
         * default is [R.color.loginlibrary_login_sendRequest_button_active_color]
         *
         */
        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonActiveColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setActiveBackgroundColor(resId)
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-登入按鈕<未輸入完成>邊框
         * default is [R.color.loginlibrary_login_sendRequest_unable_textColor]
         *
         */
        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonUnableColor(@ColorRes resId: Int): Builder {
            // Changes only the unable border color of the shared builder; the unable text color is
            // set separately by setRequestButtonUnableTextColor.
            loginRequestButtonStyleSettingBuilder.setUnableBorderColor(resId)
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-登入按鈕<輸入完成>字體
         * default is [R.color.loginlibrary_generalTextColor]
         *
         */
        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonTextColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setEnableTextColor(resId)
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-登入按鈕<啟動>字體
         * default is [R.color.loginlibrary_generalTextColor]
         *
         */
        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonActiveTextColor(@ColorRes resId: Int): Builder {
            loginRequestButtonStyleSettingBuilder.setActiveTextColor(resId)
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-登入按鈕<未輸入完成>字體
         * default is [R.color.loginlibrary_login_sendRequest_unable_borderColor]
         *
         */
        @Deprecated("Use setLoginRequestButtonStyleSettingBuilder. Will remove after 2024/01/30")
        fun setRequestButtonUnableTextColor(@ColorRes resId: Int): Builder {
            // Overrides the unable text color that was preset when
            // loginRequestButtonStyleSettingBuilder was created.
            loginRequestButtonStyleSettingBuilder.setUnableTextColor(resId)
            return baseSetting()
        }

        /**
         *
         * 入口前頁面-忘記密碼、註冊區塊背景顏色
         *
         */
        fun setOperationBackgroundColor(@ColorRes resId: Int): Builder {
            operationAreaBackgroundColor = resId
            return baseSetting()
        }

        /**
         *
         * 是否要顯示關閉按紐
         * [setPageCanClose]
         *
         */
        fun setPageCanClose(ifCan: Boolean): Builder {
            // Call order with setPageCloseIconDrawable matters.
            // setPageCloseIconDrawable(x).setPageCanClose(false) ends with pageCanClose false and
            // icon x kept, while the reverse order ends with pageCanClose true.
            pageCanClose = ifCan
            return baseSetting()
        }

        /**
         *
         * 帳號登入入口前頁面關閉按鈕
         *
         */
        fun setPageCloseIconDrawable(@DrawableRes resId: Int): Builder {
            pageCloseIconDrawable = resId
            // Choosing an icon implies the page can close, so this overrides an earlier
            // setPageCanClose(false).
            pageCanClose = true
            return baseSetting()
        }

        /**
         * editText border color
         * default is [android.R.color.transparent]
         */
        fun setEditTextBorderColor(@ColorRes resId: Int): Builder {
            editTextBorderColor = resId
            return baseSetting()
        }

        /**
         * editText border width
         * default is [R.dimen.loginlibrary_editText_borderWidth]
         */
        fun setEditTextBorderWidth(@DimenRes resId: Int): Builder {
            editTextBorderWidth = resId
            return baseSetting()
        }

        /**
         *
         * 輸入帳號密碼登入按鈕
         *
         */
        fun setLoginRequestButtonStyleSettingBuilder(builder: ButtonStyleSetting.Builder): Builder {
            // Hands the caller's builder to update on the existing login request builder. The
            // field is a val, so it keeps pointing at the same instance that holds the presets and
            // any deprecated setter values.
            loginRequestButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * 第一次登入hook 背景
         */
        fun setFirstUseBackgroundResId(@ColorRes resId: Int): Builder {
            firstUseBackgroundResId = resId
            return baseSetting()
        }

        /**
         * 第一次登入hook 上方logo
         */
        fun setFirstUseTopLogoImg(@DrawableRes resId: Int): Builder {
            firstUseTopLogoImg = resId
            return baseSetting()
        }

        /**
         * 設定第一次登入 按鈕配色
         */
        fun setFirstUseButtonStyleSetting(builder: ButtonStyleSetting.Builder): Builder {
            // Same pattern as the login request button: the caller's builder goes through update
            // on the existing first-use builder instead of replacing the field.
            firstUseButtonStyleSettingBuilder.update(builder)
            return baseSetting()
        }

        /**
         * 設定第一次登入 是否有帳號字色
         */
        fun setFirstUseHasAccountTextColor(@ColorRes resId: Int): Builder {
            firstUseHasAccountTextColor = resId
            return baseSetting()
        }

        /**
         *
         * 第一次登入hook頁面是否要顯示關閉按紐
         * [setFirstUseCanClose]
         *
         */
        fun setFirstUseCanClose(canClose: Boolean): Builder {
            // A later setFirstUsePageCloseIconDrawable turns this back to true, so the final value
            // depends on which of the two is called last.
            firstUseCanClose = canClose
            return baseSetting()
        }

        /**
         *
         * 第一次登入頁面關閉按鈕
         *
         */
        fun setFirstUsePageCloseIconDrawable(@DrawableRes resId: Int): Builder {
            // Enables closing before storing the icon; a later setFirstUseCanClose(false) turns
            // closing off again but keeps this icon.
            firstUseCanClose = true
            firstUsePageCloseIconDrawable = resId
            return baseSetting()
        }

        /**
         *
         * 其他方式登入 分隔線顏色及文字顏色
         * [R.color.login_library_color_FFFFFF]
         *
         */
        fun setLoginMethodDividerAndTextColor(@ColorRes colorRes: Int): Builder {
            loginMethodDividerAndTextColor = colorRes
            return baseSetting()
        }

        /**
         *
         *  是否在google login按鈕外面套一層框
         *
         */
        fun setBorderForGoogleLoginButton(showBorder: Boolean): Builder {
            borderForGoogleLoginButton = showBorder
            return baseSetting()
        }

        /**
         *
         * 顯示或隱藏 圖案顏色
         * [R.color.loginlibrary_editText_hint_textColor]
         *
         */
        fun setAccountShowHideSignColor(@ColorRes colorRes: Int): Builder {
            accountShowHideSignColor = colorRes
            return baseSetting()
        }

        /**
         * Builds both nested ButtonStyleSetting builders here, so each build call captures their
         * current state. settingIsDefault is copied as it stands, so calling build by itself does
         * not mark the setting as changed.
         */
        fun build(): LoginStyleSetting {
            return LoginStyleSetting(
                backgroundImgResId = backgroundImgResId,
                topBackgroundImgResId = topBackgroundImgResId,
                topAppLogoImgResId = topAppLogoImgResId,
                editTextBackgroundColor = editTextBackgroundColor,
                editTextTextColor = editTextTextColor,
                editTextHintColorLogin = editTextHintColorLogin,
                editTextBorderColor = editTextBorderColor,
                editTextBorderWidth = editTextBorderWidth,
                editTextLoginAccountStartNoInputDrawable = editTextLoginAccountStartNoInputDrawable,
                editTextLoginAccountStartActiveDrawable = editTextLoginAccountStartActiveDrawable,
                editTextLoginPasswordStartNoInputDrawable = editTextLoginPasswordStartNoInputDrawable,
                editTextLoginPasswordStartActiveDrawable = editTextLoginPasswordStartActiveDrawable,
                forgotPasswordTextColor = forgotPasswordTextColor,
                registryTextColor = registryTextColor,
                rememberTextColor = rememberTextColor,
                loginRememberPasswordSwitchOnBackground = loginRememberPasswordSwitchOnBackground,
                loginRememberPasswordSwitchOffBackground = loginRememberPasswordSwitchOffBackground,
                operationAreaBackgroundColor = operationAreaBackgroundColor,
                pageCanClose = pageCanClose,
                pageCloseIconDrawable = pageCloseIconDrawable,
                loginRequestButtonStyleSetting = loginRequestButtonStyleSettingBuilder.build(),
                firstUseBackgroundResId = firstUseBackgroundResId,
                firstUseTopLogoImg = firstUseTopLogoImg,
                firstUseButtonStyleSetting = firstUseButtonStyleSettingBuilder.build(),
                firstUseHasAccountTextColor = firstUseHasAccountTextColor,
                firstUseCanClose = firstUseCanClose,
                firstUsePageCloseIconDrawable = firstUsePageCloseIconDrawable,
                settingIsDefault = settingIsDefault,
                loginMethodDividerAndTextColor = loginMethodDividerAndTextColor,
                borderForGoogleLoginButton = borderForGoogleLoginButton,
                accountShowHideSignColor = accountShowHideSignColor
            )
        }

        /**
         * Shared tail of every setter. It is the only place settingIsDefault becomes false, and it
         * returns this so setters can be chained.
         */
        private fun baseSetting(): Builder {
            settingIsDefault = false
            return this
        }

    }

    // Returns 0 because the values written to the parcel include no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Writes the 31 constructor values in constructor order. Resource ids are written as ints, the
    // four Booleans as 1 or 0, and each ButtonStyleSetting inline through its own writeToParcel at
    // its constructor position. Inserting, removing or reordering a write without the same change
    // in createFromParcel shifts every later read onto the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(backgroundImgResId)
            writeInt(topBackgroundImgResId)
            writeInt(topAppLogoImgResId)
            writeInt(editTextBackgroundColor)
            writeInt(editTextTextColor)
            writeInt(editTextHintColorLogin)
            writeInt(editTextBorderColor)
            writeInt(editTextBorderWidth)
            writeInt(editTextLoginAccountStartNoInputDrawable)
            writeInt(editTextLoginAccountStartActiveDrawable)
            writeInt(editTextLoginPasswordStartNoInputDrawable)
            writeInt(editTextLoginPasswordStartActiveDrawable)
            writeInt(forgotPasswordTextColor)
            writeInt(registryTextColor)
            writeInt(rememberTextColor)
            writeInt(loginRememberPasswordSwitchOnBackground)
            writeInt(loginRememberPasswordSwitchOffBackground)
            writeInt(operationAreaBackgroundColor)
            // A Parcel holds this Boolean as an int; createFromParcel turns any nonzero value back
            // into true.
            writeInt(if (pageCanClose) 1 else 0)
            writeInt(pageCloseIconDrawable)
            // The nested setting is written in place between pageCloseIconDrawable and
            // firstUseBackgroundResId, and ButtonStyleSetting.CREATOR must read it back at that
            // same point.
            loginRequestButtonStyleSetting.writeToParcel(this, flags)
            writeInt(firstUseBackgroundResId)
            writeInt(firstUseTopLogoImg)
            firstUseButtonStyleSetting.writeToParcel(this, flags)
            writeInt(firstUseHasAccountTextColor)
            writeInt(if (firstUseCanClose) 1 else 0)
            writeInt(firstUsePageCloseIconDrawable)
            // The default flag is parceled too, so a restored object reports the same isDefault as
            // the object that was written.
            writeInt(if (settingIsDefault) 1 else 0)
            writeInt(loginMethodDividerAndTextColor)
            writeInt(if (borderForGoogleLoginButton) 1 else 0)
            writeInt(accountShowHideSignColor)
        }
    }

    // Rebuilds a LoginStyleSetting from a parcel produced by writeToParcel. Because it is nested
    // in the class, it can call the private constructor.
    class Creator : Parcelable.Creator<LoginStyleSetting> {
        override fun createFromParcel(parcel: Parcel): LoginStyleSetting {
            // Arguments are positional, so each read lands on the constructor parameter at the
            // same index. The four != 0 reads are the Booleans, and the two CREATOR calls consume
            // the nested button settings from the parcel's current position. Kotlin evaluates
            // arguments left to right, which keeps the reads in write order.
            return LoginStyleSetting(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                ButtonStyleSetting.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt(),
                ButtonStyleSetting.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls of the requested size for the Parcelable machinery to fill; a
         * size of 0 gives an empty array.
         */
        override fun newArray(size: Int): Array<LoginStyleSetting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginStyleSetting> = Creator()
    }
}
