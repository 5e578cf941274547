/*
 * Runs the library's login screen. It prefills the account and password from the device, enables
 * the login button only while both fields have text, and turns a press into an email or cellphone
 * login, a Google or Facebook sign-in, or a move to registration or password recovery. Typed input
 * is classified by Tools.checkLoginType and then checked by the view model. The resulting
 * CheckInputEvent either starts the module login or reveals a captcha, which later presses must
 * pass instead of the check. Dialog callbacks from the base fragment all lead to
 * notifyLoginResult, which logs failures and reports the outcome with the current loginType. The
 * hasEditAccount flag is shared by the account field's listeners and the login button to decide
 * whether the stored device account or the typed text is sent.
 */
package com.privovio.loginlibrary.view.login

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentLoginLoginlibraryBinding
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.style.LoginStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.chinese.LoginFailChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.LoginFail
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginInputAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.login.data.CheckInputEvent
import com.privovio.loginlibrary.view.login.data.GoogleSignInEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts a view-bound login form and is itself the TextWatcher registered on both input fields
 * between onResume and onPause, so the field icons and the button state follow every edit.
 */
class LoginFragment : BaseFragment(), TextWatcher {

    /**
     * Supplies the stored device account, the input checks, Google sign-in and the captcha
     * trigger. It is obtained through Koin's viewModel delegate.
     */
    private val viewModel: LoginViewModel by viewModel()

    /**
     * Holds the inflated layout only from onCreateView until onDestroyView. The loading helpers
     * read this nullable field directly so that they tolerate the destroyed state.
     */
    private var _binding: FragmentLoginLoginlibraryBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, so callbacks that may run late go
     * through _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * 紀錄account EditText是否曾經自己上去打過字
     */
    private var hasEditAccount: Boolean = false

    /**
     * Set from string resources in initEditText and compared with each field's tag in
     * getLeftDrawResId to tell the account field from the password field; reading either tag
     * before initEditText has assigned it throws.
     */
    private lateinit var accountEditTextTag: String

    private lateinit var passwordEditTextTag: String


