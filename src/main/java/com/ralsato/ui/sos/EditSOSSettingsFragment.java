/*
 * Lets the parent pick, from the guardians linked to one watch, the contact used as that watch's
 * SOS emergency contact. The hosting activity must implement Callbacks: loading and ready bracket
 * requests, onCancel handles the toolbar's back arrow, and onSaved follows a successful save.
 * onCreateView binds views with ButterKnife and fills the device header from the Device argument.
 * Each onResume reloads the contacts into the spinner and then selects the stored emergency
 * contact. onSave sends the selected contact's id through ContactService.
 */
package com.ralsato.ui.sos;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.ralsato.framework.model.contact.UpdateEmergency;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.GpsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import timber.log.Timber;

/** Chooses which of the watch's guardians is called when the child presses SOS. */
public class EditSOSSettingsFragment extends BaseFragment {

    /**
     * Prefixing the key with the class name keeps it apart from other entries in the arguments
     * bundle.
     */
    private static final String ARG_DEVICE = EditSOSSettingsFragment.class.getName() + ".theDevice";

    /**
     * Contract the host activity must fulfil; onCreate rejects any activity that does not
     * implement it.
     */
    public interface Callbacks {

        void onCancel();

        void loading();

        void ready();

        void onSaved();
    }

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
    @BindView(R.id.spinner_contact_name)
    Spinner spinnerContactName;

    private final ContactService contactService = RalsaToApplication.getServiceComponent().getContactService();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    protected Callbacks callbacks;
    protected Device theDevice;
    /**
     * Holds the contacts in the same order as the spinner entries, so a spinner position is also
     * an index into this list.
     */
    private final List<Contact> contacts = new ArrayList<>();

