/*
 * Lists the family's contacts in a RecyclerView, keeping only the group chosen by the filter given
 * at construction. GUARDIAN keeps contacts that are primary or guest, and OTHER keeps all the
 * rest. Each row shows the full name, the phone number and a cached picture, or a default avatar.
 * A click on a row passes its contact to the listener.
 */
package com.ralsato.ui.settings;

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
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.service.ImageService;

import java.util.ArrayList;
import java.util.List;

/** The guardians (primary and guest accounts) or the other contacts of the family, as a list of rows. */
public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ViewHolder> {

    public enum FILTER {
        GUARDIAN,
        OTHER
    }

    public interface OnContactClickListener {
        void onContactClick(Contact contact);
    }

    private final FILTER mFilter;
    private final OnContactClickListener mListener;
    private final List<Contact> mContacts = new ArrayList<>();
    private final ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    public ContactAdapter(FILTER filter, OnContactClickListener listener) {
        mFilter = filter;
        mListener = listener;
    }

    /**
     * Filters while copying. The check isGuardian == (mFilter == GUARDIAN) keeps a primary or
     * guest contact only under GUARDIAN, and any other contact only under OTHER. For example, a
     * guest contact is kept by a GUARDIAN adapter and dropped by an OTHER one. Every row is then
     * redrawn.
     */
    public void updateData(List<Contact> contacts) {
        mContacts.clear();
        for (Contact contact : contacts) {
            boolean isGuardian = contact.isPrimary() || contact.isGuest();
            if (isGuardian == (mFilter == FILTER.GUARDIAN)) {
                mContacts.add(contact);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Contact contact = mContacts.get(position);

        // A null last name becomes an empty string, and trim removes the trailing space that is
        // left. A contact with only a first name shows that name alone instead of ending in
        // "null".
        holder.name.setText(String.format("%s %s", contact.getFirstName(),
                contact.getLastName() != null ? contact.getLastName() : "").trim());
        holder.phone.setText(contact.getPhone());

        // Only the cache is read here. A picture that is not cached yet shows the default avatar
        // until the row is bound again.
        Bitmap picture = imageService.getCachedContactPicture(contact.getId());
        if (picture != null) {
            holder.photo.setImageBitmap(picture);
        } else {
            // Setting the default in this branch also replaces any picture a recycled row still
            // showed.
            holder.photo.setImageResource(R.drawable.ic_default_contact_avatar);
        }

        // The lambda captures the contact for this position, so a recycled row reports the contact
        // it now shows.
        holder.itemView.setOnClickListener(v -> mListener.onContactClick(contact));
    }

    @Override
    public int getItemCount() {
        return mContacts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final RoundedImageView photo;
        final TextView name;
        final TextView phone;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.item_contact_photo);
            name = itemView.findViewById(R.id.item_contact_name);
            phone = itemView.findViewById(R.id.item_contact_phone);
        }
    }
}