    /**
     * 註冊成功後自動拋該結果回來登入頁面
     */
    companion object {

        const val TAG = "LoginPage"


        /**
         * Keys inside the bundle built by createRegisterSuccessIntent; setRegisterInfo reads the
         * same keys back.
         */
        private const val REGISTER_ACCOUNT_KEY = "register_account_key"
        private const val REGISTER_PASSWORD_KEY = "register_password_key"
        /**
         * Extra name under which setRegisterInfo looks up the register-success bundle on the host
         * activity's intent.
         */
        const val REGISTER_SUCCESS_BUNDLE_KEY = "register_success_bundle_key"

        /**
         * 取得LoginFragment
         * @return LoginFragment
         */
        fun newInstance(): LoginFragment {
            return LoginFragment()
        }

        /**
         * Packs the registered account and password for setRegisterInfo. The bundle is only found
         * if it is put on the host activity's intent under REGISTER_SUCCESS_BUNDLE_KEY, and it is
         * consumed on the next onResume.
         */
        fun createRegisterSuccessIntent(
            account: String,
            password: String
        ): Bundle {
            val bundle = Bundle()
            bundle.putString(REGISTER_ACCOUNT_KEY, account)
            bundle.putString(REGISTER_PASSWORD_KEY, password)
            return bundle
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentLoginLoginlibraryBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping empty space hides the keyboard; returning false lets the touch go on to other
        // handlers.
        view.setOnTouchListener { view, _ ->
            view.performClick()
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
            false
        }
        // One shared listener serves both third-party buttons and tells them apart by view id.
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)
        setStyleSetting()
        // initEditText assigns the field tags that getLeftDrawResId compares, so it must run
        // before any checkHasText call, including the ones in onResume.
        initEditText()
        initCaptcha()
        // Sets the first button state from the prefilled text; when a device account and a stored
        // password are both present, the button starts enabled.
        checkCanLoginButtonActive(
            binding.accountEditText.text,
            binding.passwordEditText.text
        )
        //是否記住密碼
        binding.rememberPasswordSwitch.isChecked =
            getParentActivity()?.applicationContext?.let {
                LoginLibrarySharedPreferenceManager.getInstance(it).isNeedRememberPassword
            } ?: return
        binding.rememberPasswordSwitch.setOnCheckedChangeListener { _, isCheck ->
            getParentActivity()?.applicationContext?.let { context ->
                LoginLibrarySharedPreferenceManager.getInstance(context).isNeedRememberPassword = isCheck
            }
        }
        // Touches on the label are forwarded to the switch, so tapping the text toggles it too;
        // returning true keeps the label from handling them itself.
        binding.rememberPasswordInfoTextView.setOnTouchListener { view, motionEvent ->
            view.performClick()
            binding.rememberPasswordSwitch.dispatchTouchEvent(motionEvent)
            true
        }
        binding.loginButton.setOnClickListener {
            // While the field still shows the untouched device account (hasEditAccount false), the
            // account comes from viewModel.getUserAccount() rather than the field text.
            // Tools.checkLoginType then classifies the pair into a LoginInputAction.
            val accountChar =
                if (hasEditAccount) binding.accountEditText.text.toString() else viewModel.getUserAccount()
            dealLoginInputAction(
                Tools.checkLoginType(
                    accountChar,
                    binding.passwordEditText.text.toString()
                )
            ) //登入動作
        }
        // Logs the click in both event languages and tells the host's listener before switching
        // fragments.
        binding.registryTextView.setOnClickListener {
            LoggerAdapter.logEvent(Click.onLoginGoToRegister())
            LoggerAdapter.logEvent(ClickChinese.onLoginGoToRegister())
            getParentActivity()?.loginModule?.loginManager?.onLoginResultListener?.onNewGoToRegistryPage()

            //進入註冊頁面
            getParentActivity()?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
        }
        binding.forgotPasswordTextView.setOnClickListener {
            LoggerAdapter.logEvent(Click.onLoginGoToForgotPassword())
            LoggerAdapter.logEvent(ClickChinese.onLoginGoToForgotPassword())
            getParentActivity()?.loginModule?.loginManager?.onLoginResultListener?.onGoToForgotPassword()

            //進入忘記密碼頁面
            getParentActivity()?.changeFragment(this, FragmentType.FORGOTPASSWORD)
        }
        // Closes the whole host activity, not only this page.
        binding.pageCloseTouchView.setOnClickListener {
            getParentActivity()?.finish()
        }
        // The host activity's loginAction lets callers open straight onto a registration page or
        // start Facebook login at once; loginType is reset to DEFAULT when leaving for
        // registration.
        when (getParentActivity()?.loginAction) {
            LoginAction.TO_REGISTER_CELLPHONE -> {
                getParentActivity()?.changeFragment(this, FragmentType.REGISTRY_CELLPHONE)
                loginType = LoginType.DEFAULT // loginType設為default
            }
            LoginAction.TO_REGISTER_EMAIL -> {
                getParentActivity()?.changeFragment(this, FragmentType.REGISTRY_EMAIL)
                loginType = LoginType.DEFAULT // loginType設為default
            }
            // performClick goes through onClickListener, so loginType and the module UI are set
            // exactly as for a user tap.
            LoginAction.FB_NORMAL_LOGIN -> binding.fbSignInConstraintLayout.performClick()
            else -> {}
        }

        // The observers are tied to viewLifecycleOwner, so they stop with the view and are added
        // again when the view is recreated.
        observeViewModel()
    }

    /**
     * Adding the watchers here and removing them in onPause keeps one registration per resume.
     * Icons and button state are refreshed because the text may have changed while the page was
     * paused.
     */
    override fun onResume() {
        binding.accountEditText.addTextChangedListener(this)
        binding.passwordEditText.addTextChangedListener(this)
        checkHasText(binding.accountEditText.text, binding.accountEditText)
        checkHasText(binding.passwordEditText.text, binding.passwordEditText)
        checkCanLoginButtonActive(binding.accountEditText.text, binding.passwordEditText.text)
        // The watchers added above are already attached, so the setText calls in setRegisterInfo
        // also update the icons and the button state.
        setRegisterInfo(getParentActivity()?.intent)
        // Hides the loading view only when the module reports no login; a null module leaves it
        // unchanged.
        if (getParentActivity()?.loginModule?.isLogin == false) {
            closeLoading()
        }
        super.onResume()
    }

