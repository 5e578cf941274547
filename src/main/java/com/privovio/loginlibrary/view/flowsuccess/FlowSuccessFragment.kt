/*
 * Shows the success page that ends a flow, with a title, a message and a complete button that
 * starts login through the host's login module. The newInstance arguments, or the saved state
 * after recreation, carry a Koin qualifier, an inner bundle and a page title. saveToViewModel
 * reads both sources with the same keys, picks the view model and hands it the inner bundle.
 * onSaveInstanceState writes those three values back, so a recreated fragment resolves the same
 * view model definition. The texts are string resources chosen by the view model, and a
 * non-default verify code style restyles the page.
 */
package com.privovio.loginlibrary.view.flowsuccess

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.databinding.FragmentSuccessUseLoginlibraryBinding
import com.privovio.loginlibrary.util.LoginLibraryCommandMethod
import com.privovio.loginlibrary.util.Tools
import com.privovio.loginlibrary.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named

class FlowSuccessFragment : BaseFragment() {
    private var _binding: FragmentSuccessUseLoginlibraryBinding? = null

    private val binding get() = _binding!!

    /**
     * Kept as a field so onSaveInstanceState can write it back; an empty value selects the default
     * view model.
     */
    private var qualifier: String = ""

    private lateinit var viewModel: FlowSuccessViewModel

    /**
     * Stays empty unless a title is found; a missing key leaves the previous value in place.
     */
    private var pageTitle: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null state means first creation, so the newInstance arguments are read; otherwise the
        // values written by onSaveInstanceState are used.
        if (savedInstanceState == null) {
            initData(arguments)
        } else {
            restoreDataFromBundle(savedInstanceState)
        }
    }

    private fun initData(bundle: Bundle?) {
        saveToViewModel(bundle)
    }

    private fun restoreDataFromBundle(bundle: Bundle?) {
        saveToViewModel(bundle)
    }

    private fun saveToViewModel(bundle: Bundle?) {
        // A missing bundle and a missing key both end as an empty string. For example, arguments
        // without ARG_QUALIFIER give the qualifier "" and so the default definition.
        qualifier = bundle?.getString(ARG_QUALIFIER, "").orEmpty()
        // a blank qualifier resolves the default view model definition
        viewModel = if (qualifier.isBlank()) {
            getViewModel<FlowSuccessViewModel>()
        } else {
            getViewModel<FlowSuccessViewModel>(qualifier = named(qualifier))
        }
        // setBundle is only called when an inner bundle is present.
        bundle?.getBundle(ARG_BUNDLE)?.let {
            viewModel.setBundle(it)
        }
        bundle?.getString(ARG_PAGE_TITLE)?.let {
            pageTitle = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSuccessUseLoginlibraryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(ARG_QUALIFIER, qualifier)
        // The inner bundle is copied from the original arguments rather than read from the view
        // model, so the saved state holds the bundle first supplied.
        outState.putBundle(ARG_BUNDLE, arguments?.getBundle(ARG_BUNDLE))
        outState.putString(ARG_PAGE_TITLE, pageTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // 設定標題
        LoginLibraryCommandMethod.setToolbar(
            pageTitle,
            getParentActivity() as AppCompatActivity?,
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView,
            false
        )

        // Runs each time the view is created, including after recreation, not only on first
        // creation.
        getParentActivity()?.setBackPressedFlag(false)

        // The view model supplies string resource ids, which are resolved here against the
        // fragment's resources.
        setTextFromViewModel()

        setStyleSetting()
        // Each tap first runs setModuleUiResponse and only then starts login with the host's
        // module.
        binding.completeButton.setOnClickListener {
            setModuleUiResponse()

            // If the parent activity is gone, there is no module and no login starts.
            getParentActivity()?.loginModule?.let { viewModel.loginBy(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setTextFromViewModel() {
        binding.completeButton.text = getString(viewModel.completeButtonText)
        binding.flowSuccessTextView.text = getString(viewModel.flowSuccessText)
    }

    /**
     * requireContext throws when the fragment is not attached; this method is called from
     * onViewCreated, where it is attached. The `return` for a default style leaves the whole
     * method, keeping the layout's own look.
     */
    private fun setStyleSetting() {
        getParentActivity()
            ?.verifyCodeStyleSetting
            ?.let { style ->
                //check is default or customize style
                if (style.isDefault) {
                    return
                }
                //background color
                binding.successUsePageConstraintLayout.setBackgroundResource(style.backgroundColor)
                //verify success image
                binding.verifySuccessImageView.setImageResource(style.verifySuccessImage)
                //info text title
                binding.flowSuccessTextView.let { textView ->
                    textView.setTextColor(
                        Tools.getXmlColorResource(
                            style.verifySuccessInfoTextColor,
                            requireContext()
                        )
                    )
                }
                //button
                binding.completeButton.let { button ->
                    //background
                    val buttonBackground = Tools.getRequestButtonBackground(
                        requireContext(),
                        style.successAndUseAppButtonStyleSetting
                    )
                    button.background = buttonBackground
                    //text color
                    val textColor = Tools.getCanActiveButtonTextColor(
                        requireContext(),
                        style.successAndUseAppButtonStyleSetting
                    )
                    button.setTextColor(textColor)
                }
            }
    }

    companion object {
        const val TAG = "SignUpSuccessFragment"

        private const val ARG_QUALIFIER = "argument_qualifier"
        private const val ARG_BUNDLE = "argument_bundle"
        private const val ARG_PAGE_TITLE = "argument_pageTitle"

        /**
         * Typed as Fragment. The three values become the arguments that onCreate reads when there
         * is no saved state.
         */
        fun newInstance(qualifier: String, pageTitle: String, bundle: Bundle): Fragment {
            return FlowSuccessFragment().apply {
                arguments = bundleOf(
                    ARG_QUALIFIER to qualifier,
                    ARG_BUNDLE to bundle,
                    ARG_PAGE_TITLE to pageTitle
                )
            }
        }
    }
}
