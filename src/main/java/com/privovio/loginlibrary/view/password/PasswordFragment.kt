/*
 * Runs the password step of cellphone registration: it collects a password and its confirmation,
 * hands both to a PasswordViewModel, and reacts to the view model's finishPasswordEvent.
 * newInstance packs a title, a Koin qualifier and an optional bundle into the arguments. onCreate
 * uses the qualifier to pick the view model and passes it the bundle. onResume attaches the text
 * watcher, the keyboard Done action and a give-up back-press handler, and onPause removes them, so
 * they exist only while the page is visible. On success it logs, notifies the register listener
 * and replaces itself with FlowSuccessFragment; on failure it marks the faulty field or shows a
 * dialog.
 */
package com.privovio.loginlibrary.view.password

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.graphics.drawable.GradientDrawable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryCellphonePasswordLoginlibraryBinding
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.exception.PasswordFormatException
import com.privovio.loginlibrary.module.exception.PasswordNotTheSameException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.flowsuccess.FlowSuccessFragment
import com.privovio.loginlibrary.view.password.data.FinishPasswordEvent
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneDealBackPressed
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class PasswordFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws with a
     * NullPointerException outside that window.
     */
    private var _binding: FragmentRegistryCellphonePasswordLoginlibraryBinding? = null
    private val binding: FragmentRegistryCellphonePasswordLoginlibraryBinding
        get() = _binding!!
    private lateinit var viewModel: PasswordViewModel
    /**
     * One shared watcher instance is added to both password fields, so the same object can later
     * be removed from each of them in onPause.
     */
    private val textWatcher = object: TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            // Safe call keeps a late text callback from throwing when the view is gone. For
            // example, "abc" with an empty confirmation leaves the button disabled.
            _binding?.nextStepButton?.isEnabled = isAllEditTextHasInput()
        }
    }
    /**
     * Both fields stay empty strings when no arguments were supplied.
     */
    private var pageTitle = ""
    private var qualifier = ""

    companion object {
        const val TAG = "RegistryCellphonePasswordFragment"
        private const val ARG_BUNDLE = "argument_bundle"
        private const val ARG_PAGE_TITLE = "argument_page_title"
        private const val ARG_QUALIFIER = "argument_qualifier_param"

        /**
         * The bundle may be null; onCreate then skips setBundle. A blank qualifier makes onCreate
         * resolve the default view model.
         */
        fun newInstance(pageTitle: String, qualifier: String, bundle: Bundle?): Fragment {
            return PasswordFragment().apply {
                arguments = bundleOf(
                    ARG_BUNDLE to bundle,
                    ARG_QUALIFIER to qualifier,
                    ARG_PAGE_TITLE to pageTitle
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The qualifier must be read before the view model is resolved, and the view model
            // must exist before the bundle is handed to it, hence two separate argument blocks.
            qualifier = getString(ARG_QUALIFIER, "")
        }
        // A blank qualifier ("" or only spaces) resolves the unnamed Koin definition; any other
        // value resolves the definition registered under named(qualifier).
        viewModel = if (qualifier.isBlank()) {
            getViewModel()
        } else {
            getViewModel(qualifier = named(qualifier))
        }
        arguments?.apply {
            val title = getString(ARG_PAGE_TITLE, "")
            pageTitle = title
            val bundle = getBundle(ARG_BUNDLE)
            bundle?.apply {
                viewModel.setBundle(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegistryCellphonePasswordLoginlibraryBinding.inflate(
            inflater,
            container,
            false
        )
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the page background outside the fields closes the soft keyboard.
        view.setOnClickListener {
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        }
        // The parent must be an AppCompatActivity or null, otherwise this cast throws.
        val parentActivity = getParentActivity() as AppCompatActivity?
        val toolbar: Toolbar = binding.toolbarInclude.normalToolbar
        val toolbarTitle: TextView = binding.toolbarInclude.toolbarTitleTextView
        LoginLibraryCommandMethod.setToolbar(
            pageTitle,
            parentActivity,
            toolbar,
            toolbarTitle
        )

        // Texts and style are applied first, then the click listener, then the observer, so
        // results always land on a fully styled view.
        setTextFromViewModel()
        setStyleSetting()
        binding.nextStepButton.setOnClickListener {
            sendRequestButtonClick()
        }
        observeViewModel()
    }

    /**
     * Listeners are added on each resume and removed in onPause, so repeated pause and resume
     * cycles do not stack duplicate watchers.
     */
    override fun onResume() {
        initEditTextCallback()
        setGiveUpDialog()
        super.onResume()
    }

    /**
     * Removes what onResume installed and closes the keyboard before the page goes out of view.
     */
    override fun onPause() {
        removeEditTextCallback()
        cancelGiveUpDialog()
        activity?.apply {
            LoginLibraryCommandMethod.closeKeyBoard(this)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so events stop arriving once the view, and with it the
        // binding, is destroyed.
        viewModel.finishPasswordEvent.observe(viewLifecycleOwner) { finishPasswordEvent ->
            when (finishPasswordEvent) {
                is FinishPasswordEvent.Success -> {
                    viewModel.loginEvent?.let {
                        LoggerAdapter.logEvent(it)
                    }
                    // The register type is set to CELLPHONE before the success listener is called
                    // and before navigating away.
                    getParentActivity()?.loginModule?.registerManager?.registerType =
                        RegisterType.CELLPHONE
                    getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneSuccess()
                    goToSignUpSuccessPage(finishPasswordEvent.bundle)
                }
                is FinishPasswordEvent.Failure -> {
                    // A format error marks the first password field and a mismatch marks the
                    // confirmation field. Any other exception shows a dialog instead of marking a
                    // field.
                    when (val exception = finishPasswordEvent.exception) {
                        is PasswordFormatException -> {
                            setErrorInterAction(
                                binding.passwordErrorInfoTextView,
                                binding.registryPasswordEditText
                            )
                        }
                        is PasswordNotTheSameException -> {
                            setErrorInterAction(
                                binding.passwordAgainErrorInfoTextView,
                                binding.registryPasswordAgainEditText
                            )
                        }
                        else -> {
                            // A ServerException's own message is shown in a plain alert that only
                            // has a confirm button; any other exception shows the custom
                            // SERVER_ERROR dialog.
                            if(finishPasswordEvent.exception is ServerException) {
                                AlertDialog.Builder(requireContext())
                                    .setMessage((finishPasswordEvent.exception as ServerException).message)
                                    .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->
                                    }
                                    .show()
                            } else {
                                showCustomDialogOnUi(
                                    EventCode.SERVER_ERROR,
                                    ApiAction.DEFAULT
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setTextFromViewModel() {
        // nextStepButtonText is a string resource id supplied by the view model.
        binding.nextStepButton.text = getString(viewModel.nextStepButtonText)
    }

    /**
     * When there is no style setting or it is the default one, the layout's own look stays
     * untouched.
     */
    private fun setStyleSetting() {
        (getParentActivity()?.registerStyleSetting)?.let { registerStyleSetting ->
            if (registerStyleSetting.isDefault) {
                return
            }
            //ConstraintLayout
            binding.registryCellphoneFullConstraintLayout.setBackgroundResource(registerStyleSetting.backgroundColor)
            //Title about
            binding.toolbarInclude.toolbarTitleTextView.setTextColor(
                Tools.getXmlColorResource(
                    registerStyleSetting.titleTextColor,
                    requireContext()
                )
            )
            //EditText about
            setEditTextStyle(binding.registryPasswordEditText, registerStyleSetting)
            setEditTextStyle(binding.registryPasswordAgainEditText, registerStyleSetting)
            //EditText background color
            val editTextBackgroundColor = Tools.getXmlColorResource(
                registerStyleSetting.editTextBackgroundColor,
                requireContext()
            )
            // mutate() gives this field its own drawable state, so recoloring does not spill onto
            // other views that share the same background resource. Only a GradientDrawable is
            // recolored; any other drawable type keeps its look.
            val passwordBackgroundShape: Drawable? =
                binding.registryPasswordEditText.background.mutate()
            if (passwordBackgroundShape is GradientDrawable) {
                passwordBackgroundShape.setColor(editTextBackgroundColor)
            }
            val passwordAgainBackgroundShape: Drawable? =
                binding.registryPasswordAgainEditText.background.mutate()
            if (passwordAgainBackgroundShape is GradientDrawable) {
                passwordAgainBackgroundShape.setColor(editTextBackgroundColor)
            }
            //EditText border
            setEditTextBorderAbout(binding.registryPasswordEditText)
            setEditTextBorderAbout(binding.registryPasswordAgainEditText)
            //Error text color
            binding.passwordAgainErrorInfoTextView.setTextColor(
                Tools.getXmlColorResource(
                    registerStyleSetting.editTextInvalidTextColor,
                    requireContext()
                )
            )
            binding.passwordErrorInfoTextView.setTextColor(
                Tools.getXmlColorResource(
                    registerStyleSetting.editTextInvalidTextColor,
                    requireContext()
                )
            )
            //Request button style
            binding.nextStepButton.background = Tools.getRequestButtonBackground(
                context ?: return,
                registerStyleSetting.registerButtonStyleSetting
            )
            binding.nextStepButton.setTextColor(
                Tools.getRequestButtonTextColor(
                    context ?: return,
                    registerStyleSetting.registerButtonStyleSetting
                )
            )
            // One resolved color is used for both field title labels.
            val editTextTitleInfoTextColor: Int = Tools.getXmlColorResource(
                registerStyleSetting.editTextTitleInfoTextColor,
                requireContext()
            )
            //EditText title
            binding.passwordInputInfoTextView.setTextColor(editTextTitleInfoTextColor)
            binding.passwordAgainInputInfoTextView.setTextColor(editTextTitleInfoTextColor)
        }
    }

    /**
     * Applies only text and hint colors; background and border are handled separately by the
     * caller.
     */
    private fun setEditTextStyle(
        editText: EditText,
        registerStyleSetting: RegisterStyleSetting
    ) {
        editText.setTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                registerStyleSetting.editTextHintTextColor,
                requireContext()
            )
        )
    }

    /**
     * Mirrors initEditTextCallback. The editor action listener is not removed here.
     */
    private fun removeEditTextCallback() {
        binding.registryPasswordEditText.removeTextChangedListener(textWatcher)
        binding.registryPasswordAgainEditText.removeTextChangedListener(textWatcher)
    }

    private fun initEditTextCallback() {
        binding.registryPasswordEditText.addTextChangedListener(textWatcher)
        binding.registryPasswordAgainEditText.apply {
            addTextChangedListener(textWatcher)
            // Done on the confirmation field's keyboard submits the same way as the button,
            // calling sendRequestButtonClick directly without checking whether the button is
            // enabled. Returning true consumes Done; any other action returns false.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendRequestButtonClick()
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    /**
     * While resumed, the parent activity's back press goes to this handler. It closes the keyboard
     * and shows the GIVE_UP_REGISTRY_PASSWORD dialog. Only confirm leaves the page through
     * directBackPressed; cancel and dismiss do nothing, so the user stays on the page.
     */
    private fun setGiveUpDialog() {
        getParentActivity()?.apply {
            iDealBackPressed = RegistryCellphoneDealBackPressed(true) {
                activity?.apply {
                    LoginLibraryCommandMethod.closeKeyBoard(this)
                    CustomDialogFragment.newInstance(
                        EventCode.GIVE_UP_REGISTRY_PASSWORD,
                        false,
                        ApiAction.DEFAULT,
                        object : OnCustomDialogDismissListener {
                            override fun onCancelClick(
                                isSuccess: Boolean,
                                errorCode: ErrorCode?,
                                apiAction: ApiAction?
                            ) {
                            }

                            override fun onConfirmClick(
                                isSuccess: Boolean,
                                errorCode: ErrorCode?,
                                apiAction: ApiAction?
                            ) {
                                directBackPressed()
                            }

                            override fun onDismiss(
                                isSuccess: Boolean,
                                errorCode: ErrorCode?,
                                apiAction: ApiAction?
                            ) {
                            }
                        }
                    ).show(parentFragmentManager, "Error_CustomDialog", true)
                }
            }
        }
    }

    /**
     * Clears the handler on pause so the activity no longer routes back presses to this page once
     * it is hidden.
     */
    private fun cancelGiveUpDialog() {
        getParentActivity()?.apply {
            iDealBackPressed = null
        }
    }

    /**
     * When user click give up
     */
    fun directBackPressed() {
        (getParentActivity()?.iDealBackPressed as? RegistryCellphoneDealBackPressed)?.canDealEvent =
            false
        // canDealEvent is turned off first, and only when the installed handler is a
        // RegistryCellphoneDealBackPressed. The activity's back press is triggered only after
        // that.
        getParentActivity()?.onBackPressed()
    }

    /**
     * Only emptiness is checked, so whitespace counts as input: " " and "x" gives true. Format and
     * match rules are left to the view model.
     */
    private fun isAllEditTextHasInput(): Boolean {
        return if (binding.registryPasswordEditText.text.isNotEmpty() &&
            binding.registryPasswordAgainEditText.text.isNotEmpty()
        ) {
            true
        } else {
            false
        }
    }

    /**
     * Set EditText border
     */
    private fun setEditTextBorderAbout(view: View) {
        // Without a style setting, the border falls back to a transparent color and the library's
        // default border width resource.
        val borderColor =
            getParentActivity()?.registerStyleSetting?.editTextBorderColor ?: android.R.color.transparent
        val boarderWidth = getParentActivity()?.registerStyleSetting?.editTextBorderWidth
            ?: R.dimen.loginlibrary_editText_borderWidth
        Tools.setEditTextBorderColorAndWidth(
            resources,
            requireContext(),
            view,
            borderColor,
            boarderWidth
        )
    }

    /**
     * 送出驗證
     */
    private fun sendRequestButtonClick() {
        // Clears the error marks from the previous attempt before a new result can set them again.
        resetError()
        val password = binding.registryPasswordEditText.text.toString()
        val passwordAgain = binding.registryPasswordAgainEditText.text.toString()
        viewModel.finishPassword(password, passwordAgain)
    }

    /**
     * 初始化錯誤狀態
     */
    private fun resetError() {
        binding.passwordErrorInfoTextView.visibility = View.GONE
        // A fresh normal background replaces the drawable that setErrorInterAction may have
        // re-stroked. The border is then reapplied, because the new drawable carries no custom
        // border.
        binding.registryPasswordEditText.background = Tools.getEditTextBackgroundDrawable(
            requireContext(),
            R.drawable.shape_edittext_normal_background,
            getParentActivity()?.registerStyleSetting?.editTextBackgroundColor
                ?: android.R.color.white
        )
        setEditTextBorderAbout(binding.registryPasswordEditText)
        binding.passwordAgainErrorInfoTextView.visibility = View.GONE
        binding.registryPasswordAgainEditText.background = Tools.getEditTextBackgroundDrawable(
            requireContext(),
            R.drawable.shape_edittext_normal_background,
            getParentActivity()?.registerStyleSetting?.editTextBackgroundColor
                ?: android.R.color.white
        )
        setEditTextBorderAbout(binding.registryPasswordAgainEditText)
    }

    /**
     * 設置警示方式
     */
    private fun setErrorInterAction(errorInfoView: View?, editText: EditText?) {
        errorInfoView?.visibility = View.VISIBLE
        // Only a GradientDrawable gets the fill and the error stroke; with any other background
        // only the error text is shown.
        val backgroundColorDrawableCorrect: Drawable? = editText?.background?.mutate()
        if (backgroundColorDrawableCorrect is GradientDrawable) {
            // The fill keeps the styled background color, or white when no style setting exists,
            // so only the stroke signals the error.
            val fillColor = getParentActivity()?.registerStyleSetting?.let {
                Tools.getXmlColorResource(it.editTextBackgroundColor, requireContext())
            } ?: Color.WHITE
            backgroundColorDrawableCorrect.setColor(fillColor)
            // Converting the dimension to Int truncates it, so 2.75px becomes a 2px stroke.
            val width: Int =
                resources.getDimension(R.dimen.loginlibrary_editText_error_border_width).toInt()
            val colorResource =
                getParentActivity()?.registerStyleSetting?.editTextInvalidBorderColor
                    ?: R.color.loginlibrary_editText_error_color
            backgroundColorDrawableCorrect.setStroke(
                width, Tools.getXmlColorResource(
                    colorResource,
                    requireContext()
                )
            )
        }
    }

    private fun goToSignUpSuccessPage(bundle: Bundle?) {
        val fragment = FlowSuccessFragment.newInstance(
            qualifier,
            pageTitle,
            bundle ?: Bundle()
        )
        // The navigation is posted to the UI thread; if the fragment is already detached from its
        // activity, nothing happens.
        activity?.runOnUiThread {
            getParentActivity()?.replaceFragment(fragment, "SignUpSuccessFragment")
        }
    }

    /**
     * The three dialog callbacks forward to notifyResult. Only onConfirmClick also navigates.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess = isSuccess, errorCode = errorCode)
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess = isSuccess, errorCode = errorCode)
        when (errorCode) {
            // For the two already-registered error codes, confirming the dialog leaves the page as
            // the give-up confirm does.
            ErrorCode.ALREADY_REGISTRY_MOBILE, ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY -> directBackPressed()
            else -> {}
        }
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess = isSuccess, errorCode = errorCode)
    }

    /**
     * Only a failure that carries a code is reported. For example, isSuccess=false with a code
     * calls onRegisterCellphoneFailed, while a null code or isSuccess=true reports nothing.
     */
    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        if (errorCode == null) return
        if (isSuccess) return
        getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneFailed(
            errorCode
        )
    }
}
