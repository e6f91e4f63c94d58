/*
 * Binds the action_status_card_buttons layout to typed fields, so callers can reach its five
 * button slots without calling findViewById themselves. Each slot has an image, a label and a
 * container, slots three and four also have a progress bar, and there are a few extra LinearLayout
 * containers. Either inflate overload builds the view tree and hands its root to bind. bind looks
 * up every required child by id and passes them all to the private constructor in one step.
 * Because bind throws when any child is absent, a returned instance always has every field set,
 * and all of them point into the single tree returned by getRoot.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

/**
 * Instances are immutable holders: every field is final and set once by the constructor, so
 * binding a different tree means calling bind or inflate again and getting a new instance.
 */
public final class ActionStatusCardButtonsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. bind casts the given root to LinearLayout, so the
   * layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonFive;

  @NonNull
  public final ImageView buttonFour;

  /**
   * Only slots three and four carry a ProgressBar; buttonThreeProgress is the matching field for
   * slot three.
   */
  @NonNull
  public final ProgressBar buttonFourProgress;

  @NonNull
  public final ImageView buttonOne;

  @NonNull
  public final ImageView buttonThree;

  @NonNull
  public final ProgressBar buttonThreeProgress;

  @NonNull
  public final ImageView buttonTwo;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final LinearLayout layoutButtonFive;

  /**
   * Slots three and four use a ConstraintLayout container where the other slots use LinearLayout,
   * which lines up with the two slots that carry a ProgressBar. If the container type changes in
   * the layout, this field type and the lookup in bind must change together, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout layoutButtonFour;

  @NonNull
  public final LinearLayout layoutButtonOne;

  @NonNull
  public final ConstraintLayout layoutButtonThree;

  @NonNull
  public final LinearLayout layoutButtonTwo;

  @NonNull
  public final LinearLayout layoutSpaceButtonFive;

  @NonNull
  public final LinearLayout layoutSpaceButtonFour;

  @NonNull
  public final LinearLayout layoutSpaceButtonRight;

  @NonNull
  public final LinearLayout layoutSpaceButtonThree;

  @NonNull
  public final LinearLayout layoutSpaceButtonTwo;

  @NonNull
  public final LinearLayout layoutSpaceLeft;

  /**
   * Private so that bind is the only caller, which means every argument has already been checked
   * for null before it gets here.
   */
  private ActionStatusCardButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonFive, @NonNull ImageView buttonFour,
      @NonNull ProgressBar buttonFourProgress, @NonNull ImageView buttonOne,
      @NonNull ImageView buttonThree, @NonNull ProgressBar buttonThreeProgress,
      @NonNull ImageView buttonTwo, @NonNull TextView labelFive, @NonNull TextView labelFour,
      @NonNull TextView labelOne, @NonNull TextView labelThree, @NonNull TextView labelTwo,
      @NonNull LinearLayout layoutButtonFive, @NonNull ConstraintLayout layoutButtonFour,
      @NonNull LinearLayout layoutButtonOne, @NonNull ConstraintLayout layoutButtonThree,
      @NonNull LinearLayout layoutButtonTwo, @NonNull LinearLayout layoutSpaceButtonFive,
      @NonNull LinearLayout layoutSpaceButtonFour, @NonNull LinearLayout layoutSpaceButtonRight,
      @NonNull LinearLayout layoutSpaceButtonThree, @NonNull LinearLayout layoutSpaceButtonTwo,
      @NonNull LinearLayout layoutSpaceLeft) {
    this.rootView = rootView;
    this.buttonFive = buttonFive;
    this.buttonFour = buttonFour;
    this.buttonFourProgress = buttonFourProgress;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonThreeProgress = buttonThreeProgress;
    this.buttonTwo = buttonTwo;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.layoutButtonFive = layoutButtonFive;
    this.layoutButtonFour = layoutButtonFour;
    this.layoutButtonOne = layoutButtonOne;
    this.layoutButtonThree = layoutButtonThree;
    this.layoutButtonTwo = layoutButtonTwo;
    this.layoutSpaceButtonFive = layoutSpaceButtonFive;
    this.layoutSpaceButtonFour = layoutSpaceButtonFour;
    this.layoutSpaceButtonRight = layoutSpaceButtonRight;
    this.layoutSpaceButtonThree = layoutSpaceButtonThree;
    this.layoutSpaceButtonTwo = layoutSpaceButtonTwo;
    this.layoutSpaceLeft = layoutSpaceLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind; after inflate with attachToParent set, it is
    // already a child of that parent.
    return rootView;
  }

  @NonNull
  public static ActionStatusCardButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionStatusCardButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent is
    // used only to build the root's layout parameters. Attaching is then done by addView, so the
    // view that comes back is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.action_status_card_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a required child is missing the exception is thrown
    // even though the view has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all the required ids, for example one inflated
   * elsewhere. The argument itself must be a LinearLayout, or the final cast throws
   * ClassCastException.
   */
  @NonNull
  public static ActionStatusCardButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in a fixed order, here alphabetical by id name, and stop at the first miss. For
      // example, if both label_one and button_two are absent, id ends as R.id.button_two and only
      // that name is reported.
      id = R.id.button_five;
      ImageView buttonFive = ViewBindings.findChildViewById(rootView, id);
      if (buttonFive == null) {
        break missingId;
      }

      id = R.id.button_four;
      ImageView buttonFour = ViewBindings.findChildViewById(rootView, id);
      if (buttonFour == null) {
        break missingId;
      }

      id = R.id.button_four_progress;
      ProgressBar buttonFourProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonFourProgress == null) {
        break missingId;
      }

      id = R.id.button_one;
      ImageView buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.button_three;
      ImageView buttonThree = ViewBindings.findChildViewById(rootView, id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.button_three_progress;
      ProgressBar buttonThreeProgress = ViewBindings.findChildViewById(rootView, id);
      if (buttonThreeProgress == null) {
        break missingId;
      }

      id = R.id.button_two;
      ImageView buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.layout_button_five;
      LinearLayout layoutButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonFive == null) {
        break missingId;
      }

      id = R.id.layout_button_four;
      ConstraintLayout layoutButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonFour == null) {
        break missingId;
      }

      id = R.id.layout_button_one;
      LinearLayout layoutButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonOne == null) {
        break missingId;
      }

      id = R.id.layout_button_three;
      ConstraintLayout layoutButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonThree == null) {
        break missingId;
      }

      id = R.id.layout_button_two;
      LinearLayout layoutButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonTwo == null) {
        break missingId;
      }

      id = R.id.layout_space_button_five;
      LinearLayout layoutSpaceButtonFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaceButtonFive == null) {
        break missingId;
      }

      id = R.id.layout_space_button_four;
      LinearLayout layoutSpaceButtonFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaceButtonFour == null) {
        break missingId;
      }

      id = R.id.layout_space_button_right;
      LinearLayout layoutSpaceButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaceButtonRight == null) {
        break missingId;
      }

      id = R.id.layout_space_button_three;
      LinearLayout layoutSpaceButtonThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaceButtonThree == null) {
        break missingId;
      }

      id = R.id.layout_space_button_two;
      LinearLayout layoutSpaceButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaceButtonTwo == null) {
        break missingId;
      }

      id = R.id.layout_space_left;
      LinearLayout layoutSpaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpaceLeft == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned a view.
      return new ActionStatusCardButtonsBinding((LinearLayout) rootView, buttonFive, buttonFour,
          buttonFourProgress, buttonOne, buttonThree, buttonThreeProgress, buttonTwo, labelFive,
          labelFour, labelOne, labelThree, labelTwo, layoutButtonFive, layoutButtonFour,
          layoutButtonOne, layoutButtonThree, layoutButtonTwo, layoutSpaceButtonFive,
          layoutSpaceButtonFour, layoutSpaceButtonRight, layoutSpaceButtonThree,
          layoutSpaceButtonTwo, layoutSpaceLeft);
    }
    // id still holds the value of the failed lookup, and getResourceName turns it into the full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
