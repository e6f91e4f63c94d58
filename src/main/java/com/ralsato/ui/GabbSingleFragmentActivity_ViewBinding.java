/*
 * Looks up the header views of GabbSingleFragmentActivity in the given root and assigns them to
 * the activity's fields. Clicks on the back arrow and the back text are routed to onBackClicked.
 * unbind undoes all of it.
 */
package com.ralsato.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public class GabbSingleFragmentActivity_ViewBinding implements Unbinder {
  private GabbSingleFragmentActivity target;

  private View view7f0a0278;

  private View view7f0a0277;

  @UiThread
  public GabbSingleFragmentActivity_ViewBinding(GabbSingleFragmentActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GabbSingleFragmentActivity_ViewBinding(final GabbSingleFragmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field.
    target.mTopBar = Utils.findRequiredView(source, R.id.activity_top_bar, "field 'mTopBar'");
    view = Utils.findRequiredView(source, R.id.activity_back_arrow, "field 'mBackIcon' and method 'onBackClicked'");
    target.mBackIcon = Utils.castView(view, R.id.activity_back_arrow, "field 'mBackIcon'", ImageView.class);
    // The clickable views are kept so that unbind can remove their listeners.
    view7f0a0277 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not run onBackClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_back_text, "field 'mBackText' and method 'onBackClicked'");
    target.mBackText = Utils.castView(view, R.id.activity_back_text, "field 'mBackText'", TextView.class);
    view7f0a0278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The remaining header views get no listener here; mCloseIcon's listener is set by
    // setupHeaderWithCloseButton.
    target.mCloseIcon = Utils.findRequiredViewAsType(source, R.id.activity_close_icon, "field 'mCloseIcon'", ImageView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'mTitleText'", TextView.class);
    target.mTitleIcon = Utils.findRequiredViewAsType(source, R.id.activity_title_icon, "field 'mTitleIcon'", ImageView.class);
    target.mRightIcon = Utils.findRequiredViewAsType(source, R.id.activity_right_icon, "field 'mRightIcon'", ImageView.class);
    target.mAvatarIcon = Utils.findRequiredViewAsType(source, R.id.activity_avatar_icon, "field 'mAvatarIcon'", RoundedImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GabbSingleFragmentActivity target = this.target;
    // A second unbind fails, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mBackIcon = null;
    target.mBackText = null;
    target.mCloseIcon = null;
    target.mTitleText = null;
    target.mTitleIcon = null;
    target.mRightIcon = null;
    target.mAvatarIcon = null;

    // Removing the listeners drops their reference to the activity.
    view7f0a0277.setOnClickListener(null);
    view7f0a0277 = null;
    view7f0a0278.setOnClickListener(null);
    view7f0a0278 = null;
  }
}
