/*
 * Shows a parent the child accounts already linked to their account, so the parent can pick one to
 * tie to the Bluetooth watch being added. The host AddDeviceActivity drives it: setGabbDevicesList
 * (and, for the reset-password link, setGabbId) must be called before onResume, because populate
 * builds the list from whatever list is held at that point. Profile pictures are stored in the
 * host activity by URL. Each row reads its picture from there, or starts a DownloadImageTask that
 * hands the bitmap back through updateProfilePicture and refreshes the list. Confirming a row, or
 * signing in with the child's credentials through gabbService.getChildLogin, ends in
 * startActivationStatus with the AssignChildId step. The sign-in path also turns server error
 * codes into messages shown inside the dialog.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.makeramen.RoundedImageView;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.ChildGabbId;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbDevicesFull;
import com.ralsato.framework.model.GabbId;
import com.ralsato.framework.service.GabbService;
import com.ralsato.framework.util.BitmapUtil;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.bluetooth.BlueToothManager;
import com.ralsato.ui.view.phonetext.PhoneText;
import com.ralsato.ui.webview.WebViewActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fragment used by a parent to assign a child gabb Id to bluetooth device
 */
public class AssignGabbIdToWatch extends BaseFragment {

    /**
     * Tag used by logger
     */
    public static final String TAG = "AssignGabbIdToWatch ";

    /**
     * Argument Key to use to retrieve the device from the fragment arguments.
     */
    private static final String ARG_DEVICE = "Device";

    /**
     * Gabb service
     */
    private final GabbService gabbService = RalsaToApplication.getServiceComponent().getGabbService();

    /**
     * Filled by ButterKnife.bind in onCreateView, so it stays null until the view exists; populate
     * must not run before that.
     */
    @BindView(R.id.ListView_ChildGabbId)
    ListView lvChildGabbId;

    /**
     * Holds the child-login subscription created in validateInputSignInWithChildGabbID; it is
     * cleared in onDestroy, which disposes any request still pending.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Shared singleton; its getImei value is sent to the server and passed on in the registration
     * data.
     */
    private BlueToothManager mBlueToothManager = null;

