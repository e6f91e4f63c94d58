/*
 * Runs the main session screen: a map of the account's devices, a swipeable device card strip
 * under it, a device list tab that also shows pending invitations, and a side drawer. Device data
 * comes from DeviceService through updateDevicesList and onGetDevices, which fill the shared
 * devices list, the per-device settings cache mMapSettings and the selection in mSelectedDevice.
 * refresh() then redraws safe zones, markers and the status card through the MapPresenter. Until
 * onMapReady swaps in the real map presenter, an EmptyMapPresenter receives those calls. Local
 * broadcasts, registered in onStart and removed in onStop, feed location fixes, device state
 * changes and notification updates back into the same path, and permission results resume the
 * call, contact or location action that asked for them.
 */
package com.ralsato.ui.map;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.UnderlineSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.makeramen.RoundedImageView;
import com.ralsato.AppFeatures;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.error.FilipErrorList;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.Alarm;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.LatLng;
import com.ralsato.framework.model.appNotification.AppNotifications;
import com.ralsato.framework.model.contact.Invitation;
import com.ralsato.framework.model.contact.PendingInvites;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.safezonev2.SafeZoneServiceV2;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.AlarmService;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.MessageCenterService;
import com.ralsato.framework.service.UserService;
import com.ralsato.framework.service.event.DeviceEvent;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.DeviceWithV2Settings;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.messagecenter.MessageCenterActivity;
import com.ralsato.messagecenter.MessageCenterFragment;
import com.ralsato.service.MapService;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.DeviceOffLineDialog;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.ScreenUtil;
import com.ralsato.ui.createaccount.adddevice.AddDeviceActivity;
import com.ralsato.ui.daily_planner.DailyPlannerActivity;
import com.ralsato.ui.deviceprofile.DeviceProfileActivity;
import com.ralsato.ui.deviceprofile.DeviceVolumeControl;
import com.ralsato.ui.gabbgo.GabbGoActivity;
import com.ralsato.ui.map.Announcement.AnnouncementAdapter;
import com.ralsato.ui.map.Announcement.OnAnnouncementFragment;
import com.ralsato.ui.map.infowindow.CustomInfoWindow;
import com.ralsato.ui.profile.ChildProfileActivity;
import com.ralsato.ui.safezone.SafeZoneActivity;
import com.ralsato.ui.settings.AppSettingsActivity;
import com.ralsato.ui.settings.ContactListActivity;
import com.ralsato.ui.support.SupportActivity;
import com.ralsato.ui.view.SlidingLayer;
import com.ralsato.ui.view.apprating.AppRate;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.ralsato.util.AppNotifManager;
import com.ralsato.util.BitmapUtil;
import com.ralsato.util.ContactUtil;
import com.ralsato.util.GpsUtil;
import com.ralsato.util.NetworkUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Receives map and marker clicks from the presenter, card actions from DeviceAdapter and the
 * answer from the logout dialog, so most user actions arrive through the overridden methods
 * further down rather than through direct listeners.
 */
