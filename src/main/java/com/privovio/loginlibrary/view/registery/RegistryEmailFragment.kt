/*
 * Runs the email registration screen: each edit of the email is sent to RegistryEmailViewModel for
 * a format check, and the next-step button asks it for a verification code before handing the
 * email to VerifyFragment. The same screen starts Facebook, Google and guest registration, each
 * gated on the privacy checkbox, by configuring the host LoginLibraryMainActivity's loginModule
 * and assigning this fragment as its uiResponser. View model results come back through LiveData
 * observers bound to the view lifecycle. The activity's registerStyleSetting restyles the views
 * unless it is missing or marked default. The binding exists only while the view does, so late
 * callbacks check it first.
 */
package com.privovio.loginlibrary.view.registery

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryEmailLoginlinbraryBinding
import com.privovio.loginlibrary.di.RegistryQualifier
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.setRegistryErrorBackgroundDrawable
import com.privovio.loginlibrary.extension.setRegistryNormalBackgroundDrawable
import com.privovio.loginlibrary.module.callback.IDoWithLogin
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.common.SampleDialogFragment
import com.privovio.loginlibrary.view.common.TextWatcherAdapter
import com.privovio.loginlibrary.view.common.loading.LoadingView
import com.privovio.loginlibrary.view.common.loading.LoadingViewImpl
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.registery.email.RegistryEmailViewModel
import com.privovio.loginlibrary.view.registery.email.data.EmailEvent
import com.privovio.loginlibrary.view.registery.email.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.email.data.GoogleSignInEvent
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.privovio.tools_android.extension.gone
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The IDoWithLogin overrides at the end of the class are entry points for callers outside the
 * fragment; the click handlers assign this fragment as loginModule.uiResponser before starting a
 * Facebook, Google or guest login.
 */
class RegistryEmailFragment : Fragment(), IDoWithLogin {
    companion object {
        const val TAG = "RegistryEmailPage"

        fun newInstance(): RegistryEmailFragment {
            return RegistryEmailFragment()
        }
    }

    /**
     * Obtained through Koin's viewModel delegate, so it is created lazily on first access and kept
     * by the fragment's ViewModelStore across view recreation.
     */
    private val viewModel: RegistryEmailViewModel by viewModel()
    private lateinit var buttonRect: Rect //按鈕的畫面範圍
    private var hasUnTouch = false //是否已經移出按鈕範圍

