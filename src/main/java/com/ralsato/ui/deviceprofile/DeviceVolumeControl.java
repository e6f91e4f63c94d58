/*
 * Walks the user through a chain of dialogs for changing a device's speaker volume, then uploads
 * the changed settings and tells the caller. resetVolumeControl is the entry point: it asks for
 * confirmation and then opens the slider dialog. If the device has a silent school mode set for
 * today's weekday that has not yet ended, a warning dialog must be confirmed before the upload.
 * Otherwise the new volume is uploaded straight away. Both upload paths write the volume into the
 * shared theSettings object, show a single shared progress dialog, and call onUpdated only on
 * success.
 */
package com.ralsato.ui.deviceprofile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.slider.Slider;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Alarm;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.model.DeviceSettingsV2;
import com.ralsato.ui.BaseFragment;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class DeviceVolumeControl {
    /**
     * Called once the settings service accepts an upload. It is not called on error or when the
     * user cancels.
     */
    public interface Callbacks {
        void onUpdated();
    }
    /**
     * Taken from the application's service component when the object is built. It is used only for
     * updateDeviceSettings.
     */
    private final DeviceSettingsService settingsService = RalsaToApplication.getServiceComponent().getDeviceSettingService();
    /**
     * Holds the subscription of every update request started by this object.
     */
    private CompositeDisposable mCompositeDisposable;
    private Activity mParentActivity;
    /**
     * Created lazily by ShowProgress and set back to null when hidden, so null means no progress
     * dialog exists.
     */
    private Dialog mProgressDialog;
    private Device theDevice;
    /**
     * Changed in place: setSpeakerVolume runs before the upload, so this object holds the new
     * volume even if the request then fails.
     */
    private DeviceSettingsV2 theSettings;
    /**
     * The constructor replaces this empty list with the one passed in. The weekday scan in
     * setVolumeControl iterates it directly.
     */
    private List<Alarm> theSchoolModes = new ArrayList<>();
    private Callbacks mCallbacks;

    public DeviceVolumeControl(Activity parentActivity, Device device, List<Alarm> schoolModes, DeviceSettingsV2 settings, Callbacks callback) {
        mCompositeDisposable = new CompositeDisposable();
        mParentActivity = parentActivity;
        theDevice = device;
        theSchoolModes = schoolModes;
        theSettings = settings;
        mCallbacks = callback;
    }

    /**
     * Shows a confirmation dialog. Both the negative and the close buttons just dismiss it, and
     * only the positive button goes on to the slider dialog for theDevice.
     */
    public void resetVolumeControl() {
        View dialogView = LayoutInflater.from(mParentActivity).inflate(R.layout.dialog_volume_control, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        // Swaps the default window background for a transparent one, so only the inflated layout
        // is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The findViewById lookups below come after show() because the dialog's content views are
        // installed when it is shown.
        dialog.show();
        dialog.findViewById(R.id.dialog_negative).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            setVolumeControl(theDevice);
            dialog.dismiss();
        });
    }

    private void setVolumeControl(Device device) {
        View dialogView = LayoutInflater.from(mParentActivity).inflate(R.layout.dialog_set_volume_control, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The slider is set up in the show listener, once its views exist.
        dialog.setOnShowListener(dialogInterface -> {
            Slider slider = (Slider) dialog.findViewById(R.id.seekBarVolume);
            if (slider != null) {
                slider.addOnChangeListener(new Slider.OnChangeListener() {
                    @Override
                    public void onValueChange(Slider slider, float value, boolean fromUser) {
                        ImageView volumeIcon = (ImageView) dialog.findViewById(R.id.ImageViewVolume);
                        if (volumeIcon != null) {
                            // The icon is tinted blue for any volume above zero and grey at
                            // exactly zero, for example blue at 1 and grey at 0.
                            volumeIcon.setImageTintList(AppCompatResources.getColorStateList(mParentActivity, value > 0 ? R.color.blue : R.color.gabb_grey8));
                        }
                    }
                });
            }
            // Seeds the slider with the stored volume, truncated to an int. Setting the value
            // fires the listener above, so the icon tint matches the initial value.
            slider.setValue(theSettings.getSpeakerVolume().intValue());
        } );
        dialog.show();
        dialog.findViewById(R.id.dialog_negative).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            Slider slider = (Slider) dialog.findViewById(R.id.seekBarVolume);
            // The slider gives a float, and rounding maps for example 6.6 to 7 and 6.4 to 6.
            int volume = Math.round(slider.getValue());
            dialog.dismiss();
            Alarm silentModeAlarm = null;
            boolean overlap = false;
            Calendar now = Calendar.getInstance();
            // Calendar numbers days Sunday = 1 through Saturday = 7.
            int day = now.get(Calendar.DAY_OF_WEEK);
            // Look for a silent school mode on today's weekday that has not ended yet
            for (Alarm alarm : theSchoolModes) {
                for (int i = 0; i < alarm.getWeekDays().size(); i++) {
                    // Maps list index to Calendar day: i = 0 gives 2 (Monday), i = 5 gives 7
                    // (Saturday), and i = 6 gives 0 % 7 + 1 = 1 (Sunday). So getWeekDays is read
                    // as Monday first.
                    if ((i + 1) % 7 + 1 == day && Boolean.TRUE.equals(alarm.getWeekDays().get(i))) {
                        Calendar endTime = Calendar.getInstance();
                        // End time is treated as seconds after midnight, with the int cast applied
                        // before the divisions. For example, 55800 gives 15 hours and (55800 -
                        // 54000) / 60 = 30 minutes.
                        int hours = (int) alarm.getEndTime() / 60 / 60;
                        int minutes = (int) (alarm.getEndTime() - hours * 60 * 60) / 60;
                        endTime.set(Calendar.HOUR_OF_DAY, hours);
                        endTime.set(Calendar.MINUTE, minutes);
                        // endTime keeps the current seconds and milliseconds, so an alarm ending
                        // in the current minute still counts as after now.
                        if (endTime.after(now) && alarm.isSilentMode()) {
                            overlap = true;
                            silentModeAlarm = alarm;
                            // This break leaves only the weekday loop. The outer loop keeps
                            // scanning, so a later alarm in the list that also matches replaces
                            // this one.
                            break;
                        }
                    }
                }
            }
            if(overlap && silentModeAlarm != null) {
                overrideSilentMode(device, silentModeAlarm, volume);
            }
            else {
                theSettings.setSpeakerVolume(volume);
                ShowProgress(true);
                // The progress dialog stays up until the request either succeeds or fails. Both
                // outcomes hide it first.
                mCompositeDisposable.add(settingsService.updateDeviceSettings(device.id, theSettings)
                        .subscribe(response -> {
                            ShowProgress(false);
                            mCallbacks.onUpdated();
                        }, error -> {
                            ShowProgress(false);
                            // Builds the message from the throwable, falling back to the given
                            // text. The same message is toasted and logged.
                            String errorMsg = BaseFragment.getThrowableError(error, "Error when updating device Settings");
                            Toast.makeText(mParentActivity, errorMsg, Toast.LENGTH_SHORT).show();
                            Timber.e(errorMsg);
                        }));
            }
        });
    }

    /**
     * Warns that the new volume overrides a running silent mode. Nothing is uploaded unless the
     * positive button is pressed.
     */
    private void overrideSilentMode(Device device, Alarm silentModeAlarm, int volume) {
        View dialogView = LayoutInflater.from(mParentActivity).inflate(R.layout.dialog_override_silent_mode, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The pattern gives a 12-hour time with an AM/PM marker, for example 03:30 PM for 15:30 in
        // an English locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        Calendar endTime = Calendar.getInstance();
        // Same seconds-after-midnight split as in setVolumeControl, so the shown time matches the
        // end time used for the overlap test.
        int hours = (int) silentModeAlarm.getEndTime() / 60 / 60;
        int minutes = (int) (silentModeAlarm.getEndTime() - hours * 60 * 60) / 60;
        endTime.set(Calendar.HOUR_OF_DAY, hours);
        endTime.set(Calendar.MINUTE, minutes);
        final String endSilentMode = dateFormat.format(endTime.getTime());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                TextView message1 = (TextView) dialog.findViewById(R.id.dialog_message);
                TextView message2 = (TextView) dialog.findViewById(R.id.dialog_message_2);
                String firstMessage = mParentActivity.getString(R.string.device_set_volume_override_message_1, device.getFirstName(), endSilentMode);
                Spannable spannable = new SpannableString(firstMessage);
                // Bolds the last endSilentMode.length() characters of the message. This covers the
                // formatted time only where the string resource ends with it.
                spannable.setSpan(new StyleSpan(Typeface.BOLD), firstMessage.length()-  endSilentMode.length(), firstMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message1.setText(spannable);
                String secondMessage = mParentActivity.getString(R.string.device_set_volume_override_message_2) + " " + mParentActivity.getString(R.string.device_set_volume_override_message_3);
                String boldPart = mParentActivity.getString(R.string.device_set_volume_override);
                Spannable spannable2 = new SpannableString(secondMessage);
                // The span ends where the message_2 text ends and starts boldPart.length() before
                // that. So it bolds the override phrase only if message_2 ends with it, and the
                // message_3 text after the space stays plain.
                spannable2.setSpan(new StyleSpan(Typeface.BOLD), mParentActivity.getString(R.string.device_set_volume_override_message_2).length()-  boldPart.length(), mParentActivity.getString(R.string.device_set_volume_override_message_2).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                message2.setText(spannable2);
            }
        });

        dialog.show();
        dialog.findViewById(R.id.dialog_negative).setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.findViewById(R.id.Button_Close).setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.findViewById(R.id.dialog_positive).setOnClickListener(v -> {
            dialog.dismiss();
            // Same update as the direct path in setVolumeControl, run only after the user accepts
            // the override.
            theSettings.setSpeakerVolume(volume);
            ShowProgress(true);
            mCompositeDisposable.add(settingsService.updateDeviceSettings(device.id, theSettings)
                    .subscribe(response -> {
                        ShowProgress(false);
                        mCallbacks.onUpdated();
                    }, error -> {
                        ShowProgress(false);
                        String errorMsg = BaseFragment.getThrowableError(error, "Error when updating device Settings");
                        Toast.makeText(mParentActivity, errorMsg, Toast.LENGTH_SHORT).show();
                        Timber.e(errorMsg);
                    }));
        });
    }

    /**
     * Keeps at most one progress dialog. Showing creates it on first use or re-shows a hidden one.
     * Hiding cancels it and drops the reference, so the next show builds a fresh one. Hiding when
     * none exists does nothing.
     */
    private void ShowProgress(boolean show) {
        if (show) {
            if(mProgressDialog == null) {
                View view = mParentActivity.getLayoutInflater().inflate(R.layout.dialog_loading_progress, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(mParentActivity);
                builder.setView(view);
                builder.setCancelable(false);
                mProgressDialog = builder.create();
                mProgressDialog.show();
            }
            else if(!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
        }
    }
}
