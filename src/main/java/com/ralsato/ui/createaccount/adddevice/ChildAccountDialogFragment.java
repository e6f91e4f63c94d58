/*
 * Shows one of several custom-layout dialogs in the add-device flow: entering a Wi-Fi password for
 * a chosen network, creating a child account with a live password check, or confirming a created
 * child account. onCreateDialog inflates the layout id given at construction, and its show
 * listener finds whichever buttons and fields that layout holds, wiring clicks to the shared
 * DialogListener. Typed values are copied into fields when buttons are clicked so the listener can
 * read them through the getters during its callback. The host calls setSelectedNetwork before
 * showing the Wi-Fi layout, and may call the show… methods afterwards to change which error views
 * and buttons are visible. All view lookups go through the inherited dialog field, so every method
 * that touches views needs onCreateDialog to have run first.
 */
package com.ralsato.ui.createaccount.adddevice;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.ralsato.ImageUploaderUtil;
import com.ralsato.R;
import com.ralsato.framework.model.ChildGabbId;
import com.ralsato.framework.model.WifiResults;
import com.ralsato.ui.formedittext.FormEditText;

/**
 * DialogFragment which allows to enter data
 */
public class ChildAccountDialogFragment extends CustomDialogFragment {

    /**
     * Wifi password if we choose a wifi network.
     */
    private String mWiFiPassword = null;

    /**
     * Child username if we enter one.
     */
    private String mChildUsername = null;

    /**
     * Child password if we enter one.
     */
    private String mChildPassword = null;

    /**
     * The useful information of a child gabb id.
     */
    private ChildGabbId mChildGabbId;

    /**
     * Photograph we may take if needed.
     */
    private Bitmap mPhoto = null;

    /**
     * Selected wifi network if we user has chosen one network.
     */
    private WifiResults.ScanResult mScanResult = null;

    /**
     * Text watcher to check if the edit text is empty and then disable the positive button.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Runs after each edit in any field it is attached to. It reads the current text of every
        // relevant field, not only the edited one, so one watcher instance can serve both the
        // username and the password fields.
        @Override
        public void afterTextChanged(Editable s) {
            // The branch is chosen by the layout, so the watcher changes nothing for layouts other
            // than these two.
            if (layoutResId == R.layout.dialog_connect_to_wifi) {
                final EditText editTextWiFiPassword = (EditText) dialog.findViewById(R.id.wifi_password);
                final Button dialogButtonOk = ((AlertDialog) dialog).findViewById(R.id.DialogButtonOk);
                final Button dialogButtonRetry = ((AlertDialog) dialog).findViewById(R.id.DialogButtonRetry);

                if (editTextWiFiPassword != null) {
                    String wiFiPassword = editTextWiFiPassword.getText().toString();

                    if (dialogButtonOk != null) {
                        // Ok and Retry follow the same rule: typing one character enables both,
                        // and deleting back to empty disables both again.
                        dialogButtonOk.setEnabled(!TextUtils.isEmpty(wiFiPassword));
                    }

                    if (dialogButtonRetry != null) {
                        dialogButtonRetry.setEnabled(!TextUtils.isEmpty(wiFiPassword));
                    }
                }
            } else if (layoutResId == R.layout.dialog_create_child_account) {
                final FormEditText editTextChildUserName = (FormEditText) dialog.findViewById(R.id.child_username);
                final FormEditText editTextChildPassword = (FormEditText) dialog.findViewById(R.id.child_password);
                final ImageView imageLength = dialog.findViewById(R.id.ImageView_Req_Height_Chars);
                final ImageView imageSpecialChar = dialog.findViewById(R.id.ImageView_Req_Letters);
                final ImageView imageNumber = dialog.findViewById(R.id.ImageView_Req_Numbers);

                final Button dialogButtonSave = ((AlertDialog) dialog).findViewById(R.id.DialogButtonOk);

                if (editTextChildUserName != null && editTextChildPassword != null) {
                    String userName = editTextChildUserName.getText().toString();
                    String password = editTextChildPassword.getText().toString();

                    // Besides returning the verdict, this repaints the three requirement icons on
                    // every keystroke in either field.
                    boolean isPasswordValid = checkRequirements(getContext(), password, imageLength, imageSpecialChar, imageNumber);

                    if (dialogButtonSave != null) {
                        // Save is enabled only when the username is non-empty and the password
                        // meets all requirements, e.g. "kid" with "Abcdefg1" enables it, while ""
                        // with the same password does not.
                        dialogButtonSave.setEnabled(!TextUtils.isEmpty(userName) && isPasswordValid);
                    }
                }
            }
        }
    };

    /**
     * Constructor the system uses to recreate the dialog.
     */
    public ChildAccountDialogFragment() {
    }

