/*
 * Gives typed, non-null access to the ten child views of the dialog_login layout, including an
 * email field, a password field, a show-password icon and sign-in and forgot-password buttons.
 * inflate builds the tree and hands the root to bind. bind resolves every id and constructs the
 * binding only when all are present; otherwise it throws, naming the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogLoginBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot; bind casts it to RelativeLayout before storing
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutInput;

  @NonNull
  public final LinearLayout LayoutInputVisible;

  @NonNull
  public final LinearLayout LayoutMain;

  @NonNull
  public final TextView TextViewCreateAccount;

  @NonNull
  public final TextView TextViewLoginError;

  @NonNull
  public final AutoCompleteTextView email;

  @NonNull
  public final Button emailSignInButton;

  @NonNull
  public final Button forgotPasswordButton;

  @NonNull
  public final ImageView imageViewShowPassword;

  @NonNull
  public final EditText password;

  /**
   * Private; instances come only from bind, once every view has been found.
   */
  private DialogLoginBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LayoutInput,
      @NonNull LinearLayout LayoutInputVisible, @NonNull LinearLayout LayoutMain,
      @NonNull TextView TextViewCreateAccount, @NonNull TextView TextViewLoginError,
      @NonNull AutoCompleteTextView email, @NonNull Button emailSignInButton,
      @NonNull Button forgotPasswordButton, @NonNull ImageView imageViewShowPassword,
      @NonNull EditText password) {
    this.rootView = rootView;
    this.LayoutInput = LayoutInput;
    this.LayoutInputVisible = LayoutInputVisible;
    this.LayoutMain = LayoutMain;
    this.TextViewCreateAccount = TextViewCreateAccount;
    this.TextViewLoginError = TextViewLoginError;
    this.email = email;
    this.emailSignInButton = emailSignInButton;
    this.forgotPasswordButton = forgotPasswordButton;
    this.imageViewShowPassword = imageViewShowPassword;
    this.password = password;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent; parent only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_login, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.Layout_input;
      LinearLayout LayoutInput = ViewBindings.findChildViewById(rootView, id);
      if (LayoutInput == null) {
        break missingId;
      }

      id = R.id.Layout_Input_Visible;
      LinearLayout LayoutInputVisible = ViewBindings.findChildViewById(rootView, id);
      if (LayoutInputVisible == null) {
        break missingId;
      }

      id = R.id.Layout_Main;
      LinearLayout LayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMain == null) {
        break missingId;
      }

      id = R.id.TextView_CreateAccount;
      TextView TextViewCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (TextViewCreateAccount == null) {
        break missingId;
      }

      id = R.id.TextView_LoginError;
      TextView TextViewLoginError = ViewBindings.findChildViewById(rootView, id);
      if (TextViewLoginError == null) {
        break missingId;
      }

      id = R.id.email;
      // AutoCompleteTextView extends EditText, but the view under this id must be an
      // AutoCompleteTextView or a subclass; a plain EditText fails the typed assignment with
      // ClassCastException.
      AutoCompleteTextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_sign_in_button;
      Button emailSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (emailSignInButton == null) {
        break missingId;
      }

      id = R.id.forgotPasswordButton;
      Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.imageViewShowPassword;
      ImageView imageViewShowPassword = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShowPassword == null) {
        break missingId;
      }

      id = R.id.password;
      // Typed EditText, so any EditText subclass under the password id is accepted, an
      // AutoCompleteTextView included.
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a RelativeLayout, even
      // if all ten children were found.
      return new DialogLoginBinding((RelativeLayout) rootView, LayoutInput, LayoutInputVisible,
          LayoutMain, TextViewCreateAccount, TextViewLoginError, email, emailSignInButton,
          forgotPasswordButton, imageViewShowPassword, password);
    }
    // Only a break reaches here, so id is the first missing one in the fixed order above. If
    // TextView_LoginError and password are both absent, for example, the message names
    // TextView_LoginError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
