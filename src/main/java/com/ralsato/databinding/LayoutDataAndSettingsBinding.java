/*
 * Gives typed, non-null references to the data-and-settings screen inside one LinearLayout: five
 * LinearLayout entries and a NonScrollRecyclerView of action items. The inflate overloads build
 * the tree from R.layout.layout_data_and_settings and pass its root to bind, which looks up all
 * six children by ID and only then calls the private constructor. If one is missing, bind throws a
 * NullPointerException that names it.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.view.NonScrollRecyclerView;

/** View binding of layout [layout_data_and_settings] */
@SuppressWarnings("unused")
public final class LayoutDataAndSettingsBinding implements ViewBinding {
  /** [CALL_HISTORY] */
  @NonNull
  public final LinearLayout CALLHISTORY;

  /** [LOCATION_HISTORY] */
  @NonNull
  public final LinearLayout LOCATIONHISTORY;

  /** [PRESET_MESSAGES] */
  @NonNull
  public final LinearLayout PRESETMESSAGES;

  /** [PROFILE] */
  @NonNull
  public final LinearLayout PROFILE;

  /** [SETTINGS] */
  @NonNull
  public final LinearLayout SETTINGS;

  /** [action_items] */
  @NonNull
  public final NonScrollRecyclerView actionItems;

  /** [rootView] layout_data_and_settings*/
  @NonNull
  private final LinearLayout rootView;

  private LayoutDataAndSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CALLHISTORY, @NonNull LinearLayout LOCATIONHISTORY,
      @NonNull LinearLayout PRESETMESSAGES, @NonNull LinearLayout PROFILE,
      @NonNull LinearLayout SETTINGS, @NonNull NonScrollRecyclerView actionItems) {
    this.rootView = rootView;
    this.CALLHISTORY = CALLHISTORY;
    this.LOCATIONHISTORY = LOCATIONHISTORY;
    this.PRESETMESSAGES = PRESETMESSAGES;
    this.PROFILE = PROFILE;
    this.SETTINGS = SETTINGS;
    this.actionItems = actionItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutDataAndSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutDataAndSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root rather than the parent, which only
    // lends layout params; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_data_and_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutDataAndSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID that was searched last.
    missingId: {
      id = R.id.CALL_HISTORY;
      LinearLayout CALLHISTORY = ViewBindings.findChildViewById(rootView, id);
      if (CALLHISTORY == null) {
        break missingId;
      }

      id = R.id.LOCATION_HISTORY;
      LinearLayout LOCATIONHISTORY = ViewBindings.findChildViewById(rootView, id);
      if (LOCATIONHISTORY == null) {
        break missingId;
      }

      id = R.id.PRESET_MESSAGES;
      LinearLayout PRESETMESSAGES = ViewBindings.findChildViewById(rootView, id);
      if (PRESETMESSAGES == null) {
        break missingId;
      }

      id = R.id.PROFILE;
      LinearLayout PROFILE = ViewBindings.findChildViewById(rootView, id);
      if (PROFILE == null) {
        break missingId;
      }

      id = R.id.SETTINGS;
      LinearLayout SETTINGS = ViewBindings.findChildViewById(rootView, id);
      if (SETTINGS == null) {
        break missingId;
      }

      id = R.id.action_items;
      // The assignment casts the found view to NonScrollRecyclerView, so a view of another type
      // under this ID fails with ClassCastException rather than a null.
      NonScrollRecyclerView actionItems = ViewBindings.findChildViewById(rootView, id);
      if (actionItems == null) {
        break missingId;
      }

      // Unlike the lookups, the root is cast only here, so a root that is not a LinearLayout is
      // detected after all six children were found.
      return new LayoutDataAndSettingsBinding((LinearLayout) rootView, CALLHISTORY, LOCATIONHISTORY, PRESETMESSAGES, PROFILE, SETTINGS, actionItems);
    }
    // Converts the int ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
