/*
 * Runs the phone verification-code screen. It shows the number and counts down, once a second on
 * the main looper, both how long the code stays valid and how long until a resend is allowed. It
 * sends the typed or SMS-filled code to VerifyViewModel. On success a guest moves on to
 * RegistryCellphonePasswordFragment; anyone else finishes the activity with RESULT_OK. The state
 * comes from `arguments`, saved state or setMyArguments. onResume starts the countdown and
 * installs a back-press "give up" dialog, and onPause stops both. Dialog button callbacks branch
 * on the event code of the dialog last shown.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.VisitBindingHelper
import com.privovio.loginlibrary.databinding.VisitBindFragmentVerifyBinding
import com.privovio.loginlibrary.extension.getColorCompat
import com.privovio.loginlibrary.extension.getRequestButtonBackground
import com.privovio.loginlibrary.extension.getRequestButtonTextColor
import com.privovio.loginlibrary.extension.replaceFragment
import com.privovio.loginlibrary.extension.setEditTextBorderColorAndWidth
import com.privovio.loginlibrary.extension.setToolbar
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.variable.VerifyData
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.util.LoginLibrarySharedPreferenceManager
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneDealBackPressed
import com.privovio.loginlibrary.view.visitbind.registery.RegistryCellphonePasswordFragment
import com.privovio.tools_android.extension.hideKeyBoard
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The fragment is its own TextWatcher, so the same instance can be added in onResume and removed
 * in onPause. It is also passed as the listener of the error dialogs, which routes their buttons
 * into the onConfirmClick/onCancelClick/onDismiss overrides at the end of the class.
 */
class VerifyFragment : BaseFragment(), TextWatcher {

    /**
     * Non-null only between onCreateView and onDestroyView, and `binding` throws outside that
     * window. The countdown runnable only reaches `binding` while its TimeCountControl still says
     * continue, and onPause switches that off.
     */
    private var _binding: VisitBindFragmentVerifyBinding? = null
    private val binding get() = _binding!!

    /**
     * 驗證流程已經跑完，不彈出 givUpDialog
     */
    private var isVerifyFinish: Boolean = false

    /**
     * The last dialog shown through showCustomDialog, showCustomDialogOnUi or the error observer.
     * The click callbacks branch on it.
     */
    private var showEventCode: EventCode? = null

    private var verifyType: Int = REGISTRY_CELLPHONE

    /**
     * Total validity in seconds, used only for the "valid for N minutes" text. Unlike
     * verifyCodeDuration, it is never decremented.
     */
    private var verifyCodeDurationMax: Int = -1
    /**
     * Remaining validity in seconds, decremented once per tick. At 0 or below,
     * isOperationOverTime() is true, so the default -1 means an already expired code.
     */
    private var verifyCodeDuration: Int = -1
    /**
     * Seconds left before resend is allowed, decremented together with verifyCodeDuration. It may
     * go below 0, and any value of 0 or less enables the resend button.
     */
    private var verifyCodeResendInterval: Int = -1
    /**
     * Each countdown chain holds the controller that was current when it started. initView stops
     * the old one and installs a fresh one, so a runnable still queued from the old chain sees
     * false and stops, and the counters are never decremented twice per second.
     */
    private var timeCountControl: TimeCountControl = TimeCountControl(true)
    private var cellphone: String = ""
    private var showCountryCode: String = ""
    private var password: String = ""

    /**
     * Bound to the main looper, so the tick runnable may touch views directly.
     */
    private var timeHandler = Handler(Looper.getMainLooper())

    private var pageTitle: String = ""

    /**
     * verify view model
     */
    private val verifyViewModel: VerifyViewModel by viewModel {
        // The lambda runs only when the view model is first created, at first access in
        // observeViewModel. That is after onCreate has filled the fields from arguments or saved
        // state.
        parametersOf(
            VerifyData(
                verifyCodeDuration = verifyCodeDuration,
                verifyCodeResendInterval = verifyCodeResendInterval,
            )
        )
    }

    /**
     * sms view model
     */
    private val smsViewModel: SmsViewModel by activityViewModel()

