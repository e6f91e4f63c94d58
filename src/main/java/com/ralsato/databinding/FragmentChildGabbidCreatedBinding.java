/*
 * Binds a layout holding a continue button, an image, a top bar and four text views for name,
 * child id, title and password, all under a RelativeLayout root. inflate turns the layout resource
 * into a view tree and always ends in bind. bind resolves all seven ids before building the
 * holder. The holder keeps no state beyond these references and the root returned by getRoot.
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

public final class FragmentChildGabbidCreatedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonContinue;

  @NonNull
  public final ImageView ImageViewChildImage;

  @NonNull
  public final LinearLayout LayoutTopBar;

  @NonNull
  public final TextView TextViewChildName;

  @NonNull
  public final TextView TextViewGabbChildId;

  @NonNull
  public final TextView TextViewGabbTitle;

  @NonNull
  public final TextView TextViewPassword;

  /**
   * Private constructor; the seven views arrive already non-null from bind and are stored once in
   * final fields.
   */
  private FragmentChildGabbidCreatedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonContinue, @NonNull ImageView ImageViewChildImage,
      @NonNull LinearLayout LayoutTopBar, @NonNull TextView TextViewChildName,
      @NonNull TextView TextViewGabbChildId, @NonNull TextView TextViewGabbTitle,
      @NonNull TextView TextViewPassword) {
    this.rootView = rootView;
    this.ButtonContinue = ButtonContinue;
    this.ImageViewChildImage = ImageViewChildImage;
    this.LayoutTopBar = LayoutTopBar;
    this.TextViewChildName = TextViewChildName;
    this.TextViewGabbChildId = TextViewGabbChildId;
    this.TextViewGabbTitle = TextViewGabbTitle;
    this.TextViewPassword = TextViewPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the caller adds getRoot() to
   * a container itself.
   */
  @NonNull
  public static FragmentChildGabbidCreatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildGabbidCreatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the inflated root rather than parent. When
    // requested, attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_child_gabbid_created, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildGabbidCreatedBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order. If ButtonContinue and TextView_Password were both
      // absent, the error would report ButtonContinue.
      id = R.id.ButtonContinue;
      Button ButtonContinue = ViewBindings.findChildViewById(rootView, id);
      if (ButtonContinue == null) {
        break missingId;
      }

      id = R.id.ImageView_ChildImage;
      ImageView ImageViewChildImage = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewChildImage == null) {
        break missingId;
      }

      id = R.id.Layout_TopBar;
      LinearLayout LayoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBar == null) {
        break missingId;
      }

      id = R.id.TextView_ChildName;
      TextView TextViewChildName = ViewBindings.findChildViewById(rootView, id);
      if (TextViewChildName == null) {
        break missingId;
      }

      id = R.id.TextView_GabbChildId;
      TextView TextViewGabbChildId = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbChildId == null) {
        break missingId;
      }

      id = R.id.TextView_Gabb_Title;
      TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbTitle == null) {
        break missingId;
      }

      id = R.id.TextView_Password;
      TextView TextViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (TextViewPassword == null) {
        break missingId;
      }

      // All seven lookups succeeded. The RelativeLayout cast fails with ClassCastException if the
      // layout's root element is another type.
      return new FragmentChildGabbidCreatedBinding((RelativeLayout) rootView, ButtonContinue,
          ImageViewChildImage, LayoutTopBar, TextViewChildName, TextViewGabbChildId,
          TextViewGabbTitle, TextViewPassword);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, which
    // makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
