/*
 * Binds GabbWifiFragment's view fields to its layout and attaches debounced click handlers. The
 * I-don't-see-my-network link calls LinkClicked with the clicked view, while both the retry view
 * and the we-found-wifi-networks link call onTryRetryClicked. The three clickable views are kept
 * in fields so that unbind can remove their listeners after it clears the fragment's fields.
 * Construct it once the layout exists and call unbind only once, because a second call throws.
 */
package com.ralsato.ui.gabb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class GabbWifiFragment_ViewBinding implements Unbinder {
  private GabbWifiFragment target;

  /**
   * Kept only so that unbind can detach this view's click listener.
   */
  private View retryView;

  private View weFoundWifiNetworksView;

  private View iDontSeeMyNetworkView;

  public GabbWifiFragment_ViewBinding(final GabbWifiFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast if it also fills a field, stored, and then
    // given a listener.
    View view;
    // Each required lookup throws, naming the field, when the id is absent or the view has another
    // type.
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.Layout_Loading, "field 'layoutLoading'", ViewGroup.class);
    target.layoutUnableToLoad = Utils.findRequiredViewAsType(source, R.id.Layout_Unable_to_Load, "field 'layoutUnableToLoad'", ViewGroup.class);
    target.layoutNetworksList = Utils.findRequiredViewAsType(source, R.id.Layout_Networks_List, "field 'layoutNetworksList'", ViewGroup.class);
    target.layoutNetworkConnected = Utils.findRequiredViewAsType(source, R.id.Layout_Network_Connected, "field 'layoutNetworkConnected'", ViewGroup.class);
    target.layoutSavedNetworks = Utils.findRequiredViewAsType(source, R.id.Layout_Saved_Networks, "field 'layoutSavedNetworks'", ViewGroup.class);
    target.SwitchEnableWifi = Utils.findRequiredViewAsType(source, R.id.Switch_Enable_Wifi, "field 'SwitchEnableWifi'", SwitchCompat.class);
    target.vSeparator2 = Utils.findRequiredView(source, R.id.Separator2, "field 'vSeparator2'");
    target.tvNetWork = Utils.findRequiredViewAsType(source, R.id.Textview_Label_Network, "field 'tvNetWork'", TextView.class);
    target.tvNetWorkState = Utils.findRequiredViewAsType(source, R.id.Textview_Label_Network_State, "field 'tvNetWorkState'", TextView.class);
    target.tvLastSynced = Utils.findRequiredViewAsType(source, R.id.Textview_Label_Last_Sync, "field 'tvLastSynced'", TextView.class);
    target.tvConnected = Utils.findRequiredViewAsType(source, R.id.Textview_Label_Connected, "field 'tvConnected'", TextView.class);
    target.ivRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.ImageView_Refresh_Network, "field 'ivRefreshNetwork'", ImageView.class);
    target.lvWifiAvailable = Utils.findRequiredViewAsType(source, R.id.ListView_Wifi_Available, "field 'lvWifiAvailable'", ListView.class);
    target.lvWifiConnected = Utils.findRequiredViewAsType(source, R.id.ListView_Wifi_Connected, "field 'lvWifiConnected'", ListView.class);
    target.tvSavedNetworks = Utils.findRequiredViewAsType(source, R.id.TextView_Label_Saved_Networks, "field 'tvSavedNetworks'", TextView.class);
    // This view both fills a field and carries a click handler, so it is found untyped first and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.Textview_Link_I_Dont_See_My_Network, "field 'tvIDontSeeMyNetwork' and method 'LinkClicked'");
    target.tvIDontSeeMyNetwork = Utils.castView(view, R.id.Textview_Link_I_Dont_See_My_Network, "field 'tvIDontSeeMyNetwork'", TextView.class);
    iDontSeeMyNetworkView = view;
    // The debouncing listener ignores clicks that follow a handled one too closely, so a quick
    // double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LinkClicked(p0);
      }
    });
    // No field is bound for this view; it only triggers a retry.
    view = Utils.findRequiredView(source, R.id.retryIfUnableToLoad, "method 'onTryRetryClicked'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryRetryClicked();
      }
    });
    // A second route to the same retry handler as the retry view.
    view = Utils.findRequiredView(source, R.id.Textview_Link_We_Found_Wifi_Networks, "method 'onTryRetryClicked'");
    weFoundWifiNetworksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GabbWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment holds no references to views after unbind.
    target.layoutLoading = null;
    target.layoutUnableToLoad = null;
    target.layoutNetworksList = null;
    target.layoutNetworkConnected = null;
    target.layoutSavedNetworks = null;
    target.SwitchEnableWifi = null;
    target.vSeparator2 = null;
    target.tvNetWork = null;
    target.tvNetWorkState = null;
    target.tvLastSynced = null;
    target.tvConnected = null;
    target.ivRefreshNetwork = null;
    target.lvWifiAvailable = null;
    target.lvWifiConnected = null;
    target.tvSavedNetworks = null;
    target.tvIDontSeeMyNetwork = null;

    // All three listeners are removed so the views no longer call into the fragment.
    iDontSeeMyNetworkView.setOnClickListener(null);
    iDontSeeMyNetworkView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    weFoundWifiNetworksView.setOnClickListener(null);
    weFoundWifiNetworksView = null;
  }
}
