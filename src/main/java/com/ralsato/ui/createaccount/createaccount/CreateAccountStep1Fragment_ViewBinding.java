/*
 * Binds a create-account first-step fragment to its layout: the constructor finds each required
 * view in the source view by id, stores it in the fragment's fields, and attaches click listeners
 * that forward taps on the next, back arrow and exit views to onNext, onBackClicked and
 * onExitClicked. The clickable views are also kept here so unbind can detach their listeners and
 * null every bound field; unbind must come after the constructor and may run only once.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public class CreateAccountStep1Fragment_ViewBinding implements Unbinder {
  private CreateAccountStep1Fragment target;

  /**
   * Each lookup throws, naming the described field or method, if the id is absent or the view has
   * the wrong type, so a layout missing any of these views fails when binding.
   */
  public CreateAccountStep1Fragment_ViewBinding(CreateAccountStep1Fragment target, View source) {
    this.target = target;

    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'firstNameEt'", FormEditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'lastNameEt'", FormEditText.class);
    target.emailAddressEt = Utils.findRequiredViewAsType(source, R.id.email_address, "field 'emailAddressEt'", FormEditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEt'", FormEditText.class);
    target.mIvShowPassword = Utils.findRequiredViewAsType(source, R.id.imageViewShowPassword, "field 'mIvShowPassword'", ImageView.class);
    target.confirmPasswordEt = Utils.findRequiredViewAsType(source, R.id.confirm_password, "field 'confirmPasswordEt'", FormEditText.class);
    target.mIvShowConfirmPassword = Utils.findRequiredViewAsType(source, R.id.imageViewShowConfirmPassword, "field 'mIvShowConfirmPassword'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_next, "field 'mNextButton' and method 'onNext'");
    target.mNextButton = Utils.castView(view, R.id.button_next, "field 'mNextButton'", Button.class);
    // Kept so unbind can remove this view's listener.
    viewnextButtonView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not call onNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_back_arrow, "method 'onBackClicked'");
    viewbackArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_exit, "method 'onExitClicked'");
    viewexitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountStep1Fragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEt = null;
    target.lastNameEt = null;
    target.emailAddressEt = null;
    target.passwordEt = null;
    target.mIvShowPassword = null;
    target.confirmPasswordEt = null;
    target.mIvShowConfirmPassword = null;
    target.mNextButton = null;

    // Removing the listeners stops these views from holding callbacks that reference the fragment.
    viewnextButtonView.setOnClickListener(null);
    viewnextButtonView = null;
    viewbackArrowView.setOnClickListener(null);
    viewbackArrowView = null;
    viewexitView.setOnClickListener(null);
    viewexitView = null;
  }

  private View viewnextButtonView;
  private View viewbackArrowView;
  private View viewexitView;
}
