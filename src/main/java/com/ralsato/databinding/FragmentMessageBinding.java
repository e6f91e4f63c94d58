/*
 * Binds the messaging layout, R.layout.fragment_message, exposing a character count text, a
 * message list, a send button and a text input under a RelativeLayout root. inflate creates the
 * tree and calls bind, which looks up the four views by id. bind returns a fully populated
 * immutable instance or throws naming the first view it did not find.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.char_count. This class only stores the view; nothing here updates its text as
   * textMessage changes.
   */
  @NonNull
  public final TextView charCount;

  @NonNull
  public final ListView messageList;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final EditText textMessage;

  /**
   * Private, so the only way to get an instance is through bind, after all four views were found.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView, @NonNull TextView charCount,
      @NonNull ListView messageList, @NonNull ImageButton sendButton,
      @NonNull EditText textMessage) {
    this.rootView = rootView;
    this.charCount = charCount;
    this.messageList = messageList;
    this.sendButton = sendButton;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root its layout parameters; the actual attach happens below only
    // when attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run as char_count, message_list, send_button, text_message. Each sets id before
    // searching, so if both send_button and text_message are missing the error names send_button.
    missingId: {
      id = R.id.char_count;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.message_list;
      ListView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.send_button;
      ImageButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.text_message;
      EditText textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Reached only with all four views present; the top-level element must be a RelativeLayout
      // for the cast to work.
      return new FragmentMessageBinding((RelativeLayout) rootView, charCount, messageList,
          sendButton, textMessage);
    }
    // The numeric id is turned into its resource entry name so the exception message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
