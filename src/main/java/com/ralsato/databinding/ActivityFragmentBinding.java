/*
 * Binds the layout activity_fragment, whose root is a DrawerLayout, to typed fields. The fields
 * cover a top bar of icons and texts, a content area, a spinner and a fragment container. Both
 * inflate overloads end in bind, which looks up eleven children by id, takes the root itself as
 * drawerLayout, and only then calls the private constructor. The first failed lookup ends binding
 * with a NullPointerException naming that id, and a root that is not a DrawerLayout fails with a
 * ClassCastException.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public final class ActivityFragmentBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Typed as the com.makeramen RoundedImageView. A view of another class under
   * activity_avatar_icon fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final RoundedImageView activityAvatarIcon;

  @NonNull
  public final ImageView activityBackArrow;

  @NonNull
  public final TextView activityBackText;

  @NonNull
  public final ImageView activityCloseIcon;

  @NonNull
  public final ConstraintLayout activityContent;

  @NonNull
  public final ImageView activityRightIcon;

  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView activityTitleIcon;

  @NonNull
  public final ConstraintLayout activityTopBar;

  /**
   * Holds the root view itself, not a child, so drawer calls can go through either this field or
   * getRoot.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityFragmentBinding(@NonNull DrawerLayout rootView,
      @NonNull RoundedImageView activityAvatarIcon, @NonNull ImageView activityBackArrow,
      @NonNull TextView activityBackText, @NonNull ImageView activityCloseIcon,
      @NonNull ConstraintLayout activityContent, @NonNull ImageView activityRightIcon,
      @NonNull ProgressBar activitySpinner, @NonNull TextView activityTitle,
      @NonNull ImageView activityTitleIcon, @NonNull ConstraintLayout activityTopBar,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.activityAvatarIcon = activityAvatarIcon;
    this.activityBackArrow = activityBackArrow;
    this.activityBackText = activityBackText;
    this.activityCloseIcon = activityCloseIcon;
    this.activityContent = activityContent;
    this.activityRightIcon = activityRightIcon;
    this.activitySpinner = activitySpinner;
    this.activityTitle = activityTitle;
    this.activityTitleIcon = activityTitleIcon;
    this.activityTopBar = activityTopBar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one, and the caller must attach
    // getRoot, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout parameters and addView attaches afterwards; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the error can name the first missing view.
    int id;
    // Every lookup that returns null breaks out to the throw. The eleven checks run in the listed
    // order, so with both activity_title and fragment_container missing, only activity_title is
    // named.
    missingId: {
      id = R.id.activity_avatar_icon;
      RoundedImageView activityAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityAvatarIcon == null) {
        break missingId;
      }

      id = R.id.activity_back_arrow;
      ImageView activityBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityBackArrow == null) {
        break missingId;
      }

      id = R.id.activity_back_text;
      TextView activityBackText = ViewBindings.findChildViewById(rootView, id);
      if (activityBackText == null) {
        break missingId;
      }

      id = R.id.activity_close_icon;
      ImageView activityCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityCloseIcon == null) {
        break missingId;
      }

      id = R.id.activity_content;
      ConstraintLayout activityContent = ViewBindings.findChildViewById(rootView, id);
      if (activityContent == null) {
        break missingId;
      }

      id = R.id.activity_right_icon;
      ImageView activityRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityRightIcon == null) {
        break missingId;
      }

      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.activity_title;
      TextView activityTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.activity_title_icon;
      ImageView activityTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (activityTitleIcon == null) {
        break missingId;
      }

      id = R.id.activity_top_bar;
      ConstraintLayout activityTopBar = ViewBindings.findChildViewById(rootView, id);
      if (activityTopBar == null) {
        break missingId;
      }

      // The drawer is the root, so it is cast rather than searched for among the children. This
      // cast runs before the fragment_container check, so a wrong root type throws
      // ClassCastException even if fragment_container is also missing.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The same root is cast again for the private rootView field.
      return new ActivityFragmentBinding((DrawerLayout) rootView, activityAvatarIcon,
          activityBackArrow, activityBackText, activityCloseIcon, activityContent,
          activityRightIcon, activitySpinner, activityTitle, activityTitleIcon, activityTopBar,
          drawerLayout, fragmentContainer);
    }
    // Builds the message from the full resource name of the failed id; for example, a missing
    // activity_top_bar gives a message ending in id/activity_top_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
