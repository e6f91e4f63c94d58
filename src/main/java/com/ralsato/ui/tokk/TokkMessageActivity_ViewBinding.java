/*
 * Wires a TokkMessageActivity's views and input handlers from a root view, and undoes that wiring
 * on unbind. The constructor looks up each id and stores the view in the activity's fields:
 * required lookups throw when the id is absent, while optional ones may leave the field null. It
 * also attaches click and touch listeners that forward to activity methods. It keeps its own
 * references to the three views that carry listeners so unbind can detach them, and unbind can
 * succeed only once because it clears the target.
 */
package com.ralsato.ui.tokk;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.RoundedImageView;
import com.ralsato.R;

public class TokkMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TokkMessageActivity target;

  /**
   * The views with listeners are held here as well as, or instead of, in activity fields, so
   * unbind can still reach them after clearing the activity's fields.
   */
  private View sendImageView;

  private View sendMessageView;

  private View recordTouchView;

  @UiThread
  public TokkMessageActivity_ViewBinding(TokkMessageActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TokkMessageActivity_ViewBinding(final TokkMessageActivity target, View source) {
    this.target = target;

    View view;
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.tokk_messages_rv, "field 'messageRv'", RecyclerView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.tokk_messages_avatar_riv, "field 'avatar'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tokk_messages_name_tv, "field 'name'", TextView.class);
    // Optional lookups leave the field null when the layout lacks the id, so activity code must
    // null-check TextView_Title, toolbar, vgMessageEd and vgInfoMessage.
    target.TextView_Title = Utils.findOptionalViewAsType(source, R.id.TextView_Title, "field 'TextView_Title'", TextView.class);
    target.toolbar = Utils.findOptionalViewAsType(source, com.gabbwireless.mygabb.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageEt = Utils.findRequiredViewAsType(source, R.id.tokk_messages_et, "field 'messageEt'", EditText.class);
    // The view with this id must be a RecorderView, or the typed lookup throws.
    target.timerTv = Utils.findRequiredViewAsType(source, R.id.recording_timer_tv, "field 'timerTv'", RecorderView.class);
    view = Utils.findRequiredView(source, R.id.tokk_messages_image_bt, "field 'imageSend' and method 'onSendImageClicked'");
    target.imageSend = view;
    sendImageView = view;
    // The debouncing listener collapses rapid repeat taps, so a quick double tap triggers
    // onSendImageClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendImageClicked(clicked);
      }
    });
    target.vgMessageEd = Utils.findOptionalViewAsType(source, R.id.message_ed_layout, "field 'vgMessageEd'", ViewGroup.class);
    target.vgInfoMessage = Utils.findOptionalViewAsType(source, R.id.Layout_Info_Message, "field 'vgInfoMessage'", ViewGroup.class);
    // The send button gets no activity field; only this binding references it.
    view = Utils.findRequiredView(source, R.id.tokk_messages_send_bt, "method 'sendMessage'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.tokk_messages_record_iv, "method 'onTouch'");
    recordTouchView = view;
    // The activity's onTouch result is returned as is, so returning true there makes the record
    // view consume the gesture and receive its later move and up events.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touched, MotionEvent event) {
        return target.onTouch(event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TokkMessageActivity target = this.target;
    // A repeat call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRv = null;
    target.avatar = null;
    target.name = null;
    target.TextView_Title = null;
    target.toolbar = null;
    target.messageEt = null;
    target.timerTv = null;
    target.imageSend = null;
    target.vgMessageEd = null;
    target.vgInfoMessage = null;

    // Listeners capture the activity, so they are removed before the references are dropped,
    // otherwise views that outlive the binding would keep the activity reachable.
    sendImageView.setOnClickListener(null);
    sendImageView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    recordTouchView.setOnTouchListener(null);
    recordTouchView = null;
  }
}
