/*
 * Describes a button's colors in three states (enable, active, unable) and one border width as
 * Android resource IDs, held in a Parcelable value. Instances come only from Builder.build(),
 * since the constructor is private. The Builder starts from library default resources, and each
 * setter overwrites one field and returns the same builder for chaining. The companion's preset
 * builders fill some fields and leave the rest at those defaults, and update() copies one whole
 * builder into another.
 */
package com.privovio.loginlibrary.module.style

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.privovio.loginlibrary.R
import kotlinx.parcelize.Parcelize

/**
 * 按鈕的樣式, 分為 enable, active, disable
 *
 */
@SuppressLint("ParcelCreator")
@Parcelize
class ButtonStyleSetting private constructor(
    internal val enableBackgroundColor: Int,
    internal val activeBackgroundColor: Int,
    internal val unableBackgroundColor: Int,
    internal val enableTextColor: Int,
    internal val activeTextColor: Int,
    internal val unableTextColor: Int,
    internal val enableBorderColor: Int,
    internal val activeBorderColor: Int,
    internal val unableBorderColor: Int,
    internal val borderWidth: Int
) : Parcelable {

    /**
     * The preset builders are internal, so only library code starts from them; each returns a
     * fresh Builder that callers may still change before build().
     */
    companion object {
        /**
         * Only the active and enable background and text colors depend on isBlack; the unable
         * colors, all three border colors and the border width stay at the Builder defaults. Each
         * branch gives the enable and active text the same resource, so the text color does not
         * change between those two states.
         */
        internal fun getGuestStyleBuilder(isBlack: Boolean): Builder {
            // apply returns the Builder itself, so the value of the setter chain inside it is
            // discarded; the chained setters all mutate that same instance anyway.
            return Builder().apply {
                if (isBlack) {
                    // black guest style
                    setActiveBackgroundColor(R.color.loginlibrary_guest_button_dark_active_backgroundColor)
                        .setEnableBackgroundColor(R.color.loginlibrary_guest_button_dark_enable_backgroundColor)
                        .setActiveTextColor(R.color.loginlibrary_guest_button_dark_textColor)
                        .setEnableTextColor(R.color.loginlibrary_guest_button_dark_textColor)
                } else {
                    // white guest style
                    setActiveBackgroundColor(R.color.loginlibrary_guest_button_light_active_backgroundColor)
                        .setEnableBackgroundColor(R.color.loginlibrary_guest_button_light_enable_backgroundColor)
                        .setActiveTextColor(R.color.loginlibrary_guest_button_light_textColor)
                        .setEnableTextColor(R.color.loginlibrary_guest_button_light_textColor)
                }
            }
        }

        /**
         * un focus style builder
         */
        internal fun getUnFocusStyleBuilder(): Builder =
            Builder().setActiveBackgroundColor(R.color.login_library_color_9E9E9E)
                .setUnableBackgroundColor(R.color.login_library_color_757575)
                .setEnableBackgroundColor(R.color.login_library_color_757575)
                .setActiveTextColor(R.color.login_library_color_FFFFFF)
                .setEnableTextColor(R.color.login_library_color_FFFFFF)
                .setUnableTextColor(R.color.login_library_color_FFFFFF)
                .setBorderWidth(R.dimen.loginlibrary_un_focus_button_borderWidth)
    }

    /**
     * Mutable holder of resource IDs, with one field per ButtonStyleSetting property. Each field
     * starts at a library default, so build() works with no setter called. Setters do not check
     * their argument, so any Int passed in is stored as it is.
     */
    class Builder {
        /**
         * 按鈕可以操作時的背景顏色
         */
        @ColorRes
        private var enableBackgroundColor: Int =
            R.color.loginlibrary_sendRequest_button_enable_color

        /**
         * 按鈕為按壓時的顏色 OR 按鈕輸入完成, 可以啟用時的 op 顏色
         */
        @ColorRes
        private var activeBackgroundColor: Int =
            R.color.loginlibrary_sendRequest_button_active_color

        /**
         * 按鈕不可以點擊時的顏色
         */
        @ColorRes
        private var unableBackgroundColor: Int =
            android.R.color.transparent

        /**
         * 按鈕可以點擊時的文字顏色
         */
        @ColorRes
        private var enableTextColor: Int =
            R.color.loginlibrary_generalTextColor

        /**
         * 按鈕為按壓時的顏色 OR 按鈕輸入完成, 可以啟用時的 text 顏色
         */
        @ColorRes
        private var activeTextColor: Int =
            R.color.loginlibrary_generalTextColor

        /**
         * 按鈕不可以點擊時的文字顏色
         */
        @ColorRes
        private var unableTextColor: Int =
            R.color.loginlibrary_sendRequest_button_unable_color

        /**
         * 按鈕可以操作時的邊框顏色
         */
        @ColorRes
        private var enableBorderColor: Int =
            android.R.color.transparent

        /**
         * 按鈕為按壓時的顏色 OR 按鈕輸入完成, 可以啟用時的邊框顏色
         */
        @ColorRes
        private var activeBorderColor: Int =
            android.R.color.transparent

        /**
         * 按鈕不可以點擊時的邊框顏色
         */
        @ColorRes
        private var unableBorderColor: Int =
            R.color.loginlibrary_sendRequest_button_unable_color

        /**
         * 按鈕的邊框寬度
         */
        @DimenRes
        private var borderWidth: Int =
            R.dimen.loginlibrary_sendRequest_button_unable_borderWidth

        /**
         * 背景顏色
         */
        @ColorRes
        fun setEnableBackgroundColor(resId: Int): Builder {
            // Each setter replaces its field and returns this, so calls can be chained; calling
            // the same setter twice keeps the last value.
            enableBackgroundColor = resId
            return this
        }

        /**
         * 輸入完成, 可以啟用時的背景顏色
         */
        @ColorRes
        fun setActiveBackgroundColor(resId: Int): Builder {
            activeBackgroundColor = resId
            return this
        }

        /**
         * 未輸入完成, 不可以點擊時的背景顏色
         */
        @ColorRes
        fun setUnableBackgroundColor(resId: Int): Builder {
            unableBackgroundColor = resId
            return this
        }

        /**
         * 按鈕文字顏色
         */
        @ColorRes
        fun setEnableTextColor(resId: Int): Builder {
            enableTextColor = resId
            return this
        }

        /**
         * 輸入完成, 可以啟用時的文字顏色
         */
        @ColorRes
        fun setActiveTextColor(resId: Int): Builder {
            activeTextColor = resId
            return this
        }

        /**
         * 未輸入完成, 不可以點擊時的文字顏色
         */
        @ColorRes
        fun setUnableTextColor(resId: Int): Builder {
            unableTextColor = resId
            return this
        }

        /**
         * 邊框顏色
         */
        @ColorRes
        fun setEnableBorderColor(resId: Int): Builder {
            enableBorderColor = resId
            return this
        }

        /**
         * 輸入完成, 可以啟用時的邊框顏色
         */
        @ColorRes
        fun setActiveBorderColor(resId: Int): Builder {
            activeBorderColor = resId
            return this
        }

        /**
         * 未輸入完成, 不可以點擊時的 border 顏色
         */
        @ColorRes
        fun setUnableBorderColor(resId: Int): Builder {
            unableBorderColor = resId
            return this
        }

        /**
         * 邊框寬度
         */
        @DimenRes
        fun setBorderWidth(resId: Int): Builder {
            // Takes a dimension resource ID, not a pixel count; the width is stored as an ID, like
            // the colors.
            borderWidth = resId
            return this
        }

        /**
         * Copies the current field values into a new immutable instance. Later setter calls on
         * this builder do not change settings already built, and the same builder can build more
         * instances.
         */
        fun build(): ButtonStyleSetting {
            return ButtonStyleSetting(
                enableBackgroundColor = enableBackgroundColor,
                activeBackgroundColor = activeBackgroundColor,
                unableBackgroundColor = unableBackgroundColor,
                enableTextColor = enableTextColor,
                activeTextColor = activeTextColor,
                unableTextColor = unableTextColor,
                enableBorderColor = enableBorderColor,
                activeBorderColor = activeBorderColor,
                unableBorderColor = unableBorderColor,
                borderWidth = borderWidth
            )
        }

        /**
         * Overwrites every field of this builder with the other builder's values, including fields
         * the other builder never set. A source left at defaults therefore resets earlier changes
         * here. Example: this builder's enable background was set to X and the source only set its
         * active background; after update(), the enable background is back to the default
         * resource. The other instance's private fields are readable because Kotlin private is
         * scoped to the class.
         */
        internal fun update(builder: Builder) {
            // Only values are copied and the receiver keeps its own identity, so later changes to
            // the source builder do not reach this one.
            this.enableBackgroundColor = builder.enableBackgroundColor
            this.activeBackgroundColor = builder.activeBackgroundColor
            this.unableBackgroundColor = builder.unableBackgroundColor
            this.enableTextColor = builder.enableTextColor
            this.activeTextColor = builder.activeTextColor
            this.unableTextColor = builder.unableTextColor
            this.enableBorderColor = builder.enableBorderColor
            this.activeBorderColor = builder.activeBorderColor
            this.unableBorderColor = builder.unableBorderColor
            this.borderWidth = builder.borderWidth
        }
    }
}
