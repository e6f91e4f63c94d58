/*
 * Each new view starts a fresh single-thread executor and asks CameraX for the camera provider;
 * once that is ready on the main thread, a preview and an image analysis are bound to the view's
 * lifecycle on the back camera. Frames are decoded on the executor by BarcodeAnalyzer, and each
 * decoded value is posted back to the main thread, where a repeat of the last value is dropped
 * before the host activity hears about it. If starting the camera fails, the host is told through
 * onFailed. The host activity must implement QRCodeInterface.
 */
package com.ralsato.ui.createaccount.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.ralsato.databinding.ActivityScanQrCodeBinding;
import com.ralsato.ui.BaseFragment;
import com.ralsato.util.BarcodeAnalyzer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Scans the device's QR code with the back camera and hands its content to the host ({@link QRCodeInterface});
 * the IMEI can also be typed (Next is the layout's onClick).
 */
public class ScanQrCodeFragment extends BaseFragment {

    public interface QRCodeInterface {
        void onSuccess(String qrCodeRawContent);

        void onFailed();
    }

    private ActivityScanQrCodeBinding binding;
    private ExecutorService mCameraExecutor;
    /**
     * Last value handed to the host; reset in onCreateView so a new view can deliver the same code
     * again.
     */
    private String mLastCode;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityScanQrCodeBinding.inflate(inflater, container, false);
        binding.havingIssues.setOnClickListener(v -> HelpDialogs.showHavingIssuesDialog(requireActivity()));
        // Created with each view and shut down in onDestroyView, so the analyzer thread lives as
        // long as the view.
        mCameraExecutor = Executors.newSingleThreadExecutor();
        mLastCode = null;
        startCamera();
        return binding.getRoot();
    }

    private void startCamera() {
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(requireContext());
        // The listener runs on the main executor, where the binding may be touched and CameraX use
        // cases are bound.
        future.addListener(() -> {
            try {
                final ProcessCameraProvider cameraProvider = future.get();
                final Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(binding.previewFrame.getSurfaceProvider());
                // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so it
                // works on the newest frame instead of a backlog.
                final ImageAnalysis analysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                // The callback runs on the executor thread, so the value is posted to the view's
                // thread; Unit.INSTANCE is returned because the analyzer takes a Kotlin function.
                analysis.setAnalyzer(mCameraExecutor, new BarcodeAnalyzer(rawValue -> {
                    binding.getRoot().post(() -> onCodeScanned(rawValue));
                    return Unit.INSTANCE;
                }));
                // Unbinding first keeps a repeated start from binding the same use cases twice.
                cameraProvider.unbindAll();
                // Bound to the view's lifecycle, so the camera stops when the view is destroyed.
                cameraProvider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
            } catch (Exception e) {
                // Any failure, from getting the provider to binding, is logged and reported to the
                // host as onFailed.
                Timber.e(e, "Camera could not be started");
                ((QRCodeInterface) requireActivity()).onFailed();
            }
        }, ContextCompat.getMainExecutor(requireContext()));
    }

    /** Each code is handed over once, however many frames show it. */
    private void onCodeScanned(String rawValue) {
        // isAdded guards a posted value that runs after the fragment left its activity, where
        // requireActivity would throw. Only the last value is remembered: scans A, A, B, A deliver
        // A, B, then A again.
        if (isAdded() && !rawValue.isEmpty() && !rawValue.equals(mLastCode)) {
            mLastCode = rawValue;
            ((QRCodeInterface) requireActivity()).onSuccess(rawValue);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCameraExecutor.shutdown();
    }
}
