/*
 * Lists the family's chat threads in three lists: watches, other parents and groups. Each resume
 * empties the three adapters and asks the service for individual and group chats again. Each chat
 * that arrives is sorted into one list by its type, and a list's heading shows only while that
 * list has rows. Tapping a row gives the service the chosen chat and opens the message screen. The
 * nested ThreadAdapter draws the name and photo of each row and leaves the rest of the row to a
 * binder, which lets TokkGroupActivity reuse it.
 */
package com.ralsato.ui.tokk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.databinding.ActivityTokkBinding;
import com.ralsato.databinding.ViewThreadBinding;
import com.ralsato.framework.model.tokk.ChatWrapper;
import com.ralsato.framework.service.TokkService;
import com.ralsato.framework.service.event.TokkEvent;
import com.ralsato.ui.BaseActivity;
import com.ralsato.ui.map.MapActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** The Tokk threads of the family: one per watch, one per other parent and the group chats. */
public class TokkActivity extends BaseActivity {

    /**
     * These are the values compared against ChatWrapper.type. TYPE_DEVICE and TYPE_GROUP are
     * package-visible because TokkGroupActivity reads them.
     */
    private static final int TYPE_USER = 1;
    static final int TYPE_DEVICE = 2;
    static final int TYPE_GROUP = 3;

    private final TokkService service = RalsaToApplication.getServiceComponent().getTokkService();

    private ActivityTokkBinding binding;
    private ThreadAdapter mDeviceThreads;
    private ThreadAdapter mUserThreads;
    private ThreadAdapter mGroupThreads;
    private String mActivitySource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTokkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // This remembers which screen launched this one, and onBackPressed checks it.
        mActivitySource = getIntent().getStringExtra(TokkMessageActivity.EXTRA_SOURCE);

        binding.TextViewTitle.setText(R.string.tokk_title);
        binding.tokkCreateFab.setOnClickListener(v -> startActivity(new Intent(this, TokkGroupActivity.class)));

        // All three lists share the same binder, so the rows differ only in the chats they hold.
        mDeviceThreads = new ThreadAdapter(this::bindThread);
        mUserThreads = new ThreadAdapter(this::bindThread);
        mGroupThreads = new ThreadAdapter(this::bindThread);
        mDeviceThreads.attach(binding.deviceChatRv);
        mUserThreads.attach(binding.userChatRv);
        mGroupThreads.attach(binding.groupChatRv);
    }

    private void bindThread(ViewThreadBinding row, ChatWrapper chat) {
        row.threadParticipants.setText(TextUtils.join(", ", chat.participants));
        // The participants line is hidden when there are no participants, rather than shown empty.
        row.threadParticipants.setVisibility(chat.participants.isEmpty() ? View.GONE : View.VISIBLE);
        row.text.setVisibility(View.GONE);
        row.deviceActive.setVisibility(View.GONE);
        // Only group threads get the edit icon. It opens the group screen with this chat's id,
        // which puts that screen into edit mode.
        row.editGroupIv.setVisibility(chat.type == TYPE_GROUP ? View.VISIBLE : View.GONE);
        row.editGroupIv.setOnClickListener(v -> startActivity(new Intent(this, TokkGroupActivity.class)
                .putExtra(TokkGroupActivity.EXTRA_CHAT_ID, chat.id)));
        row.getRoot().setOnClickListener(v -> openThread(chat));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lists are emptied before the fetch, so coming back to this screen does not add a
        // second copy of every thread.
        mDeviceThreads.clear();
        mUserThreads.clear();
        mGroupThreads.clear();
        updateLabels();

        // Individual and group chats come in on separate streams, so rows of both kinds can arrive
        // in any order. On an error, the user sees a toast and the lists stay as they are.
        mCompositeDisposable.add(service.fetchIndividualChats(0)
                .subscribe(this::onNewThread, error ->
                        Toast.makeText(this, R.string.message_error_not_ready, Toast.LENGTH_SHORT).show()));
        mCompositeDisposable.add(service.fetchGroupChats()
                .subscribe(this::onNewThread, error ->
                        Toast.makeText(this, R.string.message_error_not_ready, Toast.LENGTH_SHORT).show()));
    }

    private void onNewThread(TokkEvent.NewChats chats) {
        // An event that failed is dropped without adding a row or telling the user.
        if (!chats.isSuccess) {
            return;
        }
        ChatWrapper chat = chats.chatWrapper;
        if (chat.type == TYPE_DEVICE) {
            mDeviceThreads.add(chat);
        } else if (chat.type == TYPE_USER) {
            mUserThreads.add(chat);
        } else {
            mGroupThreads.add(chat);
        }
        // The headings are recomputed after every added chat, so a heading appears as soon as its
        // first row arrives.
        updateLabels();
    }

    private void updateLabels() {
        binding.tokkDeviceLabel.setVisibility(mDeviceThreads.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.tokkUserLabel.setVisibility(mUserThreads.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        binding.tokkGroupLabel.setVisibility(mGroupThreads.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void openThread(ChatWrapper chat) {
        // The chosen chat is given to the service before the message screen starts.
        service.setChatWrapper(chat);
        Intent intent = new Intent(this, TokkMessageActivity.class);
        // The chat id is sent both as the device id and as the participant id, and the chat type
        // goes with it.
        intent.putExtra(TokkMessageActivity.EXTRA_DEVICEID, chat.id);
        intent.putExtra(TokkMessageActivity.EXTRA_PARTICIPANT_ID, chat.id);
        intent.putExtra(TokkMessageActivity.EXTRA_PARTICIPANT_TYPE, chat.type);
        // The message screen is tagged with this screen's name as its source.
        intent.putExtra(TokkMessageActivity.EXTRA_SOURCE, "TokkActivity");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Opened from a chat's back button: that chat is below, so go back to the map instead
        if ("TokkMessageActivity".equals(mActivitySource)) {
            Intent intent = new Intent(this, MapActivity.class);
            // CLEAR_TOP finishes every activity above an existing MapActivity in the task, so the
            // chats on the stack are closed as well.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    /** The rows of a list of threads: each shows the thread's name and picture; the binder sets the rest. */
    static class ThreadAdapter extends RecyclerView.Adapter<ThreadAdapter.ViewHolder> {
        /**
         * mThreads is package-visible because TokkGroupActivity reads it directly to work out the
         * chosen rows.
         */
        final List<ChatWrapper> mThreads = new ArrayList<>();
        private final BiConsumer<ViewThreadBinding, ChatWrapper> mBinder;

        ThreadAdapter(BiConsumer<ViewThreadBinding, ChatWrapper> binder) {
            mBinder = binder;
        }

        void attach(RecyclerView list) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(this);
        }

        void clear() {
            mThreads.clear();
            // Every row goes at once, so the whole data set is reported as changed.
            notifyDataSetChanged();
        }

        void add(ChatWrapper chat) {
            mThreads.add(chat);
            // New chats are only ever added at the end, so the inserted index is the last one. For
            // example, the third chat added is at index 2.
            notifyItemInserted(mThreads.size() - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ViewThreadBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ChatWrapper chat = mThreads.get(position);
            holder.binding.threadName.setText(chat.name);
            // The first bitmap of the chat is shown. When the chat has no bitmaps, the image is
            // cleared, so a recycled row does not keep the previous chat's photo.
            holder.binding.photo.setImageBitmap(chat.bitmap.isEmpty() ? null : chat.bitmap.get(0));
            mBinder.accept(holder.binding, chat);
        }

        @Override
        public int getItemCount() {
            return mThreads.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ViewThreadBinding binding;

            ViewHolder(ViewThreadBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
