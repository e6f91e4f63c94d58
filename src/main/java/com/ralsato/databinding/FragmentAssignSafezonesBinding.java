/*
 * Binds the safe-zone assignment screen layout. inflate loads R.layout.fragment_assign_safezones
 * and calls bind, which resolves seventeen child views in a fixed order and passes them, with the
 * root cast to RelativeLayout, to the private constructor. The first missing id ends the search
 * and becomes the error message, so instances exist only when every lookup succeeded and all
 * public fields are non-null. Nested containers are looked up from the root like any other view.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentAssignSafezonesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonCreateSafezone;

  @NonNull
  public final Button ButtonSkip;

  @NonNull
  public final Button DialogButtonNext;

  /**
   * One of four separate dot ImageView fields; each has its own id, and all four must be found for
   * bind to succeed.
   */
  @NonNull
  public final ImageView ImageViewDot1;

  @NonNull
  public final ImageView ImageViewDot2;

  @NonNull
  public final ImageView ImageViewDot3;

  @NonNull
  public final ImageView ImageViewDot4;

  @NonNull
  public final ImageView ImageViewSpinnerSafezonesInfos;

  @NonNull
  public final LinearLayout LayoutSafezonesContainer;

  @NonNull
  public final LinearLayout LayoutSafezonesInfos;

  /**
   * Holds a RecyclerView despite the field's name, so callers use RecyclerView's adapter and
   * layout-manager API. A ListView under this id would fail the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final RecyclerView ListViewSafezones;

  @NonNull
  public final LinearLayout ProgressDots;

  /**
   * A ScrollView child inside the RelativeLayout root, not the root itself; the field shares its
   * name with its type.
   */
  @NonNull
  public final ScrollView ScrollView;

  @NonNull
  public final TextView TextViewInfos;

  @NonNull
  public final TextView TextViewInfosSafezones;

  @NonNull
  public final TextView TextViewNoSafezone;

  @NonNull
  public final TextView TextViewWhatAreSafezones;

  /**
   * Eighteen positional parameters with runs of same-typed views, such as the four dot ImageViews
   * and several TextViews. bind must pass them in this exact order, since a swap still compiles
   * but binds fields to the wrong views.
   */
  private FragmentAssignSafezonesBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonCreateSafezone, @NonNull Button ButtonSkip,
      @NonNull Button DialogButtonNext, @NonNull ImageView ImageViewDot1,
      @NonNull ImageView ImageViewDot2, @NonNull ImageView ImageViewDot3,
      @NonNull ImageView ImageViewDot4, @NonNull ImageView ImageViewSpinnerSafezonesInfos,
      @NonNull LinearLayout LayoutSafezonesContainer, @NonNull LinearLayout LayoutSafezonesInfos,
      @NonNull RecyclerView ListViewSafezones, @NonNull LinearLayout ProgressDots,
      @NonNull ScrollView ScrollView, @NonNull TextView TextViewInfos,
      @NonNull TextView TextViewInfosSafezones, @NonNull TextView TextViewNoSafezone,
      @NonNull TextView TextViewWhatAreSafezones) {
    this.rootView = rootView;
    this.ButtonCreateSafezone = ButtonCreateSafezone;
    this.ButtonSkip = ButtonSkip;
    this.DialogButtonNext = DialogButtonNext;
    this.ImageViewDot1 = ImageViewDot1;
    this.ImageViewDot2 = ImageViewDot2;
    this.ImageViewDot3 = ImageViewDot3;
    this.ImageViewDot4 = ImageViewDot4;
    this.ImageViewSpinnerSafezonesInfos = ImageViewSpinnerSafezonesInfos;
    this.LayoutSafezonesContainer = LayoutSafezonesContainer;
    this.LayoutSafezonesInfos = LayoutSafezonesInfos;
    this.ListViewSafezones = ListViewSafezones;
    this.ProgressDots = ProgressDots;
    this.ScrollView = ScrollView;
    this.TextViewInfos = TextViewInfos;
    this.TextViewInfosSafezones = TextViewInfosSafezones;
    this.TextViewNoSafezone = TextViewNoSafezone;
    this.TextViewWhatAreSafezones = TextViewWhatAreSafezones;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssignSafezonesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: a null parent means the root's XML layout params are not applied, and
    // the caller attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssignSafezonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so it returns the new root rather than parent. addView then
    // attaches it when asked, and bind receives the root either way.
    View root = inflater.inflate(R.layout.fragment_assign_safezones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssignSafezonesBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    // Worked case: if only TextView_no_Safezone is missing, fifteen checks pass and the sixteenth
    // breaks. The error names that id, and the seventeenth view is never looked up.
    missingId: {
      id = R.id.ButtonCreateSafezone;
      Button ButtonCreateSafezone = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCreateSafezone == null) {
        break missingId;
      }

      id = R.id.ButtonSkip;
      Button ButtonSkip = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSkip == null) {
        break missingId;
      }

      id = R.id.DialogButtonNext;
      Button DialogButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (DialogButtonNext == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot1;
      ImageView ImageViewDot1 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot1 == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot2;
      ImageView ImageViewDot2 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot2 == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot3;
      ImageView ImageViewDot3 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot3 == null) {
        break missingId;
      }

      id = R.id.ImageView_Dot4;
      ImageView ImageViewDot4 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewDot4 == null) {
        break missingId;
      }

      id = R.id.ImageView_Spinner_Safezones_infos;
      ImageView ImageViewSpinnerSafezonesInfos = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewSpinnerSafezonesInfos == null) {
        break missingId;
      }

      id = R.id.Layout_safezones_container;
      LinearLayout LayoutSafezonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSafezonesContainer == null) {
        break missingId;
      }

      id = R.id.Layout_Safezones_infos;
      LinearLayout LayoutSafezonesInfos = ViewBindings.findChildViewById(rootView, id);
      if (LayoutSafezonesInfos == null) {
        break missingId;
      }

      id = R.id.ListView_Safezones;
      RecyclerView ListViewSafezones = ViewBindings.findChildViewById(rootView, id);
      if (ListViewSafezones == null) {
        break missingId;
      }

      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

      id = R.id.ScrollView;
      ScrollView ScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ScrollView == null) {
        break missingId;
      }

      id = R.id.TextView_Infos;
      TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos == null) {
        break missingId;
      }

      id = R.id.TextView_Infos_Safezones;
      TextView TextViewInfosSafezones = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfosSafezones == null) {
        break missingId;
      }

      id = R.id.TextView_no_Safezone;
      TextView TextViewNoSafezone = ViewBindings.findChildViewById(rootView, id);
      if (TextViewNoSafezone == null) {
        break missingId;
      }

      id = R.id.TextView_what_are_safezones;
      TextView TextViewWhatAreSafezones = ViewBindings.findChildViewById(rootView, id);
      if (TextViewWhatAreSafezones == null) {
        break missingId;
      }

      // Only reached when all seventeen lookups returned views; the root cast throws
      // ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentAssignSafezonesBinding((RelativeLayout) rootView, ButtonCreateSafezone,
          ButtonSkip, DialogButtonNext, ImageViewDot1, ImageViewDot2, ImageViewDot3, ImageViewDot4,
          ImageViewSpinnerSafezonesInfos, LayoutSafezonesContainer, LayoutSafezonesInfos,
          ListViewSafezones, ProgressDots, ScrollView, TextViewInfos, TextViewInfosSafezones,
          TextViewNoSafezone, TextViewWhatAreSafezones);
    }
    // id keeps the value of the failed lookup. getResourceName expands it for the message and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
