/*
 * Binds a StatusCardFragment's views to its fields and wires six views to click handlers, then
 * undoes both on unbind. Lookups search under the given source view and fail if an id is missing
 * or the view has another type. Clicks pass through debouncing listeners: the five numbered
 * buttons hand the clicked view to their handler, while the invalid-location container calls its
 * handler with no argument. Views with listeners are also kept privately so unbind can detach
 * them. A binding can be unbound only once; a second call throws.
 */
package com.ralsato.ui.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class StatusCardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; null after unbind, which is how a repeat unbind is detected.
   */
  private StatusCardFragment target;

  /**
   * Views that got click listeners, kept so unbind can clear them; each is also stored in a
   * fragment field.
   */
  private View viewviewInvalidContainerView;
  private View viewbtnOneView;
  private View viewbtnTwoView;
  private View viewbtnThreeView;
  private View viewbtnFourView;
  private View viewbtnFiveView;

  /**
   * There is no one-argument form here: the caller passes the fragment's inflated view as source.
   */
  public StatusCardFragment_ViewBinding(final StatusCardFragment target, View source) {
    this.target = target;

    View view;
    target.layoutStatusCard = Utils.findRequiredViewAsType(source, R.id.status_card_container, "field 'layoutStatusCard'", LinearLayout.class);
    target.mButtonCloseCard = Utils.findRequiredViewAsType(source, R.id.buttonCloseCard, "field 'mButtonCloseCard'", ImageView.class);
    target.imgLocationSource = Utils.findRequiredViewAsType(source, R.id.device_location_source, "field 'imgLocationSource'", ImageView.class);
    // The invalid-location container is both a field and a click target; its handler takes no
    // view.
    view = Utils.findRequiredView(source, R.id.device_location_source_invalid_container, "field 'viewInvalidContainer' and method 'handleUnavailable'");
    target.viewInvalidContainer = view;
    // Kept apart from the fragment field so unbind can still reach the view after nulling that
    // field.
    viewviewInvalidContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleUnavailable();
      }
    });
    // The valid container is a plain field; only the invalid one reacts to clicks.
    target.viewValidContainer = Utils.findRequiredView(source, R.id.device_location_source_container, "field 'viewValidContainer'");
    target.txtInvalidLastUpdate = Utils.findRequiredViewAsType(source, R.id.device_invalid_last_update, "field 'txtInvalidLastUpdate'", TextView.class);
    target.txtLastUpdate = Utils.findRequiredViewAsType(source, R.id.device_last_update, "field 'txtLastUpdate'", TextView.class);
    target.txtDeviceAccuracy = Utils.findRequiredViewAsType(source, R.id.device_accuracy, "field 'txtDeviceAccuracy'", TextView.class);
    target.txtAddrFreeForm = Utils.findRequiredViewAsType(source, R.id.address_free_form, "field 'txtAddrFreeForm'", TextView.class);
    // Each numbered button is found once, checked to be an ImageView for its field, and given a
    // listener that passes the clicked view on.
    view = Utils.findRequiredView(source, R.id.button_one, "field 'btnOne' and method 'handleButtonOne'");
    target.btnOne = Utils.castView(view, R.id.button_one, "field 'btnOne'", ImageView.class);
    viewbtnOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked, here the same view as btnOne.
        target.handleButtonOne(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_two, "field 'btnTwo' and method 'handleButtonTwo'");
    target.btnTwo = Utils.castView(view, R.id.button_two, "field 'btnTwo'", ImageView.class);
    viewbtnTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonTwo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_three, "field 'btnThree' and method 'handleButtonThree'");
    target.btnThree = Utils.castView(view, R.id.button_three, "field 'btnThree'", ImageView.class);
    viewbtnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonThree(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_four, "field 'btnFour' and method 'handleButtonFour'");
    target.btnFour = Utils.castView(view, R.id.button_four, "field 'btnFour'", ImageView.class);
    viewbtnFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonFour(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_five, "field 'btnFive' and method 'handleButtonFive'");
    target.btnFive = Utils.castView(view, R.id.button_five, "field 'btnFive'", ImageView.class);
    viewbtnFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleButtonFive(p0);
      }
    });
    // Only buttons three and four have progress bars.
    target.btnFourProgress = Utils.findRequiredViewAsType(source, R.id.button_four_progress, "field 'btnFourProgress'", ProgressBar.class);
    target.btnThreeProgress = Utils.findRequiredViewAsType(source, R.id.button_three_progress, "field 'btnThreeProgress'", ProgressBar.class);
    // Labels, button layouts and spacers are plain fields with no listeners.
    target.lblOne = Utils.findRequiredViewAsType(source, R.id.label_one, "field 'lblOne'", TextView.class);
    target.lblTwo = Utils.findRequiredViewAsType(source, R.id.label_two, "field 'lblTwo'", TextView.class);
    target.lblThree = Utils.findRequiredViewAsType(source, R.id.label_three, "field 'lblThree'", TextView.class);
    target.lblFour = Utils.findRequiredViewAsType(source, R.id.label_four, "field 'lblFour'", TextView.class);
    target.lblFive = Utils.findRequiredViewAsType(source, R.id.label_five, "field 'lblFive'", TextView.class);
    target.linearlOne = Utils.findRequiredViewAsType(source, R.id.layout_button_one, "field 'linearlOne'", ViewGroup.class);
    target.linearlTwo = Utils.findRequiredViewAsType(source, R.id.layout_button_two, "field 'linearlTwo'", ViewGroup.class);
    target.linearlThree = Utils.findRequiredViewAsType(source, R.id.layout_button_three, "field 'linearlThree'", ViewGroup.class);
    target.linearlFour = Utils.findRequiredViewAsType(source, R.id.layout_button_four, "field 'linearlFour'", ViewGroup.class);
    target.linearlFive = Utils.findRequiredViewAsType(source, R.id.layout_button_five, "field 'linearlFive'", ViewGroup.class);
    // Spacers exist for buttons two to five plus one on the right; button one has none.
    target.linearSpaceButtonThree = Utils.findRequiredViewAsType(source, R.id.layout_space_button_three, "field 'linearSpaceButtonThree'", LinearLayout.class);
    target.linearSpaceButtonFour = Utils.findRequiredViewAsType(source, R.id.layout_space_button_four, "field 'linearSpaceButtonFour'", LinearLayout.class);
    target.linearSpaceButtonTwo = Utils.findRequiredViewAsType(source, R.id.layout_space_button_two, "field 'linearSpaceButtonTwo'", LinearLayout.class);
    target.linearSpaceRight = Utils.findRequiredViewAsType(source, R.id.layout_space_button_right, "field 'linearSpaceRight'", LinearLayout.class);
    target.linearSpaceButtonFive = Utils.findRequiredViewAsType(source, R.id.layout_space_button_five, "field 'linearSpaceButtonFive'", LinearLayout.class);
    // Both battery views use ids from a different resource class than the rest of the card.
    target.txtBatteryInd = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.device_battery_indicator, "field 'txtBatteryInd'", TextView.class);
    target.txtBatteryLevel = Utils.findRequiredViewAsType(source, com.gabbwireless.mygabb.R.id.device_battery_level, "field 'txtBatteryLevel'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before anything else, making a second call
    // throw.
    StatusCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old card layout be collected while the fragment
    // object itself lives on.
    target.layoutStatusCard = null;
    target.mButtonCloseCard = null;
    target.imgLocationSource = null;
    target.viewInvalidContainer = null;
    target.viewValidContainer = null;
    target.txtInvalidLastUpdate = null;
    target.txtLastUpdate = null;
    target.txtDeviceAccuracy = null;
    target.txtAddrFreeForm = null;
    target.btnOne = null;
    target.btnTwo = null;
    target.btnThree = null;
    target.btnFour = null;
    target.btnFive = null;
    target.btnFourProgress = null;
    target.btnThreeProgress = null;
    target.lblOne = null;
    target.lblTwo = null;
    target.lblThree = null;
    target.lblFour = null;
    target.lblFive = null;
    target.linearlOne = null;
    target.linearlTwo = null;
    target.linearlThree = null;
    target.linearlFour = null;
    target.linearlFive = null;
    target.linearSpaceButtonThree = null;
    target.linearSpaceButtonFour = null;
    target.linearSpaceButtonTwo = null;
    target.linearSpaceRight = null;
    target.linearSpaceButtonFive = null;
    target.txtBatteryInd = null;
    target.txtBatteryLevel = null;

    // Listeners go before the references because each one captures the fragment; left on the
    // views, they would keep it reachable.
    viewviewInvalidContainerView.setOnClickListener(null);
    viewviewInvalidContainerView = null;
    viewbtnOneView.setOnClickListener(null);
    viewbtnOneView = null;
    viewbtnTwoView.setOnClickListener(null);
    viewbtnTwoView = null;
    viewbtnThreeView.setOnClickListener(null);
    viewbtnThreeView = null;
    viewbtnFourView.setOnClickListener(null);
    viewbtnFourView = null;
    viewbtnFiveView.setOnClickListener(null);
    viewbtnFiveView = null;
  }
}
