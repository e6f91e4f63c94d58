/*
 * Binds an announcement layout whose LinearLayout root holds a download button, a message and a
 * title, each exposed as a non-null field. Both inflate overloads lead into bind. bind resolves
 * Button_Download_Now, Message and Title in that order and either builds the binding or throws a
 * NullPointerException with the resource name of the first id not found.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class AnnouncementPageParentAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonDownloadNow;

  @NonNull
  public final TextView Message;

  @NonNull
  public final TextView Title;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private AnnouncementPageParentAppBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonDownloadNow, @NonNull TextView Message, @NonNull TextView Title) {
    this.rootView = rootView;
    this.ButtonDownloadNow = ButtonDownloadNow;
    this.Message = Message;
    this.Title = Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementPageParentAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementPageParentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.announcement_page_parent_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementPageParentAppBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The Message and Title ids are also used by the other announcement bindings; each lookup
    // searches only below this rootView, so same-id views in another inflated page are not picked
    // up.
    missingId: {
      id = R.id.Button_Download_Now;
      Button ButtonDownloadNow = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDownloadNow == null) {
        break missingId;
      }

      id = R.id.Message;
      TextView Message = ViewBindings.findChildViewById(rootView, id);
      if (Message == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      return new AnnouncementPageParentAppBinding((LinearLayout) rootView, ButtonDownloadNow,
          Message, Title);
    }
    // getResourceName resolves id through this root's resources, giving the package:type/entry
    // form of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
