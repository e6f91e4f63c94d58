/*
 * Binds the alarm-list screen layout to typed fields. inflate loads R.layout.fragment_alarm_list
 * and passes the root to bind. bind looks up five child views by id and passes them, with the root
 * cast to RelativeLayout, to the private constructor. An instance is built only after every lookup
 * has succeeded, so each public field holds a non-null view for the object's lifetime.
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

public final class FragmentAlarmListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final TextView alarmInfos;

  @NonNull
  public final ListView alarmList;

  @NonNull
  public final TextView empty;

  /**
   * Private, so bind is the only way to get an instance; it just stores the references and checks
   * nothing itself.
   */
  private FragmentAlarmListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull TextView alarmInfos, @NonNull ListView alarmList, @NonNull TextView empty) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.alarmInfos = alarmInfos;
    this.alarmList = alarmList;
    this.empty = empty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own XML layout params are not applied, and attaching the view
    // is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params and the new
    // root is returned; addView does the attaching when asked, and bind runs on the root in both
    // cases.
    View root = inflater.inflate(R.layout.fragment_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names the view in the error.
    int id;
    missingId: {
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

      id = R.id.alarm_infos;
      TextView alarmInfos = ViewBindings.findChildViewById(rootView, id);
      if (alarmInfos == null) {
        break missingId;
      }

      id = R.id.alarm_list;
      ListView alarmList = ViewBindings.findChildViewById(rootView, id);
      if (alarmList == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view; the cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new FragmentAlarmListBinding((RelativeLayout) rootView, LayoutTopBand, TextViewTitle,
          alarmInfos, alarmList, empty);
    }
    // id still holds the failed lookup's value. For example, if alarm_list and empty are both
    // absent, the check at alarm_list breaks first and only that id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
