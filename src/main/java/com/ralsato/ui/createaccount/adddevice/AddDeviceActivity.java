/*
 * Runs a multi-step device pairing wizard inside one activity. advanceTo stacks each step's
 * fragment into the container and records a numeric step index in mCurrentIndex; back handling and
 * header buttons depend on that index. The QR path goes from child details through QR scan or
 * manual IMEI, an activation-code request, code entry and registerDeviceWithImei. The Bluetooth
 * path runs checkPlan first, then the onboarding read, child-account creation, BLE writes through
 * the BlueToothManager singleton, RegisterDevice and an optional migration. Shared state is the
 * Device passed to every fragment, theParentGabbId's token and mActivePlan. Network calls are Rx
 * subscriptions held in mCompositeDisposable.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ralsato.ImageUploaderUtil;
import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.api.model.BaseResponse;
import com.ralsato.framework.api.model.DeviceIMEIRegisterRequest;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.CountriesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.ActivePlanReply;
import com.ralsato.framework.model.ChildGabbId;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.model.GabbDevicesFull;
import com.ralsato.framework.model.GabbId;
import com.ralsato.framework.model.leaderboard.Goals;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.GabbService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.util.BitmapUtil;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.GabbSingleFragmentActivity;
import com.ralsato.ui.LoginActivity;
import com.ralsato.ui.bluetooth.BlueToothConstants;
import com.ralsato.ui.bluetooth.BlueToothDeviceInfos;
import com.ralsato.ui.bluetooth.BlueToothManager;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.ui.webview.WebViewActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * AddDevice Wizard, this has all of the fragment steps and moves from one fragment to another as the user goes through
 * the pairing.
 */
