/*
 * Finds the SSID label, signal level image and check image in a row view, stores them on a
 * GabbWifiFragment.ViewHolder, and clears them again on unbind. Each lookup throws an exception
 * naming the field when the id is absent or the view has another type.
 */
package com.ralsato.ui.gabb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsato.R;

public class GabbWifiFragment$ViewHolder_ViewBinding implements Unbinder {
  private GabbWifiFragment.ViewHolder target;

  public GabbWifiFragment$ViewHolder_ViewBinding(GabbWifiFragment.ViewHolder target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.Textview_Ssid, "field 'tvLabel'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.ImageView_Level, "field 'ivLevel'", ImageView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ImageView_Check, "field 'ivCheck'", ImageView.class);
  }

  @Override
  public void unbind() {
    GabbWifiFragment.ViewHolder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivLevel = null;
    target.ivCheck = null;
  }
}
