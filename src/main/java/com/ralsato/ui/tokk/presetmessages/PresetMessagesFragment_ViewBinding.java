/*
 * Binds PresetMessagesFragment's toolbar, progress spinner, message field and delete button from a
 * given root view, and routes delete-button clicks to handleDeleteButton. All four lookups are
 * required, so the layout must contain each id or construction throws. unbind nulls those fragment
 * fields and detaches the click listener, and it works only once per binding.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gabbwireless.mygabb.R;

public class PresetMessagesFragment_ViewBinding implements Unbinder {
  private PresetMessagesFragment target;

  private View btnDeleteView;

  @UiThread
  public PresetMessagesFragment_ViewBinding(final PresetMessagesFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activitySpinner = Utils.findRequiredViewAsType(source, com.ralsato.R.id.activity_spinner, "field 'activitySpinner'", ProgressBar.class);
    target.editTxtMessage = Utils.findRequiredViewAsType(source, com.ralsato.R.id.edPresetMessage, "field 'editTxtMessage'", EditText.class);
    // The delete view is found once and then cast to Button, so a view of another type under that
    // id makes the cast throw.
    view = Utils.findRequiredView(source, com.ralsato.R.id.preset_message_delete, "field 'btnDelete' and method 'handleDeleteButton'");
    target.btnDelete = Utils.castView(view, com.ralsato.R.id.preset_message_delete, "field 'btnDelete'", Button.class);
    // Kept separately so unbind can still detach the listener after btnDelete has been nulled.
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleDeleteButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetMessagesFragment target = this.target;
    // Clearing target just below makes any repeat unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activitySpinner = null;
    target.editTxtMessage = null;
    target.btnDelete = null;

    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
