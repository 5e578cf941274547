/*
 * Runs the screen where a user types a verification code sent to an account, with a five-minute
 * validity countdown and a two-minute wait before a new code may be requested. Arguments
 * (qualifier, account, page title) are read in onCreate, and the qualifier picks which
 * Koin-provided VerifyCodeViewModel the page talks to. onResume wires the input listeners,
 * restarts the one-second countdown loop and installs a give-up back-press handler; onPause undoes
 * most of this. Submitting calls viewModel.confirmVerifyCode, and the observed result either opens
 * PasswordFragment or shows an error dialog. A successful resend resets both counters and rebuilds
 * the view, and dialog button callbacks branch on the last event code shown.
 */
package com.privovio.loginlibrary.view.verifycode

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.FragmentVerifyLoginlibraryBinding
import com.privovio.loginlibrary.module.callback.OnCustomDialogDismissListener
import com.privovio.loginlibrary.module.callback.OnSmsMessageReceived
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.variable.event.chinese.VerifyChinese
import com.privovio.loginlibrary.module.variable.event.english.Verify
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.event.english.paramter.For
import com.privovio.loginlibrary.module.variable.event.english.paramter.From
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ApiAction
import com.privovio.loginlibrary.module.variable.loginlibraryenum.ErrorCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.loginlibrary.view.customdialog.CustomDialogFragment
import com.privovio.loginlibrary.view.password.PasswordFragment
import com.privovio.loginlibrary.view.registery.cellphone.RegistryCellphoneDealBackPressed
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent
import com.privovio.loginlibrary.view.visitbind.base.SmsViewModel
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.qualifier.named

/**
 * Acts as its own TextWatcher for the code field and as the SMS callback target, so received codes
 * and typing both feed the same enable rules for the submit button.
 */
class VerifyFragment : BaseFragment(), TextWatcher, OnSmsMessageReceived {

	companion object {
		const val TAG = "VerifyFragment"
		private const val QUALIFIER_KEY = "QualifierKey"
		private const val ACCOUNT_KEY = "AccountKey"
		private const val PAGE_TITLE_KEY = "Verify_Page_Title_Key"
		/**
		 * 一秒的毫秒數
		 */
		private const val ONE_SECOND = 1000L

		/**
		 * 收到並驗證次數限制時間長度為 5 分鐘
		 */
		private const val VERIFY_CODE_DURATION_MAX_IN_SECOND = 5 * 60L

		/**
		 * 露出重新呼叫發送驗證碼的顯示秒數
		 */
		private const val VERIFY_CODE_RESEND_ENABLE_COUNT_DOWN_DURATION_IN_SECOND = 2 * 60

		/**
		 * A null pageTitle is stored as null, and initBundle's getString default turns it into an
		 * empty title.
		 */
		private fun newInstance(qualifier: String, account: String, pageTitle: String?): VerifyFragment {
			return VerifyFragment().apply {
				arguments = Bundle().apply {
					putString(QUALIFIER_KEY, qualifier)
					putString(ACCOUNT_KEY, account)
					putString(PAGE_TITLE_KEY, pageTitle)
				}
			}
		}

		/**
		 * Reuses a VerifyFragment already registered under TAG by overwriting its arguments; only
		 * when none exists is a fresh instance built.
		 */
		fun createFragment(
			manager: FragmentManager,
			qualifier: String,
			account: String,
			pageTitle: String?
		): Fragment {
			return (manager.findFragmentByTag(TAG) as? VerifyFragment)?.apply {
				setMyArguments(qualifier, account, pageTitle)
			} ?: newInstance(qualifier, account, pageTitle)
		}
	}

	private var _binding: FragmentVerifyLoginlibraryBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; touching it outside that window throws on
	 * the null backing field.
	 */
	private val binding get() = _binding!!

	/**
	 * Set to true once the code is accepted; from then on the give-up back handler is neither
	 * installed nor cleared, and dialog callbacks stop reporting results.
	 */
	private var isVerifyFinish = false
	/**
	 * Last event code passed to showCustomDialog or showCustomDialogOnUi; onCancelClick and
	 * onConfirmClick decide their follow-up action from it.
	 */
	private var showEventCode: EventCode? = null

