/*
 * Binds an announcement layout with a learn-more button, a message and a title under a
 * LinearLayout root. inflate builds the view tree from its layout resource, detached, and
 * optionally adds it to a parent before calling bind. bind looks up Button_LearnMore_Updates, then
 * Message, then Title, and returns a binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class AnnouncementPageWatch3UpdatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonLearnMoreUpdates;

  @NonNull
  public final TextView Message;

  @NonNull
  public final TextView Title;

  private AnnouncementPageWatch3UpdatesBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonLearnMoreUpdates, @NonNull TextView Message, @NonNull TextView Title) {
    this.rootView = rootView;
    this.ButtonLearnMoreUpdates = ButtonLearnMoreUpdates;
    this.Message = Message;
    this.Title = Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnouncementPageWatch3UpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater supplies no container layout params, and because
    // attachToParent is false, addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnouncementPageWatch3UpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.announcement_page_watch_3_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnouncementPageWatch3UpdatesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: a root lacking only Title passes the first two checks and breaks with id set to
    // R.id.Title, so the message ends with the entry name Title.
    missingId: {
      id = R.id.Button_LearnMore_Updates;
      Button ButtonLearnMoreUpdates = ViewBindings.findChildViewById(rootView, id);
      if (ButtonLearnMoreUpdates == null) {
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

      // Throws ClassCastException here if the view given to bind is not a LinearLayout.
      return new AnnouncementPageWatch3UpdatesBinding((LinearLayout) rootView,
          ButtonLearnMoreUpdates, Message, Title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