    /**
     * Public constructor.
     *
     * @param listener   Listener to get actions on the dialog.
     * @param layout     Layout to use to that dialog.
     * @param autoClose  Close the dialog automatically after a button click.
     * @param childGabbId Child gabb id in case of success creation.
     */
    public ChildAccountDialogFragment(DialogListener listener, final int layout,
                                      final boolean autoClose, ChildGabbId childGabbId) {
        // These go into inherited fields. When the system recreates the fragment it uses the
        // no-argument constructor, which leaves them unset; onCreate checks the listener for that
        // case.
        this.listener = listener;
        this.layoutResId = layout;
        this.autoClose = autoClose;
        mChildGabbId = childGabbId;
    }

    /**
     * Return a new instance of a dialog with a custom layout.
     *
     * @param listener   Listener to get actions on the dialog.
     * @param layout     Layout to use to that dialog.
     * @param autoClose  Close the dialog automatically after a button click.
     * @param childGabbId Child gabb id in case of success creation.
     * @return the instance of the dialog.
     */
    public static ChildAccountDialogFragment newInstance(DialogListener listener, final int layout,
                                                         final boolean autoClose, ChildGabbId childGabbId) {

        // Only delegates to the constructor; nothing is put into fragment arguments.
        ChildAccountDialogFragment dialog = new ChildAccountDialogFragment(listener, layout, autoClose, childGabbId);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (listener == null) {
            // Recreated by the system: the caller's listener and layout are gone, so the user opens it again
            setShowsDialog(false);
            // Allows the dismiss to go through even if the host's state has already been saved,
            // where a plain dismiss would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflate the layout. Pass the root view as null because the view will be inflated
        // within the dialog view.
        final View inflatedView = inflater.inflate(layoutResId, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogTheme);
        builder.setView(inflatedView);
        // Back presses and outside touches do not cancel the dialog, so the cancel listener set in
        // onShow runs only when cancel() is called on it in code.
        builder.setCancelable(false);
        // Stored in the inherited field that the text watcher, the click handlers and the public
        // show… methods all read.
        dialog = builder.create();
        // The window background is cleared so that only the inflated layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Wire up the views once the dialog is shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialogInterface) {
                if (DIALOG_ANIMATION) {
                    scrollUpDialog(dialog);
                }

                // Each view is looked up by id and skipped when null, so this single show listener
                // serves every layout, wiring only the controls that layout contains.
                final Button dialogButtonOk = ((AlertDialog) dialog).findViewById(R.id.DialogButtonOk);
                if (dialogButtonOk != null) {
                    dialogButtonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The text is copied into fields before the listener is notified, so
                            // the listener can read it through getWiFiPassword or getChildUsername
                            // and getChildPassword within onButtonOkClicked.
                            if (layoutResId == R.layout.dialog_connect_to_wifi) {
                                FormEditText wiFiPassword = (FormEditText) dialog.findViewById(R.id.wifi_password);
                                if (wiFiPassword != null) {
                                    mWiFiPassword = wiFiPassword.getText().toString();
                                }
                            } else if (layoutResId == R.layout.dialog_create_child_account) {
                                FormEditText childUsername = (FormEditText) dialog.findViewById(R.id.child_username);
                                if (childUsername != null) {
                                    mChildUsername = childUsername.getText().toString();
                                }

                                FormEditText childPassword = (FormEditText) dialog.findViewById(R.id.child_password);
                                if (childPassword != null) {
                                    mChildPassword = childPassword.getText().toString();
                                }
                            }

                            if (listener != null) {
                                listener.onButtonOkClicked();
                            }
                            // Ok, Retry and the Wi-Fi-connected button close the dialog when
                            // autoClose is true. Skip, Cancel, the close icon and cancel close it
                            // only when autoClose is false.
                            if (autoClose) {
                                hideDialog();
                            }
                        }
                    });
                }

                final Button dialogButtonSkip = ((AlertDialog) dialog).findViewById(R.id.DialogButtonSkip);
                if (dialogButtonSkip != null) {
                    dialogButtonSkip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onOtherButtonClicked(OtherButton.SKIP_BUTTON);
                            }
                            // Opposite of Ok: with autoClose false the dialog hides itself here,
                            // and with autoClose true it stays open for the listener to handle.
                            if (!autoClose) {
                                hideDialog();
                            }
                        }
                    });
                }

                final Button dialogButtonRetry = ((AlertDialog) dialog).findViewById(R.id.DialogButtonRetry);
                if (dialogButtonRetry != null) {
                    dialogButtonRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry also captures the password, so getWiFiPassword returns the
                            // newly typed value when RETRY_BUTTON is reported.
                            FormEditText wiFiPassword = (FormEditText) dialog.findViewById(R.id.wifi_password);
                            if (wiFiPassword != null) {
                                mWiFiPassword = wiFiPassword.getText().toString();
                            }
                            if (listener != null) {
                                listener.onOtherButtonClicked(OtherButton.RETRY_BUTTON);
                            }
                            if (autoClose) {
                                hideDialog();
                            }
                        }
                    });
                }

                final Button dialogButtonWifiIsConnected = ((AlertDialog) dialog).findViewById(R.id.DialogButtonWifiIsConnected);
                if (dialogButtonWifiIsConnected != null) {
                    dialogButtonWifiIsConnected.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onOtherButtonClicked(OtherButton.NEXT_BUTTON);
                            }
                            if (autoClose) {
                                hideDialog();
                            }
                        }
                    });
                }

                final Button dialogButtonCancel = ((AlertDialog) dialog).findViewById(R.id.DialogButtonCancel);
                if (dialogButtonCancel != null) {
                    dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Cancel, the close icon and dialog cancellation all report
                                // onButtonCloseClicked, so the listener receives the same callback
                                // for each of them.
                                listener.onButtonCloseClicked();
                            }
                            if (!autoClose) {
                                hideDialog();
                            }
                        }
                    });
                }

                final ImageView dialogButtonClose = ((AlertDialog) dialog).findViewById(R.id.DialogButtonClose);
                if (dialogButtonClose != null) {
                    dialogButtonClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onButtonCloseClicked();
                            }
                            if (!autoClose) {
                                hideDialog();
                            }
                        }
                    });
                }

                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onButtonCloseClicked();
                        }
                        if (!autoClose) {
                            hideDialog();
                        }
                    }
                });

                if (layoutResId == R.layout.dialog_connect_to_wifi) {
                    final EditText editTextWiFiPassword = (EditText) dialog.findViewById(R.id.wifi_password);
                    if (editTextWiFiPassword != null) {
                        // Add Text Changed to the wifi password EditText
                        editTextWiFiPassword.addTextChangedListener(mTextWatcher);

                        // Runs on every layout pass of the tree while the listener stays attached.
                        // It shows the blank spacer while the soft keyboard appears to be open and
                        // removes it otherwise.
                        editTextWiFiPassword.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                final View blankLayout = dialog.findViewById(R.id.Layout_Blank);
                                if (keyboardShown(editTextWiFiPassword.getRootView())) {
                                    if (blankLayout != null) {
                                        blankLayout.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (blankLayout != null) {
                                        blankLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }

                    // setSelectedNetwork must have been called before the Wi-Fi layout is shown;
                    // mScanResult is used here without a null check.
                    boolean security = mScanResult.isSecured();
                    String ssid = mScanResult.getSsid();
                    // With 5 levels the switch falls through to its default, so the full-strength
                    // icon is always shown and only the secured or open variant changes.
                    int levelIcon = getLevelIconResId(5, security);

                    final TextView networkName = dialog.findViewById(R.id.TextView_Network_Name);
                    if (networkName != null) {
                        networkName.setText(cleanSsid(ssid));
                    }

                    final ImageView networkStrength = dialog.findViewById(R.id.ImageView_Network);
                    if (networkStrength != null) {
                        networkStrength.setImageDrawable(ContextCompat.getDrawable(getActivity(), levelIcon));
                    }
                } else if (layoutResId == R.layout.dialog_create_child_account) {
                    // This Skip text captures the username and password like Ok does, but it never
                    // hides the dialog, whatever the value of autoClose.
                    TextView dialogSkipButton = (TextView) ((AlertDialog) dialog).findViewById(R.id.TextView_Skip);
                    if (dialogSkipButton != null) {
                        dialogSkipButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                FormEditText childUsername = (FormEditText) dialog.findViewById(R.id.child_username);
                                if (childUsername != null) {
                                    mChildUsername = childUsername.getText().toString();
                                }

                                FormEditText childPassword = (FormEditText) dialog.findViewById(R.id.child_password);
                                if (childPassword != null) {
                                    mChildPassword = childPassword.getText().toString();
                                }

                                if (listener != null) {
                                    listener.onOtherButtonClicked(OtherButton.SKIP_BUTTON);
                                }
                            }
                        });
                    }

                    final FormEditText editTextChildUserName = (FormEditText)dialog.findViewById(R.id.child_username);
                    final FormEditText editTextChildPassword = (FormEditText)dialog.findViewById(R.id.child_password);
                    if(editTextChildUserName != null && editTextChildPassword != null) {
                        // The same watcher goes on both fields. The Save button keeps its state
                        // from the layout until the first edit triggers the check.
                        editTextChildUserName.addTextChangedListener(mTextWatcher);
                        editTextChildPassword.addTextChangedListener(mTextWatcher);

                        // Focus the username field
                        editTextChildUserName.requestFocus();
                    }
                } else if (layoutResId == R.layout.dialog_child_account_created) {
                    TextView textViewChildName = (TextView) dialog.findViewById(R.id.TextView_ChildName);
                    if (textViewChildName != null) {
                        // The created-account layout needs a non-null mChildGabbId; its first name
                        // fills the formatted string and its username fills the id view.
                        textViewChildName.setText(getString(R.string.dialog_child_gabb_id_signed_in_child_id, mChildGabbId.getFirstName()));
                    }
                    TextView textViewChildId = (TextView) dialog.findViewById(R.id.TextView_ChildId);
                    if (textViewChildId != null) {
                        textViewChildId.setText(mChildGabbId.getUsername());
                    }
                    ImageView imageViewChild = (ImageView) dialog.findViewById(R.id.Child_Image);
                    if (imageViewChild != null) {
                        // The stored profile image is turned into a bitmap and shown cropped to a
                        // circle. When it is empty, the image view keeps whatever the layout sets.
                        if (!TextUtils.isEmpty(mChildGabbId.getProfileImage())) {
                            Bitmap bitmap = ImageUploaderUtil.toBitmap(mChildGabbId.getProfileImage());
                            RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                            roundedBitmapDrawable.setCircular(true);
                            imageViewChild.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            imageViewChild.setImageDrawable(roundedBitmapDrawable);
                        }
                    }
                }

                if (listener != null) {
                    // Called last, after every view is wired, so the listener can safely call
                    // showSkipButton or the error methods from onShown.
                    listener.onShown();
                }
            }
        });

        return dialog;
    }

    /**
     * Guesses whether the soft keyboard is open from how much of the root view lies below the
     * visible window frame. The 100 dp threshold is converted to pixels, e.g. at density 2.0 the
     * limit is 200 px. A root bottom of 1920 with a visible bottom of 1200 gives 720 > 200, so the
     * keyboard counts as shown.
     */
    private boolean keyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    /**
     * To show the skip button for fragment
     * dialog_create_child_account.
     */
    public void showSkipButton() {
        // Needs onCreateDialog to have run, because the view is looked up through the dialog
        // field. Other layouts are ignored.
        if (layoutResId == R.layout.dialog_create_child_account) {
            TextView dialogSkipButton = (TextView) ((AlertDialog) dialog).findViewById(R.id.TextView_Skip);
            if (dialogSkipButton != null) {
                dialogSkipButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param show         To enable or disable.
     * @param responseCode Response code of the web service.
     * @param errorMessage Server message in case we get a custom message.
     */
    public void showInvalidUsername(boolean show, int responseCode, String errorMessage) {
        // Picks the error text: a non-empty server message always wins. Without one, code 422
        // shows the username-not-available string and 406 shows the wrong-email string. Any other
        // code leaves the previous text in place. Hiding changes only the visibility, not the
        // text.
        if (layoutResId == R.layout.dialog_create_child_account) {
            final ViewGroup layoutUsernameInvalid = ((AlertDialog) dialog).findViewById(R.id.Layout_Invalid_Username);
            final TextView creationError = dialog.findViewById(R.id.TextView_CreationError);
            if (layoutUsernameInvalid != null) {
                if (show) {
                    if (TextUtils.isEmpty(errorMessage)) {
                        if (responseCode == 422) {
                            creationError.setText(R.string.dialog_child_signin_with_child_id_username_not_available);
                        } else if (responseCode == 406) {
                            creationError.setText(R.string.dialog_child_signin_with_child_id_username_wrong_email);
                        }
                    } else {
                        creationError.setText(errorMessage);
                    }
                }
                layoutUsernameInvalid.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Get real name of the network.
     *
     * @param ssid with " at first and last character.
     * @return The cleaned name.
     */
    private String cleanSsid(String ssid) {
        // Removes every double quote, not only the outer ones, e.g. "\"Home\"" becomes Home. Null
        // and empty strings are returned unchanged.
        if (!TextUtils.isEmpty(ssid)) {
            ssid = ssid.replace("\"", "");
        }
        return ssid;
    }

    /**
     * Set the wifi network chosen by the user.
     *
     * @param scanResult The selected network.
     */
    public void setSelectedNetwork(WifiResults.ScanResult scanResult) {
        // Must be called before the Wi-Fi layout is shown, because its onShow reads this network's
        // SSID and security flag.
        mScanResult = scanResult;
    }

    /**
     * To show the password error view.
     *
     * @param show To enable or disable.
     */
    public void showPasswordError(boolean show) {
        // Not limited to one layout: any shown layout that has this id is affected, and one
        // without it is left alone.
        TextView creationError = (TextView) dialog.findViewById(R.id.TextView_Password_Error);
        if (creationError != null) {
            creationError.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * To show the connection error view.
     */
    public void showWifiConnectionError() {
        // Switches the Wi-Fi dialog into its connection-error state. It hides the watch image and
        // the wrong-password text, swaps the normal button row for the error button row, and shows
        // the error layout. Nothing in this class switches it back.
        final ImageView watch3 = dialog.findViewById(R.id.ImageView_Watch3);
        if (watch3 != null) {
            watch3.setVisibility(View.GONE);
        }

        final TextView wrongPassword = dialog.findViewById(R.id.TextView_Password_Error);
        if (wrongPassword != null) {
            wrongPassword.setVisibility(View.GONE);
        }

        final ViewGroup layoutWiFiConnectionError = dialog.findViewById(R.id.Layout_ErrorConnection);
        if (layoutWiFiConnectionError != null) {
            layoutWiFiConnectionError.setVisibility(View.VISIBLE);
        }

        final ViewGroup layoutButtons = dialog.findViewById(R.id.Layout_Buttons);
        if (layoutButtons != null) {
            layoutButtons.setVisibility(View.GONE);
        }

        final ViewGroup layoutButtonsConnectionError = dialog.findViewById(R.id.Layout_ButtonsConnectionError);
        if (layoutButtonsConnectionError != null) {
            layoutButtonsConnectionError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For these two request codes the result is consumed here and the superclass is not
        // called. All other codes go to the superclass.
        switch (requestCode) {
            // Image pick and crop results are ignored here.
            case 9162:
            case 6709: {
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onPermissionsResult(final PermissionRequest permissionRequest) {
        // Only the profile-picture request code is handled; results for other codes are ignored
        // here.
        switch (permissionRequest.getRequestCode()) {
            case PERMISSION_ACCESS_PROFILE_PICTURE: {
                isAllPermissionsGranted(permissionRequest);
                break;
            }
        }
    }

    private static final int PERMISSION_ACCESS_PROFILE_PICTURE = 7100;

    /**
     * Requests the camera and storage permissions together only when hasPermissions reports them
     * missing. The request code ties the user's answer back to onPermissionsResult.
     */
    private void onPickImage() {
        if (!hasPermissions(CAMERA, WRITE_EXTERNAL_STORAGE)) {
            requestForPermissionsEx(PERMISSION_ACCESS_PROFILE_PICTURE,
                    R.string.permission_request_profile_picture_title,
                    R.string.permission_request_profile_picture_message,
                    CAMERA, WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * @param context Context
     * @param password Value of the password edit text
     * @param imageLength Image length ok or not
     * @param imageSpecialChar Image upper and lower case letters ok or not
     * @param imageNumber Image number ok or not
     * @return true if all requirements are ok, false otherwise. A null image is only not updated.
     */
    private boolean checkRequirements(Context context, String password, ImageView imageLength, ImageView imageSpecialChar, ImageView imageNumber) {
        // Despite its name, this is a minimum: a password of 8 characters passes the length check,
        // and one of 7 fails it.
        final int LENGTH_MAX = 8;
        boolean hasRequiredLength = false;
        boolean hasRequiredLetters = false;
        boolean hasRequiredSpecialLetters = false;
        boolean hasRequiredNumbers = false;

        // Shorter or empty passwords skip the character scan, so all four flags stay false and
        // every icon shows as missing.
        if(!TextUtils.isEmpty(password) && password.length() >= LENGTH_MAX) {
            hasRequiredLength = true;

            // Each character counts toward only its first matching class, with digits checked
            // first. Symbols and spaces match none of the classes, so they neither help nor hurt.
            for(int i=0; i<password.length(); i++) {
                char letter = password.charAt(i);
                if(Character.isDigit(letter)) {
                    hasRequiredNumbers = true;
                } else if(Character.isUpperCase(letter)) {
                    hasRequiredSpecialLetters = true;
                } else if(Character.isLowerCase(letter)) {
                    hasRequiredLetters = true;
                }
            }
        }

        if(imageLength != null) {
            imageLength.setImageDrawable(hasRequiredLength ?
                    ContextCompat.getDrawable(context, R.drawable.ic_req_ok) :
                    ContextCompat.getDrawable(context, R.drawable.ic_req_missing));
        }

        if(imageSpecialChar != null) {
            // The letters icon needs both an uppercase and a lowercase letter.
            imageSpecialChar.setImageDrawable(hasRequiredLetters && hasRequiredSpecialLetters ?
                    ContextCompat.getDrawable(context, R.drawable.ic_req_ok) :
                    ContextCompat.getDrawable(context, R.drawable.ic_req_missing));
        }


        if(imageNumber != null) {
            imageNumber.setImageDrawable(hasRequiredNumbers ?
                    ContextCompat.getDrawable(context, R.drawable.ic_req_ok) :
                    ContextCompat.getDrawable(context, R.drawable.ic_req_missing));
        }

        // E.g. "Abcdefg1" passes every check. "abcdefg1" fails because it has no uppercase letter,
        // and "Abcdefgh" fails because it has no digit.
        return hasRequiredLength && hasRequiredNumbers && hasRequiredSpecialLetters && hasRequiredLetters;
    }

    /**
     * If we choose a wifi password
     * @return the password.
     */
    public String getWiFiPassword() {
        // Null until Ok or Retry is clicked on the Wi-Fi layout; afterwards it holds the text
        // typed at that click.
        return mWiFiPassword;
    }

    /**
     * If we choose a child username
     * @return the username.
     */
    public String getChildUsername() {
        // Null until Ok or the Skip text is clicked on the child-account layout.
        return mChildUsername;
    }

    /**
     * If we choose a child password.
     * @return the child password.
     */
    public String getChildPassword() {
        // Holds the password exactly as typed at the last Ok or Skip-text click, whether or not it
        // met the requirements.
        return mChildPassword;
    }

    /**
     * If we choose a child name.
     * @return the child name.
     */
    public String getChildName() {
        return mChildUsername;
    }

    /**
     * For the profile photo.
     * @return the image.
     */
    public Bitmap getPhoto() {
        return mPhoto;
    }

    /**
     *
     * @return the drawable resource for the signal level and security.
     */
    private int getLevelIconResId(int numberOfLevels, boolean securedNetwork) {
        // Levels 0 to 3 map to their own icons. Any other value, including 5 and negative numbers,
        // gets the level-4 icon.
        switch (numberOfLevels) {
            case 0:
                return securedNetwork ? R.drawable.ic_wifi_0_secure : R.drawable.ic_wifi_0_open;
            case 1:
                return securedNetwork ? R.drawable.ic_wifi_1_secure : R.drawable.ic_wifi_1_open;
            case 2:
                return securedNetwork ? R.drawable.ic_wifi_2_secure : R.drawable.ic_wifi_2_open;
            case 3:
                return securedNetwork ? R.drawable.ic_wifi_3_secure : R.drawable.ic_wifi_3_open;
            default:
                return securedNetwork ? R.drawable.ic_wifi_4_secure : R.drawable.ic_wifi_4_open;
        }
    }
}
