/*
 * Binds the views of R.layout.fragment_add_safe_zone into one object, with a public final field
 * per child view, so code using the screen reads fields instead of searching by id. inflate builds
 * the layout and passes its root to bind, and bind can also be called on a root built some other
 * way. bind looks up all eleven child views first and calls the private constructor only if every
 * lookup succeeded, so an instance never holds a null view. If any lookup fails, bind throws
 * instead.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentAddSafeZoneBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextviewApplyTo;

  @NonNull
  public final MaterialAutoCompleteTextView autoCompleteTextview;

  /**
   * Only the reference is held here; nothing in this class forwards lifecycle calls to the
   * MapView.
   */
  @NonNull
  public final MapView mapview;

  @NonNull
  public final SwitchMaterial safeZoneActive;

  @NonNull
  public final TextView safeZoneCancelBtn;

  @NonNull
  public final LinearLayout safeZoneContainer;

  @NonNull
  public final ScrollView safeZoneContent;

  @NonNull
  public final FormEditText safeZoneName;

  @NonNull
  public final SeekBar safeZoneRadius;

  @NonNull
  public final Button safeZoneSaveBtn;

  @NonNull
  public final TextInputLayout taskNameLayout;

  /**
   * Private so that bind is the only way to build an instance; it stores each argument as given
   * and relies on bind having rejected nulls.
   */
  private FragmentAddSafeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextviewApplyTo, @NonNull MaterialAutoCompleteTextView autoCompleteTextview,
      @NonNull MapView mapview, @NonNull SwitchMaterial safeZoneActive,
      @NonNull TextView safeZoneCancelBtn, @NonNull LinearLayout safeZoneContainer,
      @NonNull ScrollView safeZoneContent, @NonNull FormEditText safeZoneName,
      @NonNull SeekBar safeZoneRadius, @NonNull Button safeZoneSaveBtn,
      @NonNull TextInputLayout taskNameLayout) {
    this.rootView = rootView;
    this.TextviewApplyTo = TextviewApplyTo;
    this.autoCompleteTextview = autoCompleteTextview;
    this.mapview = mapview;
    this.safeZoneActive = safeZoneActive;
    this.safeZoneCancelBtn = safeZoneCancelBtn;
    this.safeZoneContainer = safeZoneContainer;
    this.safeZoneContent = safeZoneContent;
    this.safeZoneName = safeZoneName;
    this.safeZoneRadius = safeZoneRadius;
    this.safeZoneSaveBtn = safeZoneSaveBtn;
    this.taskNameLayout = taskNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent to build layout params from, so the root's own
   * layout attributes from XML do not become params.
   */
  @NonNull
  public static FragmentAddSafeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddSafeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // for the root, and the attach is done below by hand.
    View root = inflater.inflate(R.layout.fragment_add_safe_zone, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the attach, so if a child view is missing, the exception comes with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddSafeZoneBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run in alphabetical order of the field names. On failure, break skips the return
    // with id still set, so if both mapview and safe_zone_name are absent, only mapview is
    // reported.
    missingId: {
      id = R.id.Textview_ApplyTo;
      TextView TextviewApplyTo = ViewBindings.findChildViewById(rootView, id);
      if (TextviewApplyTo == null) {
        break missingId;
      }

      id = R.id.auto_complete_textview;
      MaterialAutoCompleteTextView autoCompleteTextview = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextview == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.safe_zone_active;
      SwitchMaterial safeZoneActive = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneActive == null) {
        break missingId;
      }

      id = R.id.safe_zone_cancel_btn;
      TextView safeZoneCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneCancelBtn == null) {
        break missingId;
      }

      id = R.id.safe_zone_container;
      LinearLayout safeZoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneContainer == null) {
        break missingId;
      }

      id = R.id.safe_zone_content;
      ScrollView safeZoneContent = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneContent == null) {
        break missingId;
      }

      id = R.id.safe_zone_name;
      FormEditText safeZoneName = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneName == null) {
        break missingId;
      }

      id = R.id.safe_zone_radius;
      SeekBar safeZoneRadius = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneRadius == null) {
        break missingId;
      }

      id = R.id.safe_zone_save_btn;
      Button safeZoneSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (safeZoneSaveBtn == null) {
        break missingId;
      }

      id = R.id.task_name_layout;
      TextInputLayout taskNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskNameLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new FragmentAddSafeZoneBinding((ConstraintLayout) rootView, TextviewApplyTo,
          autoCompleteTextview, mapview, safeZoneActive, safeZoneCancelBtn, safeZoneContainer,
          safeZoneContent, safeZoneName, safeZoneRadius, safeZoneSaveBtn, taskNameLayout);
    }
    // getResourceName turns the numeric id back into its full name, in the form package:id/entry,
    // for example ending in id/mapview when the map view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
