/*
 * Binds the views of R.layout.fragment_add_todo into one object, with a public final field for
 * each of its twenty-six child views, so code using the form reads fields instead of calling
 * findViewById. inflate builds the layout and hands its root to bind, and bind also accepts a root
 * built elsewhere. bind looks up every child before calling the private constructor, so a returned
 * instance never holds a null view. If any lookup fails, bind throws with that view's resource
 * name. getRoot returns the bound root as a RelativeLayout.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.formedittext.FormEditText;

public final class FragmentAddTodoBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to it, and it holds the view passed to bind after the cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton OneTimeTaskRadioButton;

  /**
   * One ToggleButton per weekday, seven in all, each found by its own id. This class offers no
   * grouped access, so reading the checked days means reading each of these fields.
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
  public final FormEditText edittextDoneTimes;

  @NonNull
  public final TextInputLayout inputLayoutRewards;

  /**
   * A RelativeLayout like the root, but a separate child view found by its own id, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout layoutDoneTimes;

  @NonNull
  public final LinearLayout layoutOneTimeTask;

  @NonNull
  public final LinearLayout layoutRepeatTask;

  @NonNull
  public final LinearLayout layoutRewardsContainer;

  /**
   * Typed as a DatePicker, as declared here, whatever its name says.
   */
  @NonNull
  public final DatePicker oneTimeDateTimepicker;

  @NonNull
  public final RadioButton repeatTaskRadioButton;

  @NonNull
  public final EditText rewardsText;

  @NonNull
  public final TextView textRewardsInfos1;

  @NonNull
  public final TextView textRewardsInfos2;

  /**
   * Both switches in this binding are plain android.widget.Switch, so they are read through that
   * class.
   */
  @NonNull
  public final Switch todoActive;

  @NonNull
  public final LinearLayout todoContainer;

  @NonNull
  public final LinearLayout todoDays;

  @NonNull
  public final FormEditText todoName;

  @NonNull
  public final RadioGroup todoRadioGroup;

  @NonNull
  public final Switch todoRewardsEnabled;

  @NonNull
  public final TimePicker todoTimepicker;

  /**
   * Parameters follow the field order. The seven ToggleButton parameters share one type, so
   * swapping two of them still compiles but stores a button under the wrong day.
   */
  private FragmentAddTodoBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton OneTimeTaskRadioButton, @NonNull ToggleButton btnFriday,
      @NonNull ToggleButton btnMonday, @NonNull ToggleButton btnSaturday,
      @NonNull ToggleButton btnSunday, @NonNull ToggleButton btnThursday,
      @NonNull ToggleButton btnTuesday, @NonNull ToggleButton btnWednesday,
      @NonNull FormEditText edittextDoneTimes, @NonNull TextInputLayout inputLayoutRewards,
      @NonNull RelativeLayout layoutDoneTimes, @NonNull LinearLayout layoutOneTimeTask,
      @NonNull LinearLayout layoutRepeatTask, @NonNull LinearLayout layoutRewardsContainer,
      @NonNull DatePicker oneTimeDateTimepicker, @NonNull RadioButton repeatTaskRadioButton,
      @NonNull EditText rewardsText, @NonNull TextView textRewardsInfos1,
      @NonNull TextView textRewardsInfos2, @NonNull Switch todoActive,
      @NonNull LinearLayout todoContainer, @NonNull LinearLayout todoDays,
      @NonNull FormEditText todoName, @NonNull RadioGroup todoRadioGroup,
      @NonNull Switch todoRewardsEnabled, @NonNull TimePicker todoTimepicker) {
    // Each argument is stored unchanged, so a field refers to the same view object that bind found
    // in the tree.
    this.rootView = rootView;
    this.OneTimeTaskRadioButton = OneTimeTaskRadioButton;
    this.btnFriday = btnFriday;
    this.btnMonday = btnMonday;
    this.btnSaturday = btnSaturday;
    this.btnSunday = btnSunday;
    this.btnThursday = btnThursday;
    this.btnTuesday = btnTuesday;
    this.btnWednesday = btnWednesday;
    this.edittextDoneTimes = edittextDoneTimes;
    this.inputLayoutRewards = inputLayoutRewards;
    this.layoutDoneTimes = layoutDoneTimes;
    this.layoutOneTimeTask = layoutOneTimeTask;
    this.layoutRepeatTask = layoutRepeatTask;
    this.layoutRewardsContainer = layoutRewardsContainer;
    this.oneTimeDateTimepicker = oneTimeDateTimepicker;
    this.repeatTaskRadioButton = repeatTaskRadioButton;
    this.rewardsText = rewardsText;
    this.textRewardsInfos1 = textRewardsInfos1;
    this.textRewardsInfos2 = textRewardsInfos2;
    this.todoActive = todoActive;
    this.todoContainer = todoContainer;
    this.todoDays = todoDays;
    this.todoName = todoName;
    this.todoRadioGroup = todoRadioGroup;
    this.todoRewardsEnabled = todoRewardsEnabled;
    this.todoTimepicker = todoTimepicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root is neither attached nor given layout
   * params from a parent.
   */
  @NonNull
  public static FragmentAddTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: with false the call returns the inflated root
    // itself, which is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_add_todo, parent, false);
    // Needs a non-null parent when true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate. It succeeds only if all twenty-six ids are
   * found under rootView and rootView is a RelativeLayout.
   */
  @NonNull
  public static FragmentAddTodoBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // First lookup, so its id is the one reported when the tree under rootView has none of these
      // views.
      id = R.id.OneTimeTaskRadioButton;
      RadioButton OneTimeTaskRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (OneTimeTaskRadioButton == null) {
        break missingId;
      }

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

      // The found view is typed by the variable it is assigned to. A view under this id that is
      // not a FormEditText fails here with a ClassCastException, not with the missing-view error.
      id = R.id.edittextDoneTimes;
      FormEditText edittextDoneTimes = ViewBindings.findChildViewById(rootView, id);
      if (edittextDoneTimes == null) {
        break missingId;
      }

      id = R.id.input_layout_rewards;
      TextInputLayout inputLayoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutRewards == null) {
        break missingId;
      }

      id = R.id.layoutDoneTimes;
      RelativeLayout layoutDoneTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoneTimes == null) {
        break missingId;
      }

      id = R.id.layoutOneTimeTask;
      LinearLayout layoutOneTimeTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutOneTimeTask == null) {
        break missingId;
      }

      id = R.id.layoutRepeatTask;
      LinearLayout layoutRepeatTask = ViewBindings.findChildViewById(rootView, id);
      if (layoutRepeatTask == null) {
        break missingId;
      }

      id = R.id.layout_rewards_container;
      LinearLayout layoutRewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewardsContainer == null) {
        break missingId;
      }

      // The result is assigned to a DatePicker, so a view of another class under this id fails
      // here by cast.
      id = R.id.oneTime_date_timepicker;
      DatePicker oneTimeDateTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (oneTimeDateTimepicker == null) {
        break missingId;
      }

      id = R.id.repeatTaskRadioButton;
      RadioButton repeatTaskRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (repeatTaskRadioButton == null) {
        break missingId;
      }

      id = R.id.rewards_text;
      EditText rewardsText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsText == null) {
        break missingId;
      }

      id = R.id.textRewardsInfos1;
      TextView textRewardsInfos1 = ViewBindings.findChildViewById(rootView, id);
      if (textRewardsInfos1 == null) {
        break missingId;
      }

      id = R.id.textRewardsInfos2;
      TextView textRewardsInfos2 = ViewBindings.findChildViewById(rootView, id);
      if (textRewardsInfos2 == null) {
        break missingId;
      }

      id = R.id.todo_active;
      Switch todoActive = ViewBindings.findChildViewById(rootView, id);
      if (todoActive == null) {
        break missingId;
      }

      id = R.id.todo_container;
      LinearLayout todoContainer = ViewBindings.findChildViewById(rootView, id);
      if (todoContainer == null) {
        break missingId;
      }

      id = R.id.todo_days;
      LinearLayout todoDays = ViewBindings.findChildViewById(rootView, id);
      if (todoDays == null) {
        break missingId;
      }

      id = R.id.todo_name;
      FormEditText todoName = ViewBindings.findChildViewById(rootView, id);
      if (todoName == null) {
        break missingId;
      }

      // Only the group itself is found here; this code does not check which radio buttons belong
      // to it.
      id = R.id.todoRadioGroup;
      RadioGroup todoRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (todoRadioGroup == null) {
        break missingId;
      }

      id = R.id.todo_rewards_enabled;
      Switch todoRewardsEnabled = ViewBindings.findChildViewById(rootView, id);
      if (todoRewardsEnabled == null) {
        break missingId;
      }

      id = R.id.todo_timepicker;
      TimePicker todoTimepicker = ViewBindings.findChildViewById(rootView, id);
      if (todoTimepicker == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; a root that is not a RelativeLayout
      // fails here with a ClassCastException.
      return new FragmentAddTodoBinding((RelativeLayout) rootView, OneTimeTaskRadioButton,
          btnFriday, btnMonday, btnSaturday, btnSunday, btnThursday, btnTuesday, btnWednesday,
          edittextDoneTimes, inputLayoutRewards, layoutDoneTimes, layoutOneTimeTask,
          layoutRepeatTask, layoutRewardsContainer, oneTimeDateTimepicker, repeatTaskRadioButton,
          rewardsText, textRewardsInfos1, textRewardsInfos2, todoActive, todoContainer, todoDays,
          todoName, todoRadioGroup, todoRewardsEnabled, todoTimepicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
