/*
 * Ties the terms screen layout to typed fields for a LinearLayout, accept and decline Buttons and
 * a WebView under a RelativeLayout root. inflate creates the layout and hands its root to bind;
 * bind finds the four children in order, throws naming the first one missing, and otherwise wraps
 * them with the root.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentTermsOfServicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final Button tosAcceptBtn;

  @NonNull
  public final Button tosDeclineBtn;

  @NonNull
  public final WebView webView;

  private FragmentTermsOfServicesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull Button tosAcceptBtn, @NonNull Button tosDeclineBtn,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.tosAcceptBtn = tosAcceptBtn;
    this.tosDeclineBtn = tosDeclineBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes have no container to apply
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value while a given parent still supplies its
    // layout params; attaching is done below only on request, with parent then required.
    View root = inflater.inflate(R.layout.fragment_terms_of_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfServicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run buttons, tos_accept_btn, tos_decline_btn, web_view, and that order decides
      // which id is reported when several are missing.
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.tos_accept_btn;
      Button tosAcceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (tosAcceptBtn == null) {
        break missingId;
      }

      id = R.id.tos_decline_btn;
      Button tosDeclineBtn = ViewBindings.findChildViewById(rootView, id);
      if (tosDeclineBtn == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The WebView is located here like any other view; bind leaves its content and settings
      // unchanged.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root passed to bind must be a
      // RelativeLayout for this cast to succeed.
      return new FragmentTermsOfServicesBinding((RelativeLayout) rootView, buttons, tosAcceptBtn,
          tosDeclineBtn, webView);
    }
    // id names the view whose lookup failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
