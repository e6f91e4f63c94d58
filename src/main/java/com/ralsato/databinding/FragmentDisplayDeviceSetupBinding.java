/*
 * Binds the seven required views of the fragment_display_device_setup layout to a RelativeLayout
 * root; one of them is the app's FormEditText. Both inflate methods inflate the layout and call
 * bind. bind finds the views in declaration order and passes them to the private constructor, or
 * throws a NullPointerException naming the first id it could not find.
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
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentDisplayDeviceSetupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ImageView even though the id reads as a button, so the layout element must be an
   * ImageView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView BackButton;

  @NonNull
  public final Button ContinueButton;

  /**
   * Typed RelativeLayout here, while the view with the same id name Layout_Buttons is a
   * LinearLayout in FragmentCreateGabbIdBinding; each binding gives the id the type used in its
   * own layout.
   */
  @NonNull
  public final RelativeLayout LayoutButtons;

  @NonNull
  public final TextView TextviewDeviceName;

  @NonNull
  public final TextView TextviewImei;

  @NonNull
  public final TextView TextviewPhoneNumber;

  /**
   * Declared as FormEditText from com.ralsato.ui.formedittext, so the element with id
   * child_full_name must be of that class or a subclass.
   */
  @NonNull
  public final FormEditText childFullName;

  private FragmentDisplayDeviceSetupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView BackButton, @NonNull Button ContinueButton,
      @NonNull RelativeLayout LayoutButtons, @NonNull TextView TextviewDeviceName,
      @NonNull TextView TextviewImei, @NonNull TextView TextviewPhoneNumber,
      @NonNull FormEditText childFullName) {
    this.rootView = rootView;
    this.BackButton = BackButton;
    this.ContinueButton = ContinueButton;
    this.LayoutButtons = LayoutButtons;
    this.TextviewDeviceName = TextviewDeviceName;
    this.TextviewImei = TextviewImei;
    this.TextviewPhoneNumber = TextviewPhoneNumber;
    this.childFullName = childFullName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisplayDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayDeviceSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_display_device_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayDeviceSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported: with Textview_Imei and child_full_name both
    // absent, the break happens at Textview_Imei.
    missingId: {
      id = R.id.BackButton;
      ImageView BackButton = ViewBindings.findChildViewById(rootView, id);
      if (BackButton == null) {
        break missingId;
      }

      id = R.id.ContinueButton;
      Button ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ContinueButton == null) {
        break missingId;
      }

      id = R.id.Layout_Buttons;
      RelativeLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.Textview_Device_Name;
      TextView TextviewDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (TextviewDeviceName == null) {
        break missingId;
      }

      id = R.id.Textview_Imei;
      TextView TextviewImei = ViewBindings.findChildViewById(rootView, id);
      if (TextviewImei == null) {
        break missingId;
      }

      id = R.id.Textview_Phone_Number;
      TextView TextviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (TextviewPhoneNumber == null) {
        break missingId;
      }

      // The only id in this layout written in lower case with underscores; the field turns it into
      // childFullName.
      id = R.id.child_full_name;
      FormEditText childFullName = ViewBindings.findChildViewById(rootView, id);
      if (childFullName == null) {
        break missingId;
      }

      // The argument order must match the constructor; the three TextViews are next to each other
      // and share one type, so swapping two would compile but bind the wrong views.
      return new FragmentDisplayDeviceSetupBinding((RelativeLayout) rootView, BackButton,
          ContinueButton, LayoutButtons, TextviewDeviceName, TextviewImei, TextviewPhoneNumber,
          childFullName);
    }
    // Turns the numeric id of the missing view into its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
