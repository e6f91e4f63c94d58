/*
 * Common base for the app's fragments. It owns a CompositeDisposable and one LoadingDialog, and
 * releases both in onDestroy. It hands dialogs, connection checks, primary-user checks and
 * permission checks to the host, which must be a BaseActivity because each of these calls casts
 * requireActivity() to it. The permission helpers form a loop: a request made with
 * REQ_PERMISSIONS_BASE returns to onRequestPermissionsResult, which calls onPermissionsGranted
 * once every permission is granted. isAllPermissionsGranted re-asks with that same code, so a
 * later grant also reaches onPermissionsGranted.
 */
package com.ralsato.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralsato.R;
import com.ralsato.framework.api.error.FilipErrorList;
import com.ralsato.framework.model.Device;
import com.ralsato.ui.map.RequestPermissionDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;

/**
 * Base of the app's fragments: disposables, permissions, connection checks, progress and the host's dialogs.
 */
public abstract class BaseFragment extends Fragment {

    /** Permission requests made with this code end in onPermissionsGranted() once all are granted. */
    protected static final int REQ_PERMISSIONS_BASE = 7100;

    /**
     * Subclasses add their subscriptions here. clear() in onDestroy disposes them and leaves the
     * container usable.
     */
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Built on the first setProgress(true) and dropped on setProgress(false), so at most one
     * exists per fragment.
     */
    private LoadingDialog mLoadingDialog;

    public static String getThrowableError(Throwable throwable, String defaultMessage) {
        return defaultMessage + " (" + FilipErrorList.newInstance(throwable) + ")";
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
        // Closes any loading dialog still open, so it does not stay on screen after the fragment
        // is gone.
        setProgress(false);
        super.onDestroy();
    }

    public int getColor(int colorRes) {
        return ContextCompat.getColor(requireContext(), colorRes);
    }

    public void hideKeyboard() {
        // Prefers the focused view inside this fragment and falls back to the activity's focused
        // view; if there is neither, nothing is hidden.
        View view = getView() != null ? getView().findFocus() : null;
        if (view == null && getActivity() != null) {
            view = getActivity().getCurrentFocus();
        }
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves in place a keyboard that was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which is reported as not connected; a
        // connection still being set up counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    protected void showNoConnectionDialog() {
        ((BaseActivity) requireActivity()).showNoConnectionDialog(null);
    }

    protected void showAirPlaneModeDialog() {
        ((BaseActivity) requireActivity()).showAirPlaneModeDialog();
    }

    protected void deviceOffLineDialog() {
        DeviceOffLineDialog.alert(requireActivity()).show();
    }

    protected boolean isPrimaryUser(Collection<Device> deviceList) {
        return ((BaseActivity) requireActivity()).isPrimaryUser(deviceList);
    }

    protected String getPhoneName(Device device) {
        // The trim removes the space left when one name is empty; for example, "Ann" and "" give
        // "Ann".
        return (device.getFirstName() + " " + device.getLastName()).trim();
    }

    protected void setMenuTextColor(Menu menu, int itemId, int titleRes) {
        // itemId must be in the menu, or findItem returns null and setTitle fails.
        MenuItem item = menu.findItem(itemId);
        SpannableString title = new SpannableString(getString(titleRes));
        // The span covers the whole title, so the item's text is drawn in R.color.primary.
        title.setSpan(new ForegroundColorSpan(getColor(R.color.primary)), 0, title.length(), 0);
        item.setTitle(title);
    }

    protected void setProgress(boolean show) {
        setProgress(show, null);
    }

    protected void setProgress(boolean show, String message) {
        if (show) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(requireActivity());
            }
            mLoadingDialog.show(message);
        } else if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Dropped so that the next show builds a new dialog for whichever activity is current
            // then.
            mLoadingDialog = null;
        }
    }

    // --
    // Permissions
    // --

    public boolean hasPermissions(String... permissions) {
        return ((BaseActivity) requireActivity()).hasPermissions(permissions);
    }

    /** Asks the host screen for the permissions: the result goes to its onRequestPermissionsResult. */
    public void requestPermissions(String rationale, int reqCode, String... perms) {
        ((BaseActivity) requireActivity()).requestPermissions(rationale, reqCode, perms);
    }

    /** Asks for the permissions, explaining why first when the system says so: the result comes to this fragment. */
    protected void requestForPermissions(int reqCode, int titleRes, String rationale, String[] perms) {
        // The permission list, as BaseActivity adjusts it for the running OS version, is used for
        // both the rationale check and the request.
        final String[] finalPerms = BaseActivity.getCorrectPermsForOsVersion(perms);
        if (shouldShowRationale(finalPerms)) {
            // This two-argument requestPermissions is the Fragment's own, so the result comes to
            // this fragment's onRequestPermissionsResult with reqCode; only REQ_PERMISSIONS_BASE
            // leads on to onPermissionsGranted.
            RequestPermissionDialog.explain(getString(titleRes), rationale, () -> requestPermissions(finalPerms, reqCode))
                    .show(getChildFragmentManager(), "REQ_PERM_DIALOG");
        } else {
            requestPermissions(finalPerms, reqCode);
        }
    }

    /**
     * True when every permission was granted. Otherwise explains and asks again (then onPermissionsGranted()
     * follows a grant), or, when the user chose not to be asked again, offers the app's system settings.
     */
    protected boolean isAllPermissionsGranted(int errorMessageRes, int titleRes, int messageRes, String[] permissions, int[] grantResults) {
        return isAllPermissionsGranted(errorMessageRes, getString(titleRes), getString(messageRes), permissions, grantResults);
    }

    protected boolean isAllPermissionsGranted(int errorMessageRes, int messageRes, String[] permissions, int[] grantResults) {
        return isAllPermissionsGranted(errorMessageRes, getString(R.string.app_name), getString(messageRes), permissions, grantResults);
    }

    private boolean isAllPermissionsGranted(int errorMessageRes, String title, String message, String[] permissions, int[] grantResults) {
        if (isAllGranted(grantResults)) {
            return true;
        }
        // The system asks for an explanation when the user denied before without choosing not to
        // be asked again. The dialog's action then asks again with REQ_PERMISSIONS_BASE, whatever
        // code the first request used.
        if (shouldShowRationale(permissions)) {
            RequestPermissionDialog.explain(title, message, () -> requestPermissions(permissions, REQ_PERMISSIONS_BASE))
                    .show(getChildFragmentManager(), "REQ_PERM_DIALOG");
        } else {
            ((BaseActivity) requireActivity()).displayOptions(getString(errorMessageRes, getString(R.string.app_name)));
        }
        // Returns false on both paths, even if the re-request is granted later; such a grant is
        // reported through onPermissionsGranted instead.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty grantResults means the request was interrupted, so it is not treated as a
        // grant.
        if (requestCode == REQ_PERMISSIONS_BASE && grantResults.length > 0 && isAllGranted(grantResults)) {
            onPermissionsGranted();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /** Called when the permissions asked with REQ_PERMISSIONS_BASE (also by the re-requests above) are all granted. */
    protected void onPermissionsGranted() {
    }

    private boolean isAllGranted(int[] grantResults) {
        // With an empty array the loop does not run and the result is true.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            // True as soon as one permission needs an explanation; an empty list gives false.
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }
}
