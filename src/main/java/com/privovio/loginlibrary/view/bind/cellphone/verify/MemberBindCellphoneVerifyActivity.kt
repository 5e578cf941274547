/*
 * Runs the screen where a user enters the SMS code sent to a cellphone being bound to their
 * account. The phone number arrives as an intent extra, either from the companion createIntent or
 * through the nested Contract. The number is read in onCreate before anything touches the lazily
 * built ViewModel, which receives it as a parameter. Typing, the IME send action and the buttons
 * call verify or resend on the ViewModel, and three observed streams drive the resend button, the
 * timeout dialog and the error dialogs. A successful verify sets RESULT_OK and closes the screen,
 * which the Contract reports to its caller as Unit.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityMemberBindCellphoneVerifyLoginlibraryBinding
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.variable.event.english.BindSuccess
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class MemberBindCellphoneVerifyActivity : AppCompatActivity(),
    IHandleSmsBroadcast {

    /**
     * [MemberBindCellphoneVerifyActivity] 開始頁面所需要帶入的資料
     */
    class Contract : ActivityResultContract<Contract.ExtraData, Unit?>() {

        override fun createIntent(context: Context, input: ExtraData): Intent =
            MemberBindCellphoneVerifyActivity.createIntent(context, input.cellphone)

        /**
         * Returns Unit only on RESULT_OK, so a caller gets null whenever the user gives up, backs
         * out or the screen closes any other way.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Unit? =
            if (resultCode == Activity.RESULT_OK) Unit else null

        /**
         * @property cellphone 綁定的電話號碼
         */
        data class ExtraData(val cellphone: String)
    }

    lateinit var binding: ActivityMemberBindCellphoneVerifyLoginlibraryBinding

    private var giveUpDialog: AlertDialog? = null

    private var smsReceiver: SmsMessageConsentReceiver? = null

    /**
     * Stays empty until onCreate reads the extra, and is empty for good if the extra is absent.
     */
    private var cellphone: String = ""

    /**
     * Built lazily on first access, so it captures whatever cellphone holds at that moment;
     * onCreate assigns cellphone before any call path that reaches viewModel.
     */
    private val viewModel: MemberBindCellphoneVerifyViewModel by viewModel {
        parametersOf(cellphone)
    }

    /**
     * The attribute ids are sorted ascending, and the two indexes below are looked up after
     * sorting so each points at its attribute's position in the sorted array.
     */
    private val resendAttrs = intArrayOf(
        android.R.attr.textColor,
        android.R.attr.textStyle
    ).sorted().toIntArray()

    private val textColorIndex = resendAttrs.indexOf(android.R.attr.textColor)
    private val textStyleIndex = resendAttrs.indexOf(android.R.attr.textStyle)

    /**
     * Registered as a property initializer so the launcher exists before the activity starts; its
     * callback passes the result to SmsVerifyUtil, which puts an extracted code into the input
     * field.
     */
    private val smsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        SmsVerifyUtil.onActivityResult(
            resultCode = result.resultCode,
            data = result.data,
            onReceiveCode = { smsCode ->
                binding.verifyCodeEditText.setText(smsCode)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberBindCellphoneVerifyLoginlibraryBinding.inflate(
            layoutInflater
        ).also {
            setContentView(it.root)
        }
        /**
         * 取得傳入的手機號碼
         */
        cellphone = intent?.getStringExtra(CELLPHONE) ?: ""

        // The receiver returned here is kept so onDestroy can unregister it; the consent
        // registration is repeated before every resend.
        smsReceiver = SmsVerifyUtil.registerReceiver(this)
        SmsVerifyUtil.registerSmsConsentReceiver(this)

        initToolbar()
        initReceiveAccountTextView()
        initInputAbout()
        initResendButton()
        initRequestButton()
        observeViewModel()
    }

    /**
     * toolbar
     */
    private fun initToolbar() = binding.toolbarInclude.normalToolbar.run {
        setSupportActionBar(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setNavigationOnClickListener {
            showGiveUpDialog()
        }
    }

    /**
     * 顯示設定時的電話號碼
     */
    private fun initReceiveAccountTextView() {
        binding.verifyAccountTextView.text = cellphone
    }

    private fun initInputAbout() {
        // Converts the countdown limit from milliseconds to whole minutes, truncating; for example
        // 300000 ms gives 5 and 330000 ms also gives 5.
        val limitMinute =
            TimeUnit.MILLISECONDS.toMinutes(MemberBindCellphoneVerifyUseCase.COUNT_DOWN_TIME_MAX)
        binding.verifyCodeInputInfoTextView.text =
            getString(
                R.string.loginlibrary_verify_code_editInfo_textView,
                limitMinute
            )
        // 空資料則鎖送出键
        binding.verifyCodeEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(text: Editable?) {
                // Whitespace-only input counts as blank, so the send button stays disabled until a
                // non-space character is typed.
                binding.sendRequestButton.isEnabled = !text.isNullOrBlank()
            }
        })

        // 在輸入欄點擊送出時觸發事件
        binding.verifyCodeEditText.setOnEditorActionListener { v, actionId, _ ->
            return@setOnEditorActionListener when (actionId) {
                // The keyboard's send action submits the field exactly like the send button; any
                // other action returns false so the system handles it as usual.
                EditorInfo.IME_ACTION_SEND -> {
                    viewModel.verify(v.text.toString())
                    true
                }
                else -> false
            }
        }
    }

    /**
     *  顯示放棄對話框
     */
    private fun showGiveUpDialog() {
        // Dismisses an open copy first so repeated navigation taps don't stack give-up dialogs.
        if (giveUpDialog?.isShowing == true) {
            giveUpDialog?.dismiss()
        }

        giveUpDialog = AlertDialog.Builder(this)
            .setTitle(R.string.loginlibrary_give_up_verify_title)
            .setMessage(R.string.loginlibrary_give_up_verify_message)
            .setPositiveButton(R.string.loginlibrary_dialog_continue_verify) { _, _ -> }
            .setNegativeButton(R.string.loginlibrary_dialog_give_up) { _, _ ->
                finishAfterTransition()
            }
            .show()
    }

    // 重新發送
    private fun initResendButton() = binding.reSendVerifyCodeButton.run {
        setOnClickListener {
            SmsVerifyUtil.registerSmsConsentReceiver(this@MemberBindCellphoneVerifyActivity)
            viewModel.resend()
        }
    }

    // 執行驗證
    private fun initRequestButton() {
        binding.sendRequestButton.setOnClickListener {
            viewModel.verify(binding.verifyCodeEditText.text.toString())
        }
    }

    // 監聽ViewModel
    private fun observeViewModel() {
        viewModel.viewState.observe(this@MemberBindCellphoneVerifyActivity) {
            // A remaining time of exactly zero means the code expired: resend is locked and the
            // non-cancelable timeout dialog becomes the only way forward; any other value just
            // refreshes the resend button.
            if (it.countDownState.lastTime == 0L) {
                binding.reSendVerifyCodeButton.isEnabled = false
                showCountdownEndDialog()
            } else {
                setResendAbout(
                    canSend = it.resendState.canSend,
                    waitingTime = it.resendState.canSendWaitingTime
                )
            }
        }

        viewModel.verifyEvent.observe(this@MemberBindCellphoneVerifyActivity) {
            // Logs the bind event and sets RESULT_OK before finishing, which is what makes
            // Contract.parseResult return Unit.
            it.onSuccess {
                LoggerAdapter.logEvent(BindSuccess.mobile())
                setResult(RESULT_OK)
                finishAfterTransition()
            }.onFailure { throwable ->
                val message = when (throwable) {
                    is ServerException -> throwable.message
                    is UnknownHostException -> getString(R.string.loginlibrary_unknown_host_error)
                    else -> getString(R.string.loginlibrary_server_error)
                }
                AlertDialog.Builder(this@MemberBindCellphoneVerifyActivity)
                    .setMessage(message)
                    .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->
                    }.show()
            }
        }

        viewModel.resendEvent.observe(this@MemberBindCellphoneVerifyActivity) {
            // Only failures are handled; a successful resend shows nothing here and is reflected
            // through viewState instead.
            it.onFailure { throwable ->
                val message = when (throwable) {
                    is ServerException -> throwable.message
                    is UnknownHostException -> getString(R.string.loginlibrary_unknown_host_error)
                    else -> getString(R.string.loginlibrary_server_error)
                }
                AlertDialog.Builder(this@MemberBindCellphoneVerifyActivity)
                    .setMessage(message)
                    .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->
                    }.show()
            }
        }

        // The countdown is started only after all three observers are registered.
        viewModel.countDown()
    }

    /**
     * 設定重發的按鈕表現
     */
    private fun setResendAbout(canSend: Boolean, waitingTime: Long) {
        // Enables the button and styles its text from the same flag, so the look matches whether a
        // tap is accepted.
        binding.reSendVerifyCodeButton.isEnabled = canSend

        binding.reSendVerifyCodeButton.setTextAppearanceBy(canSend)
        if (canSend) {
            // OR sets just the underline bit and keeps the other paint flags.
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            binding.reSendVerifyCodeButton.setText(R.string.loginlibrary_reSend_verifyCode_text)
        } else {
            // AND with the inverted flag clears only the underline bit.
            binding.reSendVerifyCodeButton.paintFlags =
                binding.reSendVerifyCodeButton.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            // The waiting time is converted from milliseconds to whole seconds, truncating; 4500
            // ms shows as 4.
            binding.reSendVerifyCodeButton.text =
                getString(
                    R.string.loginlibrary_reSend_waitingTime_text,
                    TimeUnit.MILLISECONDS.toSeconds(waitingTime)
                )
        }
    }

    /**
     * Only the exact value 1 maps to bold; 0, 2 or a combined 3 all map to the default typeface.
     */
    private fun getTypefaceFromValue(value: Int): Typeface = if (value == 1) {
        Typeface.DEFAULT_BOLD
    } else {
        Typeface.DEFAULT
    }

    // 顯示倒數結束對話框
    private fun showCountdownEndDialog() {
        // Closes a pending give-up dialog so it can't sit on top of the timeout prompt.
        if (giveUpDialog?.isShowing == true) {
            giveUpDialog?.dismiss()
        }

        AlertDialog.Builder(this)
            .setTitle(R.string.loginlibrary_operation_is_overTime_text)
            .setMessage(R.string.loginlibrary_operation_is_overtime_message)
            .setPositiveButton(
                R.string.loginlibrary_reSend_verifyCode_dialog_confirm
            ) { _, _ ->
                SmsVerifyUtil.registerSmsConsentReceiver(this@MemberBindCellphoneVerifyActivity)
                // Choosing resend re-registers SMS consent first, the same order the resend button
                // uses.
                viewModel.resend()
            }
            .setNegativeButton(
                R.string.loginlibrary_back_to_before_page_text
            ) { _, _ ->
                finishAfterTransition()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Unregisters the receiver kept in onCreate before the activity is torn down.
     */
    override fun onDestroy() {
        smsReceiver?.let {
            SmsVerifyUtil.unregisterReceiver(it, this)
        }
        super.onDestroy()
    }

    /**
     * Lets SMS handling code reach this activity through IHandleSmsBroadcast.
     */
    override fun getActivity(): AppCompatActivity = this

    /**
     * Launches the given intent through smsLauncher, whose result callback fills in the code.
     */
    override fun handleIntent(intent: Intent) {
        smsLauncher.launch(intent)
    }

    companion object {
        /**
         * The same key is written by createIntent and read in onCreate, so both must stay in step.
         */
        private const val CELLPHONE = "EXTRA_CELLPHONE"

        /**
         * 取得開啟[MemberBindCellphoneVerifyActivity]的Intent
         *
         * @param context 用來開啟Activity的Context
         * @param cellphone 使用手機登入  綁定的電話號碼
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            cellphone: String
        ): Intent = Intent(context, MemberBindCellphoneVerifyActivity::class.java)
            .putExtra(CELLPHONE, cellphone)
    }
}
