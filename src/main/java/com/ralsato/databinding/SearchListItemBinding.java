/*
 * Binds a layout whose root view is itself a single TextView, so the one public field and getRoot
 * refer to the same object. No child lookup is done: bind only checks for null and casts.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralsato.R;

public final class SearchListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Points to the same view as rootView, since bind passes one view for both arguments.
   */
  @NonNull
  public final TextView TextViewSearchItem;

  private SearchListItemBinding(@NonNull TextView rootView, @NonNull TextView TextViewSearchItem) {
    this.rootView = rootView;
    this.TextViewSearchItem = TextViewSearchItem;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the TextView itself rather than the parent because false is passed;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListItemBinding bind(@NonNull View rootView) {
    // An explicit check for a null argument, despite the @NonNull annotation, so a null root fails
    // here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a TextView.
    TextView textViewSearchItem = (TextView) rootView;

    return new SearchListItemBinding((TextView) rootView, textViewSearchItem);
  }
}
