/*
 * Binds the accept-terms fragment layout, a RelativeLayout root holding a button and a WebView.
 * inflate builds the view tree and passes its root to bind. bind looks up both views by id and
 * returns them in one object, or throws naming the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentAcceptTermsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptTermsButton;

  /**
   * A WebView, so creating this binding inflates a WebView along with the rest of the layout.
   */
  @NonNull
  public final WebView acceptTermsWebView;

  /**
   * Private; bind calls it only after both lookups have found their views.
   */
  private FragmentAcceptTermsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button acceptTermsButton, @NonNull WebView acceptTermsWebView) {
    this.rootView = rootView;
    this.acceptTermsButton = acceptTermsButton;
    this.acceptTermsWebView = acceptTermsWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAcceptTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated root rather than parent.
    View root = inflater.inflate(R.layout.fragment_accept_terms, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAcceptTermsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the error path can name the first missing view.
    int id;
    // Success returns from inside this block; a break leads to the throw with id naming the
    // failing view.
    missingId: {
      id = com.gabbwireless.mygabb.R.id.accept_terms_button;
      Button acceptTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsButton == null) {
        break missingId;
      }

      id = com.gabbwireless.mygabb.R.id.accept_terms_web_view;
      WebView acceptTermsWebView = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsWebView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentAcceptTermsBinding((RelativeLayout) rootView, acceptTermsButton,
          acceptTermsWebView);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