    /**
     * Both calls write every field and fall back to defaults for missing keys, so the saved state,
     * when present, wins over the values from `arguments`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBundle(arguments)
        initBundle(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = VisitBindFragmentVerifyBinding.inflate(inflater, container, false).apply {
            _binding = this
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping empty space on the page hides the keyboard.
        view.setOnClickListener {
            activity?.hideKeyBoard()
        }
        (activity as? AppCompatActivity)?.setToolbar(
            pageTitle,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )
        // The button and the keyboard's send/done/go actions share one submit path.
        binding.sendRequestButton.setOnClickListener {
            sendCheckRegistryVerifyCode()
        }
        // Observers are tied to viewLifecycleOwner, so they detach in onDestroyView and are
        // registered again when a new view is created.
        observeViewModel()
    }

    /**
     * 保存資料
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // The live, already decremented counters are saved rather than the original arguments.
        // After recreation, onCreate's second initBundle resumes from the remaining seconds, e.g.
        // 240 left of 300 instead of a fresh 300.
        super.onSaveInstanceState(outState)
        outState.putInt(
            VERIFY_TYPE_KEY,
            verifyType
        )
        outState.putInt(
            VERIFY_CODE_DURATION_MAX_NUM_KEY,
            verifyCodeDurationMax
        )
        outState.putInt(
            VERIFY_CODE_DURATION_KEY,
            verifyCodeDuration
        )
        outState.putInt(
            VERIFY_CODE_RESEND_INTERVAL_KEY,
            verifyCodeResendInterval
        )
        outState.putString(
            COUNTRY_CODE_KEY,
            showCountryCode
        )
        outState.putString(
            CELLPHONE_KEY,
            cellphone
        )
        outState.putString(
            PASSWORD_KEY,
            password
        )
        outState.putString(
            PAGE_TITLE_KEY,
            pageTitle
        )
    }

    /**
     * initView restarts the countdown from the current remaining values. Because onPause stops it,
     * time spent paused is not subtracted.
     */
    override fun onResume() {
        initEditTextCallback()
        initView()
        setGiveUpDialog()
        super.onResume()
    }