public class MapActivity extends BaseActivity
    implements OnMapReadyCallback,
    LogoutConfirmationDialogFragment.Callbacks,
    MapPresenter.MapPresenterCallback,
    DeviceAdapter.AdapterCallback {

  /**
   * The three screens the content area can show. ShowCurrentView is the one place that maps each
   * value to layout visibility and tab colours, and mCurrentView remembers the last one shown so
   * back handling and displayDefaultView can decide the next one.
   */
  private enum ViewType {
    Welcome, FamilyView, MapView,
  }

  @BindView(R.id.drawer_layout)
  DrawerLayout drawerLayout;

  @BindView(R.id.LayoutMapView)
  MapWrapperLayout mLayoutMapView;

  @BindView(R.id.LayoutWelcomeAndFamily)
  RelativeLayout mLayoutWelcomeAndFamily;

  @BindView(R.id.LayoutWelcomeInfos)
  LinearLayout mLayoutWelcomeInfos;

  @BindView(R.id.button_AddWatch)
  View mAddDeviceButton;

  @BindView(R.id.LayoutFamilyInfos)
  View mLayoutFamilyInfos;

  @BindView(R.id.Layout_Progress)
  View mLayoutProgress;

  @BindDrawable(R.drawable.device_refresh)
  Drawable startRefreshDevice;

  @BindDrawable(R.drawable.ic_refresh_device)
  Drawable stopRefreshDevice;

  @BindView(R.id.sliding_layer_profile)
  SlidingLayer statusCardLayer;

  @BindView(R.id.map_devices_toggle)
  View mDevicesToggle;

  @BindView(R.id.map_devices_toggle_size)
  TextView mDevicesToggleSize;

  @BindView(R.id.map_devices_toggle_arrow)
  ImageView mDevicesToggleArrow;

  @BindView(R.id.navigation_view)
  NavigationView navigationView;

  @BindView(R.id.Layout_Top)
  ViewGroup layoutTabs;

  @BindView(R.id.Layout_Devices)
  ViewGroup tabDevices;

  @BindView(R.id.Layout_Map)
  ViewGroup tabMap;

  @BindView(R.id.TextView_Tab_Devices)
  TextView tvTabDevices;

  @BindView(R.id.TextView_Tab_Map)
  TextView tvTabMap;

  @BindView(R.id.map_devices_list)
  ViewPager2 mDeviceListPager;

  @BindView(R.id.map_zoom_out)
  FloatingActionButton mZoomOutButton;

  @BindView(R.id.map_mask)
  FrameLayout layoutMapMask;

  @BindView(com.gabbwireless.mygabb.R.id.toolbar)
  Toolbar toolbar;

  /**
   * Each service reference is fetched once from the application's service component when the
   * activity object is built. All network work below goes through these services and is added to
   * mCompositeDisposable.
   */
  private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

  private final ContactService contactService = RalsaToApplication.getServiceComponent().getContactService();

  private final DeviceSettingsService settingsService = RalsaToApplication.getServiceComponent()
      .getDeviceSettingService();

  private final SafeZoneServiceV2 safeZoneServiceV2 = RalsaToApplication.getServiceComponent()
      .getSafeZoneServiceV2();

  private final SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();

  private final AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();

  private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

  private final UserService userService = RalsaToApplication.getServiceComponent().getUserService();

  private final AlarmService alarmService = RalsaToApplication.getServiceComponent().getAlarmService();

  private final MessageCenterService messageCenterService = RalsaToApplication.getServiceComponent()
      .getMessageCenterService();

  public static final long REFRESH_LOCATION_TIMEOUT = 60;

  public static final String ARG_NOTIFICATIONS = "AppNotifications";

  /**
   * Local broadcast actions handled by receiver. ACTION_SILENT_LOCATION carries deviceId,
   * latitude, longitude and timeStamp extras, ACTION_UPDATE_DEVICE_STATE carries deviceId, and
   * ACTION_NOTIFICATIONS_FOUND carries an AppNotifications under ARG_NOTIFICATIONS.
   */
  public static final String ACTION_UPDATE_DEVICE_STATE = "com.ralsato.action.update_device_status";
  public static final String ACTION_SILENT_LOCATION = "com.ralsato.action.silent_location";
  public static final String ACTION_NOTIFICATIONS_UPDATED = "com.ralsato.action.app_notifications_updated";
  public static final String ACTION_NOTIFICATIONS_FOUND = "com.ralsato.action.app_notifications_found";

  /**
   * When this extra is true on an EXTRA_DEVICE_ADDED intent, the software-update dialog for a
   * newly added watch-3 device is not shown.
   */
  public static final String EXTRA_NEW_FLOW = "GabbNewFlow";

  public static final String EXTRA_SHOW_DEVICE_PAGE = "ShowDevicePage";

  public static final String EXTRA_DEVICE_ADDED = "DeviceAdded";

  public static final String EXTRA_REFRESH_DEVICE_LOCATION = "RefreshDeviceLocation";

  /**
   * Read as an intent extra in onStart, not registered as a broadcast action. It is removed the
   * first time it is seen, so the device reset it triggers happens once per launch intent.
   */
  public static final String NEW_ACCOUNT_CREATED = "com.ralsato.action.account_created";

  private final AppPreferencesManager preferencesManager = RalsaToApplication
      .getApplication()
      .getAppPrefsManager();

  /**
   * Set by onGetUser. getUserAvatar does nothing while this is still null, so the avatar appears
   * only after the user has loaded.
   */
  private Integer mUserId = null;

  /**
   * Working copy of the device list. updateDevicesList clears and refills it, and a silent
   * location broadcast replaces it with a fresh copy of the service cache before applying the fix.
   */
  private ArrayList<Device> devices = new ArrayList<>();

  /**
   * Starts as an EmptyMapPresenter in onCreate and is replaced by GoogleMapsMapPresenter in
   * onMapReady. mbMapReady records which of the two is in place.
   */
  private MapPresenter mapPresenter;
  private boolean mbMapReady;
  /**
   * Set to true in onCreate; onGetDevices can only clear it, never set it back.
   */
  private boolean mbPrimaryUser;
  private CustomInfoWindow customInfoWindow;
  private DeviceAdapter mDeviceListAdapter;

  private PendingInvites mPendingInvites;
  /**
   * Null until the first safe-zone load. refresh and onGetSafeZones draw it only when it is
   * non-empty, so null and empty behave the same.
   */
  private Collection<SafeZoneV2> safeZones;
  /**
   * Ids of devices whose markers are hidden. displayDevices hides them again after each redraw,
   * and choosing Map in the drawer while a device is selected clears the set.
   */
  private Set<Integer> hiddenDevices;
  /**
   * Device whose status card is shown and which the map follows. Null means no selection, which is
   * what lets OpenStatusCard, CheckDevices and the card layer's onOpen choose one.
   */
  private Device mSelectedDevice;

  /**
   * When true and nothing is selected, the next CheckDevices pass that finds an initialized device
   * selects the first device and clears the flag. It is set again when a selected device
   * disappears or a silent fix arrives for an uninitialized device.
   */
  private boolean mbJustStarted;

  private ViewType mCurrentView = ViewType.MapView;

  /**
   * Bound to the thread that builds the activity. Used for the delayed notifications check and
   * shared with LocationAlertsManager.
   */
  private final Handler mHandler = new Handler();
  private final SparseArray<Device> devicesPending = new SparseArray<>();
  /**
   * Per-device settings cache keyed by device id. It is filled from every settings list and by
   * onSettingsUpdated, and getDeviceSettings returns null for an id that is not cached yet.
   */
  private final SparseArray<DeviceSettingsV2> mMapSettings = new SparseArray<>();
  /**
   * Id of a just-added device that should be selected once it appears in a loaded list. -1 means
   * no device is waiting.
   */
  private int mNewDeviceIdAdded = -1;

  private PopupWindow mCurrentPopupWindow;
  /**
   * Reference instant for the relative "last seen" texts. It is reset on each device reload, so
   * every row built in one pass is measured against the same moment.
   */
  private Date theCurrentTime;
  private SharedPreferences.OnSharedPreferenceChangeListener mSharedPreferenceChangeListener;
  private LocationAlertsManager mTimeoutManager;
  /**
   * Handed to the warning dialogs opened from device rows. Unlike the callback given to
   * LocationAlertsManager in onCreate, its locate action also selects the device, switches to the
   * map and redraws it.
   */
  private TimeoutCallback mLocationAlertsCallback = new TimeoutCallback() {
    @Override
    public void messageDevice(Device device) {
      startMessageApp(device);
    }

    @Override
    public void callDevice(Device device) {
      makeDirectCallToDevice(device);
    }

    @Override
    public void locateDevice(Device device) {
      refreshDeviceLocation(device);
      mSelectedDevice = device;
      ShowCurrentView(ViewType.MapView);
      refresh(false);
    }
  };
  private Menu mMenu;
  /**
   * Tap counter and time of the last tap on the title, used only by onTitleClicked.
   */
  private int mNbClick;
  private long mLastClick;
  /**
   * Device remembered while the call permission is requested, so onRequestPermissionsResult can
   * place the call after it is granted.
   */
  private Device mDeviceToCall;
  private AlertDialog mAlertDialogUpdateLocation;
  /**
   * Together with mDeviceContactButton, remembered by tryAddContact so addContact can run for the
   * same device and button once the contacts permissions are granted.
   */
  private Device mDeviceContact = null;
  private Dialog mProgressDialog = null;
  private View mDeviceContactButton = null;
  private AppNotificationsView mAppNotificationsView;
  /**
   * Created by showFinishingSetupDialog to rotate that dialog's info text. It stays null until the
   * dialog is first shown.
   */
  private Handler myHandler = null;

  /**
   * Coarse and fine location are checked and requested together through hasPermissions and
   * requestPermissions in checkLocationPermissions.
   */
  public static final String[] LOCATION_PERMISSIONS = {
      android.Manifest.permission.ACCESS_COARSE_LOCATION,
      android.Manifest.permission.ACCESS_FINE_LOCATION
  };

  /**
   * Extras read only by onNewIntent. EXTRA_DEVICE_SETTINGS is expected together with a serialized
   * Device under EXTRA_DEVICE.
   */
  private static final String EXTRA_DEVICE_REMOVED = "DeviceRemoved";
  private static final String EXTRA_DEVICE_SETTINGS = "DeviceSettings";
  private static final String EXTRA_DEVICE = "Device";

  /**
   * Posted with a 500 ms delay when ACTION_NOTIFICATIONS_UPDATED arrives. It runs the same
   * app-notifications check that onStart runs, using the app_notifications_filename string.
   */
  private final Runnable updateAppNotificationsRunnable = () -> {
    Timber.i("Update AppNotifications...");
    AppNotifManager.checkingForAppNotifications(this,
        mCompositeDisposable,
        getString(R.string.app_notifications_filename));
  };

  /**
   * Errors are dropped, so a failed request leaves mPendingInvites at its previous value. A
   * successful reply goes to onGetPendingInvitations.
   */
  private void getPendingInvites() {
    mCompositeDisposable.add(contactService.getPendingInvitations()
        .subscribe(this::onGetPendingInvitations, e -> {})
    );
  }

  @Override
  protected boolean requiresSession() {
    return true;
  }

  /**
   * Returns null for a device whose settings are not cached yet. toggleSilentMode and
   * resetVolumeControl then do nothing, and toggleActiveTracking shows an error toast.
   */
  private DeviceSettingsV2 getDeviceSettings(int deviceId) {
    return mMapSettings.get(deviceId);
  }

  /**
   * -1 is the default onNewIntent uses when the extra has no usable id, so it is ignored here.
   */
  private void removeDeviceSettings(int deviceId) {
    if (deviceId != -1) {
      mMapSettings.remove(deviceId);
    }
  }

  /**
   * Airplane mode is checked before connectivity, so with airplane mode on the user sees that
   * dialog instead of the no-connection dialog. Contacts, safe zones and support follow the same
   * order.
   */
  private void AddWatch() {
    if (NetworkUtil.isAirPlaneMode(this)) {
      showAirPlaneModeDialog();
    } else {
      if (isConnected()) {
        // The device_id integer resource is passed on unchanged as the deviceTypeId extra for the
        // add-device screen.
        final int watchMax = getResources().getInteger(R.integer.device_id);
        final Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("deviceTypeId", watchMax);
        startActivity(intent);
      } else {
        showNoConnectionDialog(null);
      }
    }
  }

  /**
   * Switches to the device list and rebuilds its rows, so they match the current service data and
   * pending invites.
   */
  private void OpenFamilyView() {
    ShowCurrentView(ViewType.FamilyView);
    updateDevicesTab();
  }

  /**
   * Resets or reloads device state, draws from the cached lists, and registers for local
   * broadcasts. The receiver and the MapService alarm set here are both undone in onStop, so they
   * are active only while the activity is visible.
   */
  @Override
  protected void onStart() {
    super.onStart();
    // A fresh account starts with no selection, no pending added device and an empty device cache,
    // and the Welcome screen is queued for displayDefaultView.
    if (getIntent().hasExtra(NEW_ACCOUNT_CREATED)) {
      Timber.i("New account has been created, clear devices list.");
      getIntent().removeExtra(NEW_ACCOUNT_CREATED);
      mSelectedDevice = null;
      mNewDeviceIdAdded = -1;
      deviceService.clearListDevices();
      mCurrentView = ViewType.Welcome;
    } else if (getIntent().hasExtra(EXTRA_SHOW_DEVICE_PAGE)) {
      ShowCurrentView(ViewType.FamilyView);
      mCompositeDisposable.add(deviceService.getDeviceListWithSettingsObservable(this, true)
          .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)),
              e -> onGetDevices(deviceService.getDeviceListWithSettings())));
    }
    // The drawer is left as it is only when the device list is showing; every other screen starts
    // with it closed.
    if (mCurrentView != ViewType.FamilyView) {
      drawerLayout.closeDrawers();
    }

    // Draws at once from the service's cached lists, so the screen has content before any network
    // reply arrives.
    devices = new ArrayList<>();

    updateDevicesList(deviceService.getDeviceList(), deviceService.getDeviceListWithSettings());

    // A device that is still waiting to be selected counts as having devices, so the full
    // navigation is shown even before that device loads.
    boolean hasDevices = (!devices.isEmpty() || mNewDeviceIdAdded != -1);
    if (hasDevices) {
      displayDefaultView(true);
    }

    //keep the current time to draw "Device Time ago" properly in Device List
    theCurrentTime = new Date();

    // The refresh action plus the four public actions declared above are all handled by receiver.
    IntentFilter filter = new IntentFilter("com.ralsato.service.action.onRefresh");
    filter.addAction(ACTION_SILENT_LOCATION);
    filter.addAction(ACTION_UPDATE_DEVICE_STATE);
    filter.addAction(ACTION_NOTIFICATIONS_UPDATED);
    filter.addAction(ACTION_NOTIFICATIONS_FOUND);
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

    // Paired with stopServiceAlarm in onStop.
    MapService.setServiceAlarm(this);

    if (AppFeatures.INSTANCE.isAppNotificationsSupported(this)) {
      // Checking for new app notifications...
      AppNotifManager.checkingForAppNotifications(this,
          mCompositeDisposable,
          getString(R.string.app_notifications_filename));
    }

    assertHasInternetConnection(null);

    assertAirPlaneMode();

    // Only once the real map is in place. Before that, onMapReady does the first load itself.
    if (mbMapReady) {
      mCompositeDisposable.add(deviceService.getDeviceListWithSettingsObservable(this, false)
          .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)),
              e -> Timber.w("Failed to get devices on start")));
    }

    CheckNotificationsCounter();
    CheckDevices();

    // A non-zero stored map-view device is consumed here: the preference is reset to 0 and the
    // current selection is dropped.
    if (preferencesManager.getMapViewForDevice() != 0) {
      preferencesManager.setMapViewForDevice(0);
      mSelectedDevice = null;
    }

    // Passing false skips the user-location layer and the picture fetches; the forced loads above
    // call refresh(true) when they return.
    refresh(false);

    getPendingInvites();
  }

  private void OpenContacts() {
    if (NetworkUtil.isAirPlaneMode(this)) {
      showAirPlaneModeDialog();
    } else {
      if (isConnected()) {
        startActivity(new Intent(this, ContactListActivity.class));
      } else {
        showNoConnectionDialog(null);
      }
    }
  }

  /**
   * Keeps the map marker and the card strip entry for one device in step, using the settings
   * passed in, which may be null.
   */
  private void updateDeviceUI(Device device, DeviceSettingsV2 deviceSettings) {
    mapPresenter.updateDeviceIcon(device, deviceSettings);
    mDeviceListAdapter.itemUpdated(device);
  }

  /**
   * Used by every reload path. It copies the list into devices, gives the settings list to the
   * card adapter, caches each entry's settings by device id and sets the toggle label. For
   * example, one device shows the map_device string, three show map_devices formatted with 3, and
   * an empty list uses map_devices with 0.
   */
  private void updateDevicesList(ArrayList<Device> list, ArrayList<DeviceWithV2Settings> settingsList) {
    devices.clear();
    devices.addAll(list);

    mDeviceListAdapter.updateData(settingsList);

    settingsList.forEach(item -> mMapSettings.put(item.getDevice().getId(), item.getSettings()));

    if (devices.size() == 1) {
      mDevicesToggleSize.setText(getString(R.string.map_device));
    } else {
      mDevicesToggleSize.setText(getString(R.string.map_devices, devices.size()));
    }
  }

  /**
   * Passes a snapshot array of the current devices to the message centre as a Serializable extra.
   */
  private void OpenNotifications() {
    Intent intent = new Intent(this, MessageCenterActivity.class);
    intent.putExtra(MessageCenterFragment.EXTRA_DEVICES,
        (Serializable) devices.toArray(new Device[devices.size()]));
    startActivity(intent);
  }

  /**
   * Outside the device list, back sends the user to the home screen and leaves this activity
   * running instead of finishing it. Any exception is swallowed.
   */
  @Override
  public void onBackPressed() {
    try {
      if (mCurrentView != ViewType.FamilyView) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      } else {
        // From the device list, back returns to the map when devices exist and to Welcome when
        // there are none.
        ShowCurrentView(devices != null && !devices.isEmpty() ? ViewType.MapView : ViewType.Welcome);
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * The menu is kept so updateNotificationsCounter and displayDefaultView can change the
   * message-centre item later.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.map, menu);
    mMenu = menu;
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * The badge is recomputed each time the menu is prepared.
   */
  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    updateNotificationsCounter();
    return super.onPrepareOptionsMenu(menu);
  }

  /**
   * Undoes the registrations from onStart and clears the pending-refresh map.
   */
  @Override
  protected void onStop() {
    super.onStop();
    MapService.stopServiceAlarm(this);
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    resetRefresh();
  }

  /**
   * Opens a features dialog after nine taps on the title, each within 300 ms of the one before.
   * Example: taps at 0, 200 and 700 ms count 1, 2 and then back to 1, because 500 ms passed. Nine
   * taps 250 ms apart reach a count of 9. A tenth quick tap makes the count 10, so the dialog does
   * not open again.
   */
  @OnClick(R.id.Text_Title)
  public void onTitleClicked() {
    final long now = System.currentTimeMillis();
    final long elapsedTime = now - mLastClick;
    mLastClick = now;
    if (elapsedTime > 300) {
      mNbClick = 0;
    }
    ++mNbClick;
    if (mNbClick == 9) {
      final AlertDialog dialog = new AlertDialog.Builder(this)
          .setView(R.layout.dialog_features)
          .setCancelable(false)
          .create();
      dialog.show();
      // The window is styled after show(). The close button writes the checkbox state to
      // preferences before it dismisses the dialog.
      final Window window = dialog.getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      final View buttonClose = dialog.findViewById(R.id.Button_Close);
      if (buttonClose != null) {
        buttonClose.setOnClickListener(v -> {
          final CheckBox box = dialog.findViewById(R.id.CheckBoxGabbWatchPairing);
          preferencesManager.setGabbWatchMaxMustBeShown(box.isChecked());
          dialog.dismiss();
        });
      }
      // The checkbox starts at the stored value, so closing without touching it keeps the
      // preference as it was.
      final boolean mustBeShown = preferencesManager.isGabbWatchMaxMustBeShown();
      final CheckBox box = dialog.findViewById(R.id.CheckBoxGabbWatchPairing);
      if (box != null) {
        box.setChecked(mustBeShown);
      }
    }
  }

  /**
   * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating.
   * Example: 25 dp at density 2.75 gives 68.75 + 0.5 = 69.25, which becomes 69.
   */
  public static int getPixelsFromDp(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  /**
   * The navigation item opens the drawer from the right edge; the message-centre item opens the
   * message centre with the device snapshot.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    final int id = item.getItemId();
    switch (id) {
      case R.id.action_navigation_menu:
        drawerLayout.openDrawer(Gravity.RIGHT);
        return true;
      case R.id.action_message_center:
        OpenNotifications();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Dismisses any popup left open, reloads the avatar, and registers a preference listener that
   * updates the notification badge. The listener is removed in onPause.
   */
  @Override
  protected void onResume() {
    super.onResume();
    dismissCurrentPopupWindow();
    getUserAvatar();

    // Only changes to app.last_notifications_counter matter; every other key is ignored.
    mSharedPreferenceChangeListener = (sharedPreferences, key) -> {
      if ("app.last_notifications_counter".equals(key)) {
        updateNotificationsCounter();
      }
    };
    preferencesManager.registerOnSharedPreferenceChangeListener(mSharedPreferenceChangeListener);
  }

  @Override
  protected void onPause() {
    super.onPause();
    preferencesManager.unregisterOnSharedPreferenceChangeListener(mSharedPreferenceChangeListener);
    mSharedPreferenceChangeListener = null;
  }

  /**
   * An unknown-host failure is treated as no connection and shows that dialog; any other error
   * shows a generic toast.
   */
  private void fetchUser() {
    mCompositeDisposable.add(userService.getUser()
        .subscribe(this::onGetUser, e -> {
          if (e instanceof UnknownHostException) {
            showNoConnectionDialog(null);
          } else {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_LONG).show();
          }
        }));
  }

  /**
   * Acts on one of four extras, checked in this order: removed, added, refresh location, settings.
   * An intent that carries several extras is handled only for the first one that matches.
   */
  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent == null) {
      return;
    }

    // The removed device's cached settings and the selection are dropped before the list is
    // reloaded.
    if (intent.hasExtra(EXTRA_DEVICE_REMOVED)) {
      final int deviceId = intent.getIntExtra(EXTRA_DEVICE_REMOVED, -1);
      if (deviceId != -1) {
        removeDeviceSettings(deviceId);
        mSelectedDevice = null;
      }
      Timber.i("Device removed, getDevices() ->");
      // If the sync fails, the device is removed from the local cache so the list still drops it.
      mCompositeDisposable.add(deviceService.getDeviceListWithSettingsObservable(this, true)
          .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)), e -> {
            Timber.w("Failed to sync devices, removing device manually");
            deviceService.removeDevice(deviceId);
            onGetDevices(deviceService.getDeviceListWithSettings());
          }));
    } else if (intent.hasExtra(EXTRA_DEVICE_ADDED)) {
      final int deviceId = intent.getIntExtra(EXTRA_DEVICE_ADDED, -1);
      final boolean isNewFlow = intent.getBooleanExtra(EXTRA_NEW_FLOW, false);
      if (deviceId != -1) {
        // Remembered so that onGetDevices selects this device once it shows up in the reloaded
        // list.
        mNewDeviceIdAdded = deviceId;
        Timber.i("New device added, getDevices() ->");
        mCompositeDisposable.add(deviceService.getDeviceListWithSettingsObservable(this, true)
            .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)), e -> {}));

        // A watch-3 device added outside the new flow gets the software-update information dialog.
        mCompositeDisposable.add(deviceService.getDevice(deviceId).subscribe(device -> {
          if (device != null && device.isGabbWatch3() && !isNewFlow) {
            showSoftwareUpdate(this);
          }
        }, e -> {
          Timber.e("Error when getting device!");
        }));
      }
    } else if (intent.hasExtra(EXTRA_REFRESH_DEVICE_LOCATION)) {
      // Loads the device, selects it, starts a location refresh, and shows the map with a full
      // redraw.
      final int deviceId = intent.getIntExtra(EXTRA_REFRESH_DEVICE_LOCATION, -1);
      if (deviceId != -1) {
        mCompositeDisposable.add(deviceService.getDevice(deviceId)
            .subscribe(device -> {
              mSelectedDevice = device;
              refreshDeviceLocation(device);
              ShowCurrentView(ViewType.MapView);
              refresh(true);
            }, e -> {
              Timber.e("Error when refreshing device location");
            })
        );
      }
    } else if (intent.hasExtra(EXTRA_DEVICE_SETTINGS)) {
      // Device and settings arrive serialized in the intent. The device is selected, the map is
      // shown, and the settings are cached before the card is refreshed.
      mSelectedDevice = (Device) intent.getSerializableExtra(EXTRA_DEVICE);
      deviceSelected(mSelectedDevice);

      final DeviceSettingsV2 deviceSettings = (DeviceSettingsV2) intent.getSerializableExtra(EXTRA_DEVICE_SETTINGS);
      ShowCurrentView(ViewType.MapView);
      onSettingsUpdated(mSelectedDevice, deviceSettings);
    }
  }

  /**
   * Fits the map to everyone with the user's location layer on, if permitted, and closes the card.
   */
  @OnClick(R.id.map_zoom_out)
  public void onZoomOutClicked() {
    showMyLocation(true);
    statusCardLayer.closeLayer(true);
  }

  /**
   * Welcome is shown only when there are no devices and no pending invites; otherwise the device
   * list opens.
   */
  @OnClick(R.id.Layout_Devices)
  public void onTabDevices() {
    MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.DEVICE_TAB, true);
    if (devices.isEmpty() &&
        (mPendingInvites == null || mPendingInvites.getInvites().isEmpty())) {
      ShowCurrentView(ViewType.Welcome);
    } else {
      OpenFamilyView();
    }
  }

  /**
   * Shows the map, does a full redraw, and opens the card on the first initialized device if none
   * is selected.
   */
  @OnClick(R.id.Layout_Map)
  public void onTabMap() {
    MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.MAP_TAB, true);
    ShowCurrentView(ViewType.MapView);
    refresh(true);
    OpenStatusCard();
  }

  /**
   * Colours the chosen tab as selected and the other as not selected. Any other id leaves the
   * colours and the tab bar as they were.
   */
  private void setTab(int iTab) {
    final int colorSelected = getColor(R.color.blue);
    final int colorNotSelected = getColor(R.color.gabb_grey1);
    final int tabTextColorSelected = getColor(R.color.white);
    final int tabTextColorNotSelected = getColor(R.color.gabb_grey2);

    switch (iTab) {
      case R.id.Layout_Devices:
        tabDevices.setBackgroundColor(colorSelected);
        tabMap.setBackgroundColor(colorNotSelected);
        tvTabDevices.setTextColor(tabTextColorSelected);
        tvTabMap.setTextColor(tabTextColorNotSelected);
        layoutTabs.setVisibility(View.VISIBLE);
        break;
      case R.id.Layout_Map:
        tabDevices.setBackgroundColor(colorNotSelected);
        tabMap.setBackgroundColor(colorSelected);
        tvTabDevices.setTextColor(tabTextColorNotSelected);
        tvTabMap.setTextColor(tabTextColorSelected);
        layoutTabs.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Pairs the settings list from a load with the plain device list taken from the service cache.
   */
  private void onGetDevices(@NonNull ArrayList<DeviceWithV2Settings> list) {
    onGetDevices(new ArrayList<>(deviceService.getDeviceList()), list);
  }

  private void onGetDevices(ArrayList<Device> list, ArrayList<DeviceWithV2Settings> settingsList) {
    // Markers are removed first; refresh(true) near the end redraws them.
    mapPresenter.clear();
    //keep the current time to draw "Device Time ago" properly in Device List
    theCurrentTime = new Date();
    updateDevicesList(list, settingsList);
    boolean bFoundSelectedDevice = false;
    if (devices != null && devices.size() > 0) {
      // Safe zones are reloaded only when a preference flag asks for it. The flag is cleared
      // first, so one request causes one reload.
      if (preferencesManager.isRefreshSafezoneList()) {
        preferencesManager.setRefreshSafezoneList(false);
        safeZones = new ArrayList<>();
        getSafeZones();
      }

      // A selection survives only if its id is still present in the new list.
      for (Device device : devices) {
        if (mSelectedDevice != null && mSelectedDevice.getId().compareTo(device.getId()) == 0) {
          bFoundSelectedDevice = true;
        }
      }

      // A selection that has disappeared re-arms mbJustStarted, so CheckDevices picks a new first
      // device.
      if (!bFoundSelectedDevice) {
        if (mSelectedDevice != null) {
          mbJustStarted = true;
        }
        mSelectedDevice = null;
      }
    } else {
      mSelectedDevice = null;
    }

    // Find the selected device
    if (mSelectedDevice != null || mNewDeviceIdAdded != -1) {
      for (Device device : devices) {
        if (mSelectedDevice != null) {
          if (device.getId().compareTo(mSelectedDevice.getId()) == 0) {
            mSelectedDevice = device;
            mNewDeviceIdAdded = -1;
          }
        } else {
          if (device.getId().compareTo(mNewDeviceIdAdded) == 0) {
            mSelectedDevice = device;
            mNewDeviceIdAdded = -1;
          }
        }
      }
    }
    Timber.i("<- onGetDevices()" + devices.size() + " device(s) detected");
    // mbPrimaryUser is cleared here when the check fails and is never set back to true.
    if (!isPrimaryUser(devices)) {
      mbPrimaryUser = false;
    }
    // An empty list switches to Welcome and hides the device-related drawer items.
    final boolean bShowDefaultView = !devices.isEmpty();
    displayDefaultView(bShowDefaultView);

    CheckDevices();

    refresh(true);

    // With nothing selected outside Welcome, the camera is fitted to every device.
    if (mapPresenter != null &&
        mCurrentView != ViewType.Welcome &&
        mSelectedDevice == null) {
      mapPresenter.zoomToEveryone(false);
    }
  }

  /**
   * Errors are dropped; a successful reply replaces safeZones through onGetSafeZones.
   */
  private void getSafeZones() {
    mCompositeDisposable.add(
        safeZoneServiceV2
            .getSafeZoneList()
            .subscribe(safeZoneList -> onGetSafeZones(safeZoneList.getData()), e -> {})
    );
  }

  /**
   * Only a successful response replaces mPendingInvites. With invites present, the device list,
   * which lists them, is opened; otherwise only its rows are rebuilt.
   */
  private void onGetPendingInvitations(BaseResponse<PendingInvites> response) {
    if (response.isSuccessful()) {
      mPendingInvites = response.getData();

      if (mPendingInvites == null || mPendingInvites.getInvites().isEmpty()) {
        updateDevicesTab();
      } else {
        OpenFamilyView();
      }
    }
  }

  /**
   * Replaces the list with a copy and draws the enabled zones when there are any. Zones already on
   * the map are not cleared here.
   */
  private void onGetSafeZones(List<SafeZoneV2> safeZones) {
    this.safeZones = new ArrayList<>();
    this.safeZones.addAll(safeZones);
    if (CollectionUtils.isNotEmpty(MapActivity.this.safeZones)) {
      displaySafeZones();
    }
  }

  /**
   * Moves the marker of the matching device in the working list to the event's position. The
   * offset is 1.0 for the selected device and 0.0 otherwise, the same rule displayDevices uses.
   */
  public void onGetStatusCard(DeviceEvent.Get event) {
    if (mapPresenter != null) {
      final Device device = event.theDevice;
      final Device deviceFound = findDevice(device.getId());
      final float offset = mSelectedDevice != null && deviceFound != null && mSelectedDevice.getId().equals(deviceFound.getId()) ? 1.0f : 0.0f;
      mapPresenter.updateDeviceLocation(deviceFound, device.getLatitude(), device.getLongitude(), device.getRadius(), offset);
    }
  }

  /**
   * A null device is ignored; otherwise it becomes the selection and its card opens.
   */
  @Override
  public void deviceSelected(Device device) {
    if (device != null) {
      mSelectedDevice = device;
      displayStatusCard(device);
    }
  }

  /**
   * A tap on empty map clears the selection, fits everyone and closes the card.
   */
  @Override
  public void shortClick(LatLng latLng) {
    mSelectedDevice = null;
    mapPresenter.zoomToEveryone(false);
    statusCardLayer.closeLayer(true);
  }

  @Override
  public void longClick(LatLng latLng) {
  }

  /**
   * Only starts the refresh; unlike the card buttons, it changes neither the selection nor the
   * screen.
   */
  @Override
  public void locateDevice(Device device) {
    refreshDeviceLocation(device);
  }

  /**
   * Caches the settings, then refreshes the device's marker and card. The device becomes the
   * selection only if it already has the selected id.
   */
  public void onSettingsUpdated(Device device, DeviceSettingsV2 settings) {
    mMapSettings.put(device.getId(), settings);
    updateStatusCard(device, (mSelectedDevice != null && mSelectedDevice.getId().equals(device.getId())));
  }

  /**
   * Opens the card for the selection, then checks initialization. If no device is initialized, the
   * card shows an uninitialized one. If some are, nothing is selected and mbJustStarted is set,
   * the first device is selected.
   */
  private void CheckDevices() {
    if (mSelectedDevice != null && mapPresenter != null) {
      displayStatusCard(mSelectedDevice);
    }
    if (!devices.isEmpty()) {
      boolean bFoundActivatedDevice = false;
      Device notActivatedDevice = null;
      // notActivatedDevice ends as the last uninitialized device in list order.
      for (Device device : devices) {
        if (device.isInitialized()) {
          bFoundActivatedDevice = true;
        } else {
          notActivatedDevice = device;
        }
      }
      // With no initialized device, the card is forced open on that device and auto-selection is
      // turned off.
      if (!bFoundActivatedDevice) {
        mbJustStarted = false;
        updateStatusCard(notActivatedDevice, false);
        statusCardLayer.openLayer(true);
        mDeviceListPager.setCurrentItem(mDeviceListAdapter.displayDevice(notActivatedDevice));
      } else {
        if (mSelectedDevice == null && mbJustStarted) {
          mbJustStarted = false;
          if (devices.size() >= 1) {
            mSelectedDevice = new ArrayList<>(devices).get(0);
            displayStatusCard(mSelectedDevice);
          }
        }
      }
    }
  }

  /**
   * Pages the strip to the device and opens the card. The device is stored as the selection only
   * when it already carries the selected id; otherwise only its UI is refreshed.
   */
  private void displayStatusCard(Device selectedDevice) {
    mDeviceListPager.setCurrentItem(mDeviceListAdapter.displayDevice(selectedDevice));
    statusCardLayer.openLayer(true);
    final boolean equals = (mSelectedDevice != null && mSelectedDevice.getId().compareTo(selectedDevice.getId()) == 0);
    updateStatusCard(selectedDevice, equals);
  }

  /**
   * A null user changes nothing. Otherwise the welcome text gets the first name and the avatar
   * load starts.
   */
  private void onGetUser(User user) {
    if (user != null) {
      final TextView tv = mLayoutWelcomeAndFamily.findViewById(R.id.TextView_Welcome);
      if (tv != null) {
        final String sName = user.getFirstName();
        final String sText = String.format(getString(R.string.add_watch_sub_title), sName);
        tv.setText(sText);
      }

      mUserId = user.getId();
      getUserAvatar();
    }
  }

  /**
   * The same bitmap fills the drawer's icon and, drawn as a circle, the welcome image. Errors are
   * ignored and both keep their current image.
   */
  private void getUserAvatar() {
    if (mUserId != null) {
      mCompositeDisposable.add(
          imageService.getUserOrDefaultPicture(mUserId)
              .subscribe(bitmap -> {
                ((RoundedImageView) navigationView.findViewById(R.id.nav_group_logout_icon)).setImageBitmap(bitmap);
                final ImageView iv = mLayoutWelcomeAndFamily.findViewById(R.id.ImageUser);
                if (iv != null) {
                  RoundedBitmapDrawable usrAvatar = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                  usrAvatar.setCircular(true);

                  iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                  iv.setImageDrawable(usrAvatar);
                }
              }, e -> {})
      );
    }
  }

  /**
   * Sets drawer item visibility from the device count and primary-user status, then picks and
   * shows the screen.
   */
  private void displayDefaultView(boolean bShowDefaultView) {
    Timber.i("displayDefaultView(" + bShowDefaultView + ")");

    if (navigationView != null) {
      navigationView.findViewById(R.id.navigation_item_devices).setVisibility(
          bShowDefaultView ? View.VISIBLE : View.GONE);
      navigationView.findViewById(R.id.navigation_item_map).setVisibility(
          bShowDefaultView ? View.VISIBLE : View.GONE);

      // Contacts, safe zones and the group layout appear only when isPrimaryUser accepts the
      // current devices.
      boolean isPrimaryUser = isPrimaryUser(devices);

      navigationView.findViewById(R.id.nav_group_gabb_layout).setVisibility(
          isPrimaryUser ? View.VISIBLE : View.GONE);
      navigationView.findViewById(R.id.navigation_item_contacts).setVisibility(
          isPrimaryUser ? View.VISIBLE : View.GONE);

      navigationView.findViewById(R.id.navigation_item_safe_zones).setVisibility(
          isPrimaryUser ? View.VISIBLE : View.GONE);
    }
    // The message-centre item is made visible on every call, whether or not there are devices.
    if (mMenu != null) {
      final MenuItem item = mMenu.findItem(R.id.action_message_center);
      if (item != null) {
        item.setVisible(true);
      }
    }

    // Pending invites always force the device list. Otherwise a Welcome screen turns into the map
    // once devices exist, and no devices always give Welcome. Example: devices present and current
    // view FamilyView: no rule matches, so the device list stays.
    if (mPendingInvites != null && !mPendingInvites.getInvites().isEmpty()) {
      mCurrentView = ViewType.FamilyView;
    } else if (bShowDefaultView && mCurrentView == ViewType.Welcome) {
      mCurrentView = ViewType.MapView;
    } else if (!bShowDefaultView) {
      mCurrentView = ViewType.Welcome;
    }

    ShowCurrentView(mCurrentView);
  }

  /**
   * Returns true only when both permissions are held and the show-my-location preference is on. A
   * request is made only when the preference is on and permission is missing; with the preference
   * off it returns false without asking.
   */
  private boolean checkLocationPermissions() {
    boolean bLocationPermissions = hasPermissions(LOCATION_PERMISSIONS) && preferencesManager.isShowMyLocationEnabled();
    if (!bLocationPermissions && preferencesManager.isShowMyLocationEnabled()) {
      final String msg = getString(R.string.permission_request_user_location_message, getString(R.string.app_name));
      requestPermissions(msg, REQ_PERMISSIONS_LOCATIONS, LOCATION_PERMISSIONS);
    }
    return bLocationPermissions;
  }

  /**
   * The location layer is turned on only if requested and allowed; when checkLocationPermissions
   * starts a request, the layer stays off until the result arrives.
   */
  private void showMyLocation(boolean bOnline) {
    bOnline = bOnline && checkLocationPermissions();
    mapPresenter.setShowUserLocation(bOnline, true);
  }

  /**
   * For location, only the first result is checked. For contacts and calls, any denied entry ends
   * handling silently. Granted requests resume with the device and button stored before the
   * request.
   */
  @Override
  public void onRequestPermissionsResult(final int requestCode, final String permissions[], final int[] grantResults) {
    switch (requestCode) {
      case REQ_PERMISSIONS_LOCATIONS: {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          showMyLocation(true);
        } else {
          showMyLocation(false);
        }
      }
      break;
      case REQ_PERMISSIONS_CONTACTS: {
        for (final int result : grantResults) {
          if (result == PackageManager.PERMISSION_DENIED) {
            return;
          }
        }
        addContact(mDeviceContactButton, mDeviceContact);
      }
      break;
      case REQ_PERMISSIONS_CALL: {
        for (final int result : grantResults) {
          if (result == PackageManager.PERMISSION_DENIED) {
            return;
          }
        }
        makeDirectCallToDevice(mDeviceToCall);
      }
      break;
    }
  }

  @OnClick({R.id.Button_Add_Watch, R.id.button_AddWatch})
  public void onAddWatchClicked() {
    AddWatch();
  }

  /**
   * Shows a drop-down under the map-type button. Each choice applies the map type, stores it as
   * the satellite preference and closes the popup.
   */
  @OnClick(R.id.map_type_button)
  public void onMapTypeClick() {
    final View layout = getLayoutInflater().inflate(R.layout.popup_map_type, null);
    final View buttonSat = layout.findViewById(R.id.map_type_sat_img);
    final View buttonBasic = layout.findViewById(R.id.map_type_basic_img);

    buttonSat.setClipToOutline(true);
    buttonBasic.setClipToOutline(true);

    buttonSat.setOnClickListener(v -> {
      mapPresenter.turnOnSatellite();
      preferencesManager.setSatelliteEnabled(true);
      dismissCurrentPopupWindow();
    });
    buttonBasic.setOnClickListener(v -> {
      mapPresenter.turnOffSatellite();
      preferencesManager.setSatelliteEnabled(false);
      dismissCurrentPopupWindow();
    });
    layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    mCurrentPopupWindow = new PopupWindow(layout, layout.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
    mCurrentPopupWindow.showAsDropDown(findViewById(R.id.map_type_button));
  }

  /**
   * Installs the real presenter and the info window, then draws devices right away if they are
   * already cached, or loads them first. Both paths check for announcements, and the stored
   * satellite preference is applied last.
   */
  @Override
  public void onMapReady(GoogleMap googleMap) {
    Timber.i("-> onMapReady()");

    googleMap.setInfoWindowAdapter(customInfoWindow);

    mLayoutMapView.init(googleMap,
        getPixelsFromDp(this, 25f),
        getPixelsFromDp(this, 25f));

    // From here on, presenter calls reach the real map instead of the empty placeholder.
    mapPresenter = new GoogleMapsMapPresenter(this, googleMap, imageService, customInfoWindow, this);

    mbMapReady = true;

    // Devices loaded earlier, for example by onStart, are drawn and framed at once. Otherwise a
    // forced load runs and onGetDevices draws them.
    if (devices != null && (devices.size() != 0) && !deviceService.getDeviceListWithSettings().isEmpty()) {
      if (!deviceService.getDeviceListWithSettings().isEmpty()) {
        displayDevices(true);
      } else {
        for (final Device device : devices) {
          mapPresenter.addOrUpdateDevice(device, null, 0f, false);
        }
      }

      mapPresenter.zoomToEveryone(false);

      displayNewAnnouncement(deviceService.getDeviceListWithSettings());
    } else {
      mCompositeDisposable.add(
          deviceService.getDeviceListWithSettingsObservable(this, true)
              .subscribe(deviceList -> {
                onGetDevices(new ArrayList<>(deviceList));
                displayNewAnnouncement(deviceList);
              }, e -> {})
      );
    }

    if (preferencesManager.isSatelliteEnabled()) {
      mapPresenter.turnOnSatellite();
    }
  }

  /**
   * Flips the stored satellite preference and applies the new value to the map.
   */
  public void onSatelliteClick() {
    final boolean enabled = !preferencesManager.isSatelliteEnabled();
    if (enabled) {
      mapPresenter.turnOnSatellite();
    } else {
      mapPresenter.turnOffSatellite();
    }
    preferencesManager.setSatelliteEnabled(enabled);
  }

  /**
   * Does nothing without a selection; otherwise the selected device is passed under the "device"
   * extra.
   */
  public void onDashBoardClick() {
    if (mSelectedDevice != null) {
      final Intent intent = new Intent(this, ChildProfileActivity.class);
      intent.putExtra("device", mSelectedDevice);
      startActivity(intent);
    }
  }

  @Override
  public void logoutCancelled() {
  }

  @Override
  public void logoutConfirmed() {
    logout();
  }

  /**
   * Redraws the whole map from current state: markers cleared, safe zones, optional user location,
   * devices, the device list rows and the card. It then runs any stored dashboard command. With no
   * devices, only safe zones and the location layer are touched.
   */
  private void refresh(boolean mustRefreshStatusCard) {
    Timber.i("refresh(), Map Ready=" + mbMapReady);
    mapPresenter.clear();

    if (CollectionUtils.isNotEmpty(this.safeZones)) {
      this.displaySafeZones();
    }

    // Only full refreshes touch the user-location layer and fetch device pictures.
    if (mustRefreshStatusCard) {
      showMyLocation(preferencesManager.isShowMyLocationEnabled());
    }

    if (CollectionUtils.isNotEmpty(devices)) {
      displayDevices(mustRefreshStatusCard);
      updateDevicesTab();
      if (mSelectedDevice != null) {
        displayStatusCard(mSelectedDevice);
      } else {
        OpenStatusCard();
      }
      // Runs after the card is set up, so a stored command opens its screen over a current map.
      HandleDashboardCommand(this);
    } else {
      Timber.i("refresh(): no device.");
    }
  }

  private void toggleDevice(View view, Device device) {
    if (hiddenDevices.contains(device.getId())) {
      showDevice(view, device);
    } else {
      hideDevice(view, device);
    }
  }

  private void hideDevice(View view, Device device) {
    view.setAlpha(0.5f);
    mapPresenter.hideDevice(device);
    hiddenDevices.add(device.getId());

    if (mSelectedDevice != null && device.getId().equals(mSelectedDevice.getId())) {
      mSelectedDevice = null;
    }
  }

  private void showDevice(View view, Device device) {
    view.setAlpha(1f);
    mapPresenter.showDevice(device);
    hiddenDevices.remove(device.getId());

    if (mSelectedDevice != null && !device.getId().equals(mSelectedDevice.getId())) {
      mSelectedDevice = null;
    }
  }

  /**
   * Disabled zones are skipped.
   */
  private void displaySafeZones() {
    for (SafeZoneV2 safeZone : safeZones) {
      if (safeZone.isEnabled()) {
        mapPresenter.addSafeZone(safeZone);
      }
    }
  }

  /**
   * Iterates the service's settings list, not the devices field. Each device's settings and marker
   * are set first; when bMustCall is true, its picture is fetched and the marker is redrawn with
   * it in onChildImage.
   */
  private void displayDevices(boolean bMustCall) {
    for (DeviceWithV2Settings deviceWithSettings : deviceService.getDeviceListWithSettings()) {
      final Device device = deviceWithSettings.getDevice();
      // The selected device is drawn with offset 1.0 and every other device with 0.0.
      final float offset = mSelectedDevice != null && device != null && mSelectedDevice.getId().equals(device.getId()) ? 1.0f : 0.0f;

      mapPresenter.updateDeviceSettings(device, deviceWithSettings.getSettings());
      mapPresenter.addOrUpdateDevice(device, null, offset, false);

      if (bMustCall) {
        mCompositeDisposable.add(
            imageService.getDevicePicture(device.getId(),
                device.getFirstName(),
                ContextCompat.getColor(this, R.color.grey_dark),
                ContextCompat.getColor(this, R.color.white), true)
                .subscribe(bitmap -> onChildImage(device, bitmap, offset), e -> {})
        );
      }

      // Hiding is applied after the add, so a redraw does not bring back a hidden device.
      if (hiddenDevices.contains(device.getId())) {
        mapPresenter.hideDevice(device);
      }
    }
  }

  /**
   * Handles a completed refresh broadcast: refills the lists, reloads safe zones, refetches the
   * selected device's settings, then picks the screen and redraws.
   */
  private void handleOnDevicesUpdated(List<DeviceWithV2Settings> deviceWithSettingsList) {
    updateDevicesList(deviceService.getDeviceList(), new ArrayList<>(deviceWithSettingsList));
    Timber.i("handleOnDevicesUpdated(): " + devices.size() + " device(s) detected");
    //keep the current time to draw "Device Time ago" properly in Device List
    theCurrentTime = new Date();

    // Safe zones are emptied, so refresh below draws none until the safe-zone reply arrives and
    // onGetSafeZones draws them.
    safeZones = new ArrayList<>();
    if (devices != null && devices.size() > 0) {
      getSafeZones();
    }
    if (mSelectedDevice != null) {
      for (Device device : devices) {
        if (device.getId().compareTo(mSelectedDevice.getId()) == 0) {
          mSelectedDevice = device;
        }
      }
      // The fresh selected device is kept in a local, so the settings reply updates the device it
      // was requested for even if the selection changes in the meantime.
      final Device device = mSelectedDevice;
      mCompositeDisposable.add(settingsService.getDeviceSettings(mSelectedDevice.id)
          .subscribe(deviceSettings -> onSettingsUpdated(device, deviceSettings), e -> {}));
    }
    displayDefaultView(!devices.isEmpty());
    CheckDevices();
    refresh(true);
    OpenStatusCard();
  }

  /**
   * Searches the working list and returns null when the id is absent.
   */
  private Device findDevice(final int deviceId) {
    for (Device device : devices) {
      if (deviceId == device.getId()) {
        return device;
      }
    }
    return null;
  }

  private void resetRefresh() {
    devicesPending.clear();
  }

  /**
   * Dispatches the five registered actions. It runs only between onStart and onStop, because
   * registration follows those callbacks.
   */
  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      final String action = intent.getAction();
      if (action == null) {
        return;
      }
      // A service refresh: first closes any manual-refresh wait, then marks devices as refreshing
      // and reloads.
      if (action.equalsIgnoreCase("com.ralsato.service.action.onRefresh")) {
        deviceRefreshCompleted(-1);

        // Only devices not already refreshing are marked, and only those are marked complete when
        // the reload returns, so refreshes started elsewhere keep their own state.
        ArrayList<Integer> devicesToRefresh = new ArrayList<>();
        for (Device device : devices) {
          if (!mDeviceListAdapter.isDeviceRefreshing(device.getId())) {
            mDeviceListAdapter.deviceRefreshing(device);
            devicesToRefresh.add(device.getId());
          }
        }

        Timber.d("Received devices updates");
        mCompositeDisposable.add(
            deviceService.getDeviceListWithSettingsObservable(MapActivity.this, true)
                .subscribe(deviceWithSettings -> {
                  for (int id : devicesToRefresh) {
                    mDeviceListAdapter.deviceRefreshCompleted(id, "BroadcastReceiver");
                  }
                  handleOnDevicesUpdated(deviceWithSettings);
                }, e -> {})
        );

        CheckNotificationsCounter();
      } else if (action.equalsIgnoreCase(ACTION_SILENT_LOCATION)) {
        // A silent fix for one device: the coordinates and timestamp are applied to the cached
        // device, its refresh is ended, and its marker moves unless the device still needs
        // initializing.
        final int deviceId = intent.getIntExtra("deviceId", -1);
        final String latitude = intent.getStringExtra("latitude");
        final String longitude = intent.getStringExtra("longitude");
        final String timeStamp = intent.getStringExtra("timeStamp");

        Timber.tag("LocationsManager")
            .d("Received silent location for device: " + deviceId + ", latitude=" + latitude + ", longitude=" + longitude + ", timeStamp=" + timeStamp);

        double dLatitude = Double.parseDouble(latitude);
        double dLongitude = Double.parseDouble(longitude);

        // The working list is replaced with a fresh copy of the service cache before the fix is
        // applied to the matching entry.
        devices = new ArrayList<>(deviceService.getDeviceList());

        if (devices != null) {
          deviceRefreshCompleted(deviceId);
          Device theDevice = null;
          for (Device device : devices) {
            if (device.getId() == deviceId) {
              theDevice = device;
              device.setLatitude(dLatitude);
              device.setLongitude(dLongitude);
              // The timestamp is parsed as UTC with the pattern yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. If
              // parsing fails, the current time is kept as the GPS date.
              TimeZone tz = TimeZone.getTimeZone("UTC");
              SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
              iso8601.setTimeZone(tz);
              Date parsedDate = new Date();
              try {
                parsedDate = iso8601.parse(timeStamp);
              } catch (ParseException e) {
                e.printStackTrace();
              }
              device.setGpsDate(parsedDate);
              device.setValid(true);

              mDeviceListAdapter.itemUpdated(device);
              break;
            }
          }
          // Only when the fix is for the selected device does the selection move to the updated
          // object and its marker and card redraw.
          if (theDevice != null && mSelectedDevice != null && mSelectedDevice.getId() == deviceId) {
            theCurrentTime = new Date();
            mSelectedDevice = theDevice;
            updateDeviceUI(mSelectedDevice, getDeviceSettings(mSelectedDevice.getId()));
          }
        }

        // An uninitialized device triggers a full reload with auto-selection re-armed; an
        // initialized one only has its marker moved.
        Device device = findDevice(devices, deviceId);
        if (device != null) {
          if (!device.isInitialized()) {
            Timber.i("Device " + deviceId + " state need to be updated.");
            mSelectedDevice = null;
            mbJustStarted = true;
            mCompositeDisposable.add(
                deviceService.getDeviceListWithSettingsObservable(MapActivity.this, true)
                    .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)), e -> {})
            );
          } else {
            mapPresenter.updateDeviceLocation(deviceId, dLatitude, dLongitude);
          }
        }

        CheckNotificationsCounter();
      } else if (action.equalsIgnoreCase(ACTION_UPDATE_DEVICE_STATE)) {
        // Fetches new settings for the device, writes them into the service's cached entry, shows
        // the location-issue dialog for that entry, and then updates the card. A failure shows a
        // short toast.
        final int deviceId = intent.getIntExtra("deviceId", -1);
        Timber.d("Received update device status : %s", deviceId);
        final Device device = findDevice(devices, deviceId);
        if (device != null) {
          mCompositeDisposable.add(
              settingsService.getDeviceSettings(device.id)
                  .subscribe(deviceSettings -> {
                    // The settings are written into the cached entry before
                    // showLocationIssueDialog reads that entry.
                    final List<DeviceWithV2Settings> deviceList = deviceService.getDeviceListWithSettings();
                    for (DeviceWithV2Settings deviceWithSettings : deviceList) {
                      if (Objects.equals(device.id, deviceWithSettings.getDevice().id)) {
                        deviceWithSettings.setSettings(deviceSettings);
                        mTimeoutManager.showLocationIssueDialog(deviceWithSettings);
                        break;
                      }
                    }

                    onSettingsUpdated(device, deviceSettings);
                  }, e -> Toast.makeText(context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));
        }
      } else if (action.equalsIgnoreCase(ACTION_NOTIFICATIONS_FOUND)) {
        // Handled only when the notifications view exists and the payload is present.
        final AppNotifications appNotifications = (AppNotifications) intent.getExtras().getSerializable(ARG_NOTIFICATIONS);
        if (appNotifications != null && mAppNotificationsView != null && devices != null) {
          mAppNotificationsView.handleAppNotificationsEvents(devices, MapActivity.this, appNotifications);
        }
      } else if (action.equalsIgnoreCase(ACTION_NOTIFICATIONS_UPDATED)) {
        // The 500 ms delay defers the check instead of running it inside the broadcast.
        mHandler.postDelayed(updateAppNotificationsRunnable, 500);
      }
    }
  };

  /**
   * Binds views, sets up the presenter placeholder, the card pager, the timeout manager, the
   * drawer and the card layer, then starts the user and safe-zone loads. Device loading itself
   * happens in onStart and onMapReady.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_nav_fragment);

    ButterKnife.bind(this);

    registerForNotifications();

    preferencesManager.setLastTimeMapRequest(0);

    devices = new ArrayList<>();

    // A placeholder presenter, so calls such as refresh() from onStart have an object to call
    // before onMapReady installs the map.
    mapPresenter = new EmptyMapPresenter();
    mbMapReady = false;
    hiddenDevices = new HashSet<>();

    mSelectedDevice = null;
    mbPrimaryUser = true;
    // Armed so the first load that finds an initialized device selects the first device.
    mbJustStarted = true;

    mDeviceListAdapter = new DeviceAdapter(this);
    mDeviceListPager.setOffscreenPageLimit(2);
    mDeviceListPager.setAdapter(mDeviceListAdapter);
    // Swiping the strip makes the page's device the selection and zooms the map to it.
    mDeviceListPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        if (mDeviceListAdapter != null && mDeviceListAdapter.getItemCount() > 0) {
          mDeviceListAdapter.setSelectedItem(position);
          mapPresenter.zoomToDevice(mDeviceListAdapter.getSelectedDevice());
          mSelectedDevice = mDeviceListAdapter.getSelectedDevice();
        }
      }
    });

    // Each page is shifted left by 42 dp per unit of its offset from centre. Example: the next
    // page, at position 1, moves 42 dp left and the previous one 42 dp right, which pulls both
    // neighbours toward the middle.
    final int offsetPx = (int) ScreenUtil.convertDpToPixel(42f, this);

    mDeviceListPager.setPageTransformer((page, position) -> {
      page.setTranslationX(-offsetPx * position);
    });
    // Adds 24 dp on both sides of every page.
    mDeviceListPager.addItemDecoration(new RecyclerView.ItemDecoration() {
      private final int horizontalMarginInPx =
          (int) ScreenUtil.convertDpToPixel(24f, MapActivity.this);

      @Override
      public void getItemOffsets(@NonNull Rect outRect,
                                 @NonNull View view,
                                 @NonNull RecyclerView parent,
                                 @NonNull RecyclerView.State state) {
        outRect.right = horizontalMarginInPx;
        outRect.left = horizontalMarginInPx;
      }
    });

    // This callback's locate action only starts the refresh and leaves the selection and the
    // screen unchanged.
    mTimeoutManager = new LocationAlertsManager(
        this,
        mHandler,
        mDeviceListAdapter,
        mCompositeDisposable,
        new TimeoutCallback() {
          @Override
          public void messageDevice(Device device) {
            startMessageApp(device);
          }

          @Override
          public void callDevice(Device device) {
            makeDirectCallToDevice(device);
          }

          @Override
          public void locateDevice(Device device) {
            refreshDeviceLocation(device);
          }
        });

    mAppNotificationsView = new AppNotificationsView(this, preferencesManager.getCurrentEndpointServer());

    // Ask the map to notify when it's ready
    final SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map);
    // The cast assumes R.id.fragment_map holds a SupportMapFragment; onMapReady receives the map
    // when it is available.
    mapFragment.getMapAsync(this);

    setSupportActionBar(toolbar);

    // The drawer indicator is turned off and the title hidden; the drawer is opened from the
    // options menu instead.
    ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(
        this,
        drawerLayout,
        toolbar,
        R.string.navigation_open_drawer,
        R.string.navigation_close_drawer) {

      /** Called when a drawer has settled in a completely open state. */
      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
      }
    };

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    mDrawerToggle.setDrawerIndicatorEnabled(Boolean.FALSE);
    drawerLayout.addDrawerListener(mDrawerToggle);
    drawerLayout.setDrawerElevation(0);

    mDrawerToggle.syncState();

    // Every drawer row goes through handleNavigationItemSelected, which also closes the drawer.
    final View.OnClickListener onNavItemClickListener = (v) -> {
      handleNavigationItemSelected(v.getId());
    };

    navigationView.findViewById(R.id.close_icon).setOnClickListener(v -> {
      drawerLayout.closeDrawers();
    });

    navigationView.findViewById(R.id.navigation_item_devices).setOnClickListener(onNavItemClickListener);
    navigationView.findViewById(R.id.navigation_item_map).setOnClickListener(onNavItemClickListener);
    navigationView.findViewById(R.id.navigation_item_contacts).setOnClickListener(onNavItemClickListener);
    navigationView.findViewById(R.id.navigation_item_safe_zones).setOnClickListener(onNavItemClickListener);
    navigationView.findViewById(R.id.navigation_item_settings).setOnClickListener(onNavItemClickListener);
    navigationView.findViewById(R.id.navigation_item_support).setOnClickListener(onNavItemClickListener);
    navigationView.findViewById(R.id.navigation_item_logout).setOnClickListener(onNavItemClickListener);

    fetchUser();

    // When a device picture changes, that device's marker and card entry are redrawn with its
    // cached settings; ids not in the working list are ignored.
    imageService.setonImageUpdated(new WeakReference<>(
        (deviceId, bitmap) -> {
          Device device = null;
          for (Device item : devices) {
            if (item.getId().equals(deviceId)) {
              device = item;
              break;
            }
          }

          if (device != null) {
            updateDeviceUI(device, getDeviceSettings(device.getId()));
          }
        }
    ));

    // The toggle flips the card layer; the layer's listener below handles selection and camera
    // changes.
    mDevicesToggle.setOnClickListener(v -> {
      if (statusCardLayer.isOpened()) {
        statusCardLayer.closeLayer(true);
      } else {
        statusCardLayer.openLayer(true);
      }
    });

    // Opening picks the first device if nothing is selected and zooms to it. Closing clears the
    // selection and fits everyone with the user's location shown.
    statusCardLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {
      @Override
      public void onOpen() {
        if (mSelectedDevice == null && !devices.isEmpty()) {
          mSelectedDevice = devices.get(0);
          mDeviceListPager.setCurrentItem(mDeviceListAdapter.displayDevice(mSelectedDevice));
        }
        mapPresenter.zoomToDevice(mSelectedDevice);
        mDevicesToggleArrow.startAnimation(AnimationUtils.loadAnimation(MapActivity.this, R.anim.rotate_down));
      }

      @Override
      public void onClose() {
        mapPresenter.setShowUserLocation(true, true);
        mapPresenter.zoomToEveryone(false);
        mSelectedDevice = null;
        mDevicesToggleArrow.startAnimation(AnimationUtils.loadAnimation(MapActivity.this, R.anim.rotate_up));
      }

      @Override
      public void onOpened() {
      }

      @Override
      public void onClosed() {
      }
    });

    // Created here and handed to the map in onMapReady; its marker action listener does nothing.
    customInfoWindow = new CustomInfoWindow(this, mLayoutMapView, (marker, action) -> {}) {};

    getSafeZones();
  }

  /**
   * Sends the messaging token with the stored access token and the package name. The
   * sentTokenToServer flag is set to true only on a successful response; every failure path,
   * including an exception before the call, sets it to false. Success also sends a local
   * registrationComplete broadcast.
   */
  private void sendRegistrationToServer(String token) {

    Timber.i("sendRegistrationToServer()");
    try {
      PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

      String accessToken = sessionManager.current().getAccessToken();

      mCompositeDisposable.add(
          userService.setFcm(accessToken, token, packageInfo.packageName)
              .subscribe(
                  response -> {
                    if (response.isSuccessful()) {
                      SharedPreferences sharedPreferences =
                          PreferenceManager.getDefaultSharedPreferences(this);
                      sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();

                      // Notify that registration has completed
                      Intent registrationComplete = new Intent("registrationComplete");
                      LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
                    } else {
                      Timber.e("sendRegistrationToServer error");
                      SharedPreferences sharedPreferences =
                          PreferenceManager.getDefaultSharedPreferences(this);
                      sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                    }
                  }, e -> {
                    Timber.e("sendRegistrationToServer Failed: %s", e.getMessage());
                    SharedPreferences sharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(this);
                    sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
                  }));
    } catch (Exception e) {
      Timber.e("sendRegistrationToServer Failed: %s", e.getMessage());
      SharedPreferences sharedPreferences =
          PreferenceManager.getDefaultSharedPreferences(this);
      sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
    }
  }

  /**
   * Map fits everyone unless on Welcome, shows the map and redraws. Safe zones and support check
   * airplane mode and connectivity first, and logout asks for confirmation. The drawer closes
   * after any item.
   */
  private void handleNavigationItemSelected(final int id) {
    switch (id) {
      case R.id.navigation_item_contacts:
        OpenContacts();
        break;
      case R.id.navigation_item_map:
        if (mapPresenter != null &&
            mCurrentView != ViewType.Welcome) {
          mapPresenter.zoomToEveryone(false);
        }
        // Choosing Map while a device is selected unhides every device.
        if (mSelectedDevice != null) {
          hiddenDevices.clear();
        }
        ShowCurrentView(ViewType.MapView);
        refresh(true);
        OpenStatusCard();
        break;
      case R.id.navigation_item_safe_zones:
        if (NetworkUtil.isAirPlaneMode(this)) {
          showAirPlaneModeDialog();
        } else {
          if (isConnected()) {
            startActivity(new Intent(this, SafeZoneActivity.class));
          } else {
            showNoConnectionDialog(null);
          }
        }
        break;
      case R.id.navigation_item_settings:
        startActivity(new Intent(this, AppSettingsActivity.class));
        break;
      case R.id.navigation_item_support:
        if (NetworkUtil.isAirPlaneMode(this)) {
          showAirPlaneModeDialog();
        } else {
          if (isConnected()) {
            startActivity(new Intent(this, SupportActivity.class));
          } else {
            showNoConnectionDialog(null);
          }
        }
        break;
      case R.id.navigation_item_logout:
        final LogoutConfirmationDialogFragment dialog =
            LogoutConfirmationDialogFragment.confirm();
        dialog.show(getSupportFragmentManager(), "LOGOUT_CONF_DLG");
        break;
      case R.id.navigation_item_devices:
        OpenFamilyView();
        break;
    }
    drawerLayout.closeDrawers();
  }

  /**
   * Does nothing while a device is selected. Otherwise it opens the card on the first initialized
   * device in list order, if there is one.
   */
  private void OpenStatusCard() {
    if (devices != null) {
      for (Device device : devices) {
        if (device.isInitialized()) {
          if (mSelectedDevice == null) {
            displayStatusCard(device);
            break;
          }
        }
      }
    }
  }

  /**
   * Clears local device and session state, deletes stored app notifications, sends the logout
   * request without waiting for it, and opens the login screen in a cleared task.
   */
  private void logout() {
    this.mSelectedDevice = null;
    this.deviceService.clearListDevices();

    // The token is read before the session is destroyed on the next step, so the logout request
    // can still send it.
    String accessToken = this.sessionManager.current().getAccessToken();

    this.sessionManager.destroy();

    this.preferencesManager.setLastTimeAppNotificationsChecking(0);
    mAppNotificationsView.deleteAll();

    mCompositeDisposable.add(accountService.logout("Bearer " + accessToken)
        .subscribe(logoutResponse -> {}, e -> {
          Timber.e("Unable to destroy session.");
        }));

    final Intent intent = new Intent(this, LoginActivity.class);
    // NEW_TASK with CLEAR_TOP plus finish() leaves this activity off the back stack.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  /**
   * Asks Firebase Messaging for the current token and forwards it to sendRegistrationToServer; a
   * failure is only logged.
   */
  private void registerForNotifications() {
    FirebaseMessaging.getInstance().getToken()
        .addOnSuccessListener(fcmToken -> {
          Timber.i("registerForNotifications get token.");
          sendRegistrationToServer(fcmToken);
        })
        .addOnFailureListener(new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            Timber.e("registerForNotifications failure: " + e.getMessage());
          }
        });
  }

  /**
   * A non-null response reloads devices and invites and shows the map; a null one shows an error
   * toast.
   */
  private void onInviteAccepted(ResponseBody response) {
    if (response != null) {
      mCompositeDisposable.add(deviceService.getDeviceListWithSettingsObservable(this, true)
          .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)), e -> {}));
      getPendingInvites();
      ShowCurrentView(ViewType.MapView);
    } else {
      Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }
  }

  private Bitmap mergeBitmap(Bitmap back, Bitmap front) {
    Bitmap result = Bitmap.createBitmap(back.getWidth(), back.getHeight(), back.getConfig());
    Canvas canvas = new Canvas(result);
    int widthBack = back.getWidth();
    int heightBack = back.getHeight();
    Bitmap tmpFront = Bitmap.createScaledBitmap(front, (int) (widthBack * 0.9), (int) (heightBack * 0.9), true);
    canvas.drawBitmap(tmpFront, (result.getWidth() / 2f) - (tmpFront.getWidth() / 2f), (result.getHeight() / 2f) - (tmpFront.getHeight() / 2f), null);

    canvas.drawBitmap(back, new Matrix(), null);
    return result;
  }

  /**
   * Rebuilds the device list from scratch: one row per device from the service's settings list,
   * using the watch-3 layout where it applies, followed by one invite row per child of each
   * pending invitation.
   */
  private void updateDevicesTab() {
    final LinearLayout layout = mLayoutFamilyInfos.findViewById(R.id.device_container);
    layout.removeAllViews();
    for (DeviceWithV2Settings deviceWithSettings : deviceService.getDeviceListWithSettings()) {
      View view =
          getLayoutInflater().inflate(
              deviceWithSettings.getDevice().isGabbWatch3() ? R.layout.item_device_watch3 : R.layout.item_device,
              layout,
              false
          );

      populateDevice(view, deviceWithSettings);
      layout.addView(view);
    }
    if (mPendingInvites != null) {
      for (Invitation invite : mPendingInvites.getInvites()) {
        for (com.ralsato.framework.model.contact.User user : invite.getChildInfo()) {
          View inviteView = getLayoutInflater().inflate(R.layout.item_invite, layout, false);
          TextView nameTextView = inviteView.findViewById(R.id.invite_name);
          nameTextView.setText(user.getFirstName());

          TextView deviceNameTextView = inviteView.findViewById(com.gabbwireless.mygabb.R.id.device_name);
          deviceNameTextView.setText(user.getFirstName());

          // The cached picture may be null; both image views then get a null bitmap.
          Bitmap userPhoto = imageService.getCachedDevicePicture(user.getId());

          RoundedImageView photo = inviteView.findViewById(R.id.invite_photo);
          photo.setImageBitmap(userPhoto);
          RoundedImageView devicePhoto = inviteView.findViewById(com.gabbwireless.mygabb.R.id.device_photo);
          devicePhoto.setImageBitmap(userPhoto);
          // Accepting sends the invitation id with the white_label_id integer resource; the reply
          // goes to onInviteAccepted.
          inviteView.findViewById(R.id.invite_accept).setOnClickListener(v ->
              mCompositeDisposable.add(
                  contactService.acceptInvite(invite.getId(), getResources().getInteger(R.integer.white_label_id))
                      .subscribe(this::onInviteAccepted, e ->
                          Toast.makeText(this,
                              R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show())
              ));
          layout.addView(inviteView);
        }
      }
    }
  }

  /**
   * Called when a device picture arrives: the card entry refreshes and the marker is redrawn with
   * the picture and the offset worked out when the fetch started.
   */
  private void onChildImage(final Device device, Bitmap bmp, float offset) {
    mDeviceListAdapter.itemUpdated(device);
    mapPresenter.addOrUpdateDevice(device, bmp, offset, false);
  }

  /**
   * A null device changes nothing. With isSelected true, the given object becomes the selection
   * before its marker and card are redrawn with the cached settings.
   */
  private void updateStatusCard(final Device selectedDevice, boolean isSelected) {
    Device device;

    if (selectedDevice != null) {
      device = selectedDevice;
    } else {
      return;
    }
    if (isSelected) {
      mSelectedDevice = selectedDevice;
    }
    Timber.i("updateStatusCard(" + isSelected + ")");
    updateDeviceUI(device, mMapSettings.get(device.id));
  }

  /**
   * Adds the device as a phone contact on a new single-thread executor, with its cached picture as
   * bytes when there is one. The result is posted to the main looper, where the progress dialog
   * closes and the button is hidden on success or kept visible on failure.
   */
  private void addContact(View view, Device device) {
    if (device == null) {
      return;
    }
    ShowProgress(true);
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    executor.execute(() -> {
      Bitmap deviceBitmap = imageService.getCachedDevicePicture(device.id);
      final byte[] imageBuilder;
      if (deviceBitmap != null) {
        imageBuilder = BitmapUtil.bitmapToByteArray(deviceBitmap);
      } else {
        imageBuilder = null;
      }
      boolean contactAdded = ContactUtil.addContact(
          this,
          device.getFirstName(),
          device.getLastName(),
          device.getGsmNumber(),
          imageBuilder);

      handler.post(() -> {
        ShowProgress(false);
        if (contactAdded) {
          view.setVisibility(View.GONE);
          Toast.makeText(this, R.string.setup_complete_contact_added, Toast.LENGTH_SHORT).show();
        } else {
          view.setVisibility(View.VISIBLE);
          Toast.makeText(this, R.string.setup_complete_contact_added_failed, Toast.LENGTH_SHORT).show();
        }
      });
    });

  }

  /**
   * Fills one device row: the action set depends on device type, then battery, last-seen time and
   * address, phone number, photo with the add-to-contacts button, the warning icon and the locate
   * animation. The device is stored as the row's tag, which animationUpdate uses to find it.
   */
  private void populateDevice(View itemView, DeviceWithV2Settings deviceWithSettings) {
    if (itemView != null) {
      final Device device = deviceWithSettings.getDevice();
      itemView.setTag(device);
      mDeviceContactButton = null;
      ((TextView) itemView.findViewById(com.gabbwireless.mygabb.R.id.device_name)).setText(device.getFirstName());
      View layoutPhoneContact = itemView.findViewById(R.id.layout_phone_contact);
      ImageView icon = itemView.findViewById(R.id.device_icon);
      DeviceSettingsV2 settings = deviceWithSettings.getSettings();
      ViewGroup watchView = itemView.findViewById(R.id.Layout_watch);
      ViewGroup commonToolsView = itemView.findViewById(R.id.Layout_common_tools);
      ViewGroup wikoView = itemView.findViewById(R.id.Layout_watch_lite);

      int idResource;

      // isGabbWikoDevice rows show only the lite tools: locate, which also selects the device and
      // shows the map, and active tracking.
      if (device.isGabbWikoDevice()) {
        watchView.setVisibility(View.GONE);
        commonToolsView.setVisibility(View.GONE);
        wikoView.setVisibility(View.VISIBLE);

        itemView.findViewById(R.id.device_action_lite_locate_layout).setOnClickListener(v -> {
          refreshDeviceLocation(device);
          mSelectedDevice = device;
          ShowCurrentView(ViewType.MapView);
          refresh(true);
        });

        itemView.findViewById(R.id.device_action_lite_active_tracking_layout).setOnClickListener(v -> {
          toggleActiveTracking(device);
        });

        idResource = R.drawable.ic_watch_lite_icon;
      } else {
        wikoView.setVisibility(View.GONE);
        commonToolsView.setVisibility(View.VISIBLE);

        // Other devices get call, message, ring and locate; locate on an uninitialized device
        // opens the finishing-setup dialog instead.
        itemView.findViewById(R.id.device_action_call_layout).setOnClickListener(v -> makeDirectCallToDevice(device));
        itemView.findViewById(R.id.device_action_message_layout).setOnClickListener(v -> startMessageApp(device));
        itemView.findViewById(R.id.device_action_ring_layout).setOnClickListener(v -> playSound(device));
        itemView.findViewById(R.id.device_action_locate_layout).setOnClickListener(v -> {
          if (device.isInitialized()) {
            refreshDeviceLocation(device);
            mSelectedDevice = device;
            ShowCurrentView(ViewType.MapView);
            refresh(true);
          } else {
            showFinishingSetupDialog(this, device);
          }
        });

        // Watch rows add volume control for watch 3 and silent mode for other watches, plus active
        // tracking and a GabbGo action hidden for guests. All remaining devices show no watch
        // tools and use the phone icon.
        if (device.isGabbWatch() || device.isGabbWatch3()) {
          watchView.setVisibility(View.VISIBLE);

          if (device.isGabbWatch3()) {
            itemView.findViewById(R.id.device_action_volume_control_layout)
                    .setOnClickListener(v -> resetVolumeControl(device));
            itemView.findViewById(R.id.device_action_active_tracking_layout).setVisibility(View.GONE);
          } else {
            // The silent-mode icon reflects the cached settings and keeps its default drawable
            // when no settings are loaded.
            itemView.findViewById(R.id.device_action_silent_mode_layout).setOnClickListener(v -> toggleSilentMode(device));
            ImageView silentModeView = itemView.findViewById(R.id.device_action_silent_mode);
            if (silentModeView != null && settings != null) {
              silentModeView.setImageDrawable(
                      ContextCompat.getDrawable(this, settings.isSilentModeEnabled() ? R.drawable.silent_mode_on_selector : R.drawable.silent_mode_off_selector));
            }
          }

          itemView.findViewById(R.id.device_action_active_tracking_layout).setOnClickListener(v -> {
            toggleActiveTracking(device);
          });

          itemView.findViewById(R.id.device_action_gabb_go_layout).setVisibility(
                  device.isGuest() ? View.GONE : View.VISIBLE);
          itemView.findViewById(R.id.device_action_gabb_go_layout).setOnClickListener(v -> gabbGo(device));

          idResource = R.drawable.ic_watch_icon;
        } else {
          watchView.setVisibility(View.GONE);

          idResource = R.drawable.ic_phone_icon;
        }
      }

      icon.setImageDrawable(ContextCompat.getDrawable(this, idResource));

      TextView batteryLevelTV = itemView.findViewById(com.gabbwireless.mygabb.R.id.device_battery_level);
      ImageView batteryLevelImage = itemView.findViewById(com.gabbwireless.mygabb.R.id.device_battery_indicator);
      // Battery text and icon show only after a first GPS fix. A shut-down device shows the
      // offline text.
      if (device.getGpsDate() == null) {
        batteryLevelTV.setVisibility(View.GONE);
        batteryLevelImage.setVisibility(View.GONE);
      } else {
        final String sLevel = getString(R.string.device_battery_level, device.getBatteryLevel());
        batteryLevelTV.setText(device.isShutdown() ? getString(R.string.device_is_offline) : sLevel);

        if (batteryLevelImage != null) {
          // Shut down or under 25 shows the low icon, 25 to 49 the 25 icon, 50 to 74 the 50 icon,
          // 75 to 99 the 75 icon, and 100 or more the full icon. Example: level 60 gives
          // ic_battery_50.
          if (device.isShutdown() || device.getBatteryLevel() < 25) {
            batteryLevelImage.setImageResource(R.drawable.ic_battery_low);
          } else if (device.getBatteryLevel() < 50) {
            batteryLevelImage.setImageResource(R.drawable.ic_battery_25);
          } else if (device.getBatteryLevel() < 75) {
            batteryLevelImage.setImageResource(R.drawable.ic_battery_50);
          } else if (device.getBatteryLevel() < 100) {
            batteryLevelImage.setImageResource(R.drawable.ic_battery_75);
          } else {
            batteryLevelImage.setImageResource(R.drawable.ic_battery_full);
          }
        }

        batteryLevelTV.setVisibility(View.VISIBLE);
        batteryLevelImage.setVisibility(View.VISIBLE);
      }

      TextView textView = itemView.findViewById(R.id.device_last_update);
      // Without a fix, or when shut down, the last-update text is blank; otherwise it shows the
      // relative time against theCurrentTime, underlined.
      if (device.getGpsDate() == null || device.isShutdown()) {
        textView.setText("");
      } else {
        SpannableString content = new SpannableString(getRelativeTime(device.getGpsDate()));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        textView.setText(content);
      }

      // The click on the last-update text is attached only once the address lookup answers. It
      // opens a popup with the street line and the city line, each blank when missing.
      GpsUtil.DeviceAddress addr = new GpsUtil.DeviceAddress();
      GpsUtil.getAddressFromLocation(this, addr, device.getLatitude(), device.getLongitude(), address -> {
        final String addressLine1 = TextUtils.isEmpty(address.getAddress()) ? "" : address.getAddress();
        final String addressLine2 = TextUtils.isEmpty(address.getCity()) ? "" : address.getCity();
        final String addressLine = String.format("%s\n%s", addressLine1, addressLine2);

        itemView.findViewById(R.id.device_last_update).setOnClickListener(v -> {
          final View layout = getLayoutInflater().inflate(R.layout.popup_last_seen, null);
          ((TextView) layout.findViewById(R.id.device_last_address)).setText(addressLine);
          layout.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          mCurrentPopupWindow = new PopupWindow(layout, (int) ScreenUtil.convertDpToPixel(layout.getMeasuredWidth(), this), ViewGroup.LayoutParams.WRAP_CONTENT, true);
          mCurrentPopupWindow.showAsDropDown(v);
        });
      });

      // Guests get no profile menu.
      itemView.findViewById(R.id.device_menu).setVisibility(device.isGuest() ? View.GONE : View.VISIBLE);
      itemView.findViewById(R.id.device_menu).setOnClickListener(view -> startDeviceProfileActivity(device));

      final Bitmap child_photo = imageService.getCachedDevicePicture(device.id);

      final ImageView userPhoto2 = itemView.findViewById(com.gabbwireless.mygabb.R.id.device_photo);
      userPhoto2.setTag(device.getId());
      TextView phoneNumber = itemView.findViewById(com.gabbwireless.mygabb.R.id.device_phone_number);

      // The number is shown in national format; if formatting throws, the field is left empty.
      String formattedNumber = "";
      if (!TextUtils.isEmpty(device.getGsmNumber())) {
        try {
          PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
          formattedNumber = phoneUtil.format(
              PhoneText.getPhoneNumber(device.getGsmNumber()), PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (Exception e) {
        }
      }
      phoneNumber.setText(formattedNumber);

      // The contacts button is set up only for non-guest devices that have a cached picture. Its
      // visibility is settled by a background lookup in checkContactButtonVisibility.
      if (child_photo != null) {
        RoundedBitmapDrawable photoDrawable;
        if (!device.isGuest()) {
          photoDrawable = RoundedBitmapDrawableFactory.create(getResources(), child_photo);
          if (layoutPhoneContact != null) {
            layoutPhoneContact.setVisibility(View.VISIBLE);
          }
          final Button buttonAddToContacts = itemView.findViewById(R.id.addToContactButton);
          if (buttonAddToContacts != null) {
            buttonAddToContacts.setOnClickListener(v -> tryAddContact(buttonAddToContacts, device));
            checkContactButtonVisibility(buttonAddToContacts, device);
          }
        } else {
          if (layoutPhoneContact != null) {
            layoutPhoneContact.setVisibility(View.GONE);
          }
          photoDrawable = RoundedBitmapDrawableFactory.create(getResources(), child_photo);
        }
        photoDrawable.setCircular(true);
        userPhoto2.setImageDrawable(photoDrawable);
      }

      final ImageView deviceConnectionIcon = itemView.findViewById(com.gabbwireless.mygabb.R.id.device_connection_icon);
      // A GPS-disabled warning shows the alert icon, which opens the GPS dialog with
      // mLocationAlertsCallback.
      if (LocationAlertsManager.Companion.shouldDisplayGpsDisabledWarning(deviceWithSettings.getDevice())) {
        deviceConnectionIcon.setVisibility(View.VISIBLE);
        deviceConnectionIcon.setImageResource(R.drawable.ic_alert);
        deviceConnectionIcon.setOnClickListener(v -> {
          LocationAlertsManager.Companion.showGpsDisabledDialog(
              this,
              deviceWithSettings.getDevice(),
              child_photo,
              mLocationAlertsCallback);
        });
      } else if (LocationAlertsManager.Companion.shouldDisplayLocationIssueWarning(deviceWithSettings.getDevice(), deviceWithSettings.getSettings())) {
        deviceConnectionIcon.setVisibility(View.GONE);
        deviceConnectionIcon.setOnClickListener(v -> {
          LocationAlertsManager.Companion.showLocationIssueDialog(
              this,
              deviceWithSettings.getDevice(),
              child_photo,
              mLocationAlertsCallback,
              false);
        });
      } else {
        deviceConnectionIcon.setVisibility(View.GONE);
      }

      // The locate icon animates while the adapter reports this device as refreshing and stops
      // otherwise.
      final boolean isRefreshing = mDeviceListAdapter.isDeviceRefreshing(device.id);
      final LottieAnimationView locateAnimationView =
          itemView.findViewById(device.isGabbWikoDevice() ? R.id.device_action_lite_locate : R.id.device_action_locate);
      if (locateAnimationView != null) {
        if (isRefreshing) {
          locateAnimationView.playAnimation();
        } else {
          locateAnimationView.cancelAnimation();
        }
      }
    }
  }

  /**
   * Applies the visibility for the chosen screen and records it in mCurrentView. The map screen
   * hides the welcome-and-family container. Welcome shows the welcome info and hides the add
   * button. The device list shows its rows and the add button. The progress layout is hidden in
   * every case.
   */
  private void ShowCurrentView(ViewType view) {
    Timber.i("ShowCurrentView(" + view + ")");
    boolean bShowMap = false;
    boolean bShowFamily = false;
    boolean bShowWelcome = false;
    switch (view) {
      case MapView:
        bShowMap = true;
        setTab(R.id.Layout_Map);
        break;
      case FamilyView:
        bShowFamily = true;
        setTab(R.id.Layout_Devices);
        break;
      default:
      case Welcome:
        bShowWelcome = true;
        setTab(R.id.Layout_Devices);
        break;
    }

    mLayoutMapView.setVisibility(bShowMap ? View.VISIBLE : View.GONE);
    mLayoutWelcomeAndFamily.setVisibility(bShowWelcome || bShowFamily ? View.VISIBLE : View.GONE);
    final ImageView iv = mLayoutWelcomeAndFamily.findViewById(R.id.ImageView_AddWatch);

    mLayoutProgress.setVisibility(View.GONE);

    if (bShowWelcome) {
      mLayoutWelcomeInfos.setVisibility(View.VISIBLE);
      mAddDeviceButton.setVisibility(View.GONE);
      mLayoutFamilyInfos.setVisibility(View.GONE);
      if (iv != null) {
        iv.setVisibility(View.GONE);
      }
    } else if (bShowFamily) {
      mLayoutWelcomeInfos.setVisibility(View.GONE);
      mAddDeviceButton.setVisibility(View.VISIBLE);
      mLayoutFamilyInfos.setVisibility(View.VISIBLE);
      if (iv != null) {
        iv.setVisibility(View.VISIBLE);
      }
    }

    mCurrentView = view;
  }

  /**
   * Dismisses and forgets the popup, so a second call does nothing.
   */
  private void dismissCurrentPopupWindow() {
    if (mCurrentPopupWindow != null) {
      mCurrentPopupWindow.dismiss();
      mCurrentPopupWindow = null;
    }
  }

  /**
   * Lets the adapter register its own popup, so the next dismissCurrentPopupWindow call closes it.
   */
  @Override
  public void setCurrentPopupWindow(PopupWindow popupWindow) {
    mCurrentPopupWindow = popupWindow;
  }

  /**
   * Request code for the device profile screen; only results with this code are handled in
   * onActivityResult.
   */
  private static final int REQUEST_DEVICE_PROFILE = 666;

  @Override
  public void startDeviceProfileActivity(Device device) {
    dismissCurrentPopupWindow();
    final Intent intent = new Intent(this, DeviceProfileActivity.class);
    intent.putExtra("Device", device);
    startActivityForResult(intent, REQUEST_DEVICE_PROFILE);
  }

  /**
   * A profile screen that returns OK causes a forced device reload; other request codes go to the
   * superclass.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    if (requestCode == REQUEST_DEVICE_PROFILE) {
      if (resultCode == Activity.RESULT_OK) {
        mCompositeDisposable.add(
            deviceService.getDeviceListWithSettingsObservable(this, true)
                .subscribe(deviceWithSettings -> onGetDevices(new ArrayList<>(deviceWithSettings)), e -> {})
        );
      }
    } else {
      super.onActivityResult(requestCode, resultCode, intent);
    }
  }

  /**
   * The button and device are stored before any permission request, so onRequestPermissionsResult
   * can finish the add.
   */
  @Override
  public void tryAddContact(View contactButton, Device device) {
    dismissCurrentPopupWindow();
    mDeviceContactButton = contactButton;
    mDeviceContact = device;

    final boolean permissionsGranted = hasPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    if (!permissionsGranted) {
      requestPermissions(REQ_PERMISSIONS_CONTACTS,
          R.string.permission_request_contacts_title,
          getString(R.string.permission_request_contacts_message),
          new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS});
    } else {
      addContact(contactButton, device);
    }
  }

  /**
   * Looks up the contact on a new single-thread executor and posts the result to the main looper:
   * hidden when the contact exists, shown otherwise. A null button or device ends the call.
   */
  @Override
  public void checkContactButtonVisibility(View contactButton, Device device) {
    if (contactButton == null || device == null) {
      return;
    }
    ExecutorService executor = Executors.newSingleThreadExecutor();
    Handler handler = new Handler(Looper.getMainLooper());
    executor.execute(() -> {
      boolean result = ContactUtil.isContactExist(
          this,
          device.getFirstName(),
          device.getLastName(),
          device.getGsmNumber());

      handler.post(() -> {
        if (result) {
          contactButton.setVisibility(View.GONE);
        } else {
          contactButton.setVisibility(View.VISIBLE);
        }
      });
    });

  }

  /**
   * Opens turn-by-turn directions to the device's coordinates in the Google Maps app only. Any
   * exception, such as no matching app, shows a toast.
   */
  @Override
  public void startDirectionsApp(Device device) {
    dismissCurrentPopupWindow();
    try {
      Uri gmmIntentUri = Uri.parse("google.navigation:q=" + device.getLatitude() + "," + device.getLongitude());
      Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
      mapIntent.setPackage("com.google.android.apps.maps");
      startActivity(mapIntent);
    } catch (Exception e) {
      Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Opens the SMS composer addressed to the device's number.
   */
  @Override
  public void startMessageApp(Device device) {
    MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.MESSAGE, true);

    Intent intent = new Intent(Intent.ACTION_SENDTO);
    intent.setData(Uri.parse("smsto:" + device.getGsmNumber()));
    startActivity(intent);
  }

  /**
   * Does nothing when the permission is held. Otherwise it shows an explanation dialog first when
   * the platform asks for a rationale, then requests CALL_PHONE.
   */
  private void requestCallPermission() {
    boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    if (!hasPermission) {
      if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
        final RequestPermissionDialog dialog = RequestPermissionDialog.explain(
            getString(R.string.status_card_call_phone_message),
            new RequestPermissionDialog.Callback() {
              @Override
              public void onConfirmed() {
                MapActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQ_PERMISSIONS_CALL);
              }
            });
        dialog.show(getSupportFragmentManager(), "REQ_PERM_DIALOG");
      } else {
        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQ_PERMISSIONS_CALL);
      }
    }
  }

  /**
   * With permission and a device, it dials the device's number directly and forgets any pending
   * call. Otherwise it remembers the device and requests the permission; the call resumes in
   * onRequestPermissionsResult.
   */
  @Override
  public void makeDirectCallToDevice(Device device) {
    boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    if (hasPermission && device != null) {
      MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.CALL, true);

      Intent intent = new Intent(Intent.ACTION_CALL);
      intent.setData(Uri.parse("tel:" + device.getGsmNumber()));
      startActivity(intent);
      mDeviceToCall = null;
    } else {
      mDeviceToCall = device;
      requestCallPermission();
    }
  }

  private void onFactoryResetConfirmed(@Nullable Device device) {
    if (device != null) {
      mCompositeDisposable.add(
          deviceService.unregisterDevice(device.getId())
              .subscribe(response -> {
                Intent mIntent = new Intent(this, MapActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mIntent);
              }, e -> Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT)
                  .show())
      );
    } else {
      Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Times at or before theCurrentTime become an abbreviated relative span inside device_time_ago;
   * later times, which can come from a clock ahead of the snapshot, show device_time_now.
   */
  private CharSequence getRelativeTime(Date date) {
    long timeStamp = date.getTime();
    long now = theCurrentTime.getTime();
    if (timeStamp <= now) {
      String sDate = DateUtils.getRelativeTimeSpanString(timeStamp, now, 0, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
      return getString(R.string.device_time_ago, sDate);
    } else {
      return getString(R.string.device_time_now);
    }
  }

  /**
   * Runs a drawer action stored in preferences as a menu item id. The preference is reset to -1
   * before acting, so each stored command runs once. Unlike the drawer, it also handles the daily
   * planner item.
   */
  private void HandleDashboardCommand(Context context) {
    final int id = preferencesManager.getDashBoardCommand();
    preferencesManager.setDashBoardCommand(-1);
    switch (id) {
      case R.id.navigation_item_contacts:
        OpenContacts();
        break;
      case R.id.navigation_item_safe_zones:
        if (NetworkUtil.isAirPlaneMode(context)) {
          showAirPlaneModeDialog();
        } else {
          if (isConnected()) {
            startActivity(new Intent(context, SafeZoneActivity.class));
          } else {
            showNoConnectionDialog(null);
          }
        }
        break;
      case R.id.navigation_item_daily_planner:
        if (NetworkUtil.isAirPlaneMode(context)) {
          showAirPlaneModeDialog();
        } else {
          if (isConnected()) {
            startActivity(new Intent(context, DailyPlannerActivity.class));
          } else {
            showNoConnectionDialog(null);
          }
        }
        break;
      case R.id.navigation_item_settings:
        startActivity(new Intent(context, AppSettingsActivity.class));
        break;
      case R.id.navigation_item_support:
        if (NetworkUtil.isAirPlaneMode(context)) {
          showAirPlaneModeDialog();
        } else {
          if (isConnected()) {
            startActivity(new Intent(context, SupportActivity.class));
          } else {
            showNoConnectionDialog(null);
          }
        }
        break;
      case R.id.navigation_item_logout:
        final LogoutConfirmationDialogFragment dialog =
            LogoutConfirmationDialogFragment.confirm();
        dialog.show(getSupportFragmentManager(), "LOGOUT_CONF_DLG");
        break;
      case R.id.navigation_item_devices:
        OpenFamilyView();
        break;
    }
  }

  private void OpenUrl(final String sUrl) {
    try {
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sUrl));
      if (intent.resolveActivity(getPackageManager()) != null) {
        startActivity(intent);
      } else {
        final String sText = getString(R.string.no_application_found_to_handle_url);
        final String sMsg = String.format(sText, sUrl);
        Toast.makeText(this, sMsg, Toast.LENGTH_LONG).show();
      }
    } catch (ActivityNotFoundException e) {
      Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Each show builds a new non-cancelable dialog; hiding cancels the last one and is a no-op when
   * none is shown.
   */
  private void ShowProgress(boolean bShow) {
    if (bShow) {
      final View view = getLayoutInflater().inflate(R.layout.dialog_loading_progress, null);
      final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
      dialogBuilder.setView(view);
      dialogBuilder.setCancelable(false);

      mProgressDialog = dialogBuilder.create();
      mProgressDialog.show();
    } else {
      if (mProgressDialog != null) {
        mProgressDialog.cancel();
        mProgressDialog = null;
      }
    }
  }

  /**
   * The badge icon is used whenever the stored counter is above zero.
   */
  private void updateNotificationsCounter() {
    if (mMenu != null) {
      MenuItem item = mMenu.findItem(R.id.action_message_center);
      if (item != null) {
        final boolean newNotifications =
            preferencesManager.getLastNotificationsCounter() > 0;
        item.setIcon(newNotifications ? R.drawable.ic_toolbar_notifications_badged : R.drawable.ic_toolbar_notifications);
      }
    }
  }

  /**
   * Asks the server at most once per 60 seconds, measured from the stored last-check time. Either
   * way the icon is drawn from the stored counter, and the reply's count is not used here.
   * Example: a check 45 seconds ago only redraws the icon.
   */
  private void CheckNotificationsCounter() {
    // We check the CheckNotificationsCounter in 1 minute time laps
    final long currentTime = System.currentTimeMillis();
    if ((currentTime - preferencesManager.getLastTimeNotificationsChecking()) > (60 * 1000)) {
      Timber.i("Check notifications count");
      mCompositeDisposable.add(
          messageCenterService.getNewEventsCount()
              .subscribe(newEventCount -> updateNotificationsCounter(), e -> updateNotificationsCounter())
      );
    } else {
      Timber.i("Notifications checking time laps too short. Ignored.");
      updateNotificationsCounter();
    }
  }

  /**
   * Null-tolerant lookup in any collection; returns null when the collection is null or has no
   * such id.
   */
  @Nullable
  private Device findDevice(Collection<Device> devices, int deviceId) {
    if (devices != null) {
      for (Device item : devices) {
        if (item.getId().equals(deviceId)) {
          return item;
        }
      }
    }
    return null;
  }

  /**
   * Marks the device as refreshing in the adapter before asking MapService to refresh it, so its
   * locate animation starts at once.
   */
  private void startRefreshForDevice(Device device) {
    Timber.i("Starts Manual refresh for device #" + device.getId() + " (AppRate)");
    mDeviceListAdapter.deviceRefreshing(device);
    MapService.startRefresh(this, device.getId());
  }

  private void startRefreshForList(Collection<Device> devices) {
    for (Device device : devices) {
      Timber.i("Starts Manual refresh for device #" + device.getId() + " (AppRate)");
      mDeviceListAdapter.deviceRefreshing(device);
      MapService.startRefresh(this, device.getId());
    }
  }

  /**
   * A shut-down device only gets the offline dialog. Otherwise the find-watch dialog shows at
   * once, and event type 2 is sent to the device. A successful response counts a play-sound rating
   * event; failures are only logged.
   */
  @Override
  public void playSound(final Device device) {
    if (device.isShutdown()) {
      DeviceOffLineDialog.alert(this).show();
    } else {
      showDialogFindWatch(this, device);
      mCompositeDisposable.add(
          deviceService.sendEventToWatch(device.getId(), 2)
              .subscribe(response -> {
                if (response.isSuccessful()) {
                  Timber.i("EventToWatch result: true, "
                      + "Message: " + response.getMessage() + ", "
                      + "Status=" + response.getStatus());
                  AppRate.getInstance(this).increaseAppRatingEvent(this, AppRate.AppRateEvent.PLAY_SOUND);
                } else {
                  Timber.i("EventToWatch result: false, "
                      + "Message: " + response.getMessage() + ", "
                      + "Status=" + response.getStatus());
                }
              }, e -> Timber.i("EventToWatch failed:" + FilipErrorList.newInstance(e)
                  .toString()))
      );
    }
  }

  /**
   * Flips silent mode on the cached settings object itself, then sends it. On success the cache
   * and card are updated and the list rows rebuilt; on failure a toast is shown.
   */
  private void toggleSilentMode(final Device device) {
    final DeviceSettingsV2 deviceSettings = getDeviceSettings(device.getId());
    if (deviceSettings != null) {
      deviceSettings.setSilentModeEnabled(!deviceSettings.isSilentModeEnabled());
      mCompositeDisposable.add(
          settingsService.updateDeviceSettings(device.id, deviceSettings)
              .subscribe(response -> {
                onSettingsUpdated(device, deviceSettings);
                updateDevicesTab();
              }, e -> Toast.makeText(this, R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show())
      );
    }
  }

  /**
   * Turning tracking on asks for confirmation first; turning it off sends the request at once.
   */
  @Override
  public void toggleActiveTracking(final Device device) {
    final DeviceSettingsV2 deviceSettings = getDeviceSettings(device.getId());
    if (deviceSettings == null) {
      Toast.makeText(this, R.string.toast_error_when_updating_settings, Toast.LENGTH_SHORT).show();
      return;
    }

    if (!deviceSettings.isActiveTrackingEnabled()) {
      showActivateLiveTrackingDialog(device, deviceSettings);
    } else {
      toggleActiveTrackingRequest(device, deviceSettings);
    }
  }

  /**
   * Ignored while the device is already refreshing. Otherwise it closes any wait dialog, starts
   * the refresh, starts the timeout in LocationAlertsManager, and pushes the service's list to the
   * adapter.
   */
  @Override
  public void refreshDeviceLocation(Device device) {

    boolean isRefreshing = mDeviceListAdapter.isDeviceRefreshing(device.id);

    if (isRefreshing) {
      return;
    }
    // Cancel the old alert dialog wait dialog
    dismissUpdateLocationDialog();

    //start refresh for device
    startRefreshForDevice(device);

    //start refresh timer for device
    mTimeoutManager.startLocationRequest(device.id);

    //update devices state
    mDeviceListAdapter.updateData(deviceService.getDeviceListWithSettings());
  }

  @Override
  public void showFinishingSetup(Device device) {
    showFinishingSetupDialog(this, device);
  }

  /**
   * The confirm button sends the request and closes the dialog; the negative and close buttons
   * only close it.
   */
  private void showActivateLiveTrackingDialog(final Device device, final DeviceSettingsV2 deviceSettings) {
    final View view = LayoutInflater.from(this).inflate(R.layout.dialog_activate_live_tracking, null);

    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    builder.setCancelable(false);

    final AlertDialog dialog = builder.create();
    final Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();

    final View buttonNegative = dialog.findViewById(R.id.dialog_negative);
    buttonNegative.setOnClickListener(v -> dialog.dismiss());

    final View buttonClose = dialog.findViewById(R.id.Button_Close);
    buttonClose.setOnClickListener(v -> dialog.dismiss());

    final View buttonPositive = dialog.findViewById(R.id.dialog_positive);
    buttonPositive.setOnClickListener(v -> {
      toggleActiveTrackingRequest(device, deviceSettings);
      dialog.dismiss();
    });
  }

  /**
   * Asks for the opposite of the current tracking state. The returned settings update the cache,
   * card and list rows; enabling also shows the map with the device selected, while disabling
   * shows a toast.
   */
  private void toggleActiveTrackingRequest(final Device device, final DeviceSettingsV2 deviceSettings) {
    mCompositeDisposable.add(
            settingsService.toggleActiveTracking(
                            device.id, deviceSettings,
                            !deviceSettings.isActiveTrackingEnabled(),
                            device.getType())
                    .subscribe(updatedDeviceSettings -> {
                      onSettingsUpdated(device, updatedDeviceSettings);
                      updateDevicesTab();
                      if (updatedDeviceSettings.isActiveTrackingEnabled()) {
                        ShowCurrentView(ViewType.MapView);
                        deviceSelected(device);
                      } else {
                        Toast.makeText(this, R.string.device_profile_active_tracking_disabled, Toast.LENGTH_SHORT).show();
                      }
                    }, e -> {
                      Toast.makeText(this, R.string.toast_error_when_updating_settings,
                              Toast.LENGTH_SHORT).show();
                    })
    );
  }

  /**
   * Builds announcement pages: two pages for code 2 if unread, and a watch-3 page placed first for
   * code 3 when any device is a watch 3 and it is unread. Closing passes only the last code set to
   * setAnnouncementRead. Example: both unread gives three pages, and closing marks only code 3
   * read.
   */
  private void displayNewAnnouncement(final List<DeviceWithV2Settings> deviceList) {
    boolean watchFound = false;
    for (DeviceWithV2Settings deviceWithSettings : deviceList) {
      if (deviceWithSettings.getDevice().isGabbWatch3()) {
        watchFound = true;
        break;
      }
    }

    int announcement = 0;
    final ArrayList<OnAnnouncementFragment> announcements = new ArrayList<>();
    if (preferencesManager.showAnnouncement(2)) {
      announcement = 2;
      announcements.add(OnAnnouncementFragment.newInstance(R.layout.announcement_page_gabb_music));
      announcements.add(OnAnnouncementFragment.newInstance(R.layout.announcement_page_parent_app));
    }

    if (watchFound && preferencesManager.showAnnouncement(3)) {
      announcement = 3;
      announcements.add(0, OnAnnouncementFragment.newInstance(R.layout.announcement_page_watch_3_updates));
    }

    if (!announcements.isEmpty()) {
      final View view = LayoutInflater.from(this).inflate(R.layout.dialog_new_announcement, null);

      final AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setView(view);
      builder.setCancelable(false);

      final AlertDialog dialog = builder.create();
      final Window window = dialog.getWindow();
      window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      dialog.show();

      final int code = announcement;
      final View buttonClose = dialog.findViewById(R.id.Button_Close);
      buttonClose.setOnClickListener(v -> {
        preferencesManager.setAnnouncementRead(code);
        dialog.dismiss();
      });

      final ViewPager2 pager = dialog.findViewById(R.id.pager);
      final AnnouncementAdapter adapter = new AnnouncementAdapter(this, pager, announcements);
      pager.setAdapter(adapter);

      final LinearLayout progressDotsLayout = dialog.findViewById(R.id.ProgressDots);
      progressDotsLayout.removeAllViews();

      // Progress dots appear only for more than one page, and the dot at the current scroll
      // position is tinted blue.
      if (announcements.size() > 1) {
        for (int i = 0; i < adapter.getCount(); i++) {
          progressDotsLayout.addView(LayoutInflater.from(this).inflate(R.layout.item_progress_dot,
              progressDotsLayout, false));
        }
      }

      pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
          super.onPageScrolled(position, positionOffset, positionOffsetPixels);

          for (int i = 0; i < progressDotsLayout.getChildCount(); i++) {
            if (i == position) {
              ((ImageView) progressDotsLayout.getChildAt(i)).setImageTintList(AppCompatResources.getColorStateList(pager.getContext(), R.color.blue));
            } else {
              ((ImageView) progressDotsLayout.getChildAt(i)).setImageTintList(AppCompatResources.getColorStateList(pager.getContext(), R.color.grey_light));
            }
          }
        }
      });
    }
  }

  /**
   * The adapter asks for every row to be rebuilt, which restarts each row's locate animation from
   * the current state.
   */
  @Override
  public void animationUpdateAll() {
    updateDevicesTab();
  }

  /**
   * Finds the row whose tag has the device's id and starts or stops its locate animation from the
   * adapter's refreshing state; no other part of the row is rebuilt.
   */
  @Override
  public void animationUpdate(Device device, boolean isRefreshing) {
    if (device != null) {
      final LinearLayout layout = mLayoutFamilyInfos.findViewById(R.id.device_container);
      if (layout != null) {
        final int count = layout.getChildCount();
        for (int i = 0; i < count; ++i) {
          final View view = layout.getChildAt(i);
          if (view != null) {
            final Device deviceToUpdate = (Device) view.getTag();
            if (deviceToUpdate != null && deviceToUpdate.getId().compareTo(device.getId()) == 0) {
              final boolean isDeviceRefreshing = mDeviceListAdapter.isDeviceRefreshing(deviceToUpdate.id);
              final LottieAnimationView locateAnimationView =
                      view.findViewById(device.isGabbWikoDevice() ? R.id.device_action_lite_locate : R.id.device_action_locate);
              if (locateAnimationView != null) {
                if (isDeviceRefreshing) {
                  locateAnimationView.playAnimation();
                } else {
                  locateAnimationView.cancelAnimation();
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * A positive id ends that device's timeout. Taken together, the two tests below pass only when
   * some device is refreshing and deviceId is -1, the value the refresh broadcast sends; then the
   * wait dialog closes and a manual-locate rating event is counted.
   */
  public void deviceRefreshCompleted(int deviceId) {
    Timber.tag("LocationsManager").i("deviceRefreshCompleted( %d )", deviceId);
    if (deviceId > 0) {
      mTimeoutManager.endLocationRequest(deviceId);
    }
    if (mDeviceListAdapter.areDevicesRefreshing() &&
        (!mDeviceListAdapter.areDevicesRefreshing() ||
            deviceId == -1)) {
      dismissUpdateLocationDialog();
      Timber.tag("LocationsManager").i("Manual refresh time out removed (AppRate)");
      AppRate.getInstance(this).increaseAppRatingEvent(this, AppRate.AppRateEvent.MANUEL_LOCATE);
    }
  }

  /**
   * The field is cleared even when the dialog was not showing, so later calls see no dialog.
   */
  private void dismissUpdateLocationDialog() {
    if (mAlertDialogUpdateLocation != null && mAlertDialogUpdateLocation.isShowing()) {
      mAlertDialogUpdateLocation.dismiss();
    }
    mAlertDialogUpdateLocation = null;
  }

  /**
   * Does nothing without cached settings. Otherwise it loads all alarms, keeps the school-mode
   * alarms that include this device, and passes them with the settings to DeviceVolumeControl;
   * after an update the settings are fetched again and applied.
   */
  private void resetVolumeControl(Device device) {
    final DeviceSettingsV2 settings = getDeviceSettings(device.getId());
    if (settings != null) {
      ShowProgress(true);
      mCompositeDisposable.add(alarmService.getAlarms()
          .subscribe(alarmList -> {
            final List<Alarm> alarms = new ArrayList<>();
            ShowProgress(false);
            if (alarmList.response.isSuccessful()) {
              for (Alarm alarm : alarmList.alarmList.getAlarms()) {
                if (alarm.isSchoolMode()) {
                  for (Device item : alarm.getDevices()) {
                    if (item.id.equals(device.id)) {
                      alarms.add(alarm);
                      break;
                    }
                  }
                }
              }

              new DeviceVolumeControl(this, device, alarms, settings, new DeviceVolumeControl.Callbacks() {
                @Override
                public void onUpdated() {
                  mCompositeDisposable.add(
                      settingsService.getDeviceSettings(device.id)
                          .subscribe(deviceSettings -> onSettingsUpdated(device, deviceSettings), e -> {})
                  );
                }
              }).resetVolumeControl();
            }
          }, e -> {
            ShowProgress(false);
            final String sError = BaseFragment.getThrowableError(e, "Error when reading alarms");
            Toast.makeText(this, sError, Toast.LENGTH_SHORT).show();
            Timber.e(sError);
          }));
    }
  }

  /**
   * Shown after a watch-3 device is added outside the new flow; the continue button only closes
   * it.
   */
  private void showSoftwareUpdate(Context context) {
    final View view = LayoutInflater.from(this).inflate(R.layout.fragment_software_update_info, null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    builder.setCancelable(false);

    final AlertDialog dialog = builder.create();
    final Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.show();

    final View buttonContinue = dialog.findViewById(R.id.ButtonContinue);

    buttonContinue.setOnClickListener(v -> {
      dialog.dismiss();
    });
  }

  /**
   * Opens GabbGoActivity with the device id under the DeviceId extra.
   */
  private void gabbGo(Device device) {
    final Intent intent = new Intent(this, GabbGoActivity.class);
    intent.putExtra("DeviceId", device.id);
    startActivity(intent);
  }

  /**
   * The {0} placeholder in the message string is replaced with the device's first name.
   */
  private void showDialogFindWatch(Activity context, final Device device) {
    final LayoutInflater layoutInflater = context.getLayoutInflater();
    final View customTitleDialog = layoutInflater.inflate(R.layout.dialog_find_watch, null);

    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.find_watch_confirmation_title)
        .setCancelable(false)
        .setView(customTitleDialog)
        .setPositiveButton(R.string.dialog_ok, (dialog, which) -> dialog.dismiss());

    final AlertDialog dialog = builder.create();
    dialog.show();

    final TextView tvInfo = dialog.findViewById(R.id.Textview_info);
    if (tvInfo != null) {
      tvInfo.setText(getString(R.string.find_watch_confirmation_message).replace("{0}", device.getFirstName()));
    }
  }

  /**
   * Shows the device's cached picture and name and rotates the info text every 60 seconds. The
   * close button removes the queued messages, whose what value is 0, before dismissing.
   */
  private void showFinishingSetupDialog(final Context context, final Device device) {
    final View view = LayoutInflater.from(this).inflate(R.layout.dialog_finishing_setup, null);
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setView(view);
    builder.setCancelable(false);

    final AlertDialog dialog = builder.create();
    final Window window = dialog.getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    dialog.show();

    final View buttonClose = dialog.findViewById(R.id.Button_Close);
    buttonClose.setOnClickListener(v -> {
      myHandler.removeMessages(0);
      dialog.dismiss();
    });

    final ImageView userPhoto2 = dialog.findViewById(com.gabbwireless.mygabb.R.id.device_photo);
    if (userPhoto2 != null) {
      final Bitmap devicePicture = imageService.getCachedDevicePicture(device.getId());
      RoundedBitmapDrawable photoDrawable = RoundedBitmapDrawableFactory.create(context.getResources(),
          devicePicture);
      photoDrawable.setCircular(true);
      userPhoto2.setImageDrawable(photoDrawable);
    }

    final TextView tvName = dialog.findViewById(com.gabbwireless.mygabb.R.id.device_name);
    if (tvName != null) {
      tvName.setText(device.getFirstName());
    }

    // The counter starts at 1, so the first message after a minute shows info 2, then info 3, then
    // info 1, and the cycle repeats. Each message queues the next one 60 seconds later.
    final int[] index = {1};
    myHandler = new Handler(context.getMainLooper()) {
      @Override
      public void handleMessage(Message msg) {
        // Update the view
        final TextView tv = dialog.findViewById(R.id.dialog_infos);
        if (tv != null) {
          int stringId = R.string.dialog_finishing_setup_info_1;
          switch (index[0]) {
            case 1:
              stringId = R.string.dialog_finishing_setup_info_2;
              break;
            case 2:
              stringId = R.string.dialog_finishing_setup_info_3;
              break;
            default:
            case 0:
              stringId = R.string.dialog_finishing_setup_info_1;
              break;
          }
          tv.setText(stringId);
        }
        index[0]++;
        if (index[0] > 2) {
          index[0] = 0;
        }

        myHandler.sendMessageDelayed(new Message(), 60000);
      }
    };
    myHandler.sendMessageDelayed(new Message(), 60000);
  }
}
