/*
 * Binds the two TimePicker views of the fragment_dailytime_dialog layout, timePickerFrom and
 * timePickerTo, under a LinearLayout root. The inflate methods end in bind, which finds both
 * pickers or throws a NullPointerException with the id of the first one missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentDailytimeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker timePickerFrom;

  @NonNull
  public final TimePicker timePickerTo;

  private FragmentDailytimeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TimePicker timePickerFrom, @NonNull TimePicker timePickerTo) {
    this.rootView = rootView;
    this.timePickerFrom = timePickerFrom;
    this.timePickerTo = timePickerTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDailytimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDailytimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent by hand, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dailytime_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDailytimeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // timePickerFrom is checked first, so when both pickers are absent the message names only
    // timePickerFrom.
    missingId: {
      id = R.id.timePickerFrom;
      TimePicker timePickerFrom = ViewBindings.findChildViewById(rootView, id);
      if (timePickerFrom == null) {
        break missingId;
      }

      id = R.id.timePickerTo;
      TimePicker timePickerTo = ViewBindings.findChildViewById(rootView, id);
      if (timePickerTo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both pickers were found; a root of another
      // type throws ClassCastException here.
      return new FragmentDailytimeDialogBinding((LinearLayout) rootView, timePickerFrom,
          timePickerTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
