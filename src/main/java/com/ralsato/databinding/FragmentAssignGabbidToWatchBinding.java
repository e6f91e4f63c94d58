/*
 * Binds the assign-to-watch screen layout. inflate loads R.layout.fragment_assign_gabbid_to_watch
 * and calls bind, which resolves six child views in order and builds the instance from them with
 * the root cast to RelativeLayout. A failed lookup aborts construction with an error naming the
 * first missing id, so an instance exists only when all six views were found and every field is
 * non-null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentAssignGabbidToWatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonCreateNewGabbId;

  @NonNull
  public final ImageView ImageViewLogo;

  @NonNull
  public final LinearLayout LayoutButtons;

  /**
   * Typed ListView: a view of another class under this id makes the assignment in bind throw
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ListView ListViewChildGabbId;

  @NonNull
  public final TextView TextViewInfos1;

  @NonNull
  public final TextView TextViewInfos2;

  /**
   * Private and unchecked; bind is its only caller and has already verified that each argument is
   * non-null.
   */
  private FragmentAssignGabbidToWatchBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonCreateNewGabbId, @NonNull ImageView ImageViewLogo,
      @NonNull LinearLayout LayoutButtons, @NonNull ListView ListViewChildGabbId,
      @NonNull TextView TextViewInfos1, @NonNull TextView TextViewInfos2) {
    this.rootView = rootView;
    this.ButtonCreateNewGabbId = ButtonCreateNewGabbId;
    this.ImageViewLogo = ImageViewLogo;
    this.LayoutButtons = LayoutButtons;
    this.ListViewChildGabbId = ListViewChildGabbId;
    this.TextViewInfos1 = TextViewInfos1;
    this.TextViewInfos2 = TextViewInfos2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignGabbidToWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are dropped and attaching is left
    // to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignGabbidToWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the inflater returns the new root rather than parent. If
    // attaching is asked for, addView does it, and bind then walks the same root.
    View root = inflater.inflate(R.layout.fragment_assign_gabbid_to_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignGabbidToWatchBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Checks run in field order. With ButtonCreateNewGabbId present but ImageView_Logo missing,
    // the second check breaks and only ImageView_Logo is reported.
    missingId: {
      id = R.id.ButtonCreateNewGabbId;
      Button ButtonCreateNewGabbId = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCreateNewGabbId == null) {
        break missingId;
      }

      id = R.id.ImageView_Logo;
      ImageView ImageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewLogo == null) {
        break missingId;
      }

      id = R.id.Layout_Buttons;
      LinearLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.ListView_ChildGabbId;
      ListView ListViewChildGabbId = ViewBindings.findChildViewById(rootView, id);
      if (ListViewChildGabbId == null) {
        break missingId;
      }

      id = R.id.TextView_Infos_1;
      TextView TextViewInfos1 = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos1 == null) {
        break missingId;
      }

      id = R.id.TextView_Infos_2;
      TextView TextViewInfos2 = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos2 == null) {
        break missingId;
      }

      return new FragmentAssignGabbidToWatchBinding((RelativeLayout) rootView,
          ButtonCreateNewGabbId, ImageViewLogo, LayoutButtons, ListViewChildGabbId, TextViewInfos1,
          TextViewInfos2);
    }
    // id still holds the value of the lookup that failed, and its resource name makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
