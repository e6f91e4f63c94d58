/*
 * Binds the pet details form, whose root is a RelativeLayout holding fourteen named views: first
 * and last name, birth date, height and weight FormEditText fields, TextInputLayout views for
 * birth date, height and weight, a LinearLayout and RadioGroup for gender with two RadioButtons,
 * an ImageChooser and a Next Button. inflate builds the tree and hands its root to bind, which
 * looks each view up by id and stores it in a final field. The first id not found stops the
 * lookups and raises a NullPointerException naming that id, so a binding exists only when all
 * fourteen views are present.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.view.ImageChooser;

public final class FragmentPetDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button NextButton;

  @NonNull
  public final FormEditText birthDate;

  /**
   * Each of the three TextInputLayout fields is found by its own id, separately from the
   * FormEditText it is named after, so a layout must define both ids for each pair.
   */
  @NonNull
  public final TextInputLayout birthDateLayout;

  @NonNull
  public final FormEditText firstName;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final RadioGroup genderRadio;

  @NonNull
  public final FormEditText height;

  @NonNull
  public final TextInputLayout heightLayout;

  @NonNull
  public final FormEditText lastName;

  @NonNull
  public final ImageChooser profilePicker;

  /**
   * radioFemale and radioMale are bound on their own besides genderRadio, so callers can check or
   * read a specific button directly instead of going through the group.
   */
  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioButton radioMale;

  @NonNull
  public final FormEditText weight;

  @NonNull
  public final TextInputLayout weightLayout;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every field has passed
   * its null check.
   */
  private FragmentPetDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button NextButton,
      @NonNull FormEditText birthDate, @NonNull TextInputLayout birthDateLayout,
      @NonNull FormEditText firstName, @NonNull LinearLayout genderLayout,
      @NonNull RadioGroup genderRadio, @NonNull FormEditText height,
      @NonNull TextInputLayout heightLayout, @NonNull FormEditText lastName,
      @NonNull ImageChooser profilePicker, @NonNull RadioButton radioFemale,
      @NonNull RadioButton radioMale, @NonNull FormEditText weight,
      @NonNull TextInputLayout weightLayout) {
    this.rootView = rootView;
    this.NextButton = NextButton;
    this.birthDate = birthDate;
    this.birthDateLayout = birthDateLayout;
    this.firstName = firstName;
    this.genderLayout = genderLayout;
    this.genderRadio = genderRadio;
    this.height = height;
    this.heightLayout = heightLayout;
    this.lastName = lastName;
    this.profilePicker = profilePicker;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
    this.weight = weight;
    this.weightLayout = weightLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and stays detached until
    // the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next
    // step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_pet_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Up to fourteen lookups run in field order; each one reassigns id before searching, so at
      // any break id names the view that was missing.
      id = R.id.NextButton;
      Button NextButton = ViewBindings.findChildViewById(rootView, id);
      if (NextButton == null) {
        break missingId;
      }

      id = R.id.birth_date;
      FormEditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.birth_date_layout;
      TextInputLayout birthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLayout == null) {
        // For example, if only weight_layout is missing, the first thirteen lookups succeed, the
        // last one breaks, and the message names weight_layout.
        break missingId;
      }

      id = R.id.first_name;
      FormEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_radio;
      RadioGroup genderRadio = ViewBindings.findChildViewById(rootView, id);
      if (genderRadio == null) {
        break missingId;
      }

      id = R.id.height;
      FormEditText height = ViewBindings.findChildViewById(rootView, id);
      if (height == null) {
        break missingId;
      }

      id = R.id.height_layout;
      TextInputLayout heightLayout = ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      FormEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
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

      id = R.id.weight;
      FormEditText weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.weight_layout;
      TextInputLayout weightLayout = ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup has passed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new FragmentPetDetailsBinding((RelativeLayout) rootView, NextButton, birthDate,
          birthDateLayout, firstName, genderLayout, genderRadio, height, heightLayout, lastName,
          profilePicker, radioFemale, radioMale, weight, weightLayout);
    }
    // getResourceName returns the full resource name, with package, type and entry, so the message
    // points at one exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
