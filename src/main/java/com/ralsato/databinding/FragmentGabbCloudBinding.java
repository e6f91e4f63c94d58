/*
 * Inflates or wraps the fragment_gabb_cloud layout and keeps the root plus six child views in
 * public final fields. Both inflate overloads end in bind. bind searches for each id in a fixed
 * order, then either builds the binding with all six views or throws an exception naming the first
 * id it could not find. Apart from adding the inflated root to a parent when asked, nothing here
 * creates or changes a view.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentGabbCloudBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts the given view to ConstraintLayout, so a layout with any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ImageViewHelpOutOfDate;

  @NonNull
  public final LinearLayout LayoutBackupOutOfDate;

  @NonNull
  public final ListView ListViewFiles;

  @NonNull
  public final TextView TextviewBackupOutOfDate;

  @NonNull
  public final TextView TextviewLabelFiles;

  @NonNull
  public final TextView TextviewLastBackup;

  private FragmentGabbCloudBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ImageViewHelpOutOfDate,
      @NonNull LinearLayout LayoutBackupOutOfDate, @NonNull ListView ListViewFiles,
      @NonNull TextView TextviewBackupOutOfDate, @NonNull TextView TextviewLabelFiles,
      @NonNull TextView TextviewLastBackup) {
    this.rootView = rootView;
    this.ImageViewHelpOutOfDate = ImageViewHelpOutOfDate;
    this.LayoutBackupOutOfDate = LayoutBackupOutOfDate;
    this.ListViewFiles = ListViewFiles;
    this.TextviewBackupOutOfDate = TextviewBackupOutOfDate;
    this.TextviewLabelFiles = TextviewLabelFiles;
    this.TextviewLastBackup = TextviewLastBackup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGabbCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGabbCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attaching is done by hand below and
    // only on request. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_gabb_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGabbCloudBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the search, so a break leaves id holding exactly the missing
    // one. For example, if ListView_Files is absent, the two views already found are discarded and
    // id equals R.id.ListView_Files for the message below.
    missingId: {
      id = R.id.ImageView_Help_Out_Of_Date;
      ImageView ImageViewHelpOutOfDate = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewHelpOutOfDate == null) {
        break missingId;
      }

      id = R.id.Layout_Backup_Out_Of_Date;
      LinearLayout LayoutBackupOutOfDate = ViewBindings.findChildViewById(rootView, id);
      if (LayoutBackupOutOfDate == null) {
        break missingId;
      }

      id = R.id.ListView_Files;
      ListView ListViewFiles = ViewBindings.findChildViewById(rootView, id);
      if (ListViewFiles == null) {
        break missingId;
      }

      id = R.id.Textview_Backup_Out_Of_Date;
      TextView TextviewBackupOutOfDate = ViewBindings.findChildViewById(rootView, id);
      if (TextviewBackupOutOfDate == null) {
        break missingId;
      }

      id = R.id.Textview_Label_Files;
      TextView TextviewLabelFiles = ViewBindings.findChildViewById(rootView, id);
      if (TextviewLabelFiles == null) {
        break missingId;
      }

      id = R.id.Textview_LastBackup;
      TextView TextviewLastBackup = ViewBindings.findChildViewById(rootView, id);
      if (TextviewLastBackup == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view, so every field of the new binding is
      // non-null.
      return new FragmentGabbCloudBinding((ConstraintLayout) rootView, ImageViewHelpOutOfDate,
          LayoutBackupOutOfDate, ListViewFiles, TextviewBackupOutOfDate, TextviewLabelFiles,
          TextviewLastBackup);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
