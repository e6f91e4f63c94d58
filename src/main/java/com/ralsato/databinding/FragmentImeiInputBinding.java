/*
 * Wraps the IMEI entry layout so its continue button, Material text field and progress bar can be
 * used as typed fields. inflate creates the tree from R.layout.fragment_imei_input and passes the
 * root to bind. bind finds each view by id under a ConstraintLayout root and throws if one is
 * absent.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.R;

public final class FragmentImeiInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.continue_button; the imeiInput field is a TextInputEditText taken from the
   * Material components library.
   */
  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextInputEditText imeiInput;

  @NonNull
  public final ProgressBar progress;

  private FragmentImeiInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull TextInputEditText imeiInput,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.imeiInput = imeiInput;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImeiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflated root take its layout parameters. With attachToParent true a
   * null parent fails at addView.
   */
  @NonNull
  public static FragmentImeiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_imei_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImeiInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it names the missing view. If imei_input
    // is absent, the error names imei_input even though continue_button was found.
    missingId: {
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.imei_input;
      TextInputEditText imeiInput = ViewBindings.findChildViewById(rootView, id);
      if (imeiInput == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only once all three views exist. The cast requires the layout root to be a
      // ConstraintLayout.
      return new FragmentImeiInputBinding((ConstraintLayout) rootView, continueButton, imeiInput,
          progress);
    }
    // The id is turned into its resource name so the exception text shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
