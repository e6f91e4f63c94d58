/*
 * Shows an SOS summary for one device: its photo, name, battery or offline state, last location
 * time and address, and the name of its emergency contact. onCreate checks that the host
 * implements Callbacks and reads the device from the arguments. onCreateView binds the views and
 * the toolbar. Each onResume signals loading, fetches the device settings, and then runs
 * onSettingsUpdated. That method loads the contacts, filters them, sorts them, fills the header,
 * and then fetches the emergency contacts to find the entry for this device. Every path that
 * finishes calls callbacks.ready, so the host's progress dialog closes. The edit icon opens
 * EditSOSSettingsActivity for the same device.
 */
package com.ralsato.ui.sos;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.contact.ContactEmergency;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.GpsUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

public class SOSSettingsFragment extends BaseFragment {

    /**
     * Argument key for the Device, prefixed with the class name.
     */
    private static final String ARG_DEVICE = SOSSettingsFragment.class.getName() + ".theDevice";

    /**
     * The host activity, set in onCreate; it receives the cancel request and the loading and ready
     * signals.
     */
    protected Callbacks callbacks;


    @BindView(com.gabbwireless.mygabb.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.photo)
    ImageView devicePhoto;
    @BindView(R.id.text)
    TextView deviceFirstName;
    @BindView(R.id.guest_indicator)
    ImageView guestIndicator;
    @BindView(R.id.textLastLocationTime)
    TextView textLastLocationTime;
    @BindView(com.gabbwireless.mygabb.R.id.device_battery_level)
    TextView device_battery_level;
    @BindView(R.id.textLastLocationAddress)
    TextView textLastLocationAddress;
    @BindView(R.id.textview_contact_name)
    TextView textview_ContactName;
    /**
     * The device whose settings, contacts and emergency contact are shown; the requests use its
     * id.
     */
    protected Device theDevice;
    private final ContactService contactService = RalsaToApplication.getServiceComponent().getContactService();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private final DeviceSettingsService settingsService = RalsaToApplication.getServiceComponent().getDeviceSettingService();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    /**
     * Holds the settings subscription; onDestroy clears it, so a late result does not reach a
     * destroyed fragment.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Contacts in display order: primary contacts sorted by name, then guests sorted by name. The
     * list is rebuilt on each contacts emission.
     */
    private List<Contact> contacts = new ArrayList<>();
    private boolean mError = false;
    private DeviceSettingsV2 deviceSettings;

    public interface Callbacks {

        void onCancel();

        void loading();

        void ready();

    }

    /**
     * The device goes into the arguments Bundle, which the framework restores when the fragment is
     * recreated.
     */
    public static Fragment newInstance(Device device) {

        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        Fragment fragment = new SOSSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Fails when the fragment is created, not later when a callback fires, if the host cannot
        // receive the callbacks.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }

        callbacks = (Callbacks) getActivity();
        theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_sos_settings, container, false);

        ButterKnife.bind(this, v);

