/*
 * Collects a cellphone number for account binding and starts SMS verification. The user picks a
 * country code from a spinner whose entries carry drawables, then types a number. Either the
 * keyboard Done action or the next-step button passes the typed text to the view model's getSms.
 * The activity observes getSmsResponse: a failure shows an error dialog, and a success logs an
 * event and opens the verify screen through a result launcher. When verification returns a
 * non-null result, this screen sets RESULT_OK and closes, so its caller sees success only after
 * the number is verified.
 */
package com.privovio.loginlibrary.view.bind.cellphone.input

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityMemberBindCellphoneInputLoginlibraryBinding
import com.privovio.loginlibrary.module.adapter.CustomSpinnerAdapter
import com.privovio.loginlibrary.module.exception.CellPhoneFormatException
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.english.Write
import com.privovio.loginlibrary.view.bind.cellphone.input.data.InputResponse
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity.Contract.ExtraData
import com.privovio.loginlibrary.view.web.WebActivity
import com.privovio.tools_android.extension.hideKeyBoard

import java.net.UnknownHostException

import kotlin.jvm.JvmStatic

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 會員綁定手機號碼
 */
class MemberBindCellphoneInputActivity : AppCompatActivity() {
    /**
     * Koin supplies the view model lazily, scoped to this activity, so its state outlives
     * configuration changes.
     */
    private val viewModel by viewModel<MemberBindCellphoneInputViewModel>()

    /**
     * Registered as a field initializer because a result launcher must exist before the activity
     * starts. A null result, such as backing out of verification, keeps this screen open so
     * another number can be tried.
     */
    private val verifyLauncher = registerForActivityResult(MemberBindCellphoneVerifyActivity.Contract()) {
        if (it != null) {
            setResult(RESULT_OK)
            finishAfterTransition()
        }
    }