    /**
     * Undoes onResume: stops the tick chain, detaches the watcher and clears the back-press
     * handler unless verification has finished.
     */
    override fun onPause() {
        stopCountDown()
        removeEditTextCallback()
        cancelGiveUpDialog()
        activity?.hideKeyBoard()
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * 初始化 bundle
     */
    private fun initBundle(bundle: Bundle?) {
        // A null bundle leaves every field unchanged. A present bundle overwrites every field,
        // falling back to -1, "" or REGISTRY_CELLPHONE for missing keys. getString also returns ""
        // when a key maps to null, as setMyArguments may store for password and pageTitle.
        if (bundle == null) return
        verifyType = bundle.getInt(VERIFY_TYPE_KEY, REGISTRY_CELLPHONE)
        verifyCodeDuration = bundle.getInt(
            VERIFY_CODE_DURATION_KEY,
            -1
        )
        verifyCodeDurationMax = bundle.getInt(
            VERIFY_CODE_DURATION_MAX_NUM_KEY,
            -1
        )
        verifyCodeResendInterval = bundle.getInt(
            VERIFY_CODE_RESEND_INTERVAL_KEY,
            -1
        )
        showCountryCode = bundle.getString(
            COUNTRY_CODE_KEY,
            ""
        )
        cellphone = bundle.getString(
            CELLPHONE_KEY,
            ""
        )
        password = bundle.getString(
            PASSWORD_KEY,
            ""
        )
        pageTitle = bundle.getString(
            PAGE_TITLE_KEY,
            ""
        )
    }

    /**
     * Replaces both `arguments` and the fields, then reruns initView on the UI thread to redraw
     * and restart the countdown with the new numbers. createFragment calls it for an existing
     * instance, and the showVerifyData observer calls it after a resend. With no attached activity
     * the fields change but the view is not refreshed.
     */
    fun setMyArguments(
        type: Int,
        verifyCodeDurationMaxNum: Int,
        verifyCodeDuration: Int,
        verifyCodeResendInterval: Int,
        countryCode: String,
        cellphone: String,
        password: String?,
        pageTitle: String?
    ) {
        bundleOf(
            VERIFY_TYPE_KEY to type,
            VERIFY_CODE_DURATION_MAX_NUM_KEY to verifyCodeDurationMaxNum,
            VERIFY_CODE_DURATION_KEY to verifyCodeDuration,
            VERIFY_CODE_RESEND_INTERVAL_KEY to verifyCodeResendInterval,
            COUNTRY_CODE_KEY to countryCode,
            CELLPHONE_KEY to cellphone,
            PASSWORD_KEY to password,
            PAGE_TITLE_KEY to pageTitle
        ).apply {
            arguments = this
        }
        verifyType = type
        this@VerifyFragment.verifyCodeDurationMax = verifyCodeDurationMaxNum
        this@VerifyFragment.verifyCodeDuration = verifyCodeDuration
        this@VerifyFragment.verifyCodeResendInterval = verifyCodeResendInterval
        showCountryCode = countryCode
        this@VerifyFragment.cellphone = cellphone
        this@VerifyFragment.password = password.orEmpty()
        this@VerifyFragment.pageTitle = pageTitle.orEmpty()
        activity?.runOnUiThread {
            initView()
        }
    }

    private fun initEditTextCallback() {
        // Added on every resume and removed on every pause, so the watcher is registered at most
        // once. The editor action listener is simply replaced each time.
        binding.verifyCodeEditText.addTextChangedListener(this)
        binding.verifyCodeEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendCheckRegistryVerifyCode()
                    true
                }
                EditorInfo.IME_ACTION_DONE -> {
                    sendCheckRegistryVerifyCode()
                    true
                }
                // Every one of these three IME actions submits the code. Returning false for any
                // other action leaves it to the default handling.
                EditorInfo.IME_ACTION_GO -> {
                    sendCheckRegistryVerifyCode()
                    true
                }
                else -> false
            }
        }
    }

    private fun removeEditTextCallback() {
        binding.verifyCodeEditText.removeTextChangedListener(this)
    }

    /**
     * The order matters: stop the running chain, then install a new controller, then start a new
     * chain with countDownVerifyDuration. The text fields are filled from the current values in
     * between.
     */
    private fun initView() {
        setStyleSetting()
        stopCountDown()
        timeCountControl = TimeCountControl(true)
        // Leading zeros of the local number are dropped after the country code, e.g. "+81" and
        // "0901234567" show the number as "901234567".
        binding.verifyAccountTextView.text = getString(
            R.string.visit_bind_verify_cellphone_text,
            showCountryCode,
            cellphone.trimStart('0')
        )
        binding.verifyCodeInputInfoTextView.text =
            formatInputInfo(verifyCodeDurationMax)
        setCountDownTextAbout()
        binding.reSendVerifyCodeButton.setOnClickListener {
            sendResendVerifyCodeRequest()
        }
        countDownVerifyDuration()
    }

    /**
     * 設置我們可以客製化的欄位
     */
    private fun setStyleSetting() {
        val param = (activity as? IGetUseParam)
        // The `return` inside apply leaves setStyleSetting entirely. An activity without
        // IGetUseParam, or a style marked isDefault, keeps the layout's own colours.
        param?.verifyCodeStyle?.apply {
            if (this.isDefault) return
            binding.toolbarInclude.toolbarTitleTextView.setTextColor(
                requireContext().getColorCompat(
                    this.titleTextColor
                )
            )
            binding.verifyPageConstraintLayout.setBackgroundResource(
                backgroundColor
            )
            binding.verifyMessageInfoTextView.setTextColor(
                requireContext().getColorCompat(
                    verifyCodeSendHasDoneInfoTextColor
                )
            )
            binding.verifyAccountTextView.setTextColor(
                requireContext().getColorCompat(
                    cellphoneTextColor
                )
            )
            binding.verifyCodeInputInfoTextView.setTextColor(
                requireContext().getColorCompat(
                    editTextInputInfoTextColor
                )
            )
            binding.verifyCodeEditText.setTextColor(
                ColorStateList.valueOf(
                    requireContext().getColorCompat(
                        editTextTextColor
                    )
                )
            )
            binding.verifyCodeEditText.setHintTextColor(
                requireContext().getColorCompat(
                    editTextHintTextColor
                )
            )
            // mutate() detaches this drawable from the shared constant state before recolouring,
            // so other views using the same resource keep their colour. Only a GradientDrawable is
            // recoloured.
            binding.verifyEditTextBackgroundTextView.background.mutate().run {
                if (this is GradientDrawable) {
                    this.setColor(requireContext().getColorCompat(editTextBackgroundColor))
                }
            }
            requireContext().setEditTextBorderColorAndWidth(
                binding.verifyEditTextBackgroundTextView,
                editTextBorderColor,
                editTextBorderWidth
            )
            binding.sendRequestButton.background = requireContext().getRequestButtonBackground(
                buttonStyleSetting = requestButtonStyleSetting,
            )
            binding.sendRequestButton.setTextColor(
                requireContext().getRequestButtonTextColor(
                    buttonStyleSetting = requestButtonStyleSetting,
                )
            )
        }
    }

    /**
     * 觀察 view model 資料變化
     */
    private fun observeViewModel() {
        // Null and false are ignored; only true continues.
        verifyViewModel.isVerifySuccess.observe(viewLifecycleOwner) { isVerifySuccess ->
            isVerifySuccess?.let {
                if (!it) return@let
                val koin = getKoin()
                // The guest flag is read from the root-scope preference manager at the moment of
                // success, not cached.
                val isGuest = koin.scopeRegistry.rootScope.get<LoginLibrarySharedPreferenceManager>().isGuest
                if (isGuest) {
                    // The guest path passes the code currently in the field on to the password
                    // page.
                    val fragment = RegistryCellphonePasswordFragment.newInstance(
                        showCountryCode,
                        cellphone,
                        binding.verifyCodeEditText.text.toString()
                    )
                    // This must run before isVerifyFinish is set: cancelGiveUpDialog returns early
                    // once the flag is true and would leave the back-press handler installed.
                    cancelGiveUpDialog()
                    isVerifyFinish = true
                    activity?.hideKeyBoard()
                    (activity as? AppCompatActivity)?.replaceFragment(
                        fragment,
                        "RegistryCPFull"
                    )
                } else {
                    // The non-guest path returns only the cellphone through VisitBindingHelper's
                    // result intent and closes the activity.
                    activity?.setResult(Activity.RESULT_OK, VisitBindingHelper.createSuccessDataIntent(cellphone))
                    activity?.finish()
                }
            }
        }
        // Fires after a resend. The new duration is used as both the maximum and the remaining
        // time, and the phone number, password and title are kept. setMyArguments then restarts
        // the countdown from those values.
        verifyViewModel.showVerifyData.observe(viewLifecycleOwner) { verifyData ->
            (activity as? IHandleSmsBroadcast)?.apply {
                // Only an activity implementing IHandleSmsBroadcast gets the SMS consent receiver
                // registered.
                SmsVerifyUtil.registerSmsConsentReceiver(this)
            }
            setMyArguments(
                type = REGISTRY_CELLPHONE,
                verifyCodeDurationMaxNum = verifyData.verifyCodeDuration,
                verifyCodeDuration = verifyData.verifyCodeDuration,
                verifyCodeResendInterval = verifyData.verifyCodeResendInterval,
                countryCode = showCountryCode,
                cellphone = cellphone,
                password = password,
                pageTitle = pageTitle
            )
        }
        // Null events are skipped. The code is stored in showEventCode before the dialog is shown,
        // so the click callbacks know which dialog they belong to.
        verifyViewModel.error.observe(viewLifecycleOwner) { eventCode ->
            eventCode ?: return@observe
            showEventCode = eventCode
            activity?.hideKeyBoard()
            CustomDialogFragment.newInstance(
                eventCode,
                false,
                ApiAction.DEFAULT,
                this
            ).show(parentFragmentManager, "Error_CustomDialog", true)
        }
        // setText triggers afterTextChanged, and the button is then set enabled explicitly. The
        // code is still only sent when the user submits.
        smsViewModel.smsCode.observe(viewLifecycleOwner) { code ->
            code ?: return@observe
            binding.verifyCodeEditText.setText(code)
            binding.sendRequestButton.isEnabled = true
        }
    }

    /**
     * 監聽返回退出確認 Dialog
     */
    private fun setGiveUpDialog() {
        // After a successful guest verification no back-press interception is installed. Otherwise
        // a new handler replaces the activity's slot on every resume.
        if (isVerifyFinish) return
        val callback = RegistryCellphoneDealBackPressed(true) {
            activity?.hideKeyBoard()
            val dialogFragment = CustomDialogFragment.newInstance(
                EventCode.GIVE_UP_REGISTRY_VERIFY,
                false,
                ApiAction.DEFAULT,
                object : OnCustomDialogDismissListener {
                    override fun onConfirmClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        Log.d(
                            TAG,
                            "onConfirmClick - 取消認證"
                        )
                        // Confirming "give up" clears the handler first, so directBackPressed's
                        // cast finds no handler and the back press is not intercepted again.
                        cancelGiveUpDialog()
                        directBackPressed()
                    }

                    override fun onCancelClick(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                        Log.d(
                            TAG,
                            "onCancelClick - 繼續認證"
                        )
                    }

                    override fun onDismiss(
                        isSuccess: Boolean,
                        errorCode: ErrorCode?,
                        apiAction: ApiAction?
                    ) {
                    }
                }
            )
            // The dialog is shown only while the fragment is still attached, since
            // parentFragmentManager needs an attached fragment.
            if (this.isAdded) {
                dialogFragment.show(parentFragmentManager, "Error_CustomDialog", true)
            }
        }
        (activity as? IHandleDealBackPressed)?.dealBackPressed = callback
    }

    /**
     * 取消返回退出確認
     */
    private fun cancelGiveUpDialog() {
        // Once verification has finished, the activity's handler slot is left as it is.
        if (isVerifyFinish) return
        (activity as? IHandleDealBackPressed)?.dealBackPressed = null
    }

    /**
     * 格式化驗證碼有效時間
     */
    private fun formatInputInfo(duration: Int): String {
        // Whole minutes by integer division: 300 gives 5, 90 gives 1, and 59 or the default -1
        // gives 0.
        val minute = duration / 60
        return getString(R.string.visit_bind_verify_code_editInfo_textView, minute)
    }

    /**
     * 驗證碼計時
     */
    private fun countDownVerifyDuration() {
        // If the code has already expired when counting starts, the chain stops quietly without
        // the timeout dialog.
        if (isOperationOverTime()) {
            timeCountControl.setContinue(false)
            return
        }
        // The controller is captured now, so replacing timeCountControl later cannot revive this
        // chain.
        val controller = timeCountControl
        timeHandler.postDelayed(
            {
                if (!controller.isContinue()) return@postDelayed
                // Example with duration 3 and interval 2: after 1s they are 2 and 1 and the chain
                // continues. After 2s they are 1 and 0, and resend becomes enabled. After 3s they
                // are 0 and -1, so send is disabled, the overtime dialog opens and the chain ends.
                verifyCodeDuration--
                verifyCodeResendInterval--
                if (isOperationOverTime()) {
                    binding.sendRequestButton.isEnabled = false
                    showCustomDialogOnUi(
                        EventCode.OPERATION_OVERTIME,
                        ApiAction.DEFAULT,
                        false
                    )
                } else {
                    setCountDownTextAbout()
                    countDownVerifyDuration()
                }
            },
            ONE_SECOND
        )
    }

    /**
     * 計時
     */
    private fun setCountDownTextAbout() {
        // Strictly positive means still waiting. Zero or any negative value shows the resend
        // action.
        if (verifyCodeResendInterval > 0) {
            // 尚在等待
            binding.reSendVerifyCodeButton.typeface = Typeface.DEFAULT
            // Clearing the underline bit with `and inv()` keeps all other paint flags, and the
            // `or` in the other branch sets it back.
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            binding.reSendVerifyCodeButton.text = getString(
                R.string.visit_bind_reSend_waitingTime_text,
                verifyCodeResendInterval
            )
            // The activity's style colour is used when provided, otherwise the library's default
            // waiting colour.
            binding.reSendVerifyCodeButton.setTextColor(
                requireContext().getColorCompat(
                    (activity as? IGetUseParam)
                        ?.verifyCodeStyle
                        ?.resendButtonUnableTextColor
                        ?: R.color.visit_bind_reSend_verifyCode_waiting_textColor
                )
            )
            binding.reSendVerifyCodeButton.isEnabled = false
        } else {
            // 可以重新發送
            binding.reSendVerifyCodeButton.typeface = Typeface.DEFAULT_BOLD
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.reSendVerifyCodeButton.text = getString(
                R.string.visit_bind_reSend_verifyCode_text
            )
            binding.reSendVerifyCodeButton.setTextColor(
                requireContext().getColorCompat(
                    (activity as? IGetUseParam)
                        ?.verifyCodeStyle
                        ?.resendButtonEnableTextColor
                        ?: R.color.visit_bind_reSend_verifyCode_textColor
                )
            )
            binding.reSendVerifyCodeButton.isEnabled = true
        }
    }

    /**
     * 停止計時
     */
    private fun stopCountDown() {
        // Only the current chain is stopped. A new chain needs a fresh controller, as initView
        // creates.
        timeCountControl.setContinue(false)
    }

    /**
     * 重新發送驗證碼請求
     */
    private fun sendResendVerifyCodeRequest() {
        // The result comes back through showVerifyData, which restarts the countdown, or through
        // `error`. The country code is sent here with its prefix as stored.
        verifyViewModel.reSendGetVerifyCode(showCountryCode, cellphone)
    }

    /**
     * 返回鍵
     */
    private fun directBackPressed() {
        // The handler is taken from the activity's IHandleDealBackPressed slot. If that slot is
        // empty or holds another type, the cast gives null and the back press goes ahead without
        // touching canDealEvent.
        val callback = (activity as? IHandleDealBackPressed)?.dealBackPressed
            as? RegistryCellphoneDealBackPressed
        callback?.canDealEvent = false
        activity?.onBackPressed()
    }

    /**
     * 當編輯文字變化後，要連結至 button
     */
    override fun afterTextChanged(s: Editable?) {
        // An expired code keeps the send button disabled whatever is typed. Otherwise the button
        // follows whether the field is empty.
        val isComplete = isOperationOverTime()
        if (isComplete) {
            binding.sendRequestButton.isEnabled = false
            return
        }
        binding.sendRequestButton.isEnabled = !(s.isNullOrEmpty())
    }

    /**
     * 發送請求
     */
    private fun sendCheckRegistryVerifyCode() {
        // The click is logged before the expiry check, so a press on an expired code is logged
        // too.
        LoggerAdapter.logEvent(
            event = Click.verifyCode()
        )
        if (isOperationOverTime()) {
            binding.sendRequestButton.isEnabled = false
            showCustomDialogOnUi(
                EventCode.OPERATION_OVERTIME,
                ApiAction.DEFAULT,
                false
            )
            return
        }
        val verifyCode = binding.verifyCodeEditText.text.toString()
        // A leading "+" is stripped for this request, e.g. "+81" is sent as "81", while the resend
        // request gets showCountryCode unchanged.
        verifyViewModel.verifyCode(
            countryCode = showCountryCode.removePrefix("+"),
            cellphone = cellphone,
            verifyCode = verifyCode
        )
    }

    override fun showCustomDialog(
        code: EventCode,
        apiAction: ApiAction,
        isSuccess: Boolean
    ) {
        // The event code is recorded for the click callbacks, and the apiAction argument is
        // replaced by ApiAction.DEFAULT.
        showEventCode = code
        super.showCustomDialog(code, ApiAction.DEFAULT, isSuccess)
    }

    override fun showCustomDialogOnUi(
        code: EventCode,
        apiAction: ApiAction,
        isSuccess: Boolean
    ) {
        // Same as showCustomDialog; the countdown and the submit path use this variant when a code
        // has expired.
        showEventCode = code
        super.showCustomDialogOnUi(code, ApiAction.DEFAULT, isSuccess)
    }

    /**
     * 判斷此時的操作是否超時
     */
    private fun isOperationOverTime(): Boolean {
        // Zero, negative and the -1 default all count as expired.
        return verifyCodeDuration <= 0
    }

    /**
     * 給予空實作
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // 給予空實作
    }

    /**
     * 給予空實作
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // 給予空實作
    }

    /**
     * Only the timeout dialog's cancel button leaves the page; every other event code does nothing
     * here.
     */
    override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        if (isVerifyFinish) return
        when(showEventCode) {
            EventCode.OPERATION_OVERTIME -> directBackPressed()
            else -> {}
        }
    }

    /**
     * On the timeout dialog, confirm requests a new code. For the two already-registered codes it
     * leaves the page. Any other code is ignored.
     */
    override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        if (isVerifyFinish) return
        when(showEventCode) {
            EventCode.OPERATION_OVERTIME -> {
                sendResendVerifyCodeRequest()
            }
            EventCode.CELLPHONE_IS_ALREADY_REGISTRY,
            EventCode.ALREADY_REGISTRY_MOBILE -> {
                directBackPressed()
            }
            else -> {}
        }
    }

    /**
     * 給予空實作
     */
    override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
        // no implement
    }

    /**
     * 伴生物件
     */
    companion object {
        /**
         * 此頁面的 Tag
         */
        const val TAG = "VerifyFragment"

        /**
         * 註冊時使用
         */
        const val REGISTRY_CELLPHONE = 1

        /**
         * 綁定時使用
         */
        const val BINDING_CELLPHONE = 2

        /**
         * 一秒鐘
         */
        private const val ONE_SECOND: Long = 1000

        /**
         * Maximum and remaining validity use separate keys, so restored state keeps the original
         * total for the minutes text.
         */
        private const val VERIFY_CODE_DURATION_MAX_NUM_KEY = "verify_code_duration_num_key"
        private const val VERIFY_CODE_DURATION_KEY = "verify_code_duration_key"

        private const val VERIFY_CODE_RESEND_INTERVAL_KEY = "verify_code_resend_interval_key"
        private const val VERIFY_TYPE_KEY = "VerifyTypeKey"
        private const val COUNTRY_CODE_KEY = "country_code_key"
        private const val CELLPHONE_KEY = "cellphone_key"
        private const val PASSWORD_KEY = "password_key"
        private const val PAGE_TITLE_KEY = "verify_page_title_key"

        /**
         * Private, so outside code gets a fresh instance only through createFragment.
         */
        private fun newInstance(
            type: Int,
            verifyCodeDurationMaxNum: Int,
            verifyCodeDuration: Int,
            verifyCodeResendInterval: Int,
            countryCode: String,
            cellphone: String,
            password: String?,
            pageTitle: String?
        ): VerifyFragment {
            return VerifyFragment().apply {
                arguments = bundleOf(
                    VERIFY_TYPE_KEY to type,
                    VERIFY_CODE_DURATION_KEY to verifyCodeDuration,
                    VERIFY_CODE_DURATION_MAX_NUM_KEY to verifyCodeDurationMaxNum,
                    VERIFY_CODE_RESEND_INTERVAL_KEY to verifyCodeResendInterval,
                    COUNTRY_CODE_KEY to countryCode,
                    CELLPHONE_KEY to cellphone,
                    PASSWORD_KEY to password,
                    PAGE_TITLE_KEY to pageTitle
                )
            }
        }

        /**
         * Looks for an existing VerifyFragment under TAG in the given manager. A match is updated
         * in place through setMyArguments and returned; otherwise a new instance carries the
         * values in its arguments. The fragment is returned without being added or shown here.
         */
        fun createFragment(
            manager: FragmentManager,
            type: Int,
            verifyCodeDurationMaxNum: Int,
            verifyCodeDuration: Int,
            verifyCodeResendInterval: Int,
            countryCode: String,
            cellphone: String,
            password: String?,
            pageTitle: String?
        ): Fragment {
            val tag = TAG
            val fragment = manager.findFragmentByTag(tag) as? VerifyFragment
            return if (fragment == null) {
                newInstance(
                    type = type,
                    verifyCodeDurationMaxNum = verifyCodeDurationMaxNum,
                    verifyCodeDuration = verifyCodeDuration,
                    verifyCodeResendInterval = verifyCodeResendInterval,
                    countryCode = countryCode,
                    cellphone = cellphone,
                    password = password,
                    pageTitle = pageTitle
                )
            } else {
                fragment.setMyArguments(
                    type = type,
                    verifyCodeDurationMaxNum = verifyCodeDurationMaxNum,
                    verifyCodeDuration = verifyCodeDuration,
                    verifyCodeResendInterval = verifyCodeResendInterval,
                    countryCode = countryCode,
                    cellphone = cellphone,
                    password = password,
                    pageTitle = pageTitle
                )
                fragment
            }
        }
    }

    /**
     * 輔助控制 計時 用
     */
    private class TimeCountControl(private var continuing: Boolean) {
        /**
         * Read by a queued tick before it touches counters or views; false makes that tick end its
         * chain.
         */
        fun isContinue(): Boolean = continuing

        fun setContinue(isContinue: Boolean) {
            this.continuing = isContinue
        }
    }
}
