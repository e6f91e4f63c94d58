/*
 * Shows a login dialog that slides up from the bottom, checks the email and password, signs in
 * through AccountService and then opens either the email confirmation screen or the map screen.
 * onCreateDialog builds the dialog, and its show listener finds and wires every view, so the view
 * fields stay null until the dialog is on screen. A valid attemptLogin starts a chain of requests:
 * login, then verifyAccount, then either startEmailProcess or loadUserProfile, storeUser and
 * onGetDevices. Any login failure goes to reportError. All subscriptions share
 * mCompositeDisposable, which onDestroy disposes. The spinner lives in mProgressDialog, and the
 * persisted login-error flag is cleared on every attempt and on destroy.
 */
package com.ralsato.ui;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.AccountService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.UserService;
import com.ralsato.framework.settings.DeviceWithV2Settings;
import com.ralsato.ui.createaccount.ConfirmEmailActivity;
import com.ralsato.ui.forgotpassword.ForgotPasswordActivity;
import com.ralsato.ui.map.MapActivity;
import com.ralsato.util.FlavourUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class LoginDialogFragment extends DialogFragment {

    /**
     * Delay in milliseconds, used both to wait before focusing the email field and to dismiss
     * after the slide-out animation. At 500 ms it outlasts ObjectAnimator's default 300 ms
     * duration.
     */
    private static final long DISMISS_DELAY = 500;

    /**
     * These managers and services come from application-level singletons during field
     * initialization, so the application and its service component must be set up before this
     * fragment is constructed.
     */
    private AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    private SessionManager sessionManager = RalsaToApplication.getApplication().getSessionManager();
    private AccountService accountService = RalsaToApplication.getServiceComponent().getAccountService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    /**
     * Holds every request subscription so that onDestroy can dispose them together and stop the
     * login chain's callbacks.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * loginDialog is the AlertDialog returned by onCreateDialog, and other methods reach views
     * through it. mProgressDialog is non-null only while ShowProgress(true) has a spinner on
     * screen.
     */
    private Dialog loginDialog;
    private Dialog mProgressDialog;
    private Button buttonSignIn;

    // UI references.
    private EditText mEmailView;
    private EditText mPasswordView;
    private TextView mTextErrorMessage;
    private ImageView mImageViewShowPassword;

    /**
     * mbModel is read only in the show listener; while it is false, the tap-outside-to-hide
     * handling is installed. mbTouchDown is true between a down and an up event delivered to the
     * main layout.
     */
    private boolean mbModel = false;
    private boolean mbTouchDown = false;

    /**
     * Runs checkInputErrors on every keystroke in either field, so the sign-in button follows
     * whether both fields have text.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            checkInputErrors();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static DialogFragment newInstance() {
        Bundle bundle = new Bundle();

        LoginDialogFragment loginDialogFragment = new LoginDialogFragment();
        loginDialogFragment.setArguments(bundle);

        return loginDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the activity window resize when the soft keyboard opens, so the form is not hidden
        // behind the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onDestroy() {
        // Clears the persisted login-error flag so the error banner state does not outlive this
        // dialog.
        preferencesManager.setLoginError(false);
        mCompositeDisposable.dispose();

        super.onDestroy();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        View view = getLayoutInflater().inflate(R.layout.dialog_login, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        // Not cancelable, so back presses and outside taps do not close it. It closes only through
        // hideDialog, finish or the link handlers.
        builder.setCancelable(false);
        loginDialog = builder.create();

        // A transparent window background lets the layout's own shape show while the window
        // slides.
        loginDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        loginDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                View dialogView = loginDialog.getWindow().getDecorView();
                // Animates translationY from the decor's height down to 0, so the dialog rises
                // from the bottom.
                ObjectAnimator.ofFloat(dialogView, "translationY", dialogView.getHeight(), 0).start();

                // Set up the login form.
                mEmailView = (EditText) ((AlertDialog) loginDialog).findViewById(R.id.email);

                // Registers the global-layout listener that shows or hides Layout_Input_Visible as
                // the keyboard opens and closes.
                setKeyboardVisibilityListener();

                mPasswordView = (EditText) ((AlertDialog) loginDialog).findViewById(R.id.password);
                // Starts masked, which matches the true tag given to the eye icon below.
                mPasswordView.setTransformationMethod(new PasswordTransformationMethod());

                // The IME Go action on the password field runs the same path as the sign-in
                // button; other actions are left to the default handling.
                mPasswordView.setOnEditorActionListener((textView, id, keyEvent) -> {
                    if (id == EditorInfo.IME_ACTION_GO) {
                        attemptLogin();
                        return true;
                    }
                    return false;
                });

                // The icon field is read when focus arrives, not now, so the lookup a few lines
                // below is in place by then; the null check covers layouts without the icon.
                mPasswordView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            if(mImageViewShowPassword != null)
                                mImageViewShowPassword.setVisibility(View.VISIBLE);
                        }
                    }
                });


                // Both fields share one watcher because checkInputErrors reads both texts.
                mEmailView.addTextChangedListener(mTextWatcher);
                mPasswordView.addTextChangedListener(mTextWatcher);

                mTextErrorMessage = (TextView) ((AlertDialog) loginDialog).findViewById(R.id.TextView_LoginError);

                mImageViewShowPassword = (ImageView) ((AlertDialog) loginDialog).findViewById(R.id.imageViewShowPassword);
                if (mImageViewShowPassword != null) {
                    // The tag holds a Boolean that is true while the password is masked;
                    // mViewPasswordListener reads and flips it.
                    mImageViewShowPassword.setTag(true);
                    mImageViewShowPassword.setImageResource(R.drawable.eye_icon);
                    mImageViewShowPassword.setOnClickListener(mViewPasswordListener);
                }

                TextView createAccountTextView = (TextView) ((AlertDialog) loginDialog).findViewById(R.id.TextView_CreateAccount);
                if (createAccountTextView != null) {
                    createAccountTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the slide-out, closes the dialog, then opens WelcomeActivity
                            // with CREATE_ACCOUNT set to true, clearing activities above it.
                            hideDialog(loginDialog);
                            loginDialog.dismiss();

                            Intent intent = new Intent(getActivity(), WelcomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("CREATE_ACCOUNT", true);
                            LoginDialogFragment.this.startActivity(intent);
                        }
                    });
                }

                buttonSignIn = (Button) ((AlertDialog) loginDialog).findViewById(R.id.email_sign_in_button);
                if (buttonSignIn != null) {
                    buttonSignIn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            attemptLogin();
                        }
                    });
                }

                Button forgotPasswordButton = (Button) ((AlertDialog) loginDialog).findViewById(R.id.forgotPasswordButton);
                if (forgotPasswordButton != null) {
                    forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens ForgotPasswordActivity first, then slides the dialog out and
                            // dismisses it.
                            Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
                            startActivity(intent);

                            hideDialog(loginDialog);
                            loginDialog.dismiss();
                        }
                    });
                }

                // Taps on Layout_Root outside the main layout hide the dialog unless mbTouchDown
                // says a touch is in progress inside Layout_Main.
                if (!mbModel) {
                    final ViewGroup mainLayout = (ViewGroup) loginDialog.findViewById(R.id.Layout_Main);
                    final ViewGroup layout = (ViewGroup) loginDialog.findViewById(R.id.Layout_Root);

                    if (mainLayout != null && layout != null) {
                        layout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                if (!mbTouchDown)
                                    hideDialog(loginDialog);
                                // Returns false so the root does not consume the event.
                                return false;
                            }
                        });

                        mainLayout.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                // Tracks the press state that the root listener checks before
                                // hiding.
                                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                                    mbTouchDown = true;
                                else if (event.getActionMasked() == MotionEvent.ACTION_UP)
                                    mbTouchDown = false;

                                // Consuming every touch on the main layout keeps taps inside the
                                // form from reaching the root's hide handler.
                                return true;
                            }
                        });
                    }
                }
                // Waits DISMISS_DELAY so the slide-in can finish, then focuses the email field and
                // raises the keyboard.
                new Handler(Looper.getMainLooper()).postDelayed(() -> showKeyboard(mEmailView), DISMISS_DELAY);
            }
        });

        return loginDialog;
    }

    public void showKeyboard(EditText editText) {
        // The keyboard is requested only if the field actually took focus. SHOW_IMPLICIT marks the
        // request as not explicitly asked for by the user.
        if (editText.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Slides the decor down by its own height, then dismisses the given dialog after
     * DISMISS_DELAY, once the animation has run.
     */
    private void hideDialog(final Dialog dialog) {
        final View decor = dialog.getWindow().getDecorView();
        ObjectAnimator.ofFloat(decor, "translationY", 0, decor.getHeight()).start();
        new Handler(Looper.getMainLooper()).postDelayed(() -> dialog.dismiss(), DISMISS_DELAY);
    }

    /**
     * Dismisses the login dialog without animation, not the activity. The null check covers a call
     * before onCreateDialog has run.
     */
    private void finish() {
        if (loginDialog != null)
            loginDialog.dismiss();
    }

    /**
     * Attempts to sign in the account specified by the login form.
     * If there are form errors (invalid email, missing fields, etc.), the
     * errors are presented and no actual login attempt is made.
     */
    public void attemptLogin() {
        // The button is disabled up front. It is enabled again only by reportError's credential
        // and generic branches, or by the watcher on the next edit. A failed form check or a
        // rate-limit dialog leaves it disabled until the text changes.
        buttonSignIn.setEnabled(false);

        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);
        mTextErrorMessage.setVisibility(View.GONE);
        preferencesManager.setLoginError(false);

        // Store values at the time of the login attempt.
        String emailText = mEmailView.getText().toString();
        String passwordText = mPasswordView.getText().toString();

        boolean isCancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(passwordText)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            isCancel = true;
            focusView = mPasswordView;
        } else if (!isPasswordValid(passwordText)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            isCancel = true;
            focusView = mPasswordView;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(emailText)) {
            mEmailView.setError(getString(R.string.error_field_required));
            isCancel = true;
            focusView = mEmailView;
        } else if (!isEmailValid(emailText)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            isCancel = true;
            focusView = mEmailView;
        }

        // When any check fails, no request is sent; the first erroneous field gets focus and its
        // error is shown.
        if (isCancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Show a progress spinner, and kick off a background task to
            // perform the user login attempt.
            ShowProgress(true);

            imageService.clearAllImages();

            // Sends the integer white_label_id, the email, the password and a fixed version
            // string. On success the session starts from the response data before verifyAccount
            // runs. Every failure goes to reportError with the submitted credentials.
            mCompositeDisposable.add(accountService.login(getResources().getInteger(R.integer.white_label_id),
                    emailText, passwordText, "1.29.523")
                    .subscribe(response -> {
                                sessionManager.start(response.getData());
                                verifyAccount(emailText, passwordText);
                            },
                            error -> reportError(error, emailText, passwordText)
                    ));
        }
    }

    /**
     * When FlavourUtil.isGabbApp() is true, any non-empty text passes. Otherwise the only rule is
     * that the text contains '@', so "a@" passes and "user.example" fails.
     */
    private boolean isEmailValid(String email) {
        if (FlavourUtil.isGabbApp()) {
            return !TextUtils.isEmpty(email);
        } else {
            return email.contains("@");
        }
    }

    /**
     * Requires more than four characters: "abcd" fails and "abcde" passes.
     */
    private boolean isPasswordValid(String password) {
        return password.length() > 4;
    }


    /**
     * Sends whiteLabelId as a string with the email. A 401 status opens email confirmation and any
     * other status loads the profile. A request error also opens email confirmation.
     */
    private void verifyAccount(String emailText, String password) {
        String whiteLabelId = String.valueOf(getResources().getInteger(R.integer.white_label_id));

        Map<String, String> params = new HashMap<>();
        params.put("whiteLabelId", whiteLabelId);
        params.put("email", emailText);

        mCompositeDisposable.add(accountService.isEmailVerifiedV2(params)
                .subscribe(
                        response -> {
                            if (response.getStatus() == 401) {
                                startEmailProcess(emailText, password);
                            } else {
                                loadUserProfile();
                            }
                        },
                        throwable -> startEmailProcess(emailText, password)));
    }

    /**
     * true builds a fresh non-cancelable spinner and hides the keyboard, but does nothing if the
     * fragment has no activity. false cancels the spinner if one exists and clears the field.
     */
    private void ShowProgress(boolean bShow) {
        if (bShow) {
            if (getActivity() != null) {
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_login_progress, null);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(dialogView);
                builder.setCancelable(false);
                mProgressDialog = builder.create();
                mProgressDialog.show();

                hideKeyboard();
            }

        } else {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
        }

    }


    /**
     * Copies the submitted email and password onto the user held by sessionManager and stores it
     * back before ConfirmEmailActivity opens, then closes this dialog.
     */
    private void startEmailProcess(String emailText, String password) {
        ShowProgress(false);
        User user = sessionManager.getUser();
        user.setEmail(emailText);
        user.setPassword(password);
        sessionManager.setUser(user);

        Intent intent = new Intent(getActivity(), ConfirmEmailActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * If the profile request fails, the session's current user is stored instead, so navigation
     * continues either way.
     */
    private void loadUserProfile() {
        mCompositeDisposable.add(
                userService.getUserV2()
                        .subscribe(this::storeUser, throwable -> storeUser(sessionManager.getUser())));
    }


    /**
     * A failed device request is treated as an empty list, so the map screen still opens.
     * requireContext throws if the fragment is no longer attached.
     */
    private void storeUser(User user) {
        sessionManager.setUser(user);

        mCompositeDisposable.add(
                deviceService.getDeviceListWithSettingsObservable(requireContext(), true)
                        .subscribe(this::onGetDevices,
                                error -> onGetDevices(Collections.emptyList())));
    }

    /**
     * The device list is not used here. NEW_TASK with CLEAR_TASK makes MapActivity the root of a
     * fresh task, replacing the existing back stack.
     */
    private void onGetDevices(List<DeviceWithV2Settings> devices) {
        ShowProgress(false);

        Intent intent = new Intent(getActivity(), MapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

        finish();
    }


    protected void showNoConnectionDialog(DialogInterface.OnClickListener listener) {
        String noConnectionMessage = getString(R.string.no_internet_connection_message);

        // Shows the no-connection message in a custom error dialog tagged with BaseActivity's
        // class name plus ".ErrorDialog".
        CustomErrorDialogFragment errorDialogFragment = CustomErrorDialogFragment.newInstance(noConnectionMessage, null, R.layout.dialog_custom_error);

        errorDialogFragment.show(getActivity().getSupportFragmentManager(), BaseActivity.class.getName() + ".ErrorDialog");
    }


    /**
     * Only emptiness is checked here; format and length rules wait for attemptLogin. For example,
     * "a" and "b" enable the button.
     */
    private void checkInputErrors() {
        boolean bIsError = false;
        String emailText = mEmailView.getText().toString();
        String passwordText = mPasswordView.getText().toString();

        if ((TextUtils.isEmpty(emailText)) || (TextUtils.isEmpty(passwordText)))
            bIsError = true;

        if (bIsError)
            buttonSignIn.setEnabled(false);
        else
            buttonSignIn.setEnabled(true);
    }

    /**
     * Get the keyboard out of the way.
     */
    private void hideKeyboard() {
        // A focused view is required because its window token identifies which window's keyboard
        // to hide.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager ime = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ime != null)
                ime.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Turns a failure into text: the HTTP error body, the exception message for unknown-host or
     * timeout errors, or the no-connection string otherwise. Failures while reading the body use
     * that exception's message instead.
     */
    private void reportError(Throwable throwable, String email, String password) {
        String errorMessage;

        try {
            if (throwable instanceof HttpException) {
                HttpException exception = (HttpException) throwable;
                ResponseBody body = exception.response().errorBody();
                errorMessage = new String(body.bytes());

            } else if (throwable instanceof UnknownHostException || throwable instanceof SocketTimeoutException) {
                errorMessage = throwable.getMessage();

            } else {
                errorMessage = getString(R.string.no_internet_connection_message);
            }

        } catch (Exception e) {
            errorMessage = e.getMessage();
        }


        ShowProgress(false);

        // Matches by substring on the whole text, so "58" anywhere qualifies and is checked before
        // "66". This branch sets the login-error flag, re-enables the button, shows the banner and
        // toasts the invalid-credentials message.
        if (errorMessage.contains("58")) {
            preferencesManager.setLoginError(true);
            buttonSignIn.setEnabled(true);
            mTextErrorMessage.setVisibility(preferencesManager.isLoginError() ? View.VISIBLE : View.GONE);
            Toast.makeText(getActivity(), R.string.error_invalid_email_or_password, Toast.LENGTH_LONG).show();

        } else if (errorMessage.contains("66")) {
            startEmailProcess(email, password);

        } else {
            JSONObject jsonObject;
            try {
                // Other bodies are parsed as JSON with an "error" object. A nextValidRequestDate
                // inside it means a wait-before-retry dialog is shown.
                jsonObject = new JSONObject(errorMessage).getJSONObject("error");
                if (jsonObject.has("nextValidRequestDate")) {
                    String nextValidRequestDate = jsonObject.getString("nextValidRequestDate");

                    // Parses an ISO-style UTC timestamp with milliseconds and a literal Z, such as
                    // 2000-01-01T10:00:00.000Z.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date date = sdf.parse(nextValidRequestDate);
                    long timestamp = new Date().getTime();
                    long millisUntilRetry = date.getTime() - timestamp;
                    // Integer division floors the result: 150,000 ms gives 2 minutes, and 30,000
                    // ms gives 0, which the clamp below raises to 1. A date already past also ends
                    // at 1.
                    long minutesUntilRetry = millisUntilRetry / (1000 * 60);

                    if (minutesUntilRetry < 1)
                        minutesUntilRetry = 1;

                    new AlertDialog.Builder(getActivity())
                            .setMessage(getString(R.string.error_invalid_email_or_password_attempts, minutesUntilRetry))
                            .setPositiveButton(R.string.dialog_ok, null)
                            .show();

                    // Returns before the button is re-enabled, so it stays disabled until the user
                    // edits a field.
                    return;
                }
            } catch (JSONException | ParseException e) {
                Log.e("", "");
            }

            // The generic path shows the no-connection dialog and re-enables the button for
            // another try.
            showNoConnectionDialog((dialogInterface, i) -> finish());
            buttonSignIn.setEnabled(true);
        }
    }

    /**
     * Toggles between masked and plain password text and swaps the eye icon to match.
     */
    private View.OnClickListener mViewPasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mPasswordView != null) {

                // A true tag means the text is currently masked, so the else branch reveals it; a
                // false tag re-masks it.
                boolean bVisibile = (boolean)mImageViewShowPassword.getTag();

                if(!bVisibile){
                    mPasswordView.setTransformationMethod(new PasswordTransformationMethod());

                    if(mImageViewShowPassword != null) {
                        mImageViewShowPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_icon));
                        mImageViewShowPassword.setTag(true);
                    }
                }
                else {
                    mPasswordView.setTransformationMethod(null);
                    if(mImageViewShowPassword != null) {
                        mImageViewShowPassword.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.eye_slash));
                        mImageViewShowPassword.setTag(false);
                    }
                }

                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                mPasswordView.setSelection(mPasswordView.getText().length());
            }
        }
    };

    /**
     * Shows or hides Layout_Input_Visible, and does nothing if the dialog or the layout is
     * missing.
     */
    private void ShowInputLayout(Dialog dialog, boolean isVisible) {
        if (dialog != null) {
            final ViewGroup layout = (ViewGroup) dialog.findViewById(R.id.Layout_Input_Visible);
            if (layout != null) {
                layout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Set keyboard visibility listener.
     */
    private void setKeyboardVisibilityListener() {
        // Watches the first child of Layout_input. The listener runs on every layout pass, so it
        // must stay cheap and only react to changes.
        final View parentView = ((ViewGroup) loginDialog.findViewById(R.id.Layout_input))
                .getChildAt(0);
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    private final int defaultKeyboardHeightDP = 100;
                    // The threshold is 100 + 48 = 148 dp.
                    private final int EstimatedKeyboardDP = defaultKeyboardHeightDP + 48;
                    private final Rect rect = new Rect();
                    private boolean alreadyOpen;

                    @Override
                    public void onGlobalLayout() {
                        // Converts the threshold to pixels for this display; for example, at
                        // density 2.625, 148 dp becomes 388 px after the int cast.
                        int estimatedKeyboardHeight = (int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, EstimatedKeyboardDP, parentView
                                        .getResources().getDisplayMetrics());
                        parentView.getWindowVisibleDisplayFrame(rect);
                        // The keyboard counts as shown when the root height minus the visible
                        // frame height reaches the threshold; for example, 2000 − 1200 = 800 ≥ 388
                        // means shown.
                        boolean isShown = parentView.getRootView().getHeight()
                                - (rect.bottom - rect.top) >= estimatedKeyboardHeight;
                        // Only state changes are reported. alreadyOpen starts false, so early
                        // passes with the keyboard closed are ignored.
                        if (isShown == alreadyOpen) {
                            Log.i("Keyboard state", "Ignoring global layout change...");
                            return;
                        }
                        alreadyOpen = isShown;
                        onVisibilityChanged(isShown);
                    }
                });
    }

    /**
     * Change keyboard visibility.
     *
     * @param visible true if keyboard is visible and false otherwise.
     */
    public void onVisibilityChanged(boolean visible) {
        // Shows the extra input layout while the keyboard is visible and hides it when the
        // keyboard closes.
        ShowInputLayout(loginDialog, visible);
    }
}
