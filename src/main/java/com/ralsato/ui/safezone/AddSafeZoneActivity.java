/*
 * Hosts the safe zone editor fragment and reacts to the outcome of its save and delete actions.
 * createFragment takes the zone to edit (or a freshly built SafeZoneV2) and the current zone list
 * from the launching intent and hands both to AddSafeZoneFragment. A successful save or delete
 * sets the preferences manager's refresh flag and finishes the activity. A failure shows a toast
 * and leaves the screen open. Save outcomes are logged to MixPanelManager only when
 * FlavourUtil.isGabbApp() is true and the zone isNew(); delete outcomes are logged in every case.
 */
package com.ralsato.ui.safezone;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralsato.MixPanelManager;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.manager.AppPreferencesManager;
import com.ralsato.framework.safezonev2.SafeZoneV2;
import com.ralsato.ui.GabbSingleFragmentActivity;
import com.ralsato.util.FlavourUtil;

import java.util.ArrayList;

public class AddSafeZoneActivity extends GabbSingleFragmentActivity implements AddSafeZoneFragment.Callback {


    public static final String ARG_SAFE_ZONE = "safeZone";
    public static final String ARG_SAFE_ZONES = "safeZones";
    private final AppPreferencesManager preferencesManager = RalsaToApplication.getApplication().getAppPrefsManager();

    @Override
    protected Fragment createFragment() {
        // When no zone extra is present, a new SafeZoneV2 is built, so the fragment never receives
        // a null zone; SafeZoneFragment.onAddClick takes this path.
        SafeZoneV2 safeZone = getIntent().hasExtra(ARG_SAFE_ZONE)
                ? (SafeZoneV2) getIntent().getSerializableExtra(ARG_SAFE_ZONE) : new SafeZoneV2();
        // getSerializableExtra returns null if the list extra is absent, and that null is passed
        // through to the fragment unchanged.
        ArrayList<SafeZoneV2> safeZones = (ArrayList<SafeZoneV2>) getIntent().getSerializableExtra(ARG_SAFE_ZONES);
        return AddSafeZoneFragment.newInstance(safeZone, safeZones);
    }

    @Override
    public void onSearchStart() {
    }

    @Override
    public void onSearchStop() {
    }

    @Override
    public void onSaveStart(SafeZoneV2 safeZone) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupHeader(BACK_POSITION.JUST_FINISH, R.string.safe_zone_title, null, null);

        setUpToolbar(0);

        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onSaveComplete(SafeZoneV2 safeZone) {
        if (FlavourUtil.isGabbApp() && safeZone.isNew()) {
            MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.ADD_NEW_SAFEZONE, true);
        }

        // The flag is set before finish() so it is in place by the time any screen behind this one
        // reads it.
        preferencesManager.setRefreshSafezoneList(true);
        finish();
    }

    @Override
    public void onSaveFailure(SafeZoneV2 safeZone) {
        if (FlavourUtil.isGabbApp() && safeZone.isNew()) {
            MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.ADD_NEW_SAFEZONE, false);
        }
        // The activity is not finished here, so the user keeps their edits and can press save
        // again.
        Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDeleteSuccess(SafeZoneV2 safeZone) {
        // Unlike the save events, delete events are logged in every flavour and for every zone.
        MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.REMOVE_SAFEZONE, true);

        preferencesManager.setRefreshSafezoneList(true);

        Toast.makeText(this, getString(R.string.safe_zone_delete_message, safeZone.getName()), Toast.LENGTH_SHORT).show();
        finish();

    }

    @Override
    public void onDeleteFailure(SafeZoneV2 safeZone) {
        MixPanelManager.INSTANCE.AddEvent(this, MixPanelManager.EVENT_TAG.REMOVE_SAFEZONE, false);

        Toast.makeText(this, getString(R.string.safe_zone_delete_failed), Toast.LENGTH_SHORT).show();

    }
}
