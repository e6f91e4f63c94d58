/*
 * Gives typed access to six views of the fragment_software_update_info layout, plus its
 * RelativeLayout root. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind directly. Both paths end in bind, which resolves each view id in
 * turn and throws on the first one that is absent. Construction only happens after every lookup
 * succeeds, so the public fields are never null.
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

public final class FragmentSoftwareUpdateInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same view that bind received, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonContinue;

  @NonNull
  public final ImageView ImageViewGabbID;

  @NonNull
  public final LinearLayout LayoutText;

  @NonNull
  public final TextView TextViewExplanation;

  @NonNull
  public final TextView TextViewGabbTitle;

  @NonNull
  public final TextView TextViewInfos;

  private FragmentSoftwareUpdateInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonContinue, @NonNull ImageView ImageViewGabbID,
      @NonNull LinearLayout LayoutText, @NonNull TextView TextViewExplanation,
      @NonNull TextView TextViewGabbTitle, @NonNull TextView TextViewInfos) {
    this.rootView = rootView;
    this.ButtonContinue = ButtonContinue;
    this.ImageViewGabbID = ImageViewGabbID;
    this.LayoutText = LayoutText;
    this.TextViewExplanation = TextViewExplanation;
    this.TextViewGabbTitle = TextViewGabbTitle;
    this.TextViewInfos = TextViewInfos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoftwareUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoftwareUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params, while
    // root stays the returned view that bind needs.
    View root = inflater.inflate(R.layout.fragment_software_update_info, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoftwareUpdateInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before each lookup. For instance, if Layout_Text is missing, the block
    // exits with R.id.Layout_Text and the three TextView lookups after it are skipped.
    missingId: {
      id = R.id.ButtonContinue;
      Button ButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (ButtonContinue == null) {
        break missingId;
      }

      id = R.id.ImageView_GabbID;
      ImageView ImageViewGabbID = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewGabbID == null) {
        break missingId;
      }

      id = R.id.Layout_Text;
      LinearLayout LayoutText = ViewBindings.findChildViewById(rootView, id);
      if (LayoutText == null) {
        break missingId;
      }

      id = R.id.TextView_Explanation;
      TextView TextViewExplanation = ViewBindings.findChildViewById(rootView, id);
      if (TextViewExplanation == null) {
        break missingId;
      }

      id = R.id.TextView_Gabb_Title;
      TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbTitle == null) {
        break missingId;
      }

      id = R.id.TextView_Infos;
      TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos == null) {
        break missingId;
      }

      // Throws ClassCastException here if the bound root is not a RelativeLayout.
      return new FragmentSoftwareUpdateInfoBinding((RelativeLayout) rootView, ButtonContinue,
          ImageViewGabbID, LayoutText, TextViewExplanation, TextViewGabbTitle, TextViewInfos);
    }
    // The id left by the break becomes a resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
