/*
 * Binds the fragment_forgot_password layout, a LinearLayout root holding a back ImageButton, a
 * title RelativeLayout, an email FormEditText and a submit Button. inflate builds the tree, then
 * bind finds the four children by ID in a fixed order. It either returns a binding with all fields
 * set or throws naming the first missing ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final FormEditText resetEmailAddress;

  @NonNull
  public final Button submitResetPassword;

  private FragmentForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull RelativeLayout layoutTitle,
      @NonNull FormEditText resetEmailAddress, @NonNull Button submitResetPassword) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.layoutTitle = layoutTitle;
    this.resetEmailAddress = resetEmailAddress;
    this.submitResetPassword = submitResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters stay unresolved until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so the result is the layout root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so breaking out reports that view. If
    // back_button is missing, no later lookup runs.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.reset_email_address;
      FormEditText resetEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (resetEmailAddress == null) {
        break missingId;
      }

      id = R.id.submit_reset_password;
      Button submitResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (submitResetPassword == null) {
        break missingId;
      }

      // Only reached when all four lookups returned views, and the cast requires rootView to be a
      // LinearLayout.
      return new FragmentForgotPasswordBinding((LinearLayout) rootView, backButton, layoutTitle,
          resetEmailAddress, submitResetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
