/*
 * Loads the account page, whose address comes from a string resource, into a WebView with
 * JavaScript turned on.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.ralsato.R;
import com.ralsato.databinding.ActivityWebviewBinding;
import com.ralsato.ui.BaseFragment;

/** The parent's Gabb account page, where a plan is chosen for the watch before pairing goes on. */
public class WebViewActivePlan extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ActivityWebviewBinding binding = ActivityWebviewBinding.inflate(inflater, container, false);
        // JavaScript is off by default in a WebView.
        binding.webviewPage.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView instead of handing them to
        // a browser app.
        binding.webviewPage.setWebViewClient(new WebViewClient());
        binding.webviewPage.loadUrl(getString(R.string.url_account_login));
        return binding.getRoot();
    }
}
