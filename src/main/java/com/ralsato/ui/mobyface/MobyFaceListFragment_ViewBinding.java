/*
 * Binds MobyFaceListFragment to its inflated layout by storing the firmware-update sliding layer,
 * its web view, the empty, list and firmware-update layouts, the watch-face RecyclerView and the
 * root group in fragment fields. It also routes five buttons to the fragment's save,
 * firmware-update, shop and unlock handlers. Every lookup is required, so the source view must
 * contain every id. unbind reverses all of this and may run only once.
 */
package com.ralsato.ui.mobyface;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.view.SlidingLayer;

public class MobyFaceListFragment_ViewBinding implements Unbinder {
  private MobyFaceListFragment target;

  private View view7f0a05c2;

  private View view7f0a05bc;

  private View view7f0a05b5;

  private View view7f0a05c3;

  private View view7f0a05b1;

  public MobyFaceListFragment_ViewBinding(final MobyFaceListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the view's class, so a view of the wrong type fails here
    // rather than at first use.
    target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.moby_face_list_fw_update_bottom_sheet, "field 'mSlidingLayer'", SlidingLayer.class);
    target.mSlidingLayerWebView = Utils.findRequiredViewAsType(source, R.id.moby_face_list_fw_update_bottom_sheet_webview, "field 'mSlidingLayerWebView'", WebView.class);
    target.mLayoutEmptyList = Utils.findRequiredView(source, R.id.moby_face_list_empty_layout, "field 'mLayoutEmptyList'");
    target.mLayoutList = Utils.findRequiredView(source, R.id.moby_face_list_layout, "field 'mLayoutList'");
    target.mLayoutFwUpdate = Utils.findRequiredView(source, R.id.moby_face_list_fw_update_layout, "field 'mLayoutFwUpdate'");
    target.mWatchFaceList = Utils.findRequiredViewAsType(source, R.id.moby_face_list, "field 'mWatchFaceList'", RecyclerView.class);
    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.moby_face_list_root, "field 'mRootLayout'", ViewGroup.class);
    // Each anonymous listener captures the final target, so taps reach the fragment until unbind
    // detaches the listener.
    view = Utils.findRequiredView(source, R.id.moby_face_save_button, "method 'onSaveClicked'");
    view7f0a05c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moby_face_list_fw_update_link, "method 'onUpdateFwClicked'");
    view7f0a05bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateFwClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moby_face_list_empty_shop_link, "method 'onShopClicked'");
    view7f0a05b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShopClicked();
      }
    });
    // The unlock button and the empty-list button both lead to onUnlockClicked. view7f0a05c3 and
    // view7f0a05b1 keep them so unbind can detach each one.
    view = Utils.findRequiredView(source, R.id.moby_face_unlock_button, "method 'onUnlockClicked'");
    view7f0a05c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moby_face_list_empty_button, "method 'onUnlockClicked'");
    view7f0a05b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnlockClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the guard and the nulling below act on the same
    // reference.
    MobyFaceListFragment target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so fragment code that runs after unbind must
    // not use them.
    target.mSlidingLayer = null;
    target.mSlidingLayerWebView = null;
    target.mLayoutEmptyList = null;
    target.mLayoutList = null;
    target.mLayoutFwUpdate = null;
    target.mWatchFaceList = null;
    target.mRootLayout = null;

    // Removing each listener cuts the path from the views back to the fragment through the
    // captured target.
    view7f0a05c2.setOnClickListener(null);
    view7f0a05c2 = null;
    view7f0a05bc.setOnClickListener(null);
    view7f0a05bc = null;
    view7f0a05b5.setOnClickListener(null);
    view7f0a05b5 = null;
    view7f0a05c3.setOnClickListener(null);
    view7f0a05c3 = null;
    view7f0a05b1.setOnClickListener(null);
    view7f0a05b1 = null;
  }
}
