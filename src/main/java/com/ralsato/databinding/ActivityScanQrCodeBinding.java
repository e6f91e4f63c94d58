/*
 * Binds the QR code scanning screen: a RelativeLayout root with a next button, a row of progress
 * dots, a help text, a TextInputEditText for the IMEI and a CameraX PreviewView. Each inflate
 * overload builds R.layout.activity_scan_qr_code and passes its root to bind, which may also be
 * called on an existing view. bind resolves the five children in field order and returns a binding
 * only when all are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.ralsato.R;

public final class ActivityScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * NextButton and ProgressDots keep the capitalisation of their layout ids, while snake-case ids
   * such as having_issues become camel case.
   */
  @NonNull
  public final Button NextButton;

  @NonNull
  public final LinearLayout ProgressDots;

  @NonNull
  public final TextView havingIssues;

  @NonNull
  public final TextInputEditText imeiInput;

  @NonNull
  public final PreviewView previewFrame;

  private ActivityScanQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull Button NextButton,
      @NonNull LinearLayout ProgressDots, @NonNull TextView havingIssues,
      @NonNull TextInputEditText imeiInput, @NonNull PreviewView previewFrame) {
    this.rootView = rootView;
    this.NextButton = NextButton;
    this.ProgressDots = ProgressDots;
    this.havingIssues = havingIssues;
    this.imeiInput = imeiInput;
    this.previewFrame = previewFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout root. With attachToParent true, the
    // root is added to parent below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Each lookup assigns id before searching. For example, if imei_input is missing, the three
    // earlier lookups succeed, id holds R.id.imei_input, and preview_frame is never looked up.
    missingId: {
      id = R.id.NextButton;
      Button NextButton = ViewBindings.findChildViewById(rootView, id);
      if (NextButton == null) {
        break missingId;
      }

      id = R.id.ProgressDots;
      LinearLayout ProgressDots = ViewBindings.findChildViewById(rootView, id);
      if (ProgressDots == null) {
        break missingId;
      }

      id = R.id.having_issues;
      TextView havingIssues = ViewBindings.findChildViewById(rootView, id);
      if (havingIssues == null) {
        break missingId;
      }

      id = R.id.imei_input;
      TextInputEditText imeiInput = ViewBindings.findChildViewById(rootView, id);
      if (imeiInput == null) {
        break missingId;
      }

      id = R.id.preview_frame;
      PreviewView previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      // Only reached when all five views were found; the layout root must be a RelativeLayout or
      // the cast throws ClassCastException.
      return new ActivityScanQrCodeBinding((RelativeLayout) rootView, NextButton, ProgressDots,
          havingIssues, imeiInput, previewFrame);
    }
    // id still holds the failed lookup's id here, and getResourceName turns it into the name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
