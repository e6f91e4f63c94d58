/*
 * Binds the map screen's views to fields of a MapActivity and wires click handlers to its methods,
 * then undoes both on unbind. The constructor looks up each view by id under a source view,
 * requiring that it exist and, where a type is given, that it has that type. Clicks go through
 * debouncing listeners that call the activity's handler methods. Each view that gets a listener is
 * also kept in a private field so unbind can remove the listener later. Two drawables are loaded
 * from the source's context at the end. unbind works once per binding; a second call throws.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.ralsato.R;
import com.ralsato.ui.view.SlidingLayer;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null and uses that null to detect a repeat call.
   */
  private MapActivity target;

  /**
   * Views that got click listeners, kept only so unbind can clear them; three of them (title,
   * second add-watch button, map type button) have no matching activity field.
   */
  private View viewAddWatchView;
  private View viewLayoutDevicesView;
  private View viewLayoutMapView;
  private View viewZoomOutView;
  private View viewTitleView;
  private View viewButtonAddWatchView;
  private View viewMapTypeView;

  /**
   * Searches the activity's whole window from its decor view, so the views must already be in the
   * window when this runs.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source, and the quoted text names the field or
   * method in that error; findRequiredViewAsType and castView also fail if the view has another
   * type.
   */
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    // Reused as scratch for each view that also needs a listener.
    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.mLayoutMapView = Utils.findRequiredViewAsType(source, R.id.LayoutMapView, "field 'mLayoutMapView'", MapWrapperLayout.class);
    target.mLayoutWelcomeAndFamily = Utils.findRequiredViewAsType(source, R.id.LayoutWelcomeAndFamily, "field 'mLayoutWelcomeAndFamily'", RelativeLayout.class);
    target.mLayoutWelcomeInfos = Utils.findRequiredViewAsType(source, R.id.LayoutWelcomeInfos, "field 'mLayoutWelcomeInfos'", LinearLayout.class);
    // Two ids, button_AddWatch here and Button_Add_Watch further down, both lead to
    // onAddWatchClicked.
    view = Utils.findRequiredView(source, R.id.button_AddWatch, "field 'mAddDeviceButton' and method 'onAddWatchClicked'");
    target.mAddDeviceButton = view;
    viewAddWatchView = view;
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // debounced, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWatchClicked();
      }
    });
    target.mLayoutFamilyInfos = Utils.findRequiredView(source, R.id.LayoutFamilyInfos, "field 'mLayoutFamilyInfos'");
    target.mLayoutProgress = Utils.findRequiredView(source, R.id.Layout_Progress, "field 'mLayoutProgress'");
    target.statusCardLayer = Utils.findRequiredViewAsType(source, R.id.sliding_layer_profile, "field 'statusCardLayer'", SlidingLayer.class);
    target.mDevicesToggle = Utils.findRequiredView(source, R.id.map_devices_toggle, "field 'mDevicesToggle'");
    target.mDevicesToggleSize = Utils.findRequiredViewAsType(source, R.id.map_devices_toggle_size, "field 'mDevicesToggleSize'", TextView.class);
    target.mDevicesToggleArrow = Utils.findRequiredViewAsType(source, R.id.map_devices_toggle_arrow, "field 'mDevicesToggleArrow'", ImageView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    target.layoutTabs = Utils.findRequiredViewAsType(source, R.id.Layout_Top, "field 'layoutTabs'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.Layout_Devices, "field 'tabDevices' and method 'onTabDevices'");
    // castView checks the view already found against ViewGroup; the uncast view is the one that
    // keeps the listener.
    target.tabDevices = Utils.castView(view, R.id.Layout_Devices, "field 'tabDevices'", ViewGroup.class);
    viewLayoutDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabDevices();
      }
    });
    view = Utils.findRequiredView(source, R.id.Layout_Map, "field 'tabMap' and method 'onTabMap'");
    target.tabMap = Utils.castView(view, R.id.Layout_Map, "field 'tabMap'", ViewGroup.class);
    viewLayoutMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabMap();
      }
    });
    target.tvTabDevices = Utils.findRequiredViewAsType(source, R.id.TextView_Tab_Devices, "field 'tvTabDevices'", TextView.class);
    target.tvTabMap = Utils.findRequiredViewAsType(source, R.id.TextView_Tab_Map, "field 'tvTabMap'", TextView.class);
    target.mDeviceListPager = Utils.findRequiredViewAsType(source, R.id.map_devices_list, "field 'mDeviceListPager'", ViewPager2.class);
    view = Utils.findRequiredView(source, R.id.map_zoom_out, "field 'mZoomOutButton' and method 'onZoomOutClicked'");
    target.mZoomOutButton = Utils.castView(view, R.id.map_zoom_out, "field 'mZoomOutButton'", FloatingActionButton.class);
    viewZoomOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOutClicked();
      }
    });
    target.layoutMapMask = Utils.findRequiredViewAsType(source, R.id.map_mask, "field 'layoutMapMask'", FrameLayout.class);
    // This id comes from a different resource class than the other lookups in this constructor.
    target.toolbar = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Bound only for its click; no activity field is set here, and the next two bindings work the
    // same way.
    view = Utils.findRequiredView(source, R.id.Text_Title, "method 'onTitleClicked'");
    viewTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.Button_Add_Watch, "method 'onAddWatchClicked'");
    viewButtonAddWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddWatchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_type_button, "method 'onMapTypeClick'");
    viewMapTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMapTypeClick();
      }
    });

    // Drawables are resolved through the source view's context, so that context's theme applies to
    // them.
    Context context = source.getContext();
    target.startRefreshDevice = ContextCompat.getDrawable(context, R.drawable.device_refresh);
    target.stopRefreshDevice = ContextCompat.getDrawable(context, R.drawable.ic_refresh_device);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared first, so a second unbind sees null and throws.
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the old layout be collected even if the activity object
    // lives on; the two drawables set in the constructor are not cleared here.
    target.drawerLayout = null;
    target.mLayoutMapView = null;
    target.mLayoutWelcomeAndFamily = null;
    target.mLayoutWelcomeInfos = null;
    target.mAddDeviceButton = null;
    target.mLayoutFamilyInfos = null;
    target.mLayoutProgress = null;
    target.statusCardLayer = null;
    target.mDevicesToggle = null;
    target.mDevicesToggleSize = null;
    target.mDevicesToggleArrow = null;
    target.navigationView = null;
    target.layoutTabs = null;
    target.tabDevices = null;
    target.tabMap = null;
    target.tvTabDevices = null;
    target.tvTabMap = null;
    target.mDeviceListPager = null;
    target.mZoomOutButton = null;
    target.layoutMapMask = null;
    target.toolbar = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the activity and would keep it reachable through its view.
    viewAddWatchView.setOnClickListener(null);
    viewAddWatchView = null;
    viewLayoutDevicesView.setOnClickListener(null);
    viewLayoutDevicesView = null;
    viewLayoutMapView.setOnClickListener(null);
    viewLayoutMapView = null;
    viewZoomOutView.setOnClickListener(null);
    viewZoomOutView = null;
    viewTitleView.setOnClickListener(null);
    viewTitleView = null;
    viewButtonAddWatchView.setOnClickListener(null);
    viewButtonAddWatchView = null;
    viewMapTypeView.setOnClickListener(null);
    viewMapTypeView = null;
  }
}
