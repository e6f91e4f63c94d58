/*
 * Wires a ContactListFragment to its layout: the constructor binds the add button with a click
 * handler that calls handleAdd, and binds the content area, primary area and two RecyclerViews for
 * guardians and other contacts. unbind, allowed once, nulls those fields and detaches the add
 * button's listener.
 */
package com.ralsato.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsato.R;

public class ContactListFragment_ViewBinding implements Unbinder {
  private ContactListFragment target;

  /**
   * Kept only so unbind can remove the add button's click listener.
   */
  private View view7f090088;

  public ContactListFragment_ViewBinding(final ContactListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws here with this description; the view is stored as a plain View for
    // addButton.
    view = Utils.findRequiredView(source, R.id.button_add, "field 'addButton' and method 'handleAdd'");
    target.addButton = view;
    view7f090088 = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // triggers handleAdd only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleAdd();
      }
    });
    target.mContentLayout = Utils.findRequiredView(source, R.id.contact_layout, "field 'mContentLayout'");
    target.mGuardianList = Utils.findRequiredViewAsType(source, R.id.contacts_guardian_list, "field 'mGuardianList'", RecyclerView.class);
    target.mOthersList = Utils.findRequiredViewAsType(source, R.id.contacts_others_list, "field 'mOthersList'", RecyclerView.class);
    target.mPrimaryLayout = Utils.findRequiredView(source, R.id.contacts_primary_layout, "field 'mPrimaryLayout'");
  }

  @Override
  public void unbind() {
    ContactListFragment target = this.target;
    // A second unbind throws instead of touching the nulled view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addButton = null;
    target.mContentLayout = null;
    target.mGuardianList = null;
    target.mOthersList = null;
    target.mPrimaryLayout = null;

    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
