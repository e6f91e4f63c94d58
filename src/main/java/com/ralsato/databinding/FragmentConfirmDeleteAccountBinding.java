/*
 * Binds the account-deletion confirmation layout, rooted at a ScrollView. It holds three
 * LinearLayout containers, an inner ConstraintLayout, header, title and message text, a checkbox,
 * a delete button and a cancel control. inflate turns the layout resource into a view tree and
 * always hands its root to bind. bind resolves all ten ids in turn and only then builds the
 * holder. A missing id makes bind throw, naming the first view not found.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentConfirmDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout LayoutMessage1;

  @NonNull
  public final LinearLayout LayoutWarning;

  @NonNull
  public final LinearLayout LinearLayoutMessage;

  @NonNull
  public final ConstraintLayout appSettingsContent;

  /**
   * cancelButton is typed as a TextView, not a Button, so only TextView APIs are available through
   * this field.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final Button deleteAccountButton;

  @NonNull
  public final CheckBox deleteAccountCheckbox;

  @NonNull
  public final TextView deleteAccountHeader;

  @NonNull
  public final TextView deleteAccountInfoTitle;

  @NonNull
  public final TextView deleteAccountMessage;

  /**
   * Private; bind is the sole caller and passes in every view already checked non-null.
   */
  private FragmentConfirmDeleteAccountBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout LayoutMessage1, @NonNull LinearLayout LayoutWarning,
      @NonNull LinearLayout LinearLayoutMessage, @NonNull ConstraintLayout appSettingsContent,
      @NonNull TextView cancelButton, @NonNull Button deleteAccountButton,
      @NonNull CheckBox deleteAccountCheckbox, @NonNull TextView deleteAccountHeader,
      @NonNull TextView deleteAccountInfoTitle, @NonNull TextView deleteAccountMessage) {
    this.rootView = rootView;
    this.LayoutMessage1 = LayoutMessage1;
    this.LayoutWarning = LayoutWarning;
    this.LinearLayoutMessage = LinearLayoutMessage;
    this.appSettingsContent = appSettingsContent;
    this.cancelButton = cancelButton;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountCheckbox = deleteAccountCheckbox;
    this.deleteAccountHeader = deleteAccountHeader;
    this.deleteAccountInfoTitle = deleteAccountInfoTitle;
    this.deleteAccountMessage = deleteAccountMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the caller places getRoot() in a container.
   */
  @NonNull
  public static FragmentConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this call returns the inflated ScrollView rather than parent. When parent
    // is given it only supplies layout params, and addView attaches the root afterwards if asked.
    View root = inflater.inflate(R.layout.fragment_confirm_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDeleteAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.Layout_Message1;
      LinearLayout LayoutMessage1 = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMessage1 == null) {
        break missingId;
      }

      id = R.id.Layout_Warning;
      LinearLayout LayoutWarning = ViewBindings.findChildViewById(rootView, id);
      if (LayoutWarning == null) {
        break missingId;
      }

      id = R.id.LinearLayout_message;
      LinearLayout LinearLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutMessage == null) {
        break missingId;
      }

      id = R.id.app_settings_content;
      // appSettingsContent is typed ConstraintLayout; a view with this id of another type fails at
      // this assignment with ClassCastException.
      ConstraintLayout appSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (appSettingsContent == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      Button deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      // Lookups follow declaration order, so with both delete_account_checkbox and
      // delete_account_message absent, the exception names delete_account_checkbox.
      id = R.id.delete_account_checkbox;
      CheckBox deleteAccountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountCheckbox == null) {
        break missingId;
      }

      id = R.id.delete_account_header;
      TextView deleteAccountHeader = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountHeader == null) {
        break missingId;
      }

      id = R.id.delete_account_info_title;
      TextView deleteAccountInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountInfoTitle == null) {
        break missingId;
      }

      id = R.id.delete_account_message;
      TextView deleteAccountMessage = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountMessage == null) {
        break missingId;
      }

      // All ten views were found. The root must be a ScrollView, the type getRoot returns, or the
      // cast throws ClassCastException.
      return new FragmentConfirmDeleteAccountBinding((ScrollView) rootView, LayoutMessage1,
          LayoutWarning, LinearLayoutMessage, appSettingsContent, cancelButton, deleteAccountButton,
          deleteAccountCheckbox, deleteAccountHeader, deleteAccountInfoTitle, deleteAccountMessage);
    }
    // id still holds the failing resource, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
