/*
 * Pairs each event number with the ErrorCode reported to dialog listeners and with the string
 * resources of its dialog. getEventCode turns a stored number back into an entry. setDialog fills
 * an AlertDialog.Builder from that entry. Codes 1 to 14 match ErrorCode numbers one to one, while
 * 0 and 20 to 23 carry no ErrorCode.
 */
package com.privovio.loginlibrary.module.variable.loginlibraryenum

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import com.privovio.loginlibrary.R

/**
 * What happened, and the dialog that tells the user: a title, a message and its buttons (a zero
 * cancel text means a single button). NOT_ACTION shows nothing worth reporting.
 */
enum class EventCode(
    val code: Int,
    val errorCode: ErrorCode?,
    private val title: Int,
    private val message: Int,
    private val confirmText: Int = R.string.login_library_dialog_confirm,
    private val cancelText: Int = 0
) {
    /**
     * NOT_ACTION has no ErrorCode, so listeners get null for it.
     */
    NOT_ACTION(0, null, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_default_error),
    /**
     * For 1 to 14 the number equals the ErrorCode's code, e.g. NETWORK_ERROR is 2 in both enums.
     * Keep them matched when adding entries.
     */
    LOGIN_CANCEL(1, ErrorCode.LOGIN_CANCEL, R.string.loginlibrary_login_cancel_title, R.string.loginlibrary_empty_string),
    NETWORK_ERROR(2, ErrorCode.NETWORK_ERROR, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_network_error),
    SERVER_ERROR(3, ErrorCode.SERVER_ERROR, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_server_error),
    WRONG_ACCOUNT_OR_PASSWORD(4, ErrorCode.WRONG_ACCOUNT_OR_PASSWORD, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_login_account_or_password_error_message),
    WRONG_FORMAT(5, ErrorCode.WRONG_FORMAT, R.string.loginlibrary_wrong_format_title, R.string.loginlibrary_wrong_account_password_input),
    OPERATION_OVERTIME(6, ErrorCode.OPERATION_OVERTIME, R.string.loginlibrary_operation_is_overTime_text, R.string.loginlibrary_operation_is_overtime_message),
    ALREADY_REGISTRY_MOBILE(7, ErrorCode.ALREADY_REGISTRY_MOBILE, R.string.loginlibrary_already_applied_title, R.string.loginlibrary_already_registry_mobile),
    CELLPHONE_IS_ALREADY_REGISTRY(8, ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY, R.string.loginlibrary_already_applied_title, R.string.loginlibrary_cellphone_is_already_registry),
    ANONYMOUS_REGISTER_FAILED(9, ErrorCode.ANONYMOUS_REGISTER_FAILED, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_anonymous_login_fail),
    GET_MEMBERPROFILE_FAILED(10, ErrorCode.GET_MEMBERPROFILE_FAILED, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_get_member_profile_failed_text),
    GET_ACCOUNT_INFO_FAILED(11, ErrorCode.GET_ACCOUNT_INFO_FAILED, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_get_login_account_failed_text),
    CAPTCHA_VERIFY_FAILED(12, ErrorCode.CAPTCHA_VERIFY_FAILED, R.string.loginlibrary_empty_title_string, R.string.login_library_captcha_verify_failed),
    PRIVACY_NOT_CONFIRM(13, ErrorCode.PRIVACY_NOT_CONFIRM, R.string.loginlibrary_empty_title_string, R.string.login_library_privacy_not_confirm),
    DEFAULT_ERROR(14, ErrorCode.DEFAULT_ERROR, R.string.loginlibrary_empty_title_string, R.string.loginlibrary_default_error),
    /**
     * From 20 on, entries have no ErrorCode and an explicit cancel text, so setDialog adds a
     * second button. Numbers 15 to 19 are unused, so getEventCode maps them to DEFAULT_ERROR.
     */
    APPLICATION_CLOSE(20, null, R.string.loginlibrary_application_close_title, R.string.loginlibrary_empty_string, R.string.login_library_dialog_confirm, R.string.login_library_dialog_cancel),
    /**
     * In these entries the positive button carries the give-up text and the negative one the
     * continue text. onConfirm is therefore the give-up action.
     */
    GIVE_UP_VERIFY(21, null, R.string.loginlibrary_give_up_verify_title, R.string.loginlibrary_give_up_verify_message, R.string.loginlibrary_dialog_give_up, R.string.loginlibrary_dialog_continue_verify),
    GIVE_UP_REGISTRY_VERIFY(22, null, R.string.loginlibrary_give_up_registry_title, R.string.loginlibrary_give_up_registry_verify_message, R.string.loginlibrary_dialog_give_up, R.string.loginlibrary_dialog_continue_registry),
    GIVE_UP_REGISTRY_PASSWORD(23, null, R.string.loginlibrary_give_up_registry_title, R.string.loginlibrary_give_up_registry_password_message, R.string.loginlibrary_dialog_give_up, R.string.loginlibrary_dialog_continue_registry);

    /**
     * Builds the dialog of this event on [builder]; [onConfirm] and [onCancel] are its buttons.
     */
    fun setDialog(
        builder: AlertDialog.Builder,
        onConfirm: DialogInterface.OnClickListener,
        onCancel: DialogInterface.OnClickListener
    ): Dialog {
        builder.setTitle(title).setMessage(message).setPositiveButton(confirmText, onConfirm)
        // A zero cancelText means no negative button. For codes 0 to 14, onCancel is never
        // attached and confirm is the only button.
        if (cancelText != 0) builder.setNegativeButton(cancelText, onCancel)
        // create returns the dialog without showing it; the caller shows it.
        return builder.create()
    }

    companion object {
        /**
         * Linear search over all entries. Any unknown number, such as 17 or -1, becomes
         * DEFAULT_ERROR rather than NOT_ACTION.
         */
        fun getEventCode(code: Int): EventCode = values().find { it.code == code } ?: DEFAULT_ERROR
    }
}
