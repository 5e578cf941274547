/*
 * Shows an alert dialog described by an EventCode, and reports how it was closed to an
 * OnCustomDialogDismissListener, passing the success flag, the event's error code and the
 * ApiAction. newInstance stores the type, success flag and action in the arguments and keeps the
 * listener on a field. getBundleValue restores those values before the dialog is built, and
 * onSaveInstanceState writes them back out. The confirm and cancel handlers set flags, so
 * onDismiss reports only closes that came from neither button.
 */
package com.privovio.loginlibrary.view.customdialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod

class CustomDialogFragment : DialogFragment() {
    private var apiAction: ApiAction = ApiAction.DEFAULT
    private lateinit var dialogType: EventCode


    /**
     * Set by the button handlers before the dialog closes; onDismiss checks them, so a button
     * press is reported once through its own callback and not again as a dismiss.
     */
    private var isCancel = false
    private var isSuccess = false
    private var isConfirm = false

    private var onCustomDialogDismissListener: OnCustomDialogDismissListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Reads the same bundles that onCreateDialog reads, so repeating it here yields the same
        // field values.
        getBundleValue(savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        getBundleValue(savedInstanceState)
        val dialogBuilder = AlertDialog.Builder(context)
        // EventCode.setDialog fills the builder and takes the two handlers as its confirm and
        // cancel listeners; each handler sets its flag first and then forwards the same three
        // values to the listener.
        return dialogType.setDialog(
            dialogBuilder,
            { _, _ ->
                isConfirm = true

                // Call callback
                onCustomDialogDismissListener?.onConfirmClick(isSuccess, dialogType.errorCode, apiAction)
            },
            { _, _ ->
                isCancel = true

                // Call callback
                onCustomDialogDismissListener?.onCancelClick(isSuccess, dialogType.errorCode, apiAction)
            }
        )
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The type is saved by its numeric code and the action by its enum name, matching the keys
        // and formats that initBundle reads back.
        outState.putInt(dialogTypeKey, dialogType.code)
        outState.putBoolean(isSuccessKey, isSuccess)
        outState.putString(apiActionKey, apiAction.name)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        /**
         * Dialog按返回鍵或點back建關閉dialog時呼叫callback
         */
        if (!isCancel && !isConfirm) {
            // Call callback
            onCustomDialogDismissListener?.onDismiss(isSuccess, dialogType.errorCode, apiAction)
        }
    }

    private fun getBundleValue(savedInstanceState: Bundle?) {
        // Saved state is read first and arguments second, so whenever arguments exist their values
        // overwrite the saved ones; newInstance always sets arguments.
        initBundle(savedInstanceState)
        initBundle(arguments)
    }

    private fun initBundle(bundle: Bundle?) {
        if (bundle == null) return
        // A missing type key falls back to ErrorCode.LOGIN_CANCEL's code, a missing action name
        // falls back to ApiAction.DEFAULT, and a missing success flag reads as false.
        val code = bundle.getInt(dialogTypeKey, ErrorCode.LOGIN_CANCEL.code)
        dialogType = EventCode.getEventCode(code)
        isSuccess = bundle.getBoolean(isSuccessKey)
        val api = bundle.getString(apiActionKey, ApiAction.DEFAULT.name)
        apiAction = ApiAction.getApi(api)
    }


    /**
     * Throws IllegalArgumentException on a null manager. When isCloseBeforeDialog is true,
     * closeUnCloseCustomDialogFragment is called with the manager before this fragment is added
     * under the given tag.
     */
    fun show(manager: FragmentManager?, tag: String?, isCloseBeforeDialog: Boolean) {
        if (manager == null) {
            throw IllegalArgumentException("No null FragmentManager to add CustomDialogFragment!!")
        }

        if (isCloseBeforeDialog) {
            LoginLibraryCommandMethod.closeUnCloseCustomDialogFragment(manager)
        }

        manager.beginTransaction()
                .run {
                    add(this@CustomDialogFragment, tag)
                    // commitAllowingStateLoss lets the add go through even after the host has
                    // saved its state, where a plain commit would throw; an add made then can be
                    // lost if the host is recreated.
                    commitAllowingStateLoss()
                }
    }


    companion object {
        const val TAG = "Error_CustomDialog"

        private const val dialogTypeKey = "loginLibrary_dialogTypeKey"
        private const val isSuccessKey = "loginLibrary_isSuccessKey"

        private const val apiActionKey = "loginLibrary_apiAction"

        /**
         * 建立Dialog用的fragment
         * @param type [EventCode] Errorcode
         * @param isSuccess 是否成功
         * @param apiAction api name
         * @param listener [OnCustomDialogDismissListener]
         * @return [CustomDialogFragment]
         */
        fun newInstance(
                type: EventCode,
                isSuccess: Boolean,
                apiAction: ApiAction,
                listener: OnCustomDialogDismissListener?
        ): CustomDialogFragment {
            val fragment = CustomDialogFragment()
            val bundle = Bundle().apply {
                putInt(dialogTypeKey, type.code)
                putBoolean(isSuccessKey, isSuccess)
                putString(apiActionKey, apiAction.name)
            }
            fragment.arguments = bundle
            // The listener is held only on this field and is not written to the bundle.
            fragment.onCustomDialogDismissListener = listener
            return fragment
        }

    }
}
