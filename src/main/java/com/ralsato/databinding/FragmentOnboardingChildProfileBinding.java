/*
 * Binds the child-profile onboarding form. inflate builds the layout and bind resolves eleven
 * descendant views by id into final fields under a RelativeLayout root. The fields are three text
 * inputs (one EditText and two FormEditText), a RadioGroup with three RadioButtons, a HeightWeight
 * view, an ImageChooser and two TextViews. bind either returns a binding with every field non-null
 * or throws naming the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.view.ImageChooser;
import com.ralsato.ui.view.heightweight.HeightWeight;

public final class FragmentOnboardingChildProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText gender;

  @NonNull
  public final RadioGroup genderRadio;

  @NonNull
  public final HeightWeight heightWeight;

  @NonNull
  public final FormEditText parentName;

  @NonNull
  public final TextView pleaseFillIn;

  @NonNull
  public final ImageChooser profilePicker;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final RadioButton radioOther;

  @NonNull
  public final FormEditText relationship;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so it is reached only from bind after all eleven lookups returned
   * non-null views.
   */
  private FragmentOnboardingChildProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText gender, @NonNull RadioGroup genderRadio,
      @NonNull HeightWeight heightWeight, @NonNull FormEditText parentName,
      @NonNull TextView pleaseFillIn, @NonNull ImageChooser profilePicker,
      @NonNull RadioButton radioFemale, @NonNull RadioButton radioMale,
      @NonNull RadioButton radioOther, @NonNull FormEditText relationship, @NonNull TextView title) {
    this.rootView = rootView;
    this.gender = gender;
    this.genderRadio = genderRadio;
    this.heightWeight = heightWeight;
    this.parentName = parentName;
    this.pleaseFillIn = pleaseFillIn;
    this.profilePicker = profilePicker;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.radioOther = radioOther;
    this.relationship = relationship;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingChildProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingChildProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with the parent used only for layout params. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_onboarding_child_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingChildProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step stores id before its lookup, so the break leaves id at the first missing view. For
    // example, a layout lacking both radio_male and relationship reports only radio_male.
    missingId: {
      id = R.id.gender;
      // findChildViewById searches beneath rootView and returns null on no match. A match of
      // another class throws ClassCastException on this typed assignment instead of reaching the
      // null check.
      EditText gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_radio;
      RadioGroup genderRadio = ViewBindings.findChildViewById(rootView, id);
      if (genderRadio == null) {
        break missingId;
      }

      id = R.id.height_weight;
      // HeightWeight, FormEditText and ImageChooser are project views found the same way as
      // platform ones. The layout must declare each id with that class or a subclass.
      HeightWeight heightWeight = ViewBindings.findChildViewById(rootView, id);
      if (heightWeight == null) {
        break missingId;
      }

      id = R.id.parentName;
      FormEditText parentName = ViewBindings.findChildViewById(rootView, id);
      if (parentName == null) {
        break missingId;
      }

      id = R.id.pleaseFillIn;
      TextView pleaseFillIn = ViewBindings.findChildViewById(rootView, id);
      if (pleaseFillIn == null) {
        break missingId;
      }

      id = R.id.profile_picker;
      ImageChooser profilePicker = ViewBindings.findChildViewById(rootView, id);
      if (profilePicker == null) {
        break missingId;
      }

      id = R.id.radio_female;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      id = R.id.radio_other;
      RadioButton radioOther = ViewBindings.findChildViewById(rootView, id);
      if (radioOther == null) {
        break missingId;
      }

      id = R.id.relationship;
      FormEditText relationship = ViewBindings.findChildViewById(rootView, id);
      if (relationship == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast is the only check on the root's type; any other root class throws
      // ClassCastException here.
      return new FragmentOnboardingChildProfileBinding((RelativeLayout) rootView, gender,
          genderRadio, heightWeight, parentName, pleaseFillIn, profilePicker, radioFemale,
          radioMale, radioOther, relationship, title);
    }
    // getResourceName converts the stored int id into a package:id/name string, so the message
    // names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
