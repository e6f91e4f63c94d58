/*
 * Binds the activity_welcome layout, a RelativeLayout root holding three LinearLayout containers
 * and two buttons, and exposes them as non-null final fields. The inflate overloads inflate the
 * layout and pass its root to bind. bind can also be called directly to wrap a root that was
 * inflated elsewhere. bind finds the five children in a fixed order and fails at the first absent
 * one with a NullPointerException carrying that id's resource name.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout welcomeButtonsLayout;

  @NonNull
  public final Button welcomeCreateAccountButton;

  @NonNull
  public final LinearLayout welcomeDemoLayout;

  @NonNull
  public final LinearLayout welcomeDontHaveYet;

  @NonNull
  public final Button welcomeSignInButton;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout welcomeButtonsLayout, @NonNull Button welcomeCreateAccountButton,
      @NonNull LinearLayout welcomeDemoLayout, @NonNull LinearLayout welcomeDontHaveYet,
      @NonNull Button welcomeSignInButton) {
    this.rootView = rootView;
    this.welcomeButtonsLayout = welcomeButtonsLayout;
    this.welcomeCreateAccountButton = welcomeCreateAccountButton;
    this.welcomeDemoLayout = welcomeDemoLayout;
    this.welcomeDontHaveYet = welcomeDontHaveYet;
    this.welcomeSignInButton = welcomeSignInButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the parent's layout
    // params while this method handles the attachment; a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if welcome_demo_layout and welcome_sign_in_button are both absent, the break
    // happens at welcome_demo_layout, so only that name appears in the message.
    missingId: {
      id = R.id.welcome_buttons_layout;
      LinearLayout welcomeButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeButtonsLayout == null) {
        break missingId;
      }

      id = R.id.welcome_create_account_button;
      Button welcomeCreateAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeCreateAccountButton == null) {
        break missingId;
      }

      id = R.id.welcome_demo_layout;
      LinearLayout welcomeDemoLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDemoLayout == null) {
        break missingId;
      }

      id = R.id.welcome_dont_have_yet;
      LinearLayout welcomeDontHaveYet = ViewBindings.findChildViewById(rootView, id);
      if (welcomeDontHaveYet == null) {
        break missingId;
      }

      id = R.id.welcome_sign_in_button;
      Button welcomeSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSignInButton == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, welcomeButtonsLayout,
          welcomeCreateAccountButton, welcomeDemoLayout, welcomeDontHaveYet, welcomeSignInButton);
    }
    // id holds the lookup that returned null just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
