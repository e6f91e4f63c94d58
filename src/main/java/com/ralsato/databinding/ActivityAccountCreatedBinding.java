/*
 * Binds the activity_account_created layout to typed fields: a RelativeLayout root with a user
 * image, a title band, and welcome, email, full-name and phone texts. It also binds an add button
 * and a separator view. inflate builds the tree and attaches it when asked, then bind looks up all
 * eight children by id in a fixed order. bind either returns a complete instance or throws, naming
 * the first id it could not find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityAccountCreatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names keep the capitalisation of their ids with underscores dropped; for example,
   * R.id.Textview_Email becomes TextviewEmail. Renaming an id in the layout therefore changes the
   * field name callers must use.
   */
  @NonNull
  public final ImageView ImageUser;

  @NonNull
  public final LinearLayout LayoutTitleBand;

  @NonNull
  public final TextView TextViewWelcome;

  @NonNull
  public final TextView TextviewEmail;

  @NonNull
  public final TextView TextviewFullName;

  @NonNull
  public final TextView TextviewPhone;

  @NonNull
  public final Button buttonAddWatch;

  /**
   * Held as a plain View, so a view of any type can carry the sep id without a cast failure.
   */
  @NonNull
  public final View sep;

  /**
   * Private, with bind as the only caller, so every argument is already non-null.
   */
  private ActivityAccountCreatedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageUser, @NonNull LinearLayout LayoutTitleBand,
      @NonNull TextView TextViewWelcome, @NonNull TextView TextviewEmail,
      @NonNull TextView TextviewFullName, @NonNull TextView TextviewPhone,
      @NonNull Button buttonAddWatch, @NonNull View sep) {
    this.rootView = rootView;
    this.ImageUser = ImageUser;
    this.LayoutTitleBand = LayoutTitleBand;
    this.TextViewWelcome = TextViewWelcome;
    this.TextviewEmail = TextviewEmail;
    this.TextviewFullName = TextviewFullName;
    this.TextviewPhone = TextviewPhone;
    this.buttonAddWatch = buttonAddWatch;
    this.sep = sep;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the addView below does the attaching, so the
    // value handed to bind is the layout root itself.
    View root = inflater.inflate(R.layout.activity_account_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCreatedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in the order written, which puts ids starting with capitals first. For example,
      // if both Textview_Phone and sep are absent, the message names Textview_Phone.
      id = R.id.ImageUser;
      ImageView ImageUser = ViewBindings.findChildViewById(rootView, id);
      if (ImageUser == null) {
        break missingId;
      }

      id = R.id.Layout_title_band;
      LinearLayout LayoutTitleBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitleBand == null) {
        break missingId;
      }

      id = R.id.TextView_Welcome;
      TextView TextViewWelcome = ViewBindings.findChildViewById(rootView, id);
      if (TextViewWelcome == null) {
        break missingId;
      }

      id = R.id.Textview_Email;
      TextView TextviewEmail = ViewBindings.findChildViewById(rootView, id);
      if (TextviewEmail == null) {
        break missingId;
      }

      id = R.id.Textview_FullName;
      TextView TextviewFullName = ViewBindings.findChildViewById(rootView, id);
      if (TextviewFullName == null) {
        break missingId;
      }

      id = R.id.Textview_Phone;
      TextView TextviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (TextviewPhone == null) {
        break missingId;
      }

      id = R.id.button_AddWatch;
      Button buttonAddWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddWatch == null) {
        break missingId;
      }

      id = R.id.sep;
      View sep = ViewBindings.findChildViewById(rootView, id);
      if (sep == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException here, even after every child was found.
      return new ActivityAccountCreatedBinding((RelativeLayout) rootView, ImageUser,
          LayoutTitleBand, TextViewWelcome, TextviewEmail, TextviewFullName, TextviewPhone,
          buttonAddWatch, sep);
    }
    // getResourceName converts the id left by the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
