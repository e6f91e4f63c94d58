/*
 * Binds a TaskFragment's form views into its fields and connects the inputs to the fragment. Edits
 * in the name and custom-reward inputs call onNameChange and onCustomRewardChange, and each of the
 * seven repeat-day toggles calls setDay with the toggle that was clicked. Every lookup is
 * required, so a layout missing any id fails at once with the field or method named in the
 * message. Each view that gets a watcher or listener is kept, together with its watcher, so
 * unbind() can detach exactly those. unbind() is meant for one call and throws on a second.
 */
package com.ralsato.ui.gabbgo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.SegmentControl2;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run.
   */
  private TaskFragment target;

  /**
   * Each watcher is kept with its view because removing a TextWatcher needs the same instance that
   * was added.
   */
  private View rewardCustomInputView;

  private TextWatcher rewardCustomInputTextWatcher;

  private View nameInputView;

  private TextWatcher nameInputTextWatcher;

  /**
   * The seven day toggles are kept only so unbind() can clear their click listeners.
   */
  private View repeatDay1View;

  private View repeatDay2View;

  private View repeatDay3View;

  private View repeatDay4View;

  private View repeatDay5View;

  private View repeatDay6View;

  private View repeatDay7View;

  /**
   * Assigns the fragment's fields directly, so those fields must not be private; source is the
   * root view of the fragment's layout.
   */
  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.task_save_btn, "field 'mSaveBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.task_name_input, "field 'mNameInput' and method 'onNameChange'");
    target.mNameInput = Utils.castView(view, R.id.task_name_input, "field 'mNameInput'", TextInputEditText.class);
    nameInputView = view;
    // Only onTextChanged forwards. It fires on every change, including text set from code, so the
    // fragment's handler also runs when the form is filled in by the program.
    nameInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the changed text to Editable and throws if it is not one.
        target.onNameChange(Utils.castParam(p0, "onTextChanged", 0, "onNameChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(nameInputTextWatcher);
    target.mNameInputLayout = Utils.findRequiredViewAsType(source, R.id.task_name_layout, "field 'mNameInputLayout'", TextInputLayout.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.task_cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mRepeatSelectAllView = Utils.findRequiredView(source, R.id.task_repeat_all, "field 'mRepeatSelectAllView'");
    target.mRepeatDaysLayout = Utils.findRequiredViewAsType(source, R.id.task_repeat_days_layout, "field 'mRepeatDaysLayout'", LinearLayout.class);
    target.mRewardTypeSelector = Utils.findRequiredViewAsType(source, R.id.task_reward_type_selector, "field 'mRewardTypeSelector'", SegmentControl2.class);
    target.mRewardCoinsLayout = Utils.findRequiredView(source, R.id.task_reward_coins_layout, "field 'mRewardCoinsLayout'");
    view = Utils.findRequiredView(source, R.id.task_reward_custom_input, "field 'mRewardCustomInput' and method 'onCustomRewardChange'");
    target.mRewardCustomInput = Utils.castView(view, R.id.task_reward_custom_input, "field 'mRewardCustomInput'", TextInputEditText.class);
    rewardCustomInputView = view;
    rewardCustomInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCustomRewardChange(Utils.castParam(p0, "onTextChanged", 0, "onCustomRewardChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(rewardCustomInputTextWatcher);
    target.mRewardCustomLayout = Utils.findRequiredViewAsType(source, R.id.task_reward_custom_layout, "field 'mRewardCustomLayout'", TextInputLayout.class);
    // task_repeat_switch is bound twice: once as this switch field and again as the second entry
    // of mRepeatTaskViews below.
    target.mRepeatSwitch = Utils.findRequiredViewAsType(source, R.id.task_repeat_switch, "field 'mRepeatSwitch'", SwitchMaterial.class);
    target.tvRewardInfo = Utils.findRequiredViewAsType(source, R.id.TextView_Reward_Info, "field 'tvRewardInfo'", TextView.class);
    // Each day toggle gets its own listener, but all of them call setDay, which must tell the days
    // apart from the ToggleButton it receives; castParam throws if the view is not a ToggleButton.
    view = Utils.findRequiredView(source, R.id.task_repeat_1, "method 'setDay'");
    repeatDay1View = view;
    // The debouncing listener ignores a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.task_repeat_2, "method 'setDay'");
    repeatDay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.task_repeat_3, "method 'setDay'");
    repeatDay3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.task_repeat_4, "method 'setDay'");
    repeatDay4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.task_repeat_5, "method 'setDay'");
    repeatDay5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.task_repeat_6, "method 'setDay'");
    repeatDay6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.task_repeat_7, "method 'setDay'");
    repeatDay7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDay(Utils.castParam(p0, "doClick", 0, "setDay", 0, ToggleButton.class));
      }
    });
    // Holds the buttons in id order, coins_1 to coins_3. Each lookup is required, so none is null
    // and the list always holds three buttons.
    target.mCoinsButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.task_reward_coins_1, "field 'mCoinsButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.task_reward_coins_2, "field 'mCoinsButtons'", ToggleButton.class),
        Utils.findRequiredViewAsType(source, R.id.task_reward_coins_3, "field 'mCoinsButtons'", ToggleButton.class));
    // Holds two entries, the header and then the switch.
    target.mRepeatTaskViews = Utils.listFilteringNull(
        Utils.findRequiredView(source, R.id.task_repeat_header, "field 'mRepeatTaskViews'"),
        Utils.findRequiredView(source, R.id.task_repeat_switch, "field 'mRepeatTaskViews'"));
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // After the first call target is null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the old views; fragment code that
    // runs afterwards sees nulls.
    target.mSaveBtn = null;
    target.mNameInput = null;
    target.mNameInputLayout = null;
    target.mCancelBtn = null;
    target.mRepeatSelectAllView = null;
    target.mRepeatDaysLayout = null;
    target.mRewardTypeSelector = null;
    target.mRewardCoinsLayout = null;
    target.mRewardCustomInput = null;
    target.mRewardCustomLayout = null;
    target.mRepeatSwitch = null;
    target.tvRewardInfo = null;
    target.mCoinsButtons = null;
    target.mRepeatTaskViews = null;

    ((TextView) nameInputView).removeTextChangedListener(nameInputTextWatcher);
    // The watcher is detached before its reference is cleared; otherwise the view would keep
    // calling into the fragment through the captured target.
    nameInputTextWatcher = null;
    nameInputView = null;
    ((TextView) rewardCustomInputView).removeTextChangedListener(rewardCustomInputTextWatcher);
    rewardCustomInputTextWatcher = null;
    rewardCustomInputView = null;
    // The day toggles' listeners also capture target, so they are removed from their views the
    // same way.
    repeatDay1View.setOnClickListener(null);
    repeatDay1View = null;
    repeatDay2View.setOnClickListener(null);
    repeatDay2View = null;
    repeatDay3View.setOnClickListener(null);
    repeatDay3View = null;
    repeatDay4View.setOnClickListener(null);
    repeatDay4View = null;
    repeatDay5View.setOnClickListener(null);
    repeatDay5View = null;
    repeatDay6View.setOnClickListener(null);
    repeatDay6View = null;
    repeatDay7View.setOnClickListener(null);
    repeatDay7View = null;
  }
}
