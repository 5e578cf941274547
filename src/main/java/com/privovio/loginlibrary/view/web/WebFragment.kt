/*
 * Loads a URL into a WebView under a toolbar. newInstance stores the URL and title as arguments,
 * and onViewCreated reads them back. The view binding is kept only for the lifetime of the view.
 */
package com.privovio.loginlibrary.view.web

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privovio.loginlibrary.databinding.FragmentWebLoginlibraryBinding
import com.privovio.loginlibrary.extension.setToolbar

/**
 * Shows a web page (the privacy policy, the terms) under a toolbar with its title.
 */
class WebFragment : Fragment() {
    private var _binding: FragmentWebLoginlibraryBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentWebLoginlibraryBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without loading if the binding is already gone.
        val binding = _binding ?: return
        (activity as? AppCompatActivity)?.setToolbar(
            arguments?.getString(TITLE_KEY).orEmpty(),
            binding.toolbarInclude.normalToolbar,
            binding.toolbarInclude.toolbarTitleTextView
        )
        // With a WebViewClient set, links followed in the page load inside this WebView instead of
        // opening another app.
        binding.showUrlWebView.webViewClient = WebViewClient()
        // With no arguments or no URL, an empty string is loaded.
        binding.showUrlWebView.loadUrl(arguments?.getString(URL_KEY).orEmpty())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view and WebView are not held.
        _binding = null
    }

    companion object {
        private const val URL_KEY = "web_url"
        private const val TITLE_KEY = "web_title"

        fun newInstance(url: String, title: String): WebFragment =
            WebFragment().apply { arguments = bundleOf(URL_KEY to url, TITLE_KEY to title) }
    }
}
