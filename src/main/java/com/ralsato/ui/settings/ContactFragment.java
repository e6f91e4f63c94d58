/*
 * Drives one contact form. It adds a new contact or guardian, edits an existing one, or fills the
 * fields from a friend request or the phone's address book. The arguments give the contact to
 * edit, the guardian flag, and the other contacts as JSON, which are used to refuse a phone number
 * that is already in use. The host intent may also carry a friend. The device switches load
 * asynchronously, so fillFriend and addDeviceViews each apply the friend's devices, whichever of
 * them runs second. Save validates the form through buildContact, then calls update or add on the
 * contact service.
 */
package com.ralsato.ui.settings;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.makeramen.RoundedImageView;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.SafeZoneDeviceBinding;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.contact.PendingFriend;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.LegacyImageSelector;
import com.ralsato.ui.view.phonetext.PhoneText;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/** Adds, edits, converts (contact / guardian), deletes or imports a contact of the family's devices. */
public class ContactFragment extends BaseFragment {

    private static final String ARG_CONTACT = "contact";
    private static final String ARG_IS_GUARDIAN = "isGuardian";
    private static final String ARG_OTHER_CONTACTS = "otherContacts";
    /**
     * Request codes for the permission request and the address-book pick. onActivityResult picks
     * out the import by REQ_IMPORT_CONTACT and passes any other code to the image selector.
     */
    private static final int REQ_PERMISSIONS = 7200;
    private static final int REQ_IMPORT_CONTACT = 7300;

    @BindView(R.id.contact_first_name_layout)
    TextInputLayout txtFirstName;
    @BindView(R.id.contact_last_name_layout)
    TextInputLayout txtLastName;
    @BindView(R.id.mobile_phone_layout)
    TextInputLayout txtPhoneLayout;
    @BindView(R.id.contact_phone)
    PhoneText txtPhone;
    @BindView(R.id.contact_email_layout)
    TextInputLayout txtEmailAddress;
    @BindView(R.id.contact_first_name)
    EditText firstNameTv;
    @BindView(R.id.contact_last_name)
    EditText lastNameTv;
    @BindView(R.id.contact_email)
    EditText emailAddressTv;
    @BindView(R.id.contact_device_container)
    LinearLayout deviceContainer;
    @BindView(R.id.contact_cancel_btn)
    TextView btnCancel;
    @BindView(R.id.contact_photo)
    RoundedImageView mContactPicture;
    @BindView(R.id.contact_display_name)
    TextView mRelationShipTv;
    @BindView(R.id.contact_save_btn)
    Button mSaveButton;
    @BindView(R.id.contact_device_header)
    TextView mDevicesContainerHeader;
    @BindView(R.id.contact_primary_layout)
    View mPrimaryLayout;

    private final ContactService contactService = RalsaToApplication.getServiceComponent().getContactService();
    private final DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    /**
     * The contact being edited. It is null when adding, and that decides between update and add on
     * save, and between the two ways buildContact builds the contact.
     */
    private Contact theContact;
    /** The friend request the screen was opened for (ContactEditActivity.EXTRA_FRIEND): a push's Contact, or the
     * notification centre's PendingFriend, which carries only its id. */
    private Contact mFriend;
    /**
     * Set only when the extra is a PendingFriend. onViewCreated fetches the full request by its id
     * and turns it into mFriend through fillFriend.
     */
    private PendingFriend mFriendRequest;
    /**
     * Decides whether the email field is shown and checked, and whether the saved contact is
     * marked as a guardian. setIsGuardian can change it after creation.
     */
    private boolean mIsGuardian;
    /**
     * Decoded from the JSON argument. It stays empty when that argument is null or empty, and then
     * no phone number counts as already used.
     */
    private List<Contact> mOtherContacts = new ArrayList<>();
    /**
     * Maps each device id to its switch, in the order the rows were added. addDeviceViews fills
     * it, and fillFriend and buildContact read it.
     */
    private final Map<Integer, CompoundButton> mDeviceSwitches = new LinkedHashMap<>();
    private LegacyImageSelector mLegacyImageSelector;
    /**
     * A newly picked picture. Null means the save sends no photo.
     */
    private Bitmap mNewPicture;
    /**
     * The dialog on screen, kept so closeDialog can dismiss it. A new dialog overwrites the field,
     * so only one is tracked at a time.
     */
    private AlertDialog mCurrentDialog;

