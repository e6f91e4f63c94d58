/*
 * Binds the fragment_enter_code layout, a RelativeLayout root with a continue Button, a title
 * TextView, a progress container and two LinearLayouts with code-sent and resent-code IDs. It also
 * holds two FormEditText code fields. inflate produces the tree and bind maps each child ID to a
 * typed field, throwing on the first absent one. Fields are assigned once in the constructor and
 * never change.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ContinueButton;

  /**
   * Typed as LinearLayout, not ProgressBar, so only layout and View methods are available on it.
   */
  @NonNull
  public final LinearLayout enterCodeProgress;

  @NonNull
  public final TextView enterCodeTitle;

  @NonNull
  public final LinearLayout layoutCodeSent;

  @NonNull
  public final LinearLayout layoutResentCode;

  @NonNull
  public final FormEditText telefonicaActivationCode1;

  @NonNull
  public final FormEditText telefonicaActivationCode2;

  private FragmentEnterCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ContinueButton, @NonNull LinearLayout enterCodeProgress,
      @NonNull TextView enterCodeTitle, @NonNull LinearLayout layoutCodeSent,
      @NonNull LinearLayout layoutResentCode, @NonNull FormEditText telefonicaActivationCode1,
      @NonNull FormEditText telefonicaActivationCode2) {
    this.rootView = rootView;
    this.ContinueButton = ContinueButton;
    this.enterCodeProgress = enterCodeProgress;
    this.enterCodeTitle = enterCodeTitle;
    this.layoutCodeSent = layoutCodeSent;
    this.layoutResentCode = layoutResentCode;
    this.telefonicaActivationCode1 = telefonicaActivationCode1;
    this.telefonicaActivationCode2 = telefonicaActivationCode2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout width and height are not turned into container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, which keeps the returned View as the layout root for
    // bind. attachToParent true requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as an early exit: a null lookup breaks out with id still set to the
    // failing ID, skipping the constructor. Of the seven lookups, the first missing one in listed
    // order is reported, for example layout_code_sent before telefonicaActivationCode1.
    missingId: {
      id = R.id.ContinueButton;
      Button ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ContinueButton == null) {
        break missingId;
      }

      id = R.id.enter_code_progress;
      LinearLayout enterCodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeProgress == null) {
        break missingId;
      }

      id = R.id.enter_code_title;
      TextView enterCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTitle == null) {
        break missingId;
      }

      id = R.id.layout_code_sent;
      LinearLayout layoutCodeSent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCodeSent == null) {
        break missingId;
      }

      id = R.id.layout_resent_code;
      LinearLayout layoutResentCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutResentCode == null) {
        break missingId;
      }

      id = R.id.telefonicaActivationCode1;
      // Both code fields share the FormEditText type and are told apart only by their IDs. A view
      // under this ID that is not a FormEditText throws ClassCastException on assignment.
      FormEditText telefonicaActivationCode1 = ViewBindings.findChildViewById(rootView, id);
      if (telefonicaActivationCode1 == null) {
        break missingId;
      }

      id = R.id.telefonicaActivationCode2;
      FormEditText telefonicaActivationCode2 = ViewBindings.findChildViewById(rootView, id);
      if (telefonicaActivationCode2 == null) {
        break missingId;
      }

      return new FragmentEnterCodeBinding((RelativeLayout) rootView, ContinueButton,
          enterCodeProgress, enterCodeTitle, layoutCodeSent, layoutResentCode,
          telefonicaActivationCode1, telefonicaActivationCode2);
    }
    // Reached only by a break. The thrown NullPointerException names the ID in resource-name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