	/**
	 * Assigned only in initBundle, so if both the saved state and the arguments are null it stays
	 * uninitialized and the first access throws.
	 */
	private lateinit var viewModel: VerifyCodeViewModel
	private var qualifier: String = ""
	/**
	 * 驗證碼剩餘的有效秒數
	 */
	private var verifyCodeDuration = VERIFY_CODE_DURATION_MAX_IN_SECOND

	/**
	 * 可重新發送驗證碼前剩餘的秒數
	 */
	private var verifyCodeResendDuration = VERIFY_CODE_RESEND_ENABLE_COUNT_DOWN_DURATION_IN_SECOND
	/**
	 * Cancellation token for the countdown loop: each scheduled tick holds the instance current at
	 * scheduling time, so flipping it to false, or replacing it, makes pending ticks exit instead
	 * of running a second loop alongside a new one.
	 */
	private var timeCountControl = TimeCountControl(isContinue = true)
	/**
	 * Bound to the main looper so the delayed ticks can update views directly.
	 */
	private var timeHandler = Handler(Looper.getMainLooper())
	private var pageTitle: String = ""

	/**
	 * Scoped to the host activity, so a code delivered to the activity-level SMS handling reaches
	 * this page.
	 */
	private val smsViewModel: SmsViewModel by sharedViewModel()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		initBundle(savedInstanceState)
		// Runs after the saved state, so any value present in the arguments overrides the restored
		// one; the page title is only ever recovered from the arguments.
		initBundle(arguments)
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentVerifyLoginlibraryBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Tapping empty space on the page hides the soft keyboard.
		view.setOnClickListener {
			LoginLibraryCommandMethod.closeKeyBoard(requireActivity())
		}
		binding.toolbarInclude.apply {
			LoginLibraryCommandMethod.setToolbar(
				title = pageTitle,
				activity = getParentActivity(),
				toolbar = normalToolbar,
				toolbarTitle = toolbarTitleTextView
			)
		}

