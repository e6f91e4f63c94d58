/*
 * Builds the screen for creating or editing a safe zone: a circular area on a map with a name, an
 * active switch, a radius slider and a checkbox row for each tracked device. The zone model held
 * in mSafeZone is the shared state; map long-clicks, address search, device positions and the
 * phone's own location all funnel into updateSafeZoneLocation, which moves the zone, redraws it
 * and reverse-geocodes its address. The map arrives asynchronously in onMapReady, so drawing is
 * skipped until mMapPresenter exists. Saving validates the form, copies the form values onto the
 * zone and calls the create or update service, reporting every outcome to the host activity
 * through Callback.
 */
package com.ralsato.ui.safezone;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.makeramen.RoundedImageView;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.LatLng;
import com.ralsato.framework.safezonev2.SafeZoneServiceV2;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.map.MapPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;

import rx.Subscription;

import timber.log.Timber;

public class AddSafeZoneFragment extends BaseFragment implements OnMapReadyCallback, LocationListener, MapPresenter.MapPresenterCallback {

    /**
     * Width of the slider's span; radii run from 150 m at progress 0 to 600 m at progress 100.
     */
    private static final double RADIUS_RANGE_METERS = 450;
    /**
     * Midpoint of the span: 150 + 0.5 × 450 = 375 m, which maps back to slider progress 50.
     */
    private static final double DEFAULT_RADIUS_METERS = 150 + (0.5 * RADIUS_RANGE_METERS);
    /**
     * Feet per meter, used for the imperial radius label.
     */
    private static final double FEET_VALUE = 3.28084;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the location permission
     * answer.
     */
    private static final int REQ_PERMISSIONS = 7200;
    /**
     * Both location permissions must be held before a new zone is placed at the phone's current
     * position.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
     /**
      * Read by getRadiusFormatString for the unit setting; it comes from the same
      * getAppPrefsManager call as preferencesManager.
      */
     private AppPreferencesManager appPreferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private static final long SCHEDULE_MS =  30 * 1000;
    /**
     * The zone being edited; every setter on this screen writes here and the save path sends it to
     * the service.
     */
    private SafeZoneV2 mSafeZone;
    /**
     * Devices from getDeviceListObservable, replaced wholesale on each emission; save and
     * validation look up checkboxes only for these devices.
     */
    private List<Device> availableDeviceList = new ArrayList<>();
    /**
     * Primary devices that have been given a checkbox row, appended as they arrive.
     */
    private ArrayList<Device> mDevices = new ArrayList<>();
    private Callback mCallback;
    private SafeZoneServiceV2 safeZoneServiceV2 = RalsaToApplication.getServiceComponent().getSafeZoneServiceV2();
    private Subscription mGetDevicesSubscription;
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private MapPresenter mMapPresenter;
    private LocationManager mLocationManager;

    /**
     * Other zones of the user, used only to reject a duplicate name when editing an existing zone.
     */
    private ArrayList<SafeZoneV2> mSafeZones;

    @BindView(R.id.safe_zone_save_btn)
    Button mSaveButton;

    @BindView(R.id.safe_zone_cancel_btn)
    TextView mDeleteButton;

    @BindView(R.id.safe_zone_container)
    LinearLayout linearLayoutSafeZone;
    @BindView(R.id.safe_zone_radius)
    SeekBar seekBarRadius;

    @BindView(R.id.safe_zone_active)
    SwitchMaterial switchActive;

    @BindView(R.id.mapview)
    MapView mapView;

    @BindView(R.id.safe_zone_name)
    FormEditText txtViewName;

    @BindView(R.id.rl_progress)
    View viewProgressIndicator;

    @BindView(R.id.auto_complete_textview)
    MaterialAutoCompleteTextView autoCompleteAddress;

    /**
     * Held so closeDialog can dismiss it from any of its three buttons; null while no dialog is
     * showing.
     */
    private AlertDialog dialogDeleteSafeZone;
    /**
     * Set while a save request is in flight so a recreated view keeps the save button disabled.
     */
    private boolean isSaving;

    private int retryNumber = 0;

    /**
     * Bound to the thread that creates the fragment; used to delay showing the keyboard.
     */
    private Handler mHandler = new Handler();

