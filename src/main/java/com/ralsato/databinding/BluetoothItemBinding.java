/*
 * Binds the bluetooth_item layout and exposes an ImageView, an inner LinearLayout and a TextView
 * from a LinearLayout root. inflate creates the views and hands the root to bind. bind finds
 * ImageView_BTDevice, Layout_Main and TextView_BTDevice in that order and either returns a binding
 * holding all three or throws a NullPointerException naming the first absent id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class BluetoothItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImageViewBTDevice;

  /**
   * Found by id below the root, so it is a different view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout LayoutMain;

  @NonNull
  public final TextView TextViewBTDevice;

  private BluetoothItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ImageViewBTDevice, @NonNull LinearLayout LayoutMain,
      @NonNull TextView TextViewBTDevice) {
    this.rootView = rootView;
    this.ImageViewBTDevice = ImageViewBTDevice;
    this.LayoutMain = LayoutMain;
    this.TextViewBTDevice = TextViewBTDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root that parent's layout params without adding it; a
    // true flag then adds it through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bluetooth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothItemBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ImageView_BTDevice;
      ImageView ImageViewBTDevice = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewBTDevice == null) {
        break missingId;
      }

      id = R.id.Layout_Main;
      LinearLayout LayoutMain = ViewBindings.findChildViewById(rootView, id);
      if (LayoutMain == null) {
        break missingId;
      }

      id = R.id.TextView_BTDevice;
      TextView TextViewBTDevice = ViewBindings.findChildViewById(rootView, id);
      if (TextViewBTDevice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BluetoothItemBinding((LinearLayout) rootView, ImageViewBTDevice, LayoutMain,
          TextViewBTDevice);
    }
    // id holds the first null lookup, for example R.id.Layout_Main when the image view exists but
    // that layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
