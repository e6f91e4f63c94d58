/*
 * Loads a child's profile for a given device, shows it in an editable form and sends changes back
 * to the server. The device comes serialized in the fragment arguments. onViewCreated fetches the
 * profile and picture asynchronously, and populateFields fills the views once the profile arrives.
 * Saving checks the first name, copies the form into the loaded profile and builds a V2 request
 * carrying the photo as base64. On success it hands the updated device and bitmap to the host
 * activity through Callback. Guest devices get a read-only form, and picture changes go through a
 * permission check before the image selector opens.
 */
package com.ralsato.ui.profile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.model.ChildProfile;
import com.ralsato.framework.model.ChildProfileV2;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.LegacyImageSelector;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import timber.log.Timber;

/**
 * Fragment which displays the child profile and allows editing
 */
public class ChildProfileEditFragment extends BaseFragment {

    /**
     * Contract the host activity must fulfil; onCreate throws if it does not. onEditComplete
     * receives the device with updated names plus the bitmap being shown, or null.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public interface Callback {
        void onEditComplete(Device device, Bitmap profileImage);

        void onEditCanceled();
    }

    /**
     * Compared in onRequestPermissionsResult to recognise the camera and storage request made from
     * onPickImage.
     */
    private static final int REQ_PERMISSIONS = 7200;
    private static final int REQUEST_DATE = 100;

    @BindView(R.id.first_name_layout)
    TextInputLayout txtInputFirstName;
    @BindView(R.id.first_name)
    EditText txtFirstName;
    @BindView(R.id.last_name)
    EditText txtLastName;
    @BindView(R.id.birth_date)
    EditText birthdateTv;
    @BindView(R.id.profile_image)
    ImageView mProfileImageView;
    @BindView(R.id.radio_male)
    CompoundButton mMaleCheckBox;
    @BindView(R.id.radio_female)
    CompoundButton mFemaleCheckBox;
    @BindView(R.id.profile_image_btn)
    Button mProfileImageButton;

    private LegacyImageSelector mLegacyImageSelector;
    private Callback callback;
    /**
     * Filled by the profile fetch in onViewCreated and null until that returns; the date picker
     * and the save path edit it in place.
     */
    private ChildProfile theChildProfile;
    private Device theDevice;
    /**
     * Preferences and services are taken from the application object when the fragment is
     * constructed.
     */
    private AppPreferencesManager appPreferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    public ChildProfileEditFragment() {

        // The formatter is static, so each new instance reapplies GMT to the same shared object.
        GMTTimeFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

    }

