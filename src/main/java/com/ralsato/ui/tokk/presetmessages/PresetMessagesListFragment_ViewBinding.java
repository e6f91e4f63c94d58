/*
 * Binds a PresetMessagesListFragment to its layout: the constructor finds the list, usage text,
 * content container and add button in the source view, assigns them to the fragment's fields, and
 * routes add-button clicks to onAddButtonClicked. Calling unbind afterwards nulls those fields and
 * detaches the listener.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class PresetMessagesListFragment_ViewBinding implements Unbinder {
  private PresetMessagesListFragment target;

  private View view7f0a0663;

  @UiThread
  public PresetMessagesListFragment_ViewBinding(final PresetMessagesListFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, and the quoted text names the field in that
    // error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.preset_messages_list, "field 'mListView'", RecyclerView.class);
    target.mUsedPresets = Utils.findRequiredViewAsType(source, R.id.preset_messages_used, "field 'mUsedPresets'", TextView.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.preset_messages_content, "field 'mContentLayout'");
    view = Utils.findRequiredView(source, R.id.preset_messages_add, "field 'mAddButton' and method 'onAddButtonClicked'");
    target.mAddButton = Utils.castView(view, R.id.preset_messages_add, "field 'mAddButton'", Button.class);
    // Kept so unbind can remove the listener later.
    view7f0a0663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetMessagesListFragment target = this.target;
    // A second unbind call fails here instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mUsedPresets = null;
    target.mContentLayout = null;
    target.mAddButton = null;

    // Removing the listener drops the anonymous class's captured reference to the fragment.
    view7f0a0663.setOnClickListener(null);
    view7f0a0663 = null;
  }
}
