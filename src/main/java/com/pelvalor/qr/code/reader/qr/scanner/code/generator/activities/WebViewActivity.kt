package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities

import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.databinding.WebViewBinding

/**
 * Shows a web page inside the app. The "webtext" extra is either a URL (ResultScanActivity's open
 * action) or URL-encoded text (its web search action), which is searched for on the web.
 */
class WebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Links open in this view rather than in another app.
        binding.webView.webViewClient = WebViewClient()
        val text = intent.getStringExtra("webtext").orEmpty()
        binding.webView.loadUrl(if (URLUtil.isNetworkUrl(text)) text else "https://www.google.com/search?q=$text")
    }
}
