/*
 * Gives typed, non-null references to the child-details form inside one ConstraintLayout: first
 * name, last name and birth date as FormEditText fields, each wrapped in a TextInputLayout, plus a
 * gender caption and two CheckBoxes. Both inflate overloads build the tree from
 * R.layout.layout_child_details and end in bind, which finds each child by ID once and passes them
 * all to the private constructor. An instance therefore exists only when every child was found;
 * otherwise bind throws, naming the first missing ID.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

/** View binding of layout [layout_child_details] */
@SuppressWarnings("unused")
public final class LayoutChildDetailsBinding implements ViewBinding {
  /** [birth_date] */
  @NonNull
  public final FormEditText birthDate;

  /** [birth_date_layout] */
  @NonNull
  public final TextInputLayout birthDateLayout;

  /** [first_name] */
  @NonNull
  public final FormEditText firstName;

  /** [first_name_layout] */
  @NonNull
  public final TextInputLayout firstNameLayout;

  /** [gender_radio_text] */
  @NonNull
  public final TextView genderRadioText;

  /** [last_name] */
  @NonNull
  public final FormEditText lastName;

  /** [last_name_layout] */
  @NonNull
  public final TextInputLayout lastNameLayout;

  /** [radio_female] */
  @NonNull
  public final CheckBox radioFemale;

  /** [radio_male] */
  @NonNull
  public final CheckBox radioMale;

  /** [rootView] layout_child_details*/
  @NonNull
  public final ConstraintLayout LayoutChildDetails;

  /**
   * Returned by getRoot; bind casts the same rootView argument for both this field and
   * LayoutChildDetails, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutChildDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout LayoutChildDetails, @NonNull FormEditText birthDate,
      @NonNull TextInputLayout birthDateLayout, @NonNull FormEditText firstName,
      @NonNull TextInputLayout firstNameLayout, @NonNull TextView genderRadioText,
      @NonNull FormEditText lastName, @NonNull TextInputLayout lastNameLayout,
      @NonNull CheckBox radioFemale, @NonNull CheckBox radioMale) {
    this.rootView = rootView;
    this.LayoutChildDetails = LayoutChildDetails;
    this.birthDate = birthDate;
    this.birthDateLayout = birthDateLayout;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.genderRadioText = genderRadioText;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.radioFemale = radioFemale;
    this.radioMale = radioMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   */
  @NonNull
  public static LayoutChildDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and adds it to [parent] if [attachToParent] is set.
   */
  @NonNull
  public static LayoutChildDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root, not the parent;
    // the parent only supplies layout params, and addView below does the attaching, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_child_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated [rootView]; throws if a required child view is missing.
   */
  @NonNull
  public static LayoutChildDetailsBinding bind(@NonNull View rootView) {
    // Each step stores its ID before searching, so a break leaves id holding the first child not
    // found; with first_name and radio_male both absent, first_name is reported, since it is
    // checked earlier.
    int id;
    missingId: {
      // ConstraintLayout
      ConstraintLayout LayoutChildDetails = (ConstraintLayout) rootView;
      // The cast above throws ClassCastException before any lookup if the root is not a
      // ConstraintLayout.
      id = R.id.birth_date;
      // The lookup yields null when no view with this ID is found, which sends control to the
      // throw below.
      FormEditText birthDate = ViewBindings.findChildViewById(rootView, id);
      if (birthDate == null) {
        break missingId;
      }

      id = R.id.birth_date_layout;
      TextInputLayout birthDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthDateLayout == null) {
        break missingId;
      }

      id = R.id.first_name;
      FormEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.gender_radio_text;
      TextView genderRadioText = ViewBindings.findChildViewById(rootView, id);
      if (genderRadioText == null) {
        break missingId;
      }

      id = R.id.last_name;
      FormEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.radio_female;
      CheckBox radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      id = R.id.radio_male;
      CheckBox radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned a view.
      return new LayoutChildDetailsBinding((ConstraintLayout) rootView, LayoutChildDetails, birthDate, birthDateLayout, firstName, firstNameLayout, genderRadioText, lastName, lastNameLayout, radioFemale, radioMale);
    }
    // getResourceName turns the stored int into a package:type/entry name for the message; the
    // local may share the label's name because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
