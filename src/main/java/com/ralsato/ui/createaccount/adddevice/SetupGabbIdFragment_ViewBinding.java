/*
 * Connects the target fragment to its layout: the constructor looks up each required view by id,
 * fills two of the fragment's fields and sends clicks on five views to the fragment's handler
 * methods. Each lookup throws if its id is missing from the source view. unbind undoes this once,
 * clearing the fragment's fields and removing every listener; a second call throws.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class SetupGabbIdFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SetupGabbIdFragment target;

  /**
   * Views are kept so unbind can remove the listeners attached to them.
   */
  private View viewTextViewSkipView;
  private View viewButtonCreateView;
  private View viewTextViewSignInView;
  private View viewLinkGabbIdInfosView;
  private View viewTextViewTroubleView;

  public SetupGabbIdFragment_ViewBinding(final SetupGabbIdFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error message when the view is missing or of the wrong
    // type.
    target.tv_GabbIdInfos = Utils.findRequiredViewAsType(source, R.id.TextView_GabbId_Infos, "field 'tv_GabbIdInfos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.TextView_Skip, "field 'buttonSkip' and method 'onSkipClicked'");
    // The skip view is both a field and a click target, so it is looked up once and reused.
    target.buttonSkip = Utils.castView(view, R.id.TextView_Skip, "field 'buttonSkip'", TextView.class);
    viewTextViewSkipView = view;
    // DebouncingOnClickListener drops a second click arriving in the same frame, so a double tap
    // gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Button_Create, "method 'onCreateGabbId'");
    viewButtonCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateGabbId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView_Sign_In, "method 'onSignIn'");
    viewTextViewSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignIn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Link_GabbId_Infos, "method 'onWhatGabbId'");
    viewLinkGabbIdInfosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatGabbId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.TextView_Trouble, "method 'onTroubleClicked'");
    viewTextViewTroubleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTroubleClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetupGabbIdFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonSkip = null;
    target.tv_GabbIdInfos = null;

    // Each anonymous listener holds the target, so removing it stops the views from keeping the
    // fragment reachable.
    viewTextViewSkipView.setOnClickListener(null);
    viewTextViewSkipView = null;
    viewButtonCreateView.setOnClickListener(null);
    viewButtonCreateView = null;
    viewTextViewSignInView.setOnClickListener(null);
    viewTextViewSignInView = null;
    viewLinkGabbIdInfosView.setOnClickListener(null);
    viewLinkGabbIdInfosView = null;
    viewTextViewTroubleView.setOnClickListener(null);
    viewTextViewTroubleView = null;
  }
}