    public static Fragment newInstance(Device device) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DEVICE, device);
        Fragment fragment = new EditSOSSettingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked here rather than on first use, so a wrong host fails immediately with
        // IllegalArgumentException.
        if (!(getActivity() instanceof Callbacks)) {
            throw new IllegalArgumentException("Activity must implement Callbacks interface");
        }
        callbacks = (Callbacks) getActivity();
        // Requires creation through newInstance; without arguments getArguments returns null and
        // this line throws.
        theDevice = (Device) getArguments().getSerializable(ARG_DEVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_edit_sos_settings, container, false);
        ButterKnife.bind(this, v);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The fragment's own toolbar becomes the activity's action bar. The up icon depends on the
        // app flavour, and the title is hidden because the header views show the device instead.
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setHomeAsUpIndicator(FlavourUtil.isGabbApp() ? R.drawable.ic_arrow_back_blue_24dp : R.drawable.ic_arrow_back_white_24dp);
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(view -> callbacks.onCancel());

        populateDevice();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every loading call here is matched by a ready call, either after the emergency-contact
        // result or in onError.
        callbacks.loading();

        compositeDisposable.add(contactService.contacts().subscribe(all -> {
            // Cleared first because onResume runs again whenever the screen returns to the
            // foreground, and appending would duplicate entries.
            contacts.clear();
            List<Contact> primaryList = new ArrayList<>();
            List<Contact> guestList = new ArrayList<>();
            for (Contact contact : all) {
                // Entries that are devices themselves, or that are not linked to this watch, are
                // skipped.
                if (contact.isDevice() || !isContactOfDevice(contact)) {
                    continue;
                }
                // Only primary non-guest contacts and non-primary guests are kept; a contact
                // flagged both primary and guest, or neither, is left out of the spinner.
                if (contact.isPrimary() && !contact.isGuest()) {
                    primaryList.add(contact);
                } else if (!contact.isPrimary() && contact.isGuest()) {
                    guestList.add(contact);
                }
            }
            // Primaries come before guests, each group sorted by full name, so a primary "Zoe A"
            // still precedes a guest "Adam B".
            contacts.addAll(getSortedContacts(primaryList));
            contacts.addAll(getSortedContacts(guestList));

            List<String> names = new ArrayList<>();
            for (Contact contact : contacts) {
                // The spinner labels use the same "first last" form as the sort key, so the
                // visible order matches the sort.
                names.add(String.format("%s %s", contact.getFirstName(), contact.getLastName()));
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, names);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerContactName.setAdapter(adapter);

            // The emergency contact is fetched only after the adapter is set, so
            // selectEmergencyContact can find positions in the filled list.
            compositeDisposable.add(contactService.getEmergencyContact().subscribe(result -> {
                // If the request fails or carries no data, the spinner keeps its default selection
                // and ready is still called.
                if (result.response.isSuccessful() && result.contactEmergency.getData() != null) {
                    selectEmergencyContact(result.contactEmergency);
                }
                callbacks.ready();
            }, this::onError));
        }, this::onError));
    }

    @OnClick(R.id.button_save)
    public void onSave(View view) {
        int position = spinnerContactName.getSelectedItemPosition();
        // The position is -1 when the spinner is empty; the upper check rejects any position past
        // the end of contacts.
        if (position < 0 || position >= contacts.size()) {
            Toast.makeText(getActivity(), R.string.change_sos_contact_select_contact, Toast.LENGTH_SHORT).show();
            return;
        }
        callbacks.loading();
        // Only the chosen contact's id is sent, paired with this watch's id.
        compositeDisposable.add(contactService.updateEmergencyContact(theDevice.getId(), new UpdateEmergency(contacts.get(position).getId()))
                .subscribe(result -> {
                    callbacks.ready();
                    if (result.response.isSuccessful()) {
                        callbacks.onSaved();
                    } else {
                        // For a refused save, the status and server message are joined, for
                        // example "Error 400. <message>", then logged and shown in full.
                        String errorMessage = String.format("Error %d. %s", result.response.getStatus(), result.response.getMessage());
                        Timber.e("%s", errorMessage);
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }, this::onError));
    }

    /**
     * Shared failure handler for loading and saving: it calls ready so the host leaves its loading
     * state, logs the detail from getThrowableError and shows a generic toast.
     */
    private void onError(Throwable error) {
        callbacks.ready();
        String errorMessage = getThrowableError(error, "Error when reading SOS contact");
        Timber.e(errorMessage);
        Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when any id in the contact's device list equals this watch's id; an empty list
     * gives false.
     */
    private boolean isContactOfDevice(Contact contact) {
        for (int deviceId : contact.getDevices()) {
            if (deviceId == theDevice.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the first entry for this watch and then the spinner position of its contact. The outer
     * break stops the search even when that contact is not in the filtered list, which leaves the
     * selection unchanged.
     */
    private void selectEmergencyContact(ContactEmergency contactEmergency) {
        for (ContactEmergency.ContactEmergencyItem item : contactEmergency.getData()) {
            if (item.getDeviceId() == theDevice.getId()) {
                for (int i = 0; i < contacts.size(); i++) {
                    if (contacts.get(i).getId() == item.getContact().getId()) {
                        spinnerContactName.setSelection(i);
                        break;
                    }
                }
                break;
            }
        }
    }

    private void populateDevice() {
        // Only a cached picture is used; if none is cached, the photo view keeps whatever the
        // layout set.
        Bitmap bitmap = imageService.getCachedDevicePicture(theDevice.id);
        if (bitmap != null) {
            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
            roundedBitmapDrawable.setCircular(true);
            devicePhoto.setImageDrawable(roundedBitmapDrawable);
        }
        deviceFirstName.setText(getString(R.string.family_view_watch_child_name, theDevice.getFirstName()));
        guestIndicator.setVisibility(theDevice.isGuest() ? View.VISIBLE : View.GONE);
        // A shut-down watch shows the offline text in place of a battery level.
        device_battery_level.setText(theDevice.isShutdown() ? getString(R.string.device_is_offline)
                : getString(R.string.device_battery_level, theDevice.getBatteryLevel()));

        Date gpsDate = theDevice.getGpsDate();
        // The last fix time is shown abbreviated and relative to now; without a GPS date the field
        // is set to an empty string.
        textLastLocationTime.setText(gpsDate != null ? DateUtils.getRelativeTimeSpanString(gpsDate.getTime(),
                System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_ALL) : "");

        // The address arrives through a callback; a null or empty street or city becomes an empty
        // line, so the two-line text does not show "null".
        GpsUtil.getAddressFromLocation(getActivity(), new GpsUtil.DeviceAddress(), theDevice.getLatitude(),
                theDevice.getLongitude(),
                deviceAddress -> textLastLocationAddress.setText(String.format("%s\n%s",
                        !TextUtils.isEmpty(deviceAddress.getAddress()) ? deviceAddress.getAddress() : "",
                        !TextUtils.isEmpty(deviceAddress.getCity()) ? deviceAddress.getCity() : "")));
    }

    private List<Contact> getSortedContacts(List<Contact> list) {
        // Sorts the passed list in place and returns the same list. String.compareTo is
        // case-sensitive, so names starting with an uppercase letter sort before those starting
        // with a lowercase one.
        Collections.sort(list, (a, b) -> (a.getFirstName() + " " + a.getLastName()).compareTo(b.getFirstName() + " " + b.getLastName()));
        return list;
    }
}
