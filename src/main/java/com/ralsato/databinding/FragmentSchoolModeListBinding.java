/*
 * Binds the school mode list layout: a RelativeLayout root holding a top band RelativeLayout, a
 * title TextView, a TextView with id empty, an info TextView and a ListView. inflate builds the
 * tree and passes its root to bind, which finds the five views by id and stores them in final
 * fields. The first id not found stops the search and throws a NullPointerException naming that
 * id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentSchoolModeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * LayoutTopBand and TextViewTitle take their names from the ids Layout_TopBand and
   * TextView_Title with the underscores dropped, so the capitalised field names follow the ids as
   * written.
   */
  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  /**
   * Found by the id R.id.empty like any other view; bind treats it as required, so a layout
   * without it fails to bind.
   */
  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView schoolModeInfos;

  @NonNull
  public final ListView schoolModeList;

  /**
   * Private, so bind is the only way to create an instance, and it does so only once all five
   * views are found.
   */
  private FragmentSchoolModeListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull TextView empty, @NonNull TextView schoolModeInfos,
      @NonNull ListView schoolModeList) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.empty = empty;
    this.schoolModeInfos = schoolModeInfos;
    this.schoolModeList = schoolModeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchoolModeListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchoolModeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_school_mode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchoolModeListBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, each setting id first; if only school_mode_list is missing,
      // four lookups succeed and the message names school_mode_list.
      id = R.id.Layout_TopBand;
      RelativeLayout LayoutTopBand = ViewBindings.findChildViewById(rootView, id);
      if (LayoutTopBand == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.school_mode_infos;
      TextView schoolModeInfos = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeInfos == null) {
        break missingId;
      }

      id = R.id.school_mode_list;
      ListView schoolModeList = ViewBindings.findChildViewById(rootView, id);
      if (schoolModeList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, after all lookups
      // have passed.
      return new FragmentSchoolModeListBinding((RelativeLayout) rootView, LayoutTopBand,
          TextViewTitle, empty, schoolModeInfos, schoolModeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
