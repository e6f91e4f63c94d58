/*
 * Lets ItemTouchHelper reorder the preset message rows by vertical drags only. The drag is started
 * from the adapter's handle rather than by a long press. Each move is passed to the adapter as a
 * swap, and when the row is released, clearView lets the adapter report the new order once.
 */
package com.ralsato.ui.tokk.presetmessages;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Moves preset messages up and down while dragged by their handle, and reports the new order when dropped. */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final PresetMessagesAdapter mAdapter;

    public SimpleItemTouchHelperCallback(PresetMessagesAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press dragging is off, so a drag can start only through the listener's
        // onPresetMessagesStartDrag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The rows can be dragged up and down, and no swipe direction is allowed.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // Returning true tells the helper that the move happened, so the drag keeps going from the
        // new position.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is disabled (isItemViewSwipeEnabled), so this is never called
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The drop is reported after the base class has reset the row's view.
        mAdapter.onItemDropped();
    }
}
