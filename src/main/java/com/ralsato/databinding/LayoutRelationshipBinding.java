/*
 * Binds a layout whose views go straight into a caller's container, so that container is the root
 * holding a spinner, a text input wrapper and an edit text. Only the parent-taking inflate exists,
 * because the layout is added to parent during inflation, and it binds the parent rather than a
 * new root.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;

public final class LayoutRelationshipBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container, so bind needs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText otherRelationShipEditText;

  @NonNull
  public final TextInputLayout otherRelationShipTextInput;

  @NonNull
  public final Spinner relationshipSpinner;

  private LayoutRelationshipBinding(@NonNull View rootView,
      @NonNull EditText otherRelationShipEditText,
      @NonNull TextInputLayout otherRelationShipTextInput, @NonNull Spinner relationshipSpinner) {
    this.rootView = rootView;
    this.otherRelationShipEditText = otherRelationShipEditText;
    this.otherRelationShipTextInput = otherRelationShipTextInput;
    this.relationshipSpinner = relationshipSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelationshipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so a null parent is rejected here before
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent at once; a second call
    // on the same parent adds another set.
    inflater.inflate(R.layout.layout_relationship, parent);
    // The lookup then covers everything in parent, so if parent already has views with these ids,
    // the first match found is bound.
    return bind(parent);
  }

  @NonNull
  public static LayoutRelationshipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.other_relation_ship_edit_text;
      EditText otherRelationShipEditText = ViewBindings.findChildViewById(rootView, id);
      if (otherRelationShipEditText == null) {
        break missingId;
      }

      id = R.id.other_relation_ship_text_input;
      TextInputLayout otherRelationShipTextInput = ViewBindings.findChildViewById(rootView, id);
      if (otherRelationShipTextInput == null) {
        break missingId;
      }

      id = R.id.relationship_spinner;
      Spinner relationshipSpinner = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSpinner == null) {
        break missingId;
      }

      return new LayoutRelationshipBinding(rootView, otherRelationShipEditText,
          otherRelationShipTextInput, relationshipSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
