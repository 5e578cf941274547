/*
 * Models the result of checking login input: either a rejection carrying an EventCode, or the
 * account and password for an email or phone login.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

sealed class LoginInputAction {
    data class WrongFormat(val message:EventCode): LoginInputAction()
    data class WrongArgument(val message:EventCode): LoginInputAction()
    data class EmailLogin(val account:String,val password:String): LoginInputAction()
    data class PhoneLogin(val account:String,val password:String):LoginInputAction()
}
