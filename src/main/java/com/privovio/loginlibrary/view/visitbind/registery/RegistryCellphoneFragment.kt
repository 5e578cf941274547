/*
 * Runs the phone-registration step: the user picks a country code from a flag spinner, types a
 * number that is reformatted as they type, and taps the button or the keyboard's Done action to
 * send it. Input is validated locally with isPhone, then only the digits and the code without its
 * "+" go to RegisterCellphoneViewModel.nextStep. The view model answers through three LiveData
 * streams: verifyData leads to VerifyFragment, isLoading toggles the loading overlay, and error
 * opens a CustomDialogFragment. The style setting is read once in onViewCreated and is used by
 * every styling method afterwards, so it must be set before the spinner or any styling code runs.
 * The text watcher is attached in onResume and removed in onPause.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.VisitBindFragmentRegistryCellphoneBinding
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getEditTextBackgroundDrawable
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.extension.changeFragment
import com.privovio.loginlibrary.extension.isPhone
import com.privovio.loginlibrary.extension.reformatPhone
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.verify.VerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.privovio.tools_android.extension.hideKeyBoard

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own spinner listener, text watcher and button click listener, so each of those
 * callbacks below runs against this fragment's binding and style setting.
 */
internal class RegistryCellphoneFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    TextWatcher,
    View.OnClickListener {
    companion object {
        fun newInstance(): RegistryCellphoneFragment {
            return RegistryCellphoneFragment()
        }

        const val TAG = "RegistryCellphonePage"
    }

    private var _binding: VisitBindFragmentRegistryCellphoneBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; callbacks that can run outside
     * that window, such as the posted spinner runnable, read _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * 樣式設定
     */
    private lateinit var styleSetting: VisitRegisterStyleSetting

    /**
     * Resolved through Koin's viewModel delegate, so the same instance survives configuration
     * changes of this fragment.
     */
    private val registerViewModel: RegisterCellphoneViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VisitBindFragmentRegistryCellphoneBinding
            .inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //隱藏鍵盤
        view.setOnClickListener {
            activity?.hideKeyBoard()
        }

        (activity as? AppCompatActivity)?.setToolbar(
            getString(R.string.visit_bind_registry_title_text),
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )

        // Falls back to a freshly built default setting when the host activity does not implement
        // IGetUseParam or returns null, so styleSetting is always initialised before
        // setStyleSetting and onItemSelected read it.
        styleSetting = (activity as? IGetUseParam)?.cellphoneBindStyle
            ?: VisitRegisterStyleSetting.Builder().build()
        setStyleSetting()

        binding.nextStepSendRequestButton.setOnClickListener(this)

        //服務條款
        binding.serviceLicenseTextTextView.setOnClickListener {
            // The fragment is passed as the current page, and the web page opens under the tag
            // "WebFragment".
            activity?.changeFragment(
                this,
                WebFragment.newInstance(
                    getString(R.string.visit_bind_service_policy_url),
                    getString(R.string.visit_bind_service_web_page_title)
                ),
                "WebFragment"
            )
        }

        //隱私條款
        binding.privacyLicenseTextTextView.setOnClickListener {
            activity?.changeFragment(
                this,
                WebFragment.newInstance(
                    getString(R.string.visit_bind_privacy_policy_url),
                    getString(R.string.visit_bind_privacy_web_page_title)
                ),
                "WebFragment"
            )
        }

        //初始化國碼Spiner
        initCountryCodeSpinner()
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next onViewCreated.
        observeViewModel()
    }

    override fun onResume() {
        // Adding here and removing in onPause keeps exactly one watcher attached while resumed;
        // the immediate check sets the button state for text that is already in the field when the
        // page returns.
        initEditTextCallback()
        checkCanButtonActive()
        super.onResume()
    }

    override fun onPause() {
        // Detaching first means no reformatting or button update runs while the fragment is
        // paused.
        removeEditTextCallback()

        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the destroyed view hierarchy is not held while the fragment
        // stays on the back stack.
        _binding = null
    }

    /**
     * 設置樣式
     */
    private fun setStyleSetting() {
        //如果是預設樣式設定，就直接return
        if (styleSetting.isDefault){
            // With the default setting, the colours and shapes from the layout XML are left
            // untouched.
            return
        }

        binding.toolbarInclude.toolbarTitleTextView.setTextColor(requireContext().getColorCompat(styleSetting.titleTextColor))
        binding.registryPhoneConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)
        binding.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(styleSetting.countryCodeSeparateLineColor)
        binding.cellphoneAccountInputInfoTextView.setTextColor(requireContext().getColorCompat(styleSetting.editTextTitleInfoTextColor))

        val editText = binding.registryCellphoneAccountEditText
        // Only the text and hint colours change here; the field's box is the separate background
        // view styled just below.
        setEditTextStyle(editText, styleSetting)
        //設定EditText背景顏色
        (binding.cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(requireContext().getColorCompat(styleSetting.editTextBackgroundColor))
        //設定EditText的外觀
        setEditTextBorderAbout(binding.cellphoneAccountEditTextBackgroundTextView)
        binding.cellphoneAccountErrorInfoTextView.setTextColor(requireContext().getColorCompat(styleSetting.editTextInvalidTextColor))

        //政策文字設定顏色
        val policyColor = requireContext().getColorCompat(styleSetting.policyTextColor)
        binding.privacySecviceStartTextView.setTextColor(policyColor)
        binding.serviceLicenseTextTextView.setTextColor(policyColor)
        binding.servicePrivacyAndTextView.setTextColor(policyColor)
        binding.privacyLicenseTextTextView.setTextColor(policyColor)

        // Background and text colour both come from the same registerButtonStyleSetting, so
        // enabled and disabled looks stay consistent with each other.
        binding.nextStepSendRequestButton.background =
            requireContext().getRequestButtonBackground(styleSetting.registerButtonStyleSetting)
        binding.nextStepSendRequestButton.setTextColor(
            requireContext().getRequestButtonTextColor(
                styleSetting.registerButtonStyleSetting
            )
        )
    }

    //user EditText外觀設定
    private fun setEditTextStyle(
        editText: EditText,
        styleSetting: VisitRegisterStyleSetting
    ) {
        editText.setTextColor(requireContext().getColorCompat(styleSetting.editTextTextColor))
        editText.setHintTextColor(requireContext().getColorCompat(styleSetting.editTextHintTextColor))
    }

    //user EditText外觀設定
    private fun setEditTextBorderAbout(view: View) {
        val borderColor = styleSetting.editTextBorderColor
        val borderWidth = styleSetting.editTextBorderWidth
        requireContext().setEditTextBorderColorAndWidth(view, borderColor, borderWidth)
    }

    override fun afterTextChanged(editableString: Editable?) {
        // The enabled check runs on the text as typed, before reformatting. The watcher is
        // detached around reformatPhone because reformatting edits the same field, which would
        // otherwise call afterTextChanged again and recurse.
        checkCanButtonActive()
        val editText = binding.registryCellphoneAccountEditText
        editText.removeTextChangedListener(this)
        binding.registryCellphoneAccountEditText.reformatPhone()
        editText.addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * 確認下一步按鈕可讓使用者點擊
     */
    private fun checkCanButtonActive() {
        // Only emptiness is checked here: a single character enables the button, and the real
        // format check waits until the button is tapped.
        if (isAllEditTextHasInput()) {
            binding.nextStepSendRequestButton.isEnabled = true
        } else {
            binding.nextStepSendRequestButton.isEnabled = false
        }
    }

    /**
     * 初始化國碼Spinner
     */
    private fun initCountryCodeSpinner() {
        // Codes and flag drawables come from two parallel resource arrays; flag i is looked up for
        // code i.
        val countryCodes: Array<String> = resources
            .getStringArray(R.array.visit_bind_cellphone_countryCodes)
        val flagArray: TypedArray =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        val flagDrawables: MutableList<Drawable> = ArrayList()
        for (i in countryCodes.indices) {
            flagArray.getDrawable(i)?.let { flagDrawables.add(it) }
        }
        // TypedArray must be recycled after use; the drawables already taken from it stay valid.
        flagArray.recycle()
        val spinnerAdapter = CustomSpinnerAdapter(
            requireContext(),
            R.layout.visit_bind_textview_countrycode_spinner_item,
            android.R.id.text1,
            countryCodes,
            flagDrawables
        )
        spinnerAdapter.setDropDownViewResource(R.layout.visit_bind_textview_countrycode_spinner_dropdown_item)
        binding.cellphoneCountryCodeSpinner.adapter = spinnerAdapter
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener = this
        // Posted so the spinner has been laid out and has a real width. The selected item view and
        // the dropdown are then widened to match it, and the runnable stops quietly if the view
        // was destroyed first.
        binding.cellphoneCountryCodeSpinner.post {
            val params = _binding?.cellphoneCountryCodeSpinner?.selectedView?.layoutParams
            if (params != null) {
                params.width = _binding?.cellphoneCountryCodeSpinner?.width ?: return@post
            }
            (_binding?.cellphoneCountryCodeSpinner)?.dropDownWidth =
                _binding?.cellphoneCountryCodeSpinner?.width ?: return@post
        }

        //若只有一個國碼就設定disable，不讓點擊
        if (countryCodes.size == 1) {
            // With one code there is nothing to choose, so the spinner is disabled rather than
            // opening a one-item list.
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
    }

    /**
     * 觀察ViewModel
     */
    private fun observeViewModel() {
        // A null value is ignored, so only a successful nextStep response moves on to
        // verification.
        registerViewModel.verifyData
            .observe(viewLifecycleOwner, { data ->
                data ?: return@observe

                // Unlike nextStep, which strips the "+", VerifyFragment receives the code as
                // displayed; the phone number is reduced to digits in the same way in both places,
                // so "0912-345 678" becomes "0912345678".
                val countryCode = binding.cellphoneCountryCodeSpinner.selectedItem.toString()
                val unFormatPhone = binding.registryCellphoneAccountEditText.text.toString()
                    .replace("\\D+".toRegex(), "")

                //註冊簡訊監聽
                (activity as? IHandleSmsBroadcast)?.let {
                    // The SMS consent receiver is registered before navigating, so a code message
                    // arriving while VerifyFragment opens can be received; this happens only if
                    // the activity implements IHandleSmsBroadcast.
                    SmsVerifyUtil.registerSmsConsentReceiver(it)
                }

                (activity as? AppCompatActivity)?.changeFragment(
                    this@RegistryCellphoneFragment,
                    VerifyFragment.createFragment(
                        parentFragmentManager,
                        1,
                        data.verifyCodeDuration,
                        data.verifyCodeDuration,
                        data.verifyCodeResendInterval,
                        countryCode,
                        unFormatPhone,
                        null,
                        getString(R.string.visit_bind_registry_cellphone_title)
                    ),
                    "VerifyFragment"
                )

            })

        registerViewModel.isLoading
            .observe(viewLifecycleOwner, {
                it ?: return@observe
                // A null value leaves the overlay as it is; true shows it and false removes it
                // from layout.
                binding.loadingInclude.root.visibility = if (it) View.VISIBLE else View.GONE
            })

        registerViewModel.error
            .observe(viewLifecycleOwner, { ex ->
                ex ?: return@observe

                activity?.hideKeyBoard()

                // This fragment is the dialog's listener, but its three callbacks below are empty,
                // so closing the error dialog only returns to the input page.
                CustomDialogFragment.newInstance(
                    type = ex,
                    isSuccess = false,
                    apiAction = ApiAction.DEFAULT,
                    listener = this
                ).show(
                    parentFragmentManager,
                    "Error_CustomDialog",
                    true
                )
            })
    }

    /**
     * Runs for the initial selection and for every change. It reloads the flag array and puts the
     * flag for this position on the left of the selected view, then applies the style's
     * country-code text colour.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val flagArray: TypedArray =
            resources.obtainTypedArray(R.array.visit_bind_cellphone_countryCode_drawables)
        val flagIcon = flagArray.getDrawable(position)
        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
            flagIcon,
            null,
            null,
            null
        )
        val countryCodeColor = requireContext().getColorCompat(styleSetting.countryCodeTextColor)
        (view as? TextView)?.setTextColor(countryCodeColor)
        flagArray.recycle()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun removeEditTextCallback() {
        // Paired with initEditTextCallback, so the listener count stays at one across pause and
        // resume.
        binding.registryCellphoneAccountEditText.removeTextChangedListener(this)
    }

    //初始化所需之callback物件，textChange等等
    private fun initEditTextCallback() {
        binding.registryCellphoneAccountEditText.addTextChangedListener(this)
        // The Done action goes through onClick(null), the same path as the button, so it logs and
        // validates even while the button is disabled.
        binding.registryCellphoneAccountEditText.setOnEditorActionListener { v, actionId,
                                                                             event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onClick(null)
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
    }

    //檢查輸入框是所有輸入框否有輸入
    private fun isAllEditTextHasInput(): Boolean {
        // Counts every character, including formatting characters added by reformatPhone.
        return binding.registryCellphoneAccountEditText.text.isNotEmpty()
    }

    /**
     * 檢查當前輸入資訊並反應於UI
     * @return 是否享無誤
     */
    private fun checkInputAndResponseTo(): Boolean {
        var isNoError = true
        // Clearing first means a corrected number loses the earlier error styling even when it
        // passes.
        resetError()
        val phoneString = binding.registryCellphoneAccountEditText.text.toString()

        // isPhone is applied to the formatted text, not the digits-only string that is sent later.
        if (!phoneString.isPhone()) {
            setErrorInterAction()
            isNoError = false
        }

        return isNoError
    }


    override fun onClick(v: View?) {
        // The click event is logged before validation, so failed attempts are counted too.
        LoggerAdapter.logEvent(Click.verifyCellphone())

        //檢查輸入與否
        if (checkInputAndResponseTo()) {
            sendGetVerifyCodeRequest()
        }
    }

    /**
     * 送取得認證碼
     */
    private fun sendGetVerifyCodeRequest() {
        activity?.hideKeyBoard()

        // selectedItem is the displayed string; a value such as "+886" is sent as "886" after
        // removePrefix below.
        val countryCode = binding.cellphoneCountryCodeSpinner.selectedItem.toString()

        val unFormatPhone =
            binding.registryCellphoneAccountEditText.text.toString()
                .replace("\\D+".toRegex(), "")

        registerViewModel.nextStep(
            countryCode = countryCode.removePrefix("+"),
            unFormatPhone = unFormatPhone
        )
    }

    //輸入框檢查有錯誤-樣式修改
    private fun setErrorInterAction() {
        // The error state shows the message, keeps the normal background colour and replaces the
        // stroke with the invalid border colour at the fixed width from R.dimen. It works on a
        // mutated copy so other views that share the drawable are not changed.
        binding.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE
        val editTextDrawBackground =
            binding.cellphoneAccountEditTextBackgroundTextView.background.mutate()
        //設定背景顏色
        (editTextDrawBackground as? GradientDrawable)?.setColor(
            requireContext().getColorCompat(getEditTextBackgroundResId())
        )
        //設定EditText外觀
        (editTextDrawBackground as? GradientDrawable)?.let {
            val width =
                resources.getDimension(R.dimen.visit_bind_editText_borderWidth).toInt()
            it.setStroke(
                width,
                requireContext().getColorCompat(styleSetting.editTextInvalidBorderColor)
            )
        }
    }

    //獲取EditText背景色ResId
    private fun getEditTextBackgroundResId(): Int {
        // Error and normal states use the same background colour; only the border and the message
        // distinguish them.
        return styleSetting.editTextBackgroundColor
    }

    //重置EditText狀態
    private fun resetError() {
        // A fresh background drawable is built instead of mutating the current one, which drops
        // the invalid stroke set by setErrorInterAction before the normal border is reapplied.
        binding.cellphoneAccountErrorInfoTextView.visibility = View.GONE
        //回復外觀樣式。
        binding.cellphoneAccountEditTextBackgroundTextView.background =
            requireContext().getEditTextBackgroundDrawable(
                R.drawable.visit_bind_shape_edittext_normal_background,
                styleSetting.editTextBackgroundColor
            )
        //設定EditText外觀
        setEditTextBorderAbout(binding.cellphoneAccountEditTextBackgroundTextView)
    }

    /**
     * Intentionally empty: cancelling the error dialog needs no follow-up.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {

    }

    /**
     * Confirming the error dialog likewise triggers nothing further.
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {

    }

    /**
     * Dismissing the dialog leaves the current input and error styling as they are.
     */
    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {

    }
}
