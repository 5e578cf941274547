/*
 * Defines the shared state and contract of a verification-code screen: subclasses implement
 * getVerifyCode to request a new code and confirmVerifyCode to check one, and both read the
 * account field, which the caller must set first. Results are published through two Event streams
 * whose mutable backing fields are protected, so only subclasses can emit into them. Request
 * failures also set the hasRequestFailed LiveData. The string resource and argument properties
 * supply the prompt text, while the event-code, success and back-to-login properties supply
 * tracking data.
 */
package com.privovio.loginlibrary.view.verifycode

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.loginlibrary.module.variable.Event
import com.privovio.loginlibrary.module.variable.MutableEvent
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.event.english.VerifyCodeSuccess
import com.privovio.loginlibrary.module.variable.loginlibraryenum.EventCode
import com.privovio.loginlibrary.view.verifycode.data.ConfirmVerifyCodeEvent
import com.privovio.loginlibrary.view.verifycode.data.GetVerifyCodeEvent

/**
 * 控制驗證碼頁面 viewmodel
 *
 */
abstract class VerifyCodeViewModel : ViewModel() {

    /**
     * 當使用者點選放棄驗證時，廠商要做的埋點事件
     *
     */
    open val giveUpEventCode: EventCode = EventCode.GIVE_UP_VERIFY

    /**
     * 驗證成功時的埋點事件
     *
     */
    open val verifyCodeSuccess: VerifyCodeSuccess? = null

    /**
     * 點選回到登入頁面所需要做的事件
     *
     */
    abstract val backToLoginEvent: Click?

    /**
     * 使用者輸入的帳號
     *
     */
    var account: String = ""

    /**
     * Created lazily on first access, whether through this field or through getVerifyCodeEvent;
     * exposed read-only below so observers cannot emit.
     */
    protected val mutableGetVerifyCodeEvent: MutableEvent<GetVerifyCodeEvent> by lazy { MutableEvent<GetVerifyCodeEvent>() }

    /**
     * 更換驗證碼狀態
     *
     */
    val getVerifyCodeEvent: Event<GetVerifyCodeEvent>
        get() = mutableGetVerifyCodeEvent

    /**
     * Lazily created in the same way, backing confirmVerifyCodeEvent.
     */
    protected val mutableConfirmVerifyCodeEvent: MutableEvent<ConfirmVerifyCodeEvent> by lazy { MutableEvent<ConfirmVerifyCodeEvent>() }

    /**
     * 驗證驗證碼狀態
     *
     */
    val confirmVerifyCodeEvent: Event<ConfirmVerifyCodeEvent>
        get() = mutableConfirmVerifyCodeEvent

    /**
     * Starts false, and the subclasses here only ever set it to true when a request fails.
     */
    protected val _hasRequestFailed = MutableLiveData(false)

    /**
     * 紀錄是否有發生 request 錯誤
     *
     */
    val hasRequestFailed: LiveData<Boolean> = _hasRequestFailed

    /**
     * 輸入驗證碼提示文字所需要的參數
     *
     */
    abstract val receiveInputArgs: Array<Any>

    /**
     * String resource for the prompt text, filled in with receiveInputArgs.
     */
    @get:StringRes
    abstract val receiveInputTemplate: Int

    /**
     * String resource for the hint shown in the code input.
     */
    @get:StringRes
    abstract val verifyCodeHint: Int

    /**
     * 驗證驗證碼
     *
     * 注意 viewModelScope被取消時會取消io(網路通信)，此時可能會造成想要拿回來的資料遺失
     *
     * @param code 驗證碼
     */
    abstract fun confirmVerifyCode(code: String)

    /**
     * 更換驗證碼
     *
     * 注意 viewModelScope被取消時會取消io(網路通信)，此時可能會造成想要拿回來的資料遺失
     */
    abstract fun getVerifyCode()
}
