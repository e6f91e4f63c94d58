/*
 * Shows one device's preset messages and lets the user add, edit, delete and reorder them through
 * the service. The device id comes from the fragment arguments. Each resume shows a blocking
 * progress dialog and fetches the list; onGetPresetMessages hides the dialog, fills the adapter
 * and refreshes the "used" counter. Adapter callbacks send edits and deletes to confirmation
 * dialogs, drag starts to the ItemTouchHelper, and a new order to a bulk update followed by a
 * refetch. Every dialog is stored in the one mCurrentDialog field, and each subscription goes into
 * the inherited compositeDisposable.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessages;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.event.TokkEvent;
import com.ralsato.ui.BaseFragment;

import java.util.ArrayList;

public class PresetMessagesListFragment extends BaseFragment {

    /**
     * The cap is enforced only here, by comparing the adapter's item count before the add dialog
     * opens, and it is also the second number in the "used" text.
     */
    private static final int MAX_MESSAGES = 20;
    /**
     * Key under which newInstance stores the device id and onCreate reads it back.
     */
    public static final String ARG_DEVICE_ID = "deviceId";

    @BindView(R.id.preset_messages_list)
    RecyclerView mListView;
    @BindView(R.id.preset_messages_used)
    TextView mUsedPresets;
    @BindView(R.id.preset_messages_content)
    View mContentLayout;
    @BindView(R.id.preset_messages_add)
    Button mAddButton;

    private PresetMessagesAdapter mMessagesAdapter;
    /**
     * Resolved from the application's service component when the fragment object is constructed,
     * before any lifecycle callback runs.
     */
    @NonNull
    private TokkService tokkService = RalsaToApplication.getServiceComponent()
            .getTokkService();

    /**
     * Created in onCreateView and attached to the list; the adapter's start-drag callback hands
     * view holders to it.
     */
    private ItemTouchHelper mTouchHelper;
    /**
     * Single slot shared by the progress, add, edit and delete dialogs, so opening one overwrites
     * the reference to the previous one.
     */
    private AlertDialog mCurrentDialog;

    private int deviceId;
    /**
     * Last successfully fetched response; it is only assigned in onGetPresetMessages.
     */
    private PresetMessages presetMessages;

    /**
     * Puts the device id into the arguments bundle so that onCreate can read it back after the
     * fragment is recreated.
     */
    public static Fragment newInstance(int deviceId) {
        final PresetMessagesListFragment fragment = new PresetMessagesListFragment();
        final Bundle args = new Bundle();
        args.putInt(ARG_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment built another way has no bundle
        // to read.
        deviceId = getArguments().getInt(ARG_DEVICE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preset_messages, container, false);
        ButterKnife.bind(this, view);

        // The listener links list interactions to the dialogs, the drag helper and the service.
        mMessagesAdapter = new PresetMessagesAdapter(new PresetMessagesAdapter.OnPresetMessagesClickListener() {
            @Override
            public void onPresetMessagesEditClick(PresetMessage presetMessage) {
                showEditMessageDialog(presetMessage);
            }

            @Override
            public void onPresetMessagesDeleteClick(PresetMessage presetMessage) {
                showDeleteMessageDialog(presetMessage);
            }

            @Override
            public void onPresetMessagesStartDrag(PresetMessagesAdapter.ViewHolder viewHolder) {
                mTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void onPresetMessagesBulkUpdate(ArrayList<PresetMessage> newOrder) {
                // The bulk update is followed by a fresh fetch, so the list shows the order the
                // server returns rather than the local drag result; a failed update shows a toast.
                compositeDisposable.add(
                        tokkService.updatePresetMessagesBulk(deviceId, newOrder)
                                .subscribe(messagesResponse -> {
                                    compositeDisposable.add(
                                            tokkService.fetchPresetMessages(deviceId)
                                                    .subscribe(PresetMessagesListFragment.this::onGetPresetMessages));
                                }, throwable -> {
                                    Toast.makeText(getActivity(), getString(R.string.toast_something_went_wrong), Toast.LENGTH_SHORT).show();
                                })
                );
            }
        });

        mListView.setAdapter(mMessagesAdapter);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The callback wraps the adapter so that drag gestures can reach it, and attaching the
        // helper to the list lets the startDrag calls above work.
        ItemTouchHelper.Callback myDragCallback = new SimpleItemTouchHelperCallback(mMessagesAdapter);
        mTouchHelper = new ItemTouchHelper(myDragCallback);
        mTouchHelper.attachToRecyclerView(mListView);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume reloads the list each time the user comes back to this
        // screen.
        fetchMessages();
    }

    private void fetchMessages() {
        // Progress is shown before the request, and onGetPresetMessages hides it when the response
        // arrives.
        showProgress(true);
        compositeDisposable.add(tokkService.fetchPresetMessages(deviceId)
                .subscribe(this::onGetPresetMessages));
    }

    /**
     * With true, any open dialog is dismissed first, the content is hidden and a non-cancelable
     * loading dialog becomes the current dialog. With false, whatever dialog is current is
     * dismissed and the content is shown again.
     */
    private void showProgress(boolean shouldShow) {
        if (shouldShow) {
            closeDialog();
            mContentLayout.setVisibility(View.GONE);
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading_progress, null);
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setView(dialogView);
            dialogBuilder.setCancelable(false);
            mCurrentDialog = dialogBuilder.create();
            mCurrentDialog.show();
        } else {
            closeDialog();
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.preset_messages_add)
    public void onAddButtonClicked() {
        // For example, with 19 messages the add dialog opens; with 20 the limit toast is shown
        // instead.
        if (mMessagesAdapter.getItemCount() < MAX_MESSAGES) {
            showAddMessageDialog();
        } else {
            Toast.makeText(getContext(), R.string.preset_limit_reached, Toast.LENGTH_SHORT).show();
        }
    }

    private void showAddMessageDialog() {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_preset_message, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog is shown before the findViewById calls below, so its content views are in
        // place when they are looked up.
        mCurrentDialog.show();

        // Title
        ((TextView) mCurrentDialog.findViewById(R.id.dialog_title)).setText(R.string.preset_new_title);

        // Message input with length counter
        TextInputEditText message =  mCurrentDialog.findViewById(R.id.dialog_preset_message);
        TextInputLayout messageLayout =  mCurrentDialog.findViewById(R.id.dialog_preset_message_layout);
        // The suffix reads "current/max", using the max counter length defined on the layout; with
        // a max of 100 and 12 typed characters it shows "12/100".
        final String message_limit = messageLayout.getCounterMaxLength()+"";
        String strMessgeLimit = message.getText().length()+ "/" + message_limit;
        messageLayout.setSuffixText(strMessgeLimit);

        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit so the suffix follows the text length.
                String strMessgeLimit = message.getText().length()+ "/" + message_limit;
                messageLayout.setSuffixText(strMessgeLimit);
            }
        });

        mCurrentDialog.findViewById(R.id.Button_Update_Settings).setOnClickListener(v -> {
            // The dialog closes first; if the text is empty, no request is made and nothing else
            // happens.
            closeDialog();

            if (!TextUtils.isEmpty(message.getText())) {
                // The new message is sent with id -1. After a successful add, the whole list is
                // refetched, which also updates the "used" counter through onGetPresetMessages.
                compositeDisposable.add(
                        tokkService.addPresetMessage(deviceId, new PresetMessage(-1, message.getText().toString()))
                                .subscribe(messageItem -> {
                                    compositeDisposable.add(
                                            tokkService.fetchPresetMessages(deviceId)
                                                    .subscribe(this::onGetPresetMessages));
                                }, throwable -> {
                                    Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                                })
                );
            }
        });

        // Close button
        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(v -> {
            closeDialog();
        });
    }

    private void showEditMessageDialog(PresetMessage presetMessage) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_preset_message, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCurrentDialog.show();

        // Title
        ((TextView) mCurrentDialog.findViewById(R.id.dialog_title)).setText(R.string.preset_edit_title);

        // Message input with length counter
        TextInputEditText message =  mCurrentDialog.findViewById(R.id.dialog_preset_message);
        TextInputLayout messageLayout =  mCurrentDialog.findViewById(R.id.dialog_preset_message_layout);
        final String message_limit = messageLayout.getCounterMaxLength()+"";
        String strMessgeLimit = message.getText().length()+ "/" + message_limit;
        messageLayout.setSuffixText(strMessgeLimit);

        message.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                String strMessgeLimit = message.getText().length()+ "/" + message_limit;
                messageLayout.setSuffixText(strMessgeLimit);
            }
        });
        // The text is set after the watcher is registered, so the watcher runs and the suffix
        // shows the existing message's length right away.
        message.setText(presetMessage.getMessage());

        mCurrentDialog.findViewById(R.id.Button_Update_Settings).setOnClickListener(v -> {
            closeDialog();
            if (!TextUtils.isEmpty(message.getText())) {
                // The adapter's own PresetMessage instance is changed in place, so
                // notifyDataSetChanged after a successful edit redraws the new text without a
                // refetch.
                presetMessage.setMessage(message.getText().toString());
                compositeDisposable.add(
                        tokkService.editPresetMessage(deviceId, presetMessage.getId(), presetMessage)
                                .subscribe(messageResponse -> {
                                    mMessagesAdapter.notifyDataSetChanged();
                                }, throwable -> {
                                    Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                                })
                );
            }
        });

        // Close button
        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(v -> {
            closeDialog();
        });
    }

    /**
     * Progress is hidden whatever the outcome. On success the response is stored and pushed to the
     * adapter; on failure a long toast is shown and the list keeps its previous contents.
     */
    private void onGetPresetMessages(TokkEvent.GetPresetMessages event) {
        showProgress(false);
        if (event.response.isSuccessful()) {
            presetMessages = event.presetMessages;
            mMessagesAdapter.updateData(presetMessages.getMessages());
            updateUsedText();
        } else {
            Toast.makeText(getActivity(), getString(R.string.toast_error_when_getting_preset_messages), Toast.LENGTH_LONG).show();
        }
    }

    private void updateUsedText() {
        // Formats the count of shown items against the cap, for example 5 and 20.
        mUsedPresets.setText(getString(R.string.preset_used, mMessagesAdapter.getItemCount(), MAX_MESSAGES));
    }

    /**
     * After the user confirms, the service deletes the message by id. On success the adapter
     * removes that item locally and the counter is recomputed, with no refetch.
     */
    private void showDeleteMessageDialog(PresetMessage presetMessage) {
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_delete_item, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        mCurrentDialog = dialogBuilder.create();
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mCurrentDialog.show();

        // Title
        ((TextView) mCurrentDialog.findViewById(R.id.dialog_delete_title)).setText(R.string.preset_delete_title);

        // Message text
        ((TextView) mCurrentDialog.findViewById(R.id.dialog_delete_message)).setText(getString(R.string.preset_delete_message, presetMessage.getMessage()));

        // Delete button
        Button delete = mCurrentDialog.findViewById(R.id.dialog_delete_positive);
        delete.setText(R.string.preset_delete);
        delete.setOnClickListener(view -> {
            closeDialog();
            compositeDisposable.add(
                    tokkService.deletePresetMessage(deviceId, presetMessage.getId())
                            .subscribe(messageResponse -> {
                                mMessagesAdapter.messageDeleted(presetMessage);
                                updateUsedText();
                            }, throwable -> {
                                Toast.makeText(getActivity(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
                            })
            );
        });

        // Cancel button
        TextView cancel = mCurrentDialog.findViewById(R.id.dialog_delete_negative);
        cancel.setText(R.string.preset_delete_cancel);
        cancel.setOnClickListener(view -> {
            closeDialog();
        });

        // Close button
        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(v -> {
            closeDialog();
        });
    }

    /**
     * Safe to call when no dialog is open; clearing the field makes repeated calls do nothing.
     */
    private void closeDialog() {
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
        }
    }
}
