/*
 * A single dialog fragment serves several steps of an add-device wizard, and the layout resource
 * passed to newInstance decides which step it shows. onCreateDialog inflates that layout, and once
 * the dialog is shown it wires up whichever known buttons, links, text fields and radio groups the
 * layout contains. Each of those handlers forwards the click to a DialogListener and, if the
 * auto-close flag is set, hides the dialog. For the Bluetooth search layout, setDisplayMode
 * switches between sub-layouts, while addResult and clearResults maintain the device list that
 * BTAdapter displays and ListViewListener selects from. Other layouts collect child profile data,
 * an IMEI or an eight-character activation code, which callers read back through the getters after
 * the OK callback. The views exist only after the dialog has been created and shown, so
 * setDisplayMode and the getters depend on that order.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.andreabaccega.formedittextvalidator.AndValidator;
import com.andreabaccega.formedittextvalidator.RegexpValidator;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.R;
import com.ralsato.ui.LegacyImageSelector;
import com.ralsato.ui.bluetooth.BlueToothConstants;
import com.ralsato.ui.bluetooth.BlueToothDeviceInfos;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.profile.ChildProfileEditFragment;
import com.ralsato.ui.view.ImageChooser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

/**
 * The behaviour is chosen at runtime by layoutResId, not by subclassing. Each handler is attached
 * only if its view id is found in the inflated layout, so one class can drive many dialog layouts
 * that share these ids.
 */
public class BTDialogFragment extends CustomDialogFragment {
    /**
     * Read from the arguments in onCreateDialog. It is inflated there and compared against known
     * layouts in onShow to pick the layout-specific setup.
     */
    private int layoutResId = 0;
    /**
     * When true, every button, link and IMEI editor action calls hideDialog right after notifying
     * the listener. When false, the dialog stays open and the caller must hide it.
     */
    private boolean autoClose = true;
    /**
     * The argument keys are prefixed with the fully qualified class name so they cannot collide
     * with other keys placed in the same Bundle.
     */
    private static final String ARG_URL = BTDialogFragment.class.getName()+".Url";
    private static final String ARG_LAYOUT = BTDialogFragment.class.getName()+".Layout";
    private static final String ARG_AUTO_CLOSE = BTDialogFragment.class.getName()+".AutoClose";
    /**
     * Created only for the child account layout, set to three years before the current time.
     * showCalendar and getBirthDate both dereference it, so they apply only to that layout.
     */
    private Calendar mCalendar;
    /**
     * Separates a date the user actually picked from the three-years-ago default. getBirthDate
     * returns null while this is false.
     */
    private boolean mBirthDaySet = false;
    private Button mProfileImageButton;
    private ImageView mProfileImageView;
    private CheckBox mCheckBoxBoy, mCheckBoxGirl;
    /**
     * These fields are assigned only when the child account layout is shown. getFirstName and
     * getLastName read them directly.
     */
    private EditText mFirstNameEt, mLastNameEt;


    // Dialog listener,
    // must be set by the Activity or Fragment which uses the class.
    //
    public static interface DialogListener {
        /**
         * Called by the privacy-gated OK button, by every Next, Connect, Select, Retry and
         * Continue button, and by the IMEI editor's Next action. The listener tells these apart
         * through getDisplayMode or the layout it requested.
         */
        public void onButtonOkClicked();
        /**
         * Called only by the close image button, DialogButtonClose.
         */
        public void onButtonCloseClicked();
        /**
         * The link views report fixed numbers: TextView_Link1 to Link3 and Link5 to Link8 pass
         * their own digit. Both colour variants of Link4 pass 4.
         */
        public void onLinkClicked(int linkNumber);
    }

    /**
     * Each value corresponds to exactly one sub-layout of the device search layout. setDisplayMode
     * makes that one visible and hides the rest.
     */
    public static enum DisplayMode {
        Searching,      // Show "Please wait..."
        NoDeviceFound,  // Show "no device found"
        DisplayResults,   // Show the number of devices detected
        ConnectTo,        // Show connect to device
        ConnectingTo,    // Show trying to connect to device
        RetryConnectTo,    // Show trying to connect to device
        Connected,
        ConnectManually,
        FinishConnecting,
        ConnectManuallyWiFi,
        SelectYourWatch,
    };

    /**
     * The request code used when asking for camera and storage permissions. onPermissionsResult
     * launches the image picker only for this code.
     */
    public final static int REQ_PERMISSIONS_PICTURE = 7300;
    /**
     * May be null. Every handler checks it before calling, so a dialog without a callback still
     * opens and closes normally.
     */
    private DialogListener listener;

    // Static variables
    private static final Boolean DIALOG_ANIMATION = true;
    private static final long DISMISS_DELAY = 500; // ms

    /**
     * Holds one entry per device address, because addResult skips addresses already present. The
     * list object is final and BTAdapter wraps this same instance, so clearResults and addResult
     * change what the adapter shows.
     */
    private final ArrayList<BlueToothDeviceInfos> mDeviceList = new ArrayList<>();
    /**
     * Starts at Searching and changes only through setDisplayMode, which leaves it untouched if
     * the dialog does not exist yet.
     */
    private DisplayMode mDisplayMode = DisplayMode.Searching;
    /**
     * Set by a list click or by setSelectedDevice, and cleared by clearResults and by switching to
     * DisplayResults. The ConnectTo and Connected modes read its name, so a device must be
     * selected before either mode is shown.
     */
    private BlueToothDeviceInfos mSelectedBTDevice = null;

    /**
     * Read only once, when the search layout is shown. It must be set through setDiscoveryRunning
     * before the dialog appears to put the dialog into Searching mode.
     */
    private boolean mbBtDiscoveryRunning = false;
    private BlueToothDeviceInfos mDeviceInfosPaired = null;
    /**
     * Rebuilt each time DisplayResults is shown. ListViewListener resolves the clicked position
     * through it.
     */
    private BTAdapter mAdapter;
    private ImageChooser mProfilePicker;
    /**
     * The bitmap of the picked profile picture, or null if nothing has been picked or the picture
     * was deleted.
     */
    private Bitmap mPhoto = null;
    /**
     * Created in onCreateDialog. All view lookups in the handlers, watchers and setDisplayMode go
     * through it, and inside onShow it is reached as BTDialogFragment.this.dialog because a
     * parameter shadows it.
     */
    private Dialog dialog;
    private LegacyImageSelector mLegacyImageSelector;
    /**
     * Both start empty. They change only when the IMEI Next action or button, or
     * DialogButtonNext3, copies the current field text into them.
     */
    private String mImei = "", mActivationCode = "";
    /**
     * Created in onShow only when the layout contains Layout_FinishConnecting. The activation code
     * watcher and the Next3 handler call getCode and getField on it.
     */
    public EnterCodeFragment.EnterCodeStateInterface state;

