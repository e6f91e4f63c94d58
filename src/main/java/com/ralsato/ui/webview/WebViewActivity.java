/*
 * Sets its layout, turns on JavaScript, and loads the URL passed in the intent extra.
 */
package com.ralsato.ui.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.ralsato.databinding.ActivityWebviewBinding;
import com.ralsato.ui.BaseActivity;

/**
 * In-app browser: shows the page of the extra "app.webview.url".
 */
public class WebViewActivity extends BaseActivity {

    public static final String EXTRA_URL = "app.webview.url";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.webviewPage.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to another app.
        binding.webviewPage.setWebViewClient(new WebViewClient());
        binding.webviewPage.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