    public static ContactFragment newInstance(Contact contact, boolean isEdit, boolean isGuest,
                                              String otherContacts, String contactsList) {
        ContactFragment fragment = newInstance(isGuest, otherContacts, contactsList);
        // When isEdit is false the contact is dropped, so onCreate reads null and the form opens
        // in add mode. The isGuest argument becomes the guardian flag.
        fragment.getArguments().putParcelable(ARG_CONTACT, isEdit ? contact : null);
        return fragment;
    }

    public static ContactFragment newInstance(boolean isGuardian, String otherContacts, String contactsList) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_GUARDIAN, isGuardian);
        args.putString(ARG_OTHER_CONTACTS, otherContacts);
        ContactFragment fragment = new ContactFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParcelable returns null when the key holds null, which means add mode.
        theContact = getArguments().getParcelable(ARG_CONTACT);
        mIsGuardian = getArguments().getBoolean(ARG_IS_GUARDIAN);

        String otherContacts = getArguments().getString(ARG_OTHER_CONTACTS);
        if (!TextUtils.isEmpty(otherContacts)) {
            // Gson builds an ArrayList<Contact> from the JSON. Malformed JSON throws
            // JsonSyntaxException here.
            mOtherContacts = new Gson().fromJson(otherContacts, new TypeToken<ArrayList<Contact>>() {}.getType());
        }
        Bundle extras = requireActivity().getIntent().getExtras();
        // The friend is read from the host activity's intent, not from the fragment arguments. Its
        // type decides which of the two friend fields is set, and any other type leaves both null.
        Object friend = extras != null ? extras.get(ContactEditActivity.EXTRA_FRIEND) : null;
        if (friend instanceof Contact) {
            mFriend = (Contact) friend;
        } else if (friend instanceof PendingFriend) {
            mFriendRequest = (PendingFriend) friend;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        ButterKnife.bind(this, view);

        // Created while the views are built, so the selector exists before any tap on the photo.
        // onSelected keeps the bitmap for the save, and onDeleted clears it so no photo is sent.
        mLegacyImageSelector = LegacyImageSelector.create(this, new LegacyImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap picture) {
                mNewPicture = picture;
                mContactPicture.setImageBitmap(picture);
            }

            @Override
            public void onError(String errorMessage) {
                Timber.e(errorMessage);
            }

            @Override
            public void onDeleted() {
                mNewPicture = null;
                mContactPicture.setImageResource(R.drawable.ic_default_contact_avatar);
            }
        });

        // Without a contact, the read-only primary block is hidden. With one, fillContact decides
        // whether it shows.
        if (theContact != null) {
            fillContact(view);
        } else {
            mPrimaryLayout.setVisibility(View.GONE);
        }
        // A Contact friend from the intent fills the text fields now. The device switches do not
        // exist yet, so addDeviceViews later checks them from mFriend.
        if (mFriend != null) {
            fillFriend(mFriend);
        }
        // Applies the guardian flag to the email field once the views are bound.
        updateGuardianViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The device rows arrive asynchronously. On a failure the list stays empty and a toast is
        // shown, and a later save is then refused because no device is selected.
        compositeDisposable.add(deviceService.getPrimaryDeviceListObservable()
                .subscribe(this::addDeviceViews, error -> Toast.makeText(getContext(),
                        R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()));

        if (mFriendRequest != null) {
            // Fetches the pending request by id. Its name becomes the first name with an empty
            // last name, and its single device id becomes the devices array, so fillFriend can
            // check that one switch.
            compositeDisposable.add(contactService.getPendingFriend(mFriendRequest.getId())
                    .subscribe(response -> {
                        PendingFriend request = response.getData();
                        if (request != null) {
                            fillFriend(new Contact(null, request.getName(), "", request.getPhone(),
                                    new int[]{request.getDeviceId()}, false, false, false, null, null, false, null,
                                    false, null, false, null));
                        } else {
                            Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }));
        }
    }

    /**
     * Sets mFriend as well as the fields, so a switch list that loads later still follows the
     * friend. When the switches already exist, each is checked only if the friend lists that
     * device.
     */
    private void fillFriend(Contact friend) {
        mFriend = friend;
        firstNameTv.setText(friend.getFirstName());
        lastNameTv.setText(friend.getLastName());
        txtPhoneLayout.getEditText().setText(friend.getPhone());
        for (Map.Entry<Integer, CompoundButton> entry : mDeviceSwitches.entrySet()) {
            entry.getValue().setChecked(hasDevice(friend, entry.getKey()));
        }
    }

    private void fillContact(View view) {
        firstNameTv.setText(theContact.getFirstName());
        lastNameTv.setText(theContact.getLastName());
        txtPhoneLayout.getEditText().setText(theContact.getPhone());
        emailAddressTv.setText(theContact.getEmail());
        mRelationShipTv.setText(theContact.getRelationship());

        // Uses the cached picture when there is one, and otherwise loads it from the image
        // service. A load error is only logged, which leaves the layout's default image.
        Bitmap picture = imageService.getCachedContactPicture(theContact.getId());
        if (picture != null) {
            mContactPicture.setImageBitmap(picture);
        } else {
            compositeDisposable.add(imageService.getContactPicture(theContact.getId())
                    .subscribe(mContactPicture::setImageBitmap, error -> Timber.e(error)));
        }

        if (theContact.isPrimary()) {
            // The primary account is edited in the parent's profile: show it read-only
            ((TextView) view.findViewById(R.id.contact_primary_name)).setText(String.format("%s %s",
                    theContact.getFirstName(), theContact.getLastName() != null ? theContact.getLastName() : "").trim());
            ((TextView) view.findViewById(R.id.contact_primary_email)).setText(theContact.getEmail());
            ((TextView) view.findViewById(R.id.contact_primary_phone)).setText(theContact.getPhone());
            mPrimaryLayout.setVisibility(View.VISIBLE);
            // For the primary account the editable fields and the save button are hidden, so no
            // save can start from this screen.
            view.findViewById(R.id.contact_data_layout).setVisibility(View.GONE);
            mSaveButton.setVisibility(View.GONE);
        } else {
            mPrimaryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every row each time the device list emits, clearing the old switches first so the
     * map holds only current views. A switch starts checked when no contact or friend is shown, so
     * a new contact starts with all devices; otherwise only the devices that contact lists are
     * checked. For example, editing a contact with devices [3], with devices 3 and 5, checks 3 and
     * leaves 5 off.
     */
    private void addDeviceViews(List<Device> devices) {
        deviceContainer.removeAllViews();
        mDeviceSwitches.clear();
        for (Device device : devices) {
            SafeZoneDeviceBinding row = SafeZoneDeviceBinding.inflate(getLayoutInflater(), deviceContainer, false);
            row.deviceFirstName.setText(device.getFirstName());
            row.deviceGuest.setVisibility(View.GONE);
            row.devicePhoto.setImageBitmap(imageService.getCachedDevicePicture(device.id));
            // An edited contact takes precedence over a friend.
            Contact shown = theContact != null ? theContact : mFriend;
            row.deviceActive.setChecked(shown == null || hasDevice(shown, device.id));
            // Switches are locked only for the primary account.
            row.deviceActive.setEnabled(theContact == null || !theContact.isPrimary());
            mDeviceSwitches.put(device.id, row.deviceActive);
            deviceContainer.addView(row.getRoot());
        }
        // The header is hidden when there are no devices.
        mDevicesContainerHeader.setVisibility(devices.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * A linear scan of the contact's device ids. Null devices count as none.
     */
    private static boolean hasDevice(Contact contact, int deviceId) {
        if (contact.getDevices() != null) {
            for (int id : contact.getDevices()) {
                if (id == deviceId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Switches between contact and guardian after creation. Only the email field updates now, and
     * buildContact and onSaved read the flag again at save time.
     */
    public void setIsGuardian(boolean isGuardian) {
        mIsGuardian = isGuardian;
        updateGuardianViews();
    }

    private void updateGuardianViews() {
        // Guardians are invited by email
        txtEmailAddress.setVisibility(mIsGuardian ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.contact_cancel_btn)
    public void handleCancelButton() {
        getActivity().finish();
    }

    @OnClick(R.id.contact_save_btn)
    public void onSaveClicked(View view) {
        // hideKeyboard runs first, so the keyboard is gone even when validation fails.
        hideKeyboard();
        Contact contact = buildContact();
        if (contact == null) {
            return;
        }

        // The button is disabled before the request, so a second tap cannot send the request
        // again. onSaved and onSaveFailed enable it again after a failure.
        mSaveButton.setEnabled(false);
        // An existing contact is updated by its id, and otherwise a new one is added. For an add,
        // the event tag follows the guardian flag.
        if (theContact != null) {
            compositeDisposable.add(contactService.updateContact(theContact.getId(), contact)
                    .subscribe(response -> onSaved(response, MixPanelManager.EVENT_TAG.EDIT_CONTACT, contact),
                            error -> onSaveFailed(MixPanelManager.EVENT_TAG.EDIT_CONTACT)));
        } else {
            MixPanelManager.EVENT_TAG event = mIsGuardian
                    ? MixPanelManager.EVENT_TAG.ADD_NEW_GUARDIAN : MixPanelManager.EVENT_TAG.ADD_NEW_CONTACT;
            compositeDisposable.add(contactService.addContact(contact)
                    .subscribe(response -> onSaved(response, event, contact),
                            error -> onSaveFailed(event)));
        }
    }

    /** The contact as the form describes it, or null (with the errors shown) when the form is not valid. */
    private Contact buildContact() {
        boolean valid = true;
        String firstName = firstNameTv.getText().toString().trim();
        String lastName = lastNameTv.getText().toString().trim();
        String email = emailAddressTv.getText().toString().trim();
        String rawPhone = txtPhoneLayout.getEditText().getText().toString().trim();

        // Errors are cleared first, so a field fixed since the last attempt loses its message.
        // Every check still runs, so all the errors show at once.
        txtFirstName.setError(null);
        txtPhoneLayout.setError(null);
        txtEmailAddress.setError(null);

        if (TextUtils.isEmpty(firstName)) {
            txtFirstName.setError(getString(R.string.error_field_required));
            valid = false;
        }

        // Parsed before the empty check, but for an empty entry the required-field error takes
        // precedence.
        Phonenumber.PhoneNumber number = PhoneText.getPhoneNumber(rawPhone);
        String phone = null;
        if (TextUtils.isEmpty(rawPhone)) {
            txtPhoneLayout.setError(getString(R.string.error_field_required));
            valid = false;
        } else if (number == null || !PhoneNumberUtil.getInstance().isPossibleNumber(number)) {
            txtPhoneLayout.setError(getString(R.string.contact_phone_invalid));
            valid = false;
        } else {
            // Stored in E.164 form: a plus sign, the country code and the digits, with no spacing.
            phone = PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
            // Compares parsed numbers rather than text, so two entries that differ only in spacing
            // or punctuation still count as the same number. The loop stops at the first match.
            for (Contact other : mOtherContacts) {
                Phonenumber.PhoneNumber otherNumber = PhoneText.getPhoneNumber(other.getPhone());
                if (otherNumber != null && otherNumber.equals(number)) {
                    txtPhoneLayout.setError(getString(R.string.contact_phone_used));
                    valid = false;
                    break;
                }
            }
        }

        // The email is checked only for guardians. For other contacts the field is hidden and its
        // content is not validated.
        if (mIsGuardian && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            txtEmailAddress.setError(getString(R.string.contact_email_invalid));
            valid = false;
        }

        List<Integer> selected = new ArrayList<>();
        for (Map.Entry<Integer, CompoundButton> entry : mDeviceSwitches.entrySet()) {
            if (entry.getValue().isChecked()) {
                selected.add(entry.getKey());
            }
        }
        // The device check runs only when everything else passed, so its toast does not appear
        // together with field errors.
        if (valid && selected.isEmpty()) {
            Toast.makeText(getActivity(), R.string.select_at_least_one_device, Toast.LENGTH_LONG).show();
            valid = false;
        }

        if (!valid) {
            return null;
        }

        // The order of the ids follows mDeviceSwitches, which is the order the device rows were
        // added.
        int[] devices = new int[selected.size()];
        for (int i = 0; i < devices.length; i++) {
            devices[i] = selected.get(i);
        }
        String relationship = mRelationShipTv.getText().toString().trim();
        // Only a newly picked picture is encoded and sent. Otherwise photo stays null.
        String photo = mNewPicture != null ? ImageUploaderUtil.toBase64(mNewPicture) : null;

        if (theContact == null) {
            // Unlike the edit branch below, the flags copied there from the edited contact
            // (primary, emergency, blocked, device, pending) start false here and the IMEI is
            // null. The email is sent only for a guardian.
            return new Contact(null, firstName, lastName, phone, devices, false, mIsGuardian, false,
                    relationship, mIsGuardian ? email : null, false, photo, false, null, false, null);
        }
        // Keeps the id and the flags the form does not show from theContact. For a contact that is
        // not a guardian, the existing email is kept, because the hidden field was not checked.
        return new Contact(theContact.getId(), firstName, lastName, phone, devices, theContact.isPrimary(),
                mIsGuardian, theContact.isEmergency(), relationship, mIsGuardian ? email : theContact.getEmail(),
                theContact.isBlocked(), photo, theContact.isDevice(), theContact.getImei(), theContact.isPending(), null);
    }

    private void onSaved(BaseResponse<?> response, MixPanelManager.EVENT_TAG event, Contact contact) {
        // Records the event with the response's success flag.
        MixPanelManager.INSTANCE.AddEvent(getActivity(), event, response.isSuccessful());
        if (!response.isSuccessful()) {
            mSaveButton.setEnabled(true);
            // Shows the message from the response, or a generic one when that message is empty.
            Toast.makeText(getActivity(), TextUtils.isEmpty(response.getMessage())
                    ? getString(R.string.toast_something_went_wrong) : response.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        // The invitation dialog appears only for a guardian that was not already a guest, which
        // means a new guardian or a contact converted to one. Any other successful save closes the
        // screen with a toast.
        if (mIsGuardian && (theContact == null || !theContact.isGuest())) {
            showInvitationSentDialog(contact);
        } else {
            Toast.makeText(getActivity(), R.string.save_success, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    private void onSaveFailed(MixPanelManager.EVENT_TAG event) {
        MixPanelManager.INSTANCE.AddEvent(getActivity(), event, false);
        mSaveButton.setEnabled(true);
        Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it, and both also finish the
     * activity. The message uses the form's email, which buildContact has checked for guardians.
     */
    private void showInvitationSentDialog(Contact contact) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_contact_invitation_sent, null);
        mCurrentDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(false)
                .create();
        // A transparent window background, so only the inflated layout shows.
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // findViewById on an AlertDialog finds the views only after show has installed the
        // content, which is why the texts and buttons are set after this call.
        mCurrentDialog.show();

        ((TextView) mCurrentDialog.findViewById(R.id.dialog_title)).setText(R.string.contact_invitation_sent_title);
        ((TextView) mCurrentDialog.findViewById(R.id.dialog_message)).setText(
                getString(R.string.contact_invitation_sent_message, contact.getFirstName(), emailAddressTv.getText().toString().trim()));

        View.OnClickListener close = v -> {
            closeDialog();
            getActivity().finish();
        };
        mCurrentDialog.findViewById(R.id.dialog_ok).setOnClickListener(close);
        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(close);
    }

    /**
     * Needs a non-null theContact, because the title and the delete request both read it. A
     * successful delete finishes the activity, and a failed one keeps it open with a toast. The
     * event is recorded in both cases.
     */
    public void handleDeleteButton() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_delete_item, null);
        mCurrentDialog = new AlertDialog.Builder(getActivity())
                .setView(dialogView)
                .setCancelable(false)
                .create();
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCurrentDialog.show();

        ((TextView) mCurrentDialog.findViewById(R.id.dialog_delete_title)).setText(
                getString(R.string.contact_delete_dialog_title, theContact.getFirstName()));
        ((TextView) mCurrentDialog.findViewById(R.id.dialog_delete_message)).setText(R.string.contact_delete_dialog_message);

        mCurrentDialog.findViewById(R.id.dialog_delete_positive).setOnClickListener(v -> {
            // The dialog closes before the request starts, so its button cannot be tapped again
            // during the call.
            closeDialog();
            compositeDisposable.add(contactService.deleteContact(theContact.getId())
                    .subscribe(response -> {
                        MixPanelManager.INSTANCE.AddEvent(getActivity(), MixPanelManager.EVENT_TAG.REMOVE_CONTACT, response.isSuccessful());
                        if (response.isSuccessful()) {
                            getActivity().finish();
                        } else {
                            Toast.makeText(getActivity(), R.string.contact_delete_failed, Toast.LENGTH_SHORT).show();
                        }
                    }, error -> {
                        MixPanelManager.INSTANCE.AddEvent(getActivity(), MixPanelManager.EVENT_TAG.REMOVE_CONTACT, false);
                        Toast.makeText(getActivity(), R.string.contact_delete_failed, Toast.LENGTH_SHORT).show();
                    }));
        });
        mCurrentDialog.findViewById(R.id.dialog_delete_negative).setOnClickListener(v -> closeDialog());
        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(v -> closeDialog());
    }

    public void onContactImportClicked() {
        // Picks a single phone entry, so the returned URI points to one phone row that has both a
        // name and a number.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        startActivityForResult(intent, REQ_IMPORT_CONTACT);
    }

    private void importContact(Intent data) {
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // try-with-resources closes the cursor. The query can return null, which is checked before
        // the cursor is read.
        try (Cursor cursor = getActivity().getContentResolver().query(data.getData(), projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // The name is split at its first space. For example, "Anna Maria Lopez" gives the
                // first name "Anna" and the last name "Maria Lopez". A name with no space goes
                // entirely into the first name.
                String name = cursor.getString(0) != null ? cursor.getString(0).trim() : "";
                int space = name.indexOf(' ');
                firstNameTv.setText(space > 0 ? name.substring(0, space) : name);
                lastNameTv.setText(space > 0 ? name.substring(space + 1) : "");
                txtPhoneLayout.getEditText().setText(cursor.getString(1));
            }
        }
    }

    @OnClick(R.id.contact_photo_upload)
    public void onContactPhotoClicked() {
        // Camera and storage permissions are asked for together, and the selector opens only once
        // both are granted.
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestForPermissions(REQ_PERMISSIONS,
                    R.string.permission_request_profile_picture_title,
                    getString(R.string.permission_request_profile_picture_message, getString(R.string.app_name)),
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        } else {
            mLegacyImageSelector.select(false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The selector opens here only for this request code and only when isAllPermissionsGranted
        // returns true. That call also receives the texts for the denied case.
        if (requestCode == REQ_PERMISSIONS && isAllPermissionsGranted(
                R.string.permissions_camera_and_photos_are_disabled,
                R.string.permission_request_profile_picture_title,
                R.string.permission_request_profile_picture_message,
                permissions,
                grantResults)) {
            mLegacyImageSelector.select(false);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPermissionsGranted() {
        mLegacyImageSelector.select(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that is not OK is ignored, both for the import and for the image selector.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQ_IMPORT_CONTACT) {
            // Skips a result that has no URI, which the query needs.
            if (data != null && data.getData() != null) {
                importContact(data);
            }
        } else {
            mLegacyImageSelector.handleActivityResult(requestCode, resultCode, data);
        }
    }

    private void closeDialog() {
        // The null check lets this be called when no dialog is open. Clearing the field lets the
        // next dialog take its place.
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
        }
    }
}
