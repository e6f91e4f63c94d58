/*
 * Binds one message per row from a list the adapter keeps sorted by date, newest first, with
 * undated messages at the end. Each bind picks the side and avatar from the sender, compares the
 * date with the next, older message to place the day header, and shows one of text, a voice button
 * or a picture. Pictures are fetched once per URL in the background into a cache that also marks
 * downloads in flight, and voice notes share a single MediaPlayer that the host must release
 * through releaseMediaPlayer.
 */
package com.ralsato.ui.tokk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.DateTimeService;
import com.ralsato.databinding.ViewTokkMessageBinding;
import com.ralsato.framework.manager.SessionManager;
import com.ralsato.framework.model.tokk.MessagesDetails;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The messages of a Tokk thread, newest first (the list is laid out reversed): text, voice notes played on tap and
 * pictures, with the sender's avatar, a time stamp and the day above the first message of each day.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    /**
     * Message type codes compared in onBindViewHolder; any other type is shown as text.
     */
    private static final int TYPE_VOICE = 3;
    private static final int TYPE_IMAGE = 4;
    /**
     * Sender type that, together with a matching user id, marks a message as sent by the signed-in
     * user.
     */
    private static final int SENDER_USER = 1;

    private final Context mContext;
    private final SessionManager mSessionManager;
    private final DateTimeService mDateTimeService;
    private final Bitmap mUserAvatar;
    private Bitmap mChildAvatar;
    /**
     * Avatars by sender id; setAvatars may replace this with null, which getAvatar tolerates.
     */
    private SparseArray<Bitmap> mAvatars = new SparseArray<>();
    private final List<MessagesDetails.Message> mMessages = new ArrayList<>();
    /**
     * Picture cache by URL: a key with a null bitmap means the download is still running.
     */
    private final Map<String, Bitmap> mImages = new HashMap<>();
    private MediaPlayer mMediaPlayer;

    public MessageAdapter(Context context, SessionManager sessionManager, DateTimeService dateTimeService,
                          Bitmap userAvatar, Bitmap childAvatar) {
        mContext = context;
        mSessionManager = sessionManager;
        mDateTimeService = dateTimeService;
        mUserAvatar = userAvatar;
        mChildAvatar = childAvatar;
    }

    public void setChildAvatar(Bitmap childAvatar) {
        mChildAvatar = childAvatar;
        notifyDataSetChanged();
    }

    public void setAvatars(SparseArray<Bitmap> avatars) {
        mAvatars = avatars;
        notifyDataSetChanged();
    }

    /** Replaces the shown messages by the thread's messages; a failed fetch (null) leaves them as they are. */
    public void update(List<MessagesDetails.Message> messages) {
        if (messages == null) {
            return;
        }
        mMessages.clear();
        mMessages.addAll(messages);
        // onBindViewHolder relies on this order when it takes position + 1 as the older message.
        mMessages.sort(Comparator.comparing(MessagesDetails.Message::getDate,
                Comparator.nullsLast(Comparator.reverseOrder())));
        notifyDataSetChanged();
    }

    public void clearAll() {
        mMessages.clear();
        notifyDataSetChanged();
    }

    public void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewTokkMessageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewTokkMessageBinding binding = holder.binding;
        MessagesDetails.Message message = mMessages.get(position);
        boolean isMine = isFromUser(message);

        binding.tokkMessageRoot.setGravity(isMine ? Gravity.END : Gravity.START);
        binding.avatarLayout.photo.setImageBitmap(getAvatar(message, isMine));
        binding.avatarLayout.text.setVisibility(View.GONE);
        binding.messageAuthor.setText(message.getSenderName());
        binding.messageAuthor.setVisibility(isMine ? View.GONE : View.VISIBLE);

        Date date = message.getDate();
        if (date != null) {
            binding.tokkMessageTimeStamp.setText(mDateTimeService.simpleDateFormat(mContext).format(date));
            // Example: today's 18:00 and 09:00 messages followed by yesterday's; the 09:00 message
            // gets the header because its older neighbour is on another day, the 18:00 one does
            // not, and the last dated message always gets one.
            Date olderDate = position + 1 < mMessages.size() ? mMessages.get(position + 1).getDate() : null;
            boolean firstOfDay = olderDate == null || !isSameDay(date, olderDate);
            binding.messageDay.setText(DateUtils.formatDateTime(mContext, date.getTime(), DateUtils.FORMAT_SHOW_DATE));
            binding.messageDay.setVisibility(firstOfDay ? View.VISIBLE : View.GONE);
        } else {
            binding.tokkMessageTimeStamp.setText("");
            binding.messageDay.setVisibility(View.GONE);
        }

        // Rows are recycled, so every content view and the audio listener are reset before the
        // type decides what to show again.
        binding.tokkMessageContent.setVisibility(View.GONE);
        binding.messagePlayAudio.setVisibility(View.GONE);
        binding.tokkMessageImage.setVisibility(View.GONE);
        binding.tokkMessageImageProgress.setVisibility(View.GONE);
        binding.messagePlayAudio.setOnClickListener(null);

        // Voice and picture messages carry a URL in the message field, which play and loadImage
        // open.
        if (message.getType() == TYPE_VOICE) {
            binding.messagePlayAudio.setVisibility(View.VISIBLE);
            binding.messagePlayAudio.setOnClickListener(v -> play(message.getMessage()));
        } else if (message.getType() == TYPE_IMAGE) {
            binding.tokkMessageImage.setVisibility(View.VISIBLE);
            Bitmap image = mImages.get(message.getMessage());
            // Setting a null bitmap clears a picture left over from a recycled row while the
            // progress bar shows.
            binding.tokkMessageImage.setImageBitmap(image);
            if (image == null) {
                binding.tokkMessageImageProgress.setVisibility(View.VISIBLE);
                loadImage(message.getMessage());
            }
        } else {
            binding.tokkMessageContent.setVisibility(View.VISIBLE);
            binding.tokkMessageContent.setText(message.getMessage());
        }
    }

    private static boolean isSameDay(Date first, Date second) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTime(first);
        Calendar secondDay = Calendar.getInstance();
        secondDay.setTime(second);
        // Calendars use the default time zone, so day headers follow local days, not UTC.
        return firstDay.get(Calendar.YEAR) == secondDay.get(Calendar.YEAR)
                && firstDay.get(Calendar.DAY_OF_YEAR) == secondDay.get(Calendar.DAY_OF_YEAR);
    }

    private boolean isFromUser(MessagesDetails.Message message) {
        // With no signed-in user, no message counts as the user's own.
        return message.getSenderType() == SENDER_USER && mSessionManager.getUser() != null
                && mSessionManager.getUser().getId() == message.getSenderId();
    }

    private Bitmap getAvatar(MessagesDetails.Message message, boolean isMine) {
        if (isMine) {
            return mUserAvatar;
        }
        Bitmap avatar = mAvatars != null ? mAvatars.get(message.getSenderId()) : null;
        // Senders without their own avatar fall back to the child avatar.
        return avatar != null ? avatar : mChildAvatar;
    }

    private void loadImage(String url) {
        if (mImages.containsKey(url)) {
            return;
        }
        // The null placeholder makes later binds of the same URL skip a second download while this
        // one runs.
        mImages.put(url, null);
        // Decodes on an io thread and delivers on the main thread; RxJava treats a null bitmap
        // from decodeStream as an error, so an undecodable picture takes the error path.
        Observable.fromCallable(() -> {
                    try (InputStream stream = new URL(url).openStream()) {
                        return BitmapFactory.decodeStream(stream);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    mImages.put(url, bitmap);
                    // A full rebind lets every row showing this URL pick the picture up from the
                    // cache.
                    notifyDataSetChanged();
                }, error -> {
                    // Removing the key, rather than keeping the placeholder, lets the next bind
                    // try again.
                    mImages.remove(url);
                    Timber.e("Could not load the picture %s: %s", url, error.getMessage());
                });
    }

    private void play(String url) {
        // Releasing first keeps at most one voice note playing; tapping another stops the current
        // one.
        releaseMediaPlayer();
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mMediaPlayer.setOnCompletionListener(player -> releaseMediaPlayer());
            // Preparation is asynchronous, so playback starts in the prepared listener, and the
            // player releases itself on completion.
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException e) {
            Timber.e("Could not play the voice note %s: %s", url, e.getMessage());
            // A bad URL releases the player at once instead of leaving it half set up.
            releaseMediaPlayer();
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ViewTokkMessageBinding binding;

        ViewHolder(ViewTokkMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
