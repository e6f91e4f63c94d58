/*
 * Wraps the find-watch dialog layout, whose LinearLayout root holds one required child, the
 * TextviewInfo text view. Both inflate overloads lead to bind, which throws if that child is
 * absent.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogFindWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView TextviewInfo;

  private DialogFindWatchBinding(@NonNull LinearLayout rootView, @NonNull TextView TextviewInfo) {
    this.rootView = rootView;
    this.TextviewInfo = TextviewInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines so that root stays the dialog layout. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_find_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindWatchBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean Textview_info is missing, and id then names it.
    missingId: {
      id = R.id.Textview_info;
      TextView TextviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (TextviewInfo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a LinearLayout.
      return new DialogFindWatchBinding((LinearLayout) rootView, TextviewInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
