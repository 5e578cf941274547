/*
 * Runs the password step of registering a cellphone number: two password fields are validated and,
 * if they pass, a view model converts the guest account using the country code, number and SMS
 * code passed in as arguments. The view model's LiveData drives the outcome: an error event opens
 * an error dialog whose callbacks come back to this fragment, and a successful registration
 * replaces the page with SuccessUseFragment. While the fragment is resumed it attaches text
 * watchers to both fields and installs a back-press handler on the host activity that asks the
 * user to confirm giving up. Both are removed again in onPause. Colours and borders come from the
 * host's VisitRegisterStyleSetting, or from a default-built one.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.VisitBindFragmentRegistryCellphonePasswordBinding
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getEditTextBackgroundDrawable
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.replaceFragment
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.manager.BindInputManager
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneDealBackPressed
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.verify.SuccessUseFragment
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegistryCellphonePasswordFragment : BaseFragment(), TextWatcher {

    private var _binding: VisitBindFragmentRegistryCellphonePasswordBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    private val registerPasswordViewModel: RegisterCellphonePasswordViewModel by viewModel()

    private val sharedPreferences: LoginLibrarySharedPreferenceManager by inject()

    /**
     * Must be assigned in onViewCreated before setStyleSetting, resetError or setErrorInterAction
     * run, since all of them read it.
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting
    private var countryCode: String? = null
    private var cellphone: String? = null
    /**
     * Created on first use, which is the first validation in checkInputAnResponseTo.
     */
    private val bindCellphoneManager: BindInputManager by lazy { BindInputManager() }

    companion object {

        const val TAG = "RegistryCPFull"

        @JvmStatic
        fun newInstance(
            countryCode: String,
            cellphone: String,
            smsCode: String,
        ): RegistryCellphonePasswordFragment {
            // These keys must match the ones read in onCreate and sendRequest; the SMS code is not
            // copied into a field and is read from arguments only when the request is sent.
            val bundle = Bundle()
            bundle.apply {
                putString("argument_country_code_key", countryCode)
                putString("argument_cellphone", cellphone)
                putString("argument_sms_code", smsCode)
            }
            return RegistryCellphonePasswordFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If arguments are missing, countryCode and cellphone stay null, and both validation and
        // sending then return early without doing anything.
        arguments?.let {
            countryCode = it.getString("argument_country_code_key")
            cellphone = it.getString("argument_cellphone")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding =
            VisitBindFragmentRegistryCellphonePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping any empty part of the page hides the soft keyboard.
        view.setOnClickListener { activity?.hideKeyBoard() }
        styleSetting =
            ((activity as? IGetUseParam)?.getCellphoneBindStyle() ?: VisitRegisterStyleSetting
                .Builder().build())
        (activity as? AppCompatActivity)?.setToolbar(
            title = getString(R.string.visit_bind_registry_cellphone_title),
            toolbar = binding.toolbarInclude.normalToolbar,
            titleTextView = binding.toolbarInclude.toolbarTitleTextView
        )
        setStyleSetting()
        binding.nextStepButton.setOnClickListener {
            sendRequestButtonClick()
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        // A null event is ignored. Any other event opens a failure dialog with this fragment as
        // its listener, so the user's choice arrives in onConfirmClick, onCancelClick or onDismiss
        // below.
        registerPasswordViewModel.error.observe(viewLifecycleOwner) { eventCode ->
            eventCode ?: return@observe
            activity?.hideKeyBoard()
            CustomDialogFragment.newInstance(
                eventCode,
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = this
            ).show(
                parentFragmentManager,
                "Error_CustomDialog",
                true
            )
        }
        // The pair carries the success flag and a masked number for the next page. A false flag,
        // or a missing cellphone, leaves the user on this page.
        registerPasswordViewModel.registerSuccess.observe(viewLifecycleOwner) { pair ->
            if (pair == null) return@observe
            val isRegistrySuccess = pair.first
            if (isRegistrySuccess) {
                val cellphone = cellphone ?: return@observe
                val mobileBlur = pair.second
                val title = getString(R.string.visit_bind_registry_cellphone_title)
                val successUseFragment = SuccessUseFragment.newInstance(cellphone, mobileBlur, title)
                (activity as? AppCompatActivity)?.replaceFragment(
                    targetFragment = successUseFragment,
                    enumTag = "SuccessUsePage"
                )
            }
        }
    }

    override fun onResume() {
        // Listeners are attached here and removed in onPause, so the watchers and the give-up back
        // handler are active only while the page is in the foreground.
        initEditTextCallback()
        setGiveUpDialog()
        super.onResume()
    }

    override fun onPause() {
        removeEditTextCallback()
        cancelGiveUpDialog()
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setStyleSetting() {
        // A default style keeps every colour from the layout; none of the overrides below are
        // applied.
        if (styleSetting.isDefault) return
        binding.registryCellphoneFullConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            requireContext().getColorCompat(styleSetting.titleTextColor
            )
        )
        setEditTextStyle(binding.registryPasswordEditText, styleSetting)
        setEditTextStyle(binding.registryPasswordAgainEditText, styleSetting)
        // mutate() gives each field its own drawable state, so setting the fill colour does not
        // change other views that share the same background resource.
        val colorInt =
            requireContext().getColorCompat(styleSetting.editTextBackgroundColor)
        (binding.registryPasswordEditText.background.mutate() as? GradientDrawable)?.setColor(
            colorInt
        )
        (binding.registryPasswordAgainEditText.background.mutate() as? GradientDrawable)?.setColor(
            colorInt
        )
        setEditTextBorderAbout(binding.registryPasswordEditText)
        setEditTextBorderAbout(binding.registryPasswordAgainEditText)
        binding.passwordAgainErrorInfoTextView.setTextColor(
            requireContext().getColorCompat(styleSetting.editTextInvalidTextColor
            )
        )
        binding.passwordErrorInfoTextView.setTextColor(
            requireContext().getColorCompat(styleSetting.editTextInvalidTextColor
            )
        )
        binding.nextStepButton.background = requireContext().getRequestButtonBackground(styleSetting.registerButtonStyleSetting
        )
        binding.nextStepButton.setTextColor(
            requireContext().getRequestButtonTextColor(styleSetting.registerButtonStyleSetting
            )
        )
        val editTextInfoTextColor =
            requireContext().getColorCompat(styleSetting.editTextTitleInfoTextColor)
        binding.passwordInputInfoTextView.setTextColor(editTextInfoTextColor)
        binding.passwordAgainInputInfoTextView.setTextColor(
            editTextInfoTextColor
        )
    }

    private fun setEditTextStyle(editText: EditText, styleSetting: VisitRegisterStyleSetting) {
        editText.setTextColor(
            requireContext().getColorCompat(styleSetting.editTextTextColor
            )
        )
        editText.setHintTextColor(
            requireContext().getColorCompat(styleSetting.editTextHintTextColor
            )
        )
    }

    private fun removeEditTextCallback() {
        binding.registryPasswordEditText.removeTextChangedListener(this)
        binding.registryPasswordAgainEditText.removeTextChangedListener(this)
    }

    private fun initEditTextCallback() {
        binding.registryPasswordEditText.addTextChangedListener(this)
        binding.registryPasswordAgainEditText.addTextChangedListener(this)
        // Pressing Done on the keyboard in the confirmation field runs the same validation and
        // request as the button. Returning true only for Done leaves other IME actions to the
        // default handling.
        binding.registryPasswordAgainEditText.setOnEditorActionListener { _, actionId, _ ->
            val isDone = actionId == EditorInfo.IME_ACTION_DONE
            if (isDone) {
                sendRequestButtonClick()
            }
            return@setOnEditorActionListener isDone
        }
    }

    private fun setGiveUpDialog() {
        // The lambda runs when the host activity hands a back press to this handler. It asks for
        // confirmation instead of leaving at once; cancelling or dismissing does nothing, so the
        // user stays on the page.
        val giveUpDialog = RegistryCellphoneDealBackPressed(true) {
            activity?.hideKeyBoard()
            val customDialogFragment = CustomDialogFragment.newInstance(
                EventCode.GIVE_UP_REGISTRY_PASSWORD,
                isSuccess = false,
                apiAction = ApiAction.DEFAULT,
                listener = object : OnCustomDialogDismissListener {
                    override fun onCancelClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                    }

                    // Leave the page once the user confirms giving up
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
            )
            // The dialog is shown through parentFragmentManager only while the fragment is still
            // added, so a late back press after detaching shows nothing.
            if (isAdded) {
                customDialogFragment.show(
                    parentFragmentManager,
                    "Error_CustomDialog",
                    true
                )
            }
        }
        (activity as? IHandleDealBackPressed)?.setDealBackPressed(
            giveUpDialog
        )
    }

    /**
     * Clears the handler installed in setGiveUpDialog, so back presses while this fragment is
     * paused are not routed to it.
     */
    private fun cancelGiveUpDialog() {
        (activity as? IHandleDealBackPressed)?.setDealBackPressed(
            null
        )
    }

    /**
     * Switches off canDealEvent on the currently installed handler and then triggers the
     * activity's back press. The flag is set first so it is already false when that back press is
     * processed.
     */
    internal fun directBackPressed() {
        ((activity as? IHandleDealBackPressed)?.getDealBackPressed() as? RegistryCellphoneDealBackPressed)?.canDealEvent =
            false
        activity?.onBackPressed()
    }

    /**
     * One watcher serves both fields, so any edit in either field re-evaluates the button. For
     * example, a filled password with an empty confirmation keeps the button disabled.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.nextStepButton.isEnabled = isAllEditTextHasInput()
    }

    private fun isAllEditTextHasInput(): Boolean {
        return binding.registryPasswordEditText.text.isNotEmpty() && binding.registryPasswordAgainEditText.text.isNotEmpty()
    }

    /**
     * Reads the style again from the host activity, with the same default-builder fallback as
     * onViewCreated, and applies its border colour and width to the given view.
     */
    private fun setEditTextBorderAbout(view: View) {
        val style = (activity as? IGetUseParam)?.getCellphoneBindStyle()
            ?: VisitRegisterStyleSetting.Builder().build()
        requireContext().setEditTextBorderColorAndWidth(
            view = view,
            borderColor = style.editTextBorderColor,
            borderWidth = style.editTextBorderWidth
        )
    }

    /**
     * Reached from the button and from the Done key, so both paths share the same validation.
     */
    private fun sendRequestButtonClick() {
        if (checkInputAnResponseTo()) {
            sendRequest()
        }
    }

    private fun checkInputAnResponseTo(): Boolean {
        // Previous error markings are cleared first, so only the problems found in this attempt
        // are shown.
        resetError()
        val checkInputResult = bindCellphoneManager.checkCellphoneInput(
            cellphone ?: return false,
            binding.registryPasswordEditText.text.toString(),
            binding.registryPasswordAgainEditText.text.toString()
        )
        // Both password checks always run, so both error messages can appear together. For
        // example, a valid password with a different confirmation marks only the second field and
        // returns false, and no request is sent.
        var canCallApi = checkInputResult.isAccountOk
        if (!checkInputResult.isPasswordOk) {
            setErrorInterAction(
                binding.passwordErrorInfoTextView,
                editText = binding.registryPasswordEditText
            )
            canCallApi = false
        }
        if (!checkInputResult.isPasswordSameAgain) {
            setErrorInterAction(
                binding.passwordAgainErrorInfoTextView,
                editText = binding.registryPasswordAgainEditText
            )
            canCallApi = false
        }
        return canCallApi
    }

    private fun sendRequest() {
        // The password is read again from the field rather than passed in from validation. If
        // countryCode or cellphone is null, the call is abandoned and no request is made.
        val password = binding.registryPasswordEditText.text.toString()
        registerPasswordViewModel.convertGuestBySms(
            smsCode = arguments?.getString("argument_sms_code", "") ?: "",
            password = password,
            countryCode = countryCode ?: return,
            mobileNumber = cellphone ?: return,
        )
    }

    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Called from the error dialog shown in observeViewModel, because this fragment was passed to
     * it as the listener.
     */
    override fun onCancelClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyResult(isSuccess, errorCode)
    }

    override fun onConfirmClick(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyResult(isSuccess, errorCode)
        // Confirming a timeout, or a number that is already registered, leaves the page. Any other
        // error code keeps the user here so they can edit and retry.
        when (errorCode) {
            ErrorCode.OPERATION_OVERTIME -> {
                directBackPressed()
            }
            ErrorCode.ALREADY_REGISTRY_MOBILE, ErrorCode.CELLPHONE_IS_ALREADY_REGISTRY -> {
                directBackPressed()
            }
            else -> {
            }
        }
    }

    override fun onDismiss(
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyResult(isSuccess, errorCode)
    }

    /**
     * Gives each field a fresh normal-shape background and reapplies the configured border. This
     * undoes the red stroke set by setErrorInterAction and hides both error texts.
     */
    private fun resetError() {
        binding.passwordErrorInfoTextView.visibility = View.GONE
        binding.registryPasswordEditText.background =
            requireContext().getEditTextBackgroundDrawable(R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
        setEditTextBorderAbout(binding.registryPasswordEditText)
        binding.passwordAgainErrorInfoTextView.visibility = View.GONE
        binding.registryPasswordAgainEditText.background =
            requireContext().getEditTextBackgroundDrawable(R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
        setEditTextBorderAbout(binding.registryPasswordAgainEditText)
    }

    private fun setErrorInterAction(errorInfoView: View?, editText: EditText?) {
        // Only GradientDrawable backgrounds are restyled; any other background type just gets the
        // error text shown, with no border change.
        errorInfoView?.visibility = View.VISIBLE
        (editText?.background?.mutate() as? GradientDrawable)?.let { shape ->
            shape.setColor(
                requireContext().getColorCompat(styleSetting.editTextBackgroundColor
                )
            )
            // The dimension is truncated to whole pixels, so a 2.5px value becomes a 2px stroke.
            val strokeWidth =
                resources.getDimension(R.dimen.visit_bind_editText_error_border_width)
                    .toInt()
            val strokeColor = requireContext().getColorCompat(styleSetting.editTextInvalidBorderColor
            )
            shape.setStroke(strokeWidth, strokeColor)
        }
    }
}
