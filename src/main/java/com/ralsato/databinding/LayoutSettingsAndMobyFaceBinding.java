/*
 * Gives typed access to a ConstraintLayout with two cards, four images, a spacer layout, a title
 * layout and a face image. Inflate builds the tree, adds it to a parent only on request and passes
 * it to bind. Bind checks all nine children in a fixed order before constructing the object. The
 * first absent child aborts binding with a NullPointerException naming it, so every public field
 * of a built instance is non-null.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class LayoutSettingsAndMobyFaceBinding implements ViewBinding {
  /**
   * Returned by getRoot and the container all nine fields are searched under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView CardViewMobyFace;

  @NonNull
  public final CardView CardViewSettings;

  @NonNull
  public final ImageView ImageViewEditBatterySaver;

  @NonNull
  public final ImageView ImageViewEditLocationMonitoring;

  @NonNull
  public final ImageView ImageViewSettings;

  @NonNull
  public final ImageView ImageViewSettingsInfos;

  @NonNull
  public final LinearLayout LayoutSpace;

  @NonNull
  public final RelativeLayout LayoutTitle;

  @NonNull
  public final ImageView mobyFace;

  /**
   * Private, so the only path to an instance runs through bind's null checks.
   */
  private LayoutSettingsAndMobyFaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView CardViewMobyFace, @NonNull CardView CardViewSettings,
      @NonNull ImageView ImageViewEditBatterySaver,
      @NonNull ImageView ImageViewEditLocationMonitoring, @NonNull ImageView ImageViewSettings,
      @NonNull ImageView ImageViewSettingsInfos, @NonNull LinearLayout LayoutSpace,
      @NonNull RelativeLayout LayoutTitle, @NonNull ImageView mobyFace) {
    this.rootView = rootView;
    this.CardViewMobyFace = CardViewMobyFace;
    this.CardViewSettings = CardViewSettings;
    this.ImageViewEditBatterySaver = ImageViewEditBatterySaver;
    this.ImageViewEditLocationMonitoring = ImageViewEditLocationMonitoring;
    this.ImageViewSettings = ImageViewSettings;
    this.ImageViewSettingsInfos = ImageViewSettingsInfos;
    this.LayoutSpace = LayoutSpace;
    this.LayoutTitle = LayoutTitle;
    this.mobyFace = mobyFace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsAndMobyFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsAndMobyFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the next lines do it, so a null parent with attachToParent true
    // fails in addView.
    View root = inflater.inflate(R.layout.layout_settings_and_moby_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsAndMobyFaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // findChildViewById searches all descendants of the root, not only its direct children;
    // setting id before each lookup lets a break report the view that failed.
    missingId: {
      id = R.id.CardView_Moby_Face;
      CardView CardViewMobyFace = ViewBindings.findChildViewById(rootView, id);
      if (CardViewMobyFace == null) {
        break missingId;
      }

      id = R.id.CardView_Settings;
      CardView CardViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (CardViewSettings == null) {
        break missingId;
      }

      id = R.id.ImageView_Edit_Battery_Saver;
      ImageView ImageViewEditBatterySaver = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewEditBatterySaver == null) {
        break missingId;
      }

      id = R.id.ImageView_Edit_Location_Monitoring;
      ImageView ImageViewEditLocationMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewEditLocationMonitoring == null) {
        break missingId;
      }

      id = R.id.ImageView_Settings;
      ImageView ImageViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewSettings == null) {
        break missingId;
      }

      id = R.id.ImageView_SettingsInfos;
      ImageView ImageViewSettingsInfos = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewSettingsInfos == null) {
        break missingId;
      }

      id = R.id.Layout_Space;
      LinearLayout LayoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSpace == null) {
        break missingId;
      }

      id = R.id.Layout_Title;
      RelativeLayout LayoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTitle == null) {
        break missingId;
      }

      // This id is also bound in the face layout; here it is resolved only under this root.
      id = R.id.moby_face;
      ImageView mobyFace = ViewBindings.findChildViewById(rootView, id);
      if (mobyFace == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new LayoutSettingsAndMobyFaceBinding((ConstraintLayout) rootView, CardViewMobyFace,
          CardViewSettings, ImageViewEditBatterySaver, ImageViewEditLocationMonitoring,
          ImageViewSettings, ImageViewSettingsInfos, LayoutSpace, LayoutTitle, mobyFace);
    }
    // For example, with both cards present but the battery-saver image absent, the lookups stop at
    // the third step and that image's resource name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
