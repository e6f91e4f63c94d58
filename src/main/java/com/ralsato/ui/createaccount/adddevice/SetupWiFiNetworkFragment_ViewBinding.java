/*
 * Links the target fragment to its layout: the constructor finds two required ViewGroups, stores
 * them in the fragment and routes clicks on two help views to its handlers. unbind clears those
 * fields and listeners and may run only once.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class SetupWiFiNetworkFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbound; a second unbind then throws.
   */
  private SetupWiFiNetworkFragment target;

  private View viewcantconnecttowifiView;
  private View viewnotseeingwatchscreenView;

  public SetupWiFiNetworkFragment_ViewBinding(final SetupWiFiNetworkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a ViewGroup.
    target.Layout_Default = Utils.findRequiredViewAsType(source, R.id.Layout_Default, "field 'Layout_Default'", ViewGroup.class);
    target.Layout_Wifi_Network = Utils.findRequiredViewAsType(source, R.id.Layout_Wifi_Network, "field 'Layout_Wifi_Network'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.cant_connect_to_wifi, "method 'onCantConnectToWiFiClicked'");
    viewcantconnecttowifiView = view;
    // Debounced, so taps landing in one frame call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCantConnectToWiFiClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_seeing_watch_screen, "method 'onNotSeeingWatchScreenClicked'");
    viewnotseeingwatchscreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotSeeingWatchScreenClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetupWiFiNetworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Layout_Default = null;
    target.Layout_Wifi_Network = null;

    // Removing the listeners drops the views' references to the fragment that the anonymous
    // listeners hold.
    viewcantconnecttowifiView.setOnClickListener(null);
    viewcantconnecttowifiView = null;
    viewnotseeingwatchscreenView.setOnClickListener(null);
    viewnotseeingwatchscreenView = null;
  }
}
