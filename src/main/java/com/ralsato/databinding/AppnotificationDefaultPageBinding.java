/*
 * Binds the appnotification_default_page layout and gives access to its body and title TextViews
 * and to the LinearLayout root. inflate inflates the layout and delegates to bind. bind looks up
 * the body, then the title, and throws a NullPointerException naming whichever is missing first.
 * Only these two views are searched for; the root needs no lookup.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class AppnotificationDefaultPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextViewAppNotifBody;

  @NonNull
  public final TextView TextViewAppNotifTitle;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root instead of
   * searching for it.
   */
  @NonNull
  public final LinearLayout fragmentPageRootview;

  private AppnotificationDefaultPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView TextViewAppNotifBody, @NonNull TextView TextViewAppNotifTitle,
      @NonNull LinearLayout fragmentPageRootview) {
    this.rootView = rootView;
    this.TextViewAppNotifBody = TextViewAppNotifBody;
    this.TextViewAppNotifTitle = TextViewAppNotifTitle;
    this.fragmentPageRootview = fragmentPageRootview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppnotificationDefaultPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppnotificationDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appnotification_default_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppnotificationDefaultPageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.TextView_AppNotif_Body;
      TextView TextViewAppNotifBody = ViewBindings.findChildViewById(rootView, id);
      if (TextViewAppNotifBody == null) {
        break missingId;
      }

      id = R.id.TextView_AppNotif_Title;
      TextView TextViewAppNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewAppNotifTitle == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot cause a break; it fails only
      // through the cast if the root is not a LinearLayout.
      LinearLayout fragmentPageRootview = (LinearLayout) rootView;

      return new AppnotificationDefaultPageBinding((LinearLayout) rootView, TextViewAppNotifBody,
          TextViewAppNotifTitle, fragmentPageRootview);
    }
    // id is TextView_AppNotif_Body or TextView_AppNotif_Title, the only lookups that can break
    // out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