		binding.sendRequestButton.setOnClickListener {
			sendCheckRegistryVerifyCode()
		}
		binding.backToLoginButton.setOnClickListener {
			// The back-to-login event is logged only when the view model supplies one.
			viewModel.backToLoginEvent?.also {
				LoggerAdapter.logEvent(it)
			}
			(activity as? LoginLibraryMainActivity)?.showFragment(FragmentType.LOGIN)
		}
		observeViewModel()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_binding = null
	}

	private fun observeViewModel() {
		// 自動輸入收到的驗證碼
		smsViewModel.smsCode.observe(viewLifecycleOwner) { smsCode ->
			smsCode ?: return@observe
			// A code arriving through the shared SMS view model fills the field and enables submit
			// directly; null emissions are skipped.
			binding.verifyCodeEditText.setText(smsCode)
			binding.sendRequestButton.isEnabled = true
		}

		// 驗證驗證碼是否正確
		viewModel.confirmVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
			when (event) {
				is ConfirmVerifyCodeEvent.Success -> {
					// Logger
					viewModel.verifyCodeSuccess?.also { verifyCodeSuccess ->

						LoggerAdapter.logEvent(verifyCodeSuccess)
						// Besides the generic success event, extra per-channel events are logged
						// from the event's from and for values.
						logMigrateEvent(verifyCodeSuccess)
					}


					// The register listener learns of success before the activity check below, so
					// it is notified even if the fragment is detached at this point.
					getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener?.onVerifySuccess()
					isVerifyFinish = true

					// Without an attached activity there is nothing to close or navigate, so the
					// rest of this branch is skipped.
					val currentActivity = activity ?: return@observe
					LoginLibraryCommandMethod.closeKeyBoard(currentActivity)
					cancelGiveUpDialog()
					goToSetPasswordPage(event.bundle)
				}
				is ConfirmVerifyCodeEvent.Failure -> {
					val throwable = event.throwable
					// A ServerException shows its own message in a plain alert; any other failure
					// falls back to the generic server error dialog.
					if (throwable is ServerException) {
						AlertDialog.Builder(requireContext())
							.setMessage(throwable.message)
							.setPositiveButton(R.string.login_library_dialog_confirm) { _, _ -> }
							.show()
					} else {
						showCustomDialog(EventCode.SERVER_ERROR, ApiAction.DEFAULT)
					}
				}
			}
		}

		// 重新設置驗證碼計時
		viewModel.getVerifyCodeEvent.observe(viewLifecycleOwner) { event ->
			when (event) {
				is GetVerifyCodeEvent.Success -> {
					// Register receiver for turn on auto retriever
					getParentActivity()?.let {
						// Registers the SMS consent receiver so the newly sent code can be picked
						// up automatically.
						SmsVerifyUtil.registerSmsConsentReceiver(it)
					}

					// Stores the current account in the arguments so a recreated fragment restores
					// the account the new code was sent to.
					setMyArguments(
						qualifier = qualifier,
						account = viewModel.account,
						pageTitle = pageTitle
					)
					// Counters are reset before initView so the restarted loop begins from the
					// full five minutes and two minutes.
					resetCountDownTimeInterval()
					initView()
				}
				is GetVerifyCodeEvent.Failure -> showCustomDialogOnUi(
					code = event.code,
					apiAction = ApiAction.DEFAULT
				)
			}
		}

		// if true, button style focus will change.
		viewModel.hasRequestFailed.observe(viewLifecycleOwner) { isFailed ->
			getParentActivity()?.verifyCodeStyleSetting?.also { setting ->
				when (isFailed) {
					true -> {
						setVerifyButtonStyles(
							focusButton = binding.backToLoginButton,
							unFocusButton = binding.sendRequestButton,
							styleSetting = setting
						)
					}
					else -> {
						setVerifyButtonStyles(
							focusButton = binding.sendRequestButton,
							unFocusButton = binding.backToLoginButton,
							styleSetting = setting
						)
					}
				}
			}
		}
	}

	/**
	 * The focused button gets the request-button style and the other the unfocused style, so a
	 * failed request makes back-to-login the prominent action.
	 */
	private fun setVerifyButtonStyles(
		focusButton: Button,
		unFocusButton: Button,
		styleSetting: VerifyCodeStyleSetting
	) {
		val context = requireContext()
		focusButton.run {
			background = Tools.getRequestButtonBackground(
				context = context,
				requestButtonStyleSetting = styleSetting.requestButtonStyleSetting
			)
			setTextColor(
				/* colorStateList = */
				Tools.getRequestButtonTextColor(
					context = context,
					requestButtonStyleSetting = styleSetting.requestButtonStyleSetting
				)
			)
		}
		unFocusButton.run {
			background = Tools.getRequestButtonBackground(
				context = context,
				requestButtonStyleSetting = styleSetting.unFocusButtonStyleSetting
			)
			setTextColor(
				/* colorStateList = */
				Tools.getRequestButtonTextColor(
					context = context,
					requestButtonStyleSetting = styleSetting.unFocusButtonStyleSetting
				)
			)
		}
	}

	/**
	 * Only email or mobile combined with forgot-password or registry log anything; a mobile
	 * registry logs two events, and every other combination logs nothing.
	 */
	private fun logMigrateEvent(verifyCodeUserEvent: VerifyCodeSuccess) {
		when (verifyCodeUserEvent.from) {
			From.Email -> {
				when (verifyCodeUserEvent.forParam) {
					For.ForgotPassword -> {
						LoggerAdapter.logEvent(Verify.forEmailForgotPassword())
					}
					For.Registry -> {
						LoggerAdapter.logEvent(Verify.forEmailRegistry())
					}
					else -> {}
				}
			}
			From.Mobile -> {
				when (verifyCodeUserEvent.forParam) {
					For.ForgotPassword -> {
						LoggerAdapter.logEvent(Verify.forMobileForgotPassword())
					}
					For.Registry -> {
						LoggerAdapter.logEvent(Verify.forMobileRegistry())
						LoggerAdapter.logEvent(VerifyChinese())
					}
					else -> {}
				}
			}
			else -> {}
		}
	}

	/**
	 * The bundle from the success event passes through to the password page along with this page's
	 * title and qualifier.
	 */
	private fun goToSetPasswordPage(bundle: Bundle?) {
		val passwordFragment = PasswordFragment.newInstance(pageTitle, qualifier, bundle)
		getParentActivity()?.replaceFragment(
			passwordFragment,
			"RegistryCellphonePasswordFragment"
		)
	}

	/**
	 * The page title is not saved here, so a restore from this bundle alone yields an empty title
	 * until arguments are applied.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putString(QUALIFIER_KEY, qualifier)
		outState.putString(ACCOUNT_KEY, viewModel.account)
	}

	/**
	 * Listeners are attached before initView so the view starts with input handling live; the
	 * countdown resumes from the remaining seconds, not from the maximum.
	 */
	override fun onResume() {
		initEditTextCallback()
		initView()
		setGiveUpDialog()
		super.onResume()
	}

	/**
	 * super.onPause runs exactly once, inside the activity branch or in the elvis fallback when no
	 * activity is attached.
	 */
	override fun onPause() {
		stopCountDown()
		removeEditTextCallback()
		cancelGiveUpDialog()
		activity?.also { hostActivity ->
			LoginLibraryCommandMethod.closeKeyBoard(context = hostActivity)
			super.onPause()
		} ?: super.onPause()
	}

	/**
	 * A blank qualifier resolves the default view model; otherwise the view model registered under
	 * that qualifier name is used. A null bundle leaves every field unchanged.
	 */
	private fun initBundle(bundle: Bundle?) {
		if (bundle == null) return

		qualifier = bundle.getString(QUALIFIER_KEY, "")
		viewModel = if (qualifier.isBlank()) {
			getViewModel()
		} else {
			getViewModel(named(qualifier))
		}
		pageTitle = bundle.getString(PAGE_TITLE_KEY, "")
		viewModel.account = bundle.getString(ACCOUNT_KEY, "")
	}

	/**
	 * Replaces the whole arguments bundle, so all three values must be passed even when only one
	 * changes.
	 */
	fun setMyArguments(qualifier: String, account: String, pageTitle: String?) {
		arguments = Bundle().apply {
			putString(QUALIFIER_KEY, qualifier)
			putString(ACCOUNT_KEY, account)
			putString(PAGE_TITLE_KEY, pageTitle)
		}
	}

	private fun initEditTextCallback() {
		binding.verifyCodeEditText.apply {
			addTextChangedListener(this@VerifyFragment)
			setOnEditorActionListener { _, actionId, _ ->
				when (actionId) {
					// Go, Send and Done actions on the keyboard submit the code the same way the
					// submit button does; other actions are left to the system.
					EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
						sendCheckRegistryVerifyCode()
						true
					}
					else -> {
						false
					}
				}
			}
		}
	}

	/**
	 * Only the text watcher is removed; the editor action listener stays attached until replaced
	 * on the next resume.
	 */
	private fun removeEditTextCallback() {
		binding.verifyCodeEditText.removeTextChangedListener(this)
	}

	/**
	 * Stops any running loop and creates a fresh token before starting a new one, so at most one
	 * tick chain is ever live. Counters are not reset here: pausing at 200 seconds left and
	 * resuming continues from 200.
	 */
	private fun initView() {
		// do style setting
		setStyleSetting()

		// init
		stopCountDown()
		timeCountControl = TimeCountControl(isContinue = true)

		// account title
		binding.verifyAccountTextView.text =
			getString(viewModel.receiveInputTemplate, *viewModel.receiveInputArgs)

		// With a 300-second maximum the hint shows 5 minutes.
		binding.verifyCodeInputInfoTextView.text = getVerifyCodeHintTitle()

		// set count down text
		setCountDownTextAbout()

		binding.reSendVerifyCodeButton.setOnClickListener {
			viewModel.getVerifyCode()
		}
		countDownVerifyDuration()
	}

	private fun setStyleSetting() {
		val activity = getParentActivity() ?: return
		val styleSetting = activity.verifyCodeStyleSetting ?: return
		// A default setting keeps the XML look. Otherwise each text color and background is
		// applied from the setting, and the field's background drawable is mutated before
		// recoloring so other views sharing that drawable are not affected.
		when (styleSetting.isDefault) {
			// default
			true -> {
				// already setting default xml.
			}
			else -> {
				// toolbar title color
				binding.toolbarInclude.toolbarTitleTextView.setTextColor(
					Tools.getXmlColorResource(styleSetting.titleTextColor, requireContext())
				)

				// background
				binding.verifyPageConstraintLayout.setBackgroundResource(styleSetting.backgroundColor)

				// verify message send has done info
				binding.verifyMessageInfoTextView.setTextColor(
					Tools.getXmlColorResource(
						styleSetting.verifyCodeSendHasDoneInfoTextColor,
						requireContext()
					)
				)

				// account
				binding.verifyAccountTextView.setTextColor(
					Tools.getXmlColorResource(styleSetting.cellphoneTextColor, requireContext())
				)

				// input infor
				binding.verifyCodeInputInfoTextView.setTextColor(
					Tools.getXmlColorResource(styleSetting.editTextInputInfoTextColor, requireContext())
				)

				// code input edittext
				binding.verifyCodeEditText.apply {
					setTextColor(
						ColorStateList.valueOf(
							Tools.getXmlColorResource(
								styleSetting.editTextTextColor,
								requireContext()
							)
						)
					)
					setHintTextColor(
						(Tools.getXmlColorResource(
							styleSetting.editTextHintTextColor,
							requireContext()
						))
					)
				}

				// edittext background color
				val backgroundDrawable =
					binding.verifyEditTextBackgroundTextView.background.mutate()
				(backgroundDrawable as? GradientDrawable)?.setColor(
					Tools.getXmlColorResource(
						styleSetting.editTextBackgroundColor,
						requireContext()
					)
				)

				// edittext border color  and width
				binding.verifyEditTextBackgroundTextView.apply {
					// Border color and width come from resource IDs held in the style setting.
					Tools.setEditTextBorderColorAndWidth(
						resources = this@VerifyFragment.resources,
						context = requireContext(),
						targetView = this,
						borderColorId = styleSetting.editTextBorderColor,
						borderWidthId = styleSetting.editTextBorderWidth
					)
				}
			}
		}
	}

	/**
	 * Installs a back-press handler that, while verification is unfinished, closes the keyboard
	 * and shows the give-up dialog using viewModel.giveUpEventCode. Its button callbacks route to
	 * this fragment's handlers, which branch on showEventCode; this dialog does not update that
	 * field.
	 */
	private fun setGiveUpDialog() {
		if (isVerifyFinish) return
		getParentActivity()?.apply {
			iDealBackPressed =
				RegistryCellphoneDealBackPressed(
					canDealEvent = true,
					callback = {
						this@VerifyFragment.activity?.also { hostActivity ->
							LoginLibraryCommandMethod.closeKeyBoard(context = hostActivity)
							CustomDialogFragment
								.newInstance(
									type = viewModel.giveUpEventCode,
									isSuccess = false,
									apiAction = ApiAction.DEFAULT,
									listener = object : OnCustomDialogDismissListener {
										override fun onCancelClick(
											isSuccess: Boolean,
											errorCode: ErrorCode?,
											apiAction: ApiAction?
										) {
											this@VerifyFragment.onCancelClick(isSuccess, errorCode, apiAction)
										}

										override fun onConfirmClick(
											isSuccess: Boolean,
											errorCode: ErrorCode?,
											apiAction: ApiAction?
										) {
											this@VerifyFragment.onConfirmClick(isSuccess, errorCode, apiAction)
										}

										override fun onDismiss(
											isSuccess: Boolean,
											errorCode: ErrorCode?,
											apiAction: ApiAction?
										) {
											this@VerifyFragment.onDismiss(isSuccess, errorCode, apiAction)
										}
									},
								).show(parentFragmentManager, "Error_CustomDialog", true)
						}
					}
				)
		}
	}

	/**
	 * Removes the back-press handler so back navigation is no longer intercepted, unless
	 * verification has already finished.
	 */
	private fun cancelGiveUpDialog() {
		if (isVerifyFinish) return
		getParentActivity()?.apply {
			iDealBackPressed = null
		}
	}

	/**
	 * @param verifyCode the verification code received from sms
	 * */
	override fun onCellphoneRegistryCodeReceived(verifyCode: String) {
		// Blank codes are ignored so an empty SMS result cannot clear what the user typed.
		if (verifyCode.isBlank()) return
		binding.verifyCodeEditText.setText(verifyCode)
		binding.sendRequestButton.isEnabled = true
	}

	/**
	 * 點擊 [binding.sendRequestButton] 的操作，送出輸入的驗證碼。
	 */
	private fun sendCheckRegistryVerifyCode() {
		// Once the five minutes are used up, submission is refused, the button is disabled and the
		// overtime dialog is shown instead of calling the view model.
		if (isOperationOverTime()) {
			binding.sendRequestButton.isEnabled = false
			showCustomDialogOnUi(
				code = EventCode.OPERATION_OVERTIME,
				apiAction = ApiAction.DEFAULT,
				isSuccess = false
			)
			return
		}


		val input = binding.verifyCodeEditText.text.toString()
		viewModel.confirmVerifyCode(input)
	}

	private fun getVerifyCodeHintTitle(): String {
		// 300 seconds converts to 5 minutes for the hint text.
		val minutes = TimeUnit.SECONDS.toMinutes(VERIFY_CODE_DURATION_MAX_IN_SECOND)
		return getString(viewModel.verifyCodeHint, minutes)
	}

	/**
	 * 驗證碼時效的功能
	 */
	private fun countDownVerifyDuration() {
		// Each tick subtracts one second from both counters. After 120 ticks the resend counter
		// reaches 0 and the resend button unlocks; after 300 ticks the validity counter reaches 0,
		// submit is disabled, the overtime dialog appears and no further tick is scheduled.
		if (isOperationOverTime()) {
			timeCountControl.isContinue = false
			return
		}
		// Captured so the scheduled tick checks the token that was current when it was posted, not
		// one created later by initView.
		val timeCountControlTemp = timeCountControl

		timeHandler.postDelayed(
			{
				// 計時已被停止（例如 onPause）時不再繼續
				if (!timeCountControlTemp.isContinue) {
					return@postDelayed
				}
				// The resend counter keeps going below zero after two minutes;
				// setCountDownTextAbout only tests whether it is above zero.
				verifyCodeDuration--
				verifyCodeResendDuration--
				when {
					isOperationOverTime() -> {
						binding.sendRequestButton.isEnabled = false

						showCustomDialogOnUi(
							code = EventCode.OPERATION_OVERTIME,
							apiAction = ApiAction.DEFAULT,
							isSuccess = false
						)
					}
					else -> {
						setCountDownTextAbout()
						countDownVerifyDuration()
					}
				}
			},
			ONE_SECOND
		)
	}

	/**
	 * While the resend wait is running the button shows the remaining seconds in plain text and is
	 * disabled; after that it turns bold, underlined and clickable. Colors come from the style
	 * setting or fall back to library colors.
	 */
	private fun setCountDownTextAbout() {
		when {
			verifyCodeResendDuration > 0 -> {
				binding.reSendVerifyCodeButton.typeface = Typeface.DEFAULT
				// Clears only the underline bit, leaving other paint flags as they were.
				binding.reSendVerifyCodeButton.paintFlags =
					binding.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
				binding.reSendVerifyCodeButton.text =
					getString(
						R.string.loginlibrary_reSend_waitingTime_text,
						verifyCodeResendDuration
					)
				binding.reSendVerifyCodeButton.setTextColor(
					Tools.getXmlColorResource(
						getParentActivity()?.verifyCodeStyleSetting?.resendButtonUnableTextColor
							?: R.color.loginlibrary_reSend_verifyCode_waiting_textColor,
						requireContext()
					)
				)
				binding.reSendVerifyCodeButton.isEnabled = false
			}
			else -> {
				// Bold
				binding.reSendVerifyCodeButton.typeface = Typeface.DEFAULT_BOLD

				// Underline
				binding.reSendVerifyCodeButton.paintFlags =
					binding.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG

				binding.reSendVerifyCodeButton.text =
					getString(R.string.loginlibrary_reSend_verifyCode_text)
				binding.reSendVerifyCodeButton.setTextColor(
					Tools.getXmlColorResource(
						getParentActivity()?.verifyCodeStyleSetting?.resendButtonEnableTextColor
							?: R.color.loginlibrary_reSend_verifyCode_textColor,
						requireContext()
					)
				)
				binding.reSendVerifyCodeButton.isEnabled = true
			}
		}
	}

	/**
	 * Only flips the current token; already posted ticks see it and return without rescheduling.
	 */
	private fun stopCountDown() {
		timeCountControl.isContinue = false
	}

	/**
	 * Cancelling the overtime dialog leaves the page through directBackPressed; other codes only
	 * report the result.
	 */
	override fun onCancelClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
		if (isVerifyFinish.not()) {
			notifyResult(isSuccess, errorCode)
			when (showEventCode) {
				EventCode.OPERATION_OVERTIME -> directBackPressed()
				else -> {
				}
			}
		}
	}

	/**
	 * Confirming the overtime dialog requests a new code, whose success resets the timers; for
	 * already-registered codes the page is left.
	 */
	override fun onConfirmClick(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
		if (isVerifyFinish.not()) {
			notifyResult(isSuccess, errorCode)
			when (showEventCode) {
				EventCode.OPERATION_OVERTIME -> viewModel.getVerifyCode()
				EventCode.CELLPHONE_IS_ALREADY_REGISTRY, EventCode.ALREADY_REGISTRY_MOBILE -> directBackPressed()
				else -> {
				}
			}
		}
	}

	/**
	 * Disables the give-up handler first so this back press is not intercepted and turned into
	 * another dialog.
	 */
	fun directBackPressed() {
		(getParentActivity()?.iDealBackPressed as? RegistryCellphoneDealBackPressed)?.canDealEvent =
			false
		getParentActivity()?.onBackPressed()
	}

	override fun onDismiss(isSuccess: Boolean, errorCode: ErrorCode?, apiAction: ApiAction?) {
		if (isVerifyFinish.not()) {
			notifyResult(isSuccess, errorCode)
		}
	}

	/**
	 * Reports a failure to the register listener only when an error code is present and the result
	 * is not a success.
	 */
	private fun notifyResult(isSuccess: Boolean, errorCode: ErrorCode?) {
		errorCode ?: return
		if (isSuccess.not()) {
			getParentActivity()?.loginModule?.registerManager?.onRegisterResultListener?.onVerifyFailed(
				error = errorCode
			)
		}
	}

	/**
	 * Time is up when the validity counter reaches zero or below.
	 */
	private fun isOperationOverTime() = verifyCodeDuration <= 0

	/**
	 * Edit text watcher relative methods...
	 */
	override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
	}

	override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
	}

	/**
	 * Submit is enabled only for non-empty input before the five minutes expire; after that,
	 * typing never re-enables it.
	 */
	override fun afterTextChanged(s: Editable?) {
		when (isOperationOverTime()) {
			true -> {
				binding.sendRequestButton.isEnabled = false
			}
			else -> {
				binding.sendRequestButton.isEnabled = s.isNullOrEmpty().not()
			}
		}
	}

	/**
	 * Records the code for the button callbacks and always passes ApiAction.DEFAULT to the base
	 * class, ignoring the given action.
	 */
	override fun showCustomDialog(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
		showEventCode = code
		super.showCustomDialog(code, ApiAction.DEFAULT, isSuccess)
	}

	/**
	 * Same bookkeeping as showCustomDialog, for the base class's UI-thread variant.
	 */
	override fun showCustomDialogOnUi(code: EventCode, apiAction: ApiAction, isSuccess: Boolean) {
		showEventCode = code
		super.showCustomDialogOnUi(code, ApiAction.DEFAULT, isSuccess)
	}

	/**
	 * Mutable flag wrapper shared between the fragment and the ticks it schedules, so one instance
	 * can be switched off from outside.
	 */
	private class TimeCountControl(var isContinue: Boolean)

	/**
	 * Restores both counters to their maxima of 300 and 120 seconds.
	 */
	private fun resetCountDownTimeInterval() {
		verifyCodeDuration = VERIFY_CODE_DURATION_MAX_IN_SECOND
		verifyCodeResendDuration = VERIFY_CODE_RESEND_ENABLE_COUNT_DOWN_DURATION_IN_SECOND
	}
}
