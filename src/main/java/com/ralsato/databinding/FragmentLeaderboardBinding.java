/*
 * Binds the leaderboard layout, R.layout.fragment_leaderboard, exposing a progress spinner and a
 * list under a LinearLayout root. inflate creates the tree and hands its root to bind. bind looks
 * up both views by id and either returns a complete instance or throws naming the first view it
 * could not find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Despite its name this is a ProgressBar, not a Spinner, found under R.id.activity_spinner.
   */
  @NonNull
  public final ProgressBar activitySpinner;

  @NonNull
  public final ListView leaderboardList;

  private FragmentLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activitySpinner, @NonNull ListView leaderboardList) {
    this.rootView = rootView;
    this.activitySpinner = activitySpinner;
    this.leaderboardList = leaderboardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned root is the layout's own; it is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The spinner is checked before the list. If both are missing, the exception names
    // activity_spinner.
    missingId: {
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

      // The root must be a LinearLayout for this cast; any other top-level element throws a
      // ClassCastException.
      return new FragmentLeaderboardBinding((LinearLayout) rootView, activitySpinner,
          leaderboardList);
    }
    // Turns the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
