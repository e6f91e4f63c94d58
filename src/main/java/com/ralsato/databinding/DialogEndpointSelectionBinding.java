/*
 * Gives typed access to every view that the endpoint selection dialog layout needs: three radio
 * buttons inside endPointRadioGroup, the SwitchFullLog switch, the ClearLog and SendLog text
 * views, and the containers around them. Both inflate overloads end in bind, which looks up each
 * child by id and passes the results to the private constructor. The fields are final, so one
 * binding stays tied to the single view tree it was built from.
 */
package com.ralsato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralsato.R;

public final class DialogEndpointSelectionBinding implements ViewBinding {
  /**
   * Holds the view given to bind, returned unchanged by getRoot. bind casts it, so the layout's
   * root must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final TextView ClearLog;

  public final LinearLayout LayoutFullLogs;

  public final LinearLayout LinearLayoutLog;

  public final RadioButton PreProdRadioButton;

  public final RadioButton ProdRadioButton;

  public final RadioButton QARadioButton;

  public final TextView SendLog;

  public final Switch SwitchFullLog;

  public final TextView TextviewFullLogsInfos;

  public final RadioGroup endPointRadioGroup;

  private DialogEndpointSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ClearLog, @NonNull LinearLayout LayoutFullLogs,
      @NonNull LinearLayout LinearLayoutLog, @NonNull RadioButton PreProdRadioButton,
      @NonNull RadioButton ProdRadioButton, @NonNull RadioButton QARadioButton,
      @NonNull TextView SendLog, @NonNull Switch SwitchFullLog,
      @NonNull TextView TextviewFullLogsInfos, @NonNull RadioGroup endPointRadioGroup) {
    this.rootView = rootView;
    this.ClearLog = ClearLog;
    this.LayoutFullLogs = LayoutFullLogs;
    this.LinearLayoutLog = LinearLayoutLog;
    this.PreProdRadioButton = PreProdRadioButton;
    this.ProdRadioButton = ProdRadioButton;
    this.QARadioButton = QARadioButton;
    this.SendLog = SendLog;
    this.SwitchFullLog = SwitchFullLog;
    this.TextviewFullLogsInfos = TextviewFullLogsInfos;
    this.endPointRadioGroup = endPointRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEndpointSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEndpointSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the inflater can build matching layout params, with
    // attaching always off. Attaching happens below, so root stays the inflated layout rather than
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.dialog_endpoint_selection, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEndpointSelectionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the first view that was not found.
    int id;
    // Each null lookup leaves this labelled block at once. Reaching the return means all ten
    // children exist.
    missingId: {
      id = R.id.ClearLog;
      TextView ClearLog = ViewBindings.findChildViewById(rootView, id);
      if (ClearLog == null) {
        break missingId;
      }

      id = R.id.Layout_FullLogs;
      LinearLayout LayoutFullLogs = ViewBindings.findChildViewById(rootView, id);
      if (LayoutFullLogs == null) {
        break missingId;
      }

      id = R.id.LinearLayoutLog;
      LinearLayout LinearLayoutLog = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutLog == null) {
        break missingId;
      }

      id = R.id.PreProdRadioButton;
      RadioButton PreProdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (PreProdRadioButton == null) {
        break missingId;
      }

      id = R.id.ProdRadioButton;
      RadioButton ProdRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ProdRadioButton == null) {
        break missingId;
      }

      id = R.id.QARadioButton;
      RadioButton QARadioButton = ViewBindings.findChildViewById(rootView, id);
      if (QARadioButton == null) {
        break missingId;
      }

      id = R.id.SendLog;
      TextView SendLog = ViewBindings.findChildViewById(rootView, id);
      if (SendLog == null) {
        break missingId;
      }

      id = R.id.SwitchFullLog;
      Switch SwitchFullLog = ViewBindings.findChildViewById(rootView, id);
      if (SwitchFullLog == null) {
        break missingId;
      }

      id = R.id.Textview_FullLogsInfos;
      TextView TextviewFullLogsInfos = ViewBindings.findChildViewById(rootView, id);
      if (TextviewFullLogsInfos == null) {
        break missingId;
      }

      id = R.id.endPointRadioGroup;
      RadioGroup endPointRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (endPointRadioGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed in is not a LinearLayout, even if
      // every child was found.
      return new DialogEndpointSelectionBinding((LinearLayout) rootView, ClearLog, LayoutFullLogs,
          LinearLayoutLog, PreProdRadioButton, ProdRadioButton, QARadioButton, SendLog,
          SwitchFullLog, TextviewFullLogsInfos, endPointRadioGroup);
    }
    // For example, if ClearLog and Layout_FullLogs resolve but LinearLayoutLog does not, id still
    // holds R.id.LinearLayoutLog, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
