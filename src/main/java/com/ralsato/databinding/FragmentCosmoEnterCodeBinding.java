/*
 * Binds the fourteen views of the fragment_cosmo_enter_code layout to final public fields, among
 * them eight ActivationCode fields and attActivationCode. inflate builds the tree from the layout
 * resource and passes its root to bind. bind looks up each id in a fixed order and either returns
 * a binding holding all of them or throws an exception naming the first id it could not find. The
 * private constructor makes bind the only way to get an instance.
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

public final class FragmentCosmoEnterCodeBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot and typed RelativeLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ActivationCode1 to ActivationCode8 and attActivationCode are separate FormEditText views, each
   * found by its own id; nothing in this class links them or reads their text.
   */
  @NonNull
  public final FormEditText ActivationCode1;

  @NonNull
  public final FormEditText ActivationCode2;

  @NonNull
  public final FormEditText ActivationCode3;

  @NonNull
  public final FormEditText ActivationCode4;

  @NonNull
  public final FormEditText ActivationCode5;

  @NonNull
  public final FormEditText ActivationCode6;

  @NonNull
  public final FormEditText ActivationCode7;

  @NonNull
  public final FormEditText ActivationCode8;

  @NonNull
  public final ImageView BackButton;

  @NonNull
  public final Button ContinueButton;

  @NonNull
  public final RelativeLayout LayoutButtons;

  @NonNull
  public final FormEditText attActivationCode;

  @NonNull
  public final TextView enterCodeTitle;

  @NonNull
  public final TextView needHelp;

  /**
   * Private, so instances come only from bind once every view has been found; the references are
   * stored without further checks.
   */
  private FragmentCosmoEnterCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull FormEditText ActivationCode1, @NonNull FormEditText ActivationCode2,
      @NonNull FormEditText ActivationCode3, @NonNull FormEditText ActivationCode4,
      @NonNull FormEditText ActivationCode5, @NonNull FormEditText ActivationCode6,
      @NonNull FormEditText ActivationCode7, @NonNull FormEditText ActivationCode8,
      @NonNull ImageView BackButton, @NonNull Button ContinueButton,
      @NonNull RelativeLayout LayoutButtons, @NonNull FormEditText attActivationCode,
      @NonNull TextView enterCodeTitle, @NonNull TextView needHelp) {
    this.rootView = rootView;
    this.ActivationCode1 = ActivationCode1;
    this.ActivationCode2 = ActivationCode2;
    this.ActivationCode3 = ActivationCode3;
    this.ActivationCode4 = ActivationCode4;
    this.ActivationCode5 = ActivationCode5;
    this.ActivationCode6 = ActivationCode6;
    this.ActivationCode7 = ActivationCode7;
    this.ActivationCode8 = ActivationCode8;
    this.BackButton = BackButton;
    this.ContinueButton = ContinueButton;
    this.LayoutButtons = LayoutButtons;
    this.attActivationCode = attActivationCode;
    this.enterCodeTitle = enterCodeTitle;
    this.needHelp = needHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentCosmoEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView itself, so bind always receives the layout's
   * own root rather than the parent that an attaching inflate would return.
   */
  @NonNull
  public static FragmentCosmoEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cosmo_enter_code, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all fourteen ids; a root of another class throws
   * ClassCastException at the final cast, even when every lookup has passed.
   */
  @NonNull
  public static FragmentCosmoEnterCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out of this labeled block with id still set to that view. For
    // example, if ActivationCode3 and ActivationCode7 are both absent, only ActivationCode3 is
    // reported, because its lookup runs earlier.
    missingId: {
      id = R.id.ActivationCode1;
      FormEditText ActivationCode1 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode1 == null) {
        break missingId;
      }

      id = R.id.ActivationCode2;
      FormEditText ActivationCode2 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode2 == null) {
        break missingId;
      }

      id = R.id.ActivationCode3;
      FormEditText ActivationCode3 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode3 == null) {
        break missingId;
      }

      id = R.id.ActivationCode4;
      FormEditText ActivationCode4 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode4 == null) {
        break missingId;
      }

      id = R.id.ActivationCode5;
      FormEditText ActivationCode5 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode5 == null) {
        break missingId;
      }

      id = R.id.ActivationCode6;
      FormEditText ActivationCode6 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode6 == null) {
        break missingId;
      }

      id = R.id.ActivationCode7;
      FormEditText ActivationCode7 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode7 == null) {
        break missingId;
      }

      id = R.id.ActivationCode8;
      FormEditText ActivationCode8 = ViewBindings.findChildViewById(rootView, id);
      if (ActivationCode8 == null) {
        break missingId;
      }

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

      // The resource id is Layout_Buttons while the field is LayoutButtons, so search the layout
      // for the underscored form.
      id = R.id.Layout_Buttons;
      RelativeLayout LayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (LayoutButtons == null) {
        break missingId;
      }

      id = R.id.attActivationCode;
      FormEditText attActivationCode = ViewBindings.findChildViewById(rootView, id);
      if (attActivationCode == null) {
        break missingId;
      }

      id = R.id.enter_code_title;
      TextView enterCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterCodeTitle == null) {
        break missingId;
      }

      id = R.id.need_help;
      TextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups have found their views.
      return new FragmentCosmoEnterCodeBinding((RelativeLayout) rootView, ActivationCode1,
          ActivationCode2, ActivationCode3, ActivationCode4, ActivationCode5, ActivationCode6,
          ActivationCode7, ActivationCode8, BackButton, ContinueButton, LayoutButtons,
          attActivationCode, enterCodeTitle, needHelp);
    }
    // Converts the numeric id of the missing view into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
