/*
 * Binds the dialog_new_announcement layout: a close button, a container, a row of progress dots
 * and a ViewPager2 under a RelativeLayout root. Both inflate overloads finish in bind. bind looks
 * up the four ids in order and either returns a complete instance or throws, naming the first
 * missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ralsato.R;

public final class DialogNewAnnouncementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonClose;

  /**
   * Typed as RelativeLayout. bind casts the view with id LinearLayout_Container to that type, so
   * in the layout it must be a RelativeLayout or a ClassCastException is thrown.
   */
  @NonNull
  public final RelativeLayout LinearLayoutContainer;

  /**
   * A LinearLayout. This binding only exposes the container and never adds or removes its
   * children.
   */
  @NonNull
  public final LinearLayout ProgressDots;

  @NonNull
  public final ViewPager2 pager;

  private DialogNewAnnouncementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonClose, @NonNull RelativeLayout LinearLayoutContainer,
      @NonNull LinearLayout ProgressDots, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.ButtonClose = ButtonClose;
    this.LinearLayoutContainer = LinearLayoutContainer;
    this.ProgressDots = ProgressDots;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_new_announcement, parent, false);
    // parent is @Nullable, yet it is dereferenced when attachToParent is true, so that combination
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewAnnouncementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.Button_Close;
      Button ButtonClose = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClose == null) {
        break missingId;
      }

      id = R.id.LinearLayout_Container;
      RelativeLayout LinearLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

      // pager is checked last, so it is reported missing only when the three earlier views were
      // all found.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new DialogNewAnnouncementBinding((RelativeLayout) rootView, ButtonClose,
          LinearLayoutContainer, ProgressDots, pager);
    }
    // id still holds the value set just before the failing lookup, for example R.id.ProgressDots
    // when the dots row is absent. The thrown message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
