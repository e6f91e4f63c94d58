/*
 * Holds typed references to thirteen views of the fragment_support layout, whose root is a
 * ScrollView rather than the RelativeLayout used by the other bindings. The inflate overloads
 * inflate that layout and hand its root to bind. bind finds each view by id in field order and
 * builds the binding only when all are found. The first absent id ends the search with a
 * NullPointerException naming that resource. Fields include Material TextInputLayout and
 * TextInputEditText alongside plain widgets, and all are final after construction.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;

public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the root to it. getRoot returns the same type, so
   * callers get a ScrollView without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ClearLog;

  @NonNull
  public final TextView SendLog;

  @NonNull
  public final CheckBox activateRepeatingTasks;

  @NonNull
  public final TextView supportAppVersion;

  @NonNull
  public final TextView supportContactHeader;

  @NonNull
  public final TextInputEditText supportContactInput;

  @NonNull
  public final TextInputLayout supportContactInputLayout;

  @NonNull
  public final Button supportContactSubmitBtn;

  @NonNull
  public final TextView supportContactTitle;

  @NonNull
  public final Button supportCustomerBtn;

  @NonNull
  public final TextView supportPrivacyBtn;

  @NonNull
  public final Button supportSearchBtn;

  @NonNull
  public final TextView supportTosBtn;

  /**
   * Only bind reaches this constructor, after every lookup has returned a view.
   */
  private FragmentSupportBinding(@NonNull ScrollView rootView, @NonNull TextView ClearLog,
      @NonNull TextView SendLog, @NonNull CheckBox activateRepeatingTasks,
      @NonNull TextView supportAppVersion, @NonNull TextView supportContactHeader,
      @NonNull TextInputEditText supportContactInput,
      @NonNull TextInputLayout supportContactInputLayout,
      @NonNull Button supportContactSubmitBtn, @NonNull TextView supportContactTitle,
      @NonNull Button supportCustomerBtn, @NonNull TextView supportPrivacyBtn,
      @NonNull Button supportSearchBtn, @NonNull TextView supportTosBtn) {
    this.rootView = rootView;
    this.ClearLog = ClearLog;
    this.SendLog = SendLog;
    this.activateRepeatingTasks = activateRepeatingTasks;
    this.supportAppVersion = supportAppVersion;
    this.supportContactHeader = supportContactHeader;
    this.supportContactInput = supportContactInput;
    this.supportContactInputLayout = supportContactInputLayout;
    this.supportContactSubmitBtn = supportContactSubmitBtn;
    this.supportContactTitle = supportContactTitle;
    this.supportCustomerBtn = supportCustomerBtn;
    this.supportPrivacyBtn = supportPrivacyBtn;
    this.supportSearchBtn = supportSearchBtn;
    this.supportTosBtn = supportTosBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it create the root's layout params, while
    // inflate still returns the root that bind needs.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the lookup in progress. For example, when support_contact_input_layout is missing,
    // id equals that id at the break, the six later lookups are skipped and the exception names
    // it.
    missingId: {
      id = R.id.ClearLog;
      TextView ClearLog = ViewBindings.findChildViewById(rootView, id);
      if (ClearLog == null) {
        break missingId;
      }

      id = R.id.SendLog;
      TextView SendLog = ViewBindings.findChildViewById(rootView, id);
      if (SendLog == null) {
        break missingId;
      }

      id = R.id.activate_repeating_tasks;
      CheckBox activateRepeatingTasks = ViewBindings.findChildViewById(rootView, id);
      if (activateRepeatingTasks == null) {
        break missingId;
      }

      id = R.id.support_app_version;
      TextView supportAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (supportAppVersion == null) {
        break missingId;
      }

      id = R.id.support_contact_header;
      TextView supportContactHeader = ViewBindings.findChildViewById(rootView, id);
      if (supportContactHeader == null) {
        break missingId;
      }

      id = R.id.support_contact_input;
      // The lookup's generic return type adapts to each declared type. A view of the wrong class
      // under this id would therefore fail with ClassCastException at this assignment rather than
      // return null.
      TextInputEditText supportContactInput = ViewBindings.findChildViewById(rootView, id);
      if (supportContactInput == null) {
        break missingId;
      }

      id = R.id.support_contact_input_layout;
      TextInputLayout supportContactInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportContactInputLayout == null) {
        break missingId;
      }

      id = R.id.support_contact_submit_btn;
      Button supportContactSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportContactSubmitBtn == null) {
        break missingId;
      }

      id = R.id.support_contact_title;
      TextView supportContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (supportContactTitle == null) {
        break missingId;
      }

      id = R.id.support_customer_btn;
      Button supportCustomerBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportCustomerBtn == null) {
        break missingId;
      }

      id = R.id.support_privacy_btn;
      TextView supportPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.support_search_btn;
      Button supportSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportSearchBtn == null) {
        break missingId;
      }

      id = R.id.support_tos_btn;
      TextView supportTosBtn = ViewBindings.findChildViewById(rootView, id);
      if (supportTosBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist. A root other than a ScrollView throws
      // ClassCastException at this cast.
      return new FragmentSupportBinding((ScrollView) rootView, ClearLog, SendLog,
          activateRepeatingTasks, supportAppVersion, supportContactHeader, supportContactInput,
          supportContactInputLayout, supportContactSubmitBtn, supportContactTitle,
          supportCustomerBtn, supportPrivacyBtn, supportSearchBtn, supportTosBtn);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