public class AddDeviceActivity extends GabbSingleFragmentActivity implements HasDeviceInterface, ScanQrCodeFragment.QRCodeInterface, EnterCodeFragment.Callback {
    /**
     * Action of the local broadcast that mReceiver listens for; onCreate registers the receiver
     * and onDestroy unregisters it, so the broadcast only moves the wizard while this activity
     * exists.
     */
    public static final String ACTION_PAIRING_DONE = "com.ralsato.action.pairing.done";
    /**
     * Milliseconds to wait, after the activation status is written over Bluetooth, for the watch's
     * notification. startActivationStatus arms waitingActivationStatusRunnable with it, and the
     * runnable shows the pairing-failed dialog if nothing arrives in time.
     */
    private static final long BLUETOOTH_WAIT_ACTIVATION_STATUS_TIMEOUT = 20000L;
    /**
     * Child photo taken from the child-details avatar in onChildDetailsNext. registerDevice
     * encodes it to Base64 when it is non-null, and onDestroy recycles it, so it must not be drawn
     * after the activity is gone.
     */
    public Bitmap mBmpPhoto;
    /**
     * Bound by ButterKnife in onCreate; showActivitySpinner treats a null binding as "no spinner
     * in this layout" and returns early.
     */
    @BindView(R.id.activity_spinner)
    ProgressBar activitySpinner;
    private static final String TAG = "AddDeviceActivity ";
    /**
     * Main-looper handler used for every delay in the wizard: BLE discovery timeouts, the
     * activation-status timeout, the delayed account migration and the plan re-check. mReceiver,
     * onDestroy and startCheckingActivationStatus each call removeCallbacksAndMessages(null),
     * which cancels all of these at once.
     */
    final Handler mHandler = new Handler();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private CountriesManager countriesManager = RalsaToApplication.getApplication().getCountriesManager();
    private AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private final GabbService gabbService = RalsaToApplication.getServiceComponent().getGabbService();
    private final SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    private final AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();
    /**
     * Parent login result. checkPlan, getGabbId and CheckGabbId set it to null before logging in
     * and fill it only on success. refreshLogin replaces it. createChildAccount, migrateAccount,
     * getGabbDevices and refreshLogin build their Bearer header from it, so they rely on an
     * earlier successful login.
     */
    private GabbId theParentGabbId = null;
    private ChildGabbId theChildGabbId = null;
    /**
     * The one Device instance for the whole wizard. It goes into fragments through newInstance and
     * through the "Device" argument that advanceTo adds to every step. Each step writes fields
     * into it, and both registration methods read from it.
     */
    private Device device = new Device();
    private AddDeviceWizardFragment mAddDeviceWizardFragment;
    private ChildDetailsFragment mChildDetailsFragment;
    private HaveQrCodeReadyFragment mHaveQrCodeReadyFragment;
    private SetupCompleteFragment mSetupCompleteFragment;
    private EnterCodeFragment mEnterCodeFragment;
    private ScanQrCodeFragment mScanQrCodeFragment;
    private CreateGabbIdFragment mCreateGabbIdFragment;
    private AssignSafeZonesFragment mAssignSafeZonesFragment;
    private PairingGabbCompleteFragment mPairingCompleteFragment;
    private SetupGabbIdFragment mSetupGabbIdFragment;
    private SetupWiFiNetworkFragment mSetupWiFiNetworkFragment;
    private AssignGabbIdToWatch mAssignGabbIdToWatch;
    private ChildProfileInformation mChildProfileInformation;
    private GabbIdCreatedFragment mGabbIdCreatedFragment;
    /**
     * Step identifier of the fragment on top, set by advanceTo and reduced by one on each back
     * press. The values are step codes rather than stack positions: 6 is the setup-complete step
     * where back is ignored, and 20 to 25 are Bluetooth-flow screens.
     */
    private int mCurrentIndex;
    /**
     * Also guards sendCode: while true, another scan or manual entry does not request a second
     * activation code. It is reset on activation-code errors and when the scan step is shown
     * again.
     */
    private boolean bScanQRCodeCompleted; // true = QR Code SCanned successfully, false = ready to be Scan again!
    /**
     * Wall-clock milliseconds of the last manual resend; 0 means none yet. onResentCode compares
     * it against a 30 000 ms window.
     */
    private long mLastTimeCodeSent = 0;
    private AppPreferencesManager appPreferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    /**
     * Plan details from the last successful checkActivePlan call. checkPlan and CheckGabbId reset
     * it to null. startActivationStatus reads its MDN and IMSI and fails pairing when it is still
     * null.
     */
    private ActivePlanReply.Results mActivePlan = null;
    /**
     * Reset to false each time startActivationStatus begins in automatic mode.
     * startCheckingActivationStatus sets it so that a repeated activation notification cannot
     * start a second RegisterDevice.
     */
    private boolean mbRegistering;
    /**
     * Bitmaps cached by string key for the fragments through addProfileImages and getProfileImage;
     * clearProfileImages empties it.
     */
    private final HashMap<String, Bitmap> mProfileImages = new HashMap<>();
    private WebViewActivePlan mWebViewActivePlan;
    /**
     * Set once the onboarding-version connection succeeds. handleOnStartUsing forwards it to
     * MapActivity as the "GabbNewFlow" extra only when it is true.
     */
    private boolean mbUsingGabbNewFlow = false;
    private Boolean showContinueAsGuest;
    /**
     * Kept as a field so the notification handler in startActivationStatus can cancel the exact
     * runnable instance that was posted with the timeout.
     */
    private Runnable waitingActivationStatusRunnable;
    /**
     * Discovery timeout runnable. It is a field so the discovery callbacks, and the runnable
     * itself, can remove the same instance that postDelayed queued.
     */
    private Runnable timeOutRunnable;
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears every pending handler task, including discovery and activation timeouts and a
            // delayed migration, before jumping to setup complete (step 6). Without this, a late
            // timeout could still open the pairing-failed dialog over the completed screen.
            mHandler.removeCallbacksAndMessages(null);
            advanceTo(mSetupCompleteFragment, 6);
        }
    };

    /**
     * Names the registration path that produced a BTRegisterDatas. RegisterDevice switches on it
     * after a successful registration to pick the next screen or dialog.
     */
    public enum StepRegister {
        CreateGabbId, SignInGabbId, EnterChildProfile, AssignChildId
    }

    /**
     * Carries the child's name, IMEI, activation code, photo and optional child-account
     * credentials from the Bluetooth steps into RegisterDevice and migrateAccount.
     */
    public static class BTRegisterDatas {
        String childName;
        String imei;
        String activationCode;
        Bitmap photo;
        String childGabbId;
        String userName;
        String autoGeneratedPassword;

        /**
         * Used when no child account was created, as with sign-in or skip. childGabbId stays null,
         * so RegisterDevice schedules no migration; userName and the password also stay null.
         */
        public BTRegisterDatas(String childName, String imei, String activationCode, Bitmap photo) {
            this.childName = childName;
            this.imei = imei;
            this.activationCode = activationCode;
            this.photo = photo;
            this.childGabbId = null;
            this.autoGeneratedPassword = null;
        }

        /**
         * Used after createChildAccount succeeds, so RegisterDevice can show the credentials and
         * later migrate the account to this IMEI.
         */
        public BTRegisterDatas(String childName, String imei, String activationCode, Bitmap photo, String childGabbId, String userName, String autoGeneratedPassword) {
            this.childName = childName;
            this.imei = imei;
            this.activationCode = activationCode;
            this.photo = photo;
            this.childGabbId = childGabbId;
            this.userName = userName;
            if (autoGeneratedPassword == null || autoGeneratedPassword.isEmpty()) {
                this.autoGeneratedPassword = generateRandomPassword(8, true, true, true, true);
            } else {
                this.autoGeneratedPassword = autoGeneratedPassword;
            }
        }

        public String getChildName() {
            return childName;
        }

        public String getImei() {
            return imei;
        }

        public String getActivationCode() {
            return activationCode;
        }

        public void setActivationCode(String activationCode) {
            this.activationCode = activationCode;
        }

        public String getAutoGeneratedPassword() {
            return autoGeneratedPassword;
        }

        public Bitmap getPhoto() {
            return photo;
        }

        public String getChildGabbId() {
            return childGabbId;
        }

    }

    /**
     * Builds a password of at least len characters. It first appends one character from each
     * requested set in the fixed order upper, lower, digit, symbol, then fills the rest from the
     * concatenation of all requested sets. With len 8 and all four flags, four characters come one
     * per set, and four more are drawn from a 68-character pool (26 + 26 + 10 + 6). The output is
     * not shuffled. If no flag is set, the pool is empty and nextInt(0) throws
     * IllegalArgumentException for any len above zero.
     */
    private static String generateRandomPassword(int len, boolean bUpper, boolean bLower, boolean bDigit, boolean bSymbol) {
        // SecureRandom supplies the indexes so the generated credentials are not predictable from
        // a seeded generator.
        Random random = new SecureRandom();
        String pwd = "";
        StringBuilder sb = new StringBuilder(len);
        // One character of each requested kind first, then fill up from all of them
        if (bUpper) {
            pwd += "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
            sb.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(random.nextInt(25)));
        }
        if (bLower) {
            pwd += "abcdefghijklmnopqrstuvwxyz";
            sb.append("abcdefghijklmnopqrstuvwxyz".charAt(random.nextInt(25)));
        }
        if (bDigit) {
            pwd += "0123456789";
            sb.append("0123456789".charAt(random.nextInt(9)));
        }
        if (bSymbol) {
            pwd += "!@#$%&";
            sb.append("!@#$%&".charAt(random.nextInt(5)));
        }

        // If len is smaller than the number of requested sets, this loop never runs and the result
        // is longer than len.
        while (sb.length() < len) {
            sb.append(pwd.charAt(random.nextInt(pwd.length())));
        }

        String password = sb.toString();
        return password;
    }

    /**
     * Moves the child account to this IMEI, using the parent's Bearer token. A non-successful
     * reply is only logged; a thrown error hides progress and shows a dismissable warning, and the
     * wizard stays where it is. RegisterDevice calls it 3 s after a successful registration when a
     * child id is present.
     */
    private void migrateAccount(BTRegisterDatas btRegisterDatas) {
        mCompositeDisposable.add(
            gabbService.migrateAccount(
                    "Bearer " + theParentGabbId.getAccessToken(),
                    btRegisterDatas.getChildGabbId(),
                    btRegisterDatas.getImei())
                    .subscribe(account -> {
                        if (account.response.isSuccessful()) {
                            Timber.tag(TAG).i("Device migration completed.");
                        } else {
                            Timber.tag(TAG).e("Device migration has failed: %s", account.response.getMessage());
                        }
                    }, throwable -> {
                        ShowProgress(false);
                        String errMess = BaseFragment.getThrowableError(throwable, getString(R.string.dialog_create_child_account_error_migrating_account));
                        Timber.e(errMess);
                        displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_create_child_account_error_migrating_account), errMess);
                    }
        ));
    }

    /**
     * Builds every step fragment up front so advanceTo can reuse the same instances. EnterCode,
     * SetupComplete and AssignSafeZones receive the shared Device at construction. The header is
     * set up before ButterKnife.bind, and the first step is shown before the pairing-done receiver
     * is registered.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupHeaderWithCloseButton();
        setUpToolbar(R.id.navigation_item_devices);

        ButterKnife.bind(this);

        showContinueAsGuest = getIntent().getBooleanExtra("showContinueAsGuest", false);

        bScanQRCodeCompleted = false;
        mCurrentIndex = 0;
        mAddDeviceWizardFragment = new AddDeviceWizardFragment();
        mSetupGabbIdFragment = new SetupGabbIdFragment();
        mChildDetailsFragment = new ChildDetailsFragment();
        mHaveQrCodeReadyFragment = new HaveQrCodeReadyFragment();
        mScanQrCodeFragment = new ScanQrCodeFragment();
        mEnterCodeFragment = EnterCodeFragment.newInstance(device);
        mSetupCompleteFragment = SetupCompleteFragment.newInstance(device);
        mCreateGabbIdFragment = new CreateGabbIdFragment();
        mAssignSafeZonesFragment = AssignSafeZonesFragment.newInstance(device);
        mPairingCompleteFragment = new PairingGabbCompleteFragment();
        mSetupWiFiNetworkFragment = new SetupWiFiNetworkFragment();
        mAssignGabbIdToWatch = new AssignGabbIdToWatch();
        mWebViewActivePlan = new WebViewActivePlan();
        mChildProfileInformation = new ChildProfileInformation();
        mGabbIdCreatedFragment = new GabbIdCreatedFragment();

        Bundle bundle = new Bundle();
        if (showContinueAsGuest) {
            bundle.putBoolean("showContinueAsGuest", showContinueAsGuest);
        }

        // The preference picks the flow. When set, the Bluetooth wizard opens at step 0 with the
        // skip button of the SetupGabbId step turned off. Otherwise the QR flow opens at the
        // child-details step, numbered 2.
        if (preferencesManager.isGabbWatchMaxMustBeShown()) {
            preferencesManager.setSkipButtonInSetupGabbId(false);
            setupHeaderWithBackButtonAndTitle(R.string.activity_adddevice_bluetooth_wizard_title);
            advanceTo(mAddDeviceWizardFragment, 0);
        } else {
            advanceTo(mChildDetailsFragment, 2);
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(ACTION_PAIRING_DONE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending timeouts and the delayed migration so none of them run against a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);

        // Stop watching for this message when we're destroyed to clean up
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);

        // Frees the photo's pixel memory; anything still drawing this bitmap afterwards would
        // fail.
        if (mBmpPhoto!= null) {
            mBmpPhoto.recycle();
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through the non-forced variant, so the steps that block back
        // stay blocked.
        onBackPressed(false);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    @OnClick({R.id.back_arrow, R.id.back_icon})
    public void onBackClicked(View view) {
        onBackPressed();
    }

    public GabbId getParentGabbId() {
        return theParentGabbId;
    }

    public void setParentGabbId(GabbId theParentGabbId) {
        this.theParentGabbId = theParentGabbId;
    }

    public void clearProfileImages() {
        mProfileImages.clear();
    }

    public void addProfileImages(String key, Bitmap bmp) {
        mProfileImages.put(key, bmp);
    }

    public Bitmap getProfileImage(String key) {
        // A null or empty key returns null without touching the map.
        return (!TextUtils.isEmpty(key)) ? mProfileImages.get(key) : null;
    }

    /**
     * Handles the scanned qr code.
     *
     * @return If scan was successful so we can move on
     */
    private boolean handleRawQrCodeScanContent(@NonNull String rawContent) {
        // Text containing "imei" is parsed as JSON with "imei" and "mdn" keys; any other text is
        // taken whole as the IMEI. If the JSON has "imei" but no "mdn", imei keeps its value and
        // mdn stays null. If the JSON is malformed, both stay null and the length check in
        // handleQrCodeScanContent rejects the scan.
        String imei = null;
        String mdn = null;
        if (rawContent.contains("imei")) {
            try {
                JSONObject jsonObject = new JSONObject(rawContent);
                imei = jsonObject.getString("imei");
                mdn = jsonObject.getString("mdn");
            } catch (JSONException e) {
                Timber.d("AddDeviceActivity: QR code failed to retrieve imei or mdn - rawContent = %s", rawContent);
            }
        } else {
            imei = rawContent;
        }
        return handleQrCodeScanContent(imei, mdn, false);
    }

    /**
     * Shows a non-cancelable dialog whose only button disables Bluetooth and leaves for the map.
     * It is posted through runOnUiThread because Rx and BLE callbacks call it from other threads.
     * A null activity shows nothing.
     */
    private void displayPairingFailed(final Activity activity) {

        if (activity == null)
            return;

        Timber.tag(TAG).i("-> Display Hmm, something went wrong.");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_pairing_failed, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setView(dialogView)
                        .setCancelable(false);
                final AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();

                Button okButton = alert.findViewById(R.id.dialog_ok);
                okButton.setOnClickListener(v -> {
                    alert.dismiss();
                    BlueToothManager.INSTANCE.disableBT();
                    exitAddDevice();
                });
            }
        });
    }

    /**
     * Same dialog pattern as displayPairingFailed, but OK only dismisses, so the wizard stays on
     * its current step.
     */
    private void displayWarningMessage(final Activity activity, final String title, final String message) {
        if (activity == null)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_warning_message, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setView(dialogView)
                        .setCancelable(false);
                final AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();

                TextView dialogTitle = alert.findViewById(R.id.dialog_title);
                dialogTitle.setText(title);

                TextView dialogMessage = alert.findViewById(R.id.dialog_message);
                dialogMessage.setText(message);

                Button okButton = alert.findViewById(R.id.dialog_ok);
                okButton.setOnClickListener(v -> alert.dismiss());
            }
        });
    }

    /**
     * Info-style error dialog. bExitAddDevice decides whether OK also disables Bluetooth and
     * closes the wizard through exitAddDevice.
     */
    private void displayError(String errTitle, String errMessage, boolean bExitAddDevice) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_info_message, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(AddDeviceActivity.this)
                        .setView(dialogView)
                        .setCancelable(false);
                final AlertDialog alert = builder.create();
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.show();

                TextView dialogTitle = alert.findViewById(R.id.dialog_title);
                dialogTitle.setText(errTitle);

                TextView dialogMessage = alert.findViewById(R.id.dialog_message);
                dialogMessage.setText(errMessage);

                Button okButton = alert.findViewById(R.id.dialog_ok);
                okButton.setOnClickListener(v -> {
                    alert.dismiss();

                    if (bExitAddDevice) {
                        BlueToothManager.INSTANCE.disableBT();
                        exitAddDevice();
                    }
                });
            }
        });
    }

    /**
     * Lowers the step index itself, then calls the superclass back handler directly. This pops one
     * fragment without the blocked-step checks and map exit of onBackPressed(boolean).
     */
    private void onPairingFailed() {
        mCurrentIndex--;
        Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        super.onBackPressed();
    }

    /**
     * Switches from the Bluetooth wizard to the QR flow at the child-details step with a close
     * header.
     */
    public void onOtherDevices(View view) {
        setupHeaderWithCloseButton();
        advanceTo(mChildDetailsFragment, 2);
    }

    /**
     * Only the first-name field is validated, and nothing happens when it is invalid. The birth
     * date is first set to now and then replaced by the fragment's date. Gender maps female to 1,
     * male to 0 and anything else to 2. The last name never stays empty, because it becomes a
     * single space.
     */
    public void onChildDetailsNext(View view) {
        View fragmentView = mChildDetailsFragment.getView();
        FormEditText firstNameField = fragmentView.findViewById(R.id.first_name);
        FormEditText lastNameField = fragmentView.findViewById(R.id.last_name);

        if (firstNameField.testValidity()) {
            device.setFirstName(firstNameField.getText().toString());
            device.setLastName(lastNameField.getText().toString());
            device.setBirthDate(new Date());
            device.setPhoto("");

            ImageView deviceAvatarImage = fragmentView.findViewById(R.id.profile_image);
            try {
                // The cast fails when the avatar still holds a drawable of another type, for
                // example before a photo is chosen. The catch turns that into "no photo" instead
                // of crashing.
                RoundedBitmapDrawable bitmapDrawableDevice = (RoundedBitmapDrawable) (deviceAvatarImage.getDrawable());
                mBmpPhoto = bitmapDrawableDevice.getBitmap();
            } catch (Exception e) {
                Timber.w("Failed to load device RoundedBitmapDrawable");
                mBmpPhoto = null;
            }

            // Update device profile information
            if (((CompoundButton)findViewById(R.id.radio_female)).isChecked()) {
                device.setProfileType(1);
            } else if (((CompoundButton)findViewById(R.id.radio_male)).isChecked()) {
                device.setProfileType(0);
            } else {
                device.setProfileType(2);
            }

            final Date birthDate = mChildDetailsFragment.getBirthDate();
            device.setBirthDate(birthDate);

            // An empty last name is stored as one space before the request is built in
            // registerDevice.
            if (device.getLastName().isEmpty()) {
                device.setLastName(" ");
            }

            hideVirtualKeyboard();
            advanceTo(mHaveQrCodeReadyFragment, 3);
        }
    }

    public void onQrCodeReady(View view) {
        Timber.d("QR Code ready");
        scanQrCode();
    }

    /**
     * Called inside checkPlan's success action, so it first hides the progress that checkPlan left
     * visible. Success marks the scan as done, which blocks repeat sends, and opens code entry as
     * step 5. Any failure re-enables Next and resets the flag so the user can try again.
     */
    private void sendActivationCode(final String imei, final Button nextButton) {
        mCompositeDisposable.add(deviceService.sendActivationCodeWithImei(imei)
                .subscribe(response -> {
                    ShowProgress(false);
                    if (response.isSuccessful()) {
                        bScanQRCodeCompleted = true;
                        advanceTo(mEnterCodeFragment, 5);
                    } else {
                        onActivationCodeError(nextButton, getString(R.string.toast_something_went_wrong));
                    }
                }, error -> {
                    ShowProgress(false);
                    // The parsed API error may carry a null message; onActivationCodeError then
                    // resets state without showing a toast.
                    BaseResponse errorResponse = BaseResponse.Companion.tryParsingApiError(error);
                    onActivationCodeError(nextButton, errorResponse.getMessage());
                }));
    }

    private void onActivationCodeError(Button nextButton, String errorMessage) {
        nextButton.setEnabled(true);
        bScanQRCodeCompleted = false;

        if (errorMessage != null) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns at once once a code has been sent. Otherwise the activation-code request runs only
     * after checkPlan logs in and confirms a plan for this IMEI. The true flag makes any plan
     * dialogs use device wording instead of watch wording.
     */
    private void sendCode() {
        if (bScanQRCodeCompleted) {
            return;
        }

        checkPlan(() -> sendActivationCode(device.getImei(), (Button) findViewById(R.id.NextButton)), device.getImei(), true);
    }

    @Override
    public void onActivationCodeEnter(View view) {
        Timber.w("onActivationCodeEnter called");

        // Registration starts only when the code field passes its validation and Next is enabled;
        // registerDevice disables Next while its request is in flight, so a second tap during that
        // time is ignored.
        EnterCodeFragment.EnterCodeStateInterface currentState = mEnterCodeFragment.getState();

        // only register with the service if the activation code is entered correctly and if the normal next button is enabled and working
        if (currentState.getField().testValidity() && mEnterCodeFragment.mNextButton.isEnabled()) {
            device.setActivationCode(currentState.getCode());
            registerDevice();
        }
    }

    /**
     * A successful resend is only logged. On failure the activity spinner is hidden and a short
     * toast is shown; the user stays on the code screen.
     */
    private void resendActivationCode() {
        Timber.i("Resend code");
        mCompositeDisposable.add(deviceService.sendActivationCodeWithImei(device.getImei())
                .subscribe(response -> Timber.i("Resend code succeeded"), error -> {
                    showActivitySpinner(false);
                    Timber.e("Resend code failed");
                    Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    public void onResentCode(View view) {
        // Allows a resend when none was sent yet or more than 30 000 ms have passed. For example,
        // a press 20 000 ms after the last send shows the "already sent" dialog and sends nothing.
        // The timestamp is taken when the request starts, not when it succeeds.
        boolean codeHasNotBeenSent = (mLastTimeCodeSent == 0) || ((System.currentTimeMillis() - mLastTimeCodeSent) > 30000L);
        if (codeHasNotBeenSent) {
            resendActivationCode();
            mLastTimeCodeSent = System.currentTimeMillis();
            showCodeSentDialog(R.layout.dialog_activation_code_sent);
        } else {
            Timber.i("Code has already been sent!");
            showCodeSentDialog(R.layout.dialog_activation_code_already_sent);
        }
    }

    /**
     * Shows a non-cancelable dialog with the given layout and one OK button that only dismisses
     * it.
     */
    private void showCodeSentDialog(final int selectedLayout) {
        View dialogView = getLayoutInflater().inflate(selectedLayout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);

        // Just an ok for the user.
        builder.setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Declining leaves the wizard for the map and finishes this activity, so back does not return
     * to the wizard.
     */
    public void onDeclineTerms(View view) {
        startActivity(new Intent(this, MapActivity.class));
        finish();
    }

    /**
     * QR-flow registration. It hides the keyboard, disables Next and shows a modal spinner, adds
     * the Base64 photo if one was picked, and sends the profile, activation code, IMEI and GSM
     * number. On success it stores the server id and type, clears the image cache, hands the
     * device to the application, moves to step 6 and then sets the default steps goal. A failure
     * reply or error re-enables Next and shows a toast.
     */
    private void registerDevice() {
        hideKeyboard();
        final ProgressDialog progressDialog = new ProgressDialog(this);
        mEnterCodeFragment.mNextButton.setEnabled(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

        if (mBmpPhoto != null) {
            String strPhoto = ImageUploaderUtil.toBase64(mBmpPhoto);
            device.setPhoto(strPhoto);
        }

        // The API takes epoch seconds. A birth date of 1 700 000 000 000 ms becomes 1 700 000 000,
        // and a missing date is sent as null.
        Long birthDateSec = null;
        if (device.getBirthDate()!=null)
            birthDateSec = device.getBirthDate().getTime()/1000;

        DeviceIMEIRegisterRequest request = new DeviceIMEIRegisterRequest(
                device.getFirstName(),
                device.getLastName(),
                birthDateSec,
                device.height,
                device.weight,
                device.getProfileType(),
                null,
                device.getActivationCode(),
                device.getPhoto(),
                device.getImei(),
                device.getGsmNumber(),
                device.getFirstName());

        mCompositeDisposable.add(deviceService.registerDeviceWithImei(request)
                .subscribe(response -> {
                    mEnterCodeFragment.mNextButton.setEnabled(true);
                    progressDialog.hide();

                    Timber.w("registerDeviceWithImei - responded");
                    if (response.isSuccessful() && response.getData() != null) {
                        MixPanelManager.INSTANCE.AddEvent(AddDeviceActivity.this,MixPanelManager.EVENT_TAG.PAIR_DEVICE,true);
                        Timber.w("registerDeviceWithImei - responded success");
                        // We have succeeded. Setup the device.
                        device.setId(response.getData().getId());
                        device.setType(response.getData().getDeviceType());
                        // The Base64 photo is dropped from the shared Device once registered.
                        // advanceTo serializes the Device into every later step's arguments, so
                        // those arguments no longer carry the image text.
                        device.setPhoto("");
                        imageService.clearAllImages();

                        ((RalsaToApplication) getApplication()).setRegistrationDevice(device);
                        advanceTo(mSetupCompleteFragment, 6);

                        updateStepsGoalIfNecessary(response.getData().getId());
                    } else {
                        MixPanelManager.INSTANCE.AddEvent(AddDeviceActivity.this,MixPanelManager.EVENT_TAG.PAIR_DEVICE,false);
                        Timber.w("registerDeviceWithImei - responded error ");
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    MixPanelManager.INSTANCE.AddEvent(AddDeviceActivity.this,MixPanelManager.EVENT_TAG.PAIR_DEVICE,false);
                    Timber.w("registerDeviceWithImei - failed error ");
                    mEnterCodeFragment.mNextButton.setEnabled(true);
                    progressDialog.hide();
                    Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                }));
    }

    /**
     * Loads the newly registered device by id to learn its model before deciding on a steps goal.
     * Both the lookup and the goal update only log their errors, so the user never sees a failure
     * here.
     */
    private void updateStepsGoalIfNecessary(int id) {

        mCompositeDisposable.add(deviceService.getDevice(id)
                .subscribe(device -> {

                    // Only GabbWatch and GabbWatch 3 get a default Steps Goal
                    if (device.isGabbWatch() || device.isGabbWatch3()) {
                        mCompositeDisposable.add(RalsaToApplication.getServiceComponent().getLeaderboardService()
                                .updateGoals(device.id, new Goals(10000, null, null, null))
                                .subscribe(s -> Timber.tag(TAG).i("update Steps Goal completed."), throwable -> {
                                    String errMess = BaseFragment.getThrowableError(throwable, "updateGoals has failed");
                                    Timber.tag(TAG).e("Error in updateGoals: %s", errMess);
                                }));
                    } else {
                        Timber.tag(TAG).i("No need to update Steps Goal");
                    }
                }, throwable -> {
                    String errMess = BaseFragment.getThrowableError(throwable, "updateStepsGoalIfNecessary has failed");
                    Timber.tag(TAG).e("Error in updateStepsGoalIfNecessary: %s", errMess);
                }));
    }

    /**
     * Creates the child account with the parent's Bearer token. Attempt 0 uses baseUserName as is;
     * each later attempt appends the attempt number. For example, base "Kid3456" becomes
     * "Kid34561" and then "Kid34562". On success it saves theChildGabbId and hands off to
     * startActivationStatus with the new credentials.
     */
    private void createChildAccount(final String baseUserName, final String firstName, final String lastName, final String password, final Bitmap photo, final String photoBase64,final String imei, final int attempt) {

        String userName = baseUserName;
        if (attempt > 0) {
            userName = String.format("%s%d", baseUserName, attempt);
        }

        mCompositeDisposable.add(
                gabbService.createChildAccount(
                        "Bearer " + theParentGabbId.getAccessToken(),
                        userName,
                        password,
                        imei,
                        firstName,
                        lastName,
                        photoBase64
                ).subscribe(child -> {
                    ShowProgress(false);
                    // ShowProgress(false) above runs for every reply, so the retry after a taken
                    // username runs with no progress shown.
                    if (child.response.isSuccessful()) {
                        Timber.i("createChildAccount '%s' successfully", firstName);
                        theChildGabbId = child.childGabbId;

                        // Once we have the ChildGabbId Id we can link it to the imei!
                        String activationCode = BlueToothManager.INSTANCE.getActivationCode();
                        startActivationStatus(
                                StepRegister.EnterChildProfile,
                                new BTRegisterDatas(
                                        firstName,
                                        imei,
                                        activationCode,
                                        photo,
                                        theChildGabbId.getGabbId(),
                                        theChildGabbId.getUsername(),
                                        password
                                ));
                    } else {
                        // The HTTP-level status is the default code. When the message body is JSON
                        // with an "errors" object, the array under its first key is scanned, and
                        // the first entry that has a "code" replaces it. For example,
                        // {"errors":{"username":[{"code":1020}]}} gives 1020. Parse problems are
                        // logged and the status is kept.
                        Integer errorCode = child.response.getStatus();
                        String errorDesc = "Error when creating child account";

                        if (errorCode != null) {
                            errorCode = child.response.getStatus();

                            if (!TextUtils.isEmpty(child.response.getMessage())) {
                                try {
                                    JSONObject jsonObject = new JSONObject(child.response.getMessage());
                                    if (jsonObject.has("errors")) {
                                        JSONObject jsonErrors = jsonObject.getJSONObject("errors");
                                        String firstErrorKey = (String) jsonErrors.keys().next();
                                        String jsonMessages = jsonErrors.optString(firstErrorKey);
                                        if (!TextUtils.isEmpty(jsonMessages)) {
                                            JSONArray jsonArray = new JSONArray(jsonMessages);
                                            int nLength = jsonArray.length();
                                            for (int i = 0; i < nLength; i++) {
                                                JSONObject jsonMessage = jsonArray.getJSONObject(i);
                                                if (jsonMessage.has("code")) {
                                                    errorCode = jsonMessage.getInt("code");
                                                    break;
                                                }

                                            }
                                        }
                                    }

                                } catch (Exception ex) {
                                    Timber.e("Error when parsing error: %s", ex.getMessage());
                                }
                            }

                            // Maps known codes to localized texts; any other code keeps the
                            // generic English description.
                            switch (errorCode) {
                                case 500:
                                    errorDesc = getString(R.string.dialog_create_child_account_sorry_something_went_wrong);
                                    break;
                                case 1020:
                                    errorDesc = getString(R.string.dialog_create_child_account_username_is_taken);
                                    break;
                                case 1021:
                                    errorDesc = getString(R.string.dialog_create_child_account_please_enter_a_valid_username);
                                    break;
                                case 1030:
                                case 1031:
                                case 1032:
                                    errorDesc = getString(R.string.dialog_create_child_account_please_enter_a_valid_password);
                                    break;
                                case 1041:
                                    errorDesc = getString(R.string.dialog_create_child_account_to_connect_a_child_id);
                                    break;
                                default:
                                    break;
                            }

                            Timber.e(errorDesc);
                            // Each 1020 reply starts another call with the next suffix; this code
                            // sets no cap on the number of attempts.
                            if (errorCode == 1020) { // Username already exists, retry with a numbered username
                                createChildAccount(baseUserName, firstName, lastName, password, photo, photoBase64, imei, attempt + 1);
                            } else {
                                displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_create_child_account_error_creating_child_id), errorDesc);
                            }
                        } else {
                            // A reply without a status is only logged. Progress is already hidden
                            // and no dialog appears, so the user stays on the current screen.
                            Timber.e(errorDesc);
                        }
                    }
                }, throwable -> {
                    ShowProgress(false);
                    String errMess = BaseFragment.getThrowableError(throwable, "Error when creating child account");
                    Timber.e(errMess);
                    displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_create_child_account_error_creating_child_id), errMess);
                }
        ));
    }

    public void handleOnContinue(View view) {
        // Jump to next fragment.
        advanceTo(mSetupCompleteFragment, 6);
    }

    public void handleOnStartUsing(View view) {
        // move to the map
        Intent intent = new Intent(this, MapActivity.class);
        // CLEAR_TOP brings an existing MapActivity forward and drops the activities above it. The
        // new device id goes along as "DeviceAdded".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("DeviceAdded", device.getId());

        if (mbUsingGabbNewFlow) {
            intent.putExtra("GabbNewFlow", mbUsingGabbNewFlow);
        }

        startActivity(intent);
        finish();

    }

    // --
    // Getters and Setters
    // --

    @Override
    public Device getDevice() {
        return device;
    }

    // --
    // UI
    // --

    private void advanceTo(Fragment fragment, int currentView) {
        // Shorthand for steps that need no extra arguments beyond the Device that the
        // three-argument version always adds.
        advanceTo(fragment, null, currentView);
    }

    /**
     * Header buttons are updated before the index changes. The Device is put into the arguments of
     * every step. A fragment that is already added is removed in its own transaction first, so the
     * same instance can be added again. Steps are added on top, not replaced, and pushed to the
     * back stack, so one back press pops exactly one step.
     */
    private void advanceTo(Fragment fragment, Bundle args, int currentView) {
        updateBackButtonVisibility(currentView);
        updateCloseButtonVisibility(currentView);
        if (args == null) {
            args = new Bundle();
        }
        mCurrentIndex = currentView;
        args.putSerializable("Device", device);
        fragment.setArguments(args);
        if (fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .remove(fragment)
                    .commit();
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void updateCloseButtonVisibility(int currentView) {
        boolean showCloseButton = preferencesManager.isGabbWatchMaxMustBeShown();
        // With the preference off the flag stays false. With it on, the flag is true only for
        // steps 0, 1, 8, 9, 10, 21 and 23. A true flag hides the close icon (GONE) and false shows
        // it: step 8 with the preference on hides it, while step 20 shows it.
        showCloseButton = showCloseButton ? (currentView == 0) || (currentView == 1) || (currentView == 8) || (currentView == 9) || (currentView == 10) || (currentView == 21) || (currentView == 23) : showCloseButton;
        mCloseIcon.setVisibility(showCloseButton ? View.GONE : View.VISIBLE);
    }

    private void updateBackButtonVisibility(int currentView) {
        // Steps 2, 6, 21 and 23 always set the flag, and steps 1, 8 and 10 set it when the
        // preference is on. As with the close icon, a true flag sets the back icon to GONE.
        boolean showBackButton = (currentView == 2) || (currentView == 6) || (currentView == 21) || (currentView == 23);
        showBackButton = (preferencesManager.isGabbWatchMaxMustBeShown() && ((currentView == 1) || (currentView == 8) || (currentView == 10))) || showBackButton;
        mBackIcon.setVisibility(showBackButton ? View.GONE : View.VISIBLE);
    }

    private void scanQrCode() {
        // Checks camera first, then storage, and only opens the scan step when both are held. A
        // missing permission is requested through the base class with its own title and message.
        if (!hasPermissions(Manifest.permission.CAMERA)) {
            requestPermissions(REQ_PERMISSIONS_CAMERA,
                    R.string.permission_request_profile_picture_title,
                    getString(R.string.permission_request_profile_picture_message),
                    new String[]{Manifest.permission.CAMERA});
        } else {
            if (!hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(REQ_PERMISSIONS_STORAGE,
                        R.string.permission_request_file_title,
                        getString(R.string.permission_request_file_message),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            } else {
                moveToImeiScreen();
            }
        }
    }

    /**
     * Opens the scan step (index 4) and allows a new activation-code send by clearing the
     * completion flag.
     */
    private void moveToImeiScreen() {
        bScanQRCodeCompleted = false; // Will return in scan Qr mode until an IMEI will be successfully parsed or entered manually

        // We now wait for callback onStart after completed scan
        advanceTo(mScanQrCodeFragment, 4);
    }

    @Override
    protected void onPermissionsGranted(String[] permissions) {
        scanQrCode();
    }

    /**
     * Manual IMEI entry; an empty field does nothing. isManualEntry picks the invalid-IMEI message
     * and keeps MDN errors from marking the phone field. No MDN is passed, so only the IMEI length
     * is checked.
     */
    public void onImeiAndMdnEnter(View view) {
        EditText imeiInput = findViewById(R.id.imei_input);
        if (!TextUtils.isEmpty(imeiInput.getText())) {
            if (!handleQrCodeScanContent(imeiInput.getText().toString(), null, true)) {
                bScanQRCodeCompleted = false; // We failed to parse use QR Code Scan or Redo Manual ImeiInput?
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handleOnNextBTPairing() {
        // Resets the new-flow flag for this attempt. The plan check is posted to the handler so it
        // starts after the current UI event finishes. It uses the IMEI read over Bluetooth and
        // watch wording (false) before the onboarding step runs.
        mbUsingGabbNewFlow = false;
        SetupGabbIdFragment.PairingMode pairingMode = getPairingMode();
        Timber.tag(TAG).i(" - PairingMode = %s", pairingMode);

        mHandler.post(() -> checkPlan(() -> getOnBoardingVersion(), BlueToothManager.INSTANCE.getImei(), false));
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    void getOnBoardingVersion() {
        BlueToothManager manager = BlueToothManager.INSTANCE;
        // The onboarding read runs only in automatic mode on firmware that reports onboarding
        // support. Any onDeviceConnected callback then hides progress and, on the UI thread, opens
        // Wi-Fi setup (step 20) in automatic mode or the finish-connecting dialog otherwise. This
        // replaces BlueToothManager's single callback, so earlier listeners stop receiving events.
        if (getPairingMode() == SetupGabbIdFragment.PairingMode.Automatic && manager.isOnboardingVersion()) {
            Timber.tag(TAG).i("-> GetOnBoardingVersion from BT (new auto flow)");
            manager.setCallBack(new BlueToothManager.CallBack() {
                @Override
                public void onCharacteristicChanged(BlueToothDeviceInfos aBTDeviceInfos, UUID aUUID, String aValue) {

                }

                @Override
                public void onDeviceConnected(BlueToothDeviceInfos aBTDeviceInfos, boolean aConnected) {
                    ShowProgress(false);
                    mbUsingGabbNewFlow = true;
                    runOnUiThread(() -> {
                        switch (getPairingMode()) {
                            case Automatic:
                                // Next Step - Setup Wi-Fi Network!
                                setupHeaderTitle(R.string.activity_adddevice_setup_wifi_network_title);
                                advanceTo(mSetupWiFiNetworkFragment, 20);
                                break;
                            case Manually_Old:
                            default:
                                mAddDeviceWizardFragment.dialogFinishConnecting();
                                break;
                        }
                    });
                }

                @Override
                public void onDeviceFound(BlueToothDeviceInfos aBTDeviceInfos, BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onDiscoveryStarted(BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onDiscoveryFailed(BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onDiscoveryStopped(BlueToothManager.TYPE_SCAN aTypeScan, boolean aDeviceFound) {

                }

                @Override
                public void onGattConnectionFailed(BlueToothManager.TYPE_SCAN aTypeScan) {

                }
            });
            // The read request is queued before the characteristic request on the paired device's
            // GATT.
            manager.requestReadOnboardingVersion();
            manager.requestCharacteristics(manager.getDevicePaired().getBluetoothGatt());

        } else {
            // Without the onboarding read, automatic mode goes straight to the child-account
            // dialog and manual modes to the finish-connecting dialog.
            ShowProgress(false);
            Timber.tag(TAG).i("-> GetOnBoardingVersion skipped (manual flow)");
            if (getPairingMode() == SetupGabbIdFragment.PairingMode.Automatic) {
                mAddDeviceWizardFragment.dialogChildAccountInformation();
            } else {
                mAddDeviceWizardFragment.dialogFinishConnecting();
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void enterChildProfileInformation() {
        // Opens the child profile form as step 23 under its own title.
        Timber.tag(TAG).i("-> Display %s", getString(R.string.activity_child_profile_information_title));
        setupHeaderTitle(R.string.activity_child_profile_information_title);
        advanceTo(mChildProfileInformation, 23);
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private String cleanUserName(String aUserName) {
        // Keeps only ASCII letters and digits, one character at a time. "Jo-Ann 7" becomes
        // "JoAnn7", and an input with no valid characters becomes "".
        String validChars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" + "abcdefghijklmnopqrstuvwxyz" + "0123456789";
        String cleanUserName = "";
        int nLen = aUserName.length();
        for (int i = 0; i < nLen; i++) {
            String aChar = aUserName.substring(i, i + 1);
            if (validChars.contains(aChar)) {
                cleanUserName += aChar;
            }
        }
        return cleanUserName;
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public String updateDeviceProfile(String aFirstName, String aLastName, Date aBirthDate, Bitmap aPhoto, int aGender) {
        // Writes the Bluetooth-flow profile into the shared Device. A null or empty last name
        // becomes "", and a null photo is stored as "". The returned Base64 text is reused for the
        // child-account call so the photo is encoded once.
        device.setFirstName(aFirstName);

        String lastName = (TextUtils.isEmpty(aLastName)) ? "" : aLastName;
        device.setLastName(lastName);
        device.setBirthDate(aBirthDate);

        String strPhoto = (aPhoto != null) ? ImageUploaderUtil.toBase64(aPhoto) : "";
        device.setPhoto(strPhoto);

        // Update device profile information
        device.setProfileType(aGender);

        return strPhoto;
    }


    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void onChildProfileInformation(final StepRegister aStep, String aFirstName, String aLastName, Date aBirthDate, Bitmap aPhoto, int aGender) {
        // Builds a username from the names and IMEI, generates a password and starts
        // createChildAccount at attempt 0. The StepRegister argument is only logged. The IMEI from
        // BlueToothManager must have at least six characters for the substring below.
        Timber.tag(TAG).i("onChildProfileInformation( %s )", aStep);
        String photoBase64 = updateDeviceProfile(aFirstName, aLastName, aBirthDate, aPhoto, aGender);

        BlueToothManager manager = BlueToothManager.INSTANCE;
        final String imei = manager.getImei();
        // The same password goes to the account service and, through BTRegisterDatas, to the
        // screen that shows the credentials to the parent.
        final String password = generateRandomPassword(8, true, true, true, true);

        // In order to force the uniqueness of the user name, append last part of Imei number.
        String userName = aLastName;
        // With no last name: first name plus the IMEI's last 6 characters, so "Sam" and an IMEI
        // ending in 123456 give "Sam123456". With a last name: first, last and the last 4
        // characters, so "Sam" "Lee" gives "SamLee3456". cleanUserName then strips spaces and
        // punctuation.
        if (TextUtils.isEmpty(aLastName)) {

            int nAdd = 6;
            String addSuffix = imei.substring(imei.length() - nAdd);
            userName = String.format("%s%s", aFirstName, addSuffix);
        } else {
            int nAdd = 4;
            String addSuffix = imei.substring(imei.length() - nAdd);
            userName = String.format("%s%s%s", aFirstName, aLastName, addSuffix);
        }

        String cleanUserName = cleanUserName(userName);

        // The spinner stays up until a createChildAccount reply arrives. On success,
        // startActivationStatus replaces it with its own message.
        ShowProgress(true, getString(R.string.dialog_progress_creating_gabb_id));
        // 1st tentative: don't use a suffix for username
        createChildAccount(cleanUserName, aFirstName, aLastName, password, aPhoto, photoBase64, imei, 0);
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void RegisterDevice(final StepRegister step, final BTRegisterDatas btRegisterDatas) {
        // Bluetooth-flow registration. It copies the IMEI, activation code and photo from the
        // BTRegisterDatas into the shared Device, sends the same request shape as registerDevice,
        // and on success picks the next screen from the step. Any failure reply, thrown error or
        // exception while building the request shows the pairing-failed dialog, which exits the
        // wizard.
        Long birthDateSec = null;
        if (device.getBirthDate() != null) {
            birthDateSec = device.getBirthDate().getTime() / 1000;
        }

        // The Bluetooth values replace whatever the Device held before, because the request below
        // reads only from the Device.
        device.setImei(btRegisterDatas.getImei());
        device.setActivationCode(btRegisterDatas.getActivationCode());

        if (btRegisterDatas.getPhoto() != null) {
            String strPhoto = ImageUploaderUtil.toBase64(btRegisterDatas.getPhoto());
            device.setPhoto(strPhoto);
        }

        // A first name entered in an earlier profile step wins over the Bluetooth child name; the
        // child name is used only when none was set.
        if (device.getFirstName() == null) {
            device.setFirstName(btRegisterDatas.childName);
        }

        Timber.tag(TAG).i("Registering BlueTooth device with firstName=%s, Imei=%s, is Photo= %s  (Step=%s)", btRegisterDatas.getChildName(), btRegisterDatas.getImei(), !TextUtils.isEmpty(device.getPhoto()), step);

        try {
            DeviceIMEIRegisterRequest request = new DeviceIMEIRegisterRequest(
                    device.getFirstName(),
                    device.getLastName(),
                    birthDateSec,
                    device.height,
                    device.weight,
                    device.getProfileType(),
                    null,
                    device.getActivationCode(),
                    device.getPhoto(),
                    device.getImei(),
                    device.getGsmNumber(),
                    device.getFirstName());

            // The success branch records a pair-device event, stores the server id and type,
            // clears the image cache, hands the device to the application and requests the default
            // steps goal.
            mCompositeDisposable.add(deviceService.registerDeviceWithImei(request)
                    .subscribe(response -> {
                        ShowProgress(false);

                        if (response.isSuccessful() && response.getData() != null) {
                            MixPanelManager.INSTANCE.AddEvent(AddDeviceActivity.this, MixPanelManager.EVENT_TAG.PAIR_DEVICE, true);
                            Timber.w("registerDeviceWithImei - responded success");

                            // We have succeeded. Setup the device.
                            device.setId(response.getData().getId());
                            device.setType(response.getData().getDeviceType());
                            imageService.clearAllImages();

                            ((RalsaToApplication) getApplication()).setRegistrationDevice(device);

                            // update Steps Goal if necessary
                            updateStepsGoalIfNecessary(response.getData().getId());

                            // migrate account
                            if (getPairingMode() != SetupGabbIdFragment.PairingMode.Manually_Old) {
                                // Migration runs 3000 ms later on mHandler, but only for
                                // non-Manually_Old modes and only when a child account exists.
                                // mReceiver or onDestroy clears the handler and cancels it if it
                                // has not run yet.
                                if (btRegisterDatas.getChildGabbId() != null) {
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            migrateAccount(btRegisterDatas);
                                        }
                                    }, 3000);
                                }
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Advance to the next fragment
                                    switch (step) {
                                        // CreateGabbId only gives the device to that fragment and
                                        // stays on the screen. EnterChildProfile shows the update
                                        // dialog with the new credentials. SignInGabbId opens
                                        // CreateGabbIdFragment as step 8 with CurrentView 3.
                                        // AssignChildId shows the signed-in dialog.
                                        case CreateGabbId:
                                            mCreateGabbIdFragment.setDevice(device);
                                            break;
                                        case EnterChildProfile:
                                            showUpdateDevice(AddDeviceActivity.this, step, btRegisterDatas.getChildGabbId(), btRegisterDatas.userName, btRegisterDatas.getAutoGeneratedPassword());
                                            break;
                                        case SignInGabbId:
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("CurrentView", 3);
                                            bundle.putSerializable("theDevice", device);
                                            advanceTo(mCreateGabbIdFragment, bundle, 8);
                                            break;
                                        case AssignChildId:
                                            showChildGabbIdSignIn(AddDeviceActivity.this, step, btRegisterDatas.getPhoto(),
                                                    btRegisterDatas.getChildName(), btRegisterDatas.userName, btRegisterDatas.autoGeneratedPassword,
                                                    btRegisterDatas.childGabbId);
                                            break;
                                    }
                                }
                            });
                        } else {
                            Timber.e(!TextUtils.isEmpty(response.getMessage()) ? response.getMessage() : "Error when registering device");
                            displayPairingFailed(this);
                        }

                    }, error -> {
                        ShowProgress(false);
                        String errMess = BaseFragment.getThrowableError(error, "Error when registering device!");
                        Timber.e(errMess);
                        displayPairingFailed(this);
                    }));

        } catch (Exception ex) {
            // Catches exceptions raised while building or subscribing the request, so they end in
            // the same pairing-failed dialog as a rejected reply.
            ShowProgress(false);
            Timber.e(ex.getMessage());
            displayPairingFailed(this);
        }

    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void assignGabbIdToWatch(ArrayList<GabbDevicesFull.GabbDeviceFull> aGabbDevices, GabbId aParentGabbId) {
        // Gives the fetched child device list to the assign screen, then opens it as step 21; the
        // parent id is passed after the transaction is queued.
        mAssignGabbIdToWatch.setGabbDevicesList(aGabbDevices);
        setupHeaderTitle(R.string.activity_assign_gabbid_to_watch_title);
        advanceTo(mAssignGabbIdToWatch, 21);
        mAssignGabbIdToWatch.setGabbId(aParentGabbId);
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void showUpdateDevice(final Context aContext, final StepRegister aStep, final String aChildGabbId, final String aUserName, final String aPassword) {
        // Non-cancelable dialog with one Continue button. For the EnterChildProfile step it hides
        // the header and shows the created credentials as step 24. Any other step goes to pairing
        // complete (25).
        View dialogView = LayoutInflater.from(aContext).inflate(R.layout.dialog_device_update_info, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alert.show();

        final Button nextButton = alert.findViewById(R.id.ButtonContinue);
        if (nextButton != null) {
            nextButton.setText(R.string.dialog_update_device_continue_button);
            nextButton.setOnClickListener(nextButton1 -> {
                alert.dismiss();
                if (aStep == StepRegister.EnterChildProfile) {
                    noHeader();
                    mGabbIdCreatedFragment.setDatas(device, aChildGabbId, aUserName, aPassword);
                    advanceTo(mGabbIdCreatedFragment, 24);
                } else {
                    handleContinueInYourChildGabbId();
                }
            });
        }
    }

    /**
     * Opens the plan-activation web view as step 22 with the header hidden.
     */
    public void showWebviewActivateDevice() {
        noHeader();
        advanceTo(mWebViewActivePlan, 22);
    }

    /**
     * Copies the wizard's name, gender and birth date into the Device. The photo is copied only
     * when one was picked, so an earlier photo survives. Then it opens SetupGabbId as step 1.
     * Nothing happens when the wizard fragment is null.
     */
    public void handleOnNextChildProfile() {
        if (mAddDeviceWizardFragment != null) {
            device.setFirstName(mAddDeviceWizardFragment.getFirstName());
            device.setLastName(mAddDeviceWizardFragment.getLastName());
            device.setProfileType(mAddDeviceWizardFragment.getGender());
            device.setBirthDate(mAddDeviceWizardFragment.getBirthDate());
            Bitmap photo = mAddDeviceWizardFragment.getPhoto();
            if (photo != null) {
                String strPhoto = ImageUploaderUtil.toBase64(photo);
                device.setPhoto(strPhoto);
            }

            setupHeaderWithBackButtonAndTitle(R.string.activity_adddevice_setup_gabb_id_title);
            advanceTo(mSetupGabbIdFragment, 1);
        }
    }

    /**
     * Same copy as handleOnNextChildProfile, but SetupGabbId opens even when the wizard fragment
     * is null.
     */
    public void handleCancelCreateGabbId(View view) {
        if (mAddDeviceWizardFragment != null) {
            device.setFirstName(mAddDeviceWizardFragment.getFirstName());
            device.setLastName(mAddDeviceWizardFragment.getLastName());
            device.setProfileType(mAddDeviceWizardFragment.getGender());
            device.setBirthDate(mAddDeviceWizardFragment.getBirthDate());
            Bitmap photo = mAddDeviceWizardFragment.getPhoto();
            if (photo != null) {
                String strPhoto = ImageUploaderUtil.toBase64(photo);
                device.setPhoto(strPhoto);
            }
        }

        setupHeaderWithBackButtonAndTitle(R.string.activity_adddevice_setup_gabb_id_title);
        advanceTo(mSetupGabbIdFragment, 1);
    }
    //--------------------------------------------------------------------------------------------------------------------------------------------------

    public void setPairingMode(SetupGabbIdFragment.PairingMode pairingMode) {
        // Pairing mode lives in SetupGabbIdFragment; the activity keeps no copy of its own.
        if (mSetupGabbIdFragment != null) {
            mSetupGabbIdFragment.setPairingMode(pairingMode);
        }
    }

    public SetupGabbIdFragment.PairingMode getPairingMode() {
        // onCreate always creates the fragment, so Automatic is only the fallback if it is read
        // before that.
        if (mSetupGabbIdFragment != null) {
            return mSetupGabbIdFragment.getPairingMode();
        } else {
            return SetupGabbIdFragment.PairingMode.Automatic;
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handleCreateGabbId(View v) {
        // Profile fields are handed to the fragment through its setters rather than through the
        // Device. CurrentView 2 is passed here, while the sign-in path passes 3 for the same
        // fragment.
        setupHeaderWithBackButtonAndTitle(R.string.activity_adddevice_setup_gabb_id_title);

        Bundle bundle = new Bundle();
        bundle.putSerializable("CurrentView", 2);

        mCreateGabbIdFragment.setFirstName(mAddDeviceWizardFragment.getFirstName());
        mCreateGabbIdFragment.setLastName(mAddDeviceWizardFragment.getLastName());
        mCreateGabbIdFragment.setProfileType(mAddDeviceWizardFragment.getGender());
        mCreateGabbIdFragment.setBirthDate(mAddDeviceWizardFragment.getBirthDate());
        mCreateGabbIdFragment.setPhoto(mAddDeviceWizardFragment.getPhoto());
        advanceTo(mCreateGabbIdFragment, bundle, 8);
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handleJumpConnectToWifi(View v, String userName, String password, final String preferredName, final String imei, final String activationCode, final Bitmap photo, final boolean bSkip) {
        // Sign-in variant of the Bluetooth write. Unless skipped, it finds the watch through a
        // SERVICE_3 discovery, writes the child credentials and then registers with SignInGabbId.
        // When skipped, it registers right away with no Bluetooth write. The progress text tells
        // the two cases apart.
        setupHeaderWithBackButtonAndTitle(R.string.activity_connect_to_wifi_title); // Show ConnectToWiFi Title

        if (!bSkip) {
            ShowProgress(true, getString(R.string.dialog_progress_signing_gabb_id));
        } else {
            ShowProgress(true, getString(R.string.dialog_progress_registering_device));
        }

        Timber.tag(TAG).i("handleJumpConnectToWifi - Skip=%s", bSkip);

        // The preferred name, when present, becomes the child's name for registration; otherwise
        // the username is used.
        final String childName = (!TextUtils.isEmpty(preferredName)) ? preferredName : userName;
        final String firstName = childName;
        // A one-element array so the anonymous callback can change the count while the captured
        // variable stays effectively final.
        int[] nRetryCount = {0};
        if (!bSkip) {
            // Initialize installs this callback as BlueToothManager's only listener. Every handler
            // ignores scan types other than SERVICE_3.
            BlueToothManager.INSTANCE.Initialize(new BlueToothManager.CallBack() {
                @Override
                public void onDiscoveryStarted(BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        // Arms a 15 s limit on the discovery. Found, stopped, failed and
                        // GATT-failure events cancel it; if it fires, it removes itself and stops
                        // discovery.
                        timeOutRunnable = () -> {
                            mHandler.removeCallbacks(timeOutRunnable);
                            BlueToothManager.INSTANCE.stopDiscovery(AddDeviceActivity.this, true);
                        };
                        mHandler.postDelayed(timeOutRunnable, 15000L);
                    }
                }

                @Override
                public void onDiscoveryFailed(BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        mHandler.removeCallbacks(timeOutRunnable);
                        String errMess = getString(R.string.bluetooth_error_discovery_failed);
                        ShowProgress(false);
                        Toast.makeText(AddDeviceActivity.this, errMess, Toast.LENGTH_LONG).show();
                        Timber.tag(TAG).e("handleJumpConnectToWifi: %s", errMess);
                    }
                }

                @Override
                public void onDiscoveryStopped(final BlueToothManager.TYPE_SCAN aTypeScan, boolean aDeviceFound) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        mHandler.removeCallbacks(timeOutRunnable);
                    }
                }

                @Override
                public void onGattConnectionFailed(BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {

                        mHandler.removeCallbacks(timeOutRunnable);
                        // The first GATT failure restarts discovery. The second makes the count 2,
                        // which is above 1, so the method hides progress, shows a toast and forces
                        // back past any blocked step.
                        nRetryCount[0]++;

                        String errMess = getString(R.string.bluetooth_error_gatt_connection_failed);
                        Timber.tag(TAG).e("handleJumpConnectToWifi: %s  Retry #%d", errMess, nRetryCount[0]);
                        if (nRetryCount[0] > 1) {
                            ShowProgress(false);
                            Toast.makeText(AddDeviceActivity.this, errMess, Toast.LENGTH_LONG).show();
                            onBackPressed(true);
                        } else {
                            BlueToothManager.INSTANCE.startDiscovery(AddDeviceActivity.this, BlueToothManager.TYPE_SCAN.SERVICE_3);
                        }
                    }
                }

                @Override
                public void onDeviceFound(final BlueToothDeviceInfos aBTDeviceInfos, final BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        mHandler.removeCallbacks(timeOutRunnable);
                        BlueToothManager.INSTANCE.stopDiscovery(AddDeviceActivity.this, false);

                        // Discovery is stopped before writing. The write only starts when service
                        // 3 is available, and every failure path ends in displayWriteError, which
                        // hides progress.
                        if (BlueToothManager.INSTANCE.isService3Available()) {
                            Timber.tag(TAG).i("handleJumpConnectToWifi: Sending child account (%s) to BlueTooth device!", userName);
                            // A false return means the write could not be started. onDataSent
                            // triggers registration and onAborted reports the error, so
                            // registration happens only after the credentials reached the watch.
                            if (!BlueToothManager.INSTANCE.sendChildAccount(aBTDeviceInfos, userName, password, new BlueToothManager.CallBackWriteData() {
                                @Override
                                public void onDataSent() {
                                    Timber.tag(TAG).i("Datas sent to BlueTooth device!");
                                    RegisterDevice(StepRegister.SignInGabbId, new BTRegisterDatas(firstName, imei, activationCode, photo));
                                }

                                @Override
                                public void onAborted() {
                                    displayWriteError("handleJumpConnectToWifi", "Data sending aborted!");
                                }
                            })) {
                                displayWriteError("handleJumpConnectToWifi", getString(R.string.bluetooth_error_when_sending_data_to_device));
                            }
                        } else {
                            displayWriteError("handleJumpConnectToWifi", getString(R.string.bluetooth_error_when_sending_data_to_device));
                        }
                    }
                }

                @Override
                public void onDeviceConnected(BlueToothDeviceInfos aBTDeviceInfos, boolean aConnected) {
                    Timber.tag(TAG).i("handleJumpConnectToWifi: onDeviceConnected: %s", aConnected);
                }

                @Override
                public void onCharacteristicChanged(BlueToothDeviceInfos aBTDeviceInfos, UUID aUUID, String aValue) {
                }
            }, false);

            BlueToothManager.INSTANCE.startDiscovery(this, BlueToothManager.TYPE_SCAN.SERVICE_3);
        } else {
            Timber.tag(TAG).i("handleJumpConnectToWifi: Signin Gabb Id skipped!");
            // The skip path goes straight to RegisterDevice with the username-based name; no
            // Bluetooth callback is installed.
            RegisterDevice(StepRegister.SignInGabbId, new BTRegisterDatas(childName, imei, activationCode, photo));
        }
    }

    /**
     * Hides progress, shows a long toast and logs with the caller's tag. It runs on the UI thread
     * because BLE callbacks call it from other threads.
     */
    private void displayWriteError(final String aTAG, final String errMess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowProgress(false);
                Toast.makeText(AddDeviceActivity.this, errMess, Toast.LENGTH_LONG).show();
                Timber.tag(TAG).e("%s: %s", aTAG, errMess);
            }
        });
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void showChildGabbIdSignIn(final Context aContext, final StepRegister aStep, final Bitmap aPhoto, final String aChildName, final String aUserName, final String aPassword, final String aChildGabbId) {
        // Non-cancelable dialog confirming the child sign-in. Its Close button only dismisses,
        // leaving the wizard where it was. Next opens the update-device dialog before dismissing
        // this one.
        Timber.tag(TAG).i("-> Show dialog Child Gabb ID was successfully signed in");

        View dialogView = LayoutInflater.from(aContext).inflate(R.layout.dialog_child_gabb_id_signed, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(aContext);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Image and text views are filled in the show listener, once the dialog's layout exists. A
        // missing photo falls back to a default drawable, and both are drawn circular.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {
                ImageView imageView = alert.findViewById(R.id.Child_Image);

                RoundedBitmapDrawable drawable;
                if (aPhoto != null) {
                    drawable = RoundedBitmapDrawableFactory.create(getResources(), aPhoto);
                } else {
                    drawable = RoundedBitmapDrawableFactory.create(getResources(), BitmapUtil.getBitmap(aContext, R.drawable.ic_child_gabb_id));
                }

                drawable.setCircular(true);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setImageDrawable(drawable);

                TextView textView = alert.findViewById(R.id.TextView_ChildId);
                if (textView != null) {
                    textView.setText(aUserName);
                }

                textView = alert.findViewById(R.id.TextView_ChildName);
                if (textView != null) {
                    textView.setText(AddDeviceActivity.this.getString(R.string.dialog_child_gabb_id_signed_in_child_id, aChildName));
                }
            }
        });
        alert.show();

        // The button listeners are attached after show(), when findViewById on the dialog can find
        // them.
        final View closeButton = alert.findViewById(R.id.DialogButtonClose);
        closeButton.setOnClickListener(closeButton1 -> {
            alert.dismiss();
        });

        final View nextButton = alert.findViewById(R.id.ButtonNext);
        nextButton.setOnClickListener(nextButton1 -> {
            showUpdateDevice(aContext, aStep, aChildGabbId, aUserName, aPassword);
            alert.dismiss();
        });
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void checkPlan(final Runnable aAction, String aGabbWatchImei, Boolean aIsDevice) {
        // Without a signed-in user, nothing happens and aAction never runs. Otherwise it logs in
        // as parent, stores theParentGabbId, asks for the active plan of the given IMEI, and runs
        // aAction on the UI thread after a successful plan reply. Progress stays visible for
        // aAction to hide.
        mActivePlan = null;
        if (sessionManager.getUser() != null) {
            ShowProgress(true, getString(R.string.dialog_progress_checking_plan));
            theParentGabbId = null;
            // Every occurrence of ".old" is removed from the stored email before the parent login.
            mCompositeDisposable.add(
                    gabbService.getParentLogin(sessionManager.getUser().getEmail().replace(".old", ""), sessionManager.getUser().getPassword())
                            .subscribe(responseLogin -> {
                                if (responseLogin.response.isSuccessful() && responseLogin.gabbId != null) {
                                    Timber.tag(TAG).i("getParentLogin successfully");

                                    theParentGabbId = responseLogin.gabbId;
                                    mCompositeDisposable.add(gabbService.checkActivePlan("Bearer " + theParentGabbId.getAccessToken(), aGabbWatchImei)
                                            .subscribe(responsePlan -> {
                                                if (responsePlan.response.isSuccessful()) {
                                                    String message = responsePlan.activePlanReply.getMessage();
                                                    Timber.tag(TAG).i("-> Checking Active plan succeeded!. %s", message);

                                                    // A successful reply without results still runs
                                                    // aAction, but mActivePlan stays null, and
                                                    // startActivationStatus then fails the pairing.
                                                    if (responsePlan.activePlanReply.getResults() != null) {
                                                        mActivePlan = responsePlan.activePlanReply.getResults();
                                                        Timber.tag(TAG).i(" - Plan=%s\n - Mdn=%d\n - Icc=%s\n - Imei=%d\n - Imsi=%d",
                                                                mActivePlan.getPlans(), mActivePlan.getMdn(), mActivePlan.getIcc(), mActivePlan.getImei(), mActivePlan.getImsi());
                                                    }
                                                    runOnUiThread(aAction);
                                                } else {
                                                    int selectedErrorCode = 0;
                                                    String errorMessage = "";
                                                    // When the reply object is missing, the status and
                                                    // raw message form the log text. The message is then
                                                    // parsed with Gson as an ActivePlanReply, and the
                                                    // first error item's code and message replace them.
                                                    // A body whose first error item has code 1042
                                                    // therefore leads to the plan-selection dialog.
                                                    if (responsePlan.activePlanReply != null) {
                                                        errorMessage = responsePlan.activePlanReply.getMessage();
                                                    } else {
                                                        // parse error
                                                        selectedErrorCode = responsePlan.response.getStatus();
                                                        errorMessage = String.format("Status=%d, %s", responsePlan.response.getStatus(), responsePlan.response.getMessage());
                                                        Gson gson = new Gson();
                                                        ActivePlanReply errorResponse = gson.fromJson(responsePlan.response.getMessage(), ActivePlanReply.class);
                                                        if (errorResponse != null) {
                                                            if (errorResponse.getErrors() != null) {
                                                                ActivePlanReply.ErrorItem errorItem = (ActivePlanReply.ErrorItem) errorResponse.getErrors().getList().get(0);
                                                                selectedErrorCode = errorItem.getCode();
                                                                errorMessage = errorItem.getMessage();
                                                            }
                                                        }
                                                    }
                                                    Timber.tag(TAG).e("Checking Active plan failed! %s, code=%d", errorMessage, selectedErrorCode);
                                                    // Copied into an effectively final local so the
                                                    // UI-thread lambda can read it.
                                                    int finalSelectedErrorCode = selectedErrorCode;
                                                    runOnUiThread(() -> {
                                                        ShowProgress(false);
                                                        // The plan dialog's "check again" button runs this
                                                        // same checkPlan again with the same action, IMEI
                                                        // and wording. Any other code shows the
                                                        // account-mismatch dialog instead.
                                                        if (finalSelectedErrorCode == 1042) { // No active plan
                                                            showTimeToSelectPlanDialog(() -> {
                                                                checkPlan(aAction, aGabbWatchImei, aIsDevice);
                                                            }, aIsDevice);
                                                        } else {
                                                            showGabbWatchNotConnectToParentAccount(aIsDevice);
                                                        }
                                                    });
                                                }
                                            }, throwable -> {
                                                String errMess = BaseFragment.getThrowableError(throwable, "Error when checking Active plan");
                                                Timber.tag(TAG).e(errMess);
                                                runOnUiThread(() -> {
                                                    ShowProgress(false);
                                                    displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_check_for_active_plan_error), errMess);
                                                });
                                            }));
                                } else {
                                    // A successful reply without a gabbId is handled like a failed
                                    // login.
                                    runOnUiThread(() -> {
                                        ShowProgress(false);
                                        String errMess = getString(R.string.dialog_check_gabb_id);
                                        Timber.tag(TAG).e(errMess);
                                        displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_check_gabb_id), errMess);
                                    });
                                }
                            }, throwable -> {
                                runOnUiThread(() -> {
                                    ShowProgress(false);
                                    String errMess = BaseFragment.getThrowableError(throwable, getString(R.string.dialog_check_gabb_id));
                                    Timber.tag(TAG).e(errMess);
                                    displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_check_gabb_id), errMess);
                                });
                            }));
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handleContinueInYourChildGabbId() {
        // Opens pairing complete as step 25 with the header hidden.
        noHeader();
        advanceTo(mPairingCompleteFragment, 25);
    }


    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void getGabbId() {
        // Unlike checkPlan, it logs in with the stored email unchanged. A successful login
        // continues to the child device list. An unsuccessful reply sends the user to the child
        // profile form instead of an error. A thrown error or a missing session shows an error
        // dialog that closes the wizard.
        if (sessionManager.getUser() != null) {
            theParentGabbId = null;
            ShowProgress(true, getString(R.string.dialog_progress_checking_gabb_id));

            mCompositeDisposable.add(
                    gabbService.getParentLogin(sessionManager.getUser().getEmail(), sessionManager.getUser().getPassword())
                            .subscribe(responseLogin -> {
                                // Success does not check gabbId for null here; getGabbDevices
                                // handles a null id by showing its own error.
                                if (responseLogin.response.isSuccessful()) {
                                    theParentGabbId = responseLogin.gabbId;
                                    getGabbDevices(theParentGabbId);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ShowProgress(false);
                                        }
                                    });
                                    Timber.e("Error when reading Gabb Id");
                                    enterChildProfileInformation();
                                }
                            }, error -> {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowProgress(false);
                                    }
                                });
                                String errMess = BaseFragment.getThrowableError(error, "Error when reading Gabb Id");
                                Timber.e(errMess);
                                displayError(getString(R.string.dialog_error_title), errMess, true);
                            }));
        } else {
            displayError(getString(R.string.dialog_error_title), getString(R.string.dialog_error_no_account_found), true);
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void updateBTDeviceAndRegister(final StepRegister stepRegister, String userName, String password, final String preferredName, final String imei, final String activationCode, final Bitmap photo, final boolean bSkip) {

        // Shared version of handleJumpConnectToWifi for any step. It sets the Wi-Fi header only
        // for CreateGabbId, shows "creating" progress when not skipped, and registers with the
        // caller's step once the credentials are written.
        if (stepRegister == StepRegister.CreateGabbId) {
            setupHeaderWithBackButtonAndTitle(R.string.activity_connect_to_wifi_title); // Show ConnectToWiFi Title
        }

        if (!bSkip) {
            ShowProgress(true, getString(R.string.dialog_progress_creating_gabb_id));
        } else {
            ShowProgress(true, getString(R.string.dialog_progress_registering_device));
        }

        Timber.tag(TAG).i("updateBTDeviceAndRegister - Skip=%s", bSkip);

        final String childName = (!TextUtils.isEmpty(preferredName)) ? preferredName : userName;
        final String firstName = childName;
        // Retry counter as in handleJumpConnectToWifi: the second GATT failure forces back, and
        // the first restarts discovery.
        int[] nRetryCount = {0};
        if (!bSkip) {
            BlueToothManager.INSTANCE.Initialize(new BlueToothManager.CallBack() {
                @Override
                public void onDiscoveryStarted(BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        timeOutRunnable = () -> {
                            mHandler.removeCallbacks(timeOutRunnable);
                            BlueToothManager.INSTANCE.stopDiscovery(AddDeviceActivity.this, true);
                        };
                        mHandler.postDelayed(timeOutRunnable, 15000L);
                    }
                }

                @Override
                public void onDiscoveryFailed(BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        mHandler.removeCallbacks(timeOutRunnable);
                        String errMess = getString(R.string.bluetooth_error_discovery_failed);
                        ShowProgress(false);
                        Toast.makeText(AddDeviceActivity.this, errMess, Toast.LENGTH_LONG).show();
                        Timber.tag(TAG).e("updateBTDeviceAndRegister: %s", errMess);
                    }
                }

                @Override
                public void onDiscoveryStopped(final BlueToothManager.TYPE_SCAN aTypeScan, boolean aDeviceFound) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        mHandler.removeCallbacks(timeOutRunnable);
                    }
                }

                @Override
                public void onGattConnectionFailed(BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {

                        mHandler.removeCallbacks(timeOutRunnable);
                        nRetryCount[0]++;

                        String errMess = getString(R.string.bluetooth_error_gatt_connection_failed);
                        Timber.tag(TAG).e("updateBTDeviceAndRegister: %s  Retry #%d", errMess, nRetryCount[0]);
                        if (nRetryCount[0] > 1) {
                            ShowProgress(false);
                            Toast.makeText(AddDeviceActivity.this, errMess, Toast.LENGTH_LONG).show();
                            onBackPressed(true);
                        } else {
                            BlueToothManager.INSTANCE.startDiscovery(AddDeviceActivity.this, BlueToothManager.TYPE_SCAN.SERVICE_3);
                        }
                    }
                }

                @Override
                public void onDeviceFound(final BlueToothDeviceInfos aBTDeviceInfos, final BlueToothManager.TYPE_SCAN aTypeScan) {
                    if (aTypeScan == BlueToothManager.TYPE_SCAN.SERVICE_3) {
                        mHandler.removeCallbacks(timeOutRunnable);
                        BlueToothManager.INSTANCE.stopDiscovery(AddDeviceActivity.this, false);

                        if (BlueToothManager.INSTANCE.isService3Available()) {
                            Timber.tag(TAG).i("updateBTDeviceAndRegister: Sending child account (%s) to BlueTooth device!", userName);
                            // Registration waits for onDataSent. Abort and start failure both show
                            // the localized write error.
                            if (!BlueToothManager.INSTANCE.sendChildAccount(aBTDeviceInfos, userName, password, new BlueToothManager.CallBackWriteData() {
                                @Override
                                public void onDataSent() {
                                    Timber.tag(TAG).i("Datas sent to BlueTooth device!");
                                    RegisterDevice(stepRegister, new BTRegisterDatas(firstName, imei, activationCode, photo));
                                }

                                @Override
                                public void onAborted() {
                                    Timber.tag(TAG).e("Data sending aborted!");
                                    displayWriteError("updateBTDeviceAndRegister", getString(R.string.bluetooth_error_when_sending_data_to_device));
                                }
                            })) {
                                displayWriteError("updateBTDeviceAndRegister", getString(R.string.bluetooth_error_when_sending_data_to_device));
                            }
                        } else {
                            displayWriteError("updateBTDeviceAndRegister", getString(R.string.bluetooth_error_when_sending_data_to_device));
                        }
                    }
                }

                @Override
                public void onDeviceConnected(BlueToothDeviceInfos aBTDeviceInfos, boolean aConnected) {
                    Timber.tag(TAG).i("updateBTDeviceAndRegister: onDeviceConnected: %s", aConnected);
                }

                @Override
                public void onCharacteristicChanged(BlueToothDeviceInfos aBTDeviceInfos, UUID aUUID, String aValue) {
                }
            }, false);

            BlueToothManager.INSTANCE.startDiscovery(this, BlueToothManager.TYPE_SCAN.SERVICE_3);
        } else {
            Timber.tag(TAG).i("updateBTDeviceAndRegister: Create Gabb Id skipped!");
            // The skip path registers at once with the given step and no Bluetooth write.
            RegisterDevice(stepRegister, new BTRegisterDatas(childName, imei, activationCode, photo));
        }
    }


    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handleCancelChildAccountCreation(View view, boolean exitAdd) {
        // exitAdd is passed as force, so true bypasses the steps that normally block back.
        onBackPressed(exitAdd);
    }

    /**
     * Starts MapActivity without flags and then finishes the wizard.
     */
    public void exitAddDevice() {
        gotoMap();
        finish();
    }

    public void logout() {
        deviceService.clearListDevices();
        // The access token is read before destroy() so the server logout can still use it.
        String accessToken = sessionManager.current().getAccessToken();
        sessionManager.destroy();

        preferencesManager.setLastTimeAppNotificationsChecking(0);

        // The logout request runs in the background; its result is ignored and only an error is
        // logged. The login screen opens regardless.
        mCompositeDisposable.add(
                accountService.logout("Bearer " + accessToken)
                        .subscribe(response -> {
                        }, error -> {
                            Timber.e("Unable to destroy session.");
                        }));

        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TOP together with NEW_TASK starts the login screen at the root of its task,
        // clearing activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handleAssignSafeZones(View v) {
        // Opens safe-zone assignment as step 9.
        setupHeaderWithBackButtonAndTitle(R.string.activity_assign_safezones_title);
        advanceTo(mAssignSafeZonesFragment, 9);
    }


    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void handlePairingComplete(View v) {
        // Opens pairing complete as step 10 with a close header.
        setupHeaderWithCloseButton();
        advanceTo(mPairingCompleteFragment, 10);
    }


    /**
     * Handles the scanned qr code.
     *
     * @return If scan was successful so we can move on
     */
    private boolean handleQrCodeScanContent(String imei, String mdn, boolean isManualEntry) {
        // IMEI + MDN
        EditText imeiInput = findViewById(R.id.imei_input);
        // The IMEI must be exactly 15 characters; its contents are not checked. A valid IMEI is
        // written to the input field and the Device before the MDN is checked, so a bad MDN still
        // leaves the IMEI set. On success the MDN, or null when there is none, becomes the GSM
        // number and sendCode runs.
        boolean failure = false;
        String errorMessage = getString(isManualEntry ? R.string.invalid_imei : R.string.invalid_qr_code);
        if (imei == null || imei.length() != 15) {
            failure = true;
        } else {
            imeiInput.setText(imei);
            device.setImei(imei);

            // QR Code has an MDN
            if (!TextUtils.isEmpty(mdn)) {
                try {
                    PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

                    // the mdn is missing the "+" symbol in front, so add it
                    if (!mdn.startsWith("+")) {
                        // The QR text is expected to carry the country code without "+". The plus
                        // sign lets libphonenumber parse it with an empty default region.
                        mdn = "+" + mdn;
                    }

                    // this number is now in e.164 format
                    Phonenumber.PhoneNumber parsedMdn = phoneUtil.parse(mdn, "");

                    // The national part as plain digits, used for the per-country length rule.
                    String mdnNoCountryCode = parsedMdn.getNationalNumber() + "";
                    int countryCode = parsedMdn.getCountryCode();

                    // rules for mdn
                    if ((countryCode != 1 ? !phoneUtil.isValidNumber(parsedMdn) : false) || !countriesManager.IsGsmNumberLengthValid(countryCode, mdnNoCountryCode)) {
                        // For country code 1 the isValidNumber test is skipped, leaving only the
                        // countriesManager length rule. Other country codes must pass both tests.
                        failure = true;
                        // Only scanned codes mark the mobile-phone field, because onMdnError needs
                        // that field on screen.
                        if (!isManualEntry) {
                            onMdnError();
                        }
                        Timber.e(errorMessage + ": " + mdn);
                    }
                } catch (NumberParseException ex) {
                    // something went wrong
                    failure = true;
                    if (!isManualEntry) {
                        onMdnError();
                    }
                    // log the exception
                    Timber.e("NumberParseException was thrown in QRCode for " + mdn + ":\n " + ex.toString());
                }
            }
        }

        // Every failure shows one long toast with the scan or manual message, and the caller
        // resets the completion flag.
        if (failure) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
            return false;
        }

        device.setGsmNumber(mdn);
        sendCode();
        return true;
    }

    /**
     * Sets an "empty" or "invalid" error on the mobile-phone field depending on its text, focuses
     * it and asks for the soft keyboard. The field must be on the current screen.
     */
    private void onMdnError() {
        FormEditText mdnInput = findViewById(R.id.mobile_phone);
        if (mdnInput.getText().toString().isEmpty()) {
            mdnInput.setError(getString(R.string.empty_error_message));
        } else {
            mdnInput.setError(getString(R.string.invalid_phone_number));
        }
        mdnInput.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(mdnInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE stops the window from taking touches while the spinner shows; hiding the
     * spinner clears the flag again.
     */
    private void showActivitySpinner(Boolean show) {
        if (activitySpinner == null) {
            return;
        }
        if (show) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            activitySpinner.setVisibility(View.VISIBLE);
        } else {
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            activitySpinner.setVisibility(View.GONE);
        }
    }

    private void hideVirtualKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs only when a focused view with a window token exists; otherwise the keyboard is left
        // as it is.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    //-------------------------------------------------------------------------------------------------------------
    // ScanQrCodeFragment.QRCodeInterface

    @Override
    public void onSuccess(String qrCodeRawContent) {
        // A rejected scan clears the completion flag, so the next scan or manual entry can send a
        // code.
        if (!handleRawQrCodeScanContent(qrCodeRawContent)) {
            bScanQRCodeCompleted = false; // We failed to parse use QR Code Scan or Redo Manual ImeiInput?
        }
    }

    /**
     * A failed scan does nothing, and the scan step stays open.
     */
    @Override
    public void onFailed() {
    }

    /**
     * With the preference on and force false, back is ignored on the four steps named by class.
     * Otherwise, except on step 6, it lowers the index by one and pops one fragment. The index
     * drops by one even after a jump, so going back from step 8 gives 7. Reaching -1 with the
     * preference on, or 0 with it off, sends the user to the map and finishes.
     */
    public void onBackPressed(boolean force) {
        boolean isGWMServicesStarted = preferencesManager.isGabbWatchMaxMustBeShown();
        String currentFragment = getCurrentFragmentName();

        // Back is blocked on these steps unless forced
        if (isGWMServicesStarted && !TextUtils.isEmpty(currentFragment) && !force) {
            if ((currentFragment.compareToIgnoreCase("SetupGabbIdFragment") == 0) ||
                    (currentFragment.compareToIgnoreCase("CreateGabbIdFragment") == 0) ||
                    (currentFragment.compareToIgnoreCase("PairingGabbCompleteFragment") == 0) ||
                    (currentFragment.compareToIgnoreCase("SoftwareUpdateInfoFragment") == 0)
            ) {
                return;
            }
        }

        if (mCurrentIndex != 6) {
            mCurrentIndex--;
            super.onBackPressed();
            updateBackButtonVisibility(mCurrentIndex);
        }

        // Read again after the pop so the Wi-Fi title comes back when the user lands on
        // CreateGabbIdFragment.
        currentFragment = getCurrentFragmentName();
        if (currentFragment.compareToIgnoreCase("CreateGabbIdFragment") == 0) {
            setupHeaderWithBackButtonAndTitle(R.string.activity_connect_to_wifi_title); // Show Connect To Wifi Title
        }

        int index = (isGWMServicesStarted) ? -1 : 0;
        if (mCurrentIndex == index) {
            // Return to the map
            gotoMap();
            finish();
        }
    }

    /**
     * findFragmentById returns the fragment added last to the container, which is the top step,
     * because advanceTo adds rather than replaces. An empty container gives "".
     */
    private String getCurrentFragmentName() {
        String retVal = "";
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (currentFragment != null) {
            retVal = currentFragment.getClass().getSimpleName();
        }
        return retVal;
    }

    private void gotoMap() {
        Intent intent = new Intent(this, MapActivity.class);
        startActivity(intent);
    }

    /**
     * Parent login only: it stores theParentGabbId on success and shows a warning otherwise. No
     * follow-up action runs, and it clears mActivePlan without reloading it.
     */
    public void CheckGabbId() {
        mActivePlan = null;
        if (sessionManager.getUser() != null) {
            ShowProgress(true, getString(R.string.dialog_progress_checking_gabb_id));
            theParentGabbId = null;

            mCompositeDisposable.add(
                    gabbService.getParentLogin(sessionManager.getUser().getEmail(), sessionManager.getUser().getPassword())
                            .subscribe(responseLogin -> {
                                // Progress is hidden before the result is checked, so failures
                                // also leave it hidden.
                                ShowProgress(false);
                                if (responseLogin.response.isSuccessful() && responseLogin.gabbId != null) {
                                    Timber.tag(TAG).i("getParentLogin successfully");
                                    theParentGabbId = responseLogin.gabbId;
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String errMess = getString(R.string.dialog_check_gabb_id);
                                            Timber.tag(TAG).e(errMess);
                                            displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_check_gabb_id), errMess);
                                        }
                                    });
                                }
                            }, throwable -> {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowProgress(false);
                                        String errMess = BaseFragment.getThrowableError(throwable, getString(R.string.dialog_check_gabb_id));
                                        Timber.tag(TAG).e(errMess);
                                        displayWarningMessage(AddDeviceActivity.this, getString(R.string.dialog_check_gabb_id), errMess);
                                    }
                                });
                            }));
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void showTimeToSelectPlanDialog(final Runnable aCheckPlanAction, Boolean aIsDevice) {
        // Non-cancelable dialog for an account without a plan. aIsDevice chooses device or watch
        // text and hides or shows the watch image. Activate opens the web view step. Check again
        // reruns the plan check 500 ms later. Close only dismisses, with progress already hidden.
        Timber.tag(TAG).i("-> Show dialog Time to select a plan!");

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_time_to_select_plan, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alert.show();

        if (aIsDevice) {
            alert.findViewById(R.id.ImageViewWatch).setVisibility(View.GONE);

            TextView textView = alert.findViewById(R.id.ButtonActivateWatch);
            textView.setText(R.string.dialog_check_for_active_plan_activate_button_device);

            textView = alert.findViewById(R.id.TextView_SubTitle);
            textView.setText(R.string.dialog_check_for_active_plan_subtitle_device);
        } else {
            alert.findViewById(R.id.ImageViewWatch).setVisibility(View.VISIBLE);

            TextView textView = alert.findViewById(R.id.ButtonActivateWatch);
            textView.setText(R.string.dialog_check_for_active_plan_activate_button_watch);

            textView = alert.findViewById(R.id.TextView_SubTitle);
            textView.setText(R.string.dialog_check_for_active_plan_subtitle_watch);
        }

        final View closeButton = alert.findViewById(R.id.DialogButtonClose);
        closeButton.setOnClickListener(closeButton1 -> {
            alert.dismiss();
        });

        final View buttonActivateWatch = alert.findViewById(R.id.ButtonActivateWatch);
        buttonActivateWatch.setOnClickListener(buttonActivateWatch1 -> {
            alert.dismiss();
            showWebviewActivateDevice();
        });

        final View buttonCheckAgain = alert.findViewById(R.id.ButtonCheckAgain);
        buttonCheckAgain.setOnClickListener(buttonCheckAgain1 -> {
            alert.dismiss();
            mHandler.postDelayed(aCheckPlanAction, 500);
        });
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void showGabbWatchNotConnectToParentAccount(Boolean aIsDevice) {
        // Shown when the plan check fails with any code other than the no-plan one. Each of its
        // four buttons ends the wizard: Close disables Bluetooth and exits, Open-account exits and
        // then opens the account web page, Sign-out logs out, and Cancel exits without touching
        // Bluetooth.
        Timber.tag(TAG).i("-> Show dialog Gabb Watch 3 is not connected to this Gabb Parent Account");

        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_gabb_watch_not_connected, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        builder.setCancelable(false);

        final AlertDialog alert = builder.create();
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alert.show();

        if (aIsDevice) {
            alert.findViewById(R.id.ImageViewWatch).setVisibility(View.GONE);
            TextView titleTextView = alert.findViewById(R.id.dialog_title);
            titleTextView.setText(R.string.dialog_gabb_watch_not_connected_to_parent_account_title_device);

            TextView textView = alert.findViewById(R.id.TextView_Info_1);
            textView.setText(R.string.dialog_gabb_watch_not_connected_to_parent_account_info_1_device);

            textView = alert.findViewById(R.id.TextView_Info_2);
            textView.setText(R.string.dialog_gabb_watch_not_connected_to_parent_account_info_2_device);
        } else {
            alert.findViewById(R.id.ImageViewWatch).setVisibility(View.VISIBLE);
            TextView titleTextView = alert.findViewById(R.id.dialog_title);
            titleTextView.setText(R.string.dialog_gabb_watch_not_connected_to_parent_account_title_watch);

            TextView textView = alert.findViewById(R.id.TextView_Info_1);
            textView.setText(R.string.dialog_gabb_watch_not_connected_to_parent_account_info_1_watch);

            textView = alert.findViewById(R.id.TextView_Info_2);
            textView.setText(R.string.dialog_gabb_watch_not_connected_to_parent_account_info_2_watch);
        }

        final View closeButton = alert.findViewById(R.id.DialogButtonClose);
        closeButton.setOnClickListener(closeButton1 -> {
            alert.dismiss();
            BlueToothManager.INSTANCE.disableBT();
            exitAddDevice();
        });

        final View openAccountInfoButton = alert.findViewById(R.id.ButtonOpenAccountInfo);
        openAccountInfoButton.setOnClickListener(openAccountInfoButton1 -> {
            alert.dismiss();

            // The map starts and the wizard finishes before the web view opens, so back from the
            // web view lands on the map.
            exitAddDevice();

            try {
                Intent i = new Intent(this, WebViewActivity.class);
                i.putExtra("app.webview.url", getString(R.string.url_account_login));
                startActivity(i);
            } catch (ActivityNotFoundException exception) {
                Toast.makeText(this, exception.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

        final View buttonSignOut = alert.findViewById(R.id.ButtonSignOut);
        buttonSignOut.setOnClickListener(buttonSignOut1 -> {
            alert.dismiss();
            logout();
        });

        final View buttonCancel = alert.findViewById(R.id.ButtonCancel);
        buttonCancel.setOnClickListener(buttonCancel1 -> {
            alert.dismiss();
            exitAddDevice();
        });
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void getGabbDevices(GabbId aGabbId) {
        if (aGabbId != null) {
            // The token comes from theParentGabbId rather than from the argument. Both callers
            // pass that same field, so the argument only serves as the null check.
            mCompositeDisposable.add(
                    gabbService.getChildDevicesFull("Bearer " + theParentGabbId.getAccessToken())
                            .subscribe(responseFull -> {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowProgress(false);
                                    }
                                });

                                // A successful list is logged with two-digit indexes and opens the
                                // assign step. A 401 goes through refreshLogin, and any other
                                // result shows an error that closes the wizard.
                                if (responseFull.response.isSuccessful() && responseFull.gabbDevicesFull != null
                                        && responseFull.gabbDevicesFull.getLines() != null) {
                                    Timber.tag(TAG).i("------------ Child Gabb IDs List ------------");
                                    int i = 0;
                                    for (GabbDevicesFull.GabbDeviceFull gabbDeviceFull : responseFull.gabbDevicesFull.getLines()) {
                                        Timber.tag(TAG).i(" - %02d: Gabb Id='%s', Device Id='%s', FirstName='%s', Username='%s', Mdn='%s'", i, gabbDeviceFull.getGabb_id(), gabbDeviceFull.getDevice_id(), gabbDeviceFull.getFirst_name(), gabbDeviceFull.getUsername(), gabbDeviceFull.getMdn());
                                        i++;
                                    }
                                    assignGabbIdToWatch(responseFull.gabbDevicesFull.getLines(), theParentGabbId);
                                } else if (responseFull.response.getStatus() != null && responseFull.response.getStatus() == 401) {
                                    // After a successful refresh, refreshLogin calls
                                    // getGabbDevices again, so repeated 401 replies keep
                                    // refreshing with no limit in this code.
                                    refreshLogin();
                                } else {
                                    Timber.e("Error when reading Gabb Child Devices");
                                    displayError(getString(R.string.dialog_error_title), "Error when reading Gabb Child Devices", true);
                                }
                            }, error -> {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowProgress(false);
                                    }
                                });
                                String errMess = BaseFragment.getThrowableError(error, "Error when reading Gabb Child Devices!");
                                Timber.e(errMess);
                                displayError(getString(R.string.dialog_error_title), errMess, true);
                            }));
        } else {
            // A null id hides progress and shows an error that closes the wizard.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowProgress(false);
                }
            });
            displayError(getString(R.string.dialog_error_title), getString(R.string.dialog_error_gabb_id_error), true);
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void refreshLogin() {
        // Exchanges the parent's refresh token, together with the API key, for a new parent id and
        // then fetches the device list again. Failures show an error that closes the wizard.
        mCompositeDisposable.add(gabbService.getLoginRefresh(getString(R.string.gabbcloud_api_key), "Bearer " + theParentGabbId.getRefreshToken())
                .subscribe(responseLogin -> {
                    if (responseLogin.response.isSuccessful()) {
                        theParentGabbId = responseLogin.gabbId;
                        getGabbDevices(theParentGabbId);
                    } else {
                        String errMess = getString(R.string.dialog_error_refresh_gabb_id_error);
                        Timber.e(errMess);
                        displayError(getString(R.string.dialog_error_title), errMess, true);
                    }

                }, error -> {
                    String errMess = BaseFragment.getThrowableError(error, "Error when refreshing Gabb Id!");
                    Timber.e(errMess);
                    displayError(getString(R.string.dialog_error_title), errMess, true);
                }));
    }

    //-------------------------------------------------------------------------------------------------------------
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Routes permission results by request code. Codes that belong to wizard fragments are
        // passed to that fragment's handler; unknown codes go to the base class.
        switch (requestCode) {
            // The scan step opens whether or not the camera was granted, and no toast is shown.
            case REQ_PERMISSIONS_CAMERA: // Camera
                // Do not put a toast if permission is denied for this case!
                moveToImeiScreen();
                break;

            // A storage result is ignored, so the user has to tap again to continue the camera and
            // storage checks.
            case REQ_PERMISSIONS_STORAGE: // File
                break;

            // When every Bluetooth permission is granted, the wizard scans for service types 1 to
            // 5; otherwise a short toast names the app.
            case AddDeviceWizardFragment.REQ_BLUETOOTH_PERMISSIONS: // Bluetooth scan
                if (isAllPermissionsGranted(R.string.permissions_bluetooth_scan_is_disabled, requestCode,
                        R.string.permissions_bluetooth_scan_is_disabled, permissions, grantResults)) {
                    mAddDeviceWizardFragment.startScan(BlueToothManager.TYPE_SCAN.SERVICES_1_2_3_4_5);
                } else {
                    Toast.makeText(this, getString(R.string.permissions_bluetooth_scan_is_disabled, getString(R.string.app_name_short)), Toast.LENGTH_SHORT).show();
                }
                break;

            // When the connect permission is granted, the wizard asks the user to turn Bluetooth
            // on.
            case AddDeviceWizardFragment.REQ_BLUETOOTH_CONNECT_PERMISSIONS: // Enable Bluetooth
                if (isAllPermissionsGranted(R.string.permissions_bluetooth_scan_is_disabled, requestCode,
                        R.string.permissions_bluetooth_scan_is_disabled, permissions, grantResults)) {
                    mAddDeviceWizardFragment.requestToEnableBT();
                } else {
                    Toast.makeText(this, getString(R.string.permissions_bluetooth_scan_is_disabled, getString(R.string.app_name_short)), Toast.LENGTH_SHORT).show();
                }
                break;

            // Only the first result is checked; when granted, the setup-complete step adds the
            // child as a contact.
            case 1005: // Contacts
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mSetupCompleteFragment.addChildAsContact();
                } else {
                    Toast.makeText(this, getString(R.string.toast_need_contact_permission, getString(R.string.app_name_short)), Toast.LENGTH_SHORT).show();
                }
                break;

            // Forwarded unchanged to the wizard fragment that made the request.
            case 7300:
                mAddDeviceWizardFragment.onPermissionsResult(requestCode, permissions, grantResults);
                break;

            // Forwarded to the child-details fragment.
            case 7200:
                mChildDetailsFragment.onPermissionsResult(requestCode, permissions, grantResults);
                break;

            // Forwarded to the child profile form.
            case 7201:
                mChildProfileInformation.onPermissionsResult(requestCode, permissions, grantResults);
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * No initial fragment comes from the base class; onCreate shows the first step through
     * advanceTo.
     */
    @Override
    protected Fragment createFragment() {
        return null;
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    public void startActivationStatus(final StepRegister aStep, final BTRegisterDatas aBTRegisterDatas) {

        // Automatic mode writes "Active" with the plan's MDN and IMSI to the paired watch, then
        // waits up to 20 s for a notification on service 5's characteristic 5. The notified value
        // becomes the activation code for RegisterDevice. Other modes read the activation code
        // from BlueToothManager and register at once.
        if (getPairingMode() == SetupGabbIdFragment.PairingMode.Automatic) {
            ShowProgress(true, getString(R.string.dialog_progress_checking_activation_status));
            mbRegistering = false;

            // This replaces BlueToothManager's single listener; only characteristic notifications
            // are handled, and every other event is ignored.
            BlueToothManager.INSTANCE.setCallBack(new BlueToothManager.CallBack() {
                @Override
                public void onDeviceConnected(BlueToothDeviceInfos aBTDeviceInfos, boolean aConnected) {

                }

                @Override
                public void onDeviceFound(BlueToothDeviceInfos aBTDeviceInfos, BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onDiscoveryStarted(BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onDiscoveryFailed(BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onDiscoveryStopped(BlueToothManager.TYPE_SCAN aTypeScan, boolean aDeviceFound) {

                }

                @Override
                public void onGattConnectionFailed(BlueToothManager.TYPE_SCAN aTypeScan) {

                }

                @Override
                public void onCharacteristicChanged(BlueToothDeviceInfos aBTDeviceInfos, UUID aUUID, String aValue) {
                    Timber.tag(TAG).i("    onCharacteristicChanged UUID=%s, Value=%s", aUUID.toString(), aValue);
                    if (aUUID.compareTo(BlueToothConstants.GABB_SERVICE_5_CHARACTERISTIC_5_UUID) == 0) { // Gabb Activation Service (Type 5)
                        // Cancels the 20 s timeout and removes the listener before acting, so a
                        // second notification cannot start another registration.
                        mHandler.removeCallbacks(waitingActivationStatusRunnable);
                        BlueToothManager.INSTANCE.setCallBack(null);
                        // An empty value counts as a failed activation and shows the
                        // pairing-failed dialog.
                        if (!TextUtils.isEmpty(aValue)) {
                            startCheckingActivationStatus(aStep, aBTRegisterDatas, aValue);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ShowProgress(false);
                                    displayPairingFailed(AddDeviceActivity.this);
                                }
                            });
                        }
                    }
                }
            });

            // Get ActivateMDN & ActivateIMSI datas
            Timber.tag(TAG).i("startDiscoveryActivationStatus: Sending activation information...!");

            // Checked after the listener is installed, so this path removes the listener again
            // before failing the pairing.
            if (mActivePlan == null) {
                BlueToothManager.INSTANCE.setCallBack(null);
                ShowProgress(false);
                displayPairingFailed(AddDeviceActivity.this);
                return;
            }
            // The write targets the device BlueToothManager already paired with; no discovery runs
            // in this flow.
            final BlueToothDeviceInfos deviceInfos = BlueToothManager.INSTANCE.getDevicePaired();
            String activateMDN = String.valueOf(mActivePlan.getMdn());
            String activateIMSI = String.valueOf(mActivePlan.getImsi());

            // A false return means the write could not start. Abort and start failure both report
            // a write error and leave the wizard on its step.
            if (!BlueToothManager.INSTANCE.sendActivationStatus(deviceInfos, BlueToothManager.TYPE_SCAN.SERVICE_5, "Active", activateMDN, activateIMSI, new BlueToothManager.CallBackWriteData() {
                @Override
                public void onDataSent() {
                    Timber.tag(TAG).i("Datas sent to BlueTooth device!");
                    BluetoothGattCharacteristic characteristic;
                    // Notifications are enabled only after the write is sent. A missing
                    // characteristic is logged, and the timeout still runs.
                    characteristic = BlueToothManager.INSTANCE.getCharacteristic(deviceInfos, BlueToothConstants.GABB_SERVICE_5_UUID, BlueToothConstants.GABB_SERVICE_5_CHARACTERISTIC_5_UUID);
                    if (characteristic != null) {
                        BlueToothManager.INSTANCE.enableNotification(deviceInfos.getBluetoothGatt(), characteristic, true);
                    } else {
                        Timber.tag(TAG).e("Characteristic '%s' of Service '%s' not found!", BlueToothConstants.GABB_SERVICE_5_CHARACTERISTIC_5_UUID.toString(), BlueToothConstants.GABB_SERVICE_5_UUID.toString());
                    }

                    // If no notification arrives within the timeout, the pairing-failed dialog
                    // appears and leads out of the wizard.
                    waitingActivationStatusRunnable = () -> {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Timber.tag(TAG).e("Activation Status not received!");
                                displayPairingFailed(AddDeviceActivity.this);
                            }
                        });
                    };
                    mHandler.postDelayed(waitingActivationStatusRunnable, BLUETOOTH_WAIT_ACTIVATION_STATUS_TIMEOUT);

                }

                @Override
                public void onAborted() {
                    Timber.tag(TAG).e("Data sending aborted!");
                    displayWriteError("startDiscoveryActivationStatus", getString(R.string.bluetooth_error_when_sending_data_to_device));
                }
            })) {
                displayWriteError("startDiscoveryActivationStatus", getString(R.string.bluetooth_error_when_sending_data_to_device));
            }
        } else {
            // Non-automatic modes skip the watch write and use the activation code already held by
            // BlueToothManager.
            aBTRegisterDatas.setActivationCode(BlueToothManager.INSTANCE.getActivationCode());
            RegisterDevice(aStep, aBTRegisterDatas);
        }
    }

    //--------------------------------------------------------------------------------------------------------------------------------------------------
    private void startCheckingActivationStatus(final StepRegister aStep, final BTRegisterDatas aBTRegisterDatas, String aActivationCode) {
        // Clears every handler task, including the activation timeout, before registering.
        mHandler.removeCallbacksAndMessages(null);

        Timber.tag(TAG).i("startCheckingActivationStatus()...");
        // The first call registers; later calls during the same run are only logged.
        if (!mbRegistering) {
            mbRegistering = true;
            aBTRegisterDatas.setActivationCode(aActivationCode);
            RegisterDevice(aStep, aBTRegisterDatas);
        } else {
            Timber.tag(TAG).w("Already processing register");
        }
    }

}
