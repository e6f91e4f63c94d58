/*
 * Binds the view_child_profile layout: a ScrollView root that contains a close button, a
 * LinearLayout container and a RelativeLayout section. Inflation goes through inflate, which may
 * attach the tree to a parent and then calls bind. bind resolves the three children by id, in the
 * order the fields are declared, and throws a NullPointerException with the resource name of the
 * first one missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ViewChildProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under the id Button_Close_DashBoard.
   */
  @NonNull
  public final ImageButton ButtonCloseDashBoard;

  @NonNull
  public final LinearLayout initializedContainer;

  @NonNull
  public final RelativeLayout layoutInfosWatch;

  private ViewChildProfileBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton ButtonCloseDashBoard, @NonNull LinearLayout initializedContainer,
      @NonNull RelativeLayout layoutInfosWatch) {
    this.rootView = rootView;
    this.ButtonCloseDashBoard = ButtonCloseDashBoard;
    this.initializedContainer = initializedContainer;
    this.layoutInfosWatch = layoutInfosWatch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChildProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChildProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done explicitly below, so the parent here only supplies layout params and must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_child_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChildProfileBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the error below reports exactly the child that failed. For
    // example, with the button present but initialized_container absent, the message names
    // initialized_container and layout_infos_watch is never searched.
    missingId: {
      id = R.id.Button_Close_DashBoard;
      ImageButton ButtonCloseDashBoard = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCloseDashBoard == null) {
        break missingId;
      }

      id = R.id.initialized_container;
      LinearLayout initializedContainer = ViewBindings.findChildViewById(rootView, id);
      if (initializedContainer == null) {
        break missingId;
      }

      id = R.id.layout_infos_watch;
      RelativeLayout layoutInfosWatch = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfosWatch == null) {
        break missingId;
      }

      // Requires the inflated root to be a ScrollView, otherwise ClassCastException.
      return new ViewChildProfileBinding((ScrollView) rootView, ButtonCloseDashBoard,
          initializedContainer, layoutInfosWatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
