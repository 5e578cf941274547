/*
 * Shows the first-use landing screen of the login flow: a register button, a touch area that opens
 * login, and a close icon that finishes the host activity. The view binding exists only between
 * onCreateView and onDestroyView. Every handler reaches the host through getParentActivity, so
 * each step is skipped when that returns null. Before the listeners are set, the host's login
 * style setting may restyle the screen, while a default style leaves the inflated layout
 * unchanged.
 */
package com.privovio.loginlibrary.view.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privovio.loginlibrary.databinding.FragmentFirstUseLoginlibraryBinding
import com.privovio.loginlibrary.module.log.LoggerAdapter
import com.privovio.loginlibrary.module.variable.event.chinese.ClickChinese
import com.privovio.loginlibrary.module.variable.event.english.Click
import com.privovio.loginlibrary.module.variable.loginlibraryenum.FragmentType
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity

class FirstUseFragment : BaseFragment() {
    private var _binding: FragmentFirstUseLoginlibraryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it may only be used while the
     * view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFirstUseLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //抓取activity style setting跟設定顏色，只抓跟frament有關的
        setStyleSetting()

        // Logs the tap in both event sets, notifies the host's result listener, then asks the host
        // to switch from this fragment to the cellphone registry page.
        binding.goToRegistryButton.setOnClickListener {
            LoggerAdapter.logEvent(Click.onHomeGoToRegister())
            LoggerAdapter.logEvent(ClickChinese.onHomeGoToRegister())
            //trigger callback flag
            getParentActivity()?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToRegistry()
            getParentActivity()?.changeFragment(
                this,
                FragmentType.REGISTRY_CELLPHONE
            )

        }
        binding.touchView.setOnClickListener {
            LoggerAdapter.logEvent(Click.onHomeGoToLogin())
            LoggerAdapter.logEvent(ClickChinese.onHomeGoToLogin())
            //trigger callback flag
            getParentActivity()?.loginModule?.loginManager?.onLoginResultListener?.onHomeGoToLogin()

            // Unlike the register path, login is opened with showFragment, which is not given this
            // fragment as a source.
            getParentActivity()?.showFragment(FragmentType.LOGIN)
        }

        binding.pageCloseImageView.setOnClickListener {
            getParentActivity()?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        const val TAG: String = "FirstUsePage"

        @JvmStatic
        fun newInstance(): FirstUseFragment {
            return FirstUseFragment()
        }
    }

    /**
     * Each `context ?: return` leaves the whole method, not just the current block. A detached
     * fragment therefore keeps only the styling applied up to that point.
     */
    private fun setStyleSetting() {
        getParentActivity()
            ?.loginStyleSetting
            ?.let { style ->
                //check is default or customize style
                if (style.isDefault) {
                    return
                }

                //fragment background
                binding.firstUseContainerConstraintLayout.setBackgroundResource(style.firstUseBackgroundResId)

                //top logo
                binding.signInTopInclude.signInCustomTopImageView.setImageResource(style.firstUseTopLogoImg)

                //request account button
                binding.goToRegistryButton.let { button ->
                    //request account button background
                    val requestButtonBackground =
                        Tools.getRequestButtonBackground(
                            context ?: return,
                            style.firstUseButtonStyleSetting
                        )
                    button.background = requestButtonBackground
                    //button text color
                    val textColor = Tools.getRequestButtonTextColor(
                        context ?: return,
                        style.firstUseButtonStyleSetting
                    )
                    button.setTextColor(textColor)
                }
                //have account text color

                binding.hasAccountInfoTextView.let { textView ->
                    textView.setTextColor(
                        Tools.getXmlColorResource(
                            style.firstUseHasAccountTextColor,
                            context ?: return
                        )
                    )
                }

                // The close icon is only made visible and given its drawable here. When closing is
                // not allowed, its visibility stays as the layout defines it.
                if (style.firstUseCanClose) {
                    binding.pageCloseImageView.visibility = View.VISIBLE
                    binding.pageCloseImageView.setImageResource(style.firstUsePageCloseIconDrawable)
                }
            }
    }
}
