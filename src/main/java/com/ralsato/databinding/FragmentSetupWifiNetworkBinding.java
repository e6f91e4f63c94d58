/*
 * Holds typed references to the views of the fragment_setup_wifi_network layout. The inflate
 * overloads inflate that layout and delegate to bind, which finds seven child views by id one
 * after another. It constructs the binding only when all seven are present. A missing view ends
 * the search and produces a NullPointerException naming that view's resource. The binding cannot
 * change after construction and exposes the root through getRoot.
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

public final class FragmentSetupWifiNetworkBinding implements ViewBinding {
  /**
   * The layout root. bind casts it to RelativeLayout, so a different root type in the layout fails
   * at bind time.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonCantConnectToWiFi;

  @NonNull
  public final Button ButtonTrouble;

  @NonNull
  public final ImageView ImageViewWatch6;

  @NonNull
  public final LinearLayout LayoutDefault;

  @NonNull
  public final LinearLayout LayoutLinks;

  @NonNull
  public final LinearLayout LayoutWifiNetwork;

  @NonNull
  public final TextView TextViewGabbIdInfos;

  /**
   * Only bind calls this, and only after checking each view for null.
   */
  private FragmentSetupWifiNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonCantConnectToWiFi, @NonNull Button ButtonTrouble,
      @NonNull ImageView ImageViewWatch6, @NonNull LinearLayout LayoutDefault,
      @NonNull LinearLayout LayoutLinks, @NonNull LinearLayout LayoutWifiNetwork,
      @NonNull TextView TextViewGabbIdInfos) {
    this.rootView = rootView;
    this.ButtonCantConnectToWiFi = ButtonCantConnectToWiFi;
    this.ButtonTrouble = ButtonTrouble;
    this.ImageViewWatch6 = ImageViewWatch6;
    this.LayoutDefault = LayoutDefault;
    this.LayoutLinks = LayoutLinks;
    this.LayoutWifiNetwork = LayoutWifiNetwork;
    this.TextViewGabbIdInfos = TextViewGabbIdInfos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupWifiNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root has no layout params derived
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupWifiNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, not the parent. When
    // requested, the root is added to the parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_wifi_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupWifiNetworkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so at any break id names the view that failed.
    // For example, a missing Layout_Default stops the search before Layout_Links is looked up.
    missingId: {
      id = R.id.ButtonCantConnectToWiFi;
      Button ButtonCantConnectToWiFi = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCantConnectToWiFi == null) {
        break missingId;
      }

      id = R.id.ButtonTrouble;
      Button ButtonTrouble = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTrouble == null) {
        break missingId;
      }

      id = R.id.ImageView_Watch6;
      ImageView ImageViewWatch6 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewWatch6 == null) {
        break missingId;
      }

      id = R.id.Layout_Default;
      LinearLayout LayoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (LayoutDefault == null) {
        break missingId;
      }

      id = R.id.Layout_Links;
      LinearLayout LayoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLinks == null) {
        break missingId;
      }

      id = R.id.Layout_Wifi_Network;
      LinearLayout LayoutWifiNetwork = ViewBindings.findChildViewById(rootView, id);
      if (LayoutWifiNetwork == null) {
        break missingId;
      }

      id = R.id.TextView_GabbId_Infos;
      TextView TextViewGabbIdInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbIdInfos == null) {
        break missingId;
      }

      // Only reachable once all seven views were found.
      return new FragmentSetupWifiNetworkBinding((RelativeLayout) rootView,
          ButtonCantConnectToWiFi, ButtonTrouble, ImageViewWatch6, LayoutDefault, LayoutLinks,
          LayoutWifiNetwork, TextViewGabbIdInfos);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
