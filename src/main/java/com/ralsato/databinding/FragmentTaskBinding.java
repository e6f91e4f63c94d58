/*
 * Ties the task form layout to typed fields so callers reach each view without their own lookups.
 * A caller either inflates the layout through inflate, which hands the new root to bind, or passes
 * an already inflated root straight to bind. bind looks up all 28 child views in a fixed order and
 * stops at the first one it cannot find, throwing with that view's resource name. Only when every
 * lookup succeeds is the binding built. The object then holds the views in final fields and keeps
 * no other state.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.SegmentControl2;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentTaskBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView TextViewRewardInfo;

  /**
   * The seven weekday toggles are separate fields and bind requires every one of them, so a layout
   * without any single day makes bind throw.
   */
  @NonNull
  public final ToggleButton btnFriday;

  @NonNull
  public final ToggleButton btnMonday;

  @NonNull
  public final ToggleButton btnSaturday;

  @NonNull
  public final ToggleButton btnSunday;

  @NonNull
  public final ToggleButton btnThursday;

  @NonNull
  public final ToggleButton btnTuesday;

  @NonNull
  public final ToggleButton btnWednesday;

  @NonNull
  public final TextView taskCancelBtn;

  @NonNull
  public final ScrollView taskContent;

  @NonNull
  public final FormEditText taskNameInput;

  @NonNull
  public final TextInputLayout taskNameLayout;

  @NonNull
  public final TextView taskRepeatAll;

  @NonNull
  public final LinearLayout taskRepeatDaysLayout;

  @NonNull
  public final TextView taskRepeatHeader;

  @NonNull
  public final SwitchMaterial taskRepeatSwitch;

  /**
   * Each of the three coin toggles pairs with the ImageView field of the same number; all six are
   * required by bind.
   */
  @NonNull
  public final ToggleButton taskRewardCoins1;

  @NonNull
  public final ImageView taskRewardCoins1Img;

  @NonNull
  public final ToggleButton taskRewardCoins2;

  @NonNull
  public final ImageView taskRewardCoins2Img;

  @NonNull
  public final ToggleButton taskRewardCoins3;

  @NonNull
  public final ImageView taskRewardCoins3Img;

  @NonNull
  public final ConstraintLayout taskRewardCoinsLayout;

  @NonNull
  public final FormEditText taskRewardCustomInput;

  @NonNull
  public final TextInputLayout taskRewardCustomLayout;

  @NonNull
  public final TextView taskRewardHeader;

  @NonNull
  public final SegmentControl2 taskRewardTypeSelector;

  @NonNull
  public final Button taskSaveBtn;

  /**
   * Private, so a binding can only come from bind, which builds one only after every view was
   * found; the constructor just stores the references it is given.
   */
  private FragmentTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView TextViewRewardInfo,
      @NonNull ToggleButton btnFriday, @NonNull ToggleButton btnMonday,
      @NonNull ToggleButton btnSaturday, @NonNull ToggleButton btnSunday,
      @NonNull ToggleButton btnThursday, @NonNull ToggleButton btnTuesday,
      @NonNull ToggleButton btnWednesday, @NonNull TextView taskCancelBtn,
      @NonNull ScrollView taskContent, @NonNull FormEditText taskNameInput,
      @NonNull TextInputLayout taskNameLayout, @NonNull TextView taskRepeatAll,
      @NonNull LinearLayout taskRepeatDaysLayout, @NonNull TextView taskRepeatHeader,
      @NonNull SwitchMaterial taskRepeatSwitch, @NonNull ToggleButton taskRewardCoins1,
      @NonNull ImageView taskRewardCoins1Img, @NonNull ToggleButton taskRewardCoins2,
      @NonNull ImageView taskRewardCoins2Img, @NonNull ToggleButton taskRewardCoins3,
      @NonNull ImageView taskRewardCoins3Img, @NonNull ConstraintLayout taskRewardCoinsLayout,
      @NonNull FormEditText taskRewardCustomInput, @NonNull TextInputLayout taskRewardCustomLayout,
      @NonNull TextView taskRewardHeader, @NonNull SegmentControl2 taskRewardTypeSelector,
      @NonNull Button taskSaveBtn) {
    this.rootView = rootView;
    this.TextViewRewardInfo = TextViewRewardInfo;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnSaturday = btnSaturday;
    this.btnSunday = btnSunday;
    this.btnThursday = btnThursday;
    this.btnTuesday = btnTuesday;
    this.btnWednesday = btnWednesday;
    this.taskCancelBtn = taskCancelBtn;
    this.taskContent = taskContent;
    this.taskNameInput = taskNameInput;
    this.taskNameLayout = taskNameLayout;
    this.taskRepeatAll = taskRepeatAll;
    this.taskRepeatDaysLayout = taskRepeatDaysLayout;
    this.taskRepeatHeader = taskRepeatHeader;
    this.taskRepeatSwitch = taskRepeatSwitch;
    this.taskRewardCoins1 = taskRewardCoins1;
    this.taskRewardCoins1Img = taskRewardCoins1Img;
    this.taskRewardCoins2 = taskRewardCoins2;
    this.taskRewardCoins2Img = taskRewardCoins2Img;
    this.taskRewardCoins3 = taskRewardCoins3;
    this.taskRewardCoins3Img = taskRewardCoins3Img;
    this.taskRewardCoinsLayout = taskRewardCoinsLayout;
    this.taskRewardCustomInput = taskRewardCustomInput;
    this.taskRewardCustomLayout = taskRewardCustomLayout;
    this.taskRewardHeader = taskRewardHeader;
    this.taskRewardTypeSelector = taskRewardTypeSelector;
    this.taskSaveBtn = taskSaveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so a fragment can return it as its content view.
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied; use the three-argument form when the eventual parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params for it; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a parent must be supplied in that case.
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so a break leaves id naming the view that was not
   * found. Because the lookups run in the fixed order below, only the first missing view is
   * reported: with both btn_friday and task_save_btn absent, the message names btn_friday.
   * rootView must itself be a ConstraintLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The block ends in a return, so the code after it runs only when some check breaks out.
    missingId: {
      id = R.id.TextView_Reward_Info;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has the id.
      TextView TextViewRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (TextViewRewardInfo == null) {
        break missingId;
      }

      // The weekday lookups run Friday, Monday, Saturday, Sunday, Thursday, Tuesday, Wednesday;
      // this order, not the calendar, decides which missing day gets reported.
      id = R.id.btn_friday;
      ToggleButton btnFriday = ViewBindings.findChildViewById(rootView, id);
      if (btnFriday == null) {
        break missingId;
      }

      id = R.id.btn_monday;
      ToggleButton btnMonday = ViewBindings.findChildViewById(rootView, id);
      if (btnMonday == null) {
        break missingId;
      }

      id = R.id.btn_saturday;
      ToggleButton btnSaturday = ViewBindings.findChildViewById(rootView, id);
      if (btnSaturday == null) {
        break missingId;
      }

      id = R.id.btn_sunday;
      ToggleButton btnSunday = ViewBindings.findChildViewById(rootView, id);
      if (btnSunday == null) {
        break missingId;
      }

      id = R.id.btn_thursday;
      ToggleButton btnThursday = ViewBindings.findChildViewById(rootView, id);
      if (btnThursday == null) {
        break missingId;
      }

      id = R.id.btn_tuesday;
      ToggleButton btnTuesday = ViewBindings.findChildViewById(rootView, id);
      if (btnTuesday == null) {
        break missingId;
      }

      id = R.id.btn_wednesday;
      ToggleButton btnWednesday = ViewBindings.findChildViewById(rootView, id);
      if (btnWednesday == null) {
        break missingId;
      }

      id = R.id.task_cancel_btn;
      TextView taskCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskCancelBtn == null) {
        break missingId;
      }

      id = R.id.task_content;
      ScrollView taskContent = ViewBindings.findChildViewById(rootView, id);
      if (taskContent == null) {
        break missingId;
      }

      id = R.id.task_name_input;
      FormEditText taskNameInput = ViewBindings.findChildViewById(rootView, id);
      if (taskNameInput == null) {
        break missingId;
      }

      id = R.id.task_name_layout;
      TextInputLayout taskNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskNameLayout == null) {
        break missingId;
      }

      id = R.id.task_repeat_all;
      TextView taskRepeatAll = ViewBindings.findChildViewById(rootView, id);
      if (taskRepeatAll == null) {
        break missingId;
      }

      id = R.id.task_repeat_days_layout;
      LinearLayout taskRepeatDaysLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskRepeatDaysLayout == null) {
        break missingId;
      }

      id = R.id.task_repeat_header;
      TextView taskRepeatHeader = ViewBindings.findChildViewById(rootView, id);
      if (taskRepeatHeader == null) {
        break missingId;
      }

      id = R.id.task_repeat_switch;
      SwitchMaterial taskRepeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (taskRepeatSwitch == null) {
        break missingId;
      }

      // Each coin toggle is looked up before its image, so if both toggle and image are absent,
      // the toggle's id is the one reported.
      id = R.id.task_reward_coins_1;
      ToggleButton taskRewardCoins1 = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoins1 == null) {
        break missingId;
      }

      id = R.id.task_reward_coins_1_img;
      ImageView taskRewardCoins1Img = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoins1Img == null) {
        break missingId;
      }

      id = R.id.task_reward_coins_2;
      ToggleButton taskRewardCoins2 = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoins2 == null) {
        break missingId;
      }

      id = R.id.task_reward_coins_2_img;
      ImageView taskRewardCoins2Img = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoins2Img == null) {
        break missingId;
      }

      id = R.id.task_reward_coins_3;
      ToggleButton taskRewardCoins3 = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoins3 == null) {
        break missingId;
      }

      id = R.id.task_reward_coins_3_img;
      ImageView taskRewardCoins3Img = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoins3Img == null) {
        break missingId;
      }

      id = R.id.task_reward_coins_layout;
      ConstraintLayout taskRewardCoinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCoinsLayout == null) {
        break missingId;
      }

      id = R.id.task_reward_custom_input;
      FormEditText taskRewardCustomInput = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCustomInput == null) {
        break missingId;
      }

      id = R.id.task_reward_custom_layout;
      TextInputLayout taskRewardCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardCustomLayout == null) {
        break missingId;
      }

      id = R.id.task_reward_header;
      TextView taskRewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardHeader == null) {
        break missingId;
      }

      id = R.id.task_reward_type_selector;
      SegmentControl2 taskRewardTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (taskRewardTypeSelector == null) {
        break missingId;
      }

      id = R.id.task_save_btn;
      Button taskSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (taskSaveBtn == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null, which is what lets every field be
      // NonNull.
      return new FragmentTaskBinding((ConstraintLayout) rootView, TextViewRewardInfo, btnFriday,
          btnMonday, btnSaturday, btnSunday, btnThursday, btnTuesday, btnWednesday, taskCancelBtn,
          taskContent, taskNameInput, taskNameLayout, taskRepeatAll, taskRepeatDaysLayout,
          taskRepeatHeader, taskRepeatSwitch, taskRewardCoins1, taskRewardCoins1Img,
          taskRewardCoins2, taskRewardCoins2Img, taskRewardCoins3, taskRewardCoins3Img,
          taskRewardCoinsLayout, taskRewardCustomInput, taskRewardCustomLayout, taskRewardHeader,
          taskRewardTypeSelector, taskSaveBtn);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull result guaranteed to hold every
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
