/*
 * Runs the phone-number registration screen. The user types a number, picks a country code from a
 * spinner and must tick the policy checkbox; then they can request an SMS verification code,
 * register through Facebook or Google, or continue as a guest. The code request and the Google
 * sign-in go through the Koin-provided view model, and observeViewModel turns its LiveData events
 * into navigation to VerifyFragment or into dialogs. A text watcher is attached in onResume and
 * removed in onPause; each edit recomputes whether the next-step button is enabled and reformats
 * the number. Dialog callbacks all end in notifyResult, which reports failures to the register
 * manager's listener.
 */
package com.privovio.loginlibrary.view.registery

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentRegistryCellphoneLoginlibraryBinding
import com.privovio.loginlibrary.di.RegistryQualifier
import com.privovio.loginlibrary.extension.reformatPhone
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.RegisterStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.chinese.WriteChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.LoginType
import com.privovio.loginlibrary.module.variable.loginlibraryenum.RegisterType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneViewModel
import com.privovio.loginlibrary.view.registery.cellphone.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.registery.cellphone.data.GoogleSignInEvent
import com.privovio.loginlibrary.view.verifycode.VerifyFragment
import com.privovio.loginlibrary.view.web.WebFragment
import com.google.firebase.auth.FirebaseAuth

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 在登入畫面點選註冊按鈕後，接著準備發出簡訊認證
 *
 * a fragment to input cellphone number to get sms verify code
 */
