/*
 * Binds the call-log layout to typed view references held in public final fields over a
 * LinearLayout root. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind looks up the top band, title, info text and list by id, and builds the holder only
 * when all four are found. A layout lacking any of them makes bind throw instead of returning a
 * partly filled holder.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentCallLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout LayoutTopBand;

  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final TextView callLogInfos;

  @NonNull
  public final ListView callLogList;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked non-null there.
   */
  private FragmentCallLogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout LayoutTopBand, @NonNull TextView TextViewTitle,
      @NonNull TextView callLogInfos, @NonNull ListView callLogList) {
    this.rootView = rootView;
    this.LayoutTopBand = LayoutTopBand;
    this.TextViewTitle = TextViewTitle;
    this.callLogInfos = callLogInfos;
    this.callLogList = callLogList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Use this when the caller will place getRoot() in a container itself; it passes no parent and
   * no attaching.
   */
  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the new root rather than parent. A given
    // parent only supplies layout params, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallLogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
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

      id = R.id.call_log_infos;
      TextView callLogInfos = ViewBindings.findChildViewById(rootView, id);
      if (callLogInfos == null) {
        break missingId;
      }

      id = R.id.call_log_list;
      ListView callLogList = ViewBindings.findChildViewById(rootView, id);
      if (callLogList == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentCallLogBinding((LinearLayout) rootView, LayoutTopBand, TextViewTitle,
          callLogInfos, callLogList);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout without
    // the list reports call_log_list in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
