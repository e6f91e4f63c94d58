/*
 * Welcome screen with entry points to a demo, sign-in, account creation and an external link.
 * Sign-in and account creation depend on the build flavour. Rapid taps routed to handleEndPoint
 * open a hidden dialog that switches the backend environment and manages logs. That dialog's radio
 * buttons, log actions and full-log switch write to the shared preferences manager. Confirming an
 * environment schedules MainActivity to launch one second later and then kills the process, so the
 * new endpoint is read on a fresh start.
 */
package com.ralsato.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.ralsato.BaseRegistrationActivity;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.api.v2.RxLogger;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.ui.onboarding.OnboardingPagerActivity;
import com.ralsato.util.FlavourUtil;

import timber.log.Timber;

public class WelcomeActivity extends BaseRegistrationActivity
{
    /**
     * Request code passed with the storage permission request that the send-log action makes.
     */
    public static final int REQ_PERMISSIONS = 101;

    /**
     * Count of consecutive taps spaced 300 ms or less apart; reset by any slower tap.
     */
    private int mNbClick;
    /**
     * Wall-clock time in milliseconds of the previous tap. Zero before the first tap, so the first
     * tap always counts as slow.
     */
    private long mLastClick;
    /**
     * The hidden endpoint dialog. It stays null until the tenth quick tap; listeners check it for
     * null and for isShowing before touching it.
     */
    private AlertDialog mDialogEndPoint;

    private AppPreferencesManager preferencesManager;

    private DialogFragment loginDialogFragment;

    public WelcomeActivity()
    {
        // Fetched in the constructor so the field listeners can use it without waiting for
        // onCreate.
        preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Tap tracking restarts with each new instance, so taps never carry over across
        // recreation.
        mLastClick = 0;
        mNbClick = 0;

        ButterKnife.bind(this);
        setContentView(R.layout.activity_welcome);
        // A caller can pass CREATE_ACCOUNT=true to skip the choice and go straight to registration
        // step 0, just like the create-account button on non-link flavours.
        if (getIntent().getBooleanExtra("CREATE_ACCOUNT", false))
        {
            goToStep(0, Bundle.EMPTY);
        }

        findViewById(R.id.welcome_demo_layout).setOnClickListener(v ->
                startActivity(new Intent(WelcomeActivity.this, OnboardingPagerActivity.class)));

        findViewById(R.id.welcome_sign_in_button).setOnClickListener(v ->
        {
            // Three flavours show sign-in as a dialog fragment over this screen, while the rest
            // open a separate LoginActivity.
            if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp())
            {
                loginDialogFragment = LoginDialogFragment.newInstance();
                // The tag is the class name plus ".Login", for example
                // com.ralsato.ui.WelcomeActivity.Login.
                loginDialogFragment.show(getSupportFragmentManager(), WelcomeActivity.class.getName() + ".Login");
            }
            else
            {
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
            }
        });