    override fun onPause() {
        binding.accountEditText.removeTextChangedListener(this)
        binding.passwordEditText.removeTextChangedListener(this)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }

    /**
     * 觀察VM
     */
    private fun observeViewModel() {
        // Google results arrive through the view model. Each handler is launched in the fragment's
        // own lifecycleScope rather than the view's, so it is not cancelled when only the view is
        // destroyed.
        viewModel.googleSignInEvent.observe(
            viewLifecycleOwner
        ) { googleSignInEvent ->
            when (googleSignInEvent) {
                is GoogleSignInEvent.Success -> {
                    lifecycleScope.launch {
                        onGoogleSignInSuccess(
                            googleSignInEvent
                        )
                    }
                }
                is GoogleSignInEvent.Failure -> {
                    lifecycleScope.launch {
                        onGoogleSignInFailure(
                            googleSignInEvent
                        )
                    }
                }
                else -> Unit
            }
        }
        // Result of canLoginWithEmail or canLoginWithCellphone. CanDo runs the login of the
        // matching kind, while CaptchaCheck reveals the captcha, so the next press takes the
        // captcha branch of checkInputOrVerifyCaptcha.
        viewModel.checkInputEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CheckInputEvent.CanDo -> {
                    when (it) {
                        is CheckInputEvent.CanDo.Cellphone -> {
                            loginWithCellphone(account = it.account, password = it.password)
                        }
                        is CheckInputEvent.CanDo.Email -> {
                            loginWithEmail(account = it.account, password = it.password)
                        }
                    }
                }
                is CheckInputEvent.CaptchaCheck -> {
                    binding.captchaGroup.visibility = View.VISIBLE
                    // The password key now moves focus on to the captcha field instead of
                    // submitting.
                    binding.passwordEditText.imeOptions = EditorInfo.IME_ACTION_NEXT
                    // If no activity is attached, the keyboard step is skipped and the observer
                    // returns.
                    activity?.let { activity ->
                        LoginLibraryCommandMethod.showKeyBoard(
                            activity,
                            binding.captchaInputEditText
                        )
                    } ?: return@observe
                }
            }
        }
    }

    /**
     * Each button sets loginType first, so later dialog callbacks report the right type, then
     * calls setModuleUiResponse before starting its flow.
     */
    private val onClickListener = View.OnClickListener {
        when (it.id) {
            R.id.fb_sign_in_constraintLayout -> {
                loginType = LoginType.FACEBOOK_LOGIN
                setModuleUiResponse()
                // Facebook runs in the view's scope and is cancelled if the view goes away; Google
                // is handed to the view model together with this fragment.
                viewLifecycleOwner.lifecycleScope.launch {
                    loginWithFacebook()
                }
            }
            R.id.google_sign_in_constraintLayout -> {
                loginType = LoginType.GOOGLE_LOGIN
                setModuleUiResponse()
                viewModel.googleSignIn(this)
            }
        }

    }

    /**
     * 設定註冊成功後帶回的帳號密碼
     */
    private fun setRegisterInfo(parentIntent: Intent?) {
        parentIntent?.let { intent ->
            val extra = intent.getBundleExtra(REGISTER_SUCCESS_BUNDLE_KEY)
            extra?.let { bundle ->
                val account = bundle.getString(REGISTER_ACCOUNT_KEY, "")
                val password = bundle.getString(REGISTER_PASSWORD_KEY, "")
                // The registered account and password are shown as given. The account counts as
                // typed, so login uses the field text and not the device account.
                hasEditAccount = true
                binding.accountEditText.setText(account)
                binding.passwordEditText.setText(password)
                // Removing the extra makes the fill a one-time event, so later resumes keep
                // whatever the user has typed since.
                intent.removeExtra(REGISTER_SUCCESS_BUNDLE_KEY)
            }
        }
    }

    /**
     * The module call runs in the view's scope and is cancelled if the view is destroyed first;
     * nothing here waits for its result.
     */
    private fun loginWithCellphone(account: String, password: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            getParentActivity()?.loginModule?.cellphoneLogin(account, password)
        }
    }

    private fun loginWithEmail(account: String, password: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            getParentActivity()?.loginModule?.login(account, password)
        }
    }

    /**
     * Does nothing when the host has no style setting or the setting is the default, which leaves
     * the layout's own look.
     */
    private fun setStyleSetting() {
        getParentActivity()?.loginStyleSetting?.let {
            if (it.isDefault) return
            binding.loginPageContainerConstrainLayout.setBackgroundResource(it.backgroundImgResId)

            binding.customTopLayoutInclude.root.setBackgroundResource(it.topBackgroundImgResId)
            binding.customTopLayoutInclude.loginCustomTopImageView.setImageResource(it.topAppLogoImgResId)

            // All three fields, including the captcha input, get the same style.
            setEditTextStyle(it, binding.accountEditText)
            setEditTextStyle(it, binding.passwordEditText)
            setEditTextStyle(it, binding.captchaInputEditText)
            with(binding.accountShowHideButton) {
                imageTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        it.accountShowHideSignColor
                    )
                )
            }

            // The minus sign on state_checked matches the unchecked state, so the switch shows one
            // background when on and the other when off.
            val stateListDrawable = StateListDrawable().apply {
                addState(
                    intArrayOf(
                        android.R.attr.state_checked
                    ),
                    ContextCompat.getDrawable(
                        requireContext(),
                        it.loginRememberPasswordSwitchOnBackground
                    )
                )
                addState(
                    intArrayOf(
                        -android.R.attr.state_checked
                    ),
                    ContextCompat.getDrawable(
                        requireContext(),
                        it.loginRememberPasswordSwitchOffBackground
                    )
                )
            }
            binding.forgotPasswordTextView.setTextColor(
                Tools.getXmlColorResource(
                    it.forgotPasswordTextColor,
                    requireContext()
                )
            )
            binding.registryTextView.setTextColor(
                Tools.getXmlColorResource(
                    it.registryTextColor,
                    context ?: return
                )
            )
            binding.rememberPasswordInfoTextView.setTextColor(
                Tools.getXmlColorResource(
                    it.rememberTextColor,
                    requireContext()
                )
            )
            //sets switch style.
            binding.rememberPasswordSwitch.background = stateListDrawable
            //sets button style.
            with(binding.loginButton) {
                background = Tools.getRequestButtonBackground(
                    requireContext(),
                    it.loginRequestButtonStyleSetting
                )
                setTextColor(
                    Tools.getRequestButtonTextColor(
                        requireContext(),
                        it.loginRequestButtonStyleSetting
                    )
                )
            }
            (binding.loginOperationAreaView.background.mutate() as? GradientDrawable)?.setColor(
                Tools.getXmlColorResource(
                    it.operationAreaBackgroundColor,
                    requireContext()
                )
            )
            // The close controls are only made visible here; when pageCanClose is false, their
            // layout visibility is left as it is.
            if (it.pageCanClose) {
                binding.pageCloseImageView.visibility = View.VISIBLE
                binding.pageCloseTouchView.visibility = View.VISIBLE
                binding.pageCloseImageView.setImageResource(it.pageCloseIconDrawable)
            }
            // One color is resolved once and used for both divider views and the text between
            // them.
            ContextCompat.getColor(requireContext(), it.loginMethodDividerAndTextColor).run {
                binding.loginMethodDividerLeftView.setBackgroundColor(this)
                binding.loginMethodDividerTextView.setTextColor(this)
                binding.loginMethodDividerRightTextView.setBackgroundColor(this)
            }
            // Chooses the bordered or the plain Google button background.
            binding.googleSignInConstraintLayout.setBackgroundResource(
                if (it.borderForGoogleLoginButton)
                    R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                else
                    R.drawable.login_library_selector_google_sign_in_light_background

            )
        }
    }

    /**
     * mutate() gives each field its own background copy, so changing one field's fill and stroke
     * does not change other views that share the drawable. Backgrounds that are not a
     * GradientDrawable keep their look, and only the text colors change.
     */
    private fun setEditTextStyle(loginStyleSetting: LoginStyleSetting, editText: EditText) {
        (editText.background.mutate() as? GradientDrawable)?.run {
            setColor(
                ColorStateList.valueOf(
                    Tools.getXmlColorResource(
                        loginStyleSetting.editTextBackgroundColor,
                        requireContext()
                    )
                )
            )
            // The stroke width comes from a dimension resource and is cut to whole pixels by
            // toInt().
            setStroke(
                resources.getDimension(loginStyleSetting.editTextBorderWidth).toInt(),
                Tools.getXmlColorResource(
                    loginStyleSetting.editTextBorderColor,
                    requireContext()
                )
            )
        }
        editText.setTextColor(
            Tools.getXmlColorResource(
                loginStyleSetting.editTextTextColor,
                requireContext()
            )
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                loginStyleSetting.editTextHintColorLogin,
                requireContext()
            )
        )
    }

    /**
     * Prefills both fields and wires up the account field's edit tracking; the tags set here are
     * what getLeftDrawResId compares.
     */
    private fun initEditText() {
        val preference = getParentActivity()?.applicationContext?.let {
            LoginLibrarySharedPreferenceManager.getInstance(
                it
            )
        } ?: return

        accountEditTextTag = getString(R.string.loginlibrary_login_account_editText_tag)
        passwordEditTextTag = getString(R.string.loginlibrary_login_password_editText_tag)
        //device local account
        val safeAccount = viewModel.getSafeAccount()
        //設置是否問使用者自己有無打過字
        //因為如果裝置的帳號已存在，所以要讓帳號欄位等於裝置的帳號
        //如果不存在則使用者可以自己打
        hasEditAccount = safeAccount.isBlank()
        // setText runs before the watcher below is added, so prefilling does not count as an edit.
        binding.accountEditText.setText(safeAccount)
        binding.accountEditText.tag = accountEditTextTag
        // The first Delete on the untouched device account clears the whole field at once and is
        // consumed. From then on, deletes behave normally. For example, if the field shows the
        // device account, one Delete empties it and marks it edited.
        binding.accountEditText.setOnKeyListener { _, keyCode, _ ->
            var isHandle = false
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (!hasEditAccount) {
                    hasEditAccount = true
                    binding.accountEditText.text.clear()
                    isHandle = true
                } else {
                    hasEditAccount = true
                }
            }

            isHandle
        }
        // Catches typing on the untouched device account. Any change in length marks the field
        // edited and replaces the text with viewModel.getOnlyNewInput's result, with the cursor
        // placed at its end.
        binding.accountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                //只有這時候會進來。例如：如果使有打過字就不會進來。
                if (!hasEditAccount) {
                    val newAccount = editable?.toString() ?: ""
                    if (newAccount.length != safeAccount.length) {
                        // hasEditAccount is set before setText, so the nested call this watcher
                        // receives from setText skips the branch and does not loop.
                        hasEditAccount = true
                        //overwrite account.
                        val onlyNewInput = viewModel.getOnlyNewInput(safeAccount, newAccount)
                        binding.accountEditText.setText(onlyNewInput)
                        binding.accountEditText.setSelection(onlyNewInput.length)
                    }
                }
            }

        })
        // Starts hidden. Each tap flips between masked and visible, swaps the icon and puts the
        // cursor back at the end of the text.
        var isHiddenAccount = true
        binding.accountShowHideButton.setOnClickListener {
            isHiddenAccount = !isHiddenAccount
            if (isHiddenAccount) {
                binding.accountShowHideButton.setImageResource(R.drawable.icon_hide_sign)
                with(binding.accountEditText) {
                    setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD)
                    transformationMethod = PasswordTransformationMethod.getInstance()
                    setSelection(binding.accountEditText.text.length)
                }
            } else {
                binding.accountShowHideButton.setImageResource(R.drawable.icon_show_sign)
                with(binding.accountEditText) {
                    setRawInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                    transformationMethod = null
                    setSelection(binding.accountEditText.text.length)
                }

            }
        }
        //device local password
        val localPassword = preference.userPassword
        // Prefilled from the password stored in the library's shared preferences.
        binding.passwordEditText.setText(localPassword)
        binding.passwordEditText.tag = passwordEditTextTag
        // GO or DONE closes the keyboard and presses login; with no activity attached, the action
        // is consumed without logging in. Other actions, such as NEXT once the captcha is shown,
        // fall through to default handling.
        binding.passwordEditText.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE -> {
                    activity?.let { activity ->
                        LoginLibraryCommandMethod.closeKeyBoard(activity)
                    } ?: return@setOnEditorActionListener true
                    binding.loginButton.callOnClick()
                    true
                }
                else -> false
            }

        }
    }

    /**
     * Reload draws a new captcha. DONE in the captcha field submits through the login button,
     * which then verifies the code in checkInputOrVerifyCaptcha.
     */
    private fun initCaptcha() {
        binding.captchaReloadImageButton.setOnClickListener {
            binding.captchaView.refresh()
        }

        binding.captchaInputEditText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity?.let { activity ->
                    LoginLibraryCommandMethod.closeKeyBoard(activity)
                } ?: return@setOnEditorActionListener true
                binding.loginButton.callOnClick()
                true
            } else {
                false
            }
        }
    }

    /**
     * 判斷帳號密碼欄位中是否含有文字，來變更登入按鈕狀態
     * @param accountChar account text.
     * @param passwordChar password text.
     */
    private fun checkCanLoginButtonActive(accountChar: CharSequence, passwordChar: CharSequence) {
        // Only emptiness is checked here; the format is checked when the button is pressed, in
        // Tools.checkLoginType.
        binding.loginButton.isEnabled = accountChar.isNotEmpty() && passwordChar.isNotEmpty()
    }

    /**
     * Email and phone set loginType and the module UI before validating. The two wrong-input cases
     * only show their message in a dialog with ApiAction.DEFAULT and leave loginType unchanged.
     */
    private fun dealLoginInputAction(action: LoginInputAction) {
        when (action) {
            is LoginInputAction.EmailLogin -> {
                loginType = LoginType.EMAIL
                setModuleUiResponse()
                checkInputOrVerifyCaptcha(
                    check = {
                        viewModel.canLoginWithEmail(action.account, action.password)
                    },
                    verifySuccess = {
                        loginWithEmail(action.account, action.password)
                    }
                )
            }
            is LoginInputAction.PhoneLogin -> {
                loginType = LoginType.CELLPHONE
                setModuleUiResponse()
                checkInputOrVerifyCaptcha(
                    check = {
                        viewModel.canLoginWithCellphone(
                            action.account,
                            action.password
                        )
                    },
                    verifySuccess = {
                        loginWithCellphone(action.account, action.password)
                    }
                )
            }
            is LoginInputAction.WrongArgument -> {
                //show warn
                showCustomDialog(action.message, ApiAction.DEFAULT)
            }
            is LoginInputAction.WrongFormat -> {
                showCustomDialog(action.message, ApiAction.DEFAULT)
            }
        }
    }

    /**
     * If the captcha is shown, verify it; otherwise check the input.
     */
    private fun checkInputOrVerifyCaptcha(check: () -> Unit, verifySuccess: () -> Unit) {
        // Once CaptchaCheck has made the captcha visible, each press skips the view model check
        // and logs in directly when the typed code matches; a mismatch shows CAPTCHA_VERIFY_FAILED
        // instead.
        if (binding.captchaGroup.visibility == View.VISIBLE) {
            if (verifyCaptcha()) {
                verifySuccess()
            } else {
                showCustomDialogOnUi(EventCode.CAPTCHA_VERIFY_FAILED, ApiAction.DEFAULT)
            }
        } else check()
    }

    private fun verifyCaptcha(): Boolean {
        return binding.captchaView.verify(binding.captchaInputEditText.text.toString())
    }

    /**
     * Every unsuccessful dialog also redraws the captcha, so a failed attempt needs a fresh code.
     * The refresh is launched in the view's scope.
     */
    override fun showCustomDialogOnUi(
        code: EventCode,
        apiAction: ApiAction,
        isSuccess: Boolean
    ) {
        if (!isSuccess) {
            viewLifecycleOwner.lifecycleScope.launch {
                binding.captchaView.refresh()
            }
        }
        super.showCustomDialogOnUi(code, apiAction, isSuccess)
    }

    /**
     * Cancel, confirm and dismiss all report through notifyLoginResult, using the loginType of the
     * last attempt.
     */
    override fun onCancelClick(
        isSuccess: Boolean,
        checkErrorEventCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(loginType, isSuccess, checkErrorEventCode, apiAction)
    }

    override fun onConfirmClick(
        isSuccess: Boolean,
        checkErrorEventCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        notifyLoginResult(loginType, isSuccess, checkErrorEventCode, apiAction)
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyLoginResult(loginType, isSuccess, errorCode, apiAction)
    }

    /**
     * notify that login process is complete or not.
     */
    private fun notifyLoginResult(
        type: LoginType,
        isSuccess: Boolean,
        errorCode: ErrorCode?,
        apiAction: ApiAction?
    ) {
        // Failure events are logged in both languages only when apiAction and errorCode are both
        // present. The listener is told in every case, successes included.
        val loginFailEvent: LoginFail? = if (apiAction != null && errorCode != null) {
            LoginFail(apiAction, errorCode)
        } else null

        val loginFailEventChinese: LoginFailChinese? = if (apiAction != null && errorCode != null) {
            LoginFailChinese(apiAction, errorCode)
        } else null
        loginFailEvent?.let { LoggerAdapter.logEvent(it) }
        loginFailEventChinese?.let { LoggerAdapter.logEvent(it) }
        getParentActivity()?.loginModule?.loginManager?.onLoginResultListener?.onLoginComplete(
            type,
            isSuccess,
            errorCode,
            apiAction
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    //check can login in login button active.
    override fun afterTextChanged(s: Editable?) {
        // One watcher serves both fields, so the field is found from the Editable s. If s belongs
        // to neither field, both fields are rechecked from their own text.
        val editText: EditText? = when {
            // === compares Editable instances, not their content, so two fields with equal text
            // are still told apart.
            s === binding.accountEditText.text -> binding.accountEditText
            s === binding.passwordEditText.text -> binding.passwordEditText
            else -> null
        }
        editText?.let {
            checkHasText(s, it)
        } ?: run {
            checkHasText(binding.accountEditText.text, binding.accountEditText)
            checkHasText(binding.passwordEditText.text, binding.passwordEditText)
        }

        // The button state always uses both fields' current text, whichever field changed.
        checkCanLoginButtonActive(binding.accountEditText.text, binding.passwordEditText.text)
    }

    private fun checkHasText(s: CharSequence?, editText: EditText) {
        // Null and empty text both count as no text.
        val isHasText = !s.isNullOrEmpty()

        with(editText) {
            setCompoundDrawablesWithIntrinsicBounds(getLeftDrawResId(this, isHasText), 0, 0, 0)
        }

    }

    /**
     * Returns 0, which setCompoundDrawablesWithIntrinsicBounds treats as no icon, when there is no
     * style setting or the tag matches neither field.
     */
    private fun getLeftDrawResId(editText: EditText, isActive: Boolean): Int {
        var drawResId = 0
        val loginStyleSetting = getParentActivity()?.loginStyleSetting ?: return 0
        when (editText.tag) {
            accountEditTextTag -> {
                drawResId =
                    if (isActive) loginStyleSetting.editTextLoginAccountStartActiveDrawable else loginStyleSetting.editTextLoginAccountStartNoInputDrawable
            }
            passwordEditTextTag -> {
                drawResId =
                    if (isActive) loginStyleSetting.editTextLoginPasswordStartActiveDrawable else loginStyleSetting.editTextLoginPasswordStartNoInputDrawable
            }
        }

        return drawResId
    }

    /**
     * post defers the change to the view's message queue. _binding is read again inside because
     * the view may be destroyed before the posted action runs.
     */
    override fun startLoading() {
        _binding?.loadingInclude?.root?.apply {
            post {
                _binding?.loadingInclude?.root?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same deferral and null handling as startLoading, hiding the view with GONE.
     */
    override fun closeLoading() {
        _binding?.loadingInclude?.root?.apply {
            post {
                _binding?.loadingInclude?.root?.visibility = View.GONE
            }
        }
    }

    /**
     * Every activity result this fragment receives is also passed to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }
}