    /**
     * Both arguments are stored as Serializable extras and read back under the same keys in
     * onCreate.
     */
    public static AddSafeZoneFragment newInstance(SafeZoneV2 safeZone, ArrayList<SafeZoneV2> safeZones) {
        Bundle args = new Bundle();
        args.putSerializable("safeZone", safeZone);
        args.putSerializable("safeZones", safeZones);
        AddSafeZoneFragment fragment = new AddSafeZoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must implement Callback; otherwise creation fails immediately with a
        // ClassCastException.
        if (!(getActivity() instanceof Callback)) {
            throw new ClassCastException(getActivity().toString()
                    + " must implement OnFragmentInteractionListener");
        }

        mCallback = (Callback) getActivity();
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            SafeZoneV2 zone = (SafeZoneV2) getArguments().getSerializable("safeZone");
            // A null or new zone is replaced by an empty SafeZoneV2, so the screen behaves as
            // "create"; any other zone is wrapped through the SafeZoneV2(zone) constructor and
            // edited.
            if (zone != null && !zone.isNew()) {
                mSafeZone = new SafeZoneV2(zone);
            } else {
                mSafeZone = new SafeZoneV2();
            }

            // Stays null when no list was passed; valid() iterates it only for existing zones.
            mSafeZones = (ArrayList<SafeZoneV2>) getArguments().getSerializable("safeZones");
        }

