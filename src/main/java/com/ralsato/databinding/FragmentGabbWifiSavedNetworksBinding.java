/*
 * Binds the saved-networks screen layout to typed fields. inflate builds the view tree from
 * R.layout.fragment_gabb_wifi_saved_networks and hands its root to bind. bind looks up three
 * required child views by id and keeps them, with the RelativeLayout root, in an immutable
 * instance. Callers that already hold an inflated tree can call bind directly; a missing child
 * makes it throw rather than return a partly filled object.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentGabbWifiSavedNetworksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LayoutContent;

  @NonNull
  public final ListView ListViewKnowNetworks;

  @NonNull
  public final TextView TextviewLabelConnected;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private FragmentGabbWifiSavedNetworksBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LayoutContent, @NonNull ListView ListViewKnowNetworks,
      @NonNull TextView TextviewLabelConnected) {
    this.rootView = rootView;
    this.LayoutContent = LayoutContent;
    this.ListViewKnowNetworks = ListViewKnowNetworks;
    this.TextviewLabelConnected = TextviewLabelConnected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGabbWifiSavedNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGabbWifiSavedNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters from it, but the inflater is told
    // not to attach; attaching is done by hand below. With attachToParent true the parent must not
    // be null.
    View root = inflater.inflate(R.layout.fragment_gabb_wifi_saved_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGabbWifiSavedNetworksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. The checks run in this order: content layout, list, then label.
    missingId: {
      id = R.id.Layout_Content;
      LinearLayout LayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (LayoutContent == null) {
        break missingId;
      }

      id = R.id.ListView_Know_Networks;
      ListView ListViewKnowNetworks = ViewBindings.findChildViewById(rootView, id);
      if (ListViewKnowNetworks == null) {
        break missingId;
      }

      id = R.id.Textview_Label_Connected;
      TextView TextviewLabelConnected = ViewBindings.findChildViewById(rootView, id);
      if (TextviewLabelConnected == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a RelativeLayout; any other root type
      // fails here with a ClassCastException.
      return new FragmentGabbWifiSavedNetworksBinding((RelativeLayout) rootView, LayoutContent,
          ListViewKnowNetworks, TextviewLabelConnected);
    }
    // getResourceName turns the numeric id into a package:type/entry string. If the list is
    // absent, the message ends in id/ListView_Know_Networks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
