/*
 * Hosts a contact editor fragment for either creating or editing a contact, choosing its mode from
 * intent extras in createFragment and keeping the guardian/contact role in mIsGuardian. The header
 * gets an overflow icon that opens a popup, and that popup changes the shared state: toggling the
 * role updates the title through getTitleId and pushes the new role to the fragment. The popup's
 * bottom button hands delete or import back to the fragment, and a help dialog hangs off the
 * header's other action. Primary contacts get a header with neither action, so neither the popup
 * nor the help dialog is reachable for them.
 */
package com.ralsato.ui.settings;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.model.contact.Contact;
import com.ralsato.ui.GabbSingleFragmentActivity;

public class ContactEditActivity extends GabbSingleFragmentActivity {
    public static final String EXTRA_FRIEND = "theFriend";
    /**
     * Guardian role currently shown; flipped by the popup's convert item and read by both title
     * and convert-label lookups.
     */
    private boolean mIsGuardian;
    /**
     * Non-null only in edit mode, and it drives the primary, delete-versus-import and title
     * decisions below.
     */
    private Contact theContact;
    private ContactFragment fragment;
    private PopupWindow mCurrentPopupWindow;

    @Override
    protected Fragment createFragment() {
        // Default for new contacts; in edit mode it is overwritten from the contact itself, so an
        // isGuardian=true extra with a non-guest contact still yields false.
        mIsGuardian = getIntent().getBooleanExtra("isGuardian", false);

        if (getIntent().hasExtra("editedContact")) {
            theContact = getIntent().getParcelableExtra("editedContact");
            mIsGuardian = theContact.isGuest();
            // The true argument marks edit mode; both branches pass the otherContacts and
            // contactsList strings through untouched.
            fragment = ContactFragment.newInstance(theContact, true
                    , theContact.isGuest(), getIntent().getStringExtra("otherContacts")
                    , getIntent().getStringExtra("contactsList"));
        } else {
            fragment = ContactFragment.newInstance(mIsGuardian
                    , getIntent().getStringExtra("otherContacts")
                    , getIntent().getStringExtra("contactsList"));
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int titleId = getTitleId();

        // theContact is assigned only in createFragment, so this check reflects it only if that
        // ran before this point; otherwise the non-primary header with popup and help actions is
        // used.
        if (theContact != null && theContact.isPrimary()) {
            setupHeader(BACK_POSITION.JUST_FINISH, null, titleId, null);
        } else {
            setupHeader(BACK_POSITION.JUST_FINISH, null
                    , titleId
                    , view -> showContactPopup(), view -> showHelpDialog());
        }

        setUpToolbar(R.id.navigation_item_contacts);
        // Overflow dots replace the right icon, which the popup later uses as its anchor and width
        // reference.
        mRightIcon.setImageResource(R.drawable.ic_menu_dot);
    }

    /**
     * Primary outranks the role flag: a primary contact always titles as primary whatever
     * mIsGuardian holds.
     */
    private int getTitleId() {
        if (theContact != null && theContact.isPrimary()) {
            return R.string.contact_title_primary;
        } else {
            if (mIsGuardian) {
                return R.string.contact_title_guardian;
            } else {
                return R.string.contact_title_contact;
            }
        }
    }

    private void showContactPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_contact, null);
        // Measured up front so its width is known before the window is shown and can feed the
        // horizontal offset.
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        mCurrentPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Offset is minus the popup width plus half the icon width, so with a 300px popup and a
        // 48px icon it is -276 and the popup's right edge lands on the icon's center.
        mCurrentPopupWindow.showAsDropDown(mRightIcon, -contentView.getMeasuredWidth() + mRightIcon.getMeasuredWidth() / 2, 0);

        ((TextView)contentView.findViewById(R.id.popup_contact_convert)).setText(getConvertStringId());

        contentView.findViewById(R.id.popup_contact_convert).setOnClickListener(view ->
        {
            // The label set above is not refreshed here; the popup is dismissed and the next one
            // rebuilds it from the new role.
            mIsGuardian = !mIsGuardian;
            mTitleText.setText(getTitleId());
            fragment.setIsGuardian(mIsGuardian);
            mCurrentPopupWindow.dismiss();
        });

        ((TextView)contentView.findViewById(R.id.popup_contact_bottom_btn))
                .setText(theContact != null ? R.string.contact_delete : R.string.contact_import);
        contentView.findViewById(R.id.popup_contact_bottom_btn).setOnClickListener(view -> {

            // Same null test as the label, so the button says delete exactly when it deletes and
            // import otherwise.
            if (theContact != null) {
                fragment.handleDeleteButton();
            } else {
                fragment.onContactImportClicked();
            }
            mCurrentPopupWindow.dismiss();
        });
    }

    /**
     * The label names the role to switch to, so it is the opposite of the current one.
     */
    private int getConvertStringId() {
        if (mIsGuardian) {
            return R.string.contact_select_contact;
        } else {
            return R.string.contact_select_guardian;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the popup window does not outlive the activity that owns it.
        if (mCurrentPopupWindow != null) {
            mCurrentPopupWindow.dismiss();
        }

        super.onDestroy();
    }

    private void showHelpDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_contact_help, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        // Back and outside taps are ignored, leaving the close button as the only way out.
        builder.setCancelable(false);

        final AlertDialog dialog = builder.create();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();

        // Looked up through the dialog after show, once its content is in place, not through
        // dialogView.
        View closeButton = dialog.findViewById(R.id.Button_Close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