        findViewById(R.id.welcome_create_account_button).setOnClickListener(v ->
        {
            // One flavour signs up on a web page instead of running the in-app registration steps.
            if (FlavourUtil.isGabbApp())
            {
                String sLink = getString(R.string.welcome_sign_up_link);
                try
                {
                    Intent openLink = new Intent(Intent.ACTION_VIEW, Uri.parse(sLink));
                    // resolveActivity returns null when no app handles the URL; then a toast
                    // naming the URL is shown instead of starting the intent.
                    if (openLink.resolveActivity(getPackageManager()) != null)
                    {
                        startActivity(openLink);
                    }
                    else
                    {
                        Toast.makeText(WelcomeActivity.this, String.format(getString(R.string.no_application_found_to_handle_url), sLink), Toast.LENGTH_LONG).show();
                    }
                }
                catch (ActivityNotFoundException exc)
                {
                    // Still caught because the handler can vanish between resolving and starting.
                    Toast.makeText(WelcomeActivity.this, exc.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                goToStep(0, Bundle.EMPTY);
            }
        });

        findViewById(R.id.welcome_dont_have_yet).setOnClickListener(v ->
        {
            String url = getString(R.string.welcome_dont_have_timex_link);
            // Here the link is started without a resolve check and relies on the catch alone to
            // report a missing handler.
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try
            {
                startActivity(i);
            }
            catch (ActivityNotFoundException exc)
            {
                Toast.makeText(WelcomeActivity.this, String.format(getString(R.string.no_application_found_to_handle_url), url), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // After the default back handling, the home screen is launched so leaving this screen
        // lands on the launcher.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Shows a confirmation toast and then clears the stored logs through the RxLogger singleton.
     */
    private View.OnClickListener mTxtClearLog = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            Toast.makeText(WelcomeActivity.this, "Logs cleared", Toast.LENGTH_SHORT).show();
            RxLogger.getInstance().clearLogs();
        }
    };

    private View.OnClickListener mTxtSendLogListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {

            // The endpoint dialog is closed first so a permission prompt or share flow is not
            // hidden behind it.
            if (mDialogEndPoint != null && mDialogEndPoint.isShowing())
            {
                mDialogEndPoint.dismiss();
            }

            // Without storage write permission, it asks for it using REQ_PERMISSIONS and does not
            // send anything on this tap.
            if (!hasPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                requestPermissions(getString(R.string.permission_request_log_message), REQ_PERMISSIONS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            else
            {
                RxLogger.getInstance().sendLog(WelcomeActivity.this, null);
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeFullLogsListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            // The choice is saved at once, not when Restart is pressed, so Cancel does not undo
            // it.
            preferencesManager.setFullLogs(isChecked);
            if (mDialogEndPoint != null && mDialogEndPoint.isShowing())
            {
                TextView fulllogInfoTextView = mDialogEndPoint.findViewById(R.id.Textview_FullLogsInfos);
                if (fulllogInfoTextView != null)
                {
                    // The info text is only revealed, never hidden again, even when the switch is
                    // turned off.
                    fulllogInfoTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    // Ten quick taps open a hidden dialog to switch the server endpoint and manage logs
    @SuppressLint("ApplySharedPref")
    public void handleEndPoint(View v)
    {
        // Example: taps at 0, 200, 450 ms have delays of 200 and 250, so the count climbs 1, 2, 3.
        // A gap of 400 ms resets it to 0 before incrementing it to 1.
        long now = System.currentTimeMillis();
        long delay = now - mLastClick;
        mLastClick = now;
        if (delay > 300)
        {
            mNbClick = 0;
        }
        mNbClick++;

        // Only exactly 10 opens the dialog. Further quick taps push the count to 11 and beyond and
        // do nothing until a pause of more than 300 ms resets it.
        if (mNbClick == 10)
        {
            final LayoutInflater layoutInflater = getLayoutInflater();
            final View layout = layoutInflater.inflate(R.layout.dialog_endpoint_selection, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Endpoint");
            builder.setView(layout);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.dialog_restart, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // Buttons are checked in order: production, then pre-production. Anything
                    // else, including no selection, falls back to QA.
                    RadioButton prod = (RadioButton) layout.findViewById(R.id.ProdRadioButton);

                    if (prod.isChecked())
                    {
                        Timber.i("Prod EndPoint selected.");
                        preferencesManager.setCurrentEndpointServer(AppPreferencesManager.ServerEnv.PRODUCTION);
                    }
                    else
                    {
                        RadioButton preProd = (RadioButton) layout.findViewById(R.id.PreProdRadioButton);
                        if (preProd.isChecked())
                        {
                            Timber.i("PreProd Point selected.");
                            preferencesManager.setCurrentEndpointServer(AppPreferencesManager.ServerEnv.PREPROD);
                        }
                        else
                        {
                            Timber.i("QA EndPoint selected.");
                            preferencesManager.setCurrentEndpointServer(AppPreferencesManager.ServerEnv.QA);
                        }
                    }
                    dialog.dismiss();
                    // The dialog is dismissed before the restart because the process exits right
                    // after.
                    restartTheApp(WelcomeActivity.this);
                }
            }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
            mDialogEndPoint = builder.create();
            // Views are looked up through the dialog only after show(), since the AlertDialog
            // installs its content when shown.
            mDialogEndPoint.show();


            AppPreferencesManager.ServerEnv env = preferencesManager.getCurrentEndpointServer();

            RadioGroup radioGroup = mDialogEndPoint.findViewById(R.id.endPointRadioGroup);
            if (radioGroup != null)
            {
                // Pre-checks the radio button matching the stored environment so the current
                // choice is visible.
                switch (env)
                {
                    case QA:
                        RadioButton qARb = (RadioButton) radioGroup.findViewById(R.id.QARadioButton);
                        qARb.setChecked(true);
                        break;
                    case PREPROD:
                        RadioButton pPRb = (RadioButton) radioGroup.findViewById(R.id.PreProdRadioButton);
                        pPRb.setChecked(true);
                        break;
                    case PRODUCTION:
                        RadioButton pRodB = (RadioButton) radioGroup.findViewById(R.id.ProdRadioButton);
                        pRodB.setChecked(true);
                        break;
                }
            }

            TextView txtClearLog = mDialogEndPoint.findViewById(R.id.ClearLog);
            if (txtClearLog != null)
            {
                txtClearLog.setOnClickListener(mTxtClearLog);
            }

            TextView txtSendLog = mDialogEndPoint.findViewById(R.id.SendLog);
            if (txtSendLog != null)
            {
                txtSendLog.setOnClickListener(mTxtSendLogListener);
            }

            final Switch switchFullLog = mDialogEndPoint.findViewById(R.id.SwitchFullLog);

            if (switchFullLog != null)
            {
                switchFullLog.setChecked(preferencesManager.isFullLogs());
                // The listener is attached after setChecked, so setting the initial state does not
                // write the preference again or reveal the info text.
                switchFullLog.setOnCheckedChangeListener(mOnCheckedChangeFullLogsListener);
            }


        }
    }

    private void restartTheApp(Activity activity)
    {
        Timber.i("ReStart App.");

        // Schedules a PendingIntent for MainActivity and then exits, so the app comes back in a
        // new process.
        Intent mStartActivity = new Intent(activity, MainActivity.class);
        AlarmManager mgr = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // FLAG_CANCEL_CURRENT replaces any earlier matching pending restart, so repeated
        // confirmations leave one alarm.
        PendingIntent intent = PendingIntent.getActivity(activity, 0, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // An RTC alarm one second from now. RTC does not wake a sleeping device, so the launch
        // waits until it is awake.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, intent);

        // Ends the process right away; anything not yet saved is lost.
        System.exit(0);
    }
}
