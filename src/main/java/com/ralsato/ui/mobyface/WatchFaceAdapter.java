package com.ralsato.ui.mobyface;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsato.R;
import com.ralsato.databinding.ItemWatchFaceBinding;
import com.ralsato.databinding.ItemWatchFaceCopyrightBinding;
import com.ralsato.databinding.ItemWatchFaceHeaderBinding;
import com.ralsato.databinding.ItemWatchFaceTopBinding;
import com.ralsato.framework.settings.model.Downloadable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/** The watch-face grid: a top message, then per collection a header and its faces (checked when on the watch), then the copyright line. */
public class WatchFaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types; these values are what getItemViewType returns and what onCreateViewHolder
     * switches on.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_COPYRIGHT = 3;

    /**
     * Kept as passed in; getData hands back the same map, and the rows hold the same Downloadable
     * objects.
     */
    private HashMap<String, ArrayList<Downloadable>> data = new HashMap<>();
    private final List<ListItem> listItems = new ArrayList<>();

    /**
     * One row: collectionId is set for headers and faces, downloadable only for faces, and index
     * is a face's position within its collection.
     */
    public static class ListItem {
        final int type;
        final String collectionId;
        final Downloadable downloadable;
        final int index;

        ListItem(int type, String collectionId, Downloadable downloadable, int index) {
            this.type = type;
            this.collectionId = collectionId;
            this.downloadable = downloadable;
            this.index = index;
        }

        public boolean isItem() {
            return type == TYPE_ITEM;
        }
    }

    /**
     * Returns the live row list, not a copy.
     */
    public List<ListItem> getListItems() {
        return listItems;
    }

    public HashMap<String, ArrayList<Downloadable>> getData() {
        return data;
    }

    public void updateData(HashMap<String, ArrayList<Downloadable>> data) {
        this.data = data;
        listItems.clear();
        if (!data.isEmpty()) {
            listItems.add(new ListItem(TYPE_TOP, null, null, 0));
            for (String collectionId : new TreeSet<>(data.keySet())) {
                listItems.add(new ListItem(TYPE_HEADER, collectionId, null, 0));
                ArrayList<Downloadable> faces = data.get(collectionId);
                // index restarts at 0 for each collection, so face names count from 1 within each
                // collection.
                for (int i = 0; i < faces.size(); i++) {
                    listItems.add(new ListItem(TYPE_ITEM, collectionId, faces.get(i), i));
                }
            }
            listItems.add(new ListItem(TYPE_COPYRIGHT, null, null, 0));
        }
        // The whole list is redrawn, since rows can shift anywhere.
        notifyDataSetChanged();
    }

    /**
     * Reads the flags the checkboxes wrote, so the result reflects the user's current choices, in
     * row order.
     */
    public ArrayList<Downloadable> getChecked() {
        ArrayList<Downloadable> checked = new ArrayList<>();
        for (ListItem item : listItems) {
            if (item.isItem() && item.downloadable.getOnDevice()) {
                checked.add(item.downloadable);
            }
        }
        return checked;
    }

    @Override
    public int getItemViewType(int position) {
        return listItems.get(position).type;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TOP:
                return new TopHolder(ItemWatchFaceTopBinding.inflate(inflater, parent, false));
            case TYPE_HEADER:
                return new HeaderHolder(ItemWatchFaceHeaderBinding.inflate(inflater, parent, false));
            case TYPE_ITEM:
                return new FaceHolder(ItemWatchFaceBinding.inflate(inflater, parent, false));
            default:
                return new CopyrightHolder(ItemWatchFaceCopyrightBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = listItems.get(position);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).binding.itemWatchFaceHeader.setText(item.collectionId);
        } else if (holder instanceof FaceHolder) {
            ItemWatchFaceBinding binding = ((FaceHolder) holder).binding;
            // The name shows the 1-based position within the collection; for example, index 2 is
            // passed as 3.
            binding.itemWatchFaceName.setText(binding.getRoot().getContext().getString(R.string.moby_face_item_name, item.index + 1));
            // The old listener is removed first: a recycled holder still carries the previous
            // row's listener, and setChecked would otherwise write this row's state into that
            // row's face.
            binding.itemWatchFaceCheckbox.setOnCheckedChangeListener(null);
            binding.itemWatchFaceCheckbox.setChecked(item.downloadable.getOnDevice());
            binding.itemWatchFaceCheckbox.setOnCheckedChangeListener((button, checked) -> item.downloadable.setOnDevice(checked));
            // Tapping the row toggles the box, which then fires the listener set just above.
            binding.itemWatchFace.setOnClickListener(v -> binding.itemWatchFaceCheckbox.toggle());
        }
    }

    static class TopHolder extends RecyclerView.ViewHolder {
        TopHolder(ItemWatchFaceTopBinding binding) {
            super(binding.getRoot());
            binding.mobyFaceListMessage.setText(R.string.moby_face_list_message);
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final ItemWatchFaceHeaderBinding binding;

        HeaderHolder(ItemWatchFaceHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class FaceHolder extends RecyclerView.ViewHolder {
        final ItemWatchFaceBinding binding;

        FaceHolder(ItemWatchFaceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CopyrightHolder extends RecyclerView.ViewHolder {
        CopyrightHolder(ItemWatchFaceCopyrightBinding binding) {
            super(binding.getRoot());
            binding.itemWatchFaceCopyright.setText(R.string.moby_face_copyright);
        }
    }
}
