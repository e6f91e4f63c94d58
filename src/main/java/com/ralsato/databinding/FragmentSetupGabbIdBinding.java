/*
 * Binds the views of the fragment_setup_gabb_id layout to typed fields so callers skip per-view
 * lookups. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * nine child views by id in a fixed order and passes them, with the root, to the private
 * constructor. bind stops at the first id it cannot find and throws, so any instance that exists
 * holds every view. Instances keep no other state; the fields are final and set once.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentSetupGabbIdBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is typed as RelativeLayout because bind casts the root view to
   * that type, and getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button ButtonCreateGabbId;

  @NonNull
  public final Button ButtonSignIn;

  @NonNull
  public final Button ButtonTrouble;

  @NonNull
  public final LinearLayout LayoutLinks;

  @NonNull
  public final LinearLayout ProgressDots;

  @NonNull
  public final TextView TextViewGabbIdInfos;

  @NonNull
  public final TextView TextViewGabbTitle;

  @NonNull
  public final TextView TextViewSkip;

  @NonNull
  public final TextView TextViewWhatGabbId;

  /**
   * Private so that bind is the only way to build an instance, which guarantees that none of the
   * fields is null.
   */
  private FragmentSetupGabbIdBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonCreateGabbId, @NonNull Button ButtonSignIn,
      @NonNull Button ButtonTrouble, @NonNull LinearLayout LayoutLinks,
      @NonNull LinearLayout ProgressDots, @NonNull TextView TextViewGabbIdInfos,
      @NonNull TextView TextViewGabbTitle, @NonNull TextView TextViewSkip,
      @NonNull TextView TextViewWhatGabbId) {
    this.rootView = rootView;
    this.ButtonCreateGabbId = ButtonCreateGabbId;
    this.ButtonSignIn = ButtonSignIn;
    this.ButtonTrouble = ButtonTrouble;
    this.LayoutLinks = LayoutLinks;
    this.ProgressDots = ProgressDots;
    this.TextViewGabbIdInfos = TextViewGabbIdInfos;
    this.TextViewGabbTitle = TextViewGabbTitle;
    this.TextViewSkip = TextViewSkip;
    this.TextViewWhatGabbId = TextViewWhatGabbId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupGabbIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupGabbIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can build the root's layout params, but attach is always false
    // here. Attaching is done by hand below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_setup_gabb_id, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupGabbIdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. For example, if ButtonSignIn is missing, id still holds
    // R.id.ButtonSignIn when the break happens, ButtonTrouble and the later views are never
    // searched, and the error names ButtonSignIn.
    missingId: {
      id = R.id.ButtonCreateGabbId;
      Button ButtonCreateGabbId = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCreateGabbId == null) {
        break missingId;
      }

      id = R.id.ButtonSignIn;
      Button ButtonSignIn = ViewBindings.findChildViewById(rootView, id);
      if (ButtonSignIn == null) {
        break missingId;
      }

      id = R.id.ButtonTrouble;
      Button ButtonTrouble = ViewBindings.findChildViewById(rootView, id);
      if (ButtonTrouble == null) {
        break missingId;
      }

      id = R.id.Layout_Links;
      LinearLayout LayoutLinks = ViewBindings.findChildViewById(rootView, id);
      if (LayoutLinks == null) {
        break missingId;
      }

      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

      id = R.id.TextView_GabbId_Infos;
      TextView TextViewGabbIdInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbIdInfos == null) {
        break missingId;
      }

      id = R.id.TextView_Gabb_Title;
      TextView TextViewGabbTitle = ViewBindings.findChildViewById(rootView, id);
      if (TextViewGabbTitle == null) {
        break missingId;
      }

      id = R.id.TextView_Skip;
      TextView TextViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (TextViewSkip == null) {
        break missingId;
      }

      id = R.id.TextView_WhatGabbId;
      TextView TextViewWhatGabbId = ViewBindings.findChildViewById(rootView, id);
      if (TextViewWhatGabbId == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentSetupGabbIdBinding((RelativeLayout) rootView, ButtonCreateGabbId,
          ButtonSignIn, ButtonTrouble, LayoutLinks, ProgressDots, TextViewGabbIdInfos,
          TextViewGabbTitle, TextViewSkip, TextViewWhatGabbId);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
