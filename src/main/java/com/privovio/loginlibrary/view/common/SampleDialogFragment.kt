/*
 * Builds a simple alert dialog whose title, message and two button labels travel in the fragment
 * arguments, while the button actions are plain callback properties set by the caller. newInstance
 * packs the four optional strings into a bundle, onCreateDialog reads them back and adds only the
 * parts that are non-null, and show attaches the fragment under the fixed TAG. ErrorMessageFactory
 * turns a Throwable into a one-button instance of this dialog.
 */
package com.privovio.loginlibrary.view.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import retrofit2.HttpException

class SampleDialogFragment : DialogFragment() {

    /**
     * Runs from the positive button's click listener; when it is null the button still closes the
     * dialog, because an AlertDialog button dismisses the dialog on click.
     */
    var onPositiveButtonClick: (() -> Unit)? = null

    var onNegativeButtonClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title: String? = arguments?.getString(TITLE)
        val message: String? = arguments?.getString(MESSAGE)
        val positionText: String? = arguments?.getString(POSITION_TEXT)
        val negativeText: String? = arguments?.getString(NEGATIVE_TEXT)
        // Cancelable, so the back key can close the dialog without either callback running.
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            .setCancelable(true)
        title?.let {
            builder.setTitle(title)
        }

        message?.let {
            builder.setMessage(message)
        }

        // A button is added only when its label was given; for example, the factory passes no
        // negative text, so its dialogs show a single confirm button.
        positionText?.let { text ->
            builder.setPositiveButton(text) { _, _ ->
                onPositiveButtonClick?.invoke()
            }
        }

        negativeText?.let { text ->
            builder.setNegativeButton(text) { _, _ ->
                onNegativeButtonClick?.invoke()
            }
        }

        return builder.create()
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    companion object {

        const val TAG = "MessageDialogFragment"

        private const val TITLE = "title"

        private const val MESSAGE = "message"

        private const val POSITION_TEXT = "positionText"

        private const val NEGATIVE_TEXT = "negativeText"

        /**
         * 建立Dialog用的fragment
         * @param [title]對話框標題
         * @param [message]對話框訊息
         * @param [positionText]肯定按鈕訊息
         * @param [negativeText]否定按鈕訊息
         * @return [SampleDialogFragment]
         */
        fun newInstance(
            title: String? = null,
            message: String? = null,
            positionText: String? = null,
            negativeText: String? = null
        ): SampleDialogFragment {
            val fragment: SampleDialogFragment = SampleDialogFragment()
            // Null arguments are stored as null entries, so getString returns null for them and
            // onCreateDialog skips that part of the dialog.
            fragment.arguments = bundleOf(
                TITLE to title,
                MESSAGE to message,
                POSITION_TEXT to positionText,
                NEGATIVE_TEXT to negativeText
            )
            return fragment
        }
    }

    class ErrorMessageFactory {
        companion object {
            /**
             * 根據Throwable來create
             */
            fun create(context: Context, throwable: Throwable): SampleDialogFragment {
                // For HTTP and server exceptions, the exception's own message is shown; any other
                // throwable gets the generic server-or-network text instead. Both branches use the
                // same confirm label and no negative button.
                return if (throwable is HttpException || throwable is ServerException) {
                    newInstance(
                        message = throwable.message,
                        positionText = context.getString(R.string.login_library_dialog_confirm)
                    )
                } else {
                    newInstance(
                        message = context.getString(R.string.login_library_server_or_network_error),
                        positionText = context.getString(R.string.login_library_dialog_confirm)
                    )
                }
            }
        }
    }

}
