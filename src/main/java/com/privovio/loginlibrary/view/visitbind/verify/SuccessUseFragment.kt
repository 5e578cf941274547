/*
 * Shows that guest binding succeeded. It fills in the toolbar title and the masked number from its
 * arguments, which newInstance stores under private keys. The button returns the plain cellphone
 * to the calling activity as RESULT_OK and closes it. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.VisitBindingHelper
import com.privovio.loginlibrary.databinding.VisitBindFragmentSuccessUseBinding
import com.privovio.loginlibrary.extension.setToolbar

/**
 * The last page of guest binding: the number is bound; its button returns the number to the host.
 */
class SuccessUseFragment : Fragment() {
    /**
     * Non-null only while the view exists.
     */
    private var _binding: VisitBindFragmentSuccessUseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VisitBindFragmentSuccessUseBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without wiring anything if the binding is already gone.
        val binding = _binding ?: return
        // requireArguments throws if the fragment was not made through newInstance or otherwise
        // given arguments.
        val args = requireArguments()
        // A missing cellphone becomes an empty string, so the result intent is still built.
        val cellphone = args.getString(CELLPHONE_KEY).orEmpty()
        (activity as? AppCompatActivity)?.setToolbar(
            args.getString(TITLE_KEY).orEmpty(),
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView,
            false
        )
        // The success text and the masked number are joined by a line break.
        binding.verifySuccessTextView.text =
            "${getString(R.string.visit_bind_registry_success_text)}\n${args.getString(MOBILE_BLUR_KEY).orEmpty()}"
        binding.successStartButton.setOnClickListener {
            // The result carries the plain cellphone argument, not the masked one.
            activity?.setResult(Activity.RESULT_OK, VisitBindingHelper.createSuccessDataIntent(cellphone))
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view.
        _binding = null
    }

    companion object {
        private const val CELLPHONE_KEY = "success_use_cellphone"
        private const val MOBILE_BLUR_KEY = "success_use_mobile_blur"
        private const val TITLE_KEY = "success_use_title"

        /**
         * The only place that sets the argument keys read in onViewCreated.
         */
        fun newInstance(cellphone: String, mobileBlur: String, title: String): SuccessUseFragment =
            SuccessUseFragment().apply {
                arguments = bundleOf(CELLPHONE_KEY to cellphone, MOBILE_BLUR_KEY to mobileBlur, TITLE_KEY to title)
            }
    }
}
