/*
 * Shows the account's contacts in two recycler lists, one built with the guardian filter and one
 * with the other filter, and opens the contact editor for an existing or a new contact. Each
 * resume reloads the user and the contacts in parallel through the services. Two loading flags
 * decide when the blocking progress dialog can close, and any failed load shows a toast and
 * finishes the host activity. After the list arrives, pictures are requested per contact, and each
 * one that arrives only redraws both lists. The editor receives the contacts as JSON strings in
 * intent extras.
 */
package com.ralsato.ui.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.framework.model.user.User;
import com.ralsato.framework.service.ContactService;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.service.ImageService;
import com.ralsato.framework.service.UserService;
import com.ralsato.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Acts as the row click listener for both adapters, so a click in either list reaches
 * onContactClick.
 */
public class ContactListFragment
        extends BaseFragment
        implements ContactAdapter.OnContactClickListener {
    @BindView(R.id.button_add)
    View addButton;
    @BindView(R.id.contact_layout)
    View mContentLayout;
    @BindView(R.id.contacts_guardian_list)
    RecyclerView mGuardianList;
    @BindView(R.id.contacts_others_list)
    RecyclerView mOthersList;
    @BindView(R.id.contacts_primary_layout)
    View mPrimaryLayout;
    private ContactAdapter mGuardianListAdapter;
    private ContactAdapter mOthersListAdapter;
    /**
     * Null until the first contacts emission, then replaced by each load. Both adapters and the
     * editor extras read this same list.
     */
    private List<Contact> mContacts;
    private ContactService contactService = RalsaToApplication.getServiceComponent().getContactService();
    private UserService userService = RalsaToApplication.getServiceComponent().getUserService();
    private ImageService imageService = RalsaToApplication.getServiceComponent().getImageService();

    private DeviceService deviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    private User mUser = null;
    private Bitmap mUserBitmap = null;
    private AlertDialog mProgressDialog;
    /**
     * The progress dialog closes only once both flags are false, which is done by whichever load
     * finishes second.
     */
    private boolean mIsLoadingUser;
    private boolean mIsLoadingContacts;
    private PopupWindow mCurrentPopupWindow;

    public static Fragment newInstance() {
        ContactListFragment fragment = new ContactListFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps fields and subscriptions across configuration changes,
        // while onCreateView still rebuilds the views and adapters.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_list, container, false);
        ButterKnife.bind(this, view);

        // Both adapters later receive the same full contact list and differ only in the FILTER
        // value passed here.
        mGuardianListAdapter = new ContactAdapter(ContactAdapter.FILTER.GUARDIAN, this);
        mGuardianList.setAdapter(mGuardianListAdapter);

        mOthersListAdapter = new ContactAdapter(ContactAdapter.FILTER.OTHER, this);
        mOthersList.setAdapter(mOthersListAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the editor activity started here, so the
        // lists show current service data.
        getData();
    }

    private void updatePrimaryInfo() {
        mPrimaryLayout.setVisibility(View.GONE);
    }

    private void getData() {
        // The flags are set before subscribing, so a source that emits at once cannot close the
        // dialog while the other load is still pending.
        ShowProgress(true);
        mIsLoadingUser = true;
        mIsLoadingContacts = true;

        compositeDisposable.add(userService
                .getUser()
                .subscribe((user) -> {
                mUser = user;

                // The user picture is requested only for a non-null user. Its failure ends the
                // screen, unlike a contact picture failure.
                if (user != null) {
                    compositeDisposable.add(imageService.getUserOrDefaultPicture(mUser.id)
                            .subscribe((userBitmap) -> {
                            mUserBitmap = userBitmap;
                            }, error -> {
                            onRequestError();
                            })
                    );
                }

                // For example, if contacts arrive first, that callback sees mIsLoadingUser still
                // true and leaves the dialog open, so this line's branch closes it.
                mIsLoadingUser = false;
                if (!mIsLoadingContacts) {
                    ShowProgress(false);
                }

                }, error -> {
                onRequestError();
                })
        );

        compositeDisposable.add(contactService.contacts()
                .subscribe((devices) ->
                        {
                        mContacts = devices;
                        // Picture requests start before the adapters get the list; their results
                        // only trigger redraws.
                        getContactImages();

                        mGuardianListAdapter.updateData(mContacts);
                        mOthersListAdapter.updateData(mContacts);

                        mIsLoadingContacts = false;
                        if (!mIsLoadingUser) {
                            ShowProgress(false);
                        }
                        }
                        , error -> {
                        onRequestError();
                        }));
    }

    private void onRequestError() {
        // Skips the toast and finish when the activity is already finishing or destroyed.
        if (!getActivity().isFinishing() && !getActivity().isDestroyed()) {
            Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
            ShowProgress(false);
            getActivity().finish();
        }
    }

    /**
     * With true, hides the content and shows a single non-cancelable dialog. With false, closes
     * the dialog and reveals the content.
     */
    private void ShowProgress(boolean show) {
        if (show) {
            mContentLayout.setVisibility(View.GONE);
            View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_loading_progress, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogView);
            builder.setCancelable(false);
            // The old dialog is dismissed before its reference is replaced; otherwise a
            // non-cancelable dialog would stay on screen with nothing left to close it.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = builder.create();
            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.cancel();
                mProgressDialog = null;
            }
            // This always hides the primary layout whenever loading ends.
            updatePrimaryInfo();
            mContentLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one request per contact. Errors are swallowed, so a missing picture never finishes the
     * activity.
     */
    private void getContactImages() {
        for (Contact contact : mContacts) {
            compositeDisposable.add(imageService
                    .getContactPicture(contact.getId())
                    .subscribe(this::onGetImage
                            , error -> {
                            // Image load errors are ignored
                            }));
        }
    }

    /**
     * The bitmap itself is ignored. Every arrival redraws both whole lists, so N contacts can
     * cause up to N refreshes of each list.
     */
    private void onGetImage(Bitmap bitmap) {
        mGuardianListAdapter.notifyDataSetChanged();
        mOthersListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.button_add)
    public void handleAdd() {
        addContact();
    }

    @Override
    public void onContactClick(Contact contact) {
        startContactActivity(contact);
    }

    private void startContactActivity(Contact contact) {
        // Launches the editor only when isPrimaryUser accepts deviceService's device list.
        // Otherwise it shows a non-cancelable notice and nothing starts.
        if (!isPrimaryUser(deviceService.getDeviceList()))
        {
            new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.app_name)
                    .setMessage(getString(R.string.contact_guardian_cannot_edit_own_contact))
                    .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(false)
                    .show();
        } else {
            // Excludes the clicked contact: with ids 1, 2 and 3, clicking 2 yields [1, 3]. This
            // runs before contactList is built, so the images it clears are also absent from that
            // JSON.
            String otherContacts = new Gson().toJson(getOtherContactsDevices(contact.getId()));
            String contactList = new Gson().toJson(mContacts);
            Intent intent = new Intent(getActivity(), ContactEditActivity.class);
            intent.putExtra("editedContact", contact);
            intent.putExtra("isGuardian", contact.isGuest());
            intent.putExtra("otherContacts", otherContacts);
            intent.putExtra("contactsList", contactList);

            // The other contacts' images were already cleared by getOtherContactsDevices, so this
            // clears the last one touched here.
            contact.setImage(null);

            startActivity(intent);
        }
    }

    /**
     * setImage(null) changes the Contact objects held in mContacts, not copies. They stay without
     * images until getData loads the list again.
     */
    private ArrayList<Contact> getOtherContactsDevices(Integer contactId) {
        ArrayList<Contact> device = new ArrayList<>();
        mContacts.forEach(new Consumer<Contact>() {
            @Override
            public void accept(Contact contact) {
                // Compares Integer values. addContact passes -1, so every contact whose id differs
                // from -1 is kept.
                if (!contactId.equals(contact.getId())) {
                    contact.setImage(null);
                    device.add(contact);
                }
            }
        });
        return device;
    }

    public void addContact() {
        // Serialized once when the popup opens, and reused by both popup buttons.
        String otherContacts = new Gson().toJson(getOtherContactsDevices(-1));
        String contactList = new Gson().toJson(mContacts);

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_contact_add, null);
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // The x offset aligns the popup's right edge with the button's right edge. The y offset
        // lifts the popup so its bottom meets the button's top. For a 300x200 popup and a 100x100
        // button, that gives x = -200 and y = -300.
        mCurrentPopupWindow.showAsDropDown(addButton, -contentView.getMeasuredWidth() + addButton.getMeasuredWidth()
            , -contentView.getMeasuredHeight() - addButton.getMeasuredHeight());

        contentView.findViewById(R.id.popup_contact_create_contact).setOnClickListener(view -> {
            mCurrentPopupWindow.dismiss();
            Intent intent = new Intent(getActivity(), ContactEditActivity.class);
            intent.putExtra("otherContacts", otherContacts);
            // Opens a blank editor for an ordinary contact; the guardian button below differs only
            // in passing true.
            intent.putExtra("isGuardian", false);
            intent.putExtra("contactsList", contactList);
            startActivity(intent);
        });
        contentView.findViewById(R.id.popup_contact_create_guardian).setOnClickListener(view -> {
            mCurrentPopupWindow.dismiss();
            Intent intent = new Intent(getActivity(), ContactEditActivity.class);
            intent.putExtra("otherContacts", otherContacts);
            intent.putExtra("isGuardian", true);
            intent.putExtra("contactsList", contactList);
            startActivity(intent);
        });
    }

    @Override
    public void onDestroy() {
        // Dismisses a still-open popup so it is not left attached to a window that is going away.
        if (mCurrentPopupWindow != null) {
            mCurrentPopupWindow.dismiss();
        }

        super.onDestroy();
    }
}
