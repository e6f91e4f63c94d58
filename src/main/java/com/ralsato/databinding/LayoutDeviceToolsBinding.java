/*
 * Gives typed, non-null references to the device tools panel inside one ConstraintLayout: three
 * CardViews for contacts, preset messages and safe zones, alongside three ImageViews and three
 * TextView labels named for the same actions. Both inflate overloads create the tree from
 * R.layout.layout_device_tools and end in bind, which looks up all nine children by ID and passes
 * them to the private constructor only after every lookup succeeded. Callers reach the panel
 * through getRoot and each card, image and label through the public final fields; a missing child
 * makes bind throw instead of returning.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

/** View binding of layout [layout_device_tools] */
@SuppressWarnings("unused")
public final class LayoutDeviceToolsBinding implements ViewBinding {
  /** [CardView_Contacts] */
  @NonNull
  public final CardView CardViewContacts;

  /** [CardView_Preset_Message] */
  @NonNull
  public final CardView CardViewPresetMessage;

  /** [CardView_Safezones] */
  @NonNull
  public final CardView CardViewSafezones;

  /** [device_action_contacts] */
  @NonNull
  public final ImageView deviceActionContacts;

  /** [device_action_contacts_lbl] */
  @NonNull
  public final TextView deviceActionContactsLbl;

  /** [device_action_presets_message] */
  @NonNull
  public final ImageView deviceActionPresetsMessage;

  /** [device_action_presets_message_lbl] */
  @NonNull
  public final TextView deviceActionPresetsMessageLbl;

  /** [device_action_safezones] */
  @NonNull
  public final ImageView deviceActionSafezones;

  /** [device_action_safezones_lbl] */
  @NonNull
  public final TextView deviceActionSafezonesLbl;

  /** [rootView] layout_device_tools*/
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the nine child references and the root; it is private, so these fields are set only
   * from bind after its null checks.
   */
  private LayoutDeviceToolsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView CardViewContacts, @NonNull CardView CardViewPresetMessage,
      @NonNull CardView CardViewSafezones, @NonNull ImageView deviceActionContacts,
      @NonNull TextView deviceActionContactsLbl,
      @NonNull ImageView deviceActionPresetsMessage,
      @NonNull TextView deviceActionPresetsMessageLbl,
      @NonNull ImageView deviceActionSafezones, @NonNull TextView deviceActionSafezonesLbl) {
    this.rootView = rootView;
    this.CardViewContacts = CardViewContacts;
    this.CardViewPresetMessage = CardViewPresetMessage;
    this.CardViewSafezones = CardViewSafezones;
    this.deviceActionContacts = deviceActionContacts;
    this.deviceActionContactsLbl = deviceActionContactsLbl;
    this.deviceActionPresetsMessage = deviceActionPresetsMessage;
    this.deviceActionPresetsMessageLbl = deviceActionPresetsMessageLbl;
    this.deviceActionSafezones = deviceActionSafezones;
    this.deviceActionSafezonesLbl = deviceActionSafezonesLbl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, the view to place in a hierarchy when
    // inflate did not attach it.
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutDeviceToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root comes back detached and its XML layout
    // params are ignored by the inflater.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutDeviceToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false at this call so the inflater returns this layout's root rather than the
    // parent; the parent only supplies layout params, and addView below does the attaching, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutDeviceToolsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id set to the missing ID, skipping the
    // constructor and reaching the throw below.
    missingId: {
      // Cards are checked before images and labels; if CardView_Safezones and
      // device_action_safezones_lbl are both absent, two lookups succeed and the third,
      // CardView_Safezones, is the one reported.
      id = R.id.CardView_Contacts;
      CardView CardViewContacts = ViewBindings.findChildViewById(rootView, id);
      if (CardViewContacts == null) {
        break missingId;
      }

      id = R.id.CardView_Preset_Message;
      CardView CardViewPresetMessage = ViewBindings.findChildViewById(rootView, id);
      if (CardViewPresetMessage == null) {
        break missingId;
      }

      id = R.id.CardView_Safezones;
      CardView CardViewSafezones = ViewBindings.findChildViewById(rootView, id);
      if (CardViewSafezones == null) {
        break missingId;
      }

      id = R.id.device_action_contacts;
      ImageView deviceActionContacts = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionContacts == null) {
        break missingId;
      }

      id = R.id.device_action_contacts_lbl;
      TextView deviceActionContactsLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionContactsLbl == null) {
        break missingId;
      }

      id = R.id.device_action_presets_message;
      ImageView deviceActionPresetsMessage = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionPresetsMessage == null) {
        break missingId;
      }

      id = R.id.device_action_presets_message_lbl;
      TextView deviceActionPresetsMessageLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionPresetsMessageLbl == null) {
        break missingId;
      }

      id = R.id.device_action_safezones;
      ImageView deviceActionSafezones = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionSafezones == null) {
        break missingId;
      }

      id = R.id.device_action_safezones_lbl;
      TextView deviceActionSafezonesLbl = ViewBindings.findChildViewById(rootView, id);
      if (deviceActionSafezonesLbl == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; the root is cast to ConstraintLayout here, so
      // a root of another type throws ClassCastException at this point.
      return new LayoutDeviceToolsBinding((ConstraintLayout) rootView, CardViewContacts, CardViewPresetMessage, CardViewSafezones, deviceActionContacts, deviceActionContactsLbl, deviceActionPresetsMessage, deviceActionPresetsMessageLbl, deviceActionSafezones, deviceActionSafezonesLbl);
    }
    // getResourceName converts the int id into a package:type/entry name so the message identifies
    // the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