    private lateinit var binding: ActivityMemberBindCellphoneInputLoginlibraryBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMemberBindCellphoneInputLoginlibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Tapping empty space on the root layout dismisses the soft keyboard.
        binding.root.setOnClickListener {
            hideKeyBoard()
        }
        initToolbar()
        initCountryCodeSpinner()
        initEditText()
        initNextStepButton()
        initTermsOfServiceAndPrivacyPolicy()
        observeViewModel()
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbarInclude.normalToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarInclude.normalToolbar.setNavigationOnClickListener {
            finishAfterTransition()
        }
    }

    private fun initCountryCodeSpinner() {
        val countryCodeArray = resources.getStringArray(R.array.cellphone_countryCodes_loginlibrary)
        val drawableArray =
            resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
        val drawableList = mutableListOf<Drawable>()
        // Loops over the number of country codes so each drawable index matches its code. A
        // missing drawable is skipped, so the list can be shorter than the codes.
        repeat(countryCodeArray.size) {
            drawableArray.getDrawable(it)?.let { drawable ->
                drawableList.add(drawable)
            }
        }
        // A TypedArray must be recycled once read. The listener below therefore obtains its own
        // copy instead of keeping this one.
        drawableArray.recycle()
        val spinnerAdapter = CustomSpinnerAdapter(
            context = this,
            layoutResourceID = R.layout.textview_countrycode_spinner_item_loginlibrary,
            textviewResourceId = android.R.id.text1,
            objects = countryCodeArray,
            drawable = drawableList,
        )
        spinnerAdapter.setDropDownViewResource(R.layout.textview_countrycode_spinner_dropdown_item_loginlibrary)
        binding.cellphoneCountryCodeSpinner.adapter = spinnerAdapter
        binding.cellphoneCountryCodeSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Places the drawable for the selected position on the left of the view shown
                    // for the selection. If that view is null or not a TextView, no drawable is
                    // set.
                    val drawableArray =
                        resources.obtainTypedArray(R.array.cellphone_countryCode_drawables_loginlibrary)
                    val drawable = drawableArray.getDrawable(position)
                    (view as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(
                        drawable,
                        null,
                        null,
                        null
                    )

                    drawableArray.recycle()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // Posted so it runs after layout, when the spinner's width is known rather than 0. The
        // selected view and the dropdown are then sized to match the spinner.
        binding.cellphoneCountryCodeSpinner.post {
            binding.cellphoneCountryCodeSpinner.selectedView?.layoutParams?.width =
                binding.cellphoneCountryCodeSpinner.width
            binding.cellphoneCountryCodeSpinner.dropDownWidth =
                binding.cellphoneCountryCodeSpinner.width
        }

        // With a single country code there is nothing to choose, so the spinner is locked.
        if (countryCodeArray.size == 1) {
            binding.cellphoneCountryCodeSpinner.isEnabled = false
        }
    }

    private fun initEditText() {
        // Done submits the text and returns true to consume the action; any other IME action falls
        // through to default handling. Done is not gated by the button's enabled state.
        binding.cellphoneAccountEditText.setOnEditorActionListener { view, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    viewModel.getSms(view.text.toString())
                    true
                }
                else -> false
            }
        }
        binding.cellphoneAccountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                //nop
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //nop
            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when the text has a non-whitespace character: "0912"
                // enables it, while "   " leaves it disabled.
                binding.nextStepSendRequestButton?.isEnabled = s.isNullOrBlank().not()
            }
        })
    }

    private fun initNextStepButton() {
        binding.nextStepSendRequestButton.setOnClickListener {
            // Sends the raw typed text, the same call the Done action makes; the spinner's
            // selection is not passed here.
            viewModel.getSms(binding.cellphoneAccountEditText.text.toString())
        }
    }

    private fun initTermsOfServiceAndPrivacyPolicy() {
        binding.termsOfServiceTextView.setOnClickListener {
            // Both links open WebActivity with a string-resource URL and title, differing only in
            // which resources they read.
            val url = getString(R.string.loginlibrary_service_policy_url)
            val pageTitle = getString(R.string.loginlibrary_service_web_page_title)
            startActivity(WebActivity.createIntent(this, url, pageTitle))
        }

        binding.privacyPolicyTextView.setOnClickListener {
            val url = getString(R.string.loginlibrary_privacy_policy_url)
            val pageTitle = getString(R.string.loginlibrary_privacy_web_page_title)
            startActivity(WebActivity.createIntent(this, url, pageTitle))
        }
    }

    private fun observeViewModel() {
        viewModel.getSmsResponse.observe(this) { response ->
            when (response) {
                is InputResponse.Failed -> {
                    // Server and format exceptions show their own message. An
                    // UnknownHostException, which arises when the host name cannot be resolved
                    // (for example while offline), shows the network error text. Any other
                    // throwable falls back to the generic server error text.
                    val message: String? = when (val throwable = response.throwable) {
                        is ServerException -> {
                            throwable.message
                        }
                        is CellPhoneFormatException -> {
                            throwable.message
                        }
                        is UnknownHostException -> {
                            getString(R.string.loginlibrary_network_error)
                        }
                        else -> {
                            getString(R.string.loginlibrary_server_error)
                        }
                    }
                    // The confirm button only dismisses the dialog, leaving the number editable
                    // for another attempt.
                    AlertDialog.Builder(this@MemberBindCellphoneInputActivity)
                        .setMessage(message)
                        .setPositiveButton(R.string.login_library_dialog_confirm) { _, _ ->

                        }.show()
                }
                is InputResponse.Success -> {
                    // The bind event is logged before leaving for verification, so it is recorded
                    // even if verification is later abandoned.
                    LoggerAdapter.logEvent(
                        Write.phoneNumberForGeneralBind()
                    )
                    goToVerify(response.cellphone)
                }
            }
        }
    }

    /**
     * Uses the cellphone value carried by the success response, not the edit text, as the number
     * to verify.
     */
    private fun goToVerify(cellphone: String) {
        val extra = ExtraData(
            cellphone = cellphone,
        )
        verifyLauncher.launch(extra)
    }

    companion object {
        /**
         * Lets Java callers use MemberBindCellphoneInputActivity.createIntent without going
         * through Companion.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // No extras are attached; this screen needs no input from its caller.
            return Intent(context, MemberBindCellphoneInputActivity::class.java)
        }
    }
}
