/*
 * Wraps the password update layout. Either inflate overload builds the view tree and passes its
 * root to bind, which finds the two FormEditText fields and the submit Button below it and stores
 * them in final fields, so callers reach each view without further lookups. If any of the three
 * ids is absent, bind throws a NullPointerException naming it, so no binding is ever left partly
 * filled.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentPasswordUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FormEditText confirmPassword;

  @NonNull
  public final FormEditText password;

  @NonNull
  public final Button submitUpdatePassword;

  private FragmentPasswordUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull FormEditText confirmPassword, @NonNull FormEditText password,
      @NonNull Button submitUpdatePassword) {
    this.rootView = rootView;
    this.confirmPassword = confirmPassword;
    this.password = password;
    this.submitUpdatePassword = submitUpdatePassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, and attachToParent true needs a non-null parent because addView is
    // called on it.
    View root = inflater.inflate(R.layout.fragment_password_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordUpdateBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.confirm_password;
      FormEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first absent view: if confirm_password is found
      // but password is not, id holds R.id.password at the break and that name goes into the
      // message.
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.password;
      FormEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.submit_update_password;
      Button submitUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (submitUpdatePassword == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, after all
      // three lookups have already succeeded.
      return new FragmentPasswordUpdateBinding((LinearLayout) rootView, confirmPassword, password,
          submitUpdatePassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
