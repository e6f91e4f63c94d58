/*
 * Gives typed access to the views of the layout R.layout.fragment_have_qr_code_ready: a title, a
 * continue button, a row of progress dots and two text views. Both inflate overloads end in bind,
 * which finds each view below the root by id and builds one immutable instance from the
 * RelativeLayout root and the five views. If any view is missing, bind throws a
 * NullPointerException naming it, so callers never see null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class FragmentHaveQrCodeReadyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ActivationQRTitle;

  @NonNull
  public final Button ContinueButton;

  @NonNull
  public final LinearLayout ProgressDots;

  @NonNull
  public final TextView havingIssues;

  @NonNull
  public final TextView needHelp;

  /**
   * Reached only from bind, once all five lookups have succeeded, so every field is set and
   * non-null.
   */
  private FragmentHaveQrCodeReadyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ActivationQRTitle, @NonNull Button ContinueButton,
      @NonNull LinearLayout ProgressDots, @NonNull TextView havingIssues,
      @NonNull TextView needHelp) {
    this.rootView = rootView;
    this.ActivationQRTitle = ActivationQRTitle;
    this.ContinueButton = ContinueButton;
    this.ProgressDots = ProgressDots;
    this.havingIssues = havingIssues;
    this.needHelp = needHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHaveQrCodeReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching. The root is then
    // inflated without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHaveQrCodeReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards means bind always receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_have_qr_code_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHaveQrCodeReadyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block is a single exit point. Any failed lookup breaks out with id still naming
    // that view, and the code after the block turns it into an error. A layout lacking both
    // having_issues and need_help reports only having_issues, because it is checked first.
    missingId: {
      id = R.id.ActivationQRTitle;
      TextView ActivationQRTitle = ViewBindings.findChildViewById(rootView, id);
      if (ActivationQRTitle == null) {
        break missingId;
      }

      id = R.id.ContinueButton;
      Button ContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (ContinueButton == null) {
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

      id = R.id.need_help;
      TextView needHelp = ViewBindings.findChildViewById(rootView, id);
      if (needHelp == null) {
        break missingId;
      }

      // Only reached when all five lookups returned views. The root must be a RelativeLayout for
      // the cast to succeed.
      return new FragmentHaveQrCodeReadyBinding((RelativeLayout) rootView, ActivationQRTitle,
          ContinueButton, ProgressDots, havingIssues, needHelp);
    }
    // The message uses the resource entry name, such as one ending in id/need_help, rather than
    // the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
