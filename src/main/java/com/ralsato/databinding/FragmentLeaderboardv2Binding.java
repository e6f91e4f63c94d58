/*
 * Binds the second leaderboard layout, R.layout.fragment_leaderboardv2, which adds a date Spinner,
 * a date text and a title text to the progress bar and list. Both inflate overloads create the
 * tree and call bind. bind finds all five views by id under a LinearLayout root and packs them
 * into one immutable instance. The first missing view stops the search and is reported in a
 * NullPointerException.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentLeaderboardv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A real Spinner widget, found under R.id.SpinnerDate. It is unrelated to activitySpinner, which
   * is a ProgressBar.
   */
  @NonNull
  public final Spinner SpinnerDate;

  @NonNull
  public final TextView TextViewDate;

  /**
   * Found under R.id.TextView_Title; the field name drops the underscore from that id.
   */
  @NonNull
  public final TextView TextViewTitle;

  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final ListView leaderboardList;

  private FragmentLeaderboardv2Binding(@NonNull LinearLayout rootView,
      @NonNull Spinner SpinnerDate, @NonNull TextView TextViewDate,
      @NonNull TextView TextViewTitle, @NonNull ProgressBar activitySpinner,
      @NonNull ListView leaderboardList) {
    this.rootView = rootView;
    this.SpinnerDate = SpinnerDate;
    this.TextViewDate = TextViewDate;
    this.TextViewTitle = TextViewTitle;
    this.activitySpinner = activitySpinner;
    this.leaderboardList = leaderboardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardv2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is inflated without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point; the addView below does the
    // attaching and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_leaderboardv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardv2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order of checks: SpinnerDate, TextViewDate, TextView_Title, activity_spinner,
    // leaderboard_list. id is assigned before every search, so when a lookup returns null the
    // break carries that id out. For example, a layout lacking TextViewDate reports TextViewDate
    // even if later views are also absent.
    missingId: {
      id = R.id.SpinnerDate;
      Spinner SpinnerDate = ViewBindings.findChildViewById(rootView, id);
      if (SpinnerDate == null) {
        break missingId;
      }

      id = R.id.TextViewDate;
      TextView TextViewDate = ViewBindings.findChildViewById(rootView, id);
      if (TextViewDate == null) {
        break missingId;
      }

      id = R.id.TextView_Title;
      TextView TextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewTitle == null) {
        break missingId;
      }

      id = R.id.activity_spinner;
      ProgressBar activitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (activitySpinner == null) {
        break missingId;
      }

      id = R.id.leaderboard_list;
      ListView leaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      // Only reached when all five views were found. The root must be a LinearLayout or the cast
      // throws.
      return new FragmentLeaderboardv2Binding((LinearLayout) rootView, SpinnerDate, TextViewDate,
          TextViewTitle, activitySpinner, leaderboardList);
    }
    // The message names the view by resource entry name, such as one ending in
    // id/leaderboard_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