    public static ChildProfileEditFragment newInstance(Device theDevice) {
        Bundle args = new Bundle();
        // The key must match the one read back in onCreate.
        args.putSerializable("Device", theDevice);
        ChildProfileEditFragment fragment = new ChildProfileEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static int calculateHeightInInches(float heightCentimeters) {
        // Returns only the inches left over after whole feet: 150 cm gives 59.06 in, which is 4
        // feet, so the result is 11.
        double heightInches = heightCentimeters / 2.54;
        int feet = (int) Math.floor(heightInches / 12);
        int inch = (int) Math.floor(heightInches - (feet * 12));
        return inch;
    }

    public static int calculateWeightInLbs(float weightKg) {
        // The cast truncates: 20 kg gives 44.09, returned as 44.
        double value = weightKg / 0.453592;
        int lbs = (int) value;
        return lbs;
    }

    private static SimpleDateFormat GMTTimeFormatter = new SimpleDateFormat("EEE MMM d HH:mm:ss z yyyy", Locale.US);

    public static String getLocalTimeString(Date date) {
        DateTime dateTime = new DateTime(date);
        // "S-" asks for the short date style with no time part, so the result is a date only, laid
        // out for the device locale in the default time zone.
        String pattern = DateTimeFormat.patternForStyle("S-", Locale.getDefault());
        String time = dateTime.toString(pattern);
        return time;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails fast when the host cannot receive the edit results.
        if (!(getActivity() instanceof Callback)) {
            throw new ClassCastException(getActivity().toString() + " must implement Callback");
        }

        callback = (Callback) getActivity();
        if (getArguments() != null) {
            theDevice = (Device) getArguments().getSerializable("Device");
        }
        // The options menu is offered only for non-guest devices.
        setHasOptionsMenu(!theDevice.isGuest());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Filling the form waits for this fetch. On failure the host activity is closed and a
        // generic error toast is shown.
        compositeDisposable.add(deviceService.getChildProfile(theDevice.getId()).subscribe(r -> {
            theChildProfile = r.getData();
            populateFields();
        }, throwable -> {
            getActivity().finish();
            Toast.makeText(getActivity(), getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
        }));

        // Load device picture asynchronously
        compositeDisposable.add(imageService.getDevicePicture(theDevice.getId().intValue(), false)
                .subscribe(r -> {
                    // A null picture leaves the layout's own image, and load errors are swallowed
                    // in the same way.
                    if (r != null) {
                        RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(getResources(), r);
                        rbd.setCircular(true);
                        mProfileImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        mProfileImageView.setImageDrawable(rbd);
                    }
                }, throwable -> {
                }));

        // The two gender buttons act as exclusive choices: checking one clears the other. Both can
        // still be unchecked, which saveFields stores as gender 2.
        mFemaleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mMaleCheckBox.setChecked(false);
            }
        });
        mMaleCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mFemaleCheckBox.setChecked(false);
            }
        });
        // For guests the name, birth date and gender controls are disabled. The image button gets
        // no click listener, so the picture cannot be changed.
        if (theDevice.isGuest()) {
            txtFirstName.setEnabled(false);
            birthdateTv.setEnabled(false);
            mFemaleCheckBox.setEnabled(false);
            mMaleCheckBox.setEnabled(false);

            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST);
        } else {
            txtFirstName.setEnabled(true);
            birthdateTv.setEnabled(true);
            mFemaleCheckBox.setEnabled(true);
            mMaleCheckBox.setEnabled(true);
            mProfileImageButton.setOnClickListener(v -> onPickImage());
        }
    }

    private void onPickImage() {
        // Both permissions are needed before the selector opens. When either is missing, the
        // answer comes back through onRequestPermissionsResult.
        if (!hasPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestForPermissions(REQ_PERMISSIONS,
                    R.string.permission_request_profile_picture_title,
                    this.getString(R.string.permission_request_profile_picture_message),
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}
            );
        } else {
            mLegacyImageSelector.select(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the reference to the host activity so it is not held after detach.
        callback = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_child_profile_edit, container, false);

        // Binds the @BindView fields, which are null until this runs, so it must come before the
        // listener and filter setup below.
        ButterKnife.bind(this, view);

        // Tapping the birth date field opens a date picker instead of accepting typed text.
        view.findViewById(R.id.birth_date).setOnClickListener(v -> showCalendar());

        // The selector is created here, so onPickImage and the permission callbacks rely on the
        // view already existing.
        mLegacyImageSelector = LegacyImageSelector.create(this, new LegacyImageSelector.Callbacks() {
            @Override
            public void onSelected(Bitmap picture) {
                // A chosen picture is shown as a circular drawable. saveFields and
                // onChildProfileUpdated read the bitmap back only from a RoundedBitmapDrawable.
                RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(getResources(), picture);
                rbd.setCircular(true);
                mProfileImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mProfileImageView.setImageDrawable(rbd);
            }

            @Override
            public void onError(String errorMessage) {
                Timber.e(errorMessage);
            }

            @Override
            public void onDeleted() {
                // After deletion, a placeholder built from the device's first name is shown. It is
                // still a RoundedBitmapDrawable, so a later save uploads this placeholder as the
                // photo.
                Bitmap devicePicture = imageService.getDevicePictureAsInitial(theDevice.getFirstName(),
                        ContextCompat.getColor(requireContext(), R.color.grey_dark),
                        ContextCompat.getColor(requireContext(), R.color.white));
                RoundedBitmapDrawable rbd = RoundedBitmapDrawableFactory.create(getResources(), devicePicture);
                mProfileImageView.setImageDrawable(rbd);
            }
        });

        txtFirstName.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Returning "" drops the inserted text, and null keeps it. The test is whether the
            // whole inserted chunk appears in the symbol list: a typed "@" is dropped, while a
            // pasted "a@b" is not a substring and passes.
            if (source != null && "$&()*+,/<>=@[]_~`{}|".contains(("" + source))) {
                return "";
            }
            return null;
        }});
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Opens the selector only for this fragment's request code and only when the base class
        // check reports every permission granted; the string ids are handed to that check.
        if (requestCode == REQ_PERMISSIONS && isAllPermissionsGranted(
                R.string.permissions_camera_and_photos_are_disabled,
                R.string.permission_request_profile_picture_title,
                R.string.permission_request_profile_picture_message,
                permissions,
                grantResults
        )) {
            mLegacyImageSelector.select(true);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @SuppressWarnings("unused")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results stop here and never reach the selector.
        if (resultCode != android.app.Activity.RESULT_OK) {
            return;
        }
        mLegacyImageSelector.handleActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onPermissionsGranted() {
        // Base class hook that opens the picker once permissions are granted.
        mLegacyImageSelector.select(true);
    }

    private void onChildProfileUpdated(BaseResponse<Void> r) {
        // Null stands for a failed call, because the error handler in saveFields passes null here.
        if (r == null) {
            Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!r.isSuccessful()) {
            Toast.makeText(getActivity(), r.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Names are copied to the device only after the server accepts the update, so the host
        // receives the saved values.
        this.theDevice.setFirstName(theChildProfile.getFirstName());
        this.theDevice.setLastName(theChildProfile.getLastName());
        // The bitmap is whatever the image view shows, or null when it holds a drawable that is
        // not rounded, such as the layout's default.
        callback.onEditComplete(this.theDevice,
                mProfileImageView.getDrawable() instanceof RoundedBitmapDrawable
                        ? ((RoundedBitmapDrawable) mProfileImageView.getDrawable()).getBitmap() : null);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.profile_save)
    public void handleSave() {
        // Nothing is sent unless the first name is non-empty; otherwise the error stays shown on
        // the field.
        if (isValidProfile()) {
            saveFields();
        }
    }

    public void populateFields() {
        // Gender codes: 1 is female and 0 is male. Any other value leaves both buttons unchecked.
        if (theChildProfile.getGender() == 1) {
            mFemaleCheckBox.setChecked(true);
        } else if (theChildProfile.getGender() == 0) {
            mMaleCheckBox.setChecked(true);
        } else {
            mMaleCheckBox.setChecked(false);
            mFemaleCheckBox.setChecked(false);
        }

        // The text is for display only; the Date itself stays in theChildProfile and is what gets
        // saved.
        if (birthdateTv != null && theChildProfile.getBirthDate() != null) {
            String time = getLocalTimeString(theChildProfile.getBirthDate());
            birthdateTv.setText(time);
        }

        txtFirstName.setText(theChildProfile.getFirstName());
        txtLastName.setText(theChildProfile.getLastName());
    }

    public void saveFields() {
        // Same encoding as populateFields, with 2 meaning no choice.
        if (mFemaleCheckBox.isChecked()) {
            theChildProfile.setGender(1);
        } else if (mMaleCheckBox.isChecked()) {
            theChildProfile.setGender(0);
        } else {
            theChildProfile.setGender(2);
        }

        theChildProfile.setFirstName(txtFirstName.getText().toString());
        theChildProfile.setLastName(txtLastName.getText().toString());

        // The photo is sent as base64 in the V2 request instead
        theChildProfile.setPhoto(null);
        theChildProfile.setUpdate(true);
        ChildProfileV2 childProfileV2;
        // Stays empty when no rounded drawable is showing, so the request then carries an empty
        // photo string.
        String photoBase64 = "";
        Bitmap profilePhoto = mProfileImageView.getDrawable() instanceof RoundedBitmapDrawable
                ? ((RoundedBitmapDrawable) mProfileImageView.getDrawable()).getBitmap() : null;
        if (profilePhoto != null) {
            photoBase64 = ImageUploaderUtil.toBase64(profilePhoto);
        }

        // Epoch milliseconds, or null when no birth date is set.
        Long birthdate=null;
        if (theChildProfile.getBirthDate() != null) {
            birthdate = theChildProfile.getBirthDate().getTime();
        }
        // Height and weight pass through unchanged from the loaded profile, because this form does
        // not edit them.
        childProfileV2 = new ChildProfileV2(theChildProfile.getFirstName(), theChildProfile.getLastName(), photoBase64,
                theChildProfile.getHeight(), theChildProfile.getWeight(), theChildProfile.getGender(), birthdate);

        // Both outcomes end in onChildProfileUpdated, with any error turned into null.
        compositeDisposable.add(deviceService.updateChildProfileV2(theDevice.getId(), childProfileV2).subscribe(this::onChildProfileUpdated,
                throwable -> onChildProfileUpdated(null)));
    }

    private boolean isValidProfile() {
        boolean isValid = false;

        // Only the first name is checked. Whitespace-only text still passes, because isEmpty tests
        // length alone.
        if (txtInputFirstName.getEditText() != null &&
                !TextUtils.isEmpty(txtInputFirstName.getEditText().getText().toString())) {
            txtInputFirstName.setErrorEnabled(false);
            txtInputFirstName.setError(null);
            isValid = true;
        } else {
            txtInputFirstName.setErrorEnabled(true);
            txtInputFirstName.setError(this.getString(R.string.error_field_required));
        }

        return isValid;
    }

    private void showCalendar() {
        final Calendar cal = Calendar.getInstance();
        // The picker starts at the current birth date, or today when there is none.
        if (theChildProfile != null && theChildProfile.getBirthDate() != null) {
            cal.setTime(theChildProfile.getBirthDate());
        }
        int year = cal.get(Calendar.YEAR);
        // Calendar months are zero-based, and DatePickerDialog takes and returns the same values,
        // so no conversion is needed.
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view, year1, month1, dayOfMonth) -> {
            // cal keeps its time of day, so the stored date carries the previous birth date's
            // time, or the current time when there was none.
            cal.set(Calendar.YEAR, year1);
            cal.set(Calendar.MONTH, month1);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Dates picked before the profile loads are discarded. Otherwise the new date is held
            // only in memory until it is saved.
            if (theChildProfile == null) {
                return;
            }
            theChildProfile.setBirthDate(cal.getTime());
            birthdateTv.setText(getLocalTimeString(cal.getTime()));
        }, year, month, day);

        datePickerDialog.show();
    }

}
