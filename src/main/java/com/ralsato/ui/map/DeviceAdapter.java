/*
 * Binds each device, with its settings, to a full-size card showing its photo, battery, last fix
 * time and action buttons, and routes the card's taps to the AdapterCallback the host supplies.
 * The adapter keeps three pieces of state: the item list, replaced by updateData or patched by
 * itemUpdated; the selected position; and the set of device ids whose location refresh is running.
 * deviceRefreshing and deviceRefreshCompleted change that set, rebind the device's card (whose
 * bind starts or stops the locate animation from the set), then tell the callback. Two card
 * layouts are used, chosen per device by getItemViewType.
 */
package com.ralsato.ui.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsato.R;
import com.ralsato.RalsaToApplication;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.settings.DeviceWithV2Settings;
import com.ralsato.ui.gabbgo.GabbGoActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/** The device cards of the map's bottom pager; keeps which devices are being located. */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {

  /**
   * Everything a card can ask of its host; the only screen the adapter starts itself is
   * GabbGoActivity.
   */
  public interface AdapterCallback {
    void setCurrentPopupWindow(PopupWindow popupWindow);

    void startDeviceProfileActivity(Device device);

    void tryAddContact(View contactButton, Device device);

    void checkContactButtonVisibility(View contactButton, Device device);

    void startDirectionsApp(Device device);

    void startMessageApp(Device device);

    void makeDirectCallToDevice(Device device);

    void playSound(Device device);

    void toggleActiveTracking(Device device);

    void refreshDeviceLocation(Device device);

    void showFinishingSetup(Device device);

    void animationUpdateAll();

    void animationUpdate(Device device, boolean isRefreshing);
  }

  private final AdapterCallback callback;
  private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
  /**
   * Replaced wholesale by updateData; positions in this list are the RecyclerView positions.
   */
  private final List<DeviceWithV2Settings> items = new ArrayList<>();
  /**
   * Ids of devices whose location refresh is in progress; bind reads it to run or stop the locate
   * animation.
   */
  private final Set<Integer> refreshingDevices = new HashSet<>();
  /**
   * Position of the selected card; setSelectedItem does not range-check it, so getSelectedDevice
   * does.
   */
  private int selectedItem = 0;

  public DeviceAdapter(AdapterCallback callback) {
    this.callback = callback;
  }

  public void updateData(List<DeviceWithV2Settings> list) {
    items.clear();
    items.addAll(list);
    // A selection beyond the new list falls back to the first card; for example, selected 3 with a
    // new size of 2 gives 0.
    if (selectedItem >= items.size()) {
      selectedItem = 0;
    }
    notifyDataSetChanged();
  }

  public void itemUpdated(Device device) {
    final int position = indexOf(device.getId());
    if (position != -1) {
      // Keeps the stored settings and swaps in only the new Device, because the argument carries
      // no settings.
      items.set(position, new DeviceWithV2Settings(device, items.get(position).getSettings()));
      notifyItemChanged(position);
    }
  }

  /** Selects the card of the device and returns its position. */
  public int displayDevice(Device device) {
    // A null device, or one not in the list, leaves the selection unchanged and yields 0, so
    // callers never get -1.
    final int position = device == null ? -1 : indexOf(device.getId());
    if (position != -1) {
      setSelectedItem(position);
    }
    return Math.max(position, 0);
  }

  public void setSelectedItem(int position) {
    selectedItem = position;
  }

  public Device getSelectedDevice() {
    // Returns null for an empty list or for a position that setSelectedItem left out of range.
    if (selectedItem < 0 || selectedItem >= items.size()) {
      return null;
    }
    return items.get(selectedItem).getDevice();
  }

  public boolean isDeviceRefreshing(int deviceId) {
    return refreshingDevices.contains(deviceId);
  }

  public boolean areDevicesRefreshing() {
    return !refreshingDevices.isEmpty();
  }

  public void deviceRefreshing(Device device) {
    // The id goes into the set before the card is rebound, because bind reads the set to start the
    // animation.
    refreshingDevices.add(device.getId());
    refreshCard(device.getId(), true);
  }

  public void deviceRefreshCompleted(int deviceId, String reason) {
    Timber.tag("LocationsManager").d("deviceRefreshCompleted( %d ) by %s", deviceId, reason);
    // remove returns false for an id that is not refreshing, so a repeated completion rebinds
    // nothing and skips the callback.
    if (refreshingDevices.remove(deviceId)) {
      refreshCard(deviceId, false);
    }
  }

  private void refreshCard(int deviceId, boolean isRefreshing) {
    // Devices no longer in the list are skipped, with no rebind and no animation callback.
    final int position = indexOf(deviceId);
    if (position != -1) {
      notifyItemChanged(position);
      callback.animationUpdate(items.get(position).getDevice(), isRefreshing);
    }
  }

  private int indexOf(int deviceId) {
    for (int i = 0; i < items.size(); i++) {
      // Linear search by id; the first match wins, and -1 means none.
      if (items.get(i).getDevice().getId() == deviceId) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The view type is the layout resource itself, which onCreateViewHolder inflates directly:
    // item_device_watch3 for a Watch 3 device, item_device otherwise.
    return items.get(position).getDevice().isGabbWatch3() ? R.layout.item_device_watch3 : R.layout.item_device;
  }

  @NonNull
  @Override
  public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    // Each card fills the pager page in both directions.
    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return new DeviceViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
    holder.bind(items.get(position));
  }

  class DeviceViewHolder extends RecyclerView.ViewHolder {

    private final Drawable defaultPhoto;

    DeviceViewHolder(@NonNull View itemView) {
      super(itemView);
      // Captured at creation, before any bind swaps in a photo, so a recycled holder can restore
      // the layout's own image for a device with no cached picture.
      defaultPhoto = ((ImageView) itemView.findViewById(R.id.device_photo)).getDrawable();
    }

    void bind(DeviceWithV2Settings deviceWithSettings) {
      final Device device = deviceWithSettings.getDevice();
      final Context context = itemView.getContext();
      itemView.setTag(device);

      ((TextView) itemView.findViewById(R.id.device_name)).setText(device.getFirstName());
      ((TextView) itemView.findViewById(R.id.device_phone_number)).setText(device.getGsmNumber());

      // Only a picture already in the cache is used; there is no fetch here.
      final Bitmap photo = imageService.getCachedDevicePicture(device.getId());
      if (photo != null) {
        final RoundedBitmapDrawable photoDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), photo);
        photoDrawable.setCircular(true);
        ((ImageView) itemView.findViewById(R.id.device_photo)).setImageDrawable(photoDrawable);
      } else {
        ((ImageView) itemView.findViewById(R.id.device_photo)).setImageDrawable(defaultPhoto);
      }

      final TextView batteryLevel = itemView.findViewById(R.id.device_battery_level);
      final TextView lastUpdate = itemView.findViewById(R.id.device_last_update);
      final Date gpsDate = device.getGpsDate();
      // No GPS date means no fix yet, so the battery line is hidden and the last update text is
      // blanked.
      if (gpsDate == null) {
        batteryLevel.setVisibility(View.GONE);
        lastUpdate.setText("");
      } else {
        batteryLevel.setVisibility(View.VISIBLE);
        // A shut-down device shows the offline text instead of a percentage.
        batteryLevel.setText(device.isShutdown()
            ? context.getString(R.string.device_is_offline)
            : context.getString(R.string.device_battery_level, device.getBatteryLevel()));
        lastUpdate.setText(getRelativeTime(context, gpsDate));
      }

      itemView.findViewById(R.id.device_action_call_layout).setOnClickListener(v -> callback.makeDirectCallToDevice(device));
      itemView.findViewById(R.id.device_action_message_layout).setOnClickListener(v -> callback.startMessageApp(device));
      itemView.findViewById(R.id.device_action_ring_layout).setOnClickListener(v -> callback.playSound(device));
      itemView.findViewById(R.id.device_action_active_tracking_layout).setOnClickListener(v -> callback.toggleActiveTracking(device));
      itemView.findViewById(R.id.device_action_locate_layout).setOnClickListener(v -> {
        // An initialised device gets a location refresh; otherwise the finishing-setup flow is
        // shown instead.
        if (device.isInitialized()) {
          callback.refreshDeviceLocation(device);
        } else {
          callback.showFinishingSetup(device);
        }
      });

      // as the Family tab's rows: the lite tools only on a Gabb lite device, live tracking not on a Watch 3; the watch's
      // volume and silent mode are set from the Family tab and the hub, Gabb Go opens for the device's own parent
      final boolean lite = device.isGabbWikoDevice();
      itemView.findViewById(R.id.Layout_watch_lite).setVisibility(lite ? View.VISIBLE : View.GONE);
      itemView.findViewById(R.id.Layout_common_tools).setVisibility(lite ? View.GONE : View.VISIBLE);
      // The watch section needs a device that is not lite and for which isGabbWatch or
      // isGabbWatch3 is true.
      itemView.findViewById(R.id.Layout_watch).setVisibility(
          !lite && (device.isGabbWatch() || device.isGabbWatch3()) ? View.VISIBLE : View.GONE);
      itemView.findViewById(R.id.device_action_lite_locate_layout).setOnClickListener(v -> callback.refreshDeviceLocation(device));
      itemView.findViewById(R.id.device_action_lite_active_tracking_layout).setOnClickListener(v -> callback.toggleActiveTracking(device));
      // The tracking listener set above stays attached, but the button is hidden for a Watch 3
      // device.
      itemView.findViewById(R.id.device_action_active_tracking_layout).setVisibility(device.isGabbWatch3() ? View.GONE : View.VISIBLE);
      // hide tolerates layouts that lack these views.
      hide(R.id.device_action_volume_control_layout);
      hide(R.id.device_action_silent_mode_layout);
      // Guest devices get neither this button nor the card menu.
      itemView.findViewById(R.id.device_action_gabb_go_layout).setVisibility(device.isGuest() ? View.GONE : View.VISIBLE);
      itemView.findViewById(R.id.device_action_gabb_go_layout).setOnClickListener(
          v -> context.startActivity(new Intent(context, GabbGoActivity.class).putExtra("DeviceId", device.id)));

      final LottieAnimationView locateAnimationView = itemView.findViewById(R.id.device_action_locate);
      // Every notifyItemChanged rebinds the card, so this check keeps the animation in step with
      // refreshingDevices.
      if (isDeviceRefreshing(device.getId())) {
        locateAnimationView.playAnimation();
      } else {
        locateAnimationView.cancelAnimation();
      }

      final View contactButton = itemView.findViewById(R.id.addToContactButton);
      // Only some layouts have the contact button, so it is null-checked; the callback decides
      // whether it is visible.
      if (contactButton != null) {
        contactButton.setOnClickListener(v -> callback.tryAddContact(contactButton, device));
        callback.checkContactButtonVisibility(contactButton, device);
      }

      final View menu = itemView.findViewById(R.id.device_menu);
      menu.setVisibility(device.isGuest() ? View.GONE : View.VISIBLE);
      menu.setOnClickListener(v -> showMenu(v, device));
    }

    private void hide(int id) {
      final View view = itemView.findViewById(id);
      if (view != null) {
        view.setVisibility(View.GONE);
      }
    }

    private void showMenu(View anchor, Device device) {
      // Inflated with no parent because the PopupWindow hosts it; the final true makes the popup
      // focusable.
      final View layout = LayoutInflater.from(anchor.getContext()).inflate(R.layout.popup_device, null);
      final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.WRAP_CONTENT, true);
      layout.findViewById(R.id.device_directions).setOnClickListener(v -> callback.startDirectionsApp(device));
      layout.findViewById(R.id.device_settings).setOnClickListener(v -> callback.startDeviceProfileActivity(device));
      // The callback receives each popup before it is shown.
      callback.setCurrentPopupWindow(popupWindow);
      popupWindow.showAsDropDown(anchor);
    }

    private CharSequence getRelativeTime(Context context, Date date) {
      final long now = System.currentTimeMillis();
      // A fix time in the future reads as now; a past one becomes an abbreviated relative span
      // inside device_time_ago, and the minimum resolution of 0 lets spans under a minute show in
      // seconds.
      if (date.getTime() <= now) {
        return context.getString(R.string.device_time_ago,
            DateUtils.getRelativeTimeSpanString(date.getTime(), now, 0, DateUtils.FORMAT_ABBREV_RELATIVE));
      }
      return context.getString(R.string.device_time_now);
    }
  }
}
