/*
 * Binds an announcement layout with a title, a message and a button under a LinearLayout root, and
 * exposes the three views as final fields named after their ids. inflate turns the layout resource
 * into views and hands the root to bind. bind finds Button_LearnMore_Music, Message and Title in
 * that order and throws a NullPointerException naming the first one missing.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class AnnouncementPageGabbMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names keep the capitalisation of their ids, so they read like type names; this one holds
   * the view found under Button_LearnMore_Music.
   */
  @NonNull
  public final Button ButtonLearnMoreMusic;

  @NonNull
  public final TextView Message;

  @NonNull
  public final TextView Title;

  private AnnouncementPageGabbMusicBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonLearnMoreMusic, @NonNull TextView Message, @NonNull TextView Title) {
    this.rootView = rootView;
    this.ButtonLearnMoreMusic = ButtonLearnMoreMusic;
    this.Message = Message;
    this.Title = Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementPageGabbMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementPageGabbMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, if requested, happens through addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.announcement_page_gabb_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementPageGabbMusicBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Only the first id whose lookup returns null reaches the message; later ids are not checked
    // once one is missing.
    missingId: {
      id = R.id.Button_LearnMore_Music;
      Button ButtonLearnMoreMusic = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLearnMoreMusic == null) {
        break missingId;
      }

      id = R.id.Message;
      TextView Message = ViewBindings.findChildViewById(rootView, id);
      if (Message == null) {
        break missingId;
      }

      id = R.id.Title;
      TextView Title = ViewBindings.findChildViewById(rootView, id);
      if (Title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a LinearLayout.
      return new AnnouncementPageGabbMusicBinding((LinearLayout) rootView, ButtonLearnMoreMusic,
          Message, Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
