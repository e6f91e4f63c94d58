/*
 * Binds the preset messages layout: an add Button, a header ConstraintLayout, a RecyclerView for
 * the list and a TextView for the used count, all inside a ConstraintLayout root that also serves
 * as the content field. inflate builds the tree and passes its root to bind, which stores each
 * view in a final field. Four of the five fields are found by id; the content field is the root
 * itself. A missing id raises a NullPointerException that names it.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentPresetMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button presetMessagesAdd;

  /**
   * Holds the same object as rootView, so presetMessagesContent and getRoot return one view, and
   * changes made through either field affect both.
   */
  @NonNull
  public final ConstraintLayout presetMessagesContent;

  @NonNull
  public final ConstraintLayout presetMessagesHeader;

  @NonNull
  public final RecyclerView presetMessagesList;

  @NonNull
  public final TextView presetMessagesUsed;

  /**
   * Private, so bind is the only way to build an instance, and it builds one only after all four
   * lookups succeed.
   */
  private FragmentPresetMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button presetMessagesAdd, @NonNull ConstraintLayout presetMessagesContent,
      @NonNull ConstraintLayout presetMessagesHeader, @NonNull RecyclerView presetMessagesList,
      @NonNull TextView presetMessagesUsed) {
    this.rootView = rootView;
    this.presetMessagesAdd = presetMessagesAdd;
    this.presetMessagesContent = presetMessagesContent;
    this.presetMessagesHeader = presetMessagesHeader;
    this.presetMessagesList = presetMessagesList;
    this.presetMessagesUsed = presetMessagesUsed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresetMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root has no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPresetMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true adds the root
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preset_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresetMessagesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.preset_messages_add;
      Button presetMessagesAdd = ViewBindings.findChildViewById(rootView, id);
      if (presetMessagesAdd == null) {
        break missingId;
      }

      // No lookup here and id is left unchanged: the root is taken as the content view, and this
      // cast throws ClassCastException at once if the root is not a ConstraintLayout, before the
      // remaining lookups run.
      ConstraintLayout presetMessagesContent = (ConstraintLayout) rootView;

      // If the header is missing, id has just been set to R.id.preset_messages_header, so the
      // message names the header, not the content view.
      id = R.id.preset_messages_header;
      ConstraintLayout presetMessagesHeader = ViewBindings.findChildViewById(rootView, id);
      if (presetMessagesHeader == null) {
        break missingId;
      }

      id = R.id.preset_messages_list;
      RecyclerView presetMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (presetMessagesList == null) {
        break missingId;
      }

      id = R.id.preset_messages_used;
      TextView presetMessagesUsed = ViewBindings.findChildViewById(rootView, id);
      if (presetMessagesUsed == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail, because the earlier cast on the same object has
      // already succeeded.
      return new FragmentPresetMessagesBinding((ConstraintLayout) rootView, presetMessagesAdd,
          presetMessagesContent, presetMessagesHeader, presetMessagesList, presetMessagesUsed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
