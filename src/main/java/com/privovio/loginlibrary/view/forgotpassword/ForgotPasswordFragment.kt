/*
 * Runs the forgot-password screen. The user picks a cellphone or email tab, types an account and
 * asks the view model for a verification code. Selecting a tab shows that tab's input, sets the
 * send button from its text and records currentTab, which onClick reads to choose the cellphone or
 * email check-and-send path. Two view model streams feed back into the screen: requestState turns
 * the button on and off, and getVerifyCodeEvent either opens VerifyFragment or shows a dialog. The
 * dialog's callbacks report the outcome to the parent activity's forgot-password listener.
 */
package com.privovio.loginlibrary.view.forgotpassword

import android.content.res.ColorStateList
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
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentForgorpasswordLoginlibraryBinding
import com.privovio.loginlibrary.di.ForgotPasswordQualifier
import com.privovio.loginlibrary.extension.reformatPhone
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.ForgotPasswordStyleSetting
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.forgotpassword.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.forgotpassword.data.RequestVerifyCodeState
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The fragment implements all four listener interfaces itself, so the same instance is registered
 * on the tab layout, the country-code spinner, both edit texts and the send button.
 */
class ForgotPasswordFragment : BaseFragment(), TabLayout.OnTabSelectedListener,
    AdapterView.OnItemSelectedListener, TextWatcher, View.OnClickListener {
    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window throws, so posted runnables below read _binding with safe calls instead.
     */
    private var _binding: FragmentForgorpasswordLoginlibraryBinding? = null
    private val binding get() = _binding!!

    /**
     * Holds the tab whose input is showing. It is set only for tabs whose tag matches cellphoneTag
     * or emailTag. It stays null until a tab is selected or reselected, and onClick ignores clicks
     * while it is null.
     */
    private var currentTab: TabLayout.Tab? = null

    /**
     * Both tags are assigned in initTabLayout before any tab listener is registered. Every tab
     * callback compares tab tags against them, so they must be set first or lateinit access would
     * throw.
     */
    private lateinit var cellphoneTag: String
    private lateinit var emailTag: String

    private val viewModel: ForgotPasswordViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentForgorpasswordLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning false lets the touch continue normally. The listener only closes the keyboard
        // when the page background is touched.
        view.setOnTouchListener { _, _ ->
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
            false
        }
        val toolbarTitle = getString(R.string.loginlibrary_forgotPassword_title_text)
        LoginLibraryCommandMethod.setToolbar(
            toolbarTitle,
            parentActivity,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )

        setStyleSetting()

        // initTabLayout may dispatch tab callbacks right away. Those callbacks read the edit texts
        // and cancel view model requests, so the binding and view model must already be usable
        // here.
        initEditTextCallback()
        initTabLayout()
        initCountryCodeSpinner()
        observeViewModel()

        // A single click handler serves both tabs; onClick branches on currentTab.
        binding.sendRequestButton.setOnClickListener(this)

        //顯示鍵盤
        LoginLibraryCommandMethod.showKeyBoard(
            requireActivity(),
            binding.forgotPasswordCellphoneEditText
        )
    }

    override fun onResume() {
        // Watchers are attached only while resumed and removed in onPause. This keeps each resume
        // from adding the same watcher a second time.
        binding.forgotPasswordEmailEditText.addTextChangedListener(this)
        binding.forgotPasswordCellphoneEditText.addTextChangedListener(this)
        super.onResume()
    }

    override fun onPause() {
        binding.forgotPasswordEmailEditText.removeTextChangedListener(this)
        binding.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        // Closes the keyboard when the page stops being interactive, for example when
        // VerifyFragment replaces it.
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setStyleSetting() {
        // With no style setting on the parent activity, or a default one, the layout keeps its XML
        // styling and nothing below runs.
        val styleSetting = parentActivity?.forgotPasswordStyleSetting ?: return

        if (styleSetting.isDefault) return

        binding.forgotPasswordPageConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(
            Tools.getXmlColorResource(styleSetting.titleColor, requireContext())
        )
        binding.pageInfoTextView.setTextColor(
            Tools.getXmlColorResource(styleSetting.pageInfoTextColor, requireContext())
        )
        binding.forgotPasswordTabLayout.setSelectedTabIndicatorColor(
            Tools.getXmlColorResource(styleSetting.tabIndicatorColor, requireContext())
        )

        //修改整個Tab Layout底層背景顏色
        val background = binding.forgotPasswordTabLayout.background.mutate()
        (background as? GradientDrawable)?.let {
            // The mutate() call above gives this tab layout its own drawable state, so recolouring
            // it does not change other views that share the same background resource. A background
            // that is not a GradientDrawable is left as it is.
            it.setColor(
                ColorStateList.valueOf(
                    Tools.getXmlColorResource(
                        styleSetting.unselectedTabBackground,
                        requireContext()
                    )
                )
            )
        }

        //修改Tab Layout底層背景邊線顏色跟寬度
        (background as? GradientDrawable)?.run {
            // getDimension returns pixels as a float. The value is truncated to Int because
            // setStroke takes an integer width.
            val width = resources.getDimension(styleSetting.tabBorderWidth).toInt()
            val borderColor = styleSetting.tabBorderColor
            this.setStroke(
                width,
                ColorStateList.valueOf(Tools.getXmlColorResource(borderColor, requireContext()))
            )
        }

        //修改Tab指示器高度，扣除邊線寬度
        binding.forgotPasswordTabLayout.post {
            // The runnable runs after layout, when the view may already be destroyed. That is why
            // it goes through _binding and does nothing when the binding is null.
            _binding?.forgotPasswordTabLayout?.let {
                val heightId = R.dimen.loginlibrary_forgotPassword_tablayout_height
                val height = resources.getDimension(heightId)
                val borderWidth = resources.getDimension(styleSetting.tabBorderWidth)
                // The indicator is the tab layout height minus four border widths. For example, a
                // height of 120px and a border of 3px give 120 - 12 = 108px.
                val newHeight = height - (borderWidth * 4)
                it.setSelectedTabIndicatorHeight(newHeight.toInt())
            }
        }

        binding.forgotPasswordEmailEditText.let {
            setEditTextStyle(it, styleSetting)
        }

        binding.forgotPasswordCellphoneEditText.let {
            setEditTextStyle(it, styleSetting)
        }

        //修改EditText背景顏色
        binding.forgotPasswordEmailEditText.background.mutate()?.also { drawable ->
            (drawable as? GradientDrawable)?.let {
                // Mutated for the same reason as the tab background: the recolour stays on this
                // edit text's own drawable.
                val color = styleSetting.editTextBackgroundColor
                it.setColor(Tools.getXmlColorResource(color, requireContext()))
            }
        }

        //修改EditText背景邊線顏色跟寬度
        Tools.setEditTextBorderColorAndWidth(
            resources = resources,
            context = requireContext(),
            targetView = binding.forgotPasswordEmailEditText,
            borderColorId = styleSetting.editTextBorderColor,
            borderWidthId = styleSetting.editTextBorderWidth
        )

        // The cellphone field draws its box on a separate TextView behind the edit text. Its
        // background colour and border are therefore set on that view, not on the edit text.
        binding.forgotPasswordCellphoneEditTextBackgroundTextView.background.mutate()
            ?.also { drawable ->
                (drawable as? GradientDrawable)?.let {
                    val color = styleSetting.editTextBackgroundColor
                    it.setColor(Tools.getXmlColorResource(color, requireContext()))
                }
            }

        Tools.setEditTextBorderColorAndWidth(
            resources = resources,
            context = requireContext(),
            targetView = binding.forgotPasswordCellphoneEditTextBackgroundTextView,
            borderColorId = styleSetting.editTextBorderColor,
            borderWidthId = styleSetting.editTextBorderWidth
        )

        //分隔線顏色
        binding.divideLineCellphoneCountryCodeDivideLineView.setBackgroundResource(
            styleSetting.countryCodeSeparateLineColor
        )

        // Both the button background and its text colour come from nextStepButtonStyleSetting
        // through Tools.
        binding.sendRequestButton.apply {
            this.background = Tools.getRequestButtonBackground(
                requireContext(),
                styleSetting.nextStepButtonStyleSetting
            )
            setTextColor(
                Tools.getRequestButtonTextColor(
                    requireContext(),
                    styleSetting.nextStepButtonStyleSetting
                )
            )
        }
    }

    /**
     * Sets only the text and hint colours. The caller handles backgrounds and borders separately
     * for each field.
     */
    private fun setEditTextStyle(
        editText: EditText,
        styleSetting: ForgotPasswordStyleSetting
    ) {
        editText.setTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextHintTextColor,
                requireContext()
            )
        )
    }

    private fun initEditTextCallback() {
        // Pressing the keyboard's done action submits the email text as typed and consumes the
        // action. Any other action returns false so the default handling applies.
        binding.forgotPasswordEmailEditText.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    checkAndSendEmailRequest(v.text)
                    true
                }
                else -> false
            }
        }

        binding.forgotPasswordCellphoneEditText.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    //移除非數字字元
                    val cellphone = v.text.toString().replace("\\D+".toRegex(), "")
                    // The regex above removes every run of non-digits before Tools.isPhone checks
                    // the value. For example, "(02) 1234-5678" becomes "0212345678".
                    checkAndSendCellphoneRequest(cellphone)
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Required by TextWatcher and left empty; only afterTextChanged does any work.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Both edit texts share this one watcher. It enables the button when the field that just
     * changed is non-empty. It then reformats the cellphone field no matter which field changed.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.sendRequestButton.isEnabled = !s.isNullOrEmpty()
        reformatPhoneNumber()
    }

    private fun reformatPhoneNumber() {
        // The watcher is removed while reformatPhone rewrites the text. Otherwise that edit would
        // call afterTextChanged again and loop; the watcher is added back afterwards.
        binding.forgotPasswordCellphoneEditText.removeTextChangedListener(this)
        binding.forgotPasswordCellphoneEditText.reformatPhone()
        binding.forgotPasswordCellphoneEditText.addTextChangedListener(this)
    }

    /**
     * Applies the same non-empty rule as afterTextChanged. It is called on tab selection, so the
     * button matches the field that just became visible.
     */
    private fun checkEditTextHasInput(input: Editable?) {
        binding.sendRequestButton.isEnabled = !input.isNullOrEmpty()
    }

    /**
     * Tab i gets tags[i] as its tag and titles[i] as its text. The titles array must therefore
     * have at least as many entries as the tags array.
     */
    private fun initTabLayout() {
        cellphoneTag = getString(R.string.loginlibrary_cellphone_tabItem_tag)
        emailTag = getString(R.string.loginlibrary_email_tabItem_tag)
        val tags =
            resources.getStringArray(R.array.forgotPassword_tab_tags_loginlibrary)
        val titles =
            resources.getStringArray(R.array.forgotPassword_tabItem_titles_loginlibrary)
        for (i in tags.indices) {
            val tab = binding.forgotPasswordTabLayout.newTab()
            tab.run {
                setCustomView(R.layout.layout_forgotpassword_tabitem_loginlirary)
                text = titles[i]
                setTag(tags[i])
            }
            // Every tab starts with the unselected text colour. The selection callbacks later
            // repaint the active tab. Without a style setting, the library's default colour
            // resource is used.
            tab.customView?.findViewById<TextView>(android.R.id.text1)?.let { tv ->
                val textColor = parentActivity?.forgotPasswordStyleSetting?.unselectedTabTextColor
                    ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
                tv.setTextColor(
                    Tools.getXmlColorResource(
                        textColor,
                        requireContext()
                    )
                )
            }

            binding.forgotPasswordTabLayout.addTab(tab)
        }
        // Runs after every tab is added, so the padding loop sees one child view per tab.
        setTabCustomViewPadding()

        // The listener is registered only after all tabs exist, so no callback sees a partly built
        // tab list.
        binding.forgotPasswordTabLayout.addOnTabSelectedListener(this)

        //選擇第一個
        if (tags.isNotEmpty()) {
            // If tab 0 is already the selected tab, TabLayout reports onTabReselected instead of
            // onTabSelected. That is why the reselect callback also records currentTab and sets
            // the selected colour.
            binding.forgotPasswordTabLayout.getTabAt(0)?.let {
                it.select()
            }
        }
    }

    private fun setTabCustomViewPadding() {
        //修改自定義view的Padding
        val tabStrip = binding.forgotPasswordTabLayout.getChildAt(0)
        if (tabStrip is ViewGroup) {
            val childs = tabStrip.childCount
            if (childs == 0) return
            for (i in 0 until childs) {
                //頭尾設定自定義的view padding
                if (i == 0) {
                    // The first tab view gets left padding of four border widths. For example, a
                    // 2px border gives 8px of left padding.
                    tabStrip.getChildAt(i)?.apply {
                        val styleSetting = parentActivity?.forgotPasswordStyleSetting
                        // Without a style setting, the library's default border-width dimension is
                        // used instead.
                        val styleSettingWidth = styleSetting?.tabBorderWidth
                            ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth
                        val width = resources.getDimension(styleSettingWidth)
                        this.setPadding(
                            width.toInt() * 4,
                            0,
                            0,
                            0
                        )
                    }
                } else if (i == childs) {
                    tabStrip.getChildAt(i)?.apply {
                        val styleSetting = parentActivity?.forgotPasswordStyleSetting
                        val styleSettingWidth = styleSetting?.tabBorderWidth
                            ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth
                        val width = resources.getDimension(styleSettingWidth)
                        this.setPadding(
                            0,
                            0,
                            width.toInt() * 4,
                            0
                        )
                    }
                } else {
                    // Every tab view after the first gets right padding of four border widths.
                    // This is the same amount subtracted from the indicator height in
                    // setStyleSetting.
                    tabStrip.getChildAt(i)?.apply {
                        val styleSetting = parentActivity?.forgotPasswordStyleSetting
                        val styleSettingWidth = styleSetting?.tabBorderWidth
                            ?: R.dimen.loginlibrary_forgotPassword_tabLayout_background_borderWidth
                        val width = resources.getDimension(styleSettingWidth)
                        this.setPadding(
                            0,
                            0,
                            width.toInt() * 4,
                            0
                        )
                    }
                }
            }
        }
    }

    /**
     * Reselecting records the tab and repaints it in the selected colour. It does not change which
     * input is visible and does not cancel a request.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab == null) return
        currentTab = tab
        val textColor = parentActivity?.forgotPasswordStyleSetting?.selectedTabTextColor
            ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
        setTabCustomViewTextColor(tab, Tools.getXmlColorResource(textColor, requireContext()))
    }

    /**
     * Closes the keyboard and hides the input that belongs to the tab being left. A tab whose tag
     * matches neither known tag only gets its colour reset.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        val tag = tab?.tag
        if (tag == cellphoneTag) {
            binding.cellphoneEditGroup.visibility = View.GONE
        } else if (tag == emailTag) {
            binding.forgotPasswordEmailEditText.visibility = View.GONE
        }
        val textColor = parentActivity?.forgotPasswordStyleSetting?.unselectedTabTextColor
            ?: R.color.loginlibrary_forgot_password_unselected_tabTextColor
        setTabCustomViewTextColor(tab, Tools.getXmlColorResource(textColor, requireContext()))
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Any pending request is cancelled through the view model before the inputs switch.
        viewModel.cancelRequest()
        val tag = tab?.tag
        if (tag == cellphoneTag) {
            binding.cellphoneEditGroup.visibility = View.VISIBLE
            checkEditTextHasInput(binding.forgotPasswordCellphoneEditText.text)

            // The keyboard is shown in a posted runnable, after the newly visible group has been
            // laid out. It is skipped if the view was destroyed first.
            binding.cellphoneEditGroup.post {
                _binding?.forgotPasswordCellphoneEditText?.let {
                    LoginLibraryCommandMethod.showKeyBoard(requireActivity(), it)
                }
            }
            // currentTab changes only for the two known tags. An unknown tag leaves the previous
            // tab in charge of onClick.
            currentTab = tab
        } else if (tag == emailTag) {
            binding.forgotPasswordEmailEditText.visibility = View.VISIBLE
            checkEditTextHasInput(binding.forgotPasswordEmailEditText.text)

            binding.forgotPasswordEmailEditText.post {
                _binding?.forgotPasswordEmailEditText?.let {
                    LoginLibraryCommandMethod.showKeyBoard(requireActivity(), it)
                }
            }
            currentTab = tab
        }
        val textColor = parentActivity?.forgotPasswordStyleSetting?.selectedTabTextColor
            ?: R.color.loginlibrary_forgot_password_selected_tabTextColor
        setTabCustomViewTextColor(tab, Tools.getXmlColorResource(textColor, requireContext()))
    }

    /**
     * Does nothing for a null tab or a custom view that has no text1 TextView.
     */
    private fun setTabCustomViewTextColor(tab: TabLayout.Tab?, textColor: Int) {
        tab ?: return
        tab.customView?.findViewById<TextView>(android.R.id.text1)?.let {
            it.setTextColor(textColor)
        }
    }

    /**
     * Drawables are paired with country codes by index. A null drawable is skipped, which shortens
     * the list and moves every later drawable down by one position.
     */
    private fun initCountryCodeSpinner() {
        val countryCodes =
            resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        val ta =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawables = ArrayList<Drawable>()
        for (i in countryCodes.indices) {
            val drawable = ta.getDrawable(i)
            drawable?.let {
                drawables.add(it)
            }
        }
        // A TypedArray must be recycled once read. The drawables taken from it stay usable after
        // this call.
        ta.recycle()

        val itemRes = R.layout.textview_countrycode_spinner_item_loginlibrary
        val adapter =
            CustomSpinnerAdapter(
                requireContext(),
                itemRes,
                android.R.id.text1,
                countryCodes,
                drawables
            )
        adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.cellphoneCountryCodeSpinner.let { spinner ->
            spinner.adapter = adapter
            spinner.onItemSelectedListener = this
            // After layout, the selected item view and the drop-down are widened to the spinner's
            // own measured width.
            spinner.post {
                _binding?.cellphoneCountryCodeSpinner?.run {
                    selectedView?.layoutParams?.let { it.width = width }
                    dropDownWidth = width
                }
            }
            // With only one country code there is nothing to choose, so the spinner is disabled.
            if (countryCodes.size == 1) {
                spinner.isEnabled = false
            }
        }
    }

    private fun observeViewModel() {
        viewModel.requestState.observe(viewLifecycleOwner) {
            // The button is disabled while a request is in progress and enabled for every other
            // state. Any later text change applies the non-empty rule again.
            binding.sendRequestButton.isEnabled = (it != RequestVerifyCodeState.REQUESTING)
        }
        // On success, the event is logged, the keyboard is closed, and the SMS consent receiver is
        // registered if the activity implements IHandleSmsBroadcast. Then VerifyFragment is
        // created with the qualifier and account, and the activity switches to it.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GetVerifyCodeEvent.CellphoneSuccess -> {
                    LoggerAdapter.logEvent(Write.phoneNumberForForgotPassword())
                    // Without an attached activity, navigation is skipped for this event.
                    val context = activity ?: return@observe
                    LoginLibraryCommandMethod.closeKeyBoard(context)
                    (activity as? IHandleSmsBroadcast)?.let {
                        SmsVerifyUtil.registerSmsConsentReceiver(it)
                    }
                    val verifyFragment = VerifyFragment.createFragment(
                        parentFragmentManager,
                        ForgotPasswordQualifier.CELLPHONE.value,
                        event.account,
                        getString(R.string.loginlibrary_forgot_password_cellphone_title)
                    )
                    (activity as? LoginLibraryMainActivity)?.changeFragment(
                        this,
                        verifyFragment,
                        "VerifyFragment"
                    )
                }

                is GetVerifyCodeEvent.EmailSuccess -> {
                    LoggerAdapter.logEvent(Write.emailForForgotPassword())
                    val context = activity ?: return@observe
                    LoginLibraryCommandMethod.closeKeyBoard(context)
                    (activity as? IHandleSmsBroadcast)?.let {
                        SmsVerifyUtil.registerSmsConsentReceiver(it)
                    }
                    val verifyFragment = VerifyFragment.createFragment(
                        parentFragmentManager,
                        ForgotPasswordQualifier.EMAIL.value,
                        event.account,
                        getString(R.string.loginlibrary_forgot_password_email_title)
                    )
                    (activity as? LoginLibraryMainActivity)?.changeFragment(
                        this,
                        verifyFragment,
                        "VerifyFragment"
                    )
                }

                is GetVerifyCodeEvent.CellphoneFailure -> {
                    // The API action passed to the dialog is handed back in onConfirmClick, which
                    // uses it to decide whether to pop the back stack.
                    showCustomDialog(
                        event.code,
                        ApiAction.FORGOT_PASSWORD_CELLPHONE
                    )
                }

                is GetVerifyCodeEvent.EmailFailure -> {
                    showCustomDialog(
                        event.code,
                        ApiAction.FORGOT_PASSWORD_EMAIL
                    )
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Re-reads the drawable array for the selected position on every selection. It sets that
     * drawable as the left icon of the selected view, recolours the text and recycles the array.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val drawableTypedArray =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawable = drawableTypedArray.getDrawable(position)
        (view as? TextView)?.let {
            it.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            val textColor = parentActivity?.forgotPasswordStyleSetting?.countryCodeTextColor
                ?: R.color.loginlibrary_countryCode_spinner_textColor
            it.setTextColor(Tools.getXmlColorResource(textColor, requireContext()))
        }
        drawableTypedArray.recycle()
    }

    override fun onClick(v: View?) {
        // Clicks are ignored until a tab has set currentTab.
        currentTab ?: return
        // Cellphone input has its non-digits removed before the check; email input is sent as
        // typed.
        val tag = currentTab!!.tag
        if (tag == cellphoneTag) {
            val cellphone = binding.forgotPasswordCellphoneEditText.text.toString()
                .replace("\\D+".toRegex(), "")
            checkAndSendCellphoneRequest(cellphone)
        } else if (tag == emailTag) {
            val email = binding.forgotPasswordEmailEditText.text.toString()
            checkAndSendEmailRequest(email)
        }
    }

    private fun checkAndSendEmailRequest(account: CharSequence) {
        // Invalid input never reaches the view model. Instead a WRONG_FORMAT dialog opens with
        // ApiAction.DEFAULT, so confirming it does not pop the back stack.
        if (Tools.isEmail(account)) {
            sendEmailRequest(account)
        } else {
            showCustomDialog(
                EventCode.WRONG_FORMAT,
                ApiAction.DEFAULT
            )
        }
    }

    private fun checkAndSendCellphoneRequest(account: CharSequence) {
        // Same rule as the email path: only input accepted by Tools.isPhone becomes a request.
        if (Tools.isPhone(account)) {
            sendCellPhoneRequest(account)
        } else {
            showCustomDialog(
                EventCode.WRONG_FORMAT,
                ApiAction.DEFAULT
            )
        }
    }

    private fun sendEmailRequest(account: CharSequence) {
        viewModel.getEmailVerifyCode(account = account.toString())
    }

    private fun sendCellPhoneRequest(account: CharSequence) {
        viewModel.getSmsVerifyCode(account = account.toString())
    }

    /**
     * Each dialog exit (cancel, confirm or dismiss) reports the result to the listener in the same
     * way.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyForgotPasswordResult(loginType, isSuccess, errorCode)
    }

    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // The back stack is popped only when a successful forgot-password cellphone or email
        // action is confirmed. Format errors and failures keep the user on this page.
        if (isSuccess && ((apiAction == ApiAction.FORGOT_PASSWORD_CELLPHONE) || (apiAction == ApiAction.FORGOT_PASSWORD_EMAIL))) {
            activity?.supportFragmentManager?.popBackStack()
        }
        notifyForgotPasswordResult(loginType, isSuccess, errorCode)
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyForgotPasswordResult(loginType, isSuccess, errorCode)
    }

    /**
     * Every step of the chain is nullable. A missing activity, module, manager or listener drops
     * the result without any error.
     */
    private fun notifyForgotPasswordResult(loginType: LoginType, isSuccess: Boolean, errorCode: ErrorCode?) {
        parentActivity?.loginModule?.forgotPasswordManager?.onForgotPasswordResultListener?.onForgotPasswordComplete(
            loginType,
            isSuccess,
            errorCode
        )
    }

    /**
     * TAG is the name this screen is known by, and newInstance creates the fragment with no
     * arguments.
     */
    companion object {
        const val TAG = "ForgotPassword"
        fun newInstance(): ForgotPasswordFragment = ForgotPasswordFragment()
    }
}