class RegistryCellphoneFragment : BaseFragment(), AdapterView.OnItemSelectedListener,
    TextWatcher {

    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView;
     * code that may run after the view is gone (posted runnables, loading toggles) reads this
     * nullable field instead of binding.
     */
    private var _binding: FragmentRegistryCellphoneLoginlibraryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "RegistryCellphonePage"

        fun newInstance() = RegistryCellphoneFragment()
    }

    /**
     * Lazily created by Koin's viewModel delegate, scoped to this fragment, so it survives view
     * recreation within the fragment's lifetime.
     */
    private val viewModel: RegistryCellphoneViewModel by viewModel()

    /**
     * 手指是否已滑出按鈕範圍
     */
    private var hasUnTouch = false

    /**
     * 紀錄按鈕位置
     */
    private lateinit var buttonRect: Rect

    /**
     * One listener shared by five views and dispatched on view id. The Facebook, Google and guest
     * routes are gated by doIfPrivacyConfirm. The privacy link is not gated. The next-step button
     * is gated only indirectly, because checkCanNextStepButtonActive keeps it disabled until the
     * checkbox is ticked.
     */
    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.privacy_license_text_textView -> {
                // If the fragment is detached, parentActivity is null and the tap does nothing.
                parentActivity?.let {
                    val privacyUrl =
                        getString(R.string.loginlibrary_privacy_policy_url)
                    val privacyTitle =
                        getString(R.string.loginlibrary_privacy_web_page_title)
                    // Navigates away from this fragment to a web page showing the privacy policy
                    // URL and title from resources, tagged "WebFragment".
                    it.changeFragment(
                        this@RegistryCellphoneFragment,
                        WebFragment.newInstance(privacyUrl, privacyTitle),
                        "WebFragment"
                    )
                }
            }
            R.id.next_step_button -> {
                // Validation runs on the raw, formatted text; on failure checkInputAndResponseTo
                // has already shown the error state, and no request is sent.
                if (checkInputAndResponseTo()) {
                    // Removes every run of non-digits, so separators added by reformatPhone are
                    // not sent; for example "0912-345 678" becomes "0912345678". Only the edit
                    // text is read here; the spinner's country code is not added.
                    val editText = binding.registryCellphoneAccountEditText
                        .text
                        .toString()
                        .replace("\\D+".toRegex(), "")
                    // The outcome arrives later through getVerifyCodeEvent, handled in
                    // observeViewModel.
                    viewModel.requestVerifyCode(editText)
                }
            }
            R.id.fb_sign_in_constraintLayout -> {
                // Runs only when the policy checkbox is ticked; otherwise a privacy dialog is
                // shown instead.
                doIfPrivacyConfirm {
                    //facebook login tracking
                    LoggerAdapter.logEvent(Click.onRegisterForFacebook())
                    LoggerAdapter.logEvent(ClickChinese.onRegisterForFacebook())

                    //set to module
                    setModuleUiResponse()
                    // Set before sign-in starts so that notifyResult can later tell cellphone
                    // failures from the rest. FACEBOOK is not CELLPHONE, so its failures are
                    // reported through onRegisterFacebookFailed.
                    parentActivity?.loginModule?.registerManager?.registerType = RegisterType.FACEBOOK
                    //track login action
                    loginType = LoginType.FACEBOOK_REGISTER

                    // Launched in the view's lifecycle scope, so the sign-in coroutine is
                    // cancelled if the view is destroyed mid-flow.
                    viewLifecycleOwner.lifecycleScope.launch {
                        signInWithFacebook(
                            callBackContext = this@RegistryCellphoneFragment
                        )
                    }
                }
            }
            R.id.google_sign_in_constraintLayout -> {
                doIfPrivacyConfirm {
                    //google register tracking
                    LoggerAdapter.logEvent(Click.onRegisterForGoogle())
                    //set to module
                    setModuleUiResponse()
                    // GOOGLE is also not CELLPHONE, so notifyResult reports a failed Google
                    // registration through onRegisterFacebookFailed as well.
                    parentActivity?.loginModule?.registerManager?.registerType =
                        RegisterType.GOOGLE
                    loginType = LoginType.GOOGLE_REGISTER
                    // Its result is delivered as googleSignInEvent and handled in
                    // observeViewModel.
                    viewModel.googleSignIn(this@RegistryCellphoneFragment)
                }
            }
            R.id.guest_button -> {
                doIfPrivacyConfirm {
                    LoggerAdapter.logEvent(Click.visitRegister())
                    // Uses stored guest credentials if present, otherwise creates a Firebase
                    // anonymous user first.
                    anonymousLogin()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root itself.
        _binding =
            FragmentRegistryCellphoneLoginlibraryBinding.inflate(
                inflater,
                container,
                false
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping empty space on the root hides the soft keyboard.
        view.setOnClickListener {
            LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
        }

        //init toolbar about
        val title = getString(R.string.loginlibrary_registry_cellphone_title)
        // parentActivity is cast with a nullable AppCompatActivity cast, so a null activity passes
        // null rather than failing the cast.
        LoginLibraryCommandMethod.setToolbar(
            title,
            parentActivity as AppCompatActivity?,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )

        // Applies custom colours before listeners are wired; it returns early and leaves the XML
        // defaults when the style is the default one.
        setStyleSetting()

        binding.nextStepButton.setOnClickListener(onClickListener)
        binding.googleSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.fbSignInConstraintLayout.setOnClickListener(onClickListener)
        binding.privacyLicenseTextTextView.setOnClickListener(onClickListener)
        binding.guestButton.setOnClickListener(onClickListener)
        // Builds the "already have an account" hint with a tappable login part.
        initAlreadyHasAccountTextView()
        // Mirrors the privacy link but opens the service-terms page. It has its own lambda instead
        // of going through onClickListener.
        binding.serviceLicenseTextTextView
            .setOnClickListener {
                parentActivity?.let {
                    val serviceUrl =
                        getString(R.string.loginlibrary_service_policy_url)
                    val serviceTitle =
                        getString(R.string.loginlibrary_service_web_page_title)
                    it.changeFragment(
                        this@RegistryCellphoneFragment,
                        WebFragment.newInstance(serviceUrl, serviceTitle),
                        "WebFragment"
                    )
                }
            }

        // Fills the country-code spinner and registers this fragment as its selection listener.
        initCountryCodeSpinner()

        //go to register by email button
        setGoToButtonAction()
        // Also fired by the custom touch listener's performClick on ACTION_UP, which
        // setGoToButtonAction installs just above.
        binding.cellphoneGoToEmailButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onRegisterForEmail())
            LoggerAdapter.logEvent(ClickChinese.onRegisterForEmail())

            // The email page is pushed onto the back stack only when there is already an entry.
            // When the count is 0 this page is the root, and the replacement is done without a
            // back-stack entry.
            val needAddToBackStack =
                parentFragmentManager.backStackEntryCount != 0
            parentActivity?.replaceFragment(
                FragmentType.REGISTRY_EMAIL,
                needAddToBackStack
            )
        }

        // Ticking or unticking the policy box re-evaluates whether next step is enabled.
        binding.policyApproveCheckBox.setOnCheckedChangeListener { _, _ ->
            checkCanNextStepButtonActive()
        }

        // Observers use viewLifecycleOwner, so they are removed with the view and re-registered
        // when a new view is created.
        observeViewModel()
    }

    override fun onResume() {
        // The watcher is added on every resume and removed on every pause, so exactly one
        // registration exists while the screen is visible.
        initEditTextCallback()
        // Covers text or checkbox state restored while paused, when no watcher callback fired.
        checkCanNextStepButtonActive()
        super.onResume()
    }

    override fun onPause() {
        // Removes the watcher added in onResume, so the next resume does not register it a second
        // time.
        removeEditTextCallback()
        activity?.let {
            LoginLibraryCommandMethod.closeKeyBoard(it)
        } ?: return
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep destroyed views alive.
        _binding = null
    }

    /**
     * Wraps only the click-to-login word inside the formatted hint in a ClickableSpan.
     */
    private fun initAlreadyHasAccountTextView() {
        val clickToLoginText = getString(R.string.login_library_click_to_login)
        val hasAccountHintText = getString(
            R.string.login_library_already_has_account_click_to_login_template,
            clickToLoginText
        )

        // The span covers the substitution's position and length. For example, a 20-character hint
        // whose 5-character click text starts at index 15 gets a span over 15..20.
        val clickIndex = hasAccountHintText.indexOf(clickToLoginText)

        val spanString = SpannableString(hasAccountHintText)
        // Tapping the span logs the event and switches to the login page.
        spanString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LoggerAdapter.logEvent(Click.hasAccountHintFromMobile())
                parentActivity?.showFragment(FragmentType.LOGIN)
            }

            // Overrides the default link drawing without calling super, so the text keeps its own
            // colour but is drawn bold and underlined.
            override fun updateDrawState(ds: TextPaint) {
                ds.apply {
                    isFakeBoldText = true
                    isUnderlineText = true
                }
            }

        }, clickIndex, clickIndex + clickToLoginText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.alreadyHasAccountTextView.setText(spanString)
        // LinkMovementMethod is what routes touches to the ClickableSpan; without it the span is
        // not clickable.
        binding.alreadyHasAccountTextView.movementMethod = LinkMovementMethod.getInstance()
        // A transparent highlight stops the tapped span from flashing a background colour.
        binding.alreadyHasAccountTextView.highlightColor = Color.TRANSPARENT
    }

    private fun observeViewModel() {
        // Handles the verify-code request result: on success it moves to VerifyFragment, on
        // failure it shows a dialog.
        viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is GetVerifyCodeEvent.Success -> {
                    //track behavior
                    LoggerAdapter.logEvent(Write.phoneNumberForRegistry())
                    LoggerAdapter.logEvent(WriteChinese.phoneNumber())

                    // If the fragment has no activity, the event is dropped and no navigation
                    // happens.
                    activity?.let {
                        LoginLibraryCommandMethod.closeKeyBoard(it)
                    } ?: return@observe
                    //register sms consent receiver
                    (activity as? IHandleSmsBroadcast)?.let { handleSmsBroadcast ->
                        SmsVerifyUtil.registerSmsConsentReceiver(handleSmsBroadcast)
                    }
                    // Builds the verification page with the cellphone registry qualifier, the
                    // number carried by the event and this page's title, then navigates to it.
                    VerifyFragment.createFragment(
                        manager = parentFragmentManager,
                        RegistryQualifier.CELLPHONE.value,
                        event.cellphone,
                        getString(R.string.loginlibrary_registry_cellphone_title)
                    ).also {
                        parentActivity?.changeFragment(this, it, "VerifyFragment")
                    }
                }

                is GetVerifyCodeEvent.Failure -> {
                    // A ServerException's own message is shown in a plain alert. Any other
                    // throwable gets the generic server-error custom dialog.
                    when (event.throwable) {
                        is ServerException -> {
                            AlertDialog.Builder(requireContext())
                                .setMessage(event.throwable.message)
                                .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ -> }
                                .show()
                        }
                        else -> {
                            showCustomDialogOnUi(
                                eventCode = EventCode.SERVER_ERROR,
                                apiAction = ApiAction.DEFAULT
                            )
                        }
                    }
                }
            }
        }

        // Google sign-in results are handed to base-class handlers in the fragment's
        // lifecycleScope, not the view's.
        viewModel.googleSignInEvent.observe(viewLifecycleOwner) { event: GoogleSignInEvent ->
            when (event) {
                is GoogleSignInEvent.Success -> {
                    lifecycleScope.launch {
                        googleSignInSuccess(
                            callbackContext = this@RegistryCellphoneFragment,
                            event = event,
                        )
                    }
                }

                is GoogleSignInEvent.Failure -> {
                    lifecycleScope.launch {
                        googleSignInFailure(
                            event = event,
                            callbackContext = this@RegistryCellphoneFragment,
                        )
                    }
                }

            }
        }
    }

    /**
     * 設置轉換為 Email 註冊的按鈕觸發點
     *
     * 當使用者手指離開按鈕區，並將文字顏色還原
     */
    private fun setGoToButtonAction() {
        // Initial bounds taken from the button's current layout position. They are replaced with
        // fresh values on every ACTION_DOWN.
        buttonRect = Rect(
            binding.cellphoneGoToEmailButton.left,
            binding.cellphoneGoToEmailButton.top,
            binding.cellphoneGoToEmailButton.right,
            binding.cellphoneGoToEmailButton.bottom
        )

        // Changes the label colour while the button is pressed and decides whether release counts
        // as a click. It returns false for everything except ACTION_UP, so other events are not
        // consumed.
        binding.cellphoneGoToEmailButton.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Each new press starts as inside the button.
                    hasUnTouch = false
                    // Bounds are in parent coordinates, matching the point computed in
                    // ACTION_MOVE.
                    buttonRect = Rect(
                        view.left,
                        view.top,
                        view.right,
                        view.bottom
                    )
                    // Pressed colour from the style, falling back to the general text colour when
                    // no style is set.
                    val textColor =
                        parentActivity?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.activeTextColor
                            ?: R.color.loginlibrary_generalTextColor
                    binding.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(textColor, requireContext())
                    )
                }
                // Release always restores the enabled colour, whether or not a click follows.
                MotionEvent.ACTION_UP -> {
                    val textColor =
                        parentActivity?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.enableTextColor
                            ?: R.color.loginlibrary_generalTextColor
                    binding.goToEmailInfoTextView.setTextColor(
                        Tools.getXmlColorResource(textColor, requireContext())
                    )
                    // Clicks only if the finger never left the button; after leaving, release
                    // returns false and no performClick is issued.
                    return@setOnTouchListener if (hasUnTouch) false else view.performClick()
                }
                MotionEvent.ACTION_MOVE -> {
                    // event.x and event.y are relative to the view, so adding left and top turns
                    // them into parent coordinates. For example, left 40, top 100 and a touch at
                    // (10, 5) give the point (50, 105).
                    if (!buttonRect.contains(
                            view.left + event.x.toInt(),
                            view.top + event.y.toInt()
                        )
                    ) {
                        // Once set, the flag stays true until the next ACTION_DOWN, even if the
                        // finger moves back inside.
                        hasUnTouch = true
                        val textColor =
                            parentActivity?.registerStyleSetting?.cellphoneToEmailButtonStyleSetting?.enableTextColor
                                ?: R.color.loginlibrary_generalTextColor
                        binding.goToEmailInfoTextView
                            .setTextColor(
                                Tools.getXmlColorResource(textColor, requireContext())
                            )
                    }
                }
            }
            // MOVE, DOWN and other actions fall through and return false.
            return@setOnTouchListener false
        }
    }

    /**
     * The return inside the nested lets exits the whole function when the style is default, so
     * none of the overrides below run.
     */
    private fun setStyleSetting() {
        parentActivity?.let { activity ->
            activity.registerStyleSetting?.let { styleSetting ->
                if (styleSetting.isDefault) return

                binding.toolbarInclude.toolbarTitleTextView.setTextColor(
                    Tools.getXmlColorResource(styleSetting.titleTextColor, requireContext())
                )

                // Style colour fields are passed to setBackgroundResource, so they must be
                // resource ids, not ARGB values.
                binding.registryPhoneConstraintLayout.setBackgroundResource(
                    styleSetting.backgroundColor
                )

                binding
                    .divideLineCellphoneCountryCodeDivideLineView
                    .setBackgroundResource(styleSetting.countryCodeSeparateLineColor)

                binding.cellphoneAccountInputInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        styleSetting.editTextTitleInfoTextColor,
                        requireContext()
                    )
                )

                // Text and hint colours of the phone input.
                setEditTextStyle(
                    binding.registryCellphoneAccountEditText,
                    styleSetting
                )

                (binding.cellphoneAccountEditTextBackgroundTextView.background.mutate() as? GradientDrawable)?.setColor(
                    Tools.getXmlColorResource(
                        styleSetting.editTextBackgroundColor,
                        requireContext()
                    )
                )

                // Border colour and width are applied after the fill colour; the same helper is
                // reused by resetError.
                setEditTextBorderAbout(binding.cellphoneAccountEditTextBackgroundTextView)

                binding.cellphoneAccountErrorInfoTextView.setTextColor(
                    Tools.getXmlColorResource(
                        styleSetting.editTextInvalidTextColor,
                        requireContext()
                    )
                )

                // Background built by Tools from the button style setting; the guest button below
                // uses the same helper.
                binding.cellphoneGoToEmailButton
                    .background = Tools.getRequestButtonBackground(
                    requireContext(),
                    styleSetting.cellphoneToEmailButtonStyleSetting
                )

                binding.guestButton
                    .background = Tools.getRequestButtonBackground(
                    requireContext(),
                    styleSetting.guestButtonStyleSetting
                )

                // Uses ContextCompat.getColor rather than Tools.getXmlColorResource, so
                // activeTextColor must be a colour resource id.
                binding.guestButtonTextTextView
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            styleSetting.guestButtonStyleSetting.activeTextColor
                        )
                    )

                binding.guestIconImageView
                    .setImageTintList(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(),
                                styleSetting.guestIconColor
                            )
                        )
                    )

                binding.goToEmailInfoTextView
                    .setTextColor(
                        Tools.getXmlColorResource(
                            styleSetting.cellphoneToEmailButtonStyleSetting.enableTextColor,
                            requireContext()
                        )
                    )

                // show or hidden the visiting function by the visible of the styleSetting
                binding.guestButtonGroup
                    .visibility =
                    if (styleSetting.registerIsNeedGuest) View.VISIBLE else View.GONE

                // The email-switch button's icon comes from the style's
                // cellphoneToEmailButtonImage.
                binding.goToCellphoneButtonIconImageView
                    .setImageResource(styleSetting.cellphoneToEmailButtonImage)

                binding.otherWayInfoTextView
                    .setTextColor(
                        Tools.getXmlColorResource(
                            styleSetting.separateTextColor,
                            requireContext()
                        )
                    )

                // The left and right divider lines around the "other way" label share one colour.
                binding.otherWayLeftDivideLineView
                    .setBackgroundResource(styleSetting.separateLineColor)
                binding.otherWayRightDivideLineView
                    .setBackgroundResource(styleSetting.separateLineColor)

                // Resolved once and applied to all four policy text views.
                val policyTextColor = Tools
                    .getXmlColorResource(
                        styleSetting.policyTextColor,
                        requireContext()
                    )
                binding.privacyServiceStartTextView
                    .setTextColor(policyTextColor)
                binding.serviceLicenseTextTextView
                    .setTextColor(policyTextColor)
                binding.servicePrivacyAndTextView
                    .setTextColor(policyTextColor)
                binding.privacyLicenseTextTextView
                    .setTextColor(policyTextColor)

                // Next-step background and text colour both come from registerButtonStyleSetting.
                binding.nextStepButton.apply {
                    background =
                        Tools.getRequestButtonBackground(
                            requireContext(),
                            styleSetting.registerButtonStyleSetting
                        )
                    setTextColor(
                        Tools.getRequestButtonTextColor(
                            requireContext(),
                            styleSetting.registerButtonStyleSetting
                        )
                    )
                }

                // Suggestion text and its colour are taken from the style.
                binding.suggestionWordTextView.setText(
                    styleSetting.registryCellphoneSuggestText)

                binding.suggestionWordTextView.setTextColor(
                    Tools.getXmlColorResource(
                        styleSetting.registryCellphoneSuggestTextColor,
                        requireContext()
                    )
                )

                binding.alreadyHasAccountTextView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        styleSetting.alreadyHasAccountHintTextColor
                    )
                )

                // The flag picks between the bordered and plain Google button selector drawables.
                binding.googleSignInConstraintLayout.setBackgroundResource(
                    if (styleSetting.borderForGoogleLoginButton) R.drawable.login_library_selector_google_sign_in_light_background_with_boder
                    else R.drawable.login_library_selector_google_sign_in_light_background
                )

                val policyCheckedColor =
                    Tools.getXmlColorResource(
                        styleSetting.policyCheckedColor,
                        requireContext()
                    )
                // Tints the checkbox button with the configured checked colour.
                binding.policyApproveCheckBox.buttonTintList =
                    ColorStateList.valueOf(policyCheckedColor)

            }

        }
    }

    /**
     * 設置編輯方塊的色彩
     *
     * @param editText 編輯方塊本身
     * @param styleSetting 註冊畫面的 style setting bean
     */
    private fun setEditTextStyle(
        editText: EditText,
        styleSetting: RegisterStyleSetting
    ) {
        // Resolves both colour ids through Tools against the current context.
        editText.setTextColor(
            Tools
                .getXmlColorResource(styleSetting.editTextTextColor, requireContext())
        )
        editText.setHintTextColor(
            Tools.getXmlColorResource(
                styleSetting.editTextHintTextColor,
                requireContext()
            )
        )
    }

    /**
     * 設置編輯方塊的邊界色彩與寬度
     */
    private fun setEditTextBorderAbout(view: View) {
        // Falls back to a transparent border when no style is set.
        val editTextBorderColor =
            parentActivity
                ?.registerStyleSetting
                ?.editTextBorderColor
                ?: android.R.color.transparent
        // Falls back to the library's default border-width dimension when no style is set.
        val editTextBorderWidth =
            parentActivity
                ?.registerStyleSetting
                ?.editTextBorderWidth
                ?: R.dimen.loginlibrary_editText_borderWidth

        // The actual drawing is delegated to Tools with the resolved colour id and dimension id.
        Tools.setEditTextBorderColorAndWidth(
            resources,
            requireContext(),
            view,
            editTextBorderColor,
            editTextBorderWidth
        )
    }

    /**
     * Unused TextWatcher callback.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Unused TextWatcher callback.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    /**
     * Recomputes the button state first, then reformats the number.
     */
    override fun afterTextChanged(s: Editable?) {
        checkCanNextStepButtonActive()
        // The watcher detaches itself before reformatPhone. Reformatting edits the text, which
        // would otherwise call afterTextChanged again and recurse.
        binding.registryCellphoneAccountEditText
            .removeTextChangedListener(this)
        binding.registryCellphoneAccountEditText.reformatPhone()
        // Reattached so later user edits are watched again.
        binding.registryCellphoneAccountEditText
            .addTextChangedListener(this)
    }

    /**
     * Enabled only when the input is non-empty and the policy is ticked. Called from onResume, the
     * checkbox listener and afterTextChanged.
     */
    private fun checkCanNextStepButtonActive() {
        binding.nextStepButton.isEnabled =
            isAllEditTextHasInput() && binding.policyApproveCheckBox.isChecked
    }

    private fun initCountryCodeSpinner() {
        // Codes and flag drawables are parallel resource arrays matched by index.
        val countryCodes = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        val countryCodeDrawableResources =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawables = mutableListOf<Drawable>()
        // Iterates over the number of codes, so extra drawables are ignored. An index whose
        // drawable is null is skipped rather than added.
        countryCodes.forEachIndexed { index, _ ->
            countryCodeDrawableResources.getDrawable(index)?.let {
                drawables.add(it)
            }
        }
        // A TypedArray must be recycled after use; the drawables already read stay valid.
        countryCodeDrawableResources.recycle()

        // The adapter receives both the code strings and their drawables.
        val adapter = CustomSpinnerAdapter(
            requireContext(),
            R.layout.textview_countrycode_spinner_item_loginlibrary,
            android.R.id.text1,
            countryCodes,
            drawables
        )
        adapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.cellphoneCountryCodeSpinner.adapter = adapter
        // onItemSelected sets the flag icon and text colour on the selected view.
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener = this

        /**
         * 因為長度不同的字串可能會造成 spinner 不到要寬度，所以來實際去更改 spinner 的 layout 參數與 dropdown 的顯示
         * 寬度
         */
        binding.cellphoneCountryCodeSpinner.post {
            // Posted so it runs after layout, when the spinner has a measured width. It reads
            // _binding because the view may be destroyed before the runnable runs, and it returns
            // early in that case.
            _binding?.cellphoneCountryCodeSpinner?.selectedView?.layoutParams?.width =
                _binding?.cellphoneCountryCodeSpinner?.width ?: return@post
            // Makes the dropdown as wide as the spinner itself.
            _binding?.cellphoneCountryCodeSpinner?.dropDownWidth =
                _binding?.cellphoneCountryCodeSpinner?.width ?: return@post
        }

        // With only one country code there is nothing to choose, so the spinner is disabled.
        if (countryCodes.size == 1) {
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
    }

    /**
     * Re-reads the drawable array and takes the entry at the selected position, then shows it to
     * the left of the selected view's text.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val countryCodeIconIds =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val currentCountryIconId = countryCodeIconIds.getDrawable(position)

        (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
            currentCountryIconId,
            null,
            null,
            null
        )
        // Text colour from the style, or the library's spinner default when no style is set.
        val textColor =
            parentActivity?.registerStyleSetting?.countryCodeTextColor
                ?: R.color.loginlibrary_countryCode_spinner_textColor
        (view as? TextView)?.setTextColor(
            Tools.getXmlColorResource(textColor, requireContext())
        )

        // Recycles the TypedArray obtained on this call.
        countryCodeIconIds.recycle()
    }

    /**
     * Nothing to reset when the selection is cleared.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    /**
     * Counterpart of initEditTextCallback, called from onPause.
     */
    private fun removeEditTextCallback() {
        binding.registryCellphoneAccountEditText.removeTextChangedListener(this)
    }

    private fun initEditTextCallback() {
        binding.registryCellphoneAccountEditText.addTextChangedListener(this)
        // The keyboard's Done action triggers the same path as tapping next step and consumes the
        // event; other actions are left to the default handling.
        binding.registryCellphoneAccountEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.nextStepButton.performClick()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * 檢查輸入框有輸入字元
     *
     * @return true 輸入框有輸入字元，false 輸入框沒有字元
     */
    private fun isAllEditTextHasInput(): Boolean {
        // Formatting characters count as input, so a field holding only separators still enables
        // the button.
        return binding.registryCellphoneAccountEditText.text.isNotEmpty()
    }

    /**
     * 檢查目前使用者的輸入，若是不合法將會顯示對應的警告訊息在 layout 上
     *
     * @return true 代表輸入框的值合法，false 若不合法
     */
    private fun checkInputAndResponseTo(): Boolean {
        // Clears any earlier error state before validating, so a corrected number drops the red
        // border.
        resetError()
        // Tools.isPhone receives the displayed text, formatting included.
        if (!Tools.isPhone(binding.registryCellphoneAccountEditText.text.toString())) {
            setErrorInterAction()
            return false
        }
        return true
    }

    /**
     * 進行匿名註冊
     */
    private fun anonymousLogin() {
        // Two paths. If either stored guest credential is non-blank, it logs in with the stored
        // pair. Otherwise it creates a Firebase anonymous user, stores its uid, fetches its ID
        // token and sends it through sendGuestToken.
        setModuleUiResponse()
        val prefManager =
            LoginLibrarySharedPreferenceManager.getInstance(requireContext())
        val account = prefManager.guestAccount
        val password = prefManager.guestPassword
        //if guest account or password saved in sp
        if (account.isNotBlank() || password.isNotBlank()) {
            // Stored credentials skip Firebase entirely.
            viewLifecycleOwner.lifecycleScope.launch {
                parentActivity?.loginModule?.anonymousLogin(account, password)
            }
        } else {
            //start to register a guest
            startLoading()

            // The loading overlay was shown just before; every failure branch below closes it and
            // shows ANONYMOUS_REGISTER_FAILED with the GUEST_REGISTER action.
            val auth = FirebaseAuth.getInstance()
            auth.signInAnonymously()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // A successful task with no current user is treated as a failure.
                        val user = auth.currentUser ?: run {
                            closeLoading()
                            showCustomDialogOnUi(
                                eventCode = EventCode.ANONYMOUS_REGISTER_FAILED,
                                apiAction = ApiAction.GUEST_REGISTER
                            )
                            return@addOnCompleteListener
                        }
                        // The uid is saved before the token step, so it remains stored even if the
                        // token step fails.
                        prefManager.showUid = user.uid
                        // forceRefresh is false, so Firebase may return a cached, unexpired token.
                        // The task's state is checked immediately, on this line's result.
                        val idTokenTask = user.getIdToken(false)
                        if (idTokenTask.isSuccessful) {
                            // A token result with a null token string is treated as a failure.
                            val token = idTokenTask.result.token ?: run {
                                closeLoading()
                                showCustomDialogOnUi(
                                    eventCode = EventCode.ANONYMOUS_REGISTER_FAILED,
                                    apiAction = ApiAction.GUEST_REGISTER
                                )
                                return@addOnCompleteListener
                            }
                            // The token goes to the base-class handler in the view's lifecycle
                            // scope.
                            viewLifecycleOwner.lifecycleScope.launch {
                                sendGuestToken(
                                    callbackContext = this@RegistryCellphoneFragment,
                                    token = token
                                )
                            }
                        } else {
                            closeLoading()
                            showCustomDialogOnUi(
                                eventCode = EventCode.ANONYMOUS_REGISTER_FAILED,
                                apiAction = ApiAction.GUEST_REGISTER
                            )
                        }
                    } else {
                        closeLoading()
                        showCustomDialogOnUi(
                            eventCode = EventCode.ANONYMOUS_REGISTER_FAILED,
                            apiAction = ApiAction.GUEST_REGISTER
                        )
                    }
                }
        }
    }

    /**
     * Positive, negative and dismiss callbacks all forward to notifyResult; apiAction is not used.
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        notifyResult(isSuccess, errorCode)
    }

    /**
     * Reports only when isSuccess is false and errorCode is non-null. A register type of CELLPHONE
     * calls onRegisterCellphoneFailed; any other value, including null, calls
     * onRegisterFacebookFailed.
     */
    private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {
        errorCode?.let { nonNullErrorCode ->
            if (!isSuccess) {
                if (parentActivity?.loginModule?.registerManager?.registerType == RegisterType.CELLPHONE)
                    parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterCellphoneFailed(
                        nonNullErrorCode
                    )
                else
                    parentActivity?.loginModule?.registerManager?.onRegisterResultListener?.onRegisterFacebookFailed(
                        nonNullErrorCode
                    )
            }
        }
    }

    /**
     * 設置當發生編輯錯誤的處理，包含文字錯誤訊息、與編輯框
     */
    private fun setErrorInterAction() {
        // Error state: the message becomes visible, and the input background gets its normal fill
        // plus a thicker stroke in the invalid colour.
        binding.cellphoneAccountErrorInfoTextView.visibility = View.VISIBLE
        (binding.cellphoneAccountEditTextBackgroundTextView.background?.mutate() as? GradientDrawable)?.let { backgroundDrawable ->
            val colorId = R.color.loginlibrary_editText_error_color
            // Keeps the configured fill colour, so only the border signals the error.
            backgroundDrawable.setColor(
                Tools.getXmlColorResource(
                    getEditTextBackgroundResId(),
                    requireContext()
                )
            )
            // Width comes from the error dimension; colour from the style's invalid border colour,
            // or the library error colour when no style is set.
            backgroundDrawable.setStroke(
                resources
                    .getDimension(R.dimen.loginlibrary_editText_error_border_width)
                    .toInt(),
                Tools.getXmlColorResource(
                    parentActivity?.registerStyleSetting?.editTextInvalidBorderColor
                        ?: colorId,
                    requireContext()
                )
            )
        }
    }

    /**
     * White fill when no style is set.
     */
    private fun getEditTextBackgroundResId() =
        parentActivity?.registerStyleSetting?.editTextBackgroundColor
            ?: android.R.color.white


    /**
     * 重置警告物件
     */
    private fun resetError() {
        // Hides the message and replaces the input background with a fresh normal drawable,
        // discarding the stroke set by setErrorInterAction.
        binding.cellphoneAccountErrorInfoTextView.visibility = View.GONE
        binding.cellphoneAccountEditTextBackgroundTextView
            .background =
            Tools.getEditTextBackgroundDrawable(
                requireContext(),
                R.drawable.shape_edittext_normal_background,
                parentActivity?.registerStyleSetting?.editTextBackgroundColor
                    ?: android.R.color.white
            )
        // The new background needs its border reapplied.
        setEditTextBorderAbout(binding.cellphoneAccountEditTextBackgroundTextView)
    }


    /**
     * Posted to the root so the change runs on the UI thread's queue, which matters when called
     * from Firebase callbacks. _binding is checked again inside because the view may be gone by
     * then.
     */
    override fun startLoading() {
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.VISIBLE
        }
    }

    /**
     * Same posting and null checks as startLoading, hiding the overlay instead.
     */
    override fun closeLoading() {
        _binding?.loadingInclude?.root?.post {
            _binding?.loadingInclude?.root?.visibility = View.GONE
        }
    }

    /**
     * Passes activity results on to the view model after the base handling.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs the block only when the policy is ticked; otherwise it shows the not-confirmed dialog
     * and the block is not run.
     */
    private fun doIfPrivacyConfirm(block: () -> Unit) {
        if (binding.policyApproveCheckBox.isChecked) {
            block.invoke()
        } else {
            showNotConfirmPrivacyDialog()
        }
    }

    /**
     * Shown through showCustomDialog with the PRIVACY_NOT_CONFIRM event and the DEFAULT action.
     */
    private fun showNotConfirmPrivacyDialog() {
        showCustomDialog(
            eventCode = EventCode.PRIVACY_NOT_CONFIRM,
            apiAction = ApiAction.DEFAULT
        )
    }

}