    /**
     * Defaults to Blue and changes only through the watch radio group. It decides which IMEI field
     * and Next button are used, which manual-connection sub-layout is shown, and which
     * pairing-code image appears.
     */
    AddDeviceWizardFragment.WatchColor mWatchColor = AddDeviceWizardFragment.WatchColor.Blue;

    public BTDialogFragment() {
    }

    /**
     * Puts the configuration into the fragment arguments instead of fields. The framework keeps
     * arguments across recreation, and onCreateDialog reads them back.
     */
    public static BTDialogFragment newInstance(int layoutResId, boolean autoClose) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_AUTO_CLOSE, autoClose);
        args.putInt(ARG_LAYOUT, layoutResId);
        BTDialogFragment fragment = new BTDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the two-argument form, but also stores a URL that onCreateDialog copies into mUrl.
     */
    public static BTDialogFragment newInstance(int layoutResId, boolean autoClose, String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_AUTO_CLOSE, autoClose);
        args.putInt(ARG_LAYOUT, layoutResId);

        BTDialogFragment fragment = new BTDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reset to an empty string on each onCreateDialog, then replaced by the argument if one was
     * supplied.
     */
    private String mUrl;

    /**
     * The listener lives only in this field, not in the arguments. A recreated instance has no
     * listener until this is called again.
     */
    public void setCallback(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Opens a date picker on the date currently held in mCalendar, which is three years ago at
     * first. On confirm, it writes year, month and day into mCalendar, marks the birthday as set,
     * and shows the formatted date in the birth_date field.
     */
    private void showCalendar(Dialog dialog) {
        hideKeyboard();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                getContext(),
                (view1, year, monthOfYear, dayOfMonth) -> {
                    // monthOfYear starts at 0
                    mCalendar.set(Calendar.YEAR, year);
                    // Calendar.MONTH uses the same zero-based numbering as the picker, so the
                    // value is stored without adjustment.
                    mCalendar.set(Calendar.MONTH, monthOfYear);
                    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                    mBirthDaySet = true;
                    EditText editText = dialog.findViewById(R.id.birth_date);
                    editText.setText(ChildProfileEditFragment.getLocalTimeString(mCalendar.getTime()));
                },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();
    }


    /**
     * If either the camera or the external storage write permission is missing, both are requested
     * together and the picker is deferred to onPermissionsResult. Otherwise the legacy selector
     * opens at once. The selector exists only after the child account layout has been shown.
     */
    public void onPickImage() {
        if (!hasPermissions(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            requestPermissions(
                    getString(R.string.permission_request_profile_picture_message),
                    REQ_PERMISSIONS_PICTURE,
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            );
        } else {
            mLegacyImageSelector.select(false);
        }
    }

    @Override
    protected void onPermissionsResult(PermissionRequest permissionRequest) {
        // The picker opens only when every requested permission was granted. A partial or full
        // denial leaves the dialog unchanged, with no message.
        if (permissionRequest.getRequestCode() == REQ_PERMISSIONS_PICTURE && isAllPermissionsGranted(permissionRequest)) {
            mLegacyImageSelector.select(false);
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are dropped here, so the image selector only ever handles
        // RESULT_OK results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        mLegacyImageSelector.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must be called before the dialog is shown, because onShow reads the flag once to decide
     * whether to start in Searching mode.
     */
    public void setDiscoveryRunning(boolean bRunning) {
        this.mbBtDiscoveryRunning = bRunning;
    }

    @Override
    public void hideDialog() {
        // DIALOG_ANIMATION is the constant true, so the animated scrollDownDialog path is the one
        // taken.
        if(DIALOG_ANIMATION)
            scrollDownDialog(dialog);
        else
            dialog.dismiss();
    }

    public DisplayMode getDisplayMode() {
        return mDisplayMode;
    }

    public boolean isNoDeviceFound(){
        return mDisplayMode==DisplayMode.NoDeviceFound;
    }

    public boolean isDisplayResults(){
        return mDisplayMode==DisplayMode.DisplayResults;
    }

    /**
     * True as soon as any device has been chosen, either from the list or through
     * setSelectedDevice.
     */
    public boolean isSelectDevice() {
        if (mSelectedBTDevice != null) {
            return true;
        } else return false;
    }

    public BlueToothDeviceInfos  getSelectedDevice() {
        return mSelectedBTDevice;
    }

    public void setSelectedDevice(BlueToothDeviceInfos device) {
        mSelectedBTDevice = device;
    }

    public boolean isReadyToConnect(){
        return mDisplayMode==DisplayMode.ConnectTo;
    }

    public boolean isReadyToRetry(){
        return mDisplayMode==DisplayMode.RetryConnectTo;
    }

    public boolean isConnected(){
        return mDisplayMode==DisplayMode.Connected;
    }

    public boolean isConnectManually(){
        return mDisplayMode==DisplayMode.ConnectManually;
    }

    public boolean isConnectManuallyWiFi(){
        return mDisplayMode==DisplayMode.ConnectManuallyWiFi;
    }

    public boolean isFinishConnecting(){
        return mDisplayMode==DisplayMode.FinishConnecting;
    }

    public boolean isSelectYourWatch(){
        return mDisplayMode==DisplayMode.SelectYourWatch;
    }

    public void setDevicePaired(BlueToothDeviceInfos devinfos) {
        mDeviceInfosPaired = devinfos;
    }

    /**
     * Builds the AlertDialog but defers view wiring to the show listener. AlertDialog installs its
     * content view during show, so lookups done here would find nothing.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        mUrl = "";

        if ( getArguments() != null )
        {
            if ( getArguments().containsKey(ARG_URL) )
                mUrl = getArguments().getString(ARG_URL);

            // Missing keys fall back to false and 0, which is what an instance created without
            // newInstance gets.
            autoClose = getArguments().getBoolean(ARG_AUTO_CLOSE);
            layoutResId = getArguments().getInt(ARG_LAYOUT);
        }


        LayoutInflater inflater = getLayoutInflater();

        View dialogLayout = null;
        // If inflation fails, the exception is only logged and the dialog is built without that
        // view.
        try {
            dialogLayout = inflater.inflate(layoutResId, null);

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme);
        builder.setView(dialogLayout);
        // Back presses and outside touches cannot dismiss the dialog. It closes only through
        // hideDialog, which the handlers call.
        builder.setCancelable(false);

        dialog =  builder.create();
        // The transparent window background lets the inflated layout's own background and shape
        // show instead of the theme's frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // Wire up the views of the layout once the dialog is shown
        //
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // The show listener's parameter is also called dialog, so the field is reached
                // explicitly as BTDialogFragment.this.dialog here and in the handlers below.
                if (DIALOG_ANIMATION)
                    scrollUpDialog(BTDialogFragment.this.dialog);

                /**
                 * Privacy policy checkbox & error
                 */

                final CheckBox checkboxPrivacy = BTDialogFragment.this.dialog.findViewById(R.id.CheckboxPrivacy);
                // Each lookup returns null when the current layout lacks that id. Every wiring
                // block below is guarded by a null check for this reason.
                final Button okButton = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonOk);
                final TextView textviewPrivacyError = BTDialogFragment.this.dialog.findViewById(R.id.Textview_ConsentError);

                if ( okButton!=null ) {
                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            /* check the privacy policy */
                            boolean consentGiven = true;
                            // A layout without the privacy checkbox counts as consent given, so
                            // its OK button proceeds straight to the listener.
                            if (checkboxPrivacy != null && !checkboxPrivacy.isChecked()) {
                                consentGiven = false;
                            }
                            if (consentGiven == false) {
                                // Without consent, the error text is shown, and the listener is
                                // not called and the dialog is not hidden.
                                textviewPrivacyError.setVisibility(View.VISIBLE);
                            } else {

                                if (listener != null)
                                    listener.onButtonOkClicked();

                                if (autoClose)
                                    hideDialog();
                            }
                        }
                    });
                }

                // The close control is an ImageView, and it is the only handler that reports
                // onButtonCloseClicked.
                ImageView buttonClose = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonClose);
                if ( buttonClose!=null ) {
                    buttonClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onButtonCloseClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                // This button and the Connect, Retry, Next, Next4 and Continue buttons below all
                // report the same onButtonOkClicked. The receiver must rely on its own view of the
                // current mode.
                Button buttonSelectDevice = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonSelectDevice);
                if ( buttonSelectDevice!=null ) {
                    buttonSelectDevice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                Button buttonConnect = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonConnect);
                if ( buttonConnect!=null ) {
                    buttonConnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                Button buttonRetryConnect = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonRetryConnect);
                if ( buttonRetryConnect!=null ) {
                    buttonRetryConnect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                Button buttonNext = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonNext);
                if ( buttonNext!=null ) {
                    buttonNext.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                // Each link passes its fixed number to onLinkClicked, so the listener can map
                // numbers to actions.
                TextView linkView1 = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link1);
                if (linkView1 != null) {
                    linkView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onLinkClicked(1);

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                TextView linkView2 = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link2);
                if (linkView2 != null) {
                    linkView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onLinkClicked(2);

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                TextView linkView3 = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link3);
                if (linkView3 != null) {
                    linkView3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onLinkClicked(3);

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                // There is one IMEI field per watch colour. A given layout may contain one or
                // both, and missing entries are null and skipped.
                FormEditText imeiField[] = {
                        BTDialogFragment.this.dialog.findViewById(R.id.imei_watch_black),
                        BTDialogFragment.this.dialog.findViewById(R.id.imei_watch_blue)
                };

                for (FormEditText imeiEditText : imeiField) {
                    if (imeiEditText != null) {
                        imeiEditText.addTextChangedListener(mImeiTextWatcher);
                        // On the keyboard's Next action, a value failing gabbCheck consumes the
                        // event, so focus stays and nothing proceeds. A valid value is copied to
                        // mImei before the listener runs. Returning false for other actions keeps
                        // their default handling.
                        imeiEditText.setOnEditorActionListener((v, actionId, event) -> {
                            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                                if (!gabbCheck(imeiEditText.getText().toString())) {
                                    return true;
                                }
                                mImei = imeiEditText.getText().toString();
                                hideKeyboard(imeiEditText);
                                if (listener != null) {
                                    listener.onButtonOkClicked();
                                }

                                if (autoClose) {
                                    hideDialog();
                                }
                                return true;
                            }
                            return false;
                        });
                    }
                }

                // These are the per-colour Next buttons. mImeiTextWatcher enables them, so the
                // click handler itself does no length check.
                Button button2Field[] = {
                        BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonNext2_Black),
                        BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonNext2_Blue)
                };

                for( Button nextButton :  button2Field) {
                    if ( nextButton != null) {
                        nextButton.setOnClickListener(v -> {

                            // The IMEI is taken from the field matching mWatchColor, not from the
                            // button pressed. If that field is absent, mImei keeps its previous
                            // value.
                            if (mWatchColor == AddDeviceWizardFragment.WatchColor.Blue) {
                                FormEditText formEditText = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.imei_watch_blue);
                                if (formEditText != null) {
                                    mImei = formEditText.getText().toString();
                                }
                            } else {
                                FormEditText formEditText = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.imei_watch_black);
                                if (formEditText != null) {
                                    mImei = formEditText.getText().toString();
                                }
                            }

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();

                        });
                    }
                }

                // Both colour variants of link 4 report the same number, 4.
                TextView link4Field[] = {
                    BTDialogFragment.this.dialog.findViewById(R.id.TextView_Link4_Black),
                    BTDialogFragment.this.dialog.findViewById(R.id.TextView_Link4_Blue)
                };

                for ( TextView linkView :  link4Field) {
                    if (linkView != null) {
                        linkView.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onLinkClicked(4);
                            }

                            if (autoClose) {
                                hideDialog();
                            }
                        });
                    }
                }

                TextView linkView8 = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link8);
                if (linkView8 != null) {
                    linkView8.setOnClickListener(v -> {

                        if (listener != null) {
                            listener.onLinkClicked(8);
                        }

                        if (autoClose) {
                            hideDialog();
                        }

                    });
                }

                TextView linkView6 = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link6);
                if (linkView6 != null) {
                    linkView6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onLinkClicked(6);

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                Button buttonNext4 = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonNext4);
                if ( buttonNext4!=null ) {
                    buttonNext4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                // Any selection enables DialogButtonNext4. Only the blue radio id maps to Blue,
                // and every other checked id, including a cleared group's -1, maps to Black.
                RadioGroup radioGroup = BTDialogFragment.this.dialog.findViewById(R.id.RadioGroupWatches);
                if (radioGroup != null) {
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            Button button = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.DialogButtonNext4);
                            if (button != null) {
                                button.setEnabled(true);
                            }
                            if (checkedId == R.id.RadioButtonBlueWatch) {
                                mWatchColor = AddDeviceWizardFragment.WatchColor.Blue;
                            } else {
                                mWatchColor = AddDeviceWizardFragment.WatchColor.Black;
                            }
                        }
                    });
                }

                TextView linkView7= ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link7);
                if (linkView7 != null) {
                    linkView7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onLinkClicked(7);

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                // The activation code helper is built only when the finish-connecting section is
                // present. state stays at its previous value otherwise.
                ViewGroup finishConnectingLayout = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.Layout_FinishConnecting);

                if (finishConnectingLayout != null) {
                    state = new BTDialogFragment.TelefonicaCodeState(finishConnectingLayout);
                    state.show();
                }

                // The same watcher goes on both halves of the code, so the Next3 state is
                // recomputed after an edit in either field.
                FormEditText edittext1 = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.telefonicaActivationCode1);
                if (edittext1 != null) {
                    edittext1.addTextChangedListener(mActivationCodeTextWatcher);
                }

                FormEditText edittext2 = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.telefonicaActivationCode2);
                if (edittext2 != null) {
                    edittext2.addTextChangedListener(mActivationCodeTextWatcher);
                    edittext2.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Delete with the caret at the start of the second field moves editing
                            // back to the first field. For example, with "AB12" in the first field
                            // and an empty second field, pressing delete leaves "AB1" with the
                            // caret at its end. Returning true consumes the key.
                            if (keyCode == KeyEvent.KEYCODE_DEL && edittext2.getSelectionStart() == 0) {
                                edittext2.clearFocus();
                                if (edittext1.getText() != null) {
                                    // Only a full four-character first field loses its last
                                    // character. A shorter one is left intact and just receives
                                    // the caret at its end.
                                    if (edittext1.getText().length() == 4) {
                                        edittext1.setText(edittext1.getText().toString().substring(0, 3));
                                    }
                                    edittext1.setSelection(edittext1.getText().length());
                                }
                                edittext1.requestFocus();
                                return true;
                            }
                            return false;
                        }
                    });
                }

                Button buttonNext3 = BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonNext3);

                if ( buttonNext3!=null ) {
                    buttonNext3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            FormEditText edittext1 = BTDialogFragment.this.dialog.findViewById(R.id.telefonicaActivationCode1);
                            FormEditText edittext2 = BTDialogFragment.this.dialog.findViewById(R.id.telefonicaActivationCode2);
                            if ((edittext1 != null) && (edittext2 != null)) {
                                // The code is stored only if both fields exist. It is the
                                // concatenation produced by state.getCode, so it is up to eight
                                // characters.
                                mActivationCode = state.getCode();
                            }

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                TextView linkView5 = ((AlertDialog) BTDialogFragment.this.dialog).findViewById(R.id.TextView_Link5);
                if (linkView5 != null) {
                    linkView5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onLinkClicked(5);

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }

                // The HTML label is set up only when both the checkbox and its error view exist.
                // LinkMovementMethod makes the links inside the label clickable.
                if ( checkboxPrivacy!=null && textviewPrivacyError!=null ) {
                    // define the privacy label
                    TextView checkboxPrivacyLabel = BTDialogFragment.this.dialog.findViewById(R.id.CheckboxPrivacyText);
                    checkboxPrivacyLabel.setText(Html.fromHtml(getString(R.string.dialog_sign_with_child_gabb_id_label_checkbox), Html.FROM_HTML_MODE_LEGACY));
                    checkboxPrivacyLabel.setMovementMethod(LinkMovementMethod.getInstance());

                    // Checking the box hides the error immediately. Unchecking does not show it
                    // again, because it reappears only on the next OK press.
                    checkboxPrivacy.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if(isChecked){
                            textviewPrivacyError.setVisibility(View.GONE);
                        }
                    });

                }

                Button buttonContinue = BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonContinue);
                if ( buttonContinue!=null ) {
                    buttonContinue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (listener != null)
                                listener.onButtonOkClicked();

                            if (autoClose)
                                hideDialog();
                        }
                    });
                }


                // Setup specific to each layout follows. Only three layouts get extra wiring, and
                // any other layout relies solely on the generic handlers above.
                if (layoutResId == R.layout.dialog_child_account_information)
                {
                    // profile image picker on first step of profile creation.
                    mProfilePicker = BTDialogFragment.this.dialog.findViewById(R.id.profile_picker);

                    EditText birthDateEditText =  BTDialogFragment.this.dialog.findViewById(R.id.birth_date);

                    birthDateEditText.setOnClickListener((view) -> {
                        showCalendar(BTDialogFragment.this.dialog);
                    });

                    // The default date is three years before now. It serves as the placeholder
                    // text and the picker's starting point, while mBirthDaySet stays false so
                    // getBirthDate reports no date until the user picks one.
                    mCalendar = Calendar.getInstance();
                    mCalendar.add(Calendar.YEAR, -3);
                    mBirthDaySet = false;

                    TextInputLayout textInputLayout = BTDialogFragment.this.dialog.findViewById(R.id.birth_date_layout);
                    textInputLayout.setPlaceholderText(ChildProfileEditFragment.getLocalTimeString(mCalendar.getTime()));

                    mFirstNameEt = BTDialogFragment.this.dialog.findViewById(R.id.first_name);
                    // The watcher checks only the first name, so OK becomes enabled once it is
                    // non-empty, whichever name field was edited.
                    mFirstNameEt.addTextChangedListener(mInputTextWatcher);
                    mFirstNameEt.requestFocus();

                    mLastNameEt = BTDialogFragment.this.dialog.findViewById(R.id.last_name);
                    mProfileImageButton = BTDialogFragment.this.dialog.findViewById(R.id.profile_image_btn);
                    mCheckBoxBoy = BTDialogFragment.this.dialog.findViewById(R.id.radio_male);
                    mCheckBoxGirl = BTDialogFragment.this.dialog.findViewById(R.id.radio_female);

                    // The gender, photo and last-name wiring happens only when all three views
                    // exist.
                    if ((mCheckBoxBoy != null) && (mCheckBoxGirl != null) && (mProfileImageButton != null)) {
                        // Focusing either gender box hides the soft keyboard of the view that
                        // currently has focus.
                        mCheckBoxGirl.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    hideKeyboard(BTDialogFragment.this.dialog.getCurrentFocus());
                                }
                            }
                        });
                        mCheckBoxBoy.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View view, boolean b) {
                                if (b) {
                                    hideKeyboard(BTDialogFragment.this.dialog.getCurrentFocus());
                                }
                            }
                        });

                        // Both boxes start unchecked, and each one's listener unchecks the other.
                        // That allows at most one choice but also none, which getGender reports as
                        // 2.
                        mCheckBoxGirl.setChecked(false);
                        mCheckBoxBoy.setChecked(false);

                        mCheckBoxGirl.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if (isChecked) {
                                mCheckBoxBoy.setChecked(false);
                            }
                        });

                        mCheckBoxBoy.setOnCheckedChangeListener((buttonView, isChecked) -> {
                            if (isChecked) {
                                mCheckBoxGirl.setChecked(false);
                            }
                        });

                        mProfileImageButton.setOnClickListener(v -> {
                            onPickImage();
                        });

                        mLastNameEt.addTextChangedListener(mInputTextWatcher);
                    }
                    ((TextInputLayout) BTDialogFragment.this.dialog.findViewById(R.id.birth_date_layout)).setVisibility(View.VISIBLE);

                    // Shows the circular preview. The profile_picker view, if present, receives
                    // the raw bitmap instead.
                    mProfileImageView = BTDialogFragment.this.dialog.findViewById(R.id.profile_image);

                    // Legacy image selector, picks the profile picture.
                    mLegacyImageSelector = LegacyImageSelector.create(BTDialogFragment.this, new LegacyImageSelector.Callbacks() {
                        @Override
                        public void onSelected(Bitmap bitmap){
                            // as soon as the image is selected, we update the profile picture drawable on
                            // first page and display it in a rounded format.
                            if (mProfilePicker!=null)
                                mProfilePicker.setImageBitmap( bitmap );

                            if (mProfileImageView!=null) {
                                // RoundedBitmapDrawable only draws the bitmap in a circle.
                                // getBitmap returns the bitmap it wraps, so mPhoto holds the
                                // picked image without any cropping.
                                RoundedBitmapDrawable image = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                image.setCircular(true);
                                mProfileImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                mProfileImageView.setImageDrawable(image);
                                mPhoto = image.getBitmap();
                            }
                        }

                        @Override
                        public void onError(String message){
                            // Selection errors are only logged, and any previously chosen picture
                            // stays in place.
                            Timber.e(message);
                        }

                        @Override
                        public void onDeleted(){
                            // Deleting the picture clears both the preview and mPhoto, so getPhoto
                            // returns null again.
                            mProfileImageView.setImageDrawable(null);
                            mPhoto = null;
                        }
                    });
                }
                else if (layoutResId == R.layout.dialog_search_and_display_bt_devices)
                {
                    // The search layout enters Searching mode only if discovery was flagged as
                    // running. Otherwise its sub-layouts keep the visibility set in XML until
                    // setDisplayMode is called.
                    if (mbBtDiscoveryRunning)
                        setDisplayMode(BTDialogFragment.DisplayMode.Searching);
                }
                else if (layoutResId == R.layout.dialog_privacy_policy) {
                    // define the text view with privacy policy
                    TextView textView = ((AlertDialog)BTDialogFragment.this.dialog).findViewById(R.id.TextView_Policy);
                    // Setting the movement method lets the links in the HTML policy text respond
                    // to taps.
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(Html.fromHtml(getString(R.string.activity_adddevice_bluetooth_wizard_privacy_policy_infos), Html.FROM_HTML_MODE_LEGACY));
                }
            }});

            // The caller receives the dialog before it is shown. All view wiring above runs later,
            // once per showing.
            return dialog;
    }

    /**
     * Adds a device unless one with the same address is already listed. The comparison ignores
     * letter case, so two addresses differing only in case count as one, and the first entry seen
     * is kept. Nothing is redrawn here, because the list appears when DisplayResults rebuilds the
     * adapter.
     */
    public void addResult( BlueToothDeviceInfos device ) {
        if ( mDeviceList.size() > 0 ) {
            boolean found = false;
            for (BlueToothDeviceInfos bt : mDeviceList) {
                if ( bt.getDeviceAddress().compareToIgnoreCase( device.getDeviceAddress() ) == 0) {
                    found = true;
                    break;
                }
            }
            if (!found)
                mDeviceList.add(device);
        } else
            mDeviceList.add(device);
    }

    /**
     * Empties the shared list in place and drops the selection. The adapter is not notified, so a
     * visible list refreshes on the next DisplayResults.
     */
    public void clearResults() {
        mDeviceList.clear();
        mSelectedBTDevice = null;
    }

    /**
     * Returns the live list, not a copy. Changes made by the caller affect what is displayed and
     * what addResult compares against.
     */
    public ArrayList<BlueToothDeviceInfos> getDevicesList() {
        return mDeviceList;
    }

    /**
     * Accepts any text of at least 15 characters, with no upper bound and no check that it is
     * digits. For example, 14 characters give false, while 15 or 16 give true.
     */
    private boolean gabbCheck(String imei) {
        if (!TextUtils.isEmpty(imei) && imei.length() >= 15) {
            return true;
        }else {
            return false;
        }
    }

    /**
     * Enables only the Next button for the current watch colour, based on the text of whichever
     * IMEI field changed. A colour change after typing does not recompute the button until the
     * next edit.
     */
    protected TextWatcher mImeiTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {

            String imei = s.toString();
            boolean isValid = gabbCheck(imei);
            Button saveButton = null;
            if (mWatchColor == AddDeviceWizardFragment.WatchColor.Blue) {
                saveButton = BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonNext2_Blue);
            } else {
                saveButton = BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonNext2_Black);
            }
            if ( saveButton != null)
                saveButton.setEnabled(isValid);
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Highlights the clicked row view, records the device at that position through mAdapter,
     * redraws, and enables DialogButtonSelectDevice. mAdapter must be the adapter set by
     * DisplayResults for this position to match.
     */
    protected AdapterView.OnItemClickListener ListViewListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> av, View v, int position, long id) {
            v.setSelected(true);
            mSelectedBTDevice = mAdapter.getItem(position);
            mAdapter.notifyDataSetChanged();

            Button buttonSelectDevice = BTDialogFragment.this.dialog.findViewById( R.id.DialogButtonSelectDevice );
            if ( buttonSelectDevice!=null ) {
                buttonSelectDevice.setEnabled(true);
            }
        }
    };

    /**
     * Content watcher:
     * watch the first name and enable the OK button when it is set
     */
    protected TextWatcher mInputTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {

            // Without an activity the fragment is detached, so the button state is not touched.
            if (getActivity() == null) {
                return;
            }

            boolean nextEnabled = true;
            // Reads first_name from the dialog rather than from s, so edits to the last name
            // re-run the same first-name check.
            String firstname = ((EditText) BTDialogFragment.this.dialog.findViewById(R.id.first_name)).getText().toString();

            if (TextUtils.isEmpty(firstname)) {
                nextEnabled = false;
            }
            Button buttonNext = BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonOk);
            if ( buttonNext!=null ) {
                buttonNext.setEnabled(nextEnabled);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Content watcher:
     * watch the activation code and enable the Next button when it is valid and 8 characters long
     */
    protected TextWatcher mActivationCodeTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {

            // Validation reads both halves through state, not from s. For example, "AB12" plus
            // "CD34" gives length 8 and enables Next3, while "AB12" plus "CD3" gives 7 and keeps
            // it disabled. testValidity covers only the first field, the one that carries the
            // regexp validator.
            EnterCodeFragment.EnterCodeStateInterface currentState = state;
            String code = currentState.getCode();
            boolean enabled = currentState.getField().testValidity() && !TextUtils.isEmpty(code) && (code.length() == 8);

            Button buttonNext = BTDialogFragment.this.dialog.findViewById(R.id.DialogButtonNext3);
            if ( buttonNext!=null ) {
                buttonNext.setEnabled(enabled);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // Note: change this when the layout "dialog_search_and_display_bt_devices" is modified
    //
    public void setDisplayMode(DisplayMode mode) {

        // Before onCreateDialog there is no dialog to update, and the requested mode is not
        // remembered.
        if ( dialog== null )
            return;

        // The mode is recorded before the views are touched, so getDisplayMode and the is...
        // checks already reflect it during the switch.
        mDisplayMode = mode;

        // Define the element to display here
        //
        boolean bSearching = false;
        // Each case of the switch sets exactly one of these flags, so after the visibility pass
        // exactly one sub-layout is visible and the other ten are gone.
        boolean bNoDeviceFound = false;
        boolean bDevicesFound = false;
        boolean bConnectTo = false;
        boolean bConnectingTo = false;
        boolean bRetryConnectingTo = false;
        boolean bConnected = false;
        boolean bConnectManually = false;
        boolean bConnectManuallyWiFi = false;
        boolean bFinishConnecting = false;
        boolean bSelectYourWatch = false;

        // Take references on the layouts (see dialog_search_and_display_bt_devices)
        //
        ViewGroup layoutSearchingDevices = this.dialog.findViewById(R.id.Layout_SearchingDevices);
        // The final visibility calls are not null-guarded, so this method expects a layout that
        // contains all eleven sub-layouts and the title view.
        ViewGroup layoutNoDevicesFound = this.dialog.findViewById(R.id.Layout_NoDevicesFound);
        ViewGroup layoutDevicesFound = this.dialog.findViewById(R.id.Layout_DevicesFound);
        ViewGroup layoutConnectTo = this.dialog.findViewById(R.id.Layout_ConnectTo);
        ViewGroup layoutConnectingTo = this.dialog.findViewById(R.id.Layout_ConnectingTo);
        ViewGroup layoutRetryConnectingTo = this.dialog.findViewById(R.id.Layout_RetryConnectingTo);
        ViewGroup layoutConnected = this.dialog.findViewById(R.id.Layout_Connected);
        ViewGroup layoutConnectManually = this.dialog.findViewById(R.id.Layout_ConnectManually);
        ViewGroup layoutConnectManuallyWiFi = this.dialog.findViewById(R.id.Layout_ConnectManuallyWiFi);
        ViewGroup layoutFinishConnecting = this.dialog.findViewById(R.id.Layout_FinishConnecting);
        ViewGroup layoutSelectYourWatch = this.dialog.findViewById(R.id.Layout_SelectYourWatch);

        TextView textViewTitle = this.dialog.findViewById(R.id.activity_title);

        // Handle display modes
        //
        switch( mode ) {
            case Searching:
            {
                bSearching = true;
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_searching_device_title);
                Timber.tag("AddDeviceWizardFragment ").i("-> Display Searching for Device");
                break;
            }
            case NoDeviceFound:
            {
                bNoDeviceFound = true;
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_no_device_detected_title);
                Timber.tag("AddDeviceWizardFragment ").i("-> Display No Device Detected");
                break;
            }
            case DisplayResults:
            {
                bDevicesFound = true;
                Timber.tag("AddDeviceWizardFragment ").i("-> Display Devices Detected");
                // Logs each discovered device name before the list is rebuilt.
                for ( BlueToothDeviceInfos device : mDeviceList) {
                    Timber.tag("AddDeviceWizardFragment ").i(" - %s", device.getDeviceName());
                }

                // Reset selected device
                mSelectedBTDevice = null;

                // The selection was just cleared, so the select button stays disabled until a row
                // is clicked again.
                Button buttonSelectDevice = this.dialog.findViewById(R.id.DialogButtonSelectDevice);
                if ( buttonSelectDevice!=null ) {
                    buttonSelectDevice.setEnabled(false);
                }

                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_detected_title);

                ListView listView = this.dialog.findViewById(R.id.ListView_ScanResult);
                if ( listView!=null ) {
                    listView.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
                    // A new adapter is built over the same mDeviceList each time, so the rows
                    // reflect every addResult made since the last display.
                    mAdapter = new BTAdapter( mDeviceList );
                    listView.setAdapter( mAdapter );
                    listView.setOnItemClickListener( ListViewListener );
                    mAdapter.notifyDataSetChanged();
                }
                break;
            }
            case ConnectTo:
            {
                bConnectTo = true;
                // Reads the selected device's name without a null check, so a device must be
                // selected before entering this mode.
                String infosDeviceName = mSelectedBTDevice.getDeviceName();

                // Display selected device name
                textViewTitle.setText( getString(R.string.activity_adddevice_bluetooth_wizard_devices_connect_to_title, infosDeviceName) );

                Timber.tag("AddDeviceWizardFragment ").i("-> Display %s", getString(R.string.activity_adddevice_bluetooth_wizard_devices_connect_to_title, infosDeviceName));
                break;
            }
            case ConnectingTo:
            {
                bConnectingTo = true;
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_connecting_to_title );

                Timber.tag("AddDeviceWizardFragment ").i("-> Display %s", getString(R.string.activity_adddevice_bluetooth_wizard_devices_connecting_to_title));
                break;
            }
            case RetryConnectTo:
            {
                bRetryConnectingTo = true;
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_retry_connect_to_title);

                Timber.tag("AddDeviceWizardFragment ").i("-> Display %s", getString(R.string.activity_adddevice_bluetooth_wizard_devices_retry_connect_to_title));
                break;
            }
            case Connected:
            {
                bConnected= true;
                // As with ConnectTo, this requires a selected device. The name is used in the info
                // text below.
                String infosDeviceName = mSelectedBTDevice.getDeviceName();

                // Display connected title
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_device_connected_title);

                // Notify the user about the next steps
                //
                TextView textViewInfo = this.dialog.findViewById(R.id.TextView_InfoWatchConnected);
                if ( textViewInfo!=null )
                    textViewInfo.setText( getString(R.string.activity_adddevice_bluetooth_wizard_devices_device_connected_infos, infosDeviceName) );

                Timber.tag("AddDeviceWizardFragment ").i("-> Display %s", getString(R.string.activity_adddevice_bluetooth_wizard_devices_device_connected_title));
                // Logs the device's name, IMEI and activation code, each read by its service and
                // characteristic UUID pair from BlueToothConstants.
                Timber.tag("AddDeviceWizardFragment ").i(" - %s  %s  %s",
                        mSelectedBTDevice.getName(BlueToothConstants.GABB_SERVICE_1_UUID, BlueToothConstants.GABB_SERVICE_1_CHARACTERISTIC_1_UUID),
                        mSelectedBTDevice.getImei(BlueToothConstants.GABB_SERVICE_2_UUID, BlueToothConstants.GABB_SERVICE_2_CHARACTERISTIC_1_UUID),
                        mSelectedBTDevice.getActivationCode(BlueToothConstants.GABB_SERVICE_2_UUID, BlueToothConstants.GABB_SERVICE_2_CHARACTERISTIC_2_UUID));
                break;
            }
            case ConnectManually:
            {
                bConnectManually= true;
                // Title and instructions depend on the watch color
                if (mWatchColor == AddDeviceWizardFragment.WatchColor.Blue) {
                    textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_connect_manually_title_blue);
                    Timber.tag("AddDeviceWizardFragment ").i("-> Display %s", getString(R.string.activity_adddevice_bluetooth_wizard_devices_connect_manually_title_blue));
                    // One of the two colour-specific sub-layouts inside Layout_ConnectManually is
                    // shown and the other hidden. Both ids must exist in the layout.
                    this.dialog.findViewById(R.id.Layout_ConnectManually_Black).setVisibility(View.GONE);
                    this.dialog.findViewById(R.id.Layout_ConnectManually_Blue).setVisibility(View.VISIBLE);
                } else {
                    textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_connect_manually_title_black);
                    Timber.tag("AddDeviceWizardFragment ").i("-> Display %s", getString(R.string.activity_adddevice_bluetooth_wizard_devices_connect_manually_title_black));
                    this.dialog.findViewById(R.id.Layout_ConnectManually_Blue).setVisibility(View.GONE);
                    this.dialog.findViewById(R.id.Layout_ConnectManually_Black).setVisibility(View.VISIBLE);
                }

                break;
            }
            case ConnectManuallyWiFi:
            {
                bConnectManuallyWiFi= true;
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_connect_manually_wifi_title);

                Timber.tag("AddDeviceWizardFragment ").i("-> Display %s Wi-Fi", getString(R.string.activity_adddevice_bluetooth_wizard_devices_connect_manually_wifi_title));
                break;
            }
            case FinishConnecting:
            {
                bFinishConnecting = true;
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_devices_finish_connection_title);

                // The pairing-code illustration follows mWatchColor: Blue gets the default image,
                // and any other colour gets the black variant.
                ImageView imageView = this.dialog.findViewById(R.id.ImageView_Input_Activation_Code);

                if (imageView != null) {
                    if (mWatchColor == AddDeviceWizardFragment.WatchColor.Blue) {
                        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_watch_pairing_code));
                    } else {
                        imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_watch_pairing_code_black));
                    }
                }
                break;
            }
            case SelectYourWatch:
            {
                bSelectYourWatch= true;
                // Display select your watch in title
                textViewTitle.setText(R.string.activity_adddevice_bluetooth_wizard_select_your_watch_title);
                break;
            }
        }

        // Display/hide the layouts depending on the state (searching/no devices found/Devices found)
        //
        layoutSearchingDevices.setVisibility(    bSearching?View.VISIBLE:View.GONE);
        layoutNoDevicesFound.setVisibility(      bNoDeviceFound?View.VISIBLE:View.GONE);
        layoutDevicesFound.setVisibility(        bDevicesFound?View.VISIBLE:View.GONE);
        layoutConnectTo.setVisibility(           bConnectTo?View.VISIBLE:View.GONE);
        layoutConnectingTo.setVisibility(        bConnectingTo?View.VISIBLE:View.GONE);
        layoutRetryConnectingTo.setVisibility(   bRetryConnectingTo?View.VISIBLE:View.GONE);
        layoutConnected.setVisibility(           bConnected?View.VISIBLE:View.GONE);
        layoutConnectManually.setVisibility(     bConnectManually?View.VISIBLE:View.GONE);
        layoutConnectManuallyWiFi.setVisibility( bConnectManuallyWiFi?View.VISIBLE:View.GONE);
        layoutFinishConnecting.setVisibility(    bFinishConnecting?View.VISIBLE:View.GONE);
        layoutSelectYourWatch.setVisibility(     bSelectYourWatch?View.VISIBLE:View.GONE);
    }


    /**
     * Returns null unless a picture was selected on the child account layout.
     */
    public Bitmap getPhoto() {
        return mPhoto;
    }


    /**
     * Valid only after the child account layout has been shown, since the field is assigned in
     * onShow.
     */
    public String getFirstName() {
        return mFirstNameEt.getText().toString();
    }


    public String getLastName() {
        return mLastNameEt.getText().toString();
    }


    /**
     * Returns null until the picker has been confirmed at least once. Otherwise it returns the
     * picked date, keeping the time of day from when the calendar was created.
     */
    public Date getBirthDate() {
        if (mBirthDaySet) {
            return mCalendar.getTime();
        }
        return null;
    }


    /**
     * Returns an empty string until an IMEI Next action or button has copied a value.
     */
    public String getImei() {
        return mImei;
    }


    /**
     * Returns an empty string until DialogButtonNext3 is pressed with both code fields present.
     */
    public String getActivationCode() {
        return mActivationCode;
    }


    /**
     * Returns 0 for the boy box, 1 for the girl box, and 2 when neither is checked. The mutual
     * unchecking in onShow keeps both from being checked at once.
     */
    public int getGender() {
        if (mCheckBoxBoy.isChecked()) {
            return 0;
        }
        if (mCheckBoxGirl.isChecked()) {
            return 1;
        }
        return 2;
    }


    /**
     * Blue unless the user chose another option in the watch radio group.
     */
    public AddDeviceWizardFragment.WatchColor getWatchColor() {
        return mWatchColor;
    }


    /**
     * Shares mDeviceList with the fragment. The resource id passed is 0 because getView inflates
     * bluetooth_item itself.
     */
    private class BTAdapter extends ArrayAdapter<BlueToothDeviceInfos> {
        public BTAdapter( ArrayList<BlueToothDeviceInfos> device) {
            super(getActivity(), 0, device);
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            // If we weren't given a view, inflate one
            if (convertView ==null) {
                // A recycled row is reused as is. Only rows passed in as null are inflated.
                convertView =getActivity().getLayoutInflater().inflate(R.layout.bluetooth_item, null);
            }

            // Configure the view for this BTDeviceInfos
            BlueToothDeviceInfos infos = getItem(position);

            ViewGroup layoutMain = convertView.findViewById(R.id.Layout_Main);
            int current_color;

            ImageView imageBTDevice = convertView.findViewById(R.id.ImageView_BTDevice);
            TextView titleTextView = convertView.findViewById(R.id.TextView_BTDevice);

            // The row is white unless the row view itself is marked selected, which
            // ListViewListener sets on click.
            current_color = ContextCompat.getColor(getActivity(), R.color.white);
            // If the view is selected, we change the background color
            if (convertView.isSelected()) {
                current_color = ContextCompat.getColor(getActivity(), R.color.gabb_background_1);
            }
            layoutMain.setBackgroundColor(current_color);

            String name = infos.getDeviceName();
            // Every device row shows the same watch icon, with its device name as the title.
            imageBTDevice.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_gabb_watch_max));
            titleTextView.setText(name);
            return convertView;
        }
    }

    /**
     * Splits the activation code into two uppercase four-character fields. Filling the first moves
     * focus to the second, and getCode joins both halves.
     */
    public class TelefonicaCodeState implements EnterCodeFragment.EnterCodeStateInterface {
        private FormEditText form1;
        private FormEditText form2;

        public TelefonicaCodeState(View parent) {
            form1 = parent.findViewById(R.id.telefonicaActivationCode1);
            // AllCaps uppercases typed letters and LengthFilter stops input at four characters, so
            // the joined code can be at most eight.
            form1.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)});

            form2 = parent.findViewById(R.id.telefonicaActivationCode2);
            form2.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(4)});

            // The validator is attached to form1 only. form2 has none, so
            // getField().testValidity() checks just the first half.
            form1.addValidator(new AndValidator(
                    new RegexpValidator(getString(R.string.activation_code_error_8), "^[a-zA-Z0-9_]*$") // Allow letters, digits and underscore only
            ));

            form1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                /**
                 * After text changed
                 * @param s The text
                 */
                @Override
                public void afterTextChanged(Editable s) {
                    // Reaching four characters moves focus to the second field. This mirrors the
                    // delete handling in onShow, which moves focus back.
                    if (s.length() == 4) {
                        form1.clearFocus();
                        form2.requestFocus();
                    }
                }
            });

            form2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                /**
                 * After text changed
                 * @param s The text
                 */
                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }

        @Override
        public void show() {
            // Makes both halves visible, in case the layout starts them hidden.
            form1.setVisibility(View.VISIBLE);
            form2.setVisibility(View.VISIBLE);
        }

        @Override
        public FormEditText getField() {
            // Exposes only the first field. This is the field whose validity gates
            // DialogButtonNext3.
            return form1;
        }

        @Override
        public String getCode() {
            // Joins the two halves in order; for example, "AB12" and "CD34" give "AB12CD34".
            return form1.getText().toString() + form2.getText().toString();
        }
    }
}
