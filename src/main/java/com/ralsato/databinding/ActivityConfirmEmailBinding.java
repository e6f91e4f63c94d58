/*
 * Binds the activity_confirm_email layout by finding eleven required views under its
 * RelativeLayout root and storing them in final fields. Ten are plain widgets; the toolbar_layout
 * child is found as a plain View and passed to ViewToolbarBinding.bind, and that nested binding is
 * what the toolbarLayout field holds. Both inflate overloads inflate and then call bind, so every
 * route checks all views in one fixed order, and the first missing one stops the lookups and is
 * named in the thrown exception.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityConfirmEmailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityBackArrow;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final TextView confimEmail;

  @NonNull
  public final ImageView createExit;

  @NonNull
  public final ConstraintLayout layoutAbovePhone;

  @NonNull
  public final RelativeLayout layoutInfos;

  /**
   * A ProgressBar, while the field named progress below holds a LinearLayout; the names do not
   * match the widget types.
   */
  @NonNull
  public final ProgressBar layoutProgress;

  @NonNull
  public final ImageView phone;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final TextView resendEmail;

  /**
   * A nested binding rather than a View, so its root and children are reached through this object.
   */
  @NonNull
  public final ViewToolbarBinding toolbarLayout;

  private ActivityConfirmEmailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityBackArrow, @NonNull TextView activityTitle,
      @NonNull TextView confimEmail, @NonNull ImageView createExit,
      @NonNull ConstraintLayout layoutAbovePhone, @NonNull RelativeLayout layoutInfos,
      @NonNull ProgressBar layoutProgress, @NonNull ImageView phone, @NonNull LinearLayout progress,
      @NonNull TextView resendEmail, @NonNull ViewToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activityBackArrow = activityBackArrow;
    this.activityTitle = activityTitle;
    this.confimEmail = confimEmail;
    this.createExit = createExit;
    this.layoutAbovePhone = layoutAbovePhone;
    this.layoutInfos = layoutInfos;
    this.layoutProgress = layoutProgress;
    this.phone = phone;
    this.progress = progress;
    this.resendEmail = resendEmail;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root; adding it to parent
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmEmailBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.activity_back_arrow;
      ImageView activityBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityBackArrow == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.confim_email;
      TextView confimEmail = ViewBindings.findChildViewById(rootView, id);
      if (confimEmail == null) {
        break missingId;
      }

      id = R.id.create_exit;
      ImageView createExit = ViewBindings.findChildViewById(rootView, id);
      if (createExit == null) {
        break missingId;
      }

      id = R.id.layout_above_phone;
      ConstraintLayout layoutAbovePhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbovePhone == null) {
        break missingId;
      }

      id = R.id.layoutInfos;
      RelativeLayout layoutInfos = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfos == null) {
        break missingId;
      }

      id = R.id.layoutProgress;
      ProgressBar layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.phone;
      ImageView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.resend_email;
      TextView resendEmail = ViewBindings.findChildViewById(rootView, id);
      if (resendEmail == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Looked up as a plain View because the type stored in the field is the nested binding, not
      // the view.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This call runs after the null check, so it always gets a non-null view; whatever
      // ViewToolbarBinding.bind throws is not caught here and does not pass through the missing-id
      // message below.
      ViewToolbarBinding binding_toolbarLayout = ViewToolbarBinding.bind(toolbarLayout);

      // Reached only when all eleven lookups succeeded; the root must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new ActivityConfirmEmailBinding((RelativeLayout) rootView, activityBackArrow,
          activityTitle, confimEmail, createExit, layoutAbovePhone, layoutInfos, layoutProgress,
          phone, progress, resendEmail, binding_toolbarLayout);
    }
    // After a break, id is the first missing view in lookup order; for example, if phone and
    // progress were both absent, only phone would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