        mDevices.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_safe_zone, container, false);
        ButterKnife.bind(this, rootView);
        // isSaving survives view recreation, so a save in progress keeps the button disabled after
        // the view is rebuilt.
        mSaveButton.setEnabled(!isSaving);  // disable save while currently saving
        mSaveButton.setVisibility(View.VISIBLE);
        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The progress indicator is hidden up front; location lookups call hideLoading again when
        // they finish.
        hideLoading();

        // MapView needs its lifecycle forwarded by hand; onResume, onPause, onDestroy and
        // onLowMemory below do the rest.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // Fills availableDeviceList, which save and validation use; the rows themselves come from
        // initializeDevices.
        compositeDisposable.add(deviceService.getDeviceListObservable(false).subscribe(this::onGetDevices, Timber::e));

        initializeDevices();

        // Dragging the slider recomputes the radius, clears the map and redraws the zone only once
        // it has both coordinates.
        seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                getRadiusInFeetsFromProgress(progress);
                mSafeZone.setRadius(getRadius());
                if (mMapPresenter != null) {
                    mMapPresenter.clear();
                    if (mSafeZone.getLatitude() != null && mSafeZone.getLongitude() != null) {
                        mMapPresenter.addSafeZone(mSafeZone);
                        mMapPresenter.zoomToSafeZone(mSafeZone);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Suggestions come from the Geocoder inside PlacesAutoCompleteAdapter; picking one or
        // pressing search runs performSearch.
        autoCompleteAddress.setAdapter(new PlacesAutoCompleteAdapter(getActivity(), R.layout.search_list_item));
        autoCompleteAddress.setOnItemClickListener(mAutoCompleteItemClickListener);
        autoCompleteAddress.setOnEditorActionListener(mAutoCompleteEditorActionListener);
        autoCompleteAddress.setOnClickListener(mAutoCompleteClickListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSIONS: {
                // Only a full grant places the new zone at the current position; a refusal leaves
                // the location unset until the user picks one.
                if (isAllPermissionsGranted(R.string.permissions_locations_are_disabled, R.string.permission_request_location_message, permissions, grantResults)) {
                    setDefaultLocation();
                }
                break;
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The presenter exists only from here on, so earlier location updates change the model
        // without drawing.
        mMapPresenter = new SafeZoneMapPresenter(getActivity(), googleMap, imageService, null, this);
        // A new zone gets the default radius and possibly the phone's position; an existing zone
        // fills the form and is drawn and zoomed to at once.
        if (mSafeZone.isNew()) {
            setUpForNewSafeZone();
        } else {
            setUpForExistingSafeZone();
            mMapPresenter.addSafeZone(mSafeZone);
            mMapPresenter.zoomToSafeZone(mSafeZone);
            mDeleteButton.setVisibility(View.VISIBLE);
        }

        if (preferencesManager.isSatelliteEnabled()) mMapPresenter.turnOnSatellite();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the callback stops late network results from reaching a detached activity;
        // every result handler checks it for null.
        mCallback = null;
        if (mLocationManager != null) {
            stopLocationUpdates();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if(mGetDevicesSubscription != null && !mGetDevicesSubscription.isUnsubscribed()) {
            mGetDevicesSubscription.unsubscribe();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void shortClick(LatLng latLng) {
        // no-op
    }

    @Override
    public void longClick(LatLng latLng) {
        // A long press moves the zone to the pressed point; the map is cleared first so the old
        // circle does not remain.
        mMapPresenter.clear();
        updateSafeZoneLocation(latLng.getLat(), latLng.getLng());
    }

    @Override
    public void deviceSelected(Device device) {
        // no-op
    }

    @Override
    public void locateDevice(Device device) {
        // no-op
    }

    /**
     * Acts as a one-shot fix: the first reported position places the zone, then updates are
     * removed.
     */
    @Override
    public void onLocationChanged(Location location) {
        updateSafeZoneLocation(location.getLatitude(), location.getLongitude());
        stopLocationUpdates();
        hideLoading();
    }

    @Override
    public void onProviderEnabled(String s) {

    }

    /**
     * Losing the provider ends the wait for a fix and hides the progress indicator without placing
     * the zone.
     */
    @Override
    public void onProviderDisabled(String s) {
        stopLocationUpdates();
        hideLoading();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @OnClick(R.id.safe_zone_cancel_btn)
    public void showDeleteSafeZoneDialog() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.dialog_delete_item, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setView(dialogView);
        // Not cancelable, so the dialog closes only through its positive, negative or close
        // buttons, each of which calls closeDialog.
        alertDialogBuilder.setCancelable(false);

        dialogDeleteSafeZone = alertDialogBuilder.create();
        dialogDeleteSafeZone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDeleteSafeZone.show();

        ((TextView) dialogDeleteSafeZone.findViewById(R.id.dialog_delete_title)).setText(getString(R.string.safe_zone_delete_dialog_title, mSafeZone.getName()));
        ((TextView) dialogDeleteSafeZone.findViewById(R.id.dialog_delete_message)).setText(R.string.safe_zone_delete_dialog_message);

        // The dialog closes before the request starts; success and failure are reported through
        // the callback, and a response that is not successful counts as a failure just like an
        // error.
        dialogDeleteSafeZone.findViewById(R.id.dialog_delete_positive).setOnClickListener((View v) -> {
            closeDialog();
            Timber.i("Delete zone zone : %s", mSafeZone.getId());
            compositeDisposable.add(safeZoneServiceV2.delete(mSafeZone.getId())
                    .subscribe(response -> {
                        if(response.isSuccessful()) {
                            if(mCallback != null) mCallback.onDeleteSuccess(mSafeZone);
                        } else {
                            if(mCallback != null) mCallback.onDeleteFailure(mSafeZone);
                        }
                    }, request -> {
                        if(mCallback != null) mCallback.onDeleteFailure(mSafeZone);
                    }));
        });

        dialogDeleteSafeZone.findViewById(R.id.dialog_delete_negative).setOnClickListener((View v) -> {
            closeDialog();
        });

        dialogDeleteSafeZone.findViewById(R.id.Button_Close).setOnClickListener((View v) -> {
            closeDialog();
        });
    }

    /**
     * Clearing the field after dismissing keeps a second call from dismissing the same dialog
     * twice.
     */
    private void closeDialog() {
        if (dialogDeleteSafeZone != null) {
            dialogDeleteSafeZone.dismiss();
            dialogDeleteSafeZone = null;
        }
    }

    @Override
    protected void onPermissionsGranted() {
        setDefaultLocation();
    }

//////////////////////////////////
// Loading user's tracking devices
//////////////////////////////////

    private void onGetDevices(ArrayList<Device> devices) {
        // A new list is built on each emission, so a null emission empties the list instead of
        // keeping stale devices.
        availableDeviceList = new ArrayList<>();
        if (devices != null) {
            availableDeviceList.addAll(devices);
        }

        Timber.i("Safe zones devices count: %s", availableDeviceList.size());
        retryNumber = 0;
    }

    private void stopLocationUpdates() {
        if (mLocationManager != null) {
            // Setting the field to null afterwards marks that no updates are registered, so
            // repeated calls are harmless.
            mLocationManager.removeUpdates(this);
            mLocationManager = null;
        }
    }

    private void initializeDevices() {
        // Loaded on the io scheduler and delivered on the main thread because the subscriber adds
        // views.
        compositeDisposable.add(deviceService.getPrimaryDeviceListObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devices -> {
                    for (Device d : devices) {
                        mDevices.add(d);
                        linearLayoutSafeZone.addView(newDeviceView(d));
                        // A zone with no coordinates is moved to the first device that has a
                        // non-zero position; once updateSafeZoneLocation sets latitude and
                        // longitude, later devices skip this branch.
                        if ((mSafeZone.getLatitude() == null) && (mSafeZone.getLongitude() == null)) {
                            if (d.getLatitude() != 0 && d.getLongitude() != 0) {
                                updateSafeZoneLocation(d.getLatitude(), d.getLongitude());
                            }
                        }
                    }
                }, error -> {
                    Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

/////////////////////////////////// 
// Set up UI for new safe zone //
///////////////////////////////

    private void setUpForNewSafeZone() {
        mDeleteButton.setVisibility(View.GONE);
        // The radius is set before the slider so getPercentageFromRadiusInMeters reads 375 m and
        // yields progress 50.
        mSafeZone.setRadius(DEFAULT_RADIUS_METERS);
        seekBarRadius.setProgress(getPercentageFromRadiusInMeters());

        if (hasPermissions(REQUIRED_PERMISSIONS)) {
            setDefaultLocation();
        }
    }

    private void setDefaultLocation() {
        // A cached fix is used when one exists; otherwise GPS updates are requested and
        // onLocationChanged finishes the job.
        Location location = getCurrentLocation();
        if (location != null) {
            updateSafeZoneLocation(location.getLatitude(), location.getLongitude());
            hideLoading();
        } else {
            mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (mLocationManager != null) {
                try {
                    // Zero minimum time and distance ask for the first fix as soon as possible;
                    // the listener is this fragment.
                    mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                } catch (SecurityException ex) {
                    Timber.e(ex);
                }
            }
        }
    }

    @OnClick(R.id.safe_zone_save_btn)
    public void handleSave() {
        // Disabled at once so a double tap cannot send two requests; every path that does not
        // start a request re-enables it.
        mSaveButton.setEnabled(false); //disables the button upon click
        ArrayList<SafeZoneV2.SafeZoneSettings> selectedDevices = new ArrayList<>();

        // Every available device with a checkbox row is included, unchecked ones with enable
        // false, so the server receives the full on/off state.
        for (Device device : availableDeviceList) {
            AppCompatCheckBox checkBox = linearLayoutSafeZone.findViewWithTag(device.getId());
            if (checkBox != null) {
                SafeZoneV2.SafeZoneSettings deviceZoneSetting = new SafeZoneV2.SafeZoneSettings(device.id);
                deviceZoneSetting.setEnable(checkBox.isChecked());
                selectedDevices.add(deviceZoneSetting);
            }
        }
        if (valid(availableDeviceList)) {
            Timber.i("Save zone zone");
            isSaving = true;
            // A false result means no request was sent (no connection), so the button and flag are
            // restored here; failures after sending go through saveFailed.
            if (!saveOrUpdateSafeZone(selectedDevices)) {
                isSaving = false;
                mSaveButton.setEnabled(true); //re-enable if failure
            }
        } else {
            mSaveButton.setEnabled(true); //re-enable if validation fails
        }
    }

    /////////////////////////////////// 
// Set up UI for existing fence //
///////////////////////////////

    private void setUpForExistingSafeZone() {
        // The inverse of getRadius, so a stored radius of 375 m puts the slider at 50.
        int percentage = getPercentageFromRadiusInMeters();

        seekBarRadius.setProgress(percentage);
        txtViewName.setText(mSafeZone.getName());
        switchActive.setChecked(mSafeZone.isEnabled());
        // Fills the search box with a readable address for the stored coordinates.
        updateAddressField(getActivity(), mSafeZone.getLatitudeToDouble(), mSafeZone.getLongitudeToDouble());
        hideLoading();
    }

////////////
// Utils //
//////////

    private final AdapterView.OnItemClickListener mAutoCompleteItemClickListener = (parent, view, position, id) -> {
        String address = (String) parent.getItemAtPosition(position);

        // The keyboard is hidden before the search because the geocoder call runs synchronously.
        hideKeyboard();
        performSearch(address);
    };

    private final TextView.OnEditorActionListener mAutoCompleteEditorActionListener = (v, actionId, event) -> {
        // Only the search IME action is consumed; other actions return false so the text view
        // handles them.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String address = v.getText().toString();
            hideKeyboard();
            performSearch(address);

            return true;
        }

        return false;
    };

    /**
     * The null check covers the delay in which the view may already be unbound.
     */
    private final Runnable showSoftKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (autoCompleteAddress != null) {
                showSoftKeyboard(autoCompleteAddress);
            }
        }
    };

    private final View.OnClickListener mAutoCompleteClickListener = (view) -> {
        // Each tap schedules the keyboard to appear one second later.
        mHandler.postDelayed(showSoftKeyboardRunnable, 1000);
    };

    private void performSearch(String query) {

        // onSearchStop is sent on both the found and not-found paths so the host can end its
        // search state.
        mCallback.onSearchStart();
        mMapPresenter.clear();

        Geocoder geocoder = new Geocoder(getContext());

        LatLng location = null;
        try {
            // Up to five matches are requested, but only the first one is used; any exception is
            // logged and treated as "not found".
            List<Address> adresses = geocoder.getFromLocationName(query, 5);

            if (adresses != null && !adresses.isEmpty()) {
                Address address = adresses.get(0);
                location = new LatLng(address.getLatitude(), address.getLongitude());
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        if (location == null) {
            mCallback.onSearchStop();
            return;
        }

        updateSafeZoneLocation(location.getLat(), location.getLng());
        hideKeyboard();
        hideLoading();
        mCallback.onSearchStop();
    }

    /**
     * Joins feature name, street and locality, skipping the street or locality when it equals the
     * feature name ignoring case. Example: "12", "Main St", "Springfield" gives "12 Main St,
     * Springfield"; a feature name of "Main St" gives "Main St, Springfield". The lookup is
     * synchronous on the caller's thread.
     */
    private void updateAddressField(Context context, double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && addresses.size() > 0) {
                String name = "";
                String streetNumber = addresses.get(0).getFeatureName();
                String streetName = addresses.get(0).getThoroughfare();
                String locality = addresses.get(0).getLocality();

                if (!TextUtils.isEmpty(streetNumber)) name = streetNumber;
                if (!TextUtils.isEmpty(streetName)) {
                    if (!TextUtils.isEmpty(streetNumber)) {
                        if (streetNumber.compareToIgnoreCase(streetName) != 0) name = name.concat(" ").concat(streetName);
                    } else name = name.concat(streetName);
                }

                if (!TextUtils.isEmpty(locality)) {
                    if (!TextUtils.isEmpty(streetNumber)) {
                        if (streetNumber.compareToIgnoreCase(locality) != 0) {
                            if (name.length() > 0) name = name.concat(", ").concat(locality);
                            else name = name.concat(locality);
                        }
                    } else {
                        if (name.length() > 0) name = name.concat(", ").concat(locality);
                        else name = name.concat(locality);
                    }
                }

                autoCompleteAddress.setText(name);
                // Setting the text would otherwise open the suggestion list for the filled-in
                // address.
                autoCompleteAddress.dismissDropDown();
            }
        } catch (IOException e) {
            String errorMessage = "Error when retrieving address from location: " + e.getMessage();
            Timber.e(errorMessage);
        }
    }

    /**
     * The radius is taken from the slider first so the drawn circle matches the form; coordinates
     * are stored as strings in the model.
     */
    private void updateSafeZoneLocation(double latitude, double longitude) {
        mSafeZone.setRadius(getRadius());
        mSafeZone.setLatitude(String.valueOf(latitude));
        mSafeZone.setLongitude(String.valueOf(longitude));
        // Before the map is ready only the model and the address field change.
        if (mMapPresenter != null) {
            mMapPresenter.addSafeZone(mSafeZone);
            mMapPresenter.zoomToSafeZone(mSafeZone);
        }
        updateAddressField(getActivity(), latitude, longitude);
    }

    private View newDeviceView(Device device) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.item_device_checkable, linearLayoutSafeZone, false);
        RoundedImageView photoView = (RoundedImageView) v.findViewById(R.id.item_device_photo);

        // A cached picture is shown at once; otherwise it is fetched asynchronously and set when
        // it arrives, both made circular.
        Bitmap bitmap = imageService.getCachedDevicePicture(device.id);
        if (bitmap != null) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            drawable.setCircular(true);
            photoView.setImageDrawable(drawable);
        } else {
            compositeDisposable.add(imageService.getDevicePicture(device.id).subscribe((Bitmap deviceBitmap) -> {
                        RoundedBitmapDrawable drawableCircular = RoundedBitmapDrawableFactory.create(getResources(), deviceBitmap);
                        drawableCircular.setCircular(true);
                        photoView.setImageDrawable(drawableCircular);
                    }
                    , e -> Timber.e("Error occurred loading image."))
            );
        }

        TextView nameView = (TextView) v.findViewById(R.id.item_device_name);
        nameView.setText(device.getFirstName());

        CheckBox deviceView = (CheckBox) v.findViewById(R.id.item_device_toggle);
        // Unchecked rows are dimmed: photo alpha 80 of 255 and name alpha 0.3.
        deviceView.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            if (isChecked) {
                photoView.setImageAlpha(255);
                nameView.setAlpha(1);
            } else {
                photoView.setImageAlpha(80);
                nameView.setAlpha(0.3f);
            }
        }));
        boolean checked = true;
        Integer deviceId = device.getId();
        // The device id is the tag that handleSave, valid and hasAssignedDevice use to find this
        // checkbox again.
        deviceView.setTag(deviceId);

        // With no stored device settings every device counts as checked; once settings exist, only
        // devices with an enabled entry do, and unlisted devices are unchecked.
        if (!CollectionUtils.isEmpty(mSafeZone.getDevices())) {
            checked = false;
            for (SafeZoneV2.SafeZoneSettings item : mSafeZone.getDevices()) {
                if (item.getDeviceId() == deviceId) {
                    checked = item.isEnable();
                }
            }
        }
        deviceView.setVisibility(View.VISIBLE);
        // The computed state is applied only to existing zones; a new zone keeps the checkbox
        // state from the layout.
        if (!mSafeZone.isNew()) {
            deviceView.setEnabled(true);
            deviceView.setChecked(checked);
        }

        // The dimming is applied once here because the listener only fires on later changes.
        if (deviceView.isChecked()) {
            photoView.setImageAlpha(255);
            nameView.setAlpha(1);
        } else {
            photoView.setImageAlpha(80);
            nameView.setAlpha(0.3f);
        }


        return v;
    }

    /**
     * True as soon as any available device's checkbox is found checked.
     */
    private boolean isDeviceSafezoneEnable() {
        for (Device device : availableDeviceList) {
            CheckBox checkBox = linearLayoutSafeZone.findViewWithTag(device.getId());
            if (checkBox != null && checkBox.isChecked()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks run in order: name, at least one checked device, a location, then name uniqueness.
     * The name and device failures return at once; a missing location only marks the form invalid,
     * so the uniqueness check still runs.
     */
    private boolean valid(List<Device> userDevices) {
        boolean valid = true;
        if (!txtViewName.testValidity()) {
            valid = false;
            txtViewName.setError(getString(R.string.safezone_must_have_name));
            txtViewName.requestFocus();
            return valid;
        }

        if (CollectionUtils.isEmpty(userDevices) || !hasAssignedDevice(userDevices)) {
            Toast.makeText(getActivity(), R.string.select_at_least_one_device, Toast.LENGTH_LONG).show();
            return false;
        }

        if (mSafeZone.getLatitude() == null) {
            valid = false;
            Toast.makeText(getActivity(), R.string.safe_zone_location_validation, Toast.LENGTH_SHORT).show();
        }

        // New zones skip the duplicate check; an existing zone skips its own entry by id and
        // rejects any other zone whose name matches ignoring case.
        if (!mSafeZone.isNew()) {
            for (SafeZoneV2 tmpSafeZone : mSafeZones) {
                if (tmpSafeZone.getId().compareTo(mSafeZone.getId()) == 0) {
                    continue;
                }

                if (tmpSafeZone.getName().equalsIgnoreCase(txtViewName.getText().toString())) {
                    Toast.makeText(getActivity(), R.string.safe_zone_name_validation, Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }

        return valid;
    }

    private boolean hasAssignedDevice(List<Device> deviceList) {
        boolean hasAssignedDevice = false;

        for (Device device : deviceList) {
            CheckBox checkBox = linearLayoutSafeZone.findViewWithTag(device.getId());
            if (checkBox != null && checkBox.isChecked()) {
                hasAssignedDevice = true;
                break;
            }
        }

        Timber.i("hasAssignedDevice()=%s", hasAssignedDevice);
        return hasAssignedDevice;
    }

    /**
     * The form values are written to the zone before the connection check, so the model holds the
     * edits even when nothing is sent.
     */
    private boolean saveOrUpdateSafeZone(List<SafeZoneV2.SafeZoneSettings> selectedDevices) {
        String name = txtViewName.getText().toString();
        boolean isSaved = false;

        mSafeZone.setName(name);
        mSafeZone.setRadius(getRadius());
        mSafeZone.setDevices(selectedDevices);
        mSafeZone.setEnabled(switchActive.isChecked());

        if (isConnected(getActivity())) {
            // A zone without an id has never been stored, so it is created; any other zone is
            // updated.
            if (mSafeZone.getId() == null) {
                newSafeZone(mSafeZone);
            } else {
                updateSafeZone(mSafeZone);
            }
            // True means a request was started, not that it succeeded.
            isSaved = true;
        } else {
            showNoConnectionDialog();
        }

        return isSaved;
    }

    private void newSafeZone(final SafeZoneV2 safeZone) {

        compositeDisposable.add(safeZoneServiceV2.create(safeZone)
                .subscribe((BaseResponse<SafeZoneV2> response) -> {
                    if (mCallback != null) {
                        // A null response counts as a failure; when the callback is already gone
                        // neither outcome is reported.
                        if(response != null) {
                            mCallback.onSaveComplete(safeZone);
                        } else {
                            saveFailed(mSafeZone);
                        }
                    }
                }, request -> {
                    saveFailed(mSafeZone);
                }));
    }

    private void saveFailed(SafeZoneV2 safeZone) {
        // Clearing the flag and refreshing the options menu let the user try again after a
        // failure.
        isSaving = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
        if (mCallback != null) {
            mCallback.onSaveFailure(safeZone);
        }
    }

    private void updateSafeZone(SafeZoneV2 zone) {
        // Only the update path announces the start of a save to the host.
        mCallback.onSaveStart(zone);
        compositeDisposable.add(safeZoneServiceV2.update(zone)
                .subscribe(response -> {
                    if (mCallback != null) {
                        if(response != null) {
                            mCallback.onSaveComplete(zone);
                        } else {
                            saveFailed(mSafeZone);
                        }
                    }
                }, request -> {
                    saveFailed(mSafeZone);
                }));
    }

    /**
     * Reads the last GPS fix through mLocationManager, so it returns null unless location updates
     * are currently registered.
     */
    private Pair<Double, Double> getLocation() {
        LocationManager locationManager = mLocationManager;
        Pair<Double, Double> geoCord = null;

        if (locationManager != null) {
            try {
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    geoCord = new Pair<>(location.getLatitude(), location.getLongitude());
                }
            } catch (SecurityException e) {
                Timber.e(e);
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        return geoCord;
    }

    /**
     * Maps progress to meters, rounded to a whole meter: progress 50 gives 0.5 × 450 + 150 = 375.
     */
    private double getRadius() {
        Double result = ((seekBarRadius.getProgress() / 100.0) * RADIUS_RANGE_METERS) + 150.0;
        return Math.round(result);
    }

    private int getPercentageFromRadiusInMeters() {
        // The int cast truncates: 200 m gives 11.1, so 11, and getRadius then maps 11 back to
        // 199.5, rounded to 200.
        return (int) (((mSafeZone.getRadius() - 150.0) / 450.0) * 100);
    }

    private double getRadiusInFeetsFromProgress(int progressInPercentage) {
        // Same mapping in feet, rounded down to a multiple of 10: progress 50 gives 492.126 +
        // 738.189 = 1230.315, so 1230.
        double value = metersToFeet(150.0) + ((progressInPercentage) * (metersToFeet(450.0) / 100.0));
        return (value) - (value % 10);
    }

    private String getRadiusFormatString(double radiusInMeters) {
        String result;

        // Metric shows whole meters; anything else converts first, so 375 m is labelled 1230 ft.
        if(appPreferencesManager.getUnits().equals(AppPreferencesManager.Units.metric)) {
            result = getString(R.string.safe_zone_radius_meters_label, Math.round(radiusInMeters));
        } else {
            result = getString(R.string.safe_zone_radius_feet_label, Math.round(metersToFeet(radiusInMeters)));
        }

        return result;
    }

    private Location getCurrentLocation() {
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;

        if (locationManager != null) {
            try {
                Criteria criteria = new Criteria();
                // With an empty Criteria and enabledOnly false, any provider can be chosen,
                // including a disabled one whose last fix may be null.
                String provider = locationManager.getBestProvider(criteria, false);
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                Timber.e(e);
            }
        }

        return location;
    }

    private double feetsToMeters(double feets) {
        return (feets / FEET_VALUE);
    }

    private double metersToFeet(double meters) {
        return meters * FEET_VALUE;
    }

    private void hideLoading() {
        viewProgressIndicator.setVisibility(View.GONE);
    }

    /**
     * Requires an attached activity and an input service; otherwise nothing happens.
     */
    private void showSoftKeyboard(MaterialAutoCompleteTextView view) {
        if (getActivity() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                if (view != null) {
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }

    /**
     * Keeps its own result list and overrides getCount and getItem to read it, so the
     * ArrayAdapter's internal storage is not used.
     */
    private class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        private ArrayList<String> m_resultList = new ArrayList<>();
        private Context m_Context;
        private int m_textViewResourceId;

        public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
            m_Context = context;
            m_textViewResourceId = textViewResourceId;
        }

        @Override
        public int getCount() {
            int result = 0;
            if (m_resultList != null) result = m_resultList.size();
            return result;
        }

        @Override
        public String getItem(int index) {
            String result = null;
            if (m_resultList != null && index >= 0 && index < m_resultList.size()) {
                result = m_resultList.get(index);
            }

            return result;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        try {
                            ArrayList<String> resultList = autocomplete(constraint.toString());
                            // Assign the data to the FilterResults
                            filterResults.values = resultList;
                            filterResults.count = resultList.size();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    try {
                        // A result without values keeps the previous suggestions; zero results
                        // invalidate the list and close the dropdown contents.
                        if (results != null && results.values != null) {
                            m_resultList = (ArrayList<String>) results.values;
                        }
                        if (results != null && results.count > 0) {
                            notifyDataSetChanged();
                        } else {
                            notifyDataSetInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;

            // Each call inflates a row from the resource passed to the constructor; an empty item
            // leaves the row's text as inflated.
            LayoutInflater layoutInflater = (LayoutInflater) m_Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                view = layoutInflater.inflate(m_textViewResourceId, parent, false);

                if (view != null) {
                    TextView searchItem = (TextView) view.findViewById(R.id.TextViewSearchItem);
                    if (searchItem != null) {
                        String resultItem = getItem(position);

                        if (!TextUtils.isEmpty(resultItem)) {
                            searchItem.setText(resultItem);
                        }
                    }
                }
            }

            return view;
        }

        private ArrayList<String> autocomplete(String input) {
            ArrayList<String> resultList = new ArrayList<String>();

            Geocoder geocoder = new Geocoder(m_Context, Locale.getDefault());

            // Without a geocoder backend the list stays empty and no suggestions appear.
            if (Geocoder.isPresent()) {
                try {
                    List<Address> address_list = geocoder.getFromLocationName(input, 10);

                    if (address_list != null && address_list.size() > 0) {
                        for (Address address : address_list) {
                            String address_item = "";
                            // getMaxAddressLineIndex is -1 when an address has no lines, so the
                            // loop adds nothing and an empty string is appended.
                            int address_line_count = address.getMaxAddressLineIndex();

                            for (int i = 0; i <= address_line_count; ++i) {
                                if (address_item.length() > 0)
                                    address_item += ", ";
                                address_item += address.getAddressLine(i);
                            }

                            resultList.add(address_item);
                        }

                    }
                } catch (IOException e) {
                    Timber.e("Error in autocomplete(): " + e.getMessage());
                }

            }

            return resultList;
        }
    }

    /**
     * Implemented by the host activity and checked in onCreate; search, save and delete progress
     * and outcomes are all reported through it.
     */
    public interface Callback {
        void onSearchStart();

        void onSearchStop();

        void onSaveStart(SafeZoneV2 safeZone);

        void onSaveFailure(SafeZoneV2 safeZone);

        void onSaveComplete(SafeZoneV2 safeZone);

        void onDeleteSuccess(SafeZoneV2 safeZone);

        void onDeleteFailure(SafeZoneV2 safeZone);
    }
}
