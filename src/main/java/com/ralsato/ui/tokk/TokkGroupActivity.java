/*
 * Edits the name and members of a group chat. The candidate members come from the individual chats
 * and are split into a watch list and a contact list, both drawn by TokkActivity.ThreadAdapter
 * with a checkbox binder. The set mSelected holds the chosen members as "type:id" keys. It is
 * filled when an existing group loads and changed whenever a checkbox is ticked or cleared. Saving
 * sends the selected rows of both lists together with the trimmed name. A chat id of 0 means a new
 * group, and both saving and deleting close the screen when they succeed.
 */
package com.ralsato.ui.tokk;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.ActivityTokkGroupBinding;
import com.ralsato.databinding.ViewThreadBinding;
import com.ralsato.framework.model.tokk.Chat;
import com.ralsato.framework.model.tokk.ChatWrapper;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.event.TokkEvent;
import com.ralsato.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A Tokk group chat: its name and the watches and other parents in it. Without EXTRA_CHAT_ID it creates a group;
 * with it, it renames, changes the members of or deletes that group.
 */
public class TokkGroupActivity extends BaseActivity {

    /**
     * When this extra is missing, the id is read as 0, which means a new group.
     */
    public static final String EXTRA_CHAT_ID = "ChatId";

    private final TokkService service = RalsaToApplication.getServiceComponent().getTokkService();

    private ActivityTokkGroupBinding binding;
    private int mChatId;
    /** The chosen members, as "type:id". */
    private final Set<String> mSelected = new HashSet<>();
    private TokkActivity.ThreadAdapter mDevices;
    private TokkActivity.ThreadAdapter mContacts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTokkGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mChatId = getIntent().getIntExtra(EXTRA_CHAT_ID, 0);
        // The delete controls appear only when an existing group is being edited.
        binding.tokkDeleteGroupIv.setVisibility(mChatId != 0 ? View.VISIBLE : View.GONE);
        binding.groupDelete.setVisibility(mChatId != 0 ? View.VISIBLE : View.GONE);
        binding.tokkCreateGroupIv.setOnClickListener(v -> save());
        binding.tokkDeleteGroupIv.setOnClickListener(v -> delete());
        binding.groupDelete.setOnClickListener(v -> delete());

        // The thread adapter is reused here, but with a binder that turns each row into a
        // checkable participant.
        mDevices = new TokkActivity.ThreadAdapter(this::bindParticipant);
        mContacts = new TokkActivity.ThreadAdapter(this::bindParticipant);
        mDevices.attach(binding.tokkDeviceContactsList);
        mContacts.attach(binding.tokkContactsList);
        updateSelection();

        // The candidate members and the existing group load separately, so either one can finish
        // first.
        mCompositeDisposable.add(service.fetchIndividualChats(0)
                .subscribe(this::onNewParticipant, error ->
                        Toast.makeText(this, R.string.message_error_not_ready, Toast.LENGTH_SHORT).show()));
        if (mChatId != 0) {
            // An existing group is loaded only when a chat id was given.
            mCompositeDisposable.add(service.loadGroupChat(mChatId).subscribe(this::onGroupLoaded));
        }
    }

    private void onNewParticipant(TokkEvent.NewChats chats) {
        if (chats.chatWrapper.type == TokkActivity.TYPE_DEVICE) {
            mDevices.add(chats.chatWrapper);
        } else {
            mContacts.add(chats.chatWrapper);
        }
        updateSelection();
    }

    private void onGroupLoaded(TokkEvent.GroupChatRetrieved group) {
        if (!group.isSuccess) {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        binding.tokkGroupNameEt.setText(group.chat.name);
        for (Chat participant : group.chat.participants) {
            // These keys use the same "type:id" form as bindParticipant and selected(). For
            // example, a participant of type 2 with id 15 gives "2:15".
            mSelected.add(participant.type + ":" + participant.id);
        }
        // Both lists are redrawn, so the rows that already exist tick the loaded members. Rows
        // that arrive later are ticked when they are first bound.
        mDevices.notifyDataSetChanged();
        mContacts.notifyDataSetChanged();
        updateSelection();
    }

    private void bindParticipant(ViewThreadBinding row, ChatWrapper chat) {
        String key = chat.type + ":" + chat.id;
        row.threadParticipants.setVisibility(View.GONE);
        row.text.setVisibility(View.GONE);
        row.editGroupIv.setVisibility(View.GONE);
        row.deviceActive.setVisibility(View.VISIBLE);
        // The old listener is removed before setChecked. Otherwise a recycled row's previous
        // listener would fire and add or remove another member's key.
        row.deviceActive.setOnCheckedChangeListener(null);
        row.deviceActive.setChecked(mSelected.contains(key));
        row.deviceActive.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                mSelected.add(key);
            } else {
                mSelected.remove(key);
            }
            updateSelection();
        });
        // Tapping anywhere on the row toggles the checkbox, and that fires the listener above.
        row.getRoot().setOnClickListener(v -> row.deviceActive.toggle());
    }

    private void updateSelection() {
        // The counts include only chosen members that are also present as rows. A loaded member
        // whose chat never arrives is kept in mSelected but is not counted.
        binding.tokkSelectedDevicesTv.setText(getString(R.string.tokk_group_selected_devices, selected(mDevices).size()));
        binding.tokkSelectedContactsTv.setText(getString(R.string.tokk_group_selected_contacts, selected(mContacts).size()));
    }

    private ArrayList<ChatWrapper> selected(TokkActivity.ThreadAdapter list) {
        ArrayList<ChatWrapper> chosen = new ArrayList<>();
        for (ChatWrapper chat : list.mThreads) {
            if (mSelected.contains(chat.type + ":" + chat.id)) {
                chosen.add(chat);
            }
        }
        return chosen;
    }

    private void save() {
        // Watches come first and contacts follow. Only rows present in the lists are sent.
        ArrayList<ChatWrapper> participants = selected(mDevices);
        participants.addAll(selected(mContacts));
        String name = binding.tokkGroupNameEt.getText().toString().trim();
        // mChatId is passed through, so 0 creates a new group and any other id changes that group.
        mCompositeDisposable.add(service.createGroup(mChatId, name, participants)
                .subscribe(event -> {
                    if (event.isSuccess) {
                        finish();
                    } else {
                        // When saving fails, the screen stays open and shows the message from the
                        // response.
                        Toast.makeText(this, event.response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
    }

    private void delete() {
        mCompositeDisposable.add(service.deleteGroup(mChatId)
                .subscribe(event -> {
                    // Deleting checks the success of the response itself, while saving checks the
                    // isSuccess flag of the event.
                    if (event.response.isSuccessful()) {
                        finish();
                    } else {
                        Toast.makeText(this, event.response.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));
    }
}