    /**
     * Read from the arguments in onCreate; only its GSM number is used, in the re-assign dialog.
     */
    private Device theDevice;
    /**
     * Starts as an empty list, so populate shows no rows if the setter is never called. The setter
     * replaces the reference, and the adapter wraps this same list object.
     */
    private ArrayList<GabbDevicesFull.GabbDeviceFull> theGabbDevicesList = new ArrayList<>();
    private ChildsGabbIdAdapter mAdapter;
    /**
     * Only read by the reset-password link in the sign-in dialog.
     */
    private GabbId theGabbId = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        mBlueToothManager = BlueToothManager.INSTANCE;
        // Requires an arguments bundle holding a Device under ARG_DEVICE; without a bundle,
        // getArguments() is null and this line throws.
        theDevice = (Device) getArguments().get(ARG_DEVICE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_assign_gabbid_to_watch, container, false);
        // Binding here, before onResume calls populate, is what makes lvChildGabbId usable there.
        ButterKnife.bind(this,v);
        Timber.tag(TAG).i("-> Display Assign Gabb Id To Watch");
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // Clearing the stored images first and then calling populate means every resume registers
        // the image URLs again from the current list.
        super.onResume();
        // Clear existing profile images
        ((AddDeviceActivity) getActivity()).clearProfileImages();
        // Show child's gabb Id
        populate();
    }

    @Override
    public void onDestroy() {
        // Clears the subscriptions before super.onDestroy, so a login result that arrives later is
        // never delivered to this fragment.
        compositeDisposable.clear();
        super.onDestroy();
    }

    @OnClick(R.id.ButtonCreateChildGabbId)
    public void onCreateNewGabbIdClicked(View v) {
        ((AddDeviceActivity) getActivity()).enterChildProfileInformation();
    }

    /**
     * Set the Gabb Id devices list
     *
     * @param theGabbDevicesList the Gabb Id devices list value
     */
    public void setGabbDevicesList(ArrayList<GabbDevicesFull.GabbDeviceFull> theGabbDevicesList) {
        // Only takes effect on the next populate, which runs in onResume.
        this.theGabbDevicesList = theGabbDevicesList;
    }

    /**
     * Set the Gabb Id value
     *
     * @param theGabbId the Gabb Id value
     */
    public void setGabbId(GabbId theGabbId) {
        this.theGabbId = theGabbId;
    }

    /**
     * Populate fragment with current childs gabb Id
     */
    private void populate() {
        // Keep profile images for later
        for (GabbDevicesFull.GabbDeviceFull d : theGabbDevicesList) {
            // Rows with an empty URL are skipped here; the adapter gives them the default child
            // icon instead.
            if (!TextUtils.isEmpty(d.getProfile_image())) {
                ((AddDeviceActivity) getActivity()).addProfileImages(d.getProfile_image(), null);
            }
        }
        // Set a list view
        lvChildGabbId.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // A new adapter is built on every populate, wrapping theGabbDevicesList directly, so a
        // row's position matches its index in that list.
        mAdapter = new ChildsGabbIdAdapter(theGabbDevicesList);
        lvChildGabbId.setAdapter(mAdapter);
        // The next refresh comes from updateProfilePicture, once a downloaded bitmap has been
        // stored.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Update profile picture
     *
     * @param key the profile image url
     * @param bitmap the profile image
     */
    private void updateProfilePicture(String key, Bitmap bitmap) {
        // Add profile image to main activity
        ((AddDeviceActivity) getActivity()).addProfileImages(key, bitmap);
        // Reload data
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Show dialog box to re-assign the watch to a child's Gabb Id
     */
    private void showReAssignWatch(final GabbDevicesFull.GabbDeviceFull gabbDeviceFull) {
        // Make sure we have an activity
        if (getActivity() == null) {
            // Without an attached activity there is no context to inflate or build the dialog
            // from.
            return;
        }

        Timber.tag(TAG).i("-> Display Re-Assign to Watch");
        // inflate a layout for the dialog
        View childView_dialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_reassign_watch, null);
        // set a view to the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(childView_dialog);
        alert.setCancelable(false);
        final AlertDialog dialog = alert.create();
        // Clears the default window background so that only the inflated layout is visible;
        // getWindow() is valid here because create() has already run.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Manage dialog components
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Child username
                TextView c_username = dialog.findViewById(R.id.TextView_Username_1);
                // The views are looked up inside onShow because the dialog's content is only
                // attached once show() has run.
                c_username.setText(gabbDeviceFull.getUsername());
                // Set child profile
                RoundedImageView profile = dialog.findViewById(R.id.ImageView_Child);
                if (!TextUtils.isEmpty(gabbDeviceFull.getProfile_image())) {
                    // The bitmap is the one the host activity stored under this profile URL,
                    // either by the list adapter's download or by an earlier addProfileImages
                    // call.
                    RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), ((AddDeviceActivity) getActivity()).getProfileImage(gabbDeviceFull.getProfile_image()));
                    roundedBitmap.setCircular(true);
                    profile.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    profile.setImageDrawable(roundedBitmap);
                }
                // Child's gabbId first name
                TextView c_firstname = dialog.findViewById(R.id.TextView_FirstName);
                c_firstname.setText(gabbDeviceFull.getFirst_name());
                // Child's gabbId mdn phone number
                View view = dialog.findViewById(R.id.TextView_Mdn);
                final TextView c_mdn = (TextView) view;
                if (!TextUtils.isEmpty(gabbDeviceFull.getMdn())) {
                    String mdn = gabbDeviceFull.getMdn();
                    try {
                        // Tries PhoneText first. If that throws, the number is parsed with region
                        // "US"; for example "2125551234" formats to "(212) 555-1234" in NATIONAL
                        // form. If both attempts fail, the no-assigned-device text is shown.
                        Phonenumber.PhoneNumber pNumber = PhoneText.getPhoneNumber(mdn);
                        c_mdn.setText(PhoneNumberUtil.getInstance().format(pNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
                    } catch (Exception e) {
                        try {
                            Phonenumber.PhoneNumber pNumber = PhoneNumberUtil.getInstance().parse(mdn, "US");
                            c_mdn.setText(PhoneNumberUtil.getInstance().format(pNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
                        } catch (NumberParseException e1) {
                            // Only a NumberParseException from the US fallback is caught here; any
                            // other exception from it propagates out of onShow.
                            c_mdn.setText(getString(R.string.activity_assign_gabbid_to_watch_no_assigned_device));
                        }
                    }
                } else {
                    c_mdn.setText(getString(R.string.activity_assign_gabbid_to_watch_no_assigned_device));
                }
                // Child's gabbId username
                c_username = dialog.findViewById(R.id.TextView_Username_2);
                c_username.setText(gabbDeviceFull.getUsername());
                // Watch GSM number
                TextView dialog_reassign_gsm = dialog.findViewById(R.id.TextView_Device_PhoneNumber);
                // An empty GSM number sets null, which leaves the field blank. Unlike the child's
                // number, this one has no fallback parse.
                dialog_reassign_gsm.setText(!TextUtils.isEmpty(theDevice.getGsmNumber()) ?
                        PhoneNumberUtil.getInstance().format(PhoneText.getPhoneNumber(theDevice.getGsmNumber()), PhoneNumberUtil.PhoneNumberFormat.NATIONAL) : null);
            }
        });
        // Show the dialog
        dialog.show();
        // Go to Assign Watch
        dialog.findViewById(R.id.ButtonReAssign).setOnClickListener(v -> {
            // Let close this dialog
            dialog.dismiss();
            // Let assign this child to this watch
            goToAssignChildId(gabbDeviceFull);
        });
        // Back to choice
        dialog.findViewById(R.id.ButtonBack).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Show dialog to sign in with child gabb ID
     */
    private void showSignInWithChildGabbID(final GabbDevicesFull.GabbDeviceFull gabbDeviceFull) {
        // Make sure we have an activity
        if (getActivity() == null) {
            // Same guard as the re-assign dialog: building the dialog needs an attached activity.
            return;
        }

        Timber.tag(TAG).i("-> Show dialog Sign In with Child Gabb ID");
        // inflate a layout for the dialog
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_signin_with_child_gabbid, null);
        // set a view to the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(view);
        alert.setCancelable(false);
        final AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Manage dialog components
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Set child profile
                ImageView profile = dialog.findViewById(R.id.ImageView_Child);
                // Each view and the stored bitmap are null-checked, so a layout without the view,
                // or an image not yet downloaded, just leaves the default content.
                if (profile != null && !TextUtils.isEmpty(gabbDeviceFull.getProfile_image())) {
                    Bitmap bitmap =  ((AddDeviceActivity) getActivity()).getProfileImage(gabbDeviceFull.getProfile_image());
                    if (bitmap != null) {
                        RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                        roundedBitmap.setCircular(true);
                        profile.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        profile.setImageDrawable(roundedBitmap);
                    }
                }
                // Child's gabbId first name
                View view = dialog.findViewById(R.id.TextView_FirstName);
                TextView c_firstname = (TextView) view;
                if (c_firstname != null) {
                    c_firstname.setText(gabbDeviceFull.getFirst_name());
                }
                // Child's gabbId username
                view = dialog.findViewById(R.id.TextView_UserName);
                TextView c_username = (TextView) view;
                if (c_username != null) {
                    c_username.setText(gabbDeviceFull.getUsername());
                }
                // Text watcher for input password
                final TextInputEditText passwordEdit = dialog.findViewById(R.id.password);
                if (passwordEdit != null) {
                    // Enable submit button only when a password is entered
                    passwordEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) { }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Enables Submit only while the password field is non-empty.
                            String p = s.toString();
                            // Submit action
                            dialog.findViewById(R.id.ButtonSubmit).setEnabled(!TextUtils.isEmpty(p));
                        }
                    });
                    // The keyboard's Go action runs the same step as Submit. Other actions return
                    // false, so the default editor handling still applies.
                    passwordEdit.setOnEditorActionListener((v, actionId, event) -> {
                        if (actionId == EditorInfo.IME_ACTION_GO) {
                            goToAssignChildId(gabbDeviceFull);
                            return true;
                        }
                        return false;
                    });
                }
            }
        });
        // Show the dialog
        dialog.show();
        // Go to assign child Id page
        dialog.findViewById(R.id.ButtonSubmit).setOnClickListener(v -> goToAssignChildId(gabbDeviceFull));
        // Close this dialog
        dialog.findViewById(R.id.DialogButtonClose).setOnClickListener(v -> dialog.dismiss());
        // Reset password
        dialog.findViewById(R.id.Textview_ResetPassword).setOnClickListener(v -> {
            // Builds the reset URL by replacing the CHILDS_GABB_ID placeholder in the string
            // resource with the account id from theGabbId, then opens it in WebViewActivity under
            // the extra key "app.webview.url". Only ActivityNotFoundException is caught, and its
            // message is shown as a toast.
            try {
                // Let build link to reset password for the child
                String theChildsGabbId = theGabbId.getAccount().getGabbId();
                String url = getString(R.string.url_reset_gabbid_password).replace("CHILDS_GABB_ID", theChildsGabbId);
                // Open Url on new WebView
                Intent i = new Intent(getContext(), WebViewActivity.class);
                i.putExtra("app.webview.url", url);
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Go to assign child ID fragment
     */
    private void goToAssignChildId(GabbDevicesFull.GabbDeviceFull gabbDeviceFull) {
        // The bitmap stays null when the row has no image URL, or when the activity has none
        // stored for it yet; the next step then receives no photo.
        Bitmap bitmap = null;
        // Let retrieve a saved profile image
        if (!TextUtils.isEmpty(gabbDeviceFull.getProfile_image())) {
            bitmap = ((AddDeviceActivity) getActivity()).getProfileImage(gabbDeviceFull.getProfile_image());
        }
        // Go to fragment AssignChildId
        ((AddDeviceActivity) getActivity()).startActivationStatus(AddDeviceActivity.StepRegister.AssignChildId,
                new AddDeviceActivity.BTRegisterDatas(gabbDeviceFull.getFirst_name(), mBlueToothManager.getImei(), "", bitmap, gabbDeviceFull.getGabb_id(), gabbDeviceFull.getUsername(), null));
    }

    /**
     * Validate signin in information when using a child's Gabb Id
     */
    private void validateInputSignInWithChildGabbID(final AlertDialog dialog, final GabbDevicesFull.GabbDeviceFull gabbDeviceFull) {
        // Check if 'consent to privacy' has been accepted
        CheckBox checkbox = dialog.findViewById(R.id.CheckboxPrivacy);
        // The privacy consent checkbox must be ticked before anything is sent; otherwise only the
        // consent error is shown.
        if (checkbox.isChecked()) {
            // Hide the soft keyboard
            hideKeyboard();
            // Retrieve input data
            final String username = gabbDeviceFull.getUsername();
            final String childName = gabbDeviceFull.getFirst_name();
            final String imei = mBlueToothManager.getImei();
            // Retrieve username/Password
            final TextInputEditText et_password = dialog.findViewById(R.id.password);
            // The password becomes null if the dialog has no password field.
            final String password = et_password != null ? et_password.getText().toString() : null;
            // Keep profile picture
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(gabbDeviceFull.getProfile_image())) {
                bitmap = ((AddDeviceActivity) getActivity()).getProfileImage(gabbDeviceFull.getProfile_image());
            }
            // Copied into a final local so the login callbacks below can capture it.
            final Bitmap photo = bitmap;
            // Update any profile change
            ((AddDeviceActivity) getActivity()).updateDeviceProfile(gabbDeviceFull.getFirst_name(), gabbDeviceFull.getLast_name(), new Date(), photo, 0);
            // Display busy message
            setProgress(true, getString(R.string.dialog_progress_checking_gabb_id));
            // Handle Child's Gabb Id
            // Get Child login with parent's Gabb Id
            GabbId theGabbId = ((AddDeviceActivity) getActivity()).getParentGabbId();
            // Sends the parent's access token as a Bearer header, together with the child's
            // username, the password and the watch IMEI. The subscription goes into
            // compositeDisposable, and the busy indicator is always hidden through a post to the
            // main looper.
            compositeDisposable.add(gabbService.getChildLogin("Bearer " + theGabbId.getAccessToken(), username, password, imei).subscribe(childLogin -> {
                // Success requires a successful response, a non-null body and non-null results;
                // any other outcome goes through the error-message path below.
                if (childLogin.response.isSuccessful() && childLogin.childLogin != null && childLogin.childLogin.getResults() != null) {
                    Timber.tag(TAG).i("getChildLogin successfully");
                    // Let dismiss the dialog
                    dialog.dismiss();
                    // Let's continue the registration process
                    ChildGabbId childsGabbId = childLogin.childLogin.getResults().getAccount();
                    // The busy indicator is hidden and the next registration step is started on
                    // the main thread, carrying the child account's id and username plus the
                    // entered password.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setProgress(false);
                            ((AddDeviceActivity) getActivity()).startActivationStatus(AddDeviceActivity.StepRegister.AssignChildId,
                                    new AddDeviceActivity.BTRegisterDatas(childName, imei, "", photo, childsGabbId.getGabbId(), childsGabbId.getUsername(), password));
                        }
                    });
                } else {
                    // Default message
                    String messageError = getString(R.string.dialog_child_signin_with_child_id_invalid_username_or_password);
                    // The default message stays in place when there is no status. Otherwise the
                    // status becomes the error code, unless the message body holds a more specific
                    // one. For example, status 422 with body
                    // {"errors":{"password":[{"code":1050}]}} gives code 1050, which maps to the
                    // invalid username or password message.
                    if (childLogin.response.getStatus() != null) {
                        // Default error code is the response status
                        int errorCode = childLogin.response.getStatus();
                        // Let's try to retrieve error code from the error message
                        String errorData = childLogin.response.getMessage();
                        if (!TextUtils.isEmpty(errorData)) {
                            try {
                                JSONObject jsonErrors = new JSONObject(errorData);
                                if (jsonErrors.has("errors")) {
                                    // Let retrieve first field
                                    JSONObject jsonFieldError = jsonErrors.getJSONObject("errors");
                                    // Takes only the first key in the object's iteration order. An
                                    // empty "errors" object makes next() throw, which the catch
                                    // below logs.
                                    String nameField = jsonFieldError.keys().next();
                                    errorData = jsonFieldError.optString(nameField);
                                    if (!TextUtils.isEmpty(errorData)) {
                                        // optString returns an empty string when the field is
                                        // absent, which skips the array parse; a value that is not
                                        // a JSON array throws and is caught.
                                        JSONArray jsonArray = new JSONArray(errorData);
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonError = jsonArray.getJSONObject(i);
                                            // If defined we take the first error
                                            if (jsonError.has("code")) {
                                                errorCode = jsonError.getInt("code");
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // After a parse failure, errorCode keeps the response status, or
                                // whatever code was read before the failure.
                                Timber.e("Error when parsing error: %s", e.getMessage());
                            }
                        }
                        // Codes 1041 and 1051 share one message, and 1050 repeats the default. Any
                        // unlisted code, such as a plain 404 status, keeps the default invalid
                        // username or password text.
                        switch (errorCode) {
                            case 500:
                                messageError = getString(R.string.dialog_child_signin_with_child_id_sorry_something_went_wrong);
                                break;
                            case 1041:
                                messageError = getString(R.string.dialog_child_signin_with_child_id_to_connect_a_child_id);
                                break;
                            case 1050:
                                messageError = getString(R.string.dialog_child_signin_with_child_id_invalid_username_or_password);
                                break;
                            case 1051:
                                messageError = getString(R.string.dialog_child_signin_with_child_id_to_connect_a_child_id);
                                break;
                            default:
                                break;
                        }
                    }
                    // Display an error message
                    Timber.e(messageError);
                    // The error text is written here directly, while setProgress(false) is posted
                    // to the main looper.
                    TextView errorView = dialog.findViewById(R.id.Textview_InputError);
                    if (errorView != null) {
                        errorView.setText(messageError);
                        errorView.setVisibility(View.VISIBLE);
                    }
                    // Let hide busy message
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            setProgress(false);
                        }
                    });
                }
            },
            exception -> {
                // Let hide busy message
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setProgress(false);
                    }
                });
                // Only makes the error view visible, without setting its text, so it shows
                // whatever text it already holds.
                Timber.e(getThrowableError(exception, "Error when login child account"));
                // Display error
                View errorView = dialog.findViewById(R.id.Textview_InputError);
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }));
        } else {
            // Display an error message to accept privacy
            View errorView = dialog.findViewById(R.id.Textview_ConsentError);
            // Unlike the other branch, this view is not null-checked, so the dialog layout must
            // contain Textview_ConsentError.
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show dialog to confirm skipping the Gabb Id creation
     */
    private void showSkipGabbIdConfirmation() {
        // Make sure we have an activity
        if (getActivity() == null) {
            // Needs an attached activity to inflate the dialog, as in the other dialogs.
            return;
        }

        Timber.tag(TAG).i("-> Display Skip Gabb Id Confirmation");
        // inflate a layout for the dialog
        View childView_dialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_skip_gabbid_confirmation, null);
        // set a view to the dialog
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(childView_dialog);
        alert.setCancelable(false);
        final AlertDialog dialog = alert.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Show the dialog
        dialog.show();
        // Return to choice
        dialog.findViewById(R.id.ButtonBack).setOnClickListener(v -> dialog.dismiss());
        // Create GabbId Later
        dialog.findViewById(R.id.ButtonCreateLater).setOnClickListener(v -> {
            // "Create later" leads to the same enterChildProfileInformation step as the create
            // button on the main screen.
            dialog.dismiss();
            ((AddDeviceActivity) getActivity()).enterChildProfileInformation();
        });
    }

    /**
     * Array adapter used to handle child's gabb Id list
     */
    private class ChildsGabbIdAdapter extends ArrayAdapter<GabbDevicesFull.GabbDeviceFull> {

        /**
         * Resource id 0 is passed because getView always inflates its own row layout instead of
         * relying on the default view ArrayAdapter would create.
         */
        public ChildsGabbIdAdapter(ArrayList<GabbDevicesFull.GabbDeviceFull> list) {
            super(getActivity(), 0, list);
        }

        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // Recycled row views are reused; each field below is reset on every call so a reused
            // view does not keep another child's data.
            if (convertView == null) {
                convertView = getActivity().getLayoutInflater()
                        .inflate(R.layout.child_gabbid_item, null);
            }
            // Configure the view
            final GabbDevicesFull.GabbDeviceFull gabbDeviceFull = getItem(position);
            // Get components
            RoundedImageView profile = convertView.findViewById(R.id.ImageView_Child);
            TextView c_firstname = convertView.findViewById(R.id.TextView_FirstName);
            TextView c_mdn = convertView.findViewById(R.id.TextView_Mdn);
            TextView c_username = convertView.findViewById(R.id.TextView_Username);
            Button b_connect = convertView.findViewById(R.id.ButtonAssignWatch);
            // Download image if necessary
            String url = gabbDeviceFull.getProfile_image();
            if (!TextUtils.isEmpty(url)) {
                // Is this image available
                Bitmap bitmap = ((AddDeviceActivity) getActivity()).getProfileImage(url);
                // A null bitmap means the picture is not available yet, so a download is started
                // and the image view is left as it is for now. When the download finishes,
                // updateProfilePicture stores the bitmap and refreshes the list, and the next
                // getView call for this row draws it.
                if (bitmap == null) {
                    // Download image using url
                    new DownloadImageTask(AssignGabbIdToWatch.this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                } else {
                    // Nominal
                    RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                    roundedBitmap.setCircular(true);
                    profile.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    profile.setImageDrawable(roundedBitmap);
                }
            } else {
                // Start unavailable profile
                RoundedBitmapDrawable roundedBitmap = RoundedBitmapDrawableFactory.create(getResources(), BitmapUtil.getBitmap(getActivity(), R.drawable.ic_child_gabb_id));
                roundedBitmap.setCircular(true);
                profile.setScaleType(ImageView.ScaleType.FIT_CENTER);
                profile.setImageDrawable(roundedBitmap);
            }
            // Child's gabbId first name
            c_firstname.setText(gabbDeviceFull.getFirst_name());
            // Child's gabbId mdn phone number
            if (!TextUtils.isEmpty(gabbDeviceFull.getMdn())) {
                String mdn = gabbDeviceFull.getMdn();
                // Set mobile phone number
                try {
                    Phonenumber.PhoneNumber pNumber = PhoneText.getPhoneNumber(mdn);
                    c_mdn.setText(PhoneNumberUtil.getInstance().format(pNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
                } catch (Exception e) {
                    try {
                        Phonenumber.PhoneNumber pNumber = PhoneNumberUtil.getInstance().parse(mdn, "US");
                        c_mdn.setText(PhoneNumberUtil.getInstance().format(pNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
                    } catch (NumberParseException e1) {
                        c_mdn.setText(getString(R.string.activity_assign_gabbid_to_watch_no_assigned_device));
                    }
                }
            } else {
                c_mdn.setText(getString(R.string.activity_assign_gabbid_to_watch_no_assigned_device));
            }
            // Username
            if (!TextUtils.isEmpty(gabbDeviceFull.getUsername())) {
                // An empty username is written as "" so that a recycled row clears the previous
                // child's name.
                c_username.setText(gabbDeviceFull.getUsername());
            } else {
                c_username.setText("");
            }
            // Connect
            if (b_connect != null) {
                // The assign button opens the re-assign confirmation for this row's child; the
                // listener is set again on every bind, so it always refers to the current item.
                b_connect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showReAssignWatch(gabbDeviceFull);
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Async Task used to download profile image
     */
    public static class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask makes values written in the
         * background step visible to the completion callback.
         */
        private String url;
        /**
         * Held weakly so a running download does not keep the fragment alive after it has been
         * destroyed.
         */
        private WeakReference<AssignGabbIdToWatch> myClassWeakReference;

        public DownloadImageTask(AssignGabbIdToWatch myClass) {
            this.myClassWeakReference = new WeakReference<>(myClass);
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Keep url
            url = urls[0];

            // Only urls[0] is used; any failure while connecting or reading is logged, and the
            // task returns null.
            Bitmap bitmap = null;
            try {
                URL stringUrl = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) stringUrl.openConnection();
                InputStream inputStream = urlConnection.getInputStream();

                // decodeStream returns null for data it cannot decode, which onPostExecute then
                // ignores.
                bitmap = BitmapFactory.decodeStream(inputStream);
                urlConnection.disconnect();
            } catch (Exception e) {
                Timber.tag(TAG).e("Error when downloading image from url '%s': %s", url, e.getMessage());
            }
            return bitmap;
        }

        /**
         * Called when work has been done
         *
         * @param result the image
         */
        @Override
        protected void onPostExecute(Bitmap result) {
            AssignGabbIdToWatch myClass = myClassWeakReference.get();
            // The bitmap is delivered only when the download produced one and the fragment still
            // exists and is attached to an activity; in every other case it is dropped.
            if (result != null && myClass != null && myClass.getActivity() != null) {
                myClass.updateProfilePicture(url, result);
            }
        }
    }

}