    /**
     * One listener serves every clickable view; it dispatches on the view id, and ids with no
     * branch are ignored.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.next_step_button -> {
                // The old format error is cleared before the new request, so a stale hint is not
                // left showing; the outcome arrives later through getVerifyCodeEvent, not as a
                // return value.
                resetEmailError()
                val email = binding.registryEmailAccountEditText.text.toString()
                viewModel.requestVerifyCode(email)
            }
            R.id.service_license_text_textView -> {
                val context = activity as? LoginLibraryMainActivity
                context?.let {
                    val url = getString(R.string.loginlibrary_service_policy_url)
                    val title = getString(R.string.loginlibrary_service_web_page_title)
                    context.changeFragment(
                        this,
                        WebFragment.newInstance(url, title),
                        "WebFragment"
                    )
                }
            }
            R.id.privacy_license_text_textView -> {
                val context = activity as? LoginLibraryMainActivity
                context?.let {
                    val url = getString(R.string.loginlibrary_privacy_policy_url)
                    val title = getString(R.string.loginlibrary_privacy_web_page_title)
                    context.changeFragment(
                        this,
                        WebFragment.newInstance(url, title),
                        "WebFragment"
                    )
                }
            }
            R.id.fb_sign_in_constraintLayout -> {
                // Facebook registration runs only with the privacy box ticked; otherwise the
                // not-confirmed dialog is shown and nothing is logged.
                if (binding.policyApproveCheckBox.isChecked) {
                    LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                    LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())
                    val context = activity as? LoginLibraryMainActivity
                    context?.let {
                        // uiResponser and both type fields are set before fbLogin is launched, so
                        // the module already reads FACEBOOK and FACEBOOK_REGISTER when the
                        // coroutine runs. If the activity is not a LoginLibraryMainActivity,
                        // context is null and the safe call below skips fbLogin.
                        context.loginModule.uiResponser = this
                        context.loginModule.registerManager
                            .registerType = RegisterType.FACEBOOK
                        context.loginModule.loginManager
                            .loginType = LoginType.FACEBOOK_REGISTER
                    }
                    // The coroutine uses the view lifecycle scope, so it is cancelled when the
                    // view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch {
                        context?.loginModule?.fbLogin()
                    }
                } else {
                    showNotConfirmPrivacyDialog()
                }
            }
            R.id.google_sign_in_constraintLayout -> {
                if (binding.policyApproveCheckBox.isChecked) {
                    LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                    val context = activity as? LoginLibraryMainActivity
                    context?.run {
                        // The label is needed because inside run the receiver this is the
                        // activity, not the fragment.
                        loginModule.uiResponser = this@RegistryEmailFragment
                        loginModule.registerManager.registerType = RegisterType.GOOGLE
                        loginModule.loginManager.loginType = LoginType.GOOGLE_REGISTER
                    }
                    // The sign-in result reaches this fragment through onActivityResult, which
                    // forwards it to the view model, and then comes back as a googleSignInEvent.
                    viewModel.googleSignIn(this)
                } else {
                    showNotConfirmPrivacyDialog()
                }
            }
            R.id.guest_button -> {
                if (binding.policyApproveCheckBox.isChecked) {
                    LoggerAdapter.logEvent(Click.visitRegister())
                    anonymousLogin()
                } else {
                    showNotConfirmPrivacyDialog()
                }
            }
        }
    }

    /**
     * Runs the format check after every edit, with null text treated as an empty string; the
     * result returns as emailEvent, either InputLength, which drives the next-step button, or
     * FormatError, which shows the error hint.
     */
    private val emailTextWatcher: TextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            viewModel.checkEmailFormat(s?.toString() ?: "")
        }
    }

    private var _binding: FragmentRegistryEmailLoginlinbraryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, which
     * is why the loading callbacks test _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Built on first access around the loading include of the binding current at that time, which
     * is the first isLoading emission.
     */
    private val loadingView: LoadingView by lazy {
        LoadingViewImpl(binding.loadingInclude.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRegistryEmailLoginlinbraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Styling runs before the listeners are attached; a tap on the root view outside the
        // inputs closes the soft keyboard.
        setStyleSetting()
        view.setOnClickListener {
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        }
        val title = getString(R.string.loginlibrary_registry_email_title)
        val current = activity as? LoginLibraryMainActivity
        LoginLibraryCommandMethod.setToolbar(
            title,
            current,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )
        // The next-step, Google and policy text views share onClickListener, so their actions are
        // chosen in its when block.
        binding.nextStepButton.setOnClickListener(onClickListener)
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.serviceLicenseTextTextView.setOnClickListener(onClickListener)
        binding.servicePrivacyAndTextView.setOnClickListener(onClickListener)
        initAlreadyHasAccountTextView()
        // Recolours the cellphone button's label by press state. DOWN records the button bounds in
        // parent coordinates and applies the active colour. MOVE shifts the touch point by v.left
        // and v.top into the same coordinates; for a button at left 100, top 200, right 300,
        // bottom 260, a touch at x 250, y 10 maps to (350, 210), which lies outside because 350 is
        // not below 300, so hasUnTouch is set and the enable colour is restored.
        binding.goToCellphoneButton.setOnTouchListener { v: View, e: MotionEvent ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    hasUnTouch = false
                    buttonRect = Rect(v.left, v.top, v.right, v.bottom)
                    binding.goToCellphoneButtonInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            (activity as? LoginLibraryMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.activeTextColor
                                ?: R.color.loginlibrary_generalTextColor,
                            requireContext()
                        )
                    )
                }
                MotionEvent.ACTION_UP -> {
                    binding.goToCellphoneButtonInfoTextView.setTextColor(
                        Tools.getXmlColorResource(
                            (activity as? LoginLibraryMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.enableTextColor
                                ?: R.color.loginlibrary_generalTextColor,
                            requireContext()
                        )
                    )
                    // When the finger stayed inside, performClick runs the click listener and its
                    // result is returned, so the view's default touch handling does not see this
                    // UP; after a move outside, false passes the event on instead.
                    return@setOnTouchListener if (hasUnTouch) {
                        false
                    } else {
                        v.performClick()
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!buttonRect.contains(v.left + e.x.toInt(), v.top + e.y.toInt())) {
                        hasUnTouch = true
                        binding.goToCellphoneButtonInfoTextView.setTextColor(
                            Tools.getXmlColorResource(
                                (activity as? LoginLibraryMainActivity)?.registerStyleSetting?.emailToCellphoneButtonStyleSetting?.enableTextColor
                                    ?: R.color.loginlibrary_generalTextColor,
                                requireContext()
                            )
                        )
                    }
                }
            }
            // DOWN, MOVE and every other action return false, so the button's own touch handling
            // still receives them.
            return@setOnTouchListener false
        }
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.goToCellphoneButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onRegisterForMobile())
            LoggerAdapter.logEvent(ClickChinese.onRegisterForMobile())
            // The cellphone page replaces this one, and the flag tells replaceFragment whether the
            // parent fragment manager already holds back stack entries.
            val isHasBackStackEntry =
                parentFragmentManager.backStackEntryCount != 0
            val context = activity as? LoginLibraryMainActivity
            context?.run {
                replaceFragment(FragmentType.REGISTRY_CELLPHONE, isHasBackStackEntry)
            }
        }
        binding.guestButton.setOnClickListener(onClickListener)
        binding.registryEmailAccountEditText.addTextChangedListener(emailTextWatcher)
        // A checkbox change passes a null event, which makes the button check fall back to the
        // current text and button state.
        binding.policyApproveCheckBox.setOnCheckedChangeListener { _, isChecked ->
            checkCanNextStepButtonActive(null, isChecked)
        }
        // Observers are registered after all listeners are set up, so any LiveData value delivered
        // on registration finds the views configured.
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is removed while binding is still non-null, since the getter throws once
        // _binding is cleared below.
        binding.registryEmailAccountEditText.removeTextChangedListener(emailTextWatcher)
        LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        _binding = null
    }

    /**
     * 設定已有帳號提示文字，點擊其中的登入文字切換至登入頁
     */
    private fun initAlreadyHasAccountTextView() {
        // The clickable part is the click-to-login string placed into the template; the span
        // covers exactly that substring.
        val goToHasAccountHint =
            getString(R.string.login_library_click_to_login)
        val text = getString(R.string.login_library_already_has_account_click_to_login_template, goToHasAccountHint)

        // Precondition: the template must contain the hint. Otherwise indexOf returns -1 and
        // setSpan rejects the negative start. For a hint of length 2 found at index 5, the span
        // covers [5, 7).
        val start = text.indexOf(goToHasAccountHint)
        val end = start + goToHasAccountHint.length
        val span = SpannableString(text)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                LoggerAdapter.logEvent(Click.hasAccountHintFromEmail())
                (activity as? LoginLibraryMainActivity)?.showFragment(FragmentType.LOGIN)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isFakeBoldText = true
                ds.isUnderlineText = true
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.alreadyHasAccountTextView.text = span
        // LinkMovementMethod is what makes the ClickableSpan receive taps; without it onClick
        // never fires.
        binding.alreadyHasAccountTextView.movementMethod = LinkMovementMethod.getInstance()
        binding.alreadyHasAccountTextView.highlightColor = Color.TRANSPARENT //取消點擊後背景顏色

    }

    private fun observeViewModel() {
        // Shows or hides the loading overlay through loadingView; this is separate from
        // startLoading and closeLoading, which set the include's visibility directly.
        viewModel.isLoading
            .observe(viewLifecycleOwner) { isLoading ->
                if (isLoading) {
                    loadingView.show()
                } else {
                    loadingView.dismiss()
                }
            }
        viewModel.emailEvent.observe(viewLifecycleOwner) {
            when (it) {
                is EmailEvent.InputLength ->
                    checkCanNextStepButtonActive(
                        it,
                        binding.policyApproveCheckBox.isChecked
                    )
                // FormatError only shows the hint; the button state is changed only by InputLength
                // events and checkbox changes.
                EmailEvent.FormatError -> showEmailErrorHint()
            }
        }

        // The observer stops early when the fragment is no longer attached, since closing the
        // keyboard and switching fragments both need the activity.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner, Observer {
            /**
             * 防呆驗證 activity 是否還存在
             */
            val currentActivity = activity ?: return@Observer
            LoginLibraryCommandMethod.closeKeyBoard(currentActivity) //關閉鍵盤
            when (it) {
                is GetVerifyCodeEvent.Success -> {
                    /**
                     * 登入模塊相關資訊埋點
                     */
                    LoggerAdapter.logEvent(Write.emailForRegistry())
                    /**
                     * 防呆驗證 activity 是否還存在
                     */
                    val successActivity = activity ?: return@Observer
                    LoginLibraryCommandMethod.closeKeyBoard(successActivity) //關閉鍵盤
                    // VerifyFragment is given the EMAIL qualifier, the email carried by the event
                    // and this page's title, and changeFragment then replaces this page with it.
                    val verifyFragment = VerifyFragment.createFragment(
                        parentFragmentManager,
                        RegistryQualifier.EMAIL.value,
                        it.email,
                        getString(R.string.loginlibrary_registry_email_title)
                    )
                    (activity as? LoginLibraryMainActivity)?.changeFragment(
                        this,
                        verifyFragment,
                        "VerifyFragment"
                    )
                }
                is GetVerifyCodeEvent.Failure -> showErrorMessage(it.throwable)
            }
        })

        viewModel.googleSignInEvent.observe(viewLifecycleOwner) {
            when (it) {
                is GoogleSignInEvent.Success -> {
                    // This uses the fragment's lifecycleScope rather than the view's, so
                    // googleLogin is not cancelled when only the view is destroyed.
                    lifecycleScope.launch {
                        (activity as? LoginLibraryMainActivity)?.loginModule?.googleLogin(it.idToken)
                    }
                }
                is GoogleSignInEvent.Failure -> {
                    lifecycleScope.launch {
                        // Failure shows the error dialog built from the throwable, as for a
                        // verification code failure.
                        showErrorMessage(it.throwable)
                    }
                }
            }
        }
    }

    /**
     * 根據是否閱讀並同意隱私權政策以及 email 是否合法決定是否可點擊 下一步按鈕
     *
     * @param event email 輸入狀態，null 表示由隱私權政策 checkbox 觸發
     * @param isChecked 是否已勾選隱私權政策
     */
    private fun checkCanNextStepButtonActive(
        event: EmailEvent.InputLength?,
        isChecked: Boolean
    ) {
        // For a checkbox change, the button stays enabled if it already was, or becomes enabled
        // only if the email field is non-blank; the format itself is not checked here. Example:
        // button disabled, text "abc", box ticked gives true && true, so the button is enabled;
        // unticking always disables it.
        if (event == null) {
            /**
             * 若由隱私權政策 checkbox 觸發時，若下一步 button 現在為灰色，則需要檢查 email input 是否已經輸入資料，否則下一步 button 不要啟用
             * */
            val canNextStepButtonActive = binding.nextStepButton.isEnabled || isAllEditTextHasInput()
            binding.nextStepButton.isEnabled = canNextStepButtonActive && isChecked
        } else {
            // For an input event, the view model's canSendVerifyCode decides, still combined with
            // the checkbox: a sendable email with the box unticked leaves the button disabled.
            binding.nextStepButton.isEnabled = event.canSendVerifyCode && isChecked
        }
    }

    /**
     * 顯示錯誤訊息
     *
     * @param throwable 發生的錯誤
     */
    private fun showErrorMessage(throwable: Throwable) {
        val context = requireContext()
        // The dialog is shown in childFragmentManager, so it belongs to this fragment rather than
        // to the activity's stack.
        SampleDialogFragment.ErrorMessageFactory.create(context, throwable)
            .show(childFragmentManager)
    }


    /**
     * 如果有同意隱私權政策做 block() 的動作, 否則顯示沒有閱讀隱私權政策的訊息
     */
    private fun doIfPrivacyConfirm(block: () -> Unit) {
        if (binding.policyApproveCheckBox.isChecked) {
            block()
        } else {
            showNotConfirmPrivacyDialog()
        }
    }


    /**
     * 顯示使用者沒有閱讀隱私權政策功告警示
     */
    private fun showNotConfirmPrivacyDialog() {
        // Privacy dialogs use the DEFAULT api action, unlike the guest failure dialog, which
        // passes GUEST_REGISTER.
        showCustomDialog(EventCode.PRIVACY_NOT_CONFIRM, ApiAction.DEFAULT)
    }

    /**
     * 透過 fb 註冊
     */
    private fun fbRegistry() {
        val context = activity as? LoginLibraryMainActivity
        context?.let {
            context.loginModule.uiResponser = this
            context.loginModule.registerManager.registerType = RegisterType.FACEBOOK
            context.loginModule.loginManager
                .loginType = LoginType.FACEBOOK_REGISTER
        }
        viewLifecycleOwner.lifecycleScope.launch {
            context?.loginModule?.fbLogin()
        }
    }

    /**
     * 設定 css 設定
     */
    private fun setStyleSetting() {
        /**
         * 取得 css 設定
         */
        val registerStyleSetting = (activity as? LoginLibraryMainActivity)?.registerStyleSetting
            ?: return
        // With no style setting, or a default one, the layout's own colours and drawables remain
        // untouched.
        if (registerStyleSetting.isDefault) {
            return
        }
        /**
         * 設定 titlebar 文字顏色
         */
        binding.toolbarInclude.toolbarTitleTextView.setTextColor(requireContext().getColorCompat(registerStyleSetting.titleTextColor))
        /**
         * 設定背景顏色
         */
        binding.registryEmailConstraintLayout.setBackgroundResource(registerStyleSetting.backgroundColor)
        /**
         * 設定輸入 email 的 info textView 文字顏色
         */
        binding.emailAccountInputInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextTitleInfoTextColor)
        )
        /**
         * 設定 email edittext 文字顏色
         */
        binding.registryEmailAccountEditText.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextTextColor)
        )
        /**
         * 設定提示文字 hint 文字顏色
         */
        binding.registryEmailAccountEditText.setHintTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextHintTextColor)
        )
        /**
         * 設定 email edittext 背景顏色
         */
        binding.registryEmailAccountEditText.setRegistryNormalBackgroundDrawable(
            registerStyleSetting.editTextBackgroundColor,
            registerStyleSetting.editTextBorderColor,
            registerStyleSetting.editTextBorderWidth
        )
        /**
         * 設定錯誤訊息提示文字顏色
         */
        binding.emailAccountErrorInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.editTextInvalidTextColor)
        )
        /**
         * 設定前往手機註冊的按鈕背景顏色
         */
        binding.goToCellphoneButton.background = Tools.getRequestButtonBackground(
            requireContext(),
            registerStyleSetting.emailToCellphoneButtonStyleSetting
        )
        /**
         * 設定前往手機註冊的文字顏色
         */
        binding.goToCellphoneButtonInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.emailToCellphoneButtonStyleSetting.enableTextColor)
        )
        /**
         * 設定前往手機註冊的icon
         */
        binding.goToCellphoneButtonIconImageView.setImageResource(
            registerStyleSetting.emailToCellphoneButtonImage
        )
        /**
         * 設定遊客登入的底色
         */
        binding.guestButton.background = Tools.getRequestButtonBackground(
            requireContext(),
            registerStyleSetting.guestButtonStyleSetting
        )
        /**
         * 設定遊客登入的文字顏色
         */
        binding.guestButtonTextTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.guestButtonStyleSetting.enableTextColor)
        )
        /**
         * 設定遊客登入的icon顏色
         */
        binding.guestIconImageView.imageTintList = ColorStateList.valueOf(
            requireContext().getColorCompat(registerStyleSetting.guestIconColor)
        )
        /**
         * 是否需要遊客登入
         */
        binding.guestButtonGroup.visibility =
            if (registerStyleSetting.registerIsNeedGuest) View.VISIBLE else View.GONE
        /**
         * 設定其他註冊方式提示文字顏色
         */
        binding.otherWayInfoTextView.setTextColor(
            requireContext().getColorCompat(registerStyleSetting.separateTextColor)
        )
        /**
         * 設定左邊分隔線顏色
         */
        binding.otherWayLeftDivideLineView.setBackgroundResource(
            registerStyleSetting.separateLineColor
        )
        /**
         * 設定右邊分隔線顏色
         */
        binding.otherWayRightDivideLineView.setBackgroundResource(
            registerStyleSetting.separateLineColor
        )
        /**
         * 設定隱私權政策提示文字顏色
         */
        val color =
            requireContext().getColorCompat(registerStyleSetting.policyTextColor)
        binding.privacyServiceStartTextView.setTextColor(color)
        binding.serviceLicenseTextTextView.setTextColor(color)
        binding.servicePrivacyAndTextView.setTextColor(color)
        binding.privacyLicenseTextTextView.setTextColor(color)
        /**
         * 設定下一步註冊按鈕底色
         */
        binding.nextStepButton.background = Tools.getRequestButtonBackground(
            requireContext(),
            registerStyleSetting.registerButtonStyleSetting
        )
        /**
         * 下一步註冊按鈕文字顏色
         */
        binding.nextStepButton.setTextColor(
            Tools.getRequestButtonTextColor(
                requireContext(),
                registerStyleSetting.registerButtonStyleSetting
            )
        )
        // Unlike most colours above, these two go through Tools.getXmlColorResource rather than
        // getColorCompat.
        binding.suggestionWordTextView.setText(registerStyleSetting.registryCellphoneSuggestText)
        binding.suggestionWordTextView.setTextColor(
            Tools.getXmlColorResource(registerStyleSetting.registryCellphoneSuggestTextColor, requireContext())
        )
        binding.alreadyHasAccountTextView.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                registerStyleSetting.alreadyHasAccountHintTextColor
            )
        )
        // The Google button's selector drawable is chosen by the borderForGoogleLoginButton flag:
        // with a border or without.
        binding.googleSignInConstraintLayout
            .setBackgroundResource(
                if (registerStyleSetting.borderForGoogleLoginButton) {
                    R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                } else {
                    R.drawable.login_library_selector_google_sign_in_light_background
                }
            )
        // The checkbox tint is one colour for every state, since ColorStateList.valueOf builds a
        // single-colour list.
        binding.policyApproveCheckBox.buttonTintList =
            ColorStateList.valueOf(
                Tools.getXmlColorResource(
                    registerStyleSetting.policyCheckedColor,
                    requireContext()
                )
            )
    }

    /**
     * 重置 email error
     */
    private fun resetEmailError() {
        (activity as? LoginLibraryMainActivity)?.registerStyleSetting?.run {
            // Runs only when the activity provides a registerStyleSetting; without one, neither
            // the error text nor the field background changes.
            binding.emailAccountErrorInfoTextView.gone()
            binding.registryEmailAccountEditText
                .setRegistryNormalBackgroundDrawable(
                    editTextBackgroundColor,
                    editTextBorderColor,
                    editTextBorderWidth
                )
        }
    }

    /**
     * 顯示 email 輸入錯誤訊息
     */
    private fun showEmailErrorHint() {
        (activity as? LoginLibraryMainActivity)?.registerStyleSetting?.run {
            // Also depends on registerStyleSetting: with none, a FormatError event shows no hint
            // at all; the error drawable uses the invalid border colour instead of the normal one.
            binding.emailAccountErrorInfoTextView.visibility = View.VISIBLE
            /**
             * 設定 email edittext 錯誤底色
             */
            binding.registryEmailAccountEditText
                .setRegistryErrorBackgroundDrawable(editTextBackgroundColor, editTextInvalidBorderColor)
        }
    }

    /**
     * 判斷目前輸入框是否已經輸入資料
     *
     * @return true: all input is has edit, false: not all input is has input
     */
    private fun isAllEditTextHasInput(): Boolean {
        // isBlank counts whitespace-only text as no input; only the single email field is checked.
        val isAccountTextHasInput = !binding.registryEmailAccountEditText.text.isBlank()
        return isAccountTextHasInput
    }

    /**
     * 訪客登入，若已存有訪客帳號密碼則直接登入，否則透過 Firebase 匿名登入
     */
    private fun anonymousLogin() {
        /**
         * 取得匿名登入帳號密碼
         */
        val context = activity as? LoginLibraryMainActivity
        // The module's uiResponser is set before either login path starts, whether it goes through
        // Firebase or through stored credentials.
        context?.let {
            val loginModule = context.loginModule
            loginModule.uiResponser = this
        }
        val appContext = requireContext()
        val preferences = LoginLibrarySharedPreferenceManager.getInstance(appContext)
        val email = preferences.guestAccount
        val password = preferences.guestPassword
        // Firebase is used only when both stored values are blank; if either has content the
        // stored pair is sent as is. Example: account "g1" with an empty password takes the else
        // branch.
        if (email.isBlank() && password.isBlank()) {
            /**
             * 透過 Firebase 匿名登入
             */
            startLoading()
            val auth = FirebaseAuth.getInstance()
            auth.signInAnonymously()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val user = auth.currentUser
                        user?.let {
                            val showUid = it.uid
                            // The uid is saved before the token is requested, so it stays stored
                            // even if the token request fails.
                            preferences.showUid = showUid
                            // Passing false asks Firebase for the cached ID token, which is
                            // refreshed only when it has expired.
                            user.getIdToken(false)
                                .addOnCompleteListener { tokenTask ->
                                    if (tokenTask.isSuccessful) {
                                        val idToken = tokenTask.result?.token
                                        // The isNullOrBlank check is what makes the later non-null
                                        // assertion hold.
                                        if (idToken.isNullOrBlank().not()) {
                                            viewLifecycleOwner.lifecycleScope.launch {
                                                context?.loginModule?.anonymousLogin(idToken!!)
                                            }
                                            // This returns from the token listener only, skipping
                                            // the failure handling below it.
                                            return@addOnCompleteListener
                                        }
                                    }
                                    // If sign in fails, display a message to the user.
                                    closeLoading()
                                    showAnonymousLoginFailedDialog()
                                }
                            // This returns from the sign-in listener once the token request is
                            // registered, so the failure lines below run only when sign-in failed
                            // or currentUser was null.
                            return@addOnCompleteListener
                        }
                    }
                    // If sign in fails, display a message to the user.
                    closeLoading()
                    showAnonymousLoginFailedDialog()
                }
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                context?.loginModule?.anonymousLogin(email, password)
            }
        }
    }

    /**
     * 顯示訪客登入失敗
     */
    private fun showAnonymousLoginFailedDialog() {
        // runOnUiThread runs the block at once on the UI thread, or posts it there from any other
        // thread; if the fragment is detached, activity is null and no dialog is shown.
        activity?.runOnUiThread{
            showCustomDialog(EventCode.ANONYMOUS_REGISTER_FAILED, ApiAction.GUEST_REGISTER)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the view model, which turns the Google sign-in result into a
        // googleSignInEvent.
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun startLoading() {
        /**
         * binding 已被釋放時不處理
         */
        _binding ?: return
        binding.loadingInclude.root.post {
            _binding?.loadingInclude?.root?.visibility = View.VISIBLE
        }
    }

    override fun closeLoading() {
        /**
         * binding 已被釋放時不處理
         */
        _binding ?: return
        binding.loadingInclude.root.post {
            _binding?.loadingInclude?.root?.visibility = View.GONE
        }
    }

    override fun showCustomDialog(
        code: EventCode,
        apiAction: ApiAction
    ) {
        // The dialog goes to parentFragmentManager under the tag Error_CustomDialog, unlike the
        // error messages, which use childFragmentManager.
        CustomDialogFragment.newInstance(code, false, apiAction, null)
            .show(parentFragmentManager, "Error_CustomDialog", true)
    }

    override fun startActivityIntent(intent: Intent) {
        // When the fragment is detached, activity is null and the intent is silently dropped.
        activity?.startActivity(intent)
    }
}
