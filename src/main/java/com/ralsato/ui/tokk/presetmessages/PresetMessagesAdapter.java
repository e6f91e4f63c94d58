/*
 * Holds the list of preset messages and draws one row per message. Each row has edit and delete
 * buttons and a drag handle. The edit and delete buttons report to the listener. Pressing down on
 * the handle asks the listener to start a drag, and SimpleItemTouchHelperCallback then calls
 * onItemMove for each step of the drag and onItemDropped when it ends. The new order is reported
 * only after a drag that actually moved something. The owner calls messageDeleted to remove a
 * message, and updateData to replace the whole list.
 */
package com.ralsato.ui.tokk.presetmessages;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.R;
import com.ralsato.framework.model.tokk.presetmessages.PresetMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The preset messages of a watch in their order; each can be edited, deleted or dragged to a new place. */
public class PresetMessagesAdapter extends RecyclerView.Adapter<PresetMessagesAdapter.ViewHolder> {

    /**
     * These are the callbacks the owner provides. The adapter itself never saves edits, deletions
     * or the new order.
     */
    public interface OnPresetMessagesClickListener {
        void onPresetMessagesEditClick(PresetMessage presetMessage);

        void onPresetMessagesDeleteClick(PresetMessage presetMessage);

        void onPresetMessagesStartDrag(ViewHolder viewHolder);

        void onPresetMessagesBulkUpdate(ArrayList<PresetMessage> newOrder);
    }

    private final OnPresetMessagesClickListener mListener;
    private final List<PresetMessage> mMessages = new ArrayList<>();
    /**
     * This flag records whether any swap has happened since the last drop.
     */
    private boolean mMoved;

    public PresetMessagesAdapter(OnPresetMessagesClickListener listener) {
        mListener = listener;
    }

    /**
     * The given list is copied into the adapter's own list, so later changes to the caller's list
     * do not change the rows.
     */
    public void updateData(List<PresetMessage> messages) {
        mMessages.clear();
        mMessages.addAll(messages);
        notifyDataSetChanged();
    }

    /** Removes a deleted message; the messages after it move up one place, so their index (id) goes down by one. */
    public void messageDeleted(PresetMessage presetMessage) {
        // The message is found with indexOf, which compares using equals. A message that is not in
        // the list is ignored.
        int position = mMessages.indexOf(presetMessage);
        if (position < 0) {
            return;
        }
        mMessages.remove(position);
        // For example, with ids 0, 1, 2 and 3, deleting id 1 leaves 0, 2 and 3, which become 0, 1
        // and 2.
        for (int i = position; i < mMessages.size(); i++) {
            PresetMessage moved = mMessages.get(i);
            // Each renumbered message is replaced with a new PresetMessage carrying the id minus
            // one and the same text.
            mMessages.set(i, new PresetMessage(moved.getId() - 1, moved.getMessage()));
        }
        notifyDataSetChanged();
    }

    void onItemMove(int fromPosition, int toPosition) {
        // During a drag, the row is swapped one place at a time as it passes each neighbour, so
        // moving from 0 to 2 takes two swaps.
        Collections.swap(mMessages, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        mMoved = true;
    }

    void onItemDropped() {
        // The flag is cleared before the listener is called, and a handle touch that moved nothing
        // reports no new order.
        if (mMoved) {
            mMoved = false;
            // The listener receives a copy, so later drags do not change the list it was given.
            mListener.onPresetMessagesBulkUpdate(new ArrayList<>(mMessages));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset_message, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PresetMessage message = mMessages.get(position);

        holder.message.setText(message.getMessage());
        // The position is read when the button is clicked, not when the row was bound, because
        // drags and deletions can move the row.
        holder.edit.setOnClickListener(v -> mListener.onPresetMessagesEditClick(mMessages.get(holder.getAdapterPosition())));
        holder.delete.setOnClickListener(v -> mListener.onPresetMessagesDeleteClick(mMessages.get(holder.getAdapterPosition())));
        holder.drag.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // Only the press on the handle starts a drag, since long-press dragging is turned
                // off in the touch callback.
                mListener.onPresetMessagesStartDrag(holder);
            }
            // Returning false leaves the touch event unconsumed.
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView message;
        final View edit;
        final View delete;
        final View drag;

        ViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.item_preset_message_text);
            edit = itemView.findViewById(R.id.item_preset_message_edit);
            delete = itemView.findViewById(R.id.item_preset_message_delete);
            drag = itemView.findViewById(R.id.item_preset_message_drag);
        }
    }
}
