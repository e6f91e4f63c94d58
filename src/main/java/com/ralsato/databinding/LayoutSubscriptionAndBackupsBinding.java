/*
 * Gives typed access to a ConstraintLayout with two images, four linear layouts, a title layout
 * and a text view. Inflate creates the tree and hands it to bind, which resolves each of the nine
 * children in a set order. Bind builds the object only after all are found. A missing child ends
 * binding with a NullPointerException carrying its resource name, so built instances never hold
 * null views.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class LayoutSubscriptionAndBackupsBinding implements ViewBinding {
  /**
   * Returned by getRoot; all nine fields are descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImageViewLockModeSchedule;

  @NonNull
  public final ImageView ImageViewSubscriptionBackupsInfos;

  @NonNull
  public final LinearLayout LayoutBottom;

  @NonNull
  public final LinearLayout LayoutGabbCloud;

  @NonNull
  public final LinearLayout LayoutGabbId;

  @NonNull
  public final LinearLayout LayoutGabbMusic;

  @NonNull
  public final RelativeLayout LayoutTitle;

  @NonNull
  public final LinearLayout LayoutTop;

  @NonNull
  public final TextView TextViewGabbId;

  /**
   * Private, so instances come only from bind once every view is known to exist.
   */
  private LayoutSubscriptionAndBackupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImageViewLockModeSchedule,
      @NonNull ImageView ImageViewSubscriptionBackupsInfos, @NonNull LinearLayout LayoutBottom,
      @NonNull LinearLayout LayoutGabbCloud, @NonNull LinearLayout LayoutGabbId,
      @NonNull LinearLayout LayoutGabbMusic, @NonNull RelativeLayout LayoutTitle,
      @NonNull LinearLayout LayoutTop, @NonNull TextView TextViewGabbId) {
    this.rootView = rootView;
    this.ImageViewLockModeSchedule = ImageViewLockModeSchedule;
    this.ImageViewSubscriptionBackupsInfos = ImageViewSubscriptionBackupsInfos;
    this.LayoutBottom = LayoutBottom;
    this.LayoutGabbCloud = LayoutGabbCloud;
    this.LayoutGabbId = LayoutGabbId;
    this.LayoutGabbMusic = LayoutGabbMusic;
    this.LayoutTitle = LayoutTitle;
    this.LayoutTop = LayoutTop;
    this.TextViewGabbId = TextViewGabbId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscriptionAndBackupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSubscriptionAndBackupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; the add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_subscription_and_backups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSubscriptionAndBackupsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before each lookup so that, on a break, it names the view that was not found;
    // the order below fixes which one is reported when several are absent.
    missingId: {
      // This id is shared with the lock-mode schedule layout; the lookup stays within this root.
      id = R.id.ImageView_LockModeSchedule;
      ImageView ImageViewLockModeSchedule = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLockModeSchedule == null) {
        break missingId;
      }

      id = R.id.ImageView_SubscriptionBackupsInfos;
      ImageView ImageViewSubscriptionBackupsInfos = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewSubscriptionBackupsInfos == null) {
        break missingId;
      }

      id = R.id.Layout_Bottom;
      LinearLayout LayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBottom == null) {
        break missingId;
      }

      id = R.id.Layout_GabbCloud;
      LinearLayout LayoutGabbCloud = ViewBindings.findChildViewById(rootView, id);
      if (LayoutGabbCloud == null) {
        break missingId;
      }

      id = R.id.Layout_GabbId;
      LinearLayout LayoutGabbId = ViewBindings.findChildViewById(rootView, id);
      if (LayoutGabbId == null) {
        break missingId;
      }

      id = R.id.Layout_GabbMusic;
      LinearLayout LayoutGabbMusic = ViewBindings.findChildViewById(rootView, id);
      if (LayoutGabbMusic == null) {
        break missingId;
      }

      id = R.id.Layout_Title;
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      id = R.id.Layout_Top;
      LinearLayout LayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTop == null) {
        break missingId;
      }

      // Last lookup, so the text view is reported only when every other child exists.
      id = R.id.TextView_GabbId;
      TextView TextViewGabbId = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbId == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root.
      return new LayoutSubscriptionAndBackupsBinding((ConstraintLayout) rootView,
          ImageViewLockModeSchedule, ImageViewSubscriptionBackupsInfos, LayoutBottom,
          LayoutGabbCloud, LayoutGabbId, LayoutGabbMusic, LayoutTitle, LayoutTop, TextViewGabbId);
    }
    // For example, if the title and top layouts exist but the text view does not, id holds the
    // text view's id here and getResourceName expands it to package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
