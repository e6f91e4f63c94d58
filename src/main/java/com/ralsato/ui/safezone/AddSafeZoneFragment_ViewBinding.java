/*
 * Connects AddSafeZoneFragment to its inflated layout. The constructor looks up each required view
 * in source, casts it and stores it in the fragment's fields. It also makes clicks on the delete
 * and save buttons call showDeleteSafeZoneDialog and handleSave. unbind undoes this: it nulls
 * those fields and removes both click listeners. It may run only once per binding; a second call
 * throws IllegalStateException. The description strings passed to Utils appear in the exception
 * that is thrown when a view is missing or has the wrong type.
 */
package com.ralsato.ui.safezone;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public class AddSafeZoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as already cleared.
   */
  private AddSafeZoneFragment target;

  /**
   * The delete and save button views are kept here only so that unbind can detach their listeners.
   */
  private View deleteButtonView;

  private View saveButtonView;

  public AddSafeZoneFragment_ViewBinding(final AddSafeZoneFragment target, View source) {
    this.target = target;

    View view;
    target.linearLayoutSafeZone = Utils.findRequiredViewAsType(source, R.id.safe_zone_container, "field 'linearLayoutSafeZone'", LinearLayout.class);
    target.txtViewName = Utils.findRequiredViewAsType(source, R.id.safe_zone_name, "field 'txtViewName'", FormEditText.class);
    target.seekBarRadius = Utils.findRequiredViewAsType(source, R.id.safe_zone_radius, "field 'seekBarRadius'", SeekBar.class);
    target.switchActive = Utils.findRequiredViewAsType(source, R.id.safe_zone_active, "field 'switchActive'", SwitchMaterial.class);
    // The safe_zone_cancel_btn view is both stored as mDeleteButton and wired to open the delete
    // dialog.
    view = Utils.findRequiredView(source, R.id.safe_zone_cancel_btn, "field 'mDeleteButton' and method 'showDeleteSafeZoneDialog'");
    target.mDeleteButton = Utils.castView(view, R.id.safe_zone_cancel_btn, "field 'mDeleteButton'", TextView.class);
    deleteButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap cannot open the
    // delete dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDeleteSafeZoneDialog();
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    // Kept as a plain View with no cast, because it is only shown and hidden.
    target.viewProgressIndicator = Utils.findRequiredView(source, R.id.rl_progress, "field 'viewProgressIndicator'");
    target.autoCompleteAddress = Utils.findRequiredViewAsType(source, R.id.auto_complete_textview, "field 'autoCompleteAddress'", MaterialAutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.safe_zone_save_btn, "field 'mSaveButton' and method 'handleSave'");
    target.mSaveButton = Utils.castView(view, R.id.safe_zone_save_btn, "field 'mSaveButton'", Button.class);
    saveButtonView = view;
    // Debounced for the same reason, so a double tap on save fires handleSave only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSave();
      }
    });
  }

  @Override
  public void unbind() {
    AddSafeZoneFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail with a NullPointerException on
    // the cleared button views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutSafeZone = null;
    target.txtViewName = null;
    target.seekBarRadius = null;
    target.switchActive = null;
    target.mDeleteButton = null;
    target.mapView = null;
    target.viewProgressIndicator = null;
    target.autoCompleteAddress = null;
    target.mSaveButton = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer keep it alive.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
