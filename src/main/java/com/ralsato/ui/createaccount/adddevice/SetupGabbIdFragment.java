/*
 * Runs the add-device step where, after a Bluetooth pairing, the user creates an account through
 * the host AddDeviceActivity, signs in with a child ID, or skips ahead to Wi-Fi setup. Signing in
 * is a chain of two logins. getGabbId logs the parent in with the session user's stored email and
 * password, stores the parent result on the activity, and opens the child sign-in dialog. That
 * dialog's OK button logs the child in using the parent's access token and the paired device's
 * IMEI, and its Next button hands the entered values to AddDeviceActivity.handleJumpConnectToWifi.
 * Whenever the parent login fails, or the application reports an unauthenticated request while
 * this fragment is started, handleRefreshToken asks for the password again and restarts the chain
 * from the child dialog.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.app.Dialog;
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
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.AuthenticationCallback;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.ChildGabbId;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.GabbService;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.bluetooth.BlueToothDeviceInfos;
import com.ralsato.ui.bluetooth.BlueToothManager;
import com.ralsato.ui.formedittext.FormEditText;
import com.ralsato.ui.webview.WebViewActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Depends on being hosted by AddDeviceActivity, because several handlers cast getActivity() to
 * that type to store the parent ID and to move to the next screen.
 */
public class SetupGabbIdFragment extends BaseFragment
{
    /**
     * Used as the Timber tag both here and inside DownloadImageTask.
     */
    public static final String TAG = "SetupGabbIdFragment ";

    /**
     * Made visible from onViewCreated, either at once or after a delay, and again when either
     * sign-in dialog is closed.
     */
    @BindView(R.id.TextView_Skip)
    TextView buttonSkip;

    /**
     * Shows HTML text from resources, and onCreateView makes the links inside it clickable.
     */
    @BindView(R.id.TextView_GabbId_Infos)
    TextView tv_GabbIdInfos;

    /**
     * Supplies the signed-in User. Its email and password drive getGabbId, and its email is shown
     * in the password prompt.
     */
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    private AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();

    /**
     * Holds the re-login subscription made in handleRefreshToken. onDestroy clears it, so a late
     * result does not reach a destroyed fragment.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Performs both the parent login and the child login.
     */
    private final GabbService gabbService = RalsaToApplication.getServiceComponent().getGabbService();
    /**
     * Persists the flag that decides whether the skip button appears immediately or only after the
     * delay.
     */
    private final AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();

    /**
     * Set from the most recent successful child login. A non-empty profile image URL on it starts
     * DownloadImageTask.
     */
    private ChildGabbId theChildGabbId = null;

    /**
     * Assigned the shared BlueToothManager.INSTANCE in onCreate, before onCreateView first reads
     * it. It is read at click time for the IMEI, activation code, device name and paired-device
     * state.
     */
    BlueToothManager mBlueToothManager = null;
    private BlueToothDeviceInfos mDeviceInfosPaired = null;

    /**
     * Created only by displaySigninWithChildID. displaySkipSignIn and DownloadImageTask
     * dereference it, so they rely on that dialog having been built first.
     */
    private SigninWithChildIDDialogFragment dialogSigninWithChildIDDialogFragment;
    private LoginGabbIDInfoFragment dialogLoginGabbIDInfoFragment;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the fragment. Here it runs the delayed reveal of the skip button.
     */
    private Handler mHandler = new Handler();
    /**
     * Holds the current password prompt. The authentication callback checks it so that a second
     * prompt is not stacked over one that is still showing.
     */
    private Dialog mDialogAuth = null;

    /**
     * Only Automatic is tested in this code. After Next, Automatic goes straight to Wi-Fi, while
     * both manual modes first show the login info dialog.
     */
    public enum PairingMode {
        Automatic,
        Manually_Old,
        Manually_New
    };
    /**
     * Defaults to Automatic and changes only through setPairingMode.
     */
    private PairingMode mPairingMode = PairingMode.Automatic;

    /**
     * These six fields are a snapshot taken when Next is pressed. They let displayLoginGabbIDInfo
     * pass the same values on to Wi-Fi setup after the sign-in dialog has been hidden.
     */
    private String mUsername = null;
    private String mPassword = null;
    private String mChildName = null;
    private Bitmap mPhoto = null;
    private String mImei = null;
    private String mActivationCode = null;

