/*
 * Base activity that gives every screen the same window styling, locale-adjusted context, RxJava
 * subscription cleanup, connectivity dialogs and permission helpers. Subscriptions go into a
 * shared CompositeDisposable that is cleared on stop, disposed on destroy and recreated on start
 * if it was disposed. While the screen is resumed, a callback registered with ConnectionManager
 * shows a no-connection dialog on the main thread. Permission requests first pass through
 * getCorrectPermsForOsVersion, which maps storage permissions to READ_MEDIA_IMAGES on API 33+,
 * then skip already-granted sets and may show a rationale dialog before asking the system.
 */
package com.ralsato.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;
import com.ralsato.ConnectionManager;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.util.AppLocaleManager;
import com.ralsato.util.FlavourUtil;
import com.ralsato.util.NetworkUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;

/**
 * Subclasses receive permission outcomes by overriding onPermissionsGranted and
 * onPermissionsDenied.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int REQ_DEVICE_PROFILE = 666;

    /**
     * Of these codes, onRequestPermissionsResult here routes only REQ_PERMISSIONS_CONTACTS to the
     * hooks; every other code goes to the superclass.
     */
    public static final int REQ_PERMISSIONS_LOCATIONS = 101;
    public static final int REQ_PERMISSIONS_CONTACTS = 102;
    public static final int REQ_PERMISSIONS_CALL = 103;
    public static final int REQ_PERMISSIONS_CAMERA_STORAGE = 104;
    public static final int REQ_PERMISSIONS_CAMERA = 105;
    public static final int REQ_PERMISSIONS_STORAGE = 106;

    /**
     * Built lazily on the first showNoConnectionDialog call and reused afterwards, so the click
     * listener passed on later calls is not applied.
     */
    private AlertDialog mNoInternetConnectionDialog;
    /**
     * Subclasses add their subscriptions here so that onStop and onDestroy end them.
     */
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     *
     * OPTIONAL
     * override this method in a subclass if the screen
     * requires an active session.
     *
     * **/
    protected boolean requiresSession() {
        return false;
    }

    /**
     * On API 33+, if any storage permission is present, returns a new array with both storage
     * permissions removed and READ_MEDIA_IMAGES appended. Example: {CAMERA,
     * WRITE_EXTERNAL_STORAGE} becomes {CAMERA, READ_MEDIA_IMAGES}. Otherwise the same array is
     * returned.
     */
    public static String[] getCorrectPermsForOsVersion(String[] perms){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            for (String s : perms){
                if (Objects.equals(s, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || Objects.equals(s, Manifest.permission.READ_EXTERNAL_STORAGE)){
                    // Arrays.asList is fixed-size and would throw on remove, so the entries are
                    // copied into an ArrayList.
                    ArrayList<String> modifiablePermsList = new ArrayList<>(Arrays.asList(perms));
                    modifiablePermsList.remove(Manifest.permission.READ_EXTERNAL_STORAGE);
                    modifiablePermsList.remove(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    modifiablePermsList.add(Manifest.permission.READ_MEDIA_IMAGES);
                    perms = modifiablePermsList.toArray(new String[0]);
                    // One rewrite already handles both storage permissions; continuing after a
                    // second match would append READ_MEDIA_IMAGES a second time.
                    break;
                }
            }
        }
        return perms;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window to keep the focused field visible instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Outside these three flavours, the status bar is made transparent over the toolbar
        // background drawable. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor
        // to take effect.
        if (!FlavourUtil.isCosmoApp() && !FlavourUtil.isAccuTimeApp() && !FlavourUtil.isUKidApp()) {
            Window window = this.getWindow();
            Drawable background = ContextCompat.getDrawable(this, R.drawable.toolbar_background);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A disposed CompositeDisposable immediately disposes anything added to it, so a fresh one
        // is needed for new subscriptions.
        if (mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    protected void onStop() {
        // clear ends the current subscriptions but leaves the container usable for the next start.
        mCompositeDisposable.clear();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // dispose is final; after it only onStart's replacement can accept subscriptions.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Returns true when online; otherwise shows the no-connection dialog with the given listener
     * and returns false.
     */
    protected boolean assertHasInternetConnection(DialogInterface.OnClickListener onClickListener) {
        if(!isConnected()){
            showNoConnectionDialog(onClickListener);
            return false;
        }
        return true;
    }

    /**
     * A user counts as primary when at least one device is not a guest; an empty collection gives
     * false.
     */
    protected boolean isPrimaryUser(Collection<Device> deviceList) {
        for (Device device : deviceList) {
            if (!device.isGuest()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Contacts and safe zones show only for primary users, messages and leaderboard follow
     * hasDevice, notifications and daily planner are always hidden, and devices is always shown.
     * Each item is null-checked because a menu may not contain it.
     */
    protected void updateNavMenuItemsVisibility(NavigationView navigationView, boolean hasDevice, Collection<Device> deviceList) {
        final Menu menu = navigationView.getMenu();
        menu.setGroupVisible(R.id.group_devices, hasDevice);
        boolean isPrimaryUser = isPrimaryUser(deviceList);
        final MenuItem contacts = menu.findItem(R.id.navigation_item_contacts);
        if (null != contacts) {
            contacts.setVisible(isPrimaryUser);
        }
        final MenuItem notifications = menu.findItem(R.id.navigation_item_notifications);
        if (null != notifications) {
            notifications.setVisible(false);
        }
        final MenuItem safeZones = menu.findItem(R.id.navigation_item_safe_zones);
        if (null != safeZones) {
            safeZones.setVisible(isPrimaryUser);
        }
        final MenuItem message = menu.findItem(R.id.navigation_item_message);
        if( null != message){
            message.setVisible(hasDevice);
        }
        final MenuItem leaderboard = menu.findItem(R.id.navigation_item_leaderboard);
        if (null!=leaderboard) {
            leaderboard.setVisible(hasDevice);
        }
        final MenuItem dailyPlanner = menu.findItem(R.id.navigation_item_daily_planner);
        if(null!=dailyPlanner){
            dailyPlanner.setVisible(false);
        }

        final MenuItem devices = menu.findItem(R.id.navigation_item_devices);
        if (null != devices) {
            devices.setVisible(true);
        }
    }

    /**
     * A network that is still connecting also counts as connected; a missing ConnectivityManager
     * or active network gives false.
     */
    protected boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                isConnected = true;
            }
        }
        return isConnected;
    }

    /**
     * Returns false and shows the airplane-mode dialog when airplane mode is on, so true means the
     * caller may proceed.
     */
    protected boolean assertAirPlaneMode() {
        if (NetworkUtil.isAirPlaneMode(BaseActivity.this)) {
            showAirPlaneModeDialog();
            return false;
        }
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with locale-updated resources before the activity uses it, so
        // strings resolve in the chosen locale.
        super.attachBaseContext(AppLocaleManager.updateResources(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is keyed by class name and registered only between onResume and onPause, so
        // only the foreground screen reacts to connection loss.
        ConnectionManager.INSTANCE.removeListener(this.getClass().getName(), mConnectionCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectionManager.INSTANCE.addListener(this.getClass().getName(), mConnectionCallback);
    }

    protected void showNoConnectionDialog(DialogInterface.OnClickListener onClickListener) {
        // These three flavours use a fragment dialog with a fixed tag; the others use the cached
        // AlertDialog.
        if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
            String errorMessage = getString(R.string.no_internet_connection_message);
            CustomErrorDialogFragment dialogFragment = CustomErrorDialogFragment.newInstance(errorMessage, null, R.layout.dialog_custom_error);
            dialogFragment.show(getSupportFragmentManager(), BaseActivity.class.getName() + ".ErrorDialog");
        } else {
            if (mNoInternetConnectionDialog == null) {
                mNoInternetConnectionDialog = NoInternetConnectionDialog.alert(this, onClickListener);
            }
            mNoInternetConnectionDialog.show();
        }
    }

    /**
     * Connection loss is posted through runOnUiThread so the dialog is shown on the main thread.
     * The dialog's button restarts connection checking.
     */
    protected ConnectionManager.CallBack mConnectionCallback = new ConnectionManager.CallBack() {
        @Override
        public void onConnectionLost() {
            BaseActivity.this.runOnUiThread(() -> BaseActivity.this
                    .showNoConnectionDialog((dialog, which) -> ConnectionManager.INSTANCE.startChecking()));
        }

        @Override
        public void onConnectionAvailable() {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQ_PERMISSIONS_CONTACTS:
                // The outcome is decided by the first result only; an empty result array, as from
                // an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPermissionsGranted(permissions);
                } else {
                    onPermissionsDenied(permissions);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Empty hook; subclasses override it to react to a granted contacts request.
     */
    protected void onPermissionsGranted(String[] permissions) {
    }

    /**
     * Empty hook; subclasses override it to react to a denied contacts request.
     */
    protected void onPermissionsDenied(String[] permissions) {
    }

    protected void showAirPlaneModeDialog() {
        if (FlavourUtil.isCosmoApp() || FlavourUtil.isAccuTimeApp() || FlavourUtil.isUKidApp()) {
            String errorMessage = getString(R.string.air_plane_mode_message);
            CustomErrorDialogFragment dialogFragment = CustomErrorDialogFragment.newInstance(errorMessage, null, R.layout.dialog_custom_error);
            dialogFragment.show(getSupportFragmentManager(), BaseActivity.class.getName() + ".ErrorDialog");
        } else {
            // No click listener is passed, so the dialog only informs the user.
            AirPlaneModeDialog.alert(this, null).show();
        }
    }

    /**
     * Does nothing when the activity has no support action bar.
     */
    protected void showBackArrow(boolean isShown){
        if(null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isShown);
        }
    }

    /**
     * On API 33+ storage permissions are checked as READ_MEDIA_IMAGES. Returns false at the first
     * missing permission and true for an empty argument list.
     */
    public boolean hasPermissions(String... permissions) {
        for (String p : permissions) {
            if ((Objects.equals(p, Manifest.permission.READ_EXTERNAL_STORAGE) || Objects.equals(p, Manifest.permission.WRITE_EXTERNAL_STORAGE)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }else if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * All three overloads follow the same flow: map permissions for the OS version, stop if all
     * are granted, and request directly or after a rationale dialog when the system advises one.
     * The result arrives in onRequestPermissionsResult with reqCode.
     */
    public void requestPermissions(String rationale, int reqCode, String... perms) {
        final String[] finalPerms = getCorrectPermsForOsVersion(perms);

        if (shouldRequest(finalPerms)) {
            if (shouldShowRationale(finalPerms)) {
                RequestPermissionDialog.explain(rationale, new RequestPermissionDialog.Callback() {
                    @Override
                    public void onConfirmed() {
                        ActivityCompat.requestPermissions(BaseActivity.this, finalPerms, reqCode);
                    }
                }).show(getSupportFragmentManager(), "REQ_PERM_DIALOG");
            } else {
                ActivityCompat.requestPermissions(this, finalPerms, reqCode);
            }
        }
    }

    /**
     * Differs from the other overload only in argument order and in using a lambda for the dialog
     * callback.
     */
    public void requestPermissions(int reqCode, String rationale, String... perms){

        final String[] finalPerms = getCorrectPermsForOsVersion(perms);

        if (shouldRequest(finalPerms)) {
            if (shouldShowRationale(finalPerms)) {
                RequestPermissionDialog.explain(rationale, ()->
                        ActivityCompat.requestPermissions(this, finalPerms, reqCode))
                        .show(getSupportFragmentManager(), "REQ_PERM_DIALOG");
            } else {
                ActivityCompat.requestPermissions(this, finalPerms, reqCode);
            }
        }
    }

    /**
     * True when every entry of perms1 appears in perms2, ignoring case; extra entries in perms2
     * are ignored and an empty perms1 gives true.
     */
    protected Boolean permissionsMatch(String[] perms1, String[] perms2){
        for (String s : perms1){
            Boolean permsMatch = false;
            for (String value : perms2){
                if (s.equalsIgnoreCase(value)){
                    permsMatch = true;
                    break;
                }
            }
            if (!permsMatch){
                return permsMatch;
            }
        }
        return true;
    }

    /**
     * True if any permission is not yet granted; an empty list gives false, so nothing is
     * requested.
     */
    private boolean shouldRequest(String... perms) {
        for (String s : perms) {
            if (ContextCompat.checkSelfPermission(this, s)
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * True if the system advises a rationale for at least one permission.
     */
    private boolean shouldShowRationale(String... perms) {
        for (String s : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, s)) {
                return true;
            }
        }
        return false;
    }

    public void requestPermissions(int reqCode, int rationaleRes, String rationale, String... perms) {
        final String[] finalPerms = getCorrectPermsForOsVersion(perms);

        if (shouldRequest(finalPerms)) {
            if (shouldShowRationale(finalPerms)) {
                // Passes the resolved string resource as an extra first argument to the dialog,
                // ahead of the rationale text.
                RequestPermissionDialog.explain(getString(rationaleRes), rationale, () ->
                        ActivityCompat.requestPermissions(this, finalPerms, reqCode))
                        .show(getSupportFragmentManager(), "REQ_PERM_DIALOG");
            } else {
                ActivityCompat.requestPermissions(this, finalPerms, reqCode);
            }
        }
    }

    /**
     * Always shows the dialog and then requests exactly the given permissions, without checking
     * grants or mapping for the OS version.
     */
    protected void explainPermissions(String rationale, int reqCode, String... perms) {
        RequestPermissionDialog.explain(rationale, new RequestPermissionDialog.Callback() {
            @Override
            public void onConfirmed() {
                ActivityCompat.requestPermissions(BaseActivity.this, perms, reqCode);
            }
        }).show(getSupportFragmentManager(), "REQ_PERM_DIALOG");
    }

    protected void setToolbarTitle(int titleResId) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(titleResId);
        }
    }


    /**
     * Offers to open this app's system settings page, where permissions the system will no longer
     * prompt for can still be granted.
     */
    protected void displayOptions(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The "package" scheme with this package name selects this app's details
                        // page.
                        intent.setData(Uri.fromParts("package", BaseActivity.this.getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void hideKeyboard(){
        // A focused view is needed to supply the window token; without one the keyboard is left as
        // is.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if(null != imm){
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Returns true when every grant result is granted, including an empty array. Otherwise it
     * returns false and shows either the settings dialog or the rationale dialog. Example:
     * grantResults {GRANTED, DENIED} gives false.
     */
    protected boolean isAllPermissionsGranted(int requestCode, int cameraStoreageRequestCode, int errorMessageRes,String[] permissions, int[] grantResults) {
        permissions = getCorrectPermsForOsVersion(permissions);

        boolean isAllGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }
        // Turns false if any permission has no rationale advised, as after the user has chosen not
        // to be asked again; then only the settings page can change it.
        boolean isShowRationale = true;
        for (String permission : permissions) {
            if (!shouldShowRequestPermissionRationale(permission)) {
                isShowRationale = false;
            }
        }

        if (isAllGranted) {
            return true;
        } else {
            // The error message resource is formatted with the app name as its argument.
            String str = getString(R.string.app_name);
            if (!isShowRationale) {
                displayOptions(getString(errorMessageRes, str));
            } else {
                // The re-request always asks for camera plus storage, mapped for the OS version,
                // under cameraStoreageRequestCode, whatever permissions were passed in.
                explainPermissions(getString(errorMessageRes, str), cameraStoreageRequestCode,
                        getCorrectPermsForOsVersion(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}));
            }
            return false;
        }
    }
}
