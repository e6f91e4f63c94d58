/*
 * Binds the view_height_weight_imperial layout: a LinearLayout holding the spinners heightFt and
 * heightInches and a FormEditText named weight. inflate builds the tree, optionally attaches it,
 * and passes it to bind. bind locates all three children by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class ViewHeightWeightImperialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner heightFt;

  @NonNull
  public final Spinner heightInches;

  /**
   * FormEditText comes from the app's ui.formedittext package; bind only requires a view of that
   * type under the weight id.
   */
  @NonNull
  public final FormEditText weight;

  private ViewHeightWeightImperialBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner heightFt, @NonNull Spinner heightInches, @NonNull FormEditText weight) {
    this.rootView = rootView;
    this.heightFt = heightFt;
    this.heightInches = heightInches;
    this.weight = weight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeightWeightImperialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeightWeightImperialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToParent true adds the view below and fails
    // with a null parent.
    View root = inflater.inflate(R.layout.view_height_weight_imperial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeightWeightImperialBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run height_ft, height_inches, then weight. The first null breaks out and leaves id
    // on that view, so the message names it. For example, it names weight when both spinners exist
    // but the field does not.
    missingId: {
      id = R.id.height_ft;
      Spinner heightFt = ViewBindings.findChildViewById(rootView, id);
      if (heightFt == null) {
        break missingId;
      }

      id = R.id.height_inches;
      Spinner heightInches = ViewBindings.findChildViewById(rootView, id);
      if (heightInches == null) {
        break missingId;
      }

      id = R.id.weight;
      FormEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      // ClassCastException here if the layout root is not a LinearLayout.
      return new ViewHeightWeightImperialBinding((LinearLayout) rootView, heightFt, heightInches,
          weight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
