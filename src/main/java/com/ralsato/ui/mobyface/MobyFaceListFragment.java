/*
 * Shows one device's watch faces in a two-column grid grouped by collection, lets the user choose
 * which ones go on the device, and unlocks new collections by scanning a QR code with the back
 * camera. On each resume the device is looked up by id: supported firmware loads the list through
 * refreshList, which groups server data in sortCollections and hands it to the adapter; otherwise
 * the firmware update layout is shown. Saving sends the adapter's checked faces, capped at 10.
 * Scanning runs onUnlockClicked, startCamera and handleResult, and a successful unlock reloads the
 * list with the new collections pre-checked. mCurrentDialog and mProgressDialog each hold one open
 * dialog, and onPause dismisses both.
 */
package com.ralsato.ui.mobyface;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralsato.RalsaToApplication;
import com.ralsato.R;
import com.ralsato.framework.model.Device;
import com.ralsato.framework.service.DeviceService;
import com.ralsato.framework.settings.DeviceSettingsService;
import com.ralsato.framework.settings.model.DeviceDownloadables;
import com.ralsato.framework.settings.model.Downloadable;
import com.ralsato.ui.BaseFragment;
import com.ralsato.ui.ScreenUtil;
import com.ralsato.ui.map.RequestPermissionDialog;
import com.ralsato.ui.view.SlidingLayer;
import com.ralsato.util.BarcodeAnalyzer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class MobyFaceListFragment extends BaseFragment
{
    /**
     * The device id is stored under "DeviceId" and read back in onCreate, so the fragment must be
     * built through this factory; without arguments, getArguments() returns null and onCreate
     * throws.
     */
    public static MobyFaceListFragment newInstance(int deviceId) {
        Bundle b = new Bundle();
        b.putInt("DeviceId", deviceId);

        MobyFaceListFragment fragment = new MobyFaceListFragment();
        fragment.setArguments(b);

        return fragment;
    }

    /* Moby Faces */
    @BindView(R.id.moby_face_list) RecyclerView mWatchFaceList;
    @BindView(R.id.moby_face_list_root) ViewGroup mRootLayout;

    /* Layouts */
    @BindView(R.id.moby_face_list_empty_layout) View mLayoutEmptyList;
    @BindView(R.id.moby_face_list_layout) View mLayoutList;
    @BindView(R.id.moby_face_list_fw_update_layout) View mLayoutFwUpdate;
    @BindView(R.id.moby_face_list_fw_update_bottom_sheet) SlidingLayer mSlidingLayer;
    @BindView(R.id.moby_face_list_fw_update_bottom_sheet_webview) WebView mSlidingLayerWebView;

    private final DeviceSettingsService mSettingsService = RalsaToApplication.getServiceComponent().getDeviceSettingService();
    private final DeviceService mDeviceService = RalsaToApplication.getServiceComponent().getDeviceService();

    /**
     * The barcode analyzer runs on this single thread. It is created in onCreate and shut down in
     * onDestroy, so it outlives any recreation of the view.
     */
    private ExecutorService mCameraExecutor;

    /* Dialogs */
    private AlertDialog mProgressDialog;
    /**
     * Holds either the camera unlock dialog or the max-reached dialog; closeDialog dismisses
     * whichever one is held and clears the reference.
     */
    private AlertDialog mCurrentDialog;

    /* Current Device */
    private int mDeviceId;

    /* List */
    private WatchFaceAdapter mAdapter;

    /* Camera */
    private PreviewView mContentFrame;
    /**
     * Last QR text passed to handleResult, used to skip the repeated frames of one code. It is
     * reset to null each time the unlock dialog opens, so the same code can be scanned again in a
     * new session.
     */
    private String mLastRawResult;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mDeviceId = getArguments().getInt("DeviceId");
        mCameraExecutor = Executors.newSingleThreadExecutor();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_moby_face_list, container, false);
        ButterKnife.bind(this, layout);

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        /* Sets up list */
        mAdapter = new WatchFaceAdapter();
        GridLayoutManager lm = new GridLayoutManager(getContext(), 2);
        // Rows whose isItem() is false take both columns and item rows take one, so a row list of
        // [non-item, item, item, item] lays out as one full-width row, then two cells, then one.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(mAdapter.getListItems().get(position).isItem()) return 1;
                return 2;
            }
        });

        mWatchFaceList.setLayoutManager(lm);
        mWatchFaceList.setAdapter(mAdapter);

        /* Sets Sliding Layer Offset */
        float tabOffSetPx = ScreenUtil.convertDpToPixel(64f, getContext());
        // The 64dp offset is converted to pixels for the current screen before it is handed to the
        // sliding layer.
        mSlidingLayer.setTouchOffset((int) tabOffSetPx);
    }

    @Override
    public void onDestroy()
    {
        // Shut down here rather than with the view, because the executor is created once in
        // onCreate and would not be recreated for a new view.
        mCameraExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        /* Close open tab */
        mSlidingLayer.closeLayer(false);

        /*-----------------*/
        /* Pre-Flow Checks */
        /*-----------------*/

        if(mDeviceService.getDeviceList().isEmpty())
        {
            getActivity().finish();
        }
        else
        {
            for (Device d : mDeviceService.getDeviceList())
            {
                if(d.id == mDeviceId)
                {
                    showInvalidFwDialog(d.fwSupportsMobyFox());
                    break;
                }
            }
        }
    }

    /*--------*/
    /* Update */
    /*--------*/

    private void refreshList(boolean fromQRCode)
    {
        // fromQRCode is true only after a successful unlock in handleResult; it makes the reload
        // pre-check newly unlocked collections.
        showProgress(true);
        compositeDisposable.add(mSettingsService.getDeviceCollections(mDeviceId).subscribe(res ->
        {
            /* Clean Up and Sort Data */
            HashMap<String, ArrayList<Downloadable>> data = sortCollections(res.getData());

            // The empty map is still passed to the adapter so that items from an earlier load
            // disappear.
            if(data.isEmpty())
            {
                mLayoutList.setVisibility(View.GONE);
                mLayoutEmptyList.setVisibility(View.VISIBLE);
                showProgress(false);

                /* Set Data */
                mAdapter.updateData(data);
            }
            else
            {
                // Collections missing from the adapter's previous data are treated as newly
                // unlocked, and every face in them is marked on-device. Faces from collections
                // that already existed go into allDownloads as candidates for unchecking. checked
                // counts every on-device face in the new data.
                if(fromQRCode)
                {
                    HashMap<String, ArrayList<Downloadable>> oldData = mAdapter.getData();
                    // A shallow copy: the lists and Downloadable objects are shared with data, so
                    // setOnDevice changes here show up in what the adapter receives below.
                    HashMap<String, ArrayList<Downloadable>> newData = new HashMap<>(data);
                    ArrayList<Downloadable> allDownloads = new ArrayList<>();
                    int checked = 0;

                    for (String key : newData.keySet())
                    {
                        boolean isNewCollection = !oldData.containsKey(key);

                        ArrayList<Downloadable> xList = newData.get(key);
                        for(Downloadable d : xList)
                        {
                            if(isNewCollection) d.setOnDevice(true);
                            else allDownloads.add(d);

                            if(d.getOnDevice()) ++checked;
                        }
                    }

                    /* Uncheck faces from existing collections until at most 10 remain checked */
                    if(checked > 10)
                    {
                        // Example: existing collections have 8 checked faces and a new collection
                        // adds 5, so checked is 13; the first 3 checked existing faces are
                        // unchecked, leaving 10. Which faces those are follows HashMap iteration
                        // order. If the new collections alone exceed 10, every existing face is
                        // unchecked, checked stays above 10, and saving then shows the max-reached
                        // dialog.
                        for(Downloadable d : allDownloads)
                        {
                            if(!d.getOnDevice()) continue;
                            d.setOnDevice(false);
                            --checked;

                            if(checked <= 10) break;
                        }
                    }
                }

                /* Set Data */
                mAdapter.updateData(data);

                /* Set View */
                mLayoutEmptyList.setVisibility(View.GONE);
                mLayoutList.setVisibility(View.VISIBLE);

                // Hide the progress after a short delay
                new Handler(Looper.getMainLooper()).postDelayed(() ->
                {
                    // The fragment may have been removed during the 800 ms delay, and hiding needs
                    // the attached fragment's state.
                    if (isAdded() && !isDetached())
                    {
                        showProgress(false);
                    }
                }, 800);
            }

        }, error ->
        {
            // On failure the current list and layouts stay as they were; only the spinner is
            // hidden.
            showProgress(false);
            Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        }));
    }

    /**
     * Only the first DeviceDownloadables entry is read, and items that are not watch faces are
     * dropped. Null or empty input returns an empty map, never null. Faces keep their input order
     * within a collection, for example A(c1), B(c2), C(c1) gives {c1:[A,C], c2:[B]}, while the
     * order of collections is left to the HashMap.
     */
    private HashMap<String, ArrayList<Downloadable>> sortCollections(List<DeviceDownloadables> downloads)
    {
        HashMap<String, ArrayList<Downloadable>> mapOfCollections = new HashMap<>();

        if(downloads == null || downloads.isEmpty() || downloads.get(0).getDownlodables() == null || downloads.get(0).getDownlodables().isEmpty())
            return mapOfCollections;

        for (Downloadable downloadable : downloads.get(0).getDownlodables())
        {
            if(downloadable.isWatchFace())
            {
                if (!mapOfCollections.containsKey(downloadable.getCollectionId()))
                    mapOfCollections.put(downloadable.getCollectionId(), new ArrayList<>());

                mapOfCollections.get(downloadable.getCollectionId()).add(downloadable);
            }
        }

        return mapOfCollections;
    }


    /*-------------------*/
    /* Bottom Sheet Flow */
    /*-------------------*/

    @OnClick(R.id.moby_face_save_button)
    public void onSaveClicked()
    {
        saveWatchFaces();
    }

    @OnClick(R.id.moby_face_list_fw_update_link)
    public void onUpdateFwClicked()
    {
        // The firmware update page is loaded into the sheet's web view before the sheet opens with
        // animation.
        mSlidingLayerWebView.loadUrl(getString(R.string.url_fw_update));
        mSlidingLayer.openLayer(true);
    }

    @OnClick(R.id.moby_face_list_empty_shop_link)
    public void onShopClicked()
    {
        try
        {
            // If no app can handle the view intent, the exception's message is shown as a toast
            // instead of crashing the screen.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_moby_fox_shop))));
        }
        catch (ActivityNotFoundException e)
        {
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * With no collections loaded the activity just closes. With more than 10 checked faces the
     * max-reached dialog opens and nothing is sent. Otherwise the list is sent, even an empty one,
     * and the activity closes on success, showing the saved toast only when something was checked.
     * On error the user stays here and can try again.
     */
    public void saveWatchFaces()
    {
        /* If no data just close */
        if(mAdapter.getData().isEmpty())
        {
            getActivity().finish();
            return;
        }

        ArrayList<Downloadable> collectionList = mAdapter.getChecked();

        /* Max 10 Watch Faces */
        if(collectionList.size() > 10)
            showMaxReachedDialog();
        else
        {
            showProgress(true);
            compositeDisposable.add(mSettingsService.setDeviceWatchFaces(mDeviceId, collectionList).subscribe(res ->
            {
                showProgress(false);
                if(!collectionList.isEmpty()) showSavedToast();
                getActivity().finish();
            }, error ->
            {
                showProgress(false);
                Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
            }));
        }
    }



    /*----------*/
    /* Dialogs */
    /*--------*/
    
    private void showSavedToast()
    {
        // A full-screen custom toast; mRootLayout only supplies layout parameters for the
        // inflation, because the view is not attached to it.
        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.FILL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.toast_moby_face_saved, mRootLayout, false);

        /* Sets View */
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onPause()
    {
        // Dismissing the unlock dialog here also fires its dismiss listener from startCamera,
        // which unbinds the camera.
        super.onPause();

        closeDialog();
        closeProgressDialog();
        mSlidingLayer.closeLayer(false);
    }

    /**
     * No dialog is shown here. When ok is true the list loads and the update layout hides; when it
     * is false only the update layout shows and the list is never fetched.
     */
    private void showInvalidFwDialog(boolean ok)
    {
        if(ok)
        {
            refreshList(false);
            mLayoutFwUpdate.setVisibility(View.GONE);
        }
        else
        {
            mLayoutFwUpdate.setVisibility(View.VISIBLE);
        }
    }

    private void showMaxReachedDialog()
    {
        LayoutInflater li = LayoutInflater.from(getContext());
        View dialogView = li.inflate(R.layout.dialog_moby_face_max_reached, null);

        // A full-screen theme with a semi-transparent background, stretched to fill the window
        // below; both buttons only dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), android.R.style.Theme_Material_Wallpaper_NoTitleBar);

        builder.setView(dialogView);
        builder.setCancelable(true);

        mCurrentDialog = builder.create();
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.gabb_black_transparent)));
        mCurrentDialog.show();

        Window window = mCurrentDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.FILL);

        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(view -> closeDialog());

        mCurrentDialog.findViewById(R.id.dial_moby_face_max_btn).setOnClickListener(view -> closeDialog());
    }



    /*----------------*/
    /* Camera Related */
    /*----------------*/

    @OnClick({ R.id.moby_face_unlock_button, R.id.moby_face_list_empty_button })
    public void onUnlockClicked()
    {
        // Check if we have the camera permission already, if not then that defeats the purpose of the whole thing.
        if (!hasPermissions(Manifest.permission.CAMERA))
        {
            // Without camera permission, the permission is requested, with the rationale dialog
            // first when the system asks for one, and the method returns. onPermissionsGranted
            // calls this method again once the permission is granted.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
            {
                RequestPermissionDialog.explain(getString(R.string.permission_request_profile_picture_title),
                                                getString(R.string.permission_request_moby_face_message),
                                                () -> requestPermissions(new String[]{Manifest.permission.CAMERA},
                                                                         REQ_PERMISSIONS_BASE)).show(getChildFragmentManager(),
                                                                                     "REQ_PERM_DIALOG");
            }
            else
            {
                // No rationale needed, request the permission directly.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, REQ_PERMISSIONS_BASE);
            }

            return;
        }

        LayoutInflater li = LayoutInflater.from(getContext());
        View dialogView = li.inflate(R.layout.dialog_moby_face_unlock, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Wallpaper_NoTitleBar);
        builder.setView(dialogView);
        builder.setCancelable(true);

        // Cleared before the camera starts so the first code of this session is never skipped as a
        // repeat.
        mLastRawResult = null;
        mCurrentDialog = builder.create();
        mCurrentDialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(requireContext(), R.color.moby_fox_background)));
        mCurrentDialog.show();

        WindowManager.LayoutParams layoutParams = mCurrentDialog.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        mCurrentDialog.getWindow().setAttributes(layoutParams);

        mCurrentDialog.findViewById(R.id.Button_Close).setOnClickListener(view -> closeDialog());

        // Must be looked up before startCamera, whose listener gives this view's surface to the
        // preview.
        mContentFrame = mCurrentDialog.findViewById(R.id.dial_moby_face_frame);

        startCamera();
    }


    private void startCamera()
    {
        // The provider arrives asynchronously and the listener runs on the main thread. The dialog
        // is captured now, so a later reassignment of mCurrentDialog does not change which dialog
        // is checked.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(requireActivity());
        final AlertDialog dialog = mCurrentDialog;

        cameraProviderFuture.addListener(() ->
                                         {
                                             try {
                                                 ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                                                 Preview preview = new Preview.Builder().build();
                                                 preview.setSurfaceProvider(mContentFrame.getSurfaceProvider());

                                                 ImageAnalysis imageAnalysis = new ImageAnalysis.Builder().build();
                                                 // The analyzer runs on mCameraExecutor, and every
                                                 // decoded code is compared with mLastRawResult, so
                                                 // holding the camera on one code triggers a single
                                                 // unlock request.
                                                 imageAnalysis.setAnalyzer(mCameraExecutor, new BarcodeAnalyzer(result ->
                                                 {
                                                     Timber.e("Got QRCode ! - %s", result);

                                                     // Make sure that a new result isn't called for the same result upon giving success message, until a new result is actually provided.
                                                     if (!result.equals(mLastRawResult))
                                                     {
                                                         mLastRawResult = result;
                                                         handleResult(result);
                                                     }

                                                     return null;
                                                 }));

                                                 CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                                                 // All use cases are unbound first so only this
                                                 // preview and analysis stay bound. If the dialog was
                                                 // closed before the provider was ready, the camera
                                                 // is left unbound.
                                                 cameraProvider.unbindAll();
                                                 if (dialog == null || !dialog.isShowing()) return;

                                                 // Bind to the view lifecycle so the camera is released together with the view.
                                                 cameraProvider.bindToLifecycle(getViewLifecycleOwner(), cameraSelector, preview, imageAnalysis);
                                                 dialog.setOnDismissListener(d -> cameraProvider.unbindAll());
                                             }
                                             catch (ExecutionException | InterruptedException e) {
                                                 e.printStackTrace();
                                             }
                                         }, ContextCompat.getMainExecutor(requireContext()));
    }

    private void handleResult(String result)
    {
        // An empty decode cannot be acted on, so the scan session ends.
        if (result == null || TextUtils.isEmpty(result))
        {
            // If there is no string result value, then really there is little that can be done by the user. This is a really bad case, so just ditch the dialog.
            closeDialog();
            Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(true);
        // Status 78 keeps the dialog open so another code can be scanned. 200 closes it and
        // reloads with fromQRCode true. Anything else shows an error with the dialog still open.
        // Because mLastRawResult still holds the code, the same code is ignored until a different
        // one is read or the dialog is reopened.
        compositeDisposable.add(mSettingsService.unlockDownloadable(result).subscribe(res ->
        {
            closeProgressDialog();

            if (res.getStatus() != null && res.getStatus() == 78) //Already unlocked
            {
                Toast.makeText(getContext(), R.string.moby_face_unlock_already, Toast.LENGTH_LONG).show();
            }
            else if (res.getStatus() != null && res.getStatus() == 200) // Success
            {
                closeDialog();
                refreshList(true);
            }
            else // Error
            {
                Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        }, error ->
        {
            closeProgressDialog();
            Toast.makeText(getContext(), R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show();
        }));
    }

    @Override
    protected void onPermissionsGranted()
    {
        // Called after the camera permission is granted, so the unlock flow restarts and now
        // passes the permission check.
        onUnlockClicked();
    }


    /*-------------*/
    /* Quick Loads */
    /*-------------*/

    private void showProgress(boolean show) {
        // Each show creates a new non-cancelable dialog and overwrites mProgressDialog, so each
        // show is expected to be followed by a hide before the next one.
        if (show)
        {
            LayoutInflater li = requireActivity().getLayoutInflater();
            View dialogView = li.inflate(R.layout.dialog_loading_progress, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setView(dialogView);
            builder.setCancelable(false);

            mProgressDialog = builder.create();
            mProgressDialog.show();
        } else {
            closeProgressDialog();
        }
    }

    /**
     * Can be called any number of times; after the first call, the null check makes it do nothing.
     */
    private void closeProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Like closeProgressDialog, repeated calls do nothing once the reference is cleared.
     */
    private void closeDialog()
    {
        if(mCurrentDialog != null)
        {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
        }
    }
}
