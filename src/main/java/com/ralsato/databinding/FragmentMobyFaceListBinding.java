/*
 * Binds the face list layout to typed fields. inflate builds the view tree and hands it to bind,
 * which resolves seventeen descendants by id and takes the CoordinatorLayout root itself as an
 * eighteenth field. By name, the fields fall into the list with its save and unlock buttons, an
 * empty-state group (layout, image, two messages, shop link, button) and a fw-update group
 * (layout, message, link, and a SlidingLayer sheet with background, drag view and WebView). Once
 * bind returns, every field is non-null. A missing descendant makes bind throw with that view's
 * resource name instead of returning a partial binding.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.view.SlidingLayer;

public final class FragmentMobyFaceListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView mobyFaceList;

  @NonNull
  public final Button mobyFaceListEmptyButton;

  @NonNull
  public final ImageView mobyFaceListEmptyImage;

  @NonNull
  public final ConstraintLayout mobyFaceListEmptyLayout;

  @NonNull
  public final TextView mobyFaceListEmptyMessage;

  @NonNull
  public final TextView mobyFaceListEmptyShopLink;

  @NonNull
  public final TextView mobyFaceListEmptyShopMessage;

  /**
   * A project view class. Its lookup is the generic findChildViewById, so the view at this id must
   * be a SlidingLayer or one of its subclasses, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SlidingLayer mobyFaceListFwUpdateBottomSheet;

  @NonNull
  public final View mobyFaceListFwUpdateBottomSheetBg;

  @NonNull
  public final View mobyFaceListFwUpdateBottomSheetDrag;

  @NonNull
  public final WebView mobyFaceListFwUpdateBottomSheetWebview;

  @NonNull
  public final ConstraintLayout mobyFaceListFwUpdateLayout;

  @NonNull
  public final TextView mobyFaceListFwUpdateLink;

  @NonNull
  public final TextView mobyFaceListFwUpdateMessage;

  @NonNull
  public final ConstraintLayout mobyFaceListLayout;

  /**
   * This is the same object as rootView. bind fills it by casting the root rather than by id
   * lookup, so it never refers to a separate child.
   */
  @NonNull
  public final CoordinatorLayout mobyFaceListRoot;

  @NonNull
  public final Button mobyFaceSaveButton;

  @NonNull
  public final Button mobyFaceUnlockButton;

  /**
   * The constructor is private, so instances come only from bind, which checks each looked-up
   * argument for null first. rootView and mobyFaceListRoot receive the same object.
   */
  private FragmentMobyFaceListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView mobyFaceList, @NonNull Button mobyFaceListEmptyButton,
      @NonNull ImageView mobyFaceListEmptyImage,
      @NonNull ConstraintLayout mobyFaceListEmptyLayout,
      @NonNull TextView mobyFaceListEmptyMessage, @NonNull TextView mobyFaceListEmptyShopLink,
      @NonNull TextView mobyFaceListEmptyShopMessage,
      @NonNull SlidingLayer mobyFaceListFwUpdateBottomSheet,
      @NonNull View mobyFaceListFwUpdateBottomSheetBg,
      @NonNull View mobyFaceListFwUpdateBottomSheetDrag,
      @NonNull WebView mobyFaceListFwUpdateBottomSheetWebview,
      @NonNull ConstraintLayout mobyFaceListFwUpdateLayout,
      @NonNull TextView mobyFaceListFwUpdateLink, @NonNull TextView mobyFaceListFwUpdateMessage,
      @NonNull ConstraintLayout mobyFaceListLayout, @NonNull CoordinatorLayout mobyFaceListRoot,
      @NonNull Button mobyFaceSaveButton, @NonNull Button mobyFaceUnlockButton) {
    this.rootView = rootView;
    this.mobyFaceList = mobyFaceList;
    this.mobyFaceListEmptyButton = mobyFaceListEmptyButton;
    this.mobyFaceListEmptyImage = mobyFaceListEmptyImage;
    this.mobyFaceListEmptyLayout = mobyFaceListEmptyLayout;
    this.mobyFaceListEmptyMessage = mobyFaceListEmptyMessage;
    this.mobyFaceListEmptyShopLink = mobyFaceListEmptyShopLink;
    this.mobyFaceListEmptyShopMessage = mobyFaceListEmptyShopMessage;
    this.mobyFaceListFwUpdateBottomSheet = mobyFaceListFwUpdateBottomSheet;
    this.mobyFaceListFwUpdateBottomSheetBg = mobyFaceListFwUpdateBottomSheetBg;
    this.mobyFaceListFwUpdateBottomSheetDrag = mobyFaceListFwUpdateBottomSheetDrag;
    this.mobyFaceListFwUpdateBottomSheetWebview = mobyFaceListFwUpdateBottomSheetWebview;
    this.mobyFaceListFwUpdateLayout = mobyFaceListFwUpdateLayout;
    this.mobyFaceListFwUpdateLink = mobyFaceListFwUpdateLink;
    this.mobyFaceListFwUpdateMessage = mobyFaceListFwUpdateMessage;
    this.mobyFaceListLayout = mobyFaceListLayout;
    this.mobyFaceListRoot = mobyFaceListRoot;
    this.mobyFaceSaveButton = mobyFaceSaveButton;
    this.mobyFaceUnlockButton = mobyFaceUnlockButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobyFaceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobyFaceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent only supplying layout params. Attachment is
    // done by addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_moby_face_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind gives a freshly inflated tree the same checks as one inflated
    // elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentMobyFaceListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step assigns id before its lookup, so breaking out leaves id at the first missing view
    // in this sequence. For example, with both moby_face_save_button and moby_face_unlock_button
    // absent, only moby_face_save_button is reported.
    missingId: {
      id = R.id.moby_face_list;
      // The generic result is cast to the declared type on assignment. A view of an unrelated
      // class at this id therefore throws ClassCastException rather than being treated as missing.
      RecyclerView mobyFaceList = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceList == null) {
        break missingId;
      }

      id = R.id.moby_face_list_empty_button;
      Button mobyFaceListEmptyButton = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListEmptyButton == null) {
        break missingId;
      }

      id = R.id.moby_face_list_empty_image;
      ImageView mobyFaceListEmptyImage = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListEmptyImage == null) {
        break missingId;
      }

      id = R.id.moby_face_list_empty_layout;
      ConstraintLayout mobyFaceListEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListEmptyLayout == null) {
        break missingId;
      }

      id = R.id.moby_face_list_empty_message;
      TextView mobyFaceListEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListEmptyMessage == null) {
        break missingId;
      }

      id = R.id.moby_face_list_empty_shop_link;
      TextView mobyFaceListEmptyShopLink = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListEmptyShopLink == null) {
        break missingId;
      }

      id = R.id.moby_face_list_empty_shop_message;
      TextView mobyFaceListEmptyShopMessage = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListEmptyShopMessage == null) {
        break missingId;
      }

      // A custom view is matched by id like the platform views. Its class must be SlidingLayer or
      // a subclass, or this assignment fails before the null check.
      id = R.id.moby_face_list_fw_update_bottom_sheet;
      SlidingLayer mobyFaceListFwUpdateBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateBottomSheet == null) {
        break missingId;
      }

      id = R.id.moby_face_list_fw_update_bottom_sheet_bg;
      View mobyFaceListFwUpdateBottomSheetBg = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateBottomSheetBg == null) {
        break missingId;
      }

      id = R.id.moby_face_list_fw_update_bottom_sheet_drag;
      View mobyFaceListFwUpdateBottomSheetDrag = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateBottomSheetDrag == null) {
        break missingId;
      }

      id = R.id.moby_face_list_fw_update_bottom_sheet_webview;
      WebView mobyFaceListFwUpdateBottomSheetWebview = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateBottomSheetWebview == null) {
        break missingId;
      }

      id = R.id.moby_face_list_fw_update_layout;
      ConstraintLayout mobyFaceListFwUpdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateLayout == null) {
        break missingId;
      }

      id = R.id.moby_face_list_fw_update_link;
      TextView mobyFaceListFwUpdateLink = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateLink == null) {
        break missingId;
      }

      id = R.id.moby_face_list_fw_update_message;
      TextView mobyFaceListFwUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListFwUpdateMessage == null) {
        break missingId;
      }

      id = R.id.moby_face_list_layout;
      ConstraintLayout mobyFaceListLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceListLayout == null) {
        break missingId;
      }

      // The root is not looked up, because findChildViewById only searches beneath rootView. This
      // cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout mobyFaceListRoot = (CoordinatorLayout) rootView;

      id = R.id.moby_face_save_button;
      Button mobyFaceSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceSaveButton == null) {
        break missingId;
      }

      id = R.id.moby_face_unlock_button;
      Button mobyFaceUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (mobyFaceUnlockButton == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The root is passed twice: once as
      // rootView for getRoot and once as mobyFaceListRoot.
      return new FragmentMobyFaceListBinding((CoordinatorLayout) rootView, mobyFaceList,
          mobyFaceListEmptyButton, mobyFaceListEmptyImage, mobyFaceListEmptyLayout,
          mobyFaceListEmptyMessage, mobyFaceListEmptyShopLink, mobyFaceListEmptyShopMessage,
          mobyFaceListFwUpdateBottomSheet, mobyFaceListFwUpdateBottomSheetBg,
          mobyFaceListFwUpdateBottomSheetDrag, mobyFaceListFwUpdateBottomSheetWebview,
          mobyFaceListFwUpdateLayout, mobyFaceListFwUpdateLink, mobyFaceListFwUpdateMessage,
          mobyFaceListLayout, mobyFaceListRoot, mobyFaceSaveButton, mobyFaceUnlockButton);
    }
    // Runs only after a break, with id holding the first missing view. getResourceName formats it
    // as package:id/name, so a layout lacking moby_face_list gives a message ending in
    // id/moby_face_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