    /**
     * Registered with the application under the key "SetupGabbIdFragment" in onStart and removed
     * in onStop, so it only fires while the fragment is started.
     */
    protected AuthenticationCallback mAuthenticationCallback = new AuthenticationCallback()
    {
        @Override
        public void onUnauthenticatedRequest()
        {
            // show password dialog only if not already being displayed
            if (mDialogAuth == null || !mDialogAuth.isShowing())
                handleRefreshToken();
        }
    };

    /**
     * Enables the options menu and grabs the Bluetooth singleton, which onCreateView needs right
     * away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mBlueToothManager = BlueToothManager.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_setup_gabb_id, container, false);
        ButterKnife.bind(this, v);

        mDeviceInfosPaired = mBlueToothManager.getDevicePaired();

        // Without LinkMovementMethod, the anchors produced by Html.fromHtml would render but would
        // not respond to taps.
        tv_GabbIdInfos.setMovementMethod(LinkMovementMethod.getInstance());
        tv_GabbIdInfos.setText(Html.fromHtml(getString(R.string.activity_adddevice_setup_gabb_id_infos), Html.FROM_HTML_MODE_LEGACY));

        Timber.tag(TAG).i("-> Display Set up Gabb ID");

        return v;
    }

    /**
     * If the skip flag is already stored (from an earlier 'Create' click or an earlier timer), the
     * button appears at once. Otherwise it appears after 20000 ms, which is 20 seconds, and the
     * flag is saved so the next visit shows it immediately.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState)
    {
        super.onViewCreated(v, savedInstanceState);

        if (preferencesManager.isSkipButtonInSetupGabbId())
        {
            buttonSkip.setVisibility(View.VISIBLE);
        }
        else
        {
            // The keyboard is hidden before the button is revealed so that the button is not
            // covered when it appears.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                    buttonSkip.setVisibility(View.VISIBLE);
                    preferencesManager.setSkipButtonInSetupGabbId(true);
                }
            }, 20000);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration uses this fixed key, and onStop and the prompt's Close button clear the
        // same key.
        RalsaToApplication.getApplication().setAuthenticationCallback("SetupGabbIdFragment", mAuthenticationCallback);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        RalsaToApplication.getApplication().setAuthenticationCallback("SetupGabbIdFragment", null);
    }

    @Override
    public void onDestroy()
    {
        // Disposing before super.onDestroy stops the re-login callbacks from touching views or the
        // activity after teardown.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    /////////////////////////////////
    //                             //
    // Fragment Callbacks Handlers //
    //                             //
    /////////////////////////////////

    @OnClick(R.id.Button_Create)
    public void onCreateGabbId(View v)
    {
        // Display Create Gabb Account
        Timber.tag(TAG).i("-> User has clicked on 'Create a Gabb ID' button");

        ((AddDeviceActivity)getActivity()).handleCreateGabbId(null);

        // Saving the flag here means the skip button shows without delay the next time this screen
        // is displayed.
        preferencesManager.setSkipButtonInSetupGabbId(true);
    }

    @OnClick(R.id.TextView_Sign_In)
    public void onSignIn(View v)
    {
        // Sign in with the parent Gabb account
        Timber.tag(TAG).i("-> User has clicked on 'Sign In' button");

        // getGabbId does nothing when the session has no user, so the tap then has no visible
        // effect.
        getGabbId();
    }

    /**
     * Opens the in-app WebViewActivity, passing the page URL under the extra key
     * "app.webview.url". If the activity cannot be started, the exception message is shown in a
     * toast.
     */
    @OnClick(R.id.Link_GabbId_Infos)
    public void onWhatGabbId(View vw)
    {
        try
        {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("app.webview.url", getString(R.string.what_is_gabb_id_url));
            startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.TextView_Trouble)
    public void onTroubleClicked(View v)
    {
        // Display trouble info
        displayTroubleInfo();
    }

    /**
     * Shows a confirmation dialog first and does not skip directly.
     */
    @OnClick(R.id.TextView_Skip)
    public void onSkipClicked(View v)
    {
        displaySkipAccountCreation();
    }

    /**
     * The mode is read when Next is pressed in the child sign-in dialog, so it must be set before
     * then to take effect.
     */
    public void setPairingMode(PairingMode step) {
        mPairingMode = step;
    }

    public PairingMode getPairingMode()
    {
        return mPairingMode;
    }

    //////////////////////////
    //                      //
    // Private Methods      //
    //                      //
    //////////////////////////

    private void displaySkipAccountCreation()
    {
        // Inflate the confirmation layout
        LinearLayout viewlayout = (LinearLayout)getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
        viewlayout.setGravity(Gravity.CENTER);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewlayout);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Texts and listeners are set in OnShowListener because the AlertDialog's content views
        // can only be found with findViewById once the dialog has been created and shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TextView tv = (TextView) dialog.findViewById(R.id.DialogTitle);
                // Each view is null-checked, so a confirmation layout that lacks one of these IDs
                // simply skips that step.
                if (tv != null) {
                    tv.setText(R.string.dialop_skip_account_creation_title);
                }
                tv = (TextView) dialog.findViewById(R.id.DialogMessage);
                if (tv != null) {
                    tv.setText(R.string.dialop_skip_account_creation_message);
                }
                Button button = (Button) dialog.findViewById(R.id.DialogButtonOk);
                if (button != null) {
                    button.setText(R.string.dialop_skip_account_creation_go_back_to_gabbid);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }

                button = (Button) dialog.findViewById(R.id.DialogButtonCancel);
                if (button != null) {
                    button.setText(R.string.dialop_skip_account_creation_i_make_later);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // These values are read at click time, so they reflect whatever the
                            // Bluetooth manager holds at that moment rather than when the dialog
                            // was built.
                            String deviceName = mBlueToothManager.getDeviceName();
                            String imei = mBlueToothManager.getImei();
                            String activationCode = mBlueToothManager.getActivationCode();

                            ((AddDeviceActivity)getActivity()).handleJumpConnectToWifi(
                                    null,
                                    "",
                                    "",
                                    deviceName,
                                    imei,
                                    activationCode,
                                    null,
                                    true);
                        }
                    });
                }
            }
        });

        dialog.show();
    }



    /**
     * Logs the parent in with the credentials already stored in the session instead of prompting
     * for them. The parent ID on the activity is cleared first, so a failed call cannot leave a
     * stale one behind. Success opens the child sign-in dialog. Both a failed response and a
     * thrown error show a toast and then fall back to the password prompt.
     */
    private void getGabbId()
    {
        if (sessionManager.getUser() != null)
        {
            // The progress indicator is turned off first thing in both the success and the error
            // callbacks.
            setProgress(true, getString(R.string.dialog_progress_checking_gabb_id));

            ((AddDeviceActivity)getActivity()).setParentGabbId(null);

            compositeDisposable.add(gabbService.getParentLogin(sessionManager.getUser().getEmail(), sessionManager.getUser().getPassword())
                    .subscribe(parentLogin ->
                    {
                        setProgress(false);

                        // An HTTP success is not enough on its own; the parsed gabbId must also be
                        // present before the child step can use its access token.
                        if (parentLogin.response.isSuccessful() && parentLogin.gabbId != null)
                        {
                            Timber.i("getParentLogin successfull");

                            ((AddDeviceActivity) getActivity()).setParentGabbId(parentLogin.gabbId);

                            displaySigninWithChildID();
                        }
                        else
                        {
                            Toast.makeText(getContext(), "Error when reading Gabb Id", Toast.LENGTH_SHORT).show();
                            Timber.e("Error when reading Gabb Id");

                            // Prompting for the password covers the case where the stored session
                            // password no longer works.
                            handleRefreshToken();
                        }
                    }, error ->
                    {
                        setProgress(false);

                        String err = getThrowableError(error, "Error when reading Gabb Id");
                        Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
                        Timber.e(err);

                        handleRefreshToken();
                    }));
        }
    }

    /**
     * Builds the child sign-in dialog and its listener. Every button the dialog reports is handled
     * here, and the dialog is shown under a fixed fragment tag.
     */
    private void displaySigninWithChildID()
    {
        int layout = R.layout.dialog_signin_with_child_id;

        dialogSigninWithChildIDDialogFragment = SigninWithChildIDDialogFragment.newInstance(new CustomDialogFragment.DialogListener()
        {
            @Override
            public void onShown() {}

            @Override
            public void onButtonOkClicked()
            {
                // Clears any error left from a previous attempt before retrying.
                dialogSigninWithChildIDDialogFragment.showInvalid(false, null);

                setProgress(true, getString(R.string.dialog_progress_checking_gabb_id));

                String userName = dialogSigninWithChildIDDialogFragment.getUserName();
                String userPassword = dialogSigninWithChildIDDialogFragment.getUserPassword();
                String imei = mBlueToothManager.getImei();
                // The parent ID set by getGabbId or handleRefreshToken must already exist, because
                // its access token is sent as a Bearer header. The IMEI links the child login to
                // the paired device.
                compositeDisposable.add(gabbService.getChildLogin("Bearer " + ((AddDeviceActivity) getActivity()).getParentGabbId().getAccessToken(), userName, userPassword, imei)
                        .subscribe(childLogin ->
                        {
                            // All three levels must be non-null before the account is read from
                            // getResults().
                            if (childLogin.response.isSuccessful() && childLogin.childLogin != null && childLogin.childLogin.getResults() != null)
                            {
                                Timber.i("getChildLogin successfully");

                                // Keeping the account here lets the image download branch read its
                                // profile URL.
                                theChildGabbId = childLogin.childLogin.getResults().getAccount();

                                dialogSigninWithChildIDDialogFragment.showSigned(true, theChildGabbId);

                                // We need to download the profile image
                                if (!TextUtils.isEmpty(theChildGabbId.getProfileImage()))
                                {
                                    // Running on THREAD_POOL_EXECUTOR avoids queueing behind other
                                    // AsyncTasks on the serial default executor. In this branch,
                                    // the task's onPostExecute is what clears the progress
                                    // indicator.
                                    new DownloadImageTask(SetupGabbIdFragment.this)
                                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, theChildGabbId.getProfileImage());
                                }
                                else {
                                    // push handler to Android main UI thread
                                    Looper looper = Looper.getMainLooper();
                                    (new Handler(looper)).post(new Runnable() {
                                        // Posting to the main looper keeps the UI update on the
                                        // main thread, whichever thread delivers the result.
                                        @Override
                                        public void run() {
                                            setProgress(false);
                                        }
                                    });

                                }
                            }
                            else
                            {
                                // This message and the status default stay in effect when the
                                // response carries no status, because the switch below only runs
                                // when a status is present.
                                String errorMessage = getString(R.string.dialog_child_signin_with_child_id_invalid_username_or_password);
                                int statusCode = 500;

                                if (childLogin.response.getStatus() != null)
                                {
                                    statusCode = childLogin.response.getStatus();

                                    if (!TextUtils.isEmpty(childLogin.response.getMessage()))
                                    {
                                        try
                                        {
                                            String errorMsg = childLogin.response.getMessage();
                                            // Expects a body shaped like
                                            // {"errors":{"field":[{"code":1050}]}}. The first key
                                            // returned by keys() is taken, its value is re-parsed
                                            // as an array, and the first element with a "code"
                                            // replaces the HTTP status.
                                            JSONObject errorObject = new JSONObject(errorMsg);
                                            if (errorObject.has("errors"))
                                            {
                                                 JSONObject errors = errorObject.getJSONObject("errors");

                                                // An empty "errors" object makes next() throw, and
                                                // the catch below then keeps the HTTP status.
                                                String firstKey = errors.keys().next();
                                                String firstElement = errors.optString(firstKey);

                                                if (!TextUtils.isEmpty(firstElement))
                                                {
                                                    // optString returns the array's JSON text, which is
                                                    // re-parsed here. If the value is not an array, this
                                                    // throws and is caught.
                                                    JSONArray valueArray = new JSONArray(firstElement);

                                                    for (int i = 0; i < valueArray.length(); i++)
                                                    {
                                                        JSONObject obj = valueArray.getJSONObject(i);
                                                        if (obj.has("code"))
                                                        {
                                                            int errCode = obj.getInt("code");
                                                            statusCode = errCode;
                                                            break;
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                        catch (Exception ex)
                                        {
                                             // Any parse failure leaves statusCode at the response
                                             // status, so the switch still runs on that value.
                                             Timber.e("Error when parsing error: %s", ex.getMessage());
                                        }
                                    }

                                    // Example: a response with status 400 whose body yields code
                                    // 1041 shows the "to connect a child ID" message, as 1051 does
                                    // too. Code 1050 shows invalid credentials, 500 shows the
                                    // generic error, and any other code keeps the
                                    // invalid-credentials default.
                                    switch (statusCode)
                                    {
                                        case 500:
                                        {
                                            errorMessage = getString(R.string.dialog_child_signin_with_child_id_sorry_something_went_wrong);
                                            break;
                                        }
                                        case 1041:
                                        {
                                            errorMessage = getString(R.string.dialog_child_signin_with_child_id_to_connect_a_child_id);
                                            break;
                                        }
                                        case 1050:
                                        {
                                            errorMessage = getString(R.string.dialog_child_signin_with_child_id_invalid_username_or_password);
                                            break;
                                        }
                                        case 1051:
                                        {
                                            errorMessage = getString(R.string.dialog_child_signin_with_child_id_to_connect_a_child_id);
                                            break;
                                        }
                                    }
                                }

                                Timber.e(errorMessage);

                                // push handler to Android main UI thread
                                Looper looper = Looper.getMainLooper();
                                (new Handler(looper)).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Progress is cleared on the main thread before the error
                                        // is shown in the dialog.
                                        setProgress(false);
                                    }
                                });

                                // The dialog stays open with the message so the user can correct
                                // the input. The keyboard is hidden 1000 ms later.
                                dialogSigninWithChildIDDialogFragment.showInvalid(true, errorMessage);
                                // Hide keyboard after a short delay
                                Looper hideLooper = Looper.getMainLooper();
                                (new Handler(hideLooper)).postDelayed(() -> hideKeyboard(), 1000);

                            }

                        }, error ->
                        {
                            // push handler to Android main UI thread
                            Looper looper = Looper.getMainLooper();
                            (new Handler(looper)).post(new Runnable() {
                                @Override
                                public void run() {
                                    setProgress(false);
                                }
                            });

                            // A thrown error gets a toast, and showInvalid receives null rather
                            // than a mapped message.
                            String err = getThrowableError(error, "Error when login child account");
                            Toast.makeText(getContext(), err, Toast.LENGTH_SHORT).show();
                            dialogSigninWithChildIDDialogFragment.showInvalid(true, null);
                            Timber.e(err);
                        }));
            }

            // Closing the dialog stops its callbacks and leaves the skip button visible as the way
            // forward.
            @Override
            public void onButtonCloseClicked()
            {
                dialogSigninWithChildIDDialogFragment.removeCallbacks();
                dialogSigninWithChildIDDialogFragment.hideDialog();
                buttonSkip.setVisibility(View.VISIBLE);
            }

            // Every case returns, so values not listed here are ignored.
            @Override
            public void onOtherButtonClicked(CustomDialogFragment.OtherButton whichButton)
            {
                switch (whichButton)
                {
                    case TROUBLE_BUTTON:
                    {
                        displayTroubleInfo();
                        return;
                    }

                    case SKIP_BUTTON:
                    {
                        // Skip sign in display message box
                        displaySkipSignIn();
                        return;
                    }

                    // Opens the username-reset page in the in-app web view, with the same toast
                    // fallback used elsewhere.
                    case FORGOT_USERNAME_BUTTON:
                    {
                        String url = getString(R.string.url_reset_gabbid_username);
                        try
                        {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("app.webview.url", url);
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        return;
                    }

                    // The password-reset URL template contains the token CHILDS_GABB_ID, which is
                    // replaced by the typed username. With an empty username, the template is
                    // opened unchanged, token included.
                    case FORGOT_PASSWORD_BUTTON:
                    {
                        Timber.tag(TAG).i("Forgot Password link clicked.");

                        String url = getString(R.string.url_reset_gabbid_password);
                        String userName = dialogSigninWithChildIDDialogFragment.getUserName();
                        if (!TextUtils.isEmpty(userName))
                        {
                            url = getString(R.string.url_reset_gabbid_password).replace("CHILDS_GABB_ID", userName);
                        }

                        try
                        {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("app.webview.url", url);
                            startActivity(intent);
                        }
                        catch (ActivityNotFoundException e)
                        {
                            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                        }


                        return;
                    }

                    // Copies the dialog input and Bluetooth values into fields before the dialog
                    // is hidden, because displayLoginGabbIDInfo needs them after that point.
                    case NEXT_BUTTON:
                    {
                        // Get all datas on child
                        mUsername = dialogSigninWithChildIDDialogFragment.getUserName();
                        mPassword = dialogSigninWithChildIDDialogFragment.getUserPassword();
                        mChildName = dialogSigninWithChildIDDialogFragment.getChildName();
                        mPhoto = dialogSigninWithChildIDDialogFragment.getPhoto();
                        mImei = mBlueToothManager.getImei();
                        mActivationCode = mBlueToothManager.getActivationCode();

                        // The callbacks are removed before hiding, so the dialog stops reporting
                        // events to this listener.
                        dialogSigninWithChildIDDialogFragment.removeCallbacks();
                        dialogSigninWithChildIDDialogFragment.hideDialog();

                        // In automatic mode we directly pass on the next Wifi Connect screen
                        if (mPairingMode == PairingMode.Automatic)
                        {
                            // This is first paired device
                            boolean firstDevice = (mBlueToothManager.getDevicePaired() == null) ? true : false;

                            ((AddDeviceActivity)getActivity()).handleJumpConnectToWifi(
                                    null,
                                    mUsername,
                                    mPassword,
                                    mChildName,
                                    mImei,
                                    mActivationCode,
                                    mPhoto,
                                    firstDevice);
                        }
                        else
                        {
                            // Both manual modes show the login info dialog, whose buttons then
                            // continue to Wi-Fi using the saved fields.
                            displayLoginGabbIDInfo();
                        }

                        return;
                    }
                }
            }
        }, layout, false);

        // The fixed tag identifies this dialog in the activity's fragment manager.
        dialogSigninWithChildIDDialogFragment.show(getActivity().getSupportFragmentManager(), BaseActivity.class.getName() + ".SigninWithChildID");
    }

    // Display Login Gabb Id Info Dialog Box
    private void displayLoginGabbIDInfo()
    {
        // Both OK and Close continue to Wi-Fi with the snapshot saved on Next. Close also reveals
        // the skip button. The first-device flag is true only when the Bluetooth manager reports
        // no paired device.
        int layout = R.layout.dialog_login_gabbid_info;

        dialogLoginGabbIDInfoFragment = LoginGabbIDInfoFragment.newInstance(new CustomDialogFragment.DialogListener()
        {
            @Override
            public void onShown() {
            }

            @Override
            public void onButtonOkClicked()
            {
                dialogLoginGabbIDInfoFragment.removeCallbacks();
                dialogLoginGabbIDInfoFragment.hideDialog();

                // This is first paired device
                boolean firstDevice = (mBlueToothManager.getDevicePaired() == null) ? true : false;

                // Jump to wifi screen
                ((AddDeviceActivity)getActivity()).handleJumpConnectToWifi(
                        null,
                        mUsername,
                        mPassword,
                        mChildName,
                        mImei,
                        mActivationCode,
                        mPhoto,
                        firstDevice);
            }

            @Override
            public void onButtonCloseClicked()
            {
                dialogLoginGabbIDInfoFragment.removeCallbacks();
                dialogLoginGabbIDInfoFragment.hideDialog();

                buttonSkip.setVisibility(View.VISIBLE);

                // This is first paired device
                boolean firstDevice = (mBlueToothManager.getDevicePaired() == null) ? true : false;

                // Jump to wifi screen
                ((AddDeviceActivity)getActivity()).handleJumpConnectToWifi(
                        null,
                        mUsername,
                        mPassword,
                        mChildName,
                        mImei,
                        mActivationCode,
                        mPhoto,
                        firstDevice);
            }

            @Override
            public void onOtherButtonClicked(CustomDialogFragment.OtherButton whichButton) {
            }

        }, layout, false);

        // Shown from the activity's fragment manager under its own fixed tag.
        dialogLoginGabbIDInfoFragment.show(getActivity().getSupportFragmentManager(), BaseActivity.class.getName() + ".LoginGabbIDInfo");
    }

    /**
     * Shows the troubleshooting dialog. The listeners are attached after show() because the custom
     * views only become findable then. There is no null check, so the layout must contain both
     * ButtonBack and DialogButtonClose.
     */
    private void displayTroubleInfo()
    {

        // Inflate the dialog with custom view
        LayoutInflater factory = LayoutInflater.from(getActivity());
        View viewlayout = factory.inflate(R.layout.dialog_trouble_creating_gabb_id, null);

        // Display Dialog Box
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewlayout);
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

        View button = dialog.findViewById(R.id.ButtonBack);
        button.setOnClickListener(v -> dialog.dismiss());

        button = dialog.findViewById(R.id.DialogButtonClose);
        button.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Reachable only from the child dialog's SKIP button, so dialogSigninWithChildIDDialogFragment
     * already exists. "Later" takes whatever is currently typed, even if sign-in never succeeded,
     * hides the dialog, uses the device name when the child name is empty, and always passes true
     * as the first-device flag.
     */
    private void displaySkipSignIn()
    {
        // Inflate the confirmation layout
        LinearLayout viewlayout = (LinearLayout)getLayoutInflater().inflate(R.layout.dialog_confirmation, null);
        viewlayout.setGravity(Gravity.CENTER);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewlayout);
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Texts and listeners are filled in on show for the same reason as in the
        // skip-account-creation dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TextView tv = (TextView) dialog.findViewById(R.id.DialogTitle);
                if (tv != null) {
                    tv.setText(R.string.dialop_skip_account_signin_title);
                }
                tv = (TextView) dialog.findViewById(R.id.DialogMessage);
                if (tv != null) {
                    tv.setText(R.string.dialop_skip_account_signin_message);
                }
                Button button = (Button) dialog.findViewById(R.id.DialogButtonOk);
                if (button != null) {
                    button.setText(R.string.dialop_skip_account_signin_go_back_to_gabbid);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                }

                button = (Button) dialog.findViewById(R.id.DialogButtonCancel);
                if (button != null) {
                    button.setText(R.string.dialop_skip_account_signin_i_make_later);

                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // These values are read before hideDialog, while the sign-in dialog
                            // still holds them.
                            String userName = dialogSigninWithChildIDDialogFragment.getUserName();
                            String userPassword = dialogSigninWithChildIDDialogFragment.getUserPassword();
                            String childName = dialogSigninWithChildIDDialogFragment.getChildName();
                            Bitmap photo = dialogSigninWithChildIDDialogFragment.getPhoto();
                            String imei = mBlueToothManager.getImei();
                            String activationCode = mBlueToothManager.getActivationCode();

                            dialogSigninWithChildIDDialogFragment.hideDialog();

                            // Example: a blank child name field yields the Bluetooth device name
                            // as the child name.
                            if (TextUtils.isEmpty(childName) && TextUtils.isEmpty(childName))
                                childName = mBlueToothManager.getDeviceName();

                            ((AddDeviceActivity) getActivity()).handleJumpConnectToWifi(
                                    null,
                                    userName,
                                    userPassword,
                                    childName,
                                    imei,
                                    activationCode,
                                    photo,
                                    true);
                        }
                    });
                }
            }
        });

        dialog.show();
    }

    ////////////////////////////
    //                        //
    // Download Profile Image //
    //                        //
    ////////////////////////////

    public class DownloadImageTask extends AsyncTask<String, Void, Bitmap>
    {
        /**
         * The fragment is reached through this reference in onPostExecute in order to update the
         * sign-in dialog's picture.
         */
        private WeakReference<SetupGabbIdFragment> myClassWeakReference;
        /**
         * Kept so that the error log can name the URL that failed.
         */
        private String url = null;

        public DownloadImageTask(SetupGabbIdFragment myClass)
        {
            myClassWeakReference = new WeakReference<SetupGabbIdFragment>(myClass);
        }

        /**
         * Only the first argument is used. Any exception, such as a malformed URL or an IO
         * failure, is logged and yields null, and decodeStream also returns null for data it
         * cannot decode.
         */
        @Override
        protected Bitmap doInBackground(String... arrayUrl)
        {
            Bitmap bitmap = null;
            this.url = arrayUrl[0];

            try
            {
                URL loadURL = new URL(this.url);
                HttpURLConnection connection = (HttpURLConnection) loadURL.openConnection();
                bitmap = BitmapFactory.decodeStream(connection.getInputStream());
                connection.disconnect();
            }
            catch (Exception e)
            {
                Timber.tag(TAG).e("Error when downloading image from url %s: %s", url, e.getMessage());
            }

            return bitmap;
        }

        /**
         * Runs on the main thread. A null bitmap leaves the picture unchanged, but progress is
         * cleared either way, which ends the spinner started before the child login.
         */
        @Override
        protected void onPostExecute(Bitmap result)
        {
            if (result != null) {
                myClassWeakReference.get().dialogSigninWithChildIDDialogFragment.updateProfilePicture(result);
            }
            setProgress(false);
        }
    }

    /**
     * Prompts for the password of the session user's email. Close unregisters the callback, so
     * further unauthenticated requests stay silent until onStart registers it again. Submit with
     * non-empty email and password re-runs the parent login, and on success opens the child
     * dialog. A failed response or thrown error shows the prompt's error text and keeps it open
     * for another try.
     */
    private void handleRefreshToken()
    {
        // Inflate the dialog with custom view
        LayoutInflater factory = LayoutInflater.from(getActivity());
        View viewlayout = factory.inflate(R.layout.dialog_refresh_token, null);

        // Display Dialog Box
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(viewlayout);
        builder.setCancelable(false);

        mDialogAuth = builder.create();
        mDialogAuth.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The prompt is shown before its views are looked up, because they cannot be found until
        // then.
        mDialogAuth.show();

        User user = sessionManager.getUser();

        TextView tv = (TextView) mDialogAuth.findViewById(R.id.dialog_text);
        if (tv != null)
        {
            // The resource string is formatted with the user's email so the prompt names the
            // account.
            tv.setText(getString(R.string.dialog_refresh_token_message, user.getEmail()));
        }

        View button = mDialogAuth.findViewById(R.id.Button_Close);
        button.setOnClickListener(v -> {
            RalsaToApplication.getApplication().setAuthenticationCallback("SetupGabbIdFragment", null);
            mDialogAuth.dismiss();
        });

        button = mDialogAuth.findViewById(R.id.Button_Submit);
        button.setOnClickListener(v ->
        {
            String password = ((FormEditText)mDialogAuth.findViewById(R.id.input_password)).getText().toString();
            String email = user.getEmail();

            // With an empty password, Submit does nothing and the prompt stays open.
            if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password))
            {
                ((AddDeviceActivity)getActivity()).setParentGabbId(null);

                setProgress(true, getString(R.string.dialog_progress_checking_gabb_id));

                // Added to mCompositeDisposable so that onDestroy can cancel it.
                mCompositeDisposable.add(gabbService.getParentLogin(email, password)
                        .subscribe(parentLogin ->
                        {
                            // push handler to Android main UI thread
                            Looper looper = Looper.getMainLooper();
                            (new Handler(looper)).post(new Runnable() {
                                @Override
                                public void run()
                                {
                                    setProgress(false);
                                }
                            });

                            if (parentLogin.response.isSuccessful() && parentLogin.gabbId != null)
                            {
                                // The prompt is dismissed before the child dialog opens, so only
                                // one dialog is on screen.
                                mDialogAuth.dismiss();

                                ((AddDeviceActivity)getActivity()).setParentGabbId(parentLogin.gabbId);

                                displaySigninWithChildID();
                            }
                            else
                            {
                                // The prompt remains open with the error text visible so the
                                // password can be retyped.
                                TextView errorView = (TextView) mDialogAuth.findViewById(R.id.dialog_error_message);
                                if (errorView != null)
                                {
                                    errorView.setVisibility(View.VISIBLE);
                                }
                            }
                        }, error ->
                        {
                            // push handler to Android main UI thread
                            Looper looper = Looper.getMainLooper();
                            (new Handler(looper)).post(new Runnable() {
                                @Override
                                public void run()
                                {
                                    setProgress(false);

                                    TextView tv = (TextView) mDialogAuth.findViewById(R.id.dialog_error_message);
                                    if (tv != null)
                                    {
                                        tv.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }));

            }
        });
    }

}
