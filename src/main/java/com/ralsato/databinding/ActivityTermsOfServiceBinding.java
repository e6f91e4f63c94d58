/*
 * Gives typed access to the activity_terms_of_service layout, which holds a Button and a WebView.
 * inflate inflates the layout and calls bind, which finds the button and then the web view. It
 * returns a binding only if both exist and throws a NullPointerException naming the first missing
 * id otherwise.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so the layout must start with one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button tosAcceptBtn;

  @NonNull
  public final WebView webView;

  private ActivityTermsOfServiceBinding(@NonNull LinearLayout rootView,
      @NonNull Button tosAcceptBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.tosAcceptBtn = tosAcceptBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation plus the optional addView gives bind the layout's root whether or not a
    // parent is used.
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error can name its id.
    int id;
    missingId: {
      id = R.id.tos_accept_btn;
      Button tosAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (tosAcceptBtn == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both lookups returned views, so the binding holds no null field.
      return new ActivityTermsOfServiceBinding((LinearLayout) rootView, tosAcceptBtn, webView);
    }
    // If tos_accept_btn is missing, the WebView is never looked up and the message names
    // tos_accept_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
