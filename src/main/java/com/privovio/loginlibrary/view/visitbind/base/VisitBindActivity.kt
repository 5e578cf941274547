/*
 * Runs a phone-number binding flow: on a fresh start it adds RegistryCellphoneFragment, and
 * fragments reach this host through the callback interfaces it implements. A VisitBindUseParam and
 * a back-press flag arrive in a nested launch bundle built by createIntent, are reapplied from
 * saved state, and are written out again in onSaveInstanceState. Each time the param is read, its
 * appId is pushed into the GlobalBackend2Manager from Koin's root scope. SMS consent intents
 * passed to handleIntent are launched for a result, and that result goes to SmsViewModel.
 */
package com.privovio.loginlibrary.view.visitbind.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.privovio.backend2.base.model.manager.GlobalBackend2Manager
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.module.callback.IDealBackPressed
import com.privovio.loginlibrary.module.callback.IGetUseParam
import com.privovio.loginlibrary.module.callback.IHandleDealBackPressed
import com.privovio.loginlibrary.module.callback.IHandleSmsBroadcast
import com.privovio.loginlibrary.module.sms.SmsMessageConsentReceiver
import com.privovio.loginlibrary.module.sms.SmsVerifyUtil
import com.privovio.loginlibrary.module.style.VerifyCodeStyleSetting
import com.privovio.loginlibrary.module.style.VisitRegisterStyleSetting
import com.privovio.loginlibrary.module.variable.VisitBindUseParam
import com.privovio.loginlibrary.view.visitbind.registery.RegistryCellphoneFragment
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.viewModel

class VisitBindActivity : AppCompatActivity(),
    IHandleDealBackPressed,
    IGetUseParam,
    IHandleSmsBroadcast {
    /**
     * Set and read through setDealBackPressed and getDealBackPressed; when set and its
     * dealBackPressedSelf returns true, it handles back presses instead of the activity.
     */
    @Volatile
    private var iDealBackPressed: IDealBackPressed? = null
    /**
     * Holds the instance returned by registerReceiver so onDestroy can unregister that same
     * receiver.
     */
    private var receiver: SmsMessageConsentReceiver? = null
    private var useParam: VisitBindUseParam? = null
    /**
     * Starts as true; when false, onBackPressed does nothing, which also disables the home button
     * routed through onOptionsItemSelected.
     */
    private var canBackPressed = true

    internal val smsViewModel by viewModel<SmsViewModel>()
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val smsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
            SmsVerifyUtil.onActivityResult(result.resultCode, result.data) {
                smsViewModel.receiveSmsCode(it)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.visit_bind_activity_visit_bind)
        receiver = SmsVerifyUtil.registerReceiver(this)
        // The launch bundle is applied first and saved state second, so values in the saved
        // state win when both are present.
        initBundleValue(intent.getBundleExtra(BUNDLE_KEY))
        initBundleValue(savedInstanceState)

        // After recreation the fragment manager restores the existing fragment itself, so adding
        // it again here would stack a duplicate page.
        if (savedInstanceState == null) {
            val registryCellphoneFragment = RegistryCellphoneFragment.newInstance()
            val fm = this.supportFragmentManager
            val transaction = fm.beginTransaction()
            transaction.add(R.id.container_fragmentContainerView, registryCellphoneFragment, "RegistryCellphonePage")
            transaction.commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putBoolean(CAN_BACK_PRESSED_KEY, canBackPressed)
            // useParam may be null; on restore getParcelable then yields null, and initBundleValue
            // skips saveAppId.
            putParcelable(PARAM_KEY, useParam)
        }
    }

    override fun onDestroy() {
        receiver?.let {
            //解除註冊BroadcastReceiver
            SmsVerifyUtil.unregisterReceiver(it, this)
        }
        super.onDestroy()
    }

    private fun initBundleValue(bundle: Bundle?) {
        if (bundle == null) {
            return
        }
        // A missing key gives true, so a bundle from createIntent, which never stores the flag,
        // allows back presses.
        canBackPressed = bundle.getBoolean(CAN_BACK_PRESSED_KEY, true)
        useParam = bundle.getParcelable(PARAM_KEY)
        // The appId is written each time a param is read, so it runs once for the launch bundle
        // and again for the saved state.
        useParam?.let {
            saveAppId(it)
        }
    }

    private fun saveAppId(param: VisitBindUseParam) {
        val manager: GlobalBackend2Manager = getKoin().scopeRegistry.rootScope.get()
        manager.setAppId(param.appId)
    }

    override fun onBackPressed() {
        // 不可按返回按鈕
        if (!canBackPressed) return
        // 有Fragment需要處理返回事件
        if (iDealBackPressed != null && iDealBackPressed?.dealBackPressedSelf() == true) {
            iDealBackPressed?.onBackPressed()
            return
        }
        // Activity自身處理返回
        super.onBackPressed()
    }

    // 點選 home 按鈕
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun setBackPressedFlag(canDoIt: Boolean) {
        canBackPressed = canDoIt
        // Also writes the flag into the launch bundle, so that bundle matches the current flag.
        intent?.getBundleExtra(BUNDLE_KEY)?.putBoolean(CAN_BACK_PRESSED_KEY, canDoIt)
    }

    override fun getCellphoneBindStyle(): VisitRegisterStyleSetting {
        // Falls back to a default-built style when no param was supplied or restored.
        return useParam?.visitRegisterStyleSetting ?: VisitRegisterStyleSetting.Builder().build()
    }

    override fun getVerifyCodeStyle(): VerifyCodeStyleSetting {
        return useParam?.verifyCodeStyleSetting ?: VerifyCodeStyleSetting.Builder().build()
    }

    override fun getActivity(): AppCompatActivity = this

    override fun handleIntent(intent: Intent) {
        smsLauncher.launch(intent)
    }

    override fun getDealBackPressed(): IDealBackPressed? = iDealBackPressed

    override fun setDealBackPressed(deal: IDealBackPressed?) {
        iDealBackPressed = deal
    }

    companion object {
        /** 藉由bundle傳遞的keys開始 - start */
        private const val BUNDLE_KEY = "visit_bind_bundle_key"

        /** 是否可以按下手機返回鍵 */
        private const val CAN_BACK_PRESSED_KEY = "visit_bind_can_back_pressed_key"

        /** 使用參數 */
        private const val PARAM_KEY = "visit_bind_use_param_key"

        /** 藉由bundle傳遞的keys結束 - end*/

        /**
         * 建立啟動此畫面的Intent
         */
        fun createIntent(
            context: Context,
            param:VisitBindUseParam
        ): Intent {
            // The param is nested in its own bundle under BUNDLE_KEY, which onCreate reads back
            // with getBundleExtra and setBackPressedFlag updates in place.
            return Intent(context, VisitBindActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putParcelable(PARAM_KEY, param)
                }
                putExtra(BUNDLE_KEY, bundle)
            }
        }
    }
}
