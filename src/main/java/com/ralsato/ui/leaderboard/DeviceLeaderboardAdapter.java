/*
 * Shows one page per device with its photo, first name and rank, dims every page except the
 * selected position, and loads photos that are not cached. The owner supplies the
 * CompositeDisposable that holds the photo requests, so disposing it cancels any loads still
 * running. updateData replaces the items and setSelectedItem moves the highlight; both redraw all
 * pages.
 */
package com.ralsato.ui.leaderboard;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.RoundedImageView;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.ImageService;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import timber.log.Timber;

/** The pages of the leaderboard: one per device, with its photo, name and rank; one page is the selected one. */
public class DeviceLeaderboardAdapter extends RecyclerView.Adapter<DeviceLeaderboardAdapter.ViewHolder> {

    private final CompositeDisposable mCompositeDisposable;
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();
    private final ArrayList<DeviceLeaderBoardItem> mItems = new ArrayList<>();
    /**
     * An index into mItems that is not checked against the list size when set; it starts at 0, the
     * first page.
     */
    private int mSelectedItem;

    public DeviceLeaderboardAdapter(CompositeDisposable compositeDisposable) {
        mCompositeDisposable = compositeDisposable;
    }

    public void updateData(ArrayList<DeviceLeaderBoardItem> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void setSelectedItem(int position) {
        mSelectedItem = position;
        notifyDataSetChanged();
    }

    public Device getSelectedDevice() {
        // Returns null when the position is past the end, for example selection 0 with an empty
        // list, or after a shorter list replaced the items.
        return mSelectedItem < mItems.size() ? mItems.get(mSelectedItem).getDevice() : null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_leaderboard, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceLeaderBoardItem item = mItems.get(position);
        Device device = item.getDevice();

        holder.name.setText(device.getFirstName());
        holder.rank.setText(holder.itemView.getContext().getString(R.string.leaderboard_rank, item.getRank()));
        // The selected page is fully opaque and the others are drawn at half opacity.
        holder.itemView.setAlpha(position == mSelectedItem ? 1f : 0.5f);

        // A cached bitmap is shown at once. Without one the view is set to null first, so a
        // recycled holder does not keep the previous device's photo while the download runs.
        Bitmap picture = imageService.getCachedDevicePicture(device.id);
        holder.photo.setImageBitmap(picture);
        if (picture == null) {
            // Errors are only logged, which leaves the photo empty.
            mCompositeDisposable.add(imageService.getDevicePicture(device.id)
                    .subscribe(holder.photo::setImageBitmap, error -> Timber.e(error)));
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoundedImageView photo;
        final TextView name;
        final TextView rank;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.item_leaderboard_photo);
            name = itemView.findViewById(R.id.item_leaderboard_name);
            rank = itemView.findViewById(R.id.item_leaderboard_rank);
        }
    }
}
