/*
 * Gives typed access to the ten views of the fragment_create_account_step2 layout through final
 * public fields. inflate creates the tree and passes its root to bind. bind resolves each id in
 * order and builds the binding only when all ten are found; otherwise it throws an exception
 * naming the first id that is missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentCreateAccountStep2Binding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot and typed ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityBackArrow;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ImageView createExit;

  @NonNull
  public final FormEditText phoneText;

  @NonNull
  public final TextInputLayout phoneTextLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Button profileImageBtn;

  @NonNull
  public final LinearLayout progress;

  @NonNull
  public final ConstraintLayout toolbar;

  /**
   * Private, so bind is the only caller, and it passes only views it has already found.
   */
  private FragmentCreateAccountStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityBackArrow, @NonNull TextView activityTitle,
      @NonNull Button buttonNext, @NonNull ImageView createExit, @NonNull FormEditText phoneText,
      @NonNull TextInputLayout phoneTextLayout, @NonNull ImageView profileImage,
      @NonNull Button profileImageBtn, @NonNull LinearLayout progress,
      @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.activityBackArrow = activityBackArrow;
    this.activityTitle = activityTitle;
    this.buttonNext = buttonNext;
    this.createExit = createExit;
    this.phoneText = phoneText;
    this.phoneTextLayout = phoneTextLayout;
    this.profileImage = profileImage;
    this.profileImageBtn = profileImageBtn;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given and nothing is attached, so the caller must place getRoot() in a container.
   */
  @NonNull
  public static FragmentCreateAccountStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView after inflating, so that bind always gets the layout's root and not
   * the parent.
   */
  @NonNull
  public static FragmentCreateAccountStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_create_account_step2, parent, false);
    // A null parent together with attachToParent true fails at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding every id below, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentCreateAccountStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id left at that view. For example,
    // if phone_text and progress are both absent, id stops at phone_text and that name is
    // reported.
    missingId: {
      id = R.id.activity_back_arrow;
      ImageView activityBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityBackArrow == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.create_exit;
      ImageView createExit = ViewBindings.findChildViewById(rootView, id);
      if (createExit == null) {
        break missingId;
      }

      id = R.id.phone_text;
      FormEditText phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phone_text_layout;
      TextInputLayout phoneTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextLayout == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_image_btn;
      Button profileImageBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileImageBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from a different package's R class;
      // findChildViewById compares only the numeric value, and getResourceName below resolves
      // whatever number is stored.
      id = com.gabbwireless.mygabb.R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only once all ten views have been found.
      return new FragmentCreateAccountStep2Binding((ConstraintLayout) rootView, activityBackArrow,
          activityTitle, buttonNext, createExit, phoneText, phoneTextLayout, profileImage,
          profileImageBtn, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the full resource name, so a layout that drops or renames one of these
    // ids fails here with that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
