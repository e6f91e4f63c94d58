/*
 * Binds the activity_create_account layout: a RelativeLayout root with a ProgressBar, a
 * FrameLayout and an included toolbar, which is kept as a nested ViewToolbarBinding. Both inflate
 * overloads lead to bind, which checks the three children in order and builds the binding only if
 * none is missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class ActivityCreateAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final FrameLayout contentFragment;

  @NonNull
  public final ViewToolbarBinding toolbarLayout;

  private ActivityCreateAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activitySpinner, @NonNull FrameLayout contentFragment,
      @NonNull ViewToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.activitySpinner = activitySpinner;
    this.contentFragment = contentFragment;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below so that bind always receives the inflated root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_create_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.contentFragment;
      FrameLayout contentFragment = ViewBindings.findChildViewById(rootView, id);
      if (contentFragment == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Found as a plain View, because the field stores the binding built from it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Runs only once the null check has passed; an exception from ViewToolbarBinding.bind is not
      // caught here.
      ViewToolbarBinding binding_toolbarLayout = ViewToolbarBinding.bind(toolbarLayout);

      // The root must be a RelativeLayout for this cast to succeed.
      return new ActivityCreateAccountBinding((RelativeLayout) rootView, activitySpinner,
          contentFragment, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
