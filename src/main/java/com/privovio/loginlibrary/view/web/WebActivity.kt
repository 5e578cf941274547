/*
 * Shows one web page in a fragment. Callers build the launch intent with createIntent, which
 * stores the URL and title as extras. onCreate reads them back into fields, then showWebFragment
 * passes them to WebFragment inside the container view. The toolbar's home button is treated as
 * back navigation.
 */
package com.privovio.loginlibrary.view.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.privovio.loginlibrary.R
import com.privovio.loginlibrary.databinding.ActivityWebLoginlibraryBinding

internal class WebActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_URL = "URL"
        private const val EXTRA_TITLE = "TITLE"

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String) =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
    }

    private lateinit var binding: ActivityWebLoginlibraryBinding
    private var url: String = ""
    private var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebLoginlibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty string, so WebFragment.newInstance always receives
        // non-null values.
        url = intent.getStringExtra(EXTRA_URL).orEmpty()
        title = intent.getStringExtra(EXTRA_TITLE).orEmpty()
        // savedInstanceState is not checked, so a recreated activity replaces any restored
        // fragment with a fresh one built from the same extras.
        showWebFragment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the toolbar's up arrow; returning true marks the click as handled.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun showWebFragment() {
        val webFragment = WebFragment.newInstance(url, title)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.container_fragmentContainerView, webFragment)
        transaction.commit()
    }
}
