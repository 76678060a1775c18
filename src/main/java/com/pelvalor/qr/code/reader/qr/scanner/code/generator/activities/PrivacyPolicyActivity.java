/*
 * Loads a page packaged in the app's assets into the layout's WebView when the screen is created.
 * No WebViewClient is set here.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities;

import android.os.Bundle;

import app.databinding.WebViewBinding;
import app.tabs.BaseInjectedActivity;

/**
 * Shows the privacy policy, a plain page shipped with the app (assets/privacy_policy.html).
 */
public final class PrivacyPolicyActivity extends BaseInjectedActivity {
    public static final String POLICY_URL = "file:///android_asset/privacy_policy.html";

    public WebViewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.loadUrl(POLICY_URL);
    }
}
