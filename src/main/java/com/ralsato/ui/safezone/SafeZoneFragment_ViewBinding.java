/*
 * Connects SafeZoneFragment to its layout. The constructor stores the safe_zone_list RecyclerView
 * in the fragment and routes debounced clicks on the create button to onAddClick. unbind nulls the
 * list field and detaches that listener. It may run only once per binding; a second call throws
 * IllegalStateException.
 */
package com.ralsato.ui.safezone;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class SafeZoneFragment_ViewBinding implements Unbinder {
  private SafeZoneFragment target;

  private View createButtonView;

  public SafeZoneFragment_ViewBinding(final SafeZoneFragment target, View source) {
    this.target = target;

    target.mSafeZoneListView = Utils.findRequiredViewAsType(source, R.id.safe_zone_list, "field 'mSafeZoneListView'", RecyclerView.class);
    View view;
    // The create button gets only a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.safe_zone_create_btn, "method 'onAddClick'");
    createButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeZoneFragment target = this.target;
    // Stops a repeated unbind from failing later with a NullPointerException on the cleared
    // createButtonView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSafeZoneListView = null;

    createButtonView.setOnClickListener(null);
    createButtonView = null;
  }
}
