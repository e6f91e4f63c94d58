/*
 * Binds a layout with a RelativeLayout root. inflate builds the tree and bind resolves five
 * descendants by id into final fields: two Buttons, an ImageView and two TextViews. bind returns
 * only when all five are found; otherwise it throws naming the first one missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentPairingGabbCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonGabbTutorial;

  @NonNull
  public final Button ButtonLetsGo;

  @NonNull
  public final ImageView ImageViewWatch3;

  @NonNull
  public final TextView TextViewGabbTitle;

  @NonNull
  public final TextView TextViewInfos;

  private FragmentPairingGabbCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonGabbTutorial, @NonNull Button ButtonLetsGo,
      @NonNull ImageView ImageViewWatch3, @NonNull TextView TextViewGabbTitle,
      @NonNull TextView TextViewInfos) {
    this.rootView = rootView;
    this.ButtonGabbTutorial = ButtonGabbTutorial;
    this.ButtonLetsGo = ButtonLetsGo;
    this.ImageViewWatch3 = ImageViewWatch3;
    this.TextViewGabbTitle = TextViewGabbTitle;
    this.TextViewInfos = TextViewInfos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairingGabbCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairingGabbCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only provides layout params. The optional
    // addView below attaches it, and throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.fragment_pairing_gabb_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairingGabbCompleteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each id is set before its lookup, so the break leaves id at the first absent view. For
    // example, if ImageView_Watch3 and TextView_Infos are both missing, only ImageView_Watch3
    // appears in the error.
    missingId: {
      id = R.id.ButtonGabbTutorial;
      // findChildViewById returns null when no descendant has the id. A view of another class at
      // the id throws ClassCastException on this assignment instead.
      Button ButtonGabbTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ButtonGabbTutorial == null) {
        break missingId;
      }

      id = R.id.ButtonLetsGo;
      Button ButtonLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLetsGo == null) {
        break missingId;
      }

      id = R.id.ImageView_Watch3;
      ImageView ImageViewWatch3 = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewWatch3 == null) {
        break missingId;
      }

      id = R.id.TextView_Gabb_Title;
      TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbTitle == null) {
        break missingId;
      }

      id = R.id.TextView_Infos;
      TextView TextViewInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewInfos == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException at this cast.
      return new FragmentPairingGabbCompleteBinding((RelativeLayout) rootView, ButtonGabbTutorial,
          ButtonLetsGo, ImageViewWatch3, TextViewGabbTitle, TextViewInfos);
    }
    // Runs only after a break. The stored int id is formatted as package:id/name through the
    // view's resources, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
