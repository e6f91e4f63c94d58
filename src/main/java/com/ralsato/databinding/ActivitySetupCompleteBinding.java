/*
 * Gives typed access to the views of the activity_setup_complete layout through seven final
 * fields. Either inflate overload inflates the layout and passes its root to bind. bind finds each
 * child by id in a fixed order and calls the private constructor only when every child is found. A
 * missing child ends binding with a NullPointerException that names the id, so a layout that loses
 * an id fails at bind time rather than at first use.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivitySetupCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout AddToContactsLayout;

  @NonNull
  public final TextView TextviewSubTitle;

  @NonNull
  public final TextView TextviewTitle;

  @NonNull
  public final TextView addToContactButton;

  @NonNull
  public final TextView addToContactDescription;

  @NonNull
  public final Button buttonStartUsing;

  @NonNull
  public final ImageView completeIv;

  /**
   * Private so that instances come only from bind, after each reference has been checked for null.
   */
  private ActivitySetupCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout AddToContactsLayout, @NonNull TextView TextviewSubTitle,
      @NonNull TextView TextviewTitle, @NonNull TextView addToContactButton,
      @NonNull TextView addToContactDescription, @NonNull Button buttonStartUsing,
      @NonNull ImageView completeIv) {
    this.rootView = rootView;
    this.AddToContactsLayout = AddToContactsLayout;
    this.TextviewSubTitle = TextviewSubTitle;
    this.TextviewTitle = TextviewTitle;
    this.addToContactButton = addToContactButton;
    this.addToContactDescription = addToContactDescription;
    this.buttonStartUsing = buttonStartUsing;
    this.completeIv = completeIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetupCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetupCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, so the inflater uses parent only
    // to build layout params. The addView below does the attach, and bind runs on the same root
    // either way.
    View root = inflater.inflate(R.layout.activity_setup_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetupCompleteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so the error can name its id.
    int id;
    missingId: {
      id = R.id.AddToContactsLayout;
      // findChildViewById returns null when no view under the root has this id. Its generic return
      // is cast to LinearLayout at this assignment, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      LinearLayout AddToContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (AddToContactsLayout == null) {
        break missingId;
      }

      id = R.id.Textview_SubTitle;
      TextView TextviewSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextviewSubTitle == null) {
        break missingId;
      }

      id = R.id.Textview_Title;
      TextView TextviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextviewTitle == null) {
        break missingId;
      }

      id = R.id.addToContactButton;
      TextView addToContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addToContactButton == null) {
        break missingId;
      }

      id = R.id.addToContactDescription;
      TextView addToContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (addToContactDescription == null) {
        break missingId;
      }

      id = R.id.button_StartUsing;
      Button buttonStartUsing = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartUsing == null) {
        break missingId;
      }

      id = R.id.complete_iv;
      ImageView completeIv = ViewBindings.findChildViewById(rootView, id);
      if (completeIv == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ActivitySetupCompleteBinding((RelativeLayout) rootView, AddToContactsLayout,
          TextviewSubTitle, TextviewTitle, addToContactButton, addToContactDescription,
          buttonStartUsing, completeIv);
    }
    // id still holds the first lookup that failed, in the order above. If both Textview_SubTitle
    // and complete_iv were missing, the message names only Textview_SubTitle. getResourceName
    // gives the symbolic package:type/entry name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