        // Assumes an AppCompatActivity host so that the toolbar can become the support action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.setSupportActionBar(toolbar);

        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(FlavourUtil.isGabbApp() ? R.drawable.ic_arrow_back_blue_24dp : R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Up navigation is handed to the host through onCancel, and the host finishes itself.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onCancel();
            }
        });
        return v;
    }


    @Override
    public void onResume() {

        super.onResume();
        // Runs on every resume, so returning from the edit screen reloads the data behind a
        // progress dialog. Each load must end in callbacks.ready.
        callbacks.loading();

        mCompositeDisposable.add(settingsService.getDeviceSettings(theDevice.id)
                .subscribe((deviceSettingsV2 -> onSettingsUpdated(theDevice, deviceSettingsV2)),
                        throwable -> {
                            // On failure the user sees a toast, and ready() still closes the
                            // progress dialog.
                            Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                            callbacks.ready();
                        }));
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // clear() disposes the pending subscriptions but leaves the container usable.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @OnClick(R.id.ImageView_Edit_Sos)
    public void editAlert(View view) {
        Intent intent = new Intent(getActivity(), EditSOSSettingsActivity.class);
        intent.putExtra(EditSOSSettingsActivity.EXTRA_DEVICE, theDevice);
        startActivity(intent);
    }

    public void onSettingsUpdated(Device device, DeviceSettingsV2 deviceSettingsV2) {

        // Keeps the latest settings received from the settings request.
        deviceSettings = deviceSettingsV2;

        compositeDisposable.add(
                contactService.contacts()
                        .subscribe(contacts -> {
                            // A new list on each emission stops repeated emissions from appending
                            // duplicates.
                            this.contacts = new ArrayList<>();

                            List<Contact> contactList = new ArrayList<>();
                            // Keeps only non-device contacts linked to this device. For example, a
                            // contact with devices [3, 7] is kept when the device id is 7. The
                            // break adds a contact once, even if the id appears twice in its
                            // array.
                            if (theDevice != null) {
                                // filter contacts
                                for (Contact c : contacts) {
                                    int deviceIds[] = c.getDevices();
                                    for (int deviceId : deviceIds) {
                                        if (deviceId == theDevice.getId()) {
                                            if (!c.isDevice()) {
                                                contactList.add(c);
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Replaces the lambda's list so the categorising below sees only
                                // the filtered contacts. With no device, every contact is
                                // categorised.
                                contacts = contactList;
                            }

                            // filter and categorise contacts
                            List<Contact> primaryList = new ArrayList<>();
                            List<Contact> guestList = new ArrayList<>();
                            List<Contact> otherList = new ArrayList<>();
                            for (Contact contact : contacts) {
                                if (!contact.isDevice()) {
                                    // A contact goes to primaryList only if it is primary and not
                                    // a guest, and to guestList only if it is a guest and not
                                    // primary. A contact that has both flags or neither goes to
                                    // otherList.
                                    if (contact.isPrimary() && !contact.isGuest()) {
                                        primaryList.add(contact);
                                    } else {
                                        if (!contact.isPrimary() && contact.isGuest()) {
                                            guestList.add(contact);
                                        } else {
                                            otherList.add(contact);
                                        }
                                    }
                                }
                            }


                            // sort primary and guest lists by name
                            this.contacts.addAll(getSortedContacts(primaryList));
                            // Primary contacts were added just above, so they come before guests,
                            // and each group is ordered by full name.
                            this.contacts.addAll(getSortedContacts(guestList));

                            // The header is filled before the emergency contact request, so it
                            // shows without waiting for that response.
                            populate();

                            // The emergency contact request is nested here, so it starts only
                            // after the contacts have arrived.
                            compositeDisposable.add(
                                    contactService.getEmergencyContact()
                                            .subscribe(response -> {
                                                // Only a successful response with non-empty data is
                                                // examined. The first item whose device id matches
                                                // sets the name, and if none matches the text view
                                                // is left unchanged.
                                                if (response.response.isSuccessful()) {
                                                    ContactEmergency contactEmergency = response.contactEmergency;
                                                    if (contactEmergency.getData() != null) {
                                                        if (contactEmergency.getData().size() > 0) {
                                                            for (ContactEmergency.ContactEmergencyItem contactEmergencyItem : contactEmergency.getData()) {
                                                                if (contactEmergencyItem.getDeviceId() == theDevice.getId()) {
                                                                    ContactEmergency.ContactEmergencyItem.Contact contact = contactEmergencyItem.getContact();
                                                                    textview_ContactName.setText(String.format("%s %s", contact.getFirstName(), contact.getLastName()));
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                                // Runs for every emergency response, successful or
                                                // not, so the progress dialog closes either way.
                                                callbacks.ready();
                                            })
                            );
                        }, throwable -> {
                            // A contacts failure is only logged, but ready() still closes the
                            // progress dialog.
                            Timber.e(throwable);
                            callbacks.ready();
                        })
        );
    }

    /**
     * Fills the header from theDevice and does nothing when there is no device.
     */
    private void populate() {
        if (theDevice != null) {
            // Uses only the cached picture; when nothing is cached, the image view keeps its
            // current drawable.
            Bitmap bitmap = imageService.getCachedDevicePicture(theDevice.id);
            devicePhoto.setTag(theDevice.getId());
            if (bitmap != null) {
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                roundedBitmapDrawable.setCircular(true);
                devicePhoto.setImageDrawable(roundedBitmapDrawable);
            }
            String firstName = theDevice.getFirstName();
            deviceFirstName.setText(getString(R.string.family_view_watch_child_name, firstName));
            // A shut-down device shows the offline text instead of a battery level.
            String batteryText = theDevice.isShutdown() ? getString(R.string.device_is_offline) : getString(R.string.device_battery_level, theDevice.getBatteryLevel());
            device_battery_level.setText(batteryText);

            // With no GPS date the time text is blanked, so it shows no stale value.
            if (theDevice.getGpsDate() != null) {
                textLastLocationTime.setText(getRelativeTime(theDevice.getGpsDate()));
            } else {
                textLastLocationTime.setText("");
            }

            // The address lookup reports back through the callback. It writes the address line and
            // the city on two lines and puts an empty string in place of any missing part.
            GpsUtil.getAddressFromLocation(getActivity(), new GpsUtil.DeviceAddress(), theDevice.getLatitude(),
                    theDevice.getLongitude(),
                    deviceAddress -> textLastLocationAddress.setText(
                            String.format(
                                    "%s\n%s",
                                    !TextUtils.isEmpty(deviceAddress.getAddress()) ? deviceAddress.getAddress() : "",
                                    !TextUtils.isEmpty(deviceAddress.getCity()) ? deviceAddress.getCity() : ""
                            )
                    ));
        }
    }


    /**
     * Sorts the given list in place and returns that same list. The key is "first last" in plain
     * String order, so "Ann Lee" comes before "Bob Ray" and uppercase letters sort before
     * lowercase.
     */
    private List<Contact> getSortedContacts(List<Contact> _contacts) {

        Collections.sort(_contacts, (a, b) -> a.getFirstName().concat(" " + a.getLastName()).compareTo(b.getFirstName() + " " + b.getLastName()));

        return _contacts;
    }

    /**
     * Turns a GPS date into a relative label such as "5 min. ago", or the "now" string for very
     * recent or future dates.
     */
    private CharSequence getRelativeTime(Date date) {

        CharSequence relative;
        Date current = new Date();

        long diff = current.getTime() - date.getTime();

        Timber.i("getRelativeTime(): " + diff);

        // A fix taken 90 seconds ago gives a diff of 90000, which is above 1000, so a relative
        // span is built with minimum resolution 0. A diff of 1000 or less, including a negative
        // diff from a date in the future, shows the "now" string.
        if (diff > DateUtils.SECOND_IN_MILLIS) {
            relative = DateUtils.getRelativeTimeSpanString(date.getTime(), current.getTime(), 0, DateUtils.FORMAT_ABBREV_ALL);
        } else {
            relative = getString(R.string.device_time_now);
        }

        return relative;
    }
}
