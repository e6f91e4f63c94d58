/*
 * Binds a layout with a ConstraintLayout root and a single bound descendant, a TextView exposed as
 * TextViewPurchaseMemberShip. inflate builds the tree and defers to bind, which throws with the
 * resource name if that TextView is absent.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentPairDeviceInfo1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewPurchaseMemberShip;

  private FragmentPairDeviceInfo1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TextViewPurchaseMemberShip) {
    this.rootView = rootView;
    this.TextViewPurchaseMemberShip = TextViewPurchaseMemberShip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPairDeviceInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPairDeviceInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the parent, when given, only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pair_device_info_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPairDeviceInfo1Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // With one lookup, a break can only leave id at TextView_Purchase_MemberShip, so that is the
    // only name the error can carry.
    missingId: {
      id = R.id.TextView_Purchase_MemberShip;
      TextView TextViewPurchaseMemberShip = ViewBindings.findChildViewById(rootView, id);
      if (TextViewPurchaseMemberShip == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new FragmentPairDeviceInfo1Binding((ConstraintLayout) rootView,
          TextViewPurchaseMemberShip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
