/*
 * Lets the user create, edit or delete one preset text message stored for a device through
 * TokkService. The arguments set in newInstance choose the mode: an index of -1 means a new
 * message, and any other index targets that existing slot for edit or delete. The toolbar save
 * item validates the EditText, then calls add or edit. The result handlers hide the spinner, then
 * either finish the host activity or show a toast and re-enable save through isSaving and
 * invalidateOptionsMenu. The host activity must implement Callbacks, which receives cancel and
 * delete outcomes.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.event.TokkEvent;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.FlavourUtil;

public class PresetMessagesFragment extends BaseFragment {

    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constant, or
     * onCreate reads Bundle defaults instead of the passed values.
     */
    private static final String ARG_DEVICE_ID = "deviceId";
    private static final String ARG_PRESET_MESSAGE_INDEX = "presetMessage_index";
    private static final String ARG_PRESET_MESSAGE_TEXT = "presetMessage_text";

    private Callbacks callbacks;
    private int deviceId;
    /**
     * -1 marks add mode; any other value is the slot index sent to the service on edit and delete.
     */
    private int mIndex;
    /**
     * Starts as the argument text, but valid() overwrites it with the current EditText contents
     * before each save.
     */
    private String mMessage;
    /**
     * Drives the enabled state of the save item in onPrepareOptionsMenu; set in saveOrUpdate and
     * reset only by onSaveError, because a successful save finishes the activity.
     */
    private boolean isSaving;

    private TokkService tokkService = RalsaToApplication.getServiceComponent().getTokkService();

    /**
     * For example, newInstance(7, -1, "") opens an empty editor for device 7 with delete hidden,
     * while newInstance(7, 2, "On my way") prefills the text and targets slot 2.
     */
    public static Fragment newInstance(int deviceId, int presetIndex, String message) {
        Bundle args = new Bundle();
        args.putInt(ARG_DEVICE_ID, deviceId);
        args.putInt(ARG_PRESET_MESSAGE_INDEX, presetIndex);
        args.putString(ARG_PRESET_MESSAGE_TEXT, message);

        Fragment fragment = new PresetMessagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults apply when no arguments are set, which leaves the fragment in add mode.
        deviceId = -1;
        mIndex = -1;
        mMessage = "";
        isSaving = false;
        // Fails fast at creation, so every later use of callbacks can cast-free call the host.
        if (getActivity() instanceof Callbacks) {
            callbacks = (Callbacks) getActivity();
        } else {
            throw new IllegalArgumentException("Activity should implements Callbacks");
        }
        if (getArguments() != null) {
            deviceId = getArguments().getInt(ARG_DEVICE_ID);
            mIndex = getArguments().getInt(ARG_PRESET_MESSAGE_INDEX);
            mMessage = getArguments().getString(ARG_PRESET_MESSAGE_TEXT);
        }
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called and there is
        // no save item.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_preset_message, container, false);
        ButterKnife.bind(this, view);
        // Runs after ButterKnife.bind because both branches touch bound views.
        if (mIndex == -1) {
            newPresetMessage();
        } else {
            populatePresetMessage();
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The bound toolbar becomes the action bar, and home-as-up shows a cancel icon; the dark
        // icon variant is chosen by the flavour checks.
        activity.setSupportActionBar(toolbar);
        if (activity.getSupportActionBar() != null) {
            if(FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()){
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel_black);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }else {
                activity.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_cancel);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
        // Navigation clicks go to the host's onCancel instead of default up handling.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callbacks.onCancel();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the activity reference taken in onCreate.
        callbacks = null;
    }

    @BindView(com.gabbwireless.mygabb.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_spinner)
    ProgressBar activitySpinner;

    @BindView(R.id.edPresetMessage)
    EditText editTxtMessage;

    @BindView(R.id.preset_message_delete)
    Button btnDelete;

    @OnClick(R.id.preset_message_delete)
    public void handleDeleteButton(){
        // Deletes the slot given in the arguments. A thrown error and a non-successful response,
        // handled in onDelete, both end in onDeleteFailed.
        compositeDisposable.add(
                tokkService.deletePresetMessage(deviceId, mIndex)
                        .subscribe(this::onDelete,
                                e -> callbacks.onDeleteFailed()));
    }

    private void newPresetMessage() {
        btnDelete.setVisibility(View.GONE);
    }

    private void populatePresetMessage() {
        editTxtMessage.setText(mMessage);
        btnDelete.setVisibility(View.VISIBLE);
    }


    /**
     * The spinner is hidden first in both branches, so touch input is restored before finishing or
     * showing the toast.
     */
    private void onAddPresetMessage(TokkEvent.AddPresetMessage event) {
        showActivitySpinner(false);
        if (event.response.isSuccessful()) {
            getActivity().finish();
        } else {
            onSaveError(getText(R.string.preset_messages_addding_api_failure));
        }
    }

    /**
     * Invalidating the menu makes onPrepareOptionsMenu run again with isSaving false, which
     * re-enables save for a retry.
     */
    private void onSaveError(CharSequence message) {
        isSaving = false;
        getActivity().invalidateOptionsMenu();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * On success the host is notified before the activity is finished.
     */
    private void onDelete(TokkEvent.Delete event) {
        if (event.response.isSuccessful()) {
            callbacks.onDeleteComplete();
            getActivity().finish();
        } else {
            callbacks.onDeleteFailed();
        }
    }

    private void onEditPresetMessage(TokkEvent.EditPresetMessage event) {
        showActivitySpinner(false);
        if (event.response.isSuccessful()) {
            getActivity().finish();
        } else {
            onSaveError(getText(R.string.preset_message_save_failed));
        }
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Both menu resources inflated in onCreateOptionsMenu must contain action_save, because
        // the findItem result is used without a null check.
        menu.findItem(R.id.action_save).setEnabled(!isSaving);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // The flavour check picks the save menu and applies the save_label styling to its item;
        // other builds use the edit-profile menu.
        if(FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()){
            inflater.inflate(R.menu.menu_save_fragment, menu);
            setMenuTextColor(menu, R.id.action_save, R.string.save_label);
        }else {
            inflater.inflate(R.menu.menu_edit_profile_fragment, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            handleSave(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void handleSave(MenuItem item) {
        // Disabled at once to block repeated taps. It is re-enabled here only when validation
        // fails; after a valid save, isSaving controls it.
        item.setEnabled(false);

        if (valid()) {
            saveOrUpdate();
        } else {
            item.setEnabled(true);
        }
    }

    private void saveOrUpdate() {
        isSaving = true;
        // Same -1 rule as in onCreateView: -1 adds a new message, any other index edits that slot.
        if (mIndex == -1) {
            addPresetMessage(mMessage);
        } else {
            editPresetMessage(mIndex, mMessage);
        }
    }

    private void addPresetMessage(String message) {
        showActivitySpinner(true);

        // A new message carries index -1 in the model, while edit passes the real slot in both the
        // call and the model.
        PresetMessage presetMessage = new PresetMessage(-1, message);
        compositeDisposable.add(
                tokkService.addPresetMessage(deviceId, presetMessage)
                        .subscribe(this::onAddPresetMessage));
    }

    private void editPresetMessage(int idx, String message) {
        showActivitySpinner(true);

        PresetMessage presetMessage = new PresetMessage(idx, message);
        compositeDisposable.add(
                tokkService.editPresetMessage(deviceId, idx, presetMessage)
                        .subscribe(this::onEditPresetMessage));
    }


    private void showActivitySpinner(Boolean show) {
        if(show){
            // FLAG_NOT_TOUCHABLE blocks all touches on the window while the request runs. The add
            // and edit handlers clear it through showActivitySpinner(false) before doing anything
            // else.
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            activitySpinner.setVisibility(View.VISIBLE);
        } else {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

            activitySpinner.setVisibility(View.GONE);
        }
    }

    private boolean valid() {
        // This side effect supplies the text that saveOrUpdate sends. For example, "" fails, but "
        // " passes, because TextUtils.isEmpty checks only for null or zero length.
        mMessage = editTxtMessage.getText().toString();
        boolean isValid = !TextUtils.isEmpty(mMessage);
        return isValid;
    }

    /**
     * Implemented by the host activity, which onCreate enforces; this fragment reports cancel and
     * delete outcomes through it.
     */
    public interface Callbacks {
        void onSaveComplete();

        void onSaveFailed();

        void onDeleteComplete();

        void onDeleteFailed();

        void onCancel();
    }
}
