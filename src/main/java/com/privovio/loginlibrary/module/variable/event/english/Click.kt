/*
 * Builds click events for login logging, with each factory returning a new Click that has a fixed
 * event name and, for some, attached parameters. isLogFirebase reports the isLogService flag,
 * which is false unless a factory passes true, so only visitRegister, verifyCellphone, verifyCode
 * and successUse set it. Several factories share one event name and differ only in their From and
 * For parameters.
 */
package com.privovio.loginlibrary.module.variable.event.english

import com.privovio.loginlibrary.module.log.LoginEvent
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import com.privovio.loginlibrary.module.variable.event.english.paramter.From

class Click(private val eventName: String, private val isLogService: Boolean = false) : LoginEvent() {
    override val name: String get() = eventName

    /**
     * Returns the per-instance flag rather than a fixed value, so the factory that is chosen
     * decides the result.
     */
    override fun isLogFirebase(): Boolean = isLogService

    companion object {
        @JvmStatic
        fun onLoginGoToRegister() = Click("ClickRegister")

        @JvmStatic
        fun onLoginGoToForgotPassword() = Click("ClickForgetPassword")

        @JvmStatic
        fun onHomeGoToLogin() = Click("ClickLogin")

        @JvmStatic
        fun onHomeGoToRegister() = Click("HomePage_ClickRegister")

        @JvmStatic
        fun onRegisterForEmail() = Click("ClickEmailRegister")

        @JvmStatic
        fun onRegisterForMobile() = Click("ClickCellphoneRegister")

        @JvmStatic
        fun onRegisterForFacebook() = Click("ClickFacebookRegister")

        @JvmStatic
        fun onRegisterForFacebookCancel() = Click("FacebookRegisterCancel")

        @JvmStatic
        fun visitRegister(): Click {
            return Click("REG_VisitorEntrance_click", true)
        }

        @JvmStatic
        fun verifyCellphone(): Click {
            return Click("REG_VisitorPhoneNext_click", true)
        }

        @JvmStatic
        fun verifyCode(): Click {
            return Click("REG_VisitorPhoneCertificate_click", true)
        }

        @JvmStatic
        fun register(isSuccess: Boolean): Click {
            val click = Click("REG_VisitorRegister_click")
            // The outcome is sent as the string "true" or "false", not a Boolean; unlike the other
            // visitor steps, register does not pass true for isLogService, so isLogFirebase
            // reports false for it.
            click.setParameters("Success" to if (isSuccess) "true" else "false")
            return click
        }

        @JvmStatic
        fun successUse(): Click {
            return Click("REG_VisitorRegisterSuccess_click", true)
        }

        @JvmStatic
        fun onRegisterForGoogle() = Click("ClickGoogleRegister")

        @JvmStatic
        fun onRegisterForGoogleCancel() = Click("GoogleRegisterCancel")

        /**
         * All four back-to-login factories use the event name ClickBackToLogin; From marks the
         * mobile or email screen and For marks registry or forgot-password, for example
         * backToLoginFromEmailForForgotPassword sends From.Email with For.ForgotPassword.
         */
        @JvmStatic
        fun backToLoginFromMobileForRegistry(): Click {
            val click = Click("ClickBackToLogin")
            click.setParameters(From.Mobile, For.Registry)
            return click
        }

        @JvmStatic
        fun backToLoginFromEmailForRegistry(): Click {
            val click = Click("ClickBackToLogin")
            click.setParameters(From.Email, For.Registry)
            return click
        }

        @JvmStatic
        fun backToLoginFromMobileForForgotPassword(): Click {
            val click = Click("ClickBackToLogin")
            click.setParameters(From.Mobile, For.ForgotPassword)
            return click
        }

        @JvmStatic
        fun backToLoginFromEmailForForgotPassword(): Click {
            val click = Click("ClickBackToLogin")
            click.setParameters(From.Email, For.ForgotPassword)
            return click
        }

        /**
         * Both hint factories share the name ClickHasAccountHint and carry only a From parameter,
         * with no For.
         */
        @JvmStatic
        fun hasAccountHintFromMobile(): Click {
            val click = Click("ClickHasAccountHint")
            click.setParameters(From.Mobile)
            return click
        }

        @JvmStatic
        fun hasAccountHintFromEmail(): Click {
            val click = Click("ClickHasAccountHint")
            click.setParameters(From.Email)
            return click
        }
    }
}
